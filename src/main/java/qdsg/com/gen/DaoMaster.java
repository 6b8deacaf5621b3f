/*
 * Ties the schema, a single StudentInfo table at version 1, to a Database. The open helpers create
 * the table on first open, DevOpenHelper drops and recreates it on an upgrade, and each DaoMaster
 * registers the DAO config that its sessions share.
 */
package qdsg.com.gen;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the local schema: creates the tables and opens sessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this number makes an existing database run onUpgrade, and with DevOpenHelper that
     * erases the stored students.
     */
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        StudentInfoDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        StudentInfoDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Adds StudentInfoDao's config to daoConfigMap, which newSession passes to each
        // DaoSession.
        registerDaoClass(StudentInfoDao.class);
    }

    public DaoSession newSession() {
        // Session scope means that within one session, loading the same key returns the same
        // cached entity object.
        return newSession(IdentityScopeType.Session);
    }

    /** AbstractDaoMaster declares it abstract, so it stays; newSession() opens its session here. */
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false gives a plain CREATE TABLE, since the database is new when onCreate runs.
            createAllTables(db, false);
        }
    }

    /** Drops all tables on an upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Drops the tables with IF EXISTS and rebuilds them through onCreate, so every local
            // row is lost on an upgrade.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
