/*
 * Tests the vision page of the student detail screen with the helpers of RecordScreens. open posts
 * the sticky StartVision event and builds the screen as the student list does, and vision waits
 * for the student's name before handing back the page. Values come from typed fields, the vision
 * dialog's grid, a device packet sent through BleDevice and the self-mode dialog. The static
 * fields of BaseApplication and the stored model preference carry state between steps, and several
 * tests reopen the same student to read back what the server stored.
 */
package qdsg.com;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.bluetooth.le.BleDevice;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import jz.joyoung.robot.util.PreferencesHelper;
import qdsg.com.base.BaseApplication;
import qdsg.com.ui.StudentDetailActivity;
import qdsg.com.ui.fragment.VisionFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 9: recording a student's vision (StudentDetailActivity, VisionFragment). */
public class VisionTest extends RecordScreens {

    static VisionFragment vision(StudentDetailActivity a) throws Exception {
        VisionFragment v = page(a, VisionFragment.class);
        // A filled name shows the student reply has been applied, so later reads see loaded values
        // and not the empty layout.
        waitFor(() -> !text(v, R.id.stuName).isEmpty());
        return v;
    }

    @Test
    public void visionEnteredSavedAndShownAgain() throws Exception {
        login("admin");
        // These static fields are set before open, so the screen is built with them.
        BaseApplication.currentTab = 0;
        BaseApplication.strName = "CM-200";
        StudentDetailActivity a = open("5003", -1);
        VisionFragment v = vision(a);
        assertEquals("安雨桐 一年级1班", text(a, R.id.tv_stu_name) + " " + text(a, R.id.tv_stu_class));

        // Choosing no frame glasses shows container_od, which the reopened screen later shows
        // again.
        click(view(v, R.id.isFrameglass_false));
        assertEquals(View.VISIBLE, view(v, R.id.container_od).getVisibility());
        // A packet as the device sends it; the assertions below expect it to fill all four vision
        // fields.
        BleDevice.sendData(RuntimeEnvironment.getApplication(), new byte[]{0, 0, 0, 0, 0, 46, 47, 49, 50});
        waitFor(() -> text(v, R.id.odVision).equals("4.6"));
        assertEquals("4.7 4.9 5.0", text(v, R.id.osVision) + " " + text(v, R.id.odEyesight) + " " + text(v, R.id.osEsysight));

        click(view(v, R.id.osVision));
        DialogFragment d = dialog(v, "mVisionDialog");
        RecyclerView grid = (RecyclerView) d.getDialog().findViewById(R.id.recyclerView_vision);
        // The grid item at adapter position 15 is expected to hold 4.8, which confirm writes into
        // the left-eye field.
        click(grid.findViewHolderForAdapterPosition(15).itemView);
        click(in(d, R.id.btn_confirm));
        assertEquals("4.8", text(v, R.id.osVision));

        remark(v, "配戴框架眼镜");
        assertEquals("配戴框架眼镜", text(v, R.id.tv_remark));

        click(view(v, R.id.btn_confirm));
        // Confirm saves and closes the screen; the success toast is read only once it is
        // finishing.
        waitFor(a::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // Reopening on tab 0 reloads from the server, so the values, the glasses choice, the
        // remark and the examiner's name must all have been stored.
        VisionFragment again = vision(open("5003", 0));
        assertEquals("4.6 4.8 4.9 5.0", text(again, R.id.odVision) + " " + text(again, R.id.osVision) + " "
                + text(again, R.id.odEyesight) + " " + text(again, R.id.osEsysight));
        assertEquals(View.VISIBLE, view(again, R.id.container_od).getVisibility());
        assertEquals("配戴框架眼镜", text(again, R.id.tv_remark));
        assertEquals("检查人:王敏", text(again, R.id.tv_examiner));
    }

    /** The doctor-mode dialog opens on the last task's value, else on a value by age (none: 4.3). */
    @Test
    public void doctorDialogDefaultsToLastValueElseByAge() throws Exception {
        login("admin");
        // Student 5001 has a value from an earlier task, and that value wins over any default by
        // age.
        assertEquals("4.9", defaultVision("5001"));
        // Each row is an age in years and the value the dialog should open on; ages 19 to 20 give
        // 4.3 and 4.2, and younger ages give higher values, down to 4.6 at seven.
        String[][] ages = {{"20", "4.2"}, {"19", "4.3"}, {"14", "4.4"}, {"9", "4.5"}, {"7", "4.6"}};
        for (String[] age : ages) {
            // Birth dates are counted back from today, so each student is exactly the given whole
            // number of years old.
            String birth = LocalDate.now().minusYears(Integer.parseInt(age[0])).toString();
            // The age is the assertion's message, so a failure names the row that broke.
            assertEquals(age[0], age[1], defaultVision(addStudent("年龄" + age[0], birth)));
        }
        // A student with no birth date opens on 4.3, the same value as age 19.
        assertEquals("4.3", defaultVision(addStudent("无生日", "")));
    }

    private String defaultVision(String studentId) throws Exception {
        VisionFragment v = vision(open(studentId, 0));
        click(view(v, R.id.odVision));
        // The dialog's vision argument is the value it opens on.
        return dialog(v, "mVisionDialog").getArguments().getString("vision");
    }

    @Test
    public void checksRefuseBadValuesAndOkLensRangeShowsHint() throws Exception {
        login("admin");
        StudentDetailActivity a = open("5003", 0);
        VisionFragment v = vision(a);
        // Each row gives the right naked, left naked and right third field values and the toast
        // expected: nothing filled, left missing, left out of format, and right naked above the
        // right value with glasses.
        String[][] cases = {
                {"", "", "", "请填写视力数据或者备注"},
                {"4.8", "", "", "请填写裸眼视力或备注"},
                {"4.8", "5.5", "", "裸眼或戴镜数据格式错误, 无法保存"},
                {"4.8", "4.9", "4.6", "右眼裸眼视力不能大于右眼戴镜视力"}};
        // Every row sets all three fields, so no value carries over from the row before.
        for (String[] c : cases) {
            field(v, R.id.odVision).setText(c[0]);
            field(v, R.id.osVision).setText(c[1]);
            field(v, R.id.odEyesight).setText(c[2]);
            click(view(v, R.id.btn_confirm));
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // isOkglasses_false shows container_ok and hides container_luoyan.
        click(view(v, R.id.isOkglasses_false));
        assertEquals(View.VISIBLE, view(v, R.id.container_ok).getVisibility());
        assertEquals(View.GONE, view(v, R.id.container_luoyan).getVisibility());
        field(v, R.id.odEyesight).setText("4.9");
        field(v, R.id.osEsysight).setText("4.9");
        field(v, R.id.odOk).setText("30");
        // 30 is not a multiple of 25, so the hint shows and saving is refused; 50 is a multiple,
        // so the hint hides.
        assertEquals(View.VISIBLE, view(v, R.id.tv_ok_remark).getVisibility());
        click(view(v, R.id.btn_confirm));
        assertEquals("无法保存, OK镜度数只允许在25~2000范围内，且是25的倍数", ShadowToast.getTextOfLatestToast());
        field(v, R.id.odOk).setText("50");
        assertEquals(View.GONE, view(v, R.id.tv_ok_remark).getVisibility());
        // None of the refused saves closes the screen.
        assertFalse(a.isFinishing());
    }

    /** Save creates the record, then update; a mismatch with the refraction shows QualifiedDialog. */
    @Test
    public void saveThenUpdateAndMismatchShowsQualifiedDialog() throws Exception {
        login("admin");
        StudentDetailActivity a = open("5002", 0);
        VisionFragment v = vision(a);
        // Student 5002 has no vision record yet, so there is no id to edit.
        assertNull(BaseApplication.currentEditId);
        field(v, R.id.odVision).setText("4.8");
        field(v, R.id.osVision).setText("4.9");
        // btn_next saves, stores the server's new id in currentEditId and moves to tab 1.
        click(view(v, R.id.btn_next));
        waitFor(() -> BaseApplication.currentEditId != null);
        assertEquals(1, tab(a));
        String id = BaseApplication.currentEditId;
        field(v, R.id.odVision).setText("4.7");
        // With currentEditId already set this save updates the same record, so reopening shows 4.7
        // and the same id.
        click(view(v, R.id.btn_confirm));
        waitFor(a::isFinishing);
        VisionFragment again = vision(open("5002", 0));
        assertEquals("4.7 4.9", text(again, R.id.odVision) + " " + text(again, R.id.osVision));
        assertEquals(id, BaseApplication.currentEditId);

        StudentDetailActivity b = open("5008", 0);
        VisionFragment w = vision(b);
        // Student 5008 already has record 9005, which opening the page loads into currentEditId.
        assertEquals("9005", BaseApplication.currentEditId);
        field(w, R.id.odVision).setText("5.2");
        // A right naked value of 5.2 disagrees with the stored refraction, so the save shows the
        // qualified dialog.
        click(view(w, R.id.btn_confirm));
        DialogFragment q = dialog(w, "mQualifiedDialog");
        assertEquals("屈光度可能均存在异常,建议重新筛查", ((TextView) in(q, R.id.tv_content)).getText().toString());
        // Cancelling that dialog also closes the detail screen.
        click(in(q, R.id.btn_cancel));
        assertTrue(b.isFinishing());
    }

    /** Self mode (VisionModelDialog) takes the device's value; cancel closes the mode dialog, back the screen. */
    @Test
    public void modeChoosesDialogCancelAndBackClose() throws Exception {
        login("admin");
        StudentDetailActivity a = open("5003", 0);
        VisionFragment v = vision(a);
        click(a.findViewById(R.id.icon_switch));
        DialogFragment mode = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("mVisionModelDialog");
        click(in(mode, R.id.btn_model_self));
        click(in(mode, R.id.btn_confirm));
        // The default of 1 passed to getInt makes a missing key fail, so 0 proves self mode was
        // stored.
        assertEquals(0, PreferencesHelper.getInstance().getInt(a, "model", 1));
        click(view(v, R.id.odVision));
        // In self mode tapping a field opens the self dialog instead of the grid.
        dialog(v, "mVisionSelfDialog");
        BleDevice.sendEvent("4.7", 3);
        // The value is read with no wait, so sendEvent is expected to fill the field at once.
        assertEquals("4.7", text(v, R.id.odVision));

        click(a.findViewById(R.id.icon_switch));
        mode = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("mVisionModelDialog");
        click(in(mode, R.id.btn_cancel));
        // Cancel removes the mode dialog's fragment; the back button then closes the screen.
        assertNull(a.getSupportFragmentManager().findFragmentByTag("mVisionModelDialog"));
        click(a.findViewById(R.id.btn_back));
        assertTrue(a.isFinishing());
    }
}
