/*
 * Tests the admin's task list: its pending and done tabs, ending a task, creating a review task,
 * the start and end rules on tapping a task, and search by name. It also holds the view helpers
 * that StudentListTest imports: page finds a pager page by the tag FragmentPagerAdapter gives it,
 * text searches a view tree for a shown text view and tap climbs from it to the first parent with
 * a click listener. confirmReview makes a long press from real touch events and confirms the
 * dialog it opens. Results between the task list, the search screen and the menu are handed over
 * with receiveResult.
 */
package qdsg.com;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import qdsg.com.ui.ClassActivity;
import qdsg.com.ui.SearchActivity;
import qdsg.com.ui.TaskListActivity;
import qdsg.com.ui.TypeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: the pending / done task tabs, ending and reviewing a task, search by name, the isTask rule. */
public class TaskTest extends AppTest {

    /** The view of the pager's page I (the tabs of the task, class and student lists). */
    static View page(FragmentActivity a, int i) {
        // The tag is the one FragmentPagerAdapter gives its pages, built from the pager id and the
        // position; a page not yet created gives a null fragment and the call throws.
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.timeline_viewpager + ":" + i).getView();
    }

    static void tab(Activity a, int i) {
        ((TabLayout) a.findViewById(R.id.timeline_tablayout)).getTabAt(i).select();
    }

    /** The shown text view under ROOT with the text, or null. */
    static View text(View root, String s) {
        // isShown also needs every ancestor to be visible, so text inside a hidden container never
        // matches.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(s) && root.isShown()) return root;
        // The loop condition doubles as the ViewGroup check, so a leaf ends it at once; children
        // are searched in order and the first match is returned, so a duplicated text resolves to
        // the earliest view in the tree.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View t = text(((ViewGroup) root).getChildAt(i), s);
            if (t != null) return t;
        }
        return null;
    }

    /** Taps the row (the nearest clickable parent) showing the text. */
    static void tap(View root, String s) {
        View v = text(root, s);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    static int rows(View page, int listId) {
        // The adapter's item count includes rows that are not laid out, unlike counting the list's
        // child views.
        return ((RecyclerView) page.findViewById(listId)).getAdapter().getItemCount();
    }

    static void waitToast(String s) throws Exception {
        waitFor(() -> s.equals(ShadowToast.getTextOfLatestToast()));
    }

    static void search(Activity a, String s) {
        EditText e = a.findViewById(R.id.ed_search);
        e.setText(s);
        // onEditorAction with the search action runs the field's editor-action listener as the
        // keyboard's search key would.
        e.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static void confirmReview(View page, String planName, String question) {
        View v = text(page, planName);
        while (!v.isLongClickable()) v = (View) v.getParent();
        // pressed and held as a finger does: the lift must not also tap the row
        ShadowToast.reset();
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Holding 100 ms past the long-press timeout lets the long-press callback run before the
        // finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        // The up event keeps the down time t, so the view treats both events as one gesture.
        v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // No toast means the lift was not also taken as a tap, since tapping an ended or unstarted
        // task shows one.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(question, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
    }

    @Test
    public void endReviewAndPickATask() throws Exception {
        TypeActivity type = login("admin");
        type.findViewById(R.id.tv_switch).performClick();
        TaskListActivity tasks = next(type, TaskListActivity.class);
        View pending = page(tasks, 0), done = page(tasks, 1);
        int list = R.id.recyclerView_student_list;
        // The admin account sees three pending tasks and one done task.
        waitFor(() -> rows(pending, list) == 3 && rows(done, list) == 1);
        confirmReview(pending, "2024年春季视力复查", "确定要结束该任务吗？");
        // Ending the task moves it off the pending list, three rows becoming two, and onto the
        // done list, one becoming two.
        waitFor(() -> rows(pending, list) == 2);
        tab(tasks, 1);
        waitFor(() -> rows(done, list) == 2 && text(done, "2024年春季视力复查") != null);
        confirmReview(done, "2024年秋季视力筛查", "确定要为该任务创建复查任务吗？");
        waitToast("操作成功");
        tab(tasks, 0);
        // The review task is listed as pending under its source task's name with the review
        // suffix.
        waitFor(() -> text(pending, "2024年秋季视力筛查（复查）") != null);
        tap(pending, "2025年春季视力筛查");
        // Picking a running task closes the list with a result for the menu.
        waitFor(tasks::isFinishing);
        // The list's result code and intent are passed to the menu by hand, and the menu then
        // shows the picked task's name.
        shadowOf(type).receiveResult(new Intent(type, TaskListActivity.class), shadowOf(tasks).getResultCode(), shadowOf(tasks).getResultIntent());
        assertEquals("青山路小学", ((TextView) type.findViewById(R.id.tv_mission_name)).getText().toString());
        type.findViewById(R.id.btn_class).performClick();
        assertEquals("101", next(type, ClassActivity.class).getIntent().getStringExtra("taskId"));
    }

    @Test
    public void isTaskDecidesAndSearchFindsByName() throws Exception {
        TypeActivity type = login("admin");
        type.findViewById(R.id.tv_switch).performClick();
        TaskListActivity tasks = next(type, TaskListActivity.class);
        View pending = page(tasks, 0), done = page(tasks, 1);
        waitFor(() -> text(pending, "2025年秋季视力筛查") != null && text(done, "2024年秋季视力筛查") != null);
        tap(pending, "2025年秋季视力筛查");
        // A task not yet started and an ended task still on the pending list are both refused with
        // a toast and leave the list open.
        waitToast("任务未开始！");
        tap(pending, "2024年春季视力复查");
        waitToast("任务已结束！");
        tap(done, "2024年秋季视力筛查");
        // The done-tab refusal is read with no wait, so it is expected without any server reply.
        assertEquals("任务已结束，无法查看", ShadowToast.getTextOfLatestToast());
        tasks.findViewById(R.id.btn_search).performClick();
        SearchActivity find = next(tasks, SearchActivity.class);
        View root = find.getWindow().getDecorView();
        search(find, "2025");
        // Searching for 2025 matches two tasks by name.
        waitFor(() -> rows(root, R.id.recyclerView_student_list) == 2 && text(root, "2025年春季视力筛查") != null);
        tap(root, "2025年春季视力筛查");
        waitFor(find::isFinishing);
        shadowOf(tasks).receiveResult(new Intent(tasks, SearchActivity.class), shadowOf(find).getResultCode(), shadowOf(find).getResultIntent());
        // The task list passes the search screen's result on as its own, with result OK and task
        // 101.
        assertEquals(Activity.RESULT_OK, shadowOf(tasks).getResultCode());
        assertEquals("101", shadowOf(tasks).getResultIntent().getStringExtra("taskId"));
    }
}
