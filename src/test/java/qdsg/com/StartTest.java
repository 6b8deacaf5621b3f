/*
 * Covers start-up, login and the local database. A saved staff login is expected to land on the
 * main menu with that account's rights applied to the static flags in BaseApplication, its task
 * name shown and the face rows hidden. The database test clears the GreenDaoManager singleton by
 * reflection, runs the application's onCreate again, then opens the database file read-only and
 * looks for the StudentInfoDao table in sqlite_master. The login tests check a wrong saved
 * password, the button that needs both fields, the server's refusal toast and that a login typed
 * on the screen stores an empty password.
 */
package qdsg.com;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import jz.joyoung.robot.util.PreferencesHelper;
import qdsg.com.dao.GreenDaoManager;
import qdsg.com.gen.StudentInfoDao;

import qdsg.com.base.BaseApplication;
import qdsg.com.ui.LoadingActivity;
import qdsg.com.ui.LoginActivity;
import qdsg.com.ui.TypeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 1, 2, 3 and 19: start with saved or wrong credentials, the login screen, the main menu, the local database. */
public class StartTest extends AppTest {

    @Test
    public void savedLoginOpensMainMenuWithItsTask() throws Exception {
        TypeActivity type = login("staff");
        // The staff account is expected to turn both add-student flags on and the permission and
        // face flags off; the hidden face rows and the refused invite tap below match these flags.
        assertTrue(BaseApplication.addUnChina && BaseApplication.addChinaNoId);
        assertFalse(BaseApplication.permission || BaseApplication.faceAdd || BaseApplication.faceSearch);
        waitFor(() -> ((TextView) type.findViewById(R.id.tv_switch)).getText().toString().equals("切换任务"));
        assertEquals("青山路小学", ((TextView) type.findViewById(R.id.tv_mission_name)).getText().toString());
        assertEquals(View.GONE, type.findViewById(R.id.face_add_container).getVisibility());
        assertEquals(View.GONE, type.findViewById(R.id.face_search_container).getVisibility());
        type.findViewById(R.id.btn_invite).performClick();
        // The toast is read straight after the click, with no wait, so the refusal is expected to
        // come without any server reply.
        assertEquals("您没有权限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startOpensLocalDatabaseWithStudentInfo() throws Exception {
        // The manager is kept across the JVM's tests, so the start is run again with none.
        Field instance = GreenDaoManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The field is static, so set ignores its null target; with the singleton cleared, the
        // next onCreate has to build the manager and open the database again.
        instance.set(null, null);
        RuntimeEnvironment.getApplication().onCreate();
        String db = RuntimeEnvironment.getApplication().getDatabasePath("student.db").getPath();
        try (Cursor tables = SQLiteDatabase.openDatabase(db, null, SQLiteDatabase.OPEN_READONLY)
                .rawQuery("SELECT name FROM sqlite_master WHERE name = ?", new String[]{StudentInfoDao.TABLENAME})) {
            // moveToFirst is true only if sqlite_master has a row with that table name, so an
            // empty cursor means the table was never created.
            assertTrue(tables.moveToFirst());
        }
    }

    @Test
    public void wrongSavedPasswordOpensLogin() throws Exception {
        // With a stored password the server refuses, the loading screen is expected to go to the
        // login screen instead of the menu.
        saveLogin("staff", "bad");
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        next(loading, LoginActivity.class);
    }

    @Test
    public void loginNeedsBothFieldsAndShowsServersRefusal() throws Exception {
        saveLogin("admin", "123456");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View button = login.findViewById(R.id.btn_login);
        // The button starts disabled and stays disabled with only the user name filled; the
        // password is what enables it.
        assertFalse(button.isEnabled());
        ((EditText) login.findViewById(R.id.username)).setText("admin");
        assertFalse(button.isEnabled());
        ((EditText) login.findViewById(R.id.password)).setText("bad");
        assertTrue(button.isEnabled());
        button.performClick();
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void loginNotRememberedKeepsNoPassword() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText("admin");
        ((EditText) login.findViewById(R.id.password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        next(login, TypeActivity.class);
        // This test stores no login beforehand, so the empty password read back shows that the
        // login screen did not save one.
        assertEquals("", PreferencesHelper.getInstance().getString(RuntimeEnvironment.getApplication(), "password"));
    }
}
