/*
 * Tests face collection and face search through FaceDetectorActivity, feeding it frames and face
 * rectangles via CameraFeed.show. Photos are plain bitmaps split into a dark and a light half, so
 * a search frame matches one collected student and a gray frame matches none. Collection goes from
 * class lists (CollectClassActivity, CollectStudentListActivity) or a QR scan into
 * FaceDetectorInfoActivity and the camera. FaceCheckActivity then browses the stored faces by
 * button and swipe. Helpers chain activities by reading the intent each one started, and most
 * waits go through waitFor.
 */
package qdsg.com;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;



import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.fotoapparat.CameraFeed;
import io.fotoapparat.facedetector.Rectangle;
import qdsg.com.ui.CollectClassActivity;
import qdsg.com.ui.CollectStudentListActivity;
import qdsg.com.ui.FaceCheckActivity;
import qdsg.com.ui.FaceDetectorActivity;
import qdsg.com.ui.FaceDetectorInfoActivity;
import qdsg.com.ui.SelectTypeActivity;
import qdsg.com.ui.StudentDetailActivity;
import qdsg.com.ui.TaskListActivity;
import qdsg.com.ui.TypeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 14 (face collection) and 15 (face search) through the camera stand-in's feed, and their rules. */
public class FaceTest extends AppTest {
    /**
     * The rectangle's values are arbitrary. The tests change only how many rectangles come with a
     * frame.
     */
    private static final Rectangle FACE = new Rectangle(0.1f, 0.2f, 0.3f, 0.4f);
    /**
     * Collection and search in these tests act on two rectangles. ONE and THREE frames produce no
     * toast.
     */
    private static final List<Rectangle> ONE = Collections.singletonList(FACE), TWO = Arrays.asList(FACE, FACE),
            THREE = Arrays.asList(FACE, FACE, FACE);

    @Test
    public void job14CollectsAFaceByClass() throws Exception {
        TypeActivity type = menuWithTask();
        // The menu opens type selection only because menuWithTask has already given it task 101.
        type.findViewById(R.id.btn_add_face).performClick();
        SelectTypeActivity select = next(type, SelectTypeActivity.class);
        select.findViewById(R.id.btn_class).performClick();
        CollectClassActivity classes = next(select, CollectClassActivity.class);
        RecyclerView rows = page(classes, 0);
        // Seven rows in the uncollected tab; the header above the list shows the class summary.
        waitFor(() -> rows.getAdapter().getItemCount() == 7);
        // The header texts sit two levels above the RecyclerView, so texts() is run on that
        // ancestor and cut to the first four strings.
        assertEquals(Arrays.asList("已采集0人，未采集9人", "一年级", "1班", "未采集"), texts((View) rows.getParent().getParent()).subList(0, 4));
        row(rows, 1).performClick();
        // open() keeps the controller so that the list can later be paused and resumed.
        ActivityController<CollectStudentListActivity> list = open(classes, CollectStudentListActivity.class);
        RecyclerView students = list.get().findViewById(R.id.recyclerView_student_list);
        waitFor(() -> students.getAdapter().getItemCount() == 6);
        // The list mixes letter headers ("a") with student rows of name and date.
        assertEquals(Arrays.asList("a", "安雨桐  2017-12-01", "未采集"), texts(students).subList(0, 3));
        row(students, 1).performClick();
        FaceDetectorInfoActivity info = next(list.get(), FaceDetectorInfoActivity.class);
        info.findViewById(R.id.btn_confirm).performClick();
        FaceDetectorActivity camera = next(info, FaceDetectorActivity.class);
        // Two faces in a black-left frame store this student's photo; the camera finishes on
        // success.
        look(frame(Color.BLACK, Color.WHITE), TWO);
        waitFor(camera::isFinishing);
        // Pausing and resuming reloads the list, so the row shows the collected status.
        list.pause().resume();
        waitFor(() -> texts(row(students, 1)).contains("已采集"));
        row(students, 1).performClick();
        FaceCheckActivity check = next(list.get(), FaceCheckActivity.class);
        waitFor(() -> ((ImageView) check.findViewById(R.id.iv)).getDrawable() != null);
        assertEquals("安雨桐", ((TextView) check.findViewById(R.id.tv_name)).getText().toString());
        // With one collected face, the next button is hidden.
        assertEquals(View.INVISIBLE, check.findViewById(R.id.btn_next).getVisibility());
    }

