/*
 * Sets up process-wide state when the app starts: onCreate stores the application context in a
 * static field, creates the GreenDaoManager singleton, records whether the screen counts as large,
 * and initializes Bugly. The public static fields are mutable globals reachable from any class,
 * and they keep their values until the process ends.
 */
package qdsg.com.base;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.tencent.bugly.Bugly;

import qdsg.com.dao.GreenDaoManager;

public class BaseApplication extends Application {

    public static final String API_KEY = "YOUR_API_KEY";

    public static final String API_SECRET = "YOUR_API_SECRET";
    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final String APP_SECRET = "YOUR_APP_SECRET";

    public static int userType;
    public static Context context;
    public static String strName = "";
    public static String strAddress = "";
    public static boolean isPad = false;
    public static boolean permission = false;
    public static boolean addChinaNoId = false;
    public static boolean addUnChina = false;
    public static boolean faceAdd = false;
    public static boolean faceSearch = false;
    public static int currentTab = 0;
    public static int currentDistance = 5;
    public static String currentTaskId;        //当前任务
    public static String currentEditId;        //当前要修改的Id

    public BaseApplication() {}

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        GreenDaoManager.getInstance();
        isPad = isPad(this);
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    public boolean isPad(Context context) {
        // Keeps only the size bits of screenLayout and compares them with SCREENLAYOUT_SIZE_LARGE,
        // so large and xlarge screens count as pads. A normal phone screen yields SIZE_NORMAL,
        // which is smaller, so the result is false.
        return (context.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

}
