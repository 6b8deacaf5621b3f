package qdsg.com;

import android.content.Intent;
import android.widget.TextView;


import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import jz.joyoung.robot.util.PreferencesHelper;
import qdsg.com.ui.LoginActivity;
import qdsg.com.ui.StudentDetailActivity;
import qdsg.com.ui.TypeActivity;

import static org.junit.Assert.assertEquals;

/** Job 13: the main menu's scan button, a student's QR link from the server, an expired login. */
public class ScanTest extends AppTest {

    @Test
    public void studentQrOpensDetailAndExpiredLoginOpensLogin() throws Exception {
        TypeActivity type = login("staff");
        // Waiting for the switch label's final text makes sure the menu has loaded its task before
        // the first scan starts.
        waitFor(() -> ((TextView) type.findViewById(R.id.tv_switch)).getText().toString().equals("切换任务"));
        type.findViewById(R.id.btn_zxing).performClick();
        scan(type, server.baseUrl() + "/qr/student?sid=5004&tid=101");
        Intent i = next(type, StudentDetailActivity.class).getIntent();
        assertEquals("5004 101", i.getStringExtra("studentId") + " " + i.getStringExtra("taskId"));
        // Only the stored token changes, so the second scan of the same link reaches the server
        // with a login that it refuses.
        PreferencesHelper.getInstance().set(RuntimeEnvironment.getApplication(), "token", "expired");
        type.findViewById(R.id.btn_zxing).performClick();
        scan(type, server.baseUrl() + "/qr/student?sid=5004&tid=101");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("登录已失效，请重新登录", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        next(type, LoginActivity.class);
    }

    @Test
    public void codeForAnotherHostIsRefused() throws Exception {
        TypeActivity type = login("staff");
        waitFor(() -> ((TextView) type.findViewById(R.id.tv_switch)).getText().toString().equals("切换任务"));
        type.findViewById(R.id.btn_zxing).performClick();
        // the same server under another name
        scan(type, server.baseUrl().replace("127.0.0.1", "localhost") + "/qr/student?sid=5004&tid=101");
        // The toast is read at once, with no wait, so the host check is expected to refuse the
        // code before any reply comes back.
        assertEquals("二维码有误", ShadowToast.getTextOfLatestToast());
    }
}
