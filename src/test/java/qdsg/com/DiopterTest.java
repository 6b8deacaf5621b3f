/*
 * Tests the refraction tab of the student screen end to end. Each test opens a student at tab 1,
 * fills the six sphere, cylinder and axis fields by typing, through the two-wheel picker or from
 * device readings sent through BleDevice, then presses confirm. It checks the toast, and where a
 * save is expected it reopens the same student to read the stored values back. The helpers
 * diopter, six and pick are shared by all four tests. BaseApplication's static strName and
 * currentEditId carry state between the app and the assertions.
 */
package qdsg.com;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.example.bluetooth.le.BleDevice;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import qdsg.com.base.BaseApplication;
import qdsg.com.ui.StudentDetailActivity;
import qdsg.com.ui.fragment.DiopterFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 10: recording a student's refraction (DiopterFragment, the second tab of StudentDetailActivity). */
public class DiopterTest extends RecordScreens {

    /**
     * Right eye (od) sphere, cylinder and axis come first, then the left eye (os). six() and the
     * validation table in rangeHintsAndChecksRefuseBadValues map their columns 0 to 5 onto this
     * order.
     */
    static final int[] SIX = {R.id.odSph, R.id.odCyl, R.id.odAxial, R.id.osSph, R.id.osCyl, R.id.osAxial};

    /**
     * Waits until the student's name is shown, so later assertions read fields only after the
     * record has loaded into the fragment.
     */
    static DiopterFragment diopter(StudentDetailActivity a) throws Exception {
        DiopterFragment d = page(a, DiopterFragment.class);
        waitFor(() -> !text(d, R.id.stuName).isEmpty());
        return d;
    }

    /**
     * Joins the texts in SIX order with single spaces, giving for example "-1.00 -0.50 180 -0.75
     * -0.25 175". A separator is added only once the builder is non-empty, so leading empty fields
     * leave no space behind.
     */
    static String six(DiopterFragment d) {
        StringBuilder s = new StringBuilder();
        for (int id : SIX) s.append(s.length() > 0 ? " " : "").append(text(d, id));
        return s.toString();
    }

