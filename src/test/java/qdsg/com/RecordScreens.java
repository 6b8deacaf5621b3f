package qdsg.com;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;


import com.rest.business.RestProxy;
import com.rest.response.BaseResponse;
import com.rest.response.Student;
import com.rest.response.StudentResponse;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import qdsg.com.eventbus.StartVision;
import qdsg.com.ui.StudentDetailActivity;

import static org.robolectric.Shadows.shadowOf;

/** Helpers for the vision and refraction screens: open a student as the student list does, find views and dialogs. */
abstract class RecordScreens extends AppTest {

    /**
     * Task id shared by open and addStudent, so the students added here belong to the task the
     * screens open.
     */
    static final String TASK = "101";

    /** What StudentListFragment passes: the student, the task, the tab of the icon tapped (-1 for the row). */
    static StudentDetailActivity open(String studentId, int tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentDetailActivity.class)
                .putExtra("studentId", studentId).putExtra("taskId", TASK);
        // Only an icon tap passes a tab; a row tap leaves the extra out and the activity picks its
        // own.
        if (tab >= 0) intent.putExtra("tab", tab);
        // Posted sticky before the activity is built so its subscriber still gets it on
        // registering; a row tap (-1) posts tab 0.
        EventBus.getDefault().postSticky(new StartVision(Math.max(tab, 0)));
        return Robolectric.buildActivity(StudentDetailActivity.class, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T page(StudentDetailActivity a, Class<T> type) {
        // The first fragment of the type wins; the failure names the class that never attached.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return (T) f;
        throw new AssertionError(type.getSimpleName());
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static int tab(Activity a) {
        return ((TabLayout) a.findViewById(R.id.timeline_tablayout)).getSelectedTabPosition();
    }

    static View view(Fragment f, int id) {
        return f.getView().findViewById(id);
    }

    static TextView field(Fragment f, int id) {
        return (TextView) view(f, id);
    }

    static String text(Fragment f, int id) {
        return field(f, id).getText().toString();
    }

    /** A tap; the looper then runs, as between a user's taps (ButterKnife ignores taps until it has). */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static DialogFragment dialog(Fragment f, String tag) throws Exception {
        // The tag may not be registered right after the tap, so the child manager is polled until
        // it is.
        waitFor(() -> f.getChildFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) f.getChildFragmentManager().findFragmentByTag(tag);
    }

    static View in(DialogFragment d, int id) {
        return d.getDialog().findViewById(id);
    }

    /** Writes a remark through the page's RemarkDialog. */
    static void remark(Fragment f, String text) throws Exception {
        click(view(f, R.id.btn_remark));
        DialogFragment d = dialog(f, "mRemarkDialog");
        ((TextView) in(d, R.id.et_remark)).setText(text);
        click(in(d, R.id.btn_confirm));
    }

    /** Adds a student to class 301 as AddStudentActivity does and returns the id the server gave it. */
    static String addStudent(String name, String birth) throws Exception {
        Result<BaseResponse> saved = new Result<>();
        RestProxy.getInstance().saveStudent(name, "", "", birth, "男", "", "", "2001", "301", TASK, "1", saved);
        // Each reply comes back on its own, so it is awaited before the next call or read.
        waitFor(saved::done);
        Result<StudentResponse> list = new Result<>();
        RestProxy.getInstance().getStudentList(TASK, "301", "", name, list);
        waitFor(list::done);
        // The id is found by name among class 301, so names passed here must be unique there; the
        // first match is taken.
        for (Student s : list.value.data.classStudentList.list) if (s.studentName.equals(name)) return s.studentId;
        throw new AssertionError(name);
    }
}
