/*
 * Drives the add-student screen under Robolectric against the stub server that AppTest starts for
 * each test. It checks toasts, visibility changes, server refusals and the final save.
 * addedStudentAppearsInClass reaches the screen through the class list and looks for the new row
 * after a refresh, while the other flows start it directly. Asserts follow waitFor, which idles
 * the main looper until a condition holds, so server replies have been handled first.
 */
package qdsg.com;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import qdsg.com.ui.AddStudentActivity;
import qdsg.com.ui.StudentListActivity;
import qdsg.com.util.MatchUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static qdsg.com.TaskTest.page;
import static qdsg.com.TaskTest.rows;
import static qdsg.com.TaskTest.text;
import static qdsg.com.TaskTest.waitToast;

/** Job 8: adding a student to a class; the ID card check and the screen's branches. */
public class AddStudentTest extends AppTest {

    /** The add screen of class 302 of task 101, as StudentListActivity opens it. */
    private AddStudentActivity addScreen() throws Exception {
        // Logging in first stores the stub server as the domain before the screen makes its
        // requests.
        login("staff");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AddStudentActivity.class).putExtra("classId", "302")
                .putExtra("taskId", "101").putExtra("orgId", "2001").putExtra("prefix", 1);
        // setup runs the lifecycle through resume, so the views exist when the activity is
        // returned.
        return Robolectric.buildActivity(AddStudentActivity.class, i).setup().get();
    }

    private static void type(AddStudentActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps the confirm button, which must take taps again once a check has failed. */
    private static void confirm(AddStudentActivity a) {
        // If a failed check leaves the button unclickable, the test fails here at once instead of
        // silently skipping the tap.
        assertTrue(a.findViewById(R.id.btn_confirm).isClickable());
        a.findViewById(R.id.btn_confirm).performClick();
        // Idling runs posted work, such as the re-enabling of clicks, before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog's message after the server refused the student; its button closes it. */
    private static String refusal() throws Exception {
        // The refusal arrives asynchronously, so this waits for a showing dialog before reading
        // it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        String message = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        return message;
    }

    /** Picks the birth date in the date picker. */
    private static void birth(AddStudentActivity a, int year, int month, int day) {
        a.findViewById(R.id.birth).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based: (2017, 0, 20) is 20 January 2017, shown as 2017-01-20 in
        // notChinaNeedsBirthDateAndPassport.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addedStudentAppearsInClass() throws Exception {
        login("staff");
        StudentListActivity students = StudentListTest.classList();
        View all = page(students, 0);
        // The four existing rows must load before adding, so the later refresh shows a change
        // rather than the first load.
        waitFor(() -> rows(all, R.id.recyclerView_student_list) == 4);
        students.findViewById(R.id.btn_add).performClick();
        // next fails unless the add button started AddStudentActivity.
        AddStudentActivity add = next(students, AddStudentActivity.class);
        assertEquals("青山路小学 一年级2班", ((TextView) add.findViewById(R.id.tv_class_name)).getText().toString());
        type(add, R.id.name, "周子轩");
        // A number whose check digit is valid: the weighted sum 236 leaves 5, giving '7'.
        type(add, R.id.idcard, "370202201706150317");
        confirm(add);
        waitToast("保存成功");
        // A successful save finishes the add screen.
        assertTrue(add.isFinishing());
        ((RefreshLayout) all.findViewById(R.id.refreshLayout)).autoRefresh();
        waitFor(() -> text(all, "周子轩") != null);
    }

    @Test
    public void idCardNumbersAreChecked() {
        android.content.Context c = RuntimeEnvironment.getApplication();
        // The second number ends in a lower-case x: its sum is 178, 178 % 11 is 2, and
        // CHECK_CODES[2] is X.
        assertTrue(MatchUtil.checkIDCard("370202201706150317", c) && MatchUtil.checkIDCard("37020220160301008x", c));
        // Pairs of input and expected toast: 17 digits, a letter in the last place, month 13, and
        // the valid number with 8 in place of 7.
        String[] wrong = {"37020220170615031", "身份证号码应为18位", "37020220170615031A", "身份证号码应为18位",
                "370202201613010016", "身份证号码出生日期有误", "370202201706150318", "身份证号码校验位有误"};
        // Steps by two through the pairs; each input must return false and leave its own toast as
        // the latest.
        for (int i = 0; i < wrong.length; i += 2) {
            assertFalse(MatchUtil.checkIDCard(wrong[i], c));
            assertEquals(wrong[i + 1], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void chinaStudentNeedsNameAndValidNewIdCard() throws Exception {
        AddStudentActivity add = addScreen();
        // With an empty form, the name check fires first.
        confirm(add);
        assertEquals("请输入学生姓名", ShadowToast.getTextOfLatestToast());
        type(add, R.id.name, "周子轩");
        // The valid number with its last digit changed from 7 to 8.
        type(add, R.id.idcard, "370202201706150318");
        confirm(add);
        assertEquals("身份证有误", ShadowToast.getTextOfLatestToast());
        // A well-formed number that the stub server already holds, so the refusal comes from the
        // server rather than from the local check.
        type(add, R.id.idcard, "370202201705120124");
        confirm(add);
        assertEquals("身份证号已存在：张小雨（一年级1班）", refusal());
        // Ticking no-ID-card shows the passport fields, and tapping the ID field must hide them
        // again; waitFor lets posted work run.
        add.findViewById(R.id.checkbox_no_id_card).performClick();
        assertEquals(View.VISIBLE, add.findViewById(R.id.passport_container).getVisibility());
        add.findViewById(R.id.idcard).performClick();
        waitFor(() -> add.findViewById(R.id.passport_container).getVisibility() == View.GONE);
        // Clicks the checkbox again, clears the ID and picks a birth date, after which the save
        // must succeed.
        add.findViewById(R.id.checkbox_no_id_card).performClick();
        type(add, R.id.idcard, "");
        birth(add, 2017, 0, 20);
        confirm(add);
        waitToast("保存成功");
    }

    @Test
    public void notChinaNeedsBirthDateAndPassport() throws Exception {
        AddStudentActivity add = addScreen();
        // Choosing non-Chinese hides the ID block, so a name alone fails on the missing birth
        // date.
        add.findViewById(R.id.unChina).performClick();
        assertEquals(View.GONE, add.findViewById(R.id.id_parent).getVisibility());
        type(add, R.id.name, "王子涵");
        confirm(add);
        assertEquals("请填写出生日期", ShadowToast.getTextOfLatestToast());
        birth(add, 2017, 0, 20);
        assertEquals("2017-01-20", ((TextView) add.findViewById(R.id.birth)).getText().toString());
        // A Latin name with a birth date set still needs a passport.
        type(add, R.id.name, "Tom Lee");
        confirm(add);
        waitToast("请填护照");
        // Once a passport number is filled in, the save goes through.
        type(add, R.id.passport, "E12345678");
        confirm(add);
        waitToast("保存成功");
    }
}
