/*
 * Tests the main-menu jobs: inviting to a task and showing its QR code, accepting a scanned
 * invitation, picking devices, and the user screen with logout. Each test logs in, presses buttons
 * through the local click helper and follows each started activity with next(). Results are
 * checked on screen, in BaseApplication.strName and in PreferencesHelper. A joined task is checked
 * through a direct RestProxy call. decode() reads the invite bitmap back with ZXing, so the test
 * compares the exact URL the QR code holds.
 */
package qdsg.com;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.rest.business.RestProxy;
import com.rest.response.TaskListResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import jz.joyoung.robot.util.PreferencesHelper;

import qdsg.com.base.BaseApplication;
import qdsg.com.ui.DeviceActivity;
import qdsg.com.ui.InviteActivity;
import qdsg.com.ui.InviteQRCodeActivity;
import qdsg.com.ui.LoginActivity;
import qdsg.com.ui.ReceiveActivity;
import qdsg.com.ui.SelectTypeActivity;
import qdsg.com.ui.TaskListActivity;
import qdsg.com.ui.TypeActivity;
import qdsg.com.ui.UserActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 11, 12, 16 and 17 from the main menu: invite, accept an invitation, devices, the user screen and logout. */
public class MenuJobsTest extends AppTest {

    /** Clicks and lets ButterKnife's one-click-per-frame guard reset. */
    private static void click(Activity a, int id) throws Exception {
        // performClick returns true only when a click listener ran, so a dead button fails here.
        assertTrue(a.findViewById(id).performClick());
        waitFor(() -> true);
    }

