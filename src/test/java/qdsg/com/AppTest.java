package qdsg.com;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import jz.joyoung.robot.util.PreferencesHelper;
import qdsg.com.ui.LoadingActivity;
import qdsg.com.ui.TypeActivity;
import screening.server.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: a fresh stub server on loopback for each test, the domain lookup pointed
 * at it, and helpers to wait for replies, follow started screens and save screenshots.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {

    protected StubServer server;

    /** Keeps a server call's reply or error. */
    static class Result<T> implements Observer<T> {
        T value;
        Throwable error;
        public void onSubscribe(Disposable d) {}
        public void onNext(T t) { value = t; }
        public void onError(Throwable e) { error = e; }
        public void onComplete() {}
        /**
         * True once either one arrives. RxJava never emits null, so a set value is a reply.
         */
        boolean done() { return value != null || error != null; }
    }

    @Before
    public void startServer() throws Exception {
        // A new server for each test keeps state from passing between tests; the system property
        // points the domain lookup at it.
        server = StubServer.start();
        System.setProperty("screening.domainHost", server.domainHost());
    }

    @After
    public void stopServer() {
        // Runs what the test left queued: ButterKnife re-enables clicks by a posted task, and one
        // dropped at a test's end would mute its clicks in every later test of the JVM.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Runs the main looper until the condition holds (replies arrive on the main thread). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Gives up after 10 s. The 20 ms sleep lets server and network threads post their replies.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more idle runs whatever the last reply posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Saves the account as LoginActivity's remember-me does, so LoadingActivity logs in by itself. */
    protected void saveLogin(String username, String password) {
        android.content.Context c = org.robolectric.RuntimeEnvironment.getApplication();
        // The domain is the stub server's base URL, so every request goes to it.
        PreferencesHelper.getInstance().set(c, "domain", server.baseUrl());
        PreferencesHelper.getInstance().set(c, "username", username);
        PreferencesHelper.getInstance().set(c, "password", password);
    }

    /**
     * Starts the app with the account saved, as after remember-me, and returns the main menu it
     * reaches, its start-up permission request taken off the started screens.
     */
    protected TypeActivity login(String username) throws Exception {
        saveLogin(username, "123456");
        TypeActivity type = next(Robolectric.buildActivity(LoadingActivity.class).setup().get(), TypeActivity.class);
        shadowOf(type).clearNextStartedActivities();
        return type;
    }

    /** Scans CODE with the scanner stand-in started by FROM and hands the result back to it. */
    protected static void scan(Activity from, String code) throws Exception {
        CaptureActivity capture = next(from, CaptureActivity.class);
        ((EditText) capture.findViewById(android.R.id.edit)).setText(code);
        capture.findViewById(android.R.id.button1).performClick();
        // Hands the scanner's result to FROM as its onActivityResult would receive it.
        shadowOf(from).receiveResult(capture.getIntent(), shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
    }

    /** Waits for the screen to start another one, and starts it as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(final Activity from, Class<T> expected) throws Exception {
        final Intent[] intent = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                intent[0] = shadowOf(from).getNextStartedActivity();
                return intent[0] != null;
            }
        });
        // The message names the screen that was actually started, so a failing assertion shows
        // which screen opened.
        assertTrue(intent[0].getComponent().getClassName(), intent[0].getComponent().getClassName().equals(expected.getName()));
        // Built from the captured intent so its extras reach the new screen.
        return Robolectric.buildActivity(expected, intent[0]).setup().get();
    }

    /** Draws the screen into target/screens/NAME.png. */
    protected static void screenshot(Activity activity, String name) throws Exception {
        // Runs pending layout before drawing.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // At least 1 by 1, since createBitmap refuses a zero size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // Does nothing when the folder already exists.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
