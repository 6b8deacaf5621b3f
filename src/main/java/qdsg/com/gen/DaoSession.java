/*
 * Builds the greenDAO session for the StudentInfo table. The constructor copies the shared
 * StudentInfoDao config and gives the copy an identity scope of the requested type. It then wraps
 * the copy in a StudentInfoDao and registers that DAO for StudentInfo, so the base session's
 * generic entity calls reach it.
 */
package qdsg.com.gen;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

import qdsg.com.entity.StudentInfo;

/**
 * Session over the local tables; hands out the DAOs.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig studentInfoDaoConfig;
    private final StudentInfoDao studentInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The clone keeps the identity scope set below private to this session, leaving the config
        // in the shared map unchanged.
        studentInfoDaoConfig = daoConfigMap.get(StudentInfoDao.class).clone();
        studentInfoDaoConfig.initIdentityScope(type);
        studentInfoDao = new StudentInfoDao(studentInfoDaoConfig, this);
        registerDao(StudentInfo.class, studentInfoDao);
    }

    public StudentInfoDao getStudentInfoDao() {
        return studentInfoDao;
    }
}
