package qdsg.com;

import android.content.Intent;

import com.rest.client.RestClient;
import com.rest.constant.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import qdsg.com.ui.CollectClassActivity;
import qdsg.com.ui.LoginActivity;
import qdsg.com.ui.TypeActivity;

import static org.junit.Assert.assertEquals;

/** Job 18: a reply with a listed session code shows the server's message and opens the login screen, from a screen or the application. */
public class SessionTest extends AppTest {

    @Test
    public void expiredTokenOpensLogin() throws Exception {
        // Points the client at the test server before any screen sends its first request.
        Constant.USER_HOST = server.baseUrl();
        // Set on the client itself, so the screen's first request already carries it.
        RestClient.getInstance().token = "expired";
        TypeActivity type = Robolectric.buildActivity(TypeActivity.class).setup().get();
        next(type, LoginActivity.class);
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void expiredTokenInFaceCollectionOpensLoginFromTheApplication() throws Exception {
        Constant.USER_HOST = server.baseUrl();
        RestClient.getInstance().token = "expired";
        // There is no activity to follow with next(): the application starts the login screen, so
        // only the toast is checked.
        Robolectric.buildActivity(CollectClassActivity.class, new Intent().putExtra("taskId", "101")).setup();
        // Without its task flag the application's start of LoginActivity throws here.
        waitFor(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