    /** Taps a sphere / cylinder field, turns the picker's two wheels to the rows and confirms. */
    static void pick(DiopterFragment d, int id, int whole, int quarter) {
        // Tapping the field opens the picker, which is then the newest AlertDialog.
        click(view(d, id));
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's custom view holds the whole-part wheel at child 0 and the quarter-step
        // wheel at child 1. The test below shows (23, 2) giving "-02.50", (23, 0) giving "-02.00"
        // and (1, 1) giving "-01.25".
        ViewGroup wheels = (ViewGroup) shadowOf(picker).getView();
        ((NumberPicker) wheels.getChildAt(0)).setValue(whole);
        ((NumberPicker) wheels.getChildAt(1)).setValue(quarter);
        // The field changes only on the positive button.
        click(picker.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void refractionEnteredSavedAndShownAgain() throws Exception {
        login("admin");
        // Student 5002 is opened at tab index 1, which the next assertion confirms is the
        // refraction tab.
        StudentDetailActivity a = open("5002", 1);
        DiopterFragment d = diopter(a);
        assertEquals(1, tab(a));
        // An event of type 2 carries six comma-separated values that land in SIX order unchanged.
        BleDevice.sendEvent("-1.00,-0.50,180,-0.75,-0.25,175", 2);
        assertEquals("-1.00 -0.50 180 -0.75 -0.25 175", six(d));
        // Typed "+0.25" is reformatted to "+00.25" by opening the picker on it and confirming
        // without turning a wheel.
        field(d, R.id.odSph).setText("+0.25");
        click(view(d, R.id.odSph));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("+00.25", text(d, R.id.odSph));
        pick(d, R.id.odSph, 23, 2);
        pick(d, R.id.osCyl, 1, 1);
        // Values for the first keratometry reading of the right eye, which the reopened screen
        // must show again.
        field(d, R.id.odR1mm).setText("7.80");
        field(d, R.id.odR1d).setText("43.25");
        // A good save finishes the activity; waitFor polls until it does, before the toast is
        // checked.
        click(view(d, R.id.btn_confirm));
        waitFor(a::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // Reopening proves the picker values were stored, not only shown. The examiner label
        // carries the logged-in user's name.
        DiopterFragment again = diopter(open("5002", 1));
        assertEquals("-02.50 -0.50 180 -0.75 -01.25 175", six(again));
        assertEquals("7.80 43.25", text(again, R.id.odR1mm) + " " + text(again, R.id.odR1d));
        assertEquals("检查人:王敏", text(again, R.id.tv_examiner));
    }

    @Test
    public void rangeHintsAndChecksRefuseBadValues() throws Exception {
        login("admin");
        StudentDetailActivity a = open("5002", 1);
        DiopterFragment d = diopter(a);
        // Each row is an input field, a value to type and the hint view that must become visible.
        // "." counts as out of range for the radius field.
        Object[][] hints = {{R.id.odR1mm, "4.5", R.id.tv_odR1mm}, {R.id.odR1mm, ".", R.id.tv_odR1mm}, {R.id.odR1d, "70", R.id.tv_odR1d},
                {R.id.osAX, "190", R.id.tv_osAX}, {R.id.odAxial, "181", R.id.od_Axial}};
        for (Object[] h : hints) {
            field(d, (int) h[0]).setText((String) h[1]);
            assertEquals((String) h[1], View.VISIBLE, view(d, (int) h[2]).getVisibility());
        }
        // A value in range hides the hint as INVISIBLE, not GONE.
        field(d, R.id.odR1mm).setText("7.5");
        assertEquals(View.INVISIBLE, view(d, R.id.tv_odR1mm).getVisibility());

        // Each row sets all six fields and names the expected toast. The checks run in order:
        // nothing entered, incomplete set, sphere not in quarter steps, cylinder without two
        // decimals, axis above 180.
        String[][] cases = {
                {"", "", "", "", "", "", "请填写球柱镜轴位数据或者备注"},
                {"-1.00", "", "", "", "", "", "请检查屈光参数或备注"},
                {"-1.3", "-0.50", "90", "-1.00", "-0.50", "90", "球镜数据格式错误, 无法保存"},
                {"-1.25", "-0.5", "90", "-1.00", "-0.50", "90", "柱镜数据格式错误, 无法保存"},
                {"-1.25", "-0.50", "181", "-1.00", "-0.50", "90", "轴位数据格式错误, 无法保存"}};
        for (String[] c : cases) {
            for (int i = 0; i < 6; i++) field(d, SIX[i]).setText(c[i]);
            click(view(d, R.id.btn_confirm));
            assertEquals(c[6], ShadowToast.getTextOfLatestToast());
        }
        // With the axis fixed, the six fields pass. The keratometry fields still hold values from
        // the hint loop, so the curvature check refuses.
        field(d, R.id.odAxial).setText("90");
        click(view(d, R.id.btn_confirm));
        assertEquals("角膜曲率格式错误, 无法保存", ShadowToast.getTextOfLatestToast());
        // Every refusal left the activity open.
        assertFalse(a.isFinishing());
    }

    /** Refractor readings: JSON event (110), printout (1: eight numbers, else a toast), "RM" GATT stream. */
    @Test
    public void deviceReadingsFillTheFields() throws Exception {
        login("admin");
        DiopterFragment d = diopter(open("5002", 1));
        // The type-110 event is one JSON object with device fields, nine keratometry keys per eye
        // and the averaged sphere, cylinder and axis.
        StringBuilder json = new StringBuilder("{\"pd\":\"60\",\"ep_model\":\"RM\",\"brand\":\"B\",\"software_version\":\"1\",\"Id\":\"7\"");
        for (String eye : new String[]{"right_", "left_"}) {
            for (String k : new String[]{"r1_mm", "r2_mm", "avg_mm", "r1_d", "r2_d", "avg_d", "kc", "r1_ax", "r2_ax"}) {
                // Keys ending in "mm" get 7.70, keys ending in "ax" get 90 and the rest get 43.50.
                // This is why osR2mm, odR2d and osAX read "7.70 43.50 90".
                json.append(",\"").append(eye).append(k).append("\":\"").append(k.endsWith("mm") ? "7.70" : k.endsWith("ax") ? "90" : "43.50").append('"');
            }
        }
        json.append(",\"right_s_avg\":\"-2.25\",\"right_c_avg\":\"-0.75\",\"right_a_avg\":\"10\",")
                .append("\"left_s_avg\":\"-2.00\",\"left_c_avg\":\"-0.50\",\"left_a_avg\":\"170\"}");
        BleDevice.sendEvent(json.toString(), 110);
        // The six fields come from the *_s_avg, *_c_avg and *_a_avg values.
        assertEquals("-2.25 -0.75 10 -2.00 -0.50 170", six(d));
        assertEquals("7.70 43.50 90", text(d, R.id.osR2mm) + " " + text(d, R.id.odR2d) + " " + text(d, R.id.osAX));

        // Type 1 is a printout: an R group and an L group of four tokens each, from which three
        // values per eye are taken.
        BleDevice.sendEvent("R -1.50 -0.25 5 0 L -1.75 -0.50 175 0", 1);
        assertEquals("-1.50 -0.25 5 -1.75 -0.50 175", six(d));
        // A printout short of eight numbers changes no field and asks for a reprint.
        BleDevice.sendEvent("R -1.00 -0.25 5", 1);
        assertEquals("数据异常，请重新打印", ShadowToast.getTextOfLatestToast());

        // With this device name, raw bytes from sendData are taken as the refractor's text stream.
        BaseApplication.strName = "RM-800";
        // The record arrives in two chunks and is parsed only once "E" ends the second, so the
        // test waits for the field to change.
        BleDevice.sendData(RuntimeEnvironment.getApplication(), "R -0.75 -0.25 15 0 ".getBytes());
        BleDevice.sendData(RuntimeEnvironment.getApplication(), "L -0.50 -0.75 165 0 E".getBytes());
        waitFor(() -> text(d, R.id.odSph).equals("-0.75"));
        assertEquals("-0.75 -0.25 15 -0.50 -0.75 165", six(d));
        // A record with too few tokens is dropped; the waitFor lets it be handled, and the fields
        // keep their old values.
        BleDevice.sendData(RuntimeEnvironment.getApplication(), "R -1.00 0 E".getBytes());
        waitFor(() -> true);
        assertEquals("-0.75 -0.25 15 -0.50 -0.75 165", six(d));
        // a reading with no decimal part reopens the picker on it
        BleDevice.sendData(RuntimeEnvironment.getApplication(), "R -1 -1 15 0 L -0.50 -0.75 165 0 E".getBytes());
        waitFor(() -> text(d, R.id.odCyl).equals("-1"));
        click(view(d, R.id.odCyl));
        ViewGroup wheels = (ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        // "-1" puts the whole-part wheel at 1, matching pick(…, 1, 1) giving "-01.25".
        assertEquals(1, ((NumberPicker) wheels.getChildAt(0)).getValue());
    }

    /** An update with a mismatch shows QualifiedDialog; a remark alone saves, "next" goes to tab 0. */
    @Test
    public void updateMismatchAndRemarkSaveToNextTab() throws Exception {
        login("admin");
        // Student 5007 already has a record, so loading sets currentEditId to its id and the save
        // becomes an update.
        StudentDetailActivity a = open("5007", 1);
        DiopterFragment d = diopter(a);
        assertEquals("9004", BaseApplication.currentEditId);
        pick(d, R.id.odSph, 23, 0);
        click(view(d, R.id.btn_confirm));
        // A sphere that does not fit the recorded vision opens the dialog under tag
        // mQualifiedDialog instead of saving at once.
        DialogFragment q = dialog(d, "mQualifiedDialog");
        assertEquals("屈光与视力不匹配，建议重新检查", ((TextView) in(q, R.id.tv_content)).getText().toString());
        // Confirming in the dialog still saves; the asserts show the screen stays open and the new
        // sphere is stored.
        click(in(q, R.id.btn_confirm));
        assertFalse(a.isFinishing());
        assertEquals("-02.00", text(diopter(open("5007", 1)), R.id.odSph));

        StudentDetailActivity b = open("5001", 1);
        DiopterFragment e = diopter(b);
        // A remark alone is enough to save when all six fields are empty.
        remark(e, "不配合");
        // The vision label saves and then moves the pager to tab 0, with the usual success toast.
        click(view(e, R.id.tv_vision));
        waitFor(() -> tab(b) == 0);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Runs the main looper's pending tasks before the student is reopened.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("不配合", text(diopter(open("5001", 1)), R.id.tv_remark));
        assertTrue(BaseApplication.currentEditId != null);
    }
}
