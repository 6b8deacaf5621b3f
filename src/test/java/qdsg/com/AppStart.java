package qdsg.com;

import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

import qdsg.com.ui.LoadingActivity;
import qdsg.com.ui.LoginActivity;
import qdsg.com.ui.TypeActivity;

import static org.junit.Assert.assertTrue;

/**
 * The app's start (README): the launcher screen with the stub server, the seeded account logs in,
 * and each screen reached is saved under target/screens/.
 */
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        screenshot(loading, "01-loading");
        // Nothing has been saved, so the launcher moves on to the login screen.
        LoginActivity login = next(loading, LoginActivity.class);
        ((EditText) login.findViewById(R.id.username)).setText("admin");
        ((EditText) login.findViewById(R.id.password)).setText("123456");
        screenshot(login, "02-login");
        assertTrue(login.findViewById(R.id.btn_login).performClick());
        TypeActivity type = next(login, TypeActivity.class);
        // Always true, so this only runs the main looper once more before the screenshot.
        waitFor(() -> true);
        screenshot(type, "03-main-menu");
    }
}
