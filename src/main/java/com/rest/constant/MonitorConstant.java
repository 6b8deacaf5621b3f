/*
 * Collects the request names for a separate monitoring server and the integer codes exchanged with
 * it. HOST ends with a slash, and BASE_URL has no leading slash but a trailing one, so joining
 * HOST, BASE_URL and a method name gives single-slash separators. The nested @IntDef annotations
 * only let Android lint flag ints outside each listed set. At runtime the values are plain ints.
 */
package com.rest.constant;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MonitorConstant {

    public static final String HOST = "http://203.0.113.10:8089/";
    public static final String BASE_URL = "appTest/in/";


    public static final String METHOD_CHECK_UPDATE = "general!version";
    public static final String METHOD_BIND_PHONE_CID = "general!bindingGetuiUser";
    public static final String METHOD_GET_SETTINGS = "general!getAlarmState";//获取布放时状态
    public static final String METHOD_SET_SETTINGS = "general!setalarm";//设置开关状态
    public static final String METHOD_SEARCH_USER = "general!getByPhone";//查找用户
    public static final String METHOD_FRIEND = "general!savaOrUpdatafriends";//添加/删除亲友


    public static final String METHOD_UPLOAD_INFO = "general!uploadInfo";//修改alias
    public static final String METHOD_FINDALL_FRIEND = "general!findAll";//获取用户全部亲友


    public static final String METHOD_GET_ALBUM_IMG_LIST = "img!list";//获取相册布防图片/报警
    public static final String METHOD_DELETE_IMG_LIST = "general!deleteimgs";//删除相册报警/布放回传的图片
    public static final String METHOD_SET_MONITOR_TIME_SECTION = "general!getuiUserTime";
    public static final String METHOD_GET_GUARDING_MODE = "general!guardingMode";//通知机器人 切换到布防状态


    public static final String METHOD_PUSH_MSG = "general!push";//通知机器人


    /**
     * SOURCE retention drops this annotation after compilation, so nothing can check it by
     * reflection. Annotated parameters still accept any int at runtime.
     */
    @IntDef({WHICH_SWITCH.SMOKE_ALARM, WHICH_SWITCH.IS_USE_NETWORK})
    @Retention(RetentionPolicy.SOURCE)
    public @interface WHICH_SWITCH {
        int SMOKE_ALARM = 1;
        int IS_USE_NETWORK = 2;
    }

    @IntDef({SWITCH_STATE.ON, SWITCH_STATE.OFF})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SWITCH_STATE {
        int ON = 1;
        int OFF = 0;
    }

    @IntDef({FRIEND_ACTION.DELETE, FRIEND_ACTION.ADD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface FRIEND_ACTION {
        int DELETE = 0;
        int ADD = 1;
    }


    @IntDef({PUSH_TYPE.TEXT, PUSH_TYPE.MONITOR, PUSH_TYPE.ALBUM})
    public @interface PUSH_TYPE {
        int TEXT = 2000;
        int MONITOR = 1000;
        int ALBUM = 3000;

    }

    @IntDef({PUSH_FROM.PHONE, PUSH_FROM.ROBOT})
    public @interface PUSH_FROM {
        int PHONE = 1;
        int ROBOT = 2;
    }

    /**
     * Lint accepts only 1 and 3 here, so it flags 2 if that value is passed where ALBUM_TYPE is
     * expected.
     */
    @IntDef({ALBUM_TYPE.ALARM, ALBUM_TYPE.ALBUM})
    public @interface ALBUM_TYPE {
        int ALARM = 1;
        int ALBUM = 3;
    }

    @IntDef({IS_SAVE_TO_ALBUM.SAVE, IS_SAVE_TO_ALBUM.NOT_SAVE})
    public @interface IS_SAVE_TO_ALBUM {
        int SAVE = 1;
        int NOT_SAVE = 0;
    }


}