    @Test
    public void fullyCollectedClassBrowsesItsFacesAndReCollects() throws Exception {
        login("admin");
        collect("5004", frame(Color.BLACK, Color.WHITE));
        collect("5005", frame(Color.WHITE, Color.BLACK));
        // Task 101 is passed directly, without the menu. Tab 1 lists classes whose faces are all
        // collected.
        CollectClassActivity classes = Robolectric.buildActivity(CollectClassActivity.class,
                new Intent().putExtra("taskId", "101")).setup().get();
        RecyclerView rows = page(classes, 1);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("一年级", "2班", "已采集"), texts(rows));
        row(rows, 1).performClick();
        FaceCheckActivity check = next(classes, FaceCheckActivity.class);
        TextView name = check.findViewById(R.id.tv_name);
        waitFor(() -> name.getText().toString().equals("王子涵"));
        // The next button and a leftward swipe (negative dx) both move forward. The swipe on the
        // last photo stays put and toasts.
        check.findViewById(R.id.btn_next).performClick();
        assertEquals("陈思琪", name.getText().toString());
        swipe(check, -200);
        assertEquals("\u5df2\u7ecf\u662f\u6700\u540e\u4e00\u5f20\u4e86", ShadowToast.getTextOfLatestToast());
        // A rightward swipe goes back. On the first photo it stays and shows the other boundary
        // toast.
        swipe(check, 200);
        assertEquals("王子涵", name.getText().toString());
        swipe(check, 200);
        assertEquals("\u5df2\u7ecf\u662f\u7b2c\u4e00\u5f20\u4e86", ShadowToast.getTextOfLatestToast());
        // Lets the click guard reset before the reset button is pressed.
        waitFor(() -> true);
        check.findViewById(R.id.btn_reset).performClick();
        FaceDetectorActivity camera = next(check, FaceDetectorActivity.class);
        // Re-collection opens the camera with faceType 2 for the student currently shown.
        assertEquals(2, camera.getIntent().getIntExtra("faceType", -1));
        assertEquals("王子涵", ((TextView) camera.findViewById(R.id.tv_name)).getText().toString());
        // A gray frame still stores a new photo, because re-collection needs no match.
        look(frame(Color.GRAY, Color.GRAY), TWO);
        waitFor(camera::isFinishing);
        assertEquals("\u64cd\u4f5c\u6210\u529f", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void letterIndexScrollsTheClassToItsGroup() throws Exception {
        login("admin");
        // Adds students, one of them under "z", to class 302.
        StudentListTest.addTenStudents();
        CollectStudentListActivity list = Robolectric.buildActivity(CollectStudentListActivity.class,
                new Intent().putExtra("classId", "302").putExtra("taskId", "101")).setup().get();
        RecyclerView index = list.findViewById(R.id.recyclerView_letter), students = list.findViewById(R.id.recyclerView_student_list);
        // Eight letters in the index once loaded.
        waitFor(() -> index.getChildCount() == 8);
        // The "z" student's row is not bound before the index is tapped.
        assertNull(TaskTest.text(students, "周子轩  2017-01-01"));
        TaskTest.tap(index, "z");
        // Runs the main looper in 100 ms steps, two seconds in all, so the scroll can finish.
        for (int i = 0; i < 20; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(TaskTest.text(students, "z") != null && TaskTest.text(students, "周子轩  2017-01-01") != null);
    }

    @Test
    public void scanOpensStudentToCollect() throws Exception {
        login("admin");
        SelectTypeActivity select = Robolectric.buildActivity(SelectTypeActivity.class,
                new Intent().putExtra("taskId", "101")).setup().get();
        select.findViewById(R.id.btn_scan).performClick();
        // A student QR code, carrying the student id and task id, leads straight to that student's
        // info screen.
        scan(select, server.baseUrl() + "/qr/student?sid=5005&tid=101");
        FaceDetectorInfoActivity info = next(select, FaceDetectorInfoActivity.class);
        TextView name = info.findViewById(R.id.tv_name);
        waitFor(() -> name.getText().toString().equals("陈思琪"));
        info.findViewById(R.id.btn_add_face).performClick();
        FaceDetectorActivity camera = next(info, FaceDetectorActivity.class);
        assertEquals("陈思琪", ((TextView) camera.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void job15FaceSearchOpensTheClosestStudent() throws Exception {
        TypeActivity type = menuWithTask();
        collect("5001", frame(Color.BLACK, Color.WHITE));
        collect("5004", frame(Color.WHITE, Color.BLACK));
        type.findViewById(R.id.btn_face_detector).performClick();
        FaceDetectorActivity camera = next(type, FaceDetectorActivity.class);
        // The search frame is the same as 5001's photo and the opposite of 5004's, so 5001 is
        // chosen. taskId 101 comes from the menu's task.
        look(frame(Color.BLACK, Color.WHITE), TWO);
        StudentDetailActivity detail = next(camera, StudentDetailActivity.class);
        assertEquals("5001", detail.getIntent().getStringExtra("studentId"));
        assertEquals("101", detail.getIntent().getStringExtra("taskId"));
    }

    @Test
    public void unknownFaceClosesSearchWithServersMessage() throws Exception {
        login("admin");
        collect("5001", frame(Color.BLACK, Color.WHITE));
        // faceType 1 is search. Only 5001 is collected, and the gray frame matches it poorly.
        FaceDetectorActivity camera = camera(new Intent().putExtra("faceType", 1).putExtra("taskId", "101"));
        look(frame(Color.GRAY, Color.GRAY), TWO);
        waitFor(camera::isFinishing);
        assertEquals("未找到匹配的学生", ShadowToast.getTextOfLatestToast());
        // An unmatched search finishes the camera without starting any screen.
        assertNull(shadowOf(camera).getNextStartedActivity());
    }

    @Test
    public void photoNeedsExactlyTwoFacesAndOneUploadAtATime() throws Exception {
        login("admin");
        // Student 9999 is unknown to the server, so each upload ends in a refusal toast.
        camera(new Intent().putExtra("faceType", 0).putExtra("studentId", "9999"));
        Bitmap face = frame(Color.BLACK, Color.WHITE);
        int toasts = ShadowToast.shownToastCount();
        // Frames with one or three faces are ignored without any toast.
        for (List<Rectangle> faces : Arrays.asList(ONE, ONE, THREE)) CameraFeed.show(face, faces);
        waitFor(() -> true);
        assertEquals(toasts, ShadowToast.shownToastCount());
        // The first TWO frame starts the clock and the second triggers one upload.
        CameraFeed.show(face, TWO);
        CameraFeed.show(face, TWO);
        // one upload: the upload toast, then the server's refusal, which allows the next photo
        waitFor(() -> "学生不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        // After the refusal, a single frame uploads again at once, adding two more toasts.
        CameraFeed.show(face, TWO);
        waitFor(() -> ShadowToast.shownToastCount() == toasts + 4);
    }

    @Test
    public void cameraRestsWhileItsScreenIsStopped() throws Exception {
        login("admin");
        ActivityController<FaceDetectorActivity> camera = Robolectric.buildActivity(FaceDetectorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FaceDetectorActivity.class).putExtra("faceType", 0).putExtra("studentId", "9999")).setup();
        // While stopped, the camera handles no frames, so the toast count does not move.
        camera.pause().stop();
        int toasts = ShadowToast.shownToastCount();
        look(frame(Color.BLACK, Color.WHITE), TWO);
        waitFor(() -> true);
        assertEquals(toasts, ShadowToast.shownToastCount());
        // After restart and resume, the same frames upload and reach the server's refusal.
        camera.restart().resume();
        look(frame(Color.BLACK, Color.WHITE), TWO);
        waitFor(() -> "学生不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void browsingBeforeAnyFaceArrivesStaysPut() throws Exception {
        login("admin");
        FaceCheckActivity check = Robolectric.buildActivity(FaceCheckActivity.class,
                new Intent().putExtra("taskId", "101").putExtra("classId", "301")).setup().get();
        check.findViewById(R.id.btn_next).performClick();
        assertEquals("\u5df2\u7ecf\u662f\u6700\u540e\u4e00\u5f20\u4e86", ShadowToast.getTextOfLatestToast());
        swipe(check, -200);
        waitFor(() -> true);
        check.findViewById(R.id.btn_reset).performClick();
        waitFor(() -> true);
        // Reset with no photo starts nothing.
        assertNull(shadowOf(check).getNextStartedActivity());
    }

    @Test
    public void photosOfBothLensesAreStoredUpright() throws Exception {
        login("admin");
        // A black 10×10 square in the top-left corner of a 40×20 white image shows which way the
        // photo is turned.
        Bitmap marked = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        marked.eraseColor(Color.WHITE);
        new Canvas(marked).drawRect(0, 0, 10, 10, paint(Color.BLACK));
        look(marked, TWO, camera(new Intent().putExtra("faceType", 0).putExtra("studentId", "5001")));
        FaceDetectorActivity front = camera(new Intent().putExtra("faceType", 0).putExtra("studentId", "5002"));
        // The second camera is switched to the other lens before its frames arrive.
        front.findViewById(R.id.switchCamera).performClick();
        look(marked, TWO, front);
        Bitmap back = saved("5001"), frontPhoto = saved("5002");
        // Both saved photos keep 40×20; a turned photo would come back 20×40.
        assertEquals(Arrays.asList(40, 20, 40, 20), Arrays.asList(back.getWidth(), back.getHeight(), frontPhoto.getWidth(), frontPhoto.getHeight()));
        // The mark stays top-left and the far corner stays light for both lenses, so neither photo
        // is rotated or mirrored.
        assertEquals(Arrays.asList(true, false, true, false), Arrays.asList(dark(back, 5, 5), dark(back, 35, 15),
                dark(frontPhoto, 5, 5), dark(frontPhoto, 35, 15)));
    }

    /** The main menu of admin (three pending tasks) after task 101 came back from the task list. */
    private TypeActivity menuWithTask() throws Exception {
        TypeActivity type = login("admin");
        type.findViewById(R.id.btn_add_face).performClick();
        // With no task yet, the collection button opens the task list for a result.
        Intent pick = shadowOf(type).getNextStartedActivity();
        assertEquals(TaskListActivity.class.getName(), pick.getComponent().getClassName());
        // Returning task 101 as RESULT_OK gives the menu its task; the waitFor lets it be handled.
        shadowOf(type).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("taskId", "101").putExtra("schoolName", "青山路小学"));
        waitFor(() -> true);
        return type;
    }

    private static FaceDetectorActivity camera(Intent extras) {
        // The caller's intent carries only extras, so the component is set here for buildActivity.
        return Robolectric.buildActivity(FaceDetectorActivity.class, extras.setClass(RuntimeEnvironment.getApplication(),
                FaceDetectorActivity.class)).setup().get();
    }

    /** Collects a face as FaceDetectorInfoActivity starts the camera. */
    private static void collect(String studentId, Bitmap face) throws Exception {
        look(face, TWO, camera(new Intent().putExtra("faceType", 0).putExtra("studentId", studentId)));
    }

    private static void look(Bitmap frame, List<Rectangle> faces, FaceDetectorActivity camera) throws Exception {
        // The two-frame look, then a wait until the camera finishes.
        look(frame, faces);
        waitFor(camera::isFinishing);
    }

    /** The camera screen's first frame only starts its clock; the next one is looked at. */
    private static void look(Bitmap frame, List<Rectangle> faces) {
        CameraFeed.show(frame, faces);
        CameraFeed.show(frame, faces);
    }

    private static Bitmap frame(int left, int right) {
        // 40×30 bitmap: the right color everywhere, then the left 20 columns painted over.
        // Swapping the colors makes a face that does not match.
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(right);
        new Canvas(b).drawRect(0, 0, 20, 30, paint(left));
        return b;
    }

    private static Paint paint(int color) {
        Paint p = new Paint();
        p.setColor(color);
        return p;
    }

    private static Bitmap saved(String studentId) throws Exception {
        // Photos are read from the app's files directory as <studentId>.jpg.
        byte[] jpeg = Files.readAllBytes(new File(RuntimeEnvironment.getApplication().getFilesDir(), studentId + ".jpg").toPath());
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

    private static boolean dark(Bitmap b, int x, int y) {
        // A threshold rather than an exact color, because JPEG compression shifts pixel values.
        return Color.red(b.getPixel(x, y)) < 100;
    }

    /**
     * Down at (200, 300), a move to half of dx, then up at 200 + dx over 40 ms. A negative dx
     * swipes left.
     */
    private static void swipe(Activity activity, float dx) {
        long t = android.os.SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 300, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 200 + dx / 2, 300, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 200 + dx, 300, 0));
    }

    private static RecyclerView page(CollectClassActivity classes, int tab) throws Exception {
        ViewPager pager = classes.findViewById(R.id.timeline_viewpager);
        // The page is selected, then the looper runs so the page can lay out. The lookup assumes
        // the pager's child index equals the page index.
        pager.setCurrentItem(tab);
        waitFor(() -> true);
        return pager.getChildAt(tab).findViewById(R.id.recyclerView);
    }

    private static View row(RecyclerView list, int position) {
        // The row must already be bound, since findViewHolderForAdapterPosition returns null
        // otherwise.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Collects every TextView's text in depth-first order, a parent before its children.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    private static <T extends Activity> ActivityController<T> open(Activity from, Class<T> cls) throws Exception {
        Intent[] intent = new Intent[1];
        // The one-element array lets the lambda store the intent it polls for. The wait ends at
        // the first activity started from the given screen.
        waitFor(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), intent[0].getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent[0]).setup();
    }
}
