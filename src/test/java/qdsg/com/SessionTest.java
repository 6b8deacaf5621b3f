package qdsg.com;

import com.rest.client.RestClient;
import com.rest.constant.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import qdsg.com.ui.LoginActivity;
import qdsg.com.ui.TypeActivity;

import static org.junit.Assert.assertEquals;

/** Job 18: a reply with a listed session code shows the server's message and opens the login screen. */
public class SessionTest extends AppTest {

    @Test
    public void expiredTokenOpensLogin() throws Exception {
        Constant.USER_HOST = server.baseUrl();
        RestClient.getInstance().token = "expired";
        TypeActivity type = Robolectric.buildActivity(TypeActivity.class).setup().get();
        next(type, LoginActivity.class);
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
