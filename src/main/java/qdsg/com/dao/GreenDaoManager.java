/*
 * Opens student.db lazily on the first getInstance() call and keeps that single session for the
 * rest of the process.
 */
package qdsg.com.dao;

import qdsg.com.base.BaseApplication;
import qdsg.com.gen.DaoMaster;
import qdsg.com.gen.DaoSession;

/**
 * Opens the local database once and hands out its session.
 */
public class GreenDaoManager {

    private static GreenDaoManager instance;
    private final DaoSession daoSession;

    private GreenDaoManager() {
        // BaseApplication.context must already be set. Opening a writable database is also what
        // creates or upgrades the schema through DevOpenHelper.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(BaseApplication.context, "student.db");
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    /**
     * synchronized, so two threads asking at once still open the database only once.
     */
    public static synchronized GreenDaoManager getInstance() {
        if (instance == null) {
            instance = new GreenDaoManager();
        }
        return instance;
    }
}