    @Test
    public void inviteShowsServersQrCodeOfTheTask() throws Exception {
        TypeActivity type = login("admin");
        // Without a task, the first press goes to the task list, like the collection button.
        click(type, R.id.btn_invite);
        Intent pick = shadowOf(type).getNextStartedActivity();
        assertEquals(TaskListActivity.class.getName(), pick.getComponent().getClassName());
        // Task 102 is fed back; only after this does the second press open the invite screen.
        shadowOf(type).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("taskId", "102").putExtra("schoolName", "青山路小学"));
        click(type, R.id.btn_invite);
        InviteActivity invite = next(type, InviteActivity.class);
        assertEquals("青山路小学", ((TextView) invite.findViewById(R.id.tv_schoolName)).getText().toString());
        click(invite, R.id.btn_invite);
        InviteQRCodeActivity qr = next(invite, InviteQRCodeActivity.class);
        ImageView img = qr.findViewById(R.id.img_qr);
        waitFor(() -> img.getDrawable() != null);
        // The QR image must hold the server's invite URL for task 102 and the inviting user's id.
        assertEquals(server.baseUrl() + "/qr/invite?taskId=102&userId=1", decode(((BitmapDrawable) img.getDrawable()).getBitmap()));
        // Clearing the image makes the wait after refresh prove that a new code was drawn.
        img.setImageDrawable(null);
        click(qr, R.id.refresh);
        waitFor(() -> img.getDrawable() != null);
    }

    @Test
    public void scannedInvitationJoinsTheTask() throws Exception {
        TypeActivity type = login("staff");
        // Waits for the menu's task label to show the loaded state before scanning.
        waitFor(() -> ((TextView) type.findViewById(R.id.tv_switch)).getText().toString().equals("切换任务"));
        click(type, R.id.btn_zxing);
        scan(type, server.baseUrl() + "/qr/invite?taskId=102&userId=1");
        ReceiveActivity receive = next(type, ReceiveActivity.class);
        // The text names the inviter and the task id from the scanned URL.
        assertEquals("王敏 邀请您参加筛查任务 102", ((TextView) receive.findViewById(R.id.tv_invite)).getText().toString());
        click(receive, R.id.btn_accept);
        waitFor(receive::isFinishing);
        assertEquals("已接受邀请", ShadowToast.getTextOfLatestToast());
        Result<TaskListResponse> tasks = new Result<>();
        // Fetches the task list filtered by id 102; the Result collects the callback, and done()
        // ends the wait.
        RestProxy.getInstance().getTaskList("0", "", "102", "", tasks);
        waitFor(tasks::done);
        // The staff account now lists task 102, so accepting joined it.
        assertEquals("102", tasks.value.data.list.get(0).taskId);
    }

    @Test
    public void invitationScannedInFaceCollectionAndStaleOneRefused() throws Exception {
        login("admin");
        SelectTypeActivity select = Robolectric.buildActivity(SelectTypeActivity.class,
                new Intent().putExtra("taskId", "101")).setup().get();
        click(select, R.id.btn_scan);
        // The face-collection scanner hands an invitation code to the same ReceiveActivity.
        scan(select, server.baseUrl() + "/qr/invite?taskId=104&userId=2");
        ReceiveActivity receive = next(select, ReceiveActivity.class);
        assertEquals("李强 邀请您参加筛查任务 104", ((TextView) receive.findViewById(R.id.tv_invite)).getText().toString());
        click(receive, R.id.btn_accept);
        // The server refuses task 104's invitation; the screen stays open.
        waitFor(() -> "邀请无效".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(receive.isFinishing());
    }

    @Test
    public void chosenDeviceBecomesCurrent() throws Exception {
        // Clears the current device name so that the assertion on the first card's name shows the
        // choice.
        BaseApplication.strName = "";
        TypeActivity type = login("staff");
        click(type, R.id.btn_connect_device);
        DeviceActivity devices = next(type, DeviceActivity.class);
        // Back closes the device screen without choosing.
        click(devices, R.id.back);
        assertTrue(devices.isFinishing());
        click(type, R.id.btn_connect_device);
        devices = next(type, DeviceActivity.class);
        RecyclerView list = devices.findViewById(R.id.recyclerView);
        // Four device cards once the list is filled.
        waitFor(() -> list.getChildCount() == 4);
        ViewGroup card = (ViewGroup) list.getChildAt(0);
        assertEquals("CM-200蓝牙视力表", ((TextView) card.getChildAt(0)).getText().toString());
        // Choosing a card sets the current device and closes the screen.
        assertTrue(card.performClick());
        assertEquals("CM-200蓝牙视力表", BaseApplication.strName);
        assertTrue(devices.isFinishing());
        click(type, R.id.btn_connect_device);
        RecyclerView again = next(type, DeviceActivity.class).findViewById(R.id.recyclerView);
        waitFor(() -> again.getChildCount() == 4);
        // The third card is a different kind of device. It is stored under its own key, and the
        // first choice stays.
        assertTrue(again.getChildAt(2).performClick());
        assertEquals("CM-200蓝牙视力表 RM-800电脑验光仪", PreferencesHelper.getInstance().getString(type, "slbDevice") + " "
                + PreferencesHelper.getInstance().getString(type, "ygyDevice"));
    }

    @Test
    public void userDetailsThenLogout() throws Exception {
        TypeActivity type = login("admin");
        click(type, R.id.btn_userinfo);
        UserActivity user = next(type, UserActivity.class);
        TextView name = user.findViewById(R.id.tv_name);
        // The profile arrives asynchronously, so the test waits for the name before checking the
        // other fields.
        waitFor(() -> name.getText().toString().equals("姓名：王敏"));
        assertEquals("账号：admin", ((TextView) user.findViewById(R.id.tv_account)).getText().toString());
        assertEquals("手机：13800000001", ((TextView) user.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals("单位：市视力筛查中心", ((TextView) user.findViewById(R.id.tv_org)).getText().toString());
        assertEquals("角色：筛查医生", ((TextView) user.findViewById(R.id.tv_role)).getText().toString());
        click(user, R.id.btn_logout);
        // Logout asks first through a dialog under tag mLogoutDialog.
        DialogFragment dialog = (DialogFragment) user.getSupportFragmentManager().findFragmentByTag("mLogoutDialog");
        assertTrue(dialog.getDialog().findViewById(R.id.btn_confirm).performClick());
        // Confirming closes the menu as well and starts the login screen, after which the stored
        // domain reads back empty.
        assertTrue(type.isFinishing());
        next(user, LoginActivity.class);
        assertEquals("", PreferencesHelper.getInstance().getString(user, "domain"));
    }

    private static String decode(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // PURE_BARCODE lets ZXing read a bitmap that holds only the code, without looking for it
        // in a photo.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }
}
