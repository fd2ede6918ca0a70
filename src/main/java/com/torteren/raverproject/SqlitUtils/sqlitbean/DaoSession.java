/*
 * Holds the one DAO that a session uses, built from a copy of the master's config so that each
 * session gets its own identity scope of the given type.
 */
package com.torteren.raverproject.SqlitUtils.sqlitbean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/** Session of the DAOs: one instance of each, sharing an identity scope. */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig userDataBeanDaoConfig;
    private final UserDataBeanDao userDataBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);
        // The clone keeps this session's cache off the shared config in DaoMaster's map.
        userDataBeanDaoConfig = daoConfigMap.get(UserDataBeanDao.class).clone();
        userDataBeanDaoConfig.initIdentityScope(type);
        userDataBeanDao = new UserDataBeanDao(userDataBeanDaoConfig, this);
        registerDao(UserDataBean.class, userDataBeanDao);
    }

    public void clear() {
        // Empties the cache, so the next load reads rows from the database again instead of
        // returning objects already held.
        userDataBeanDaoConfig.clearIdentityScope();
    }

    public UserDataBeanDao getUserDataBeanDao() {
        return userDataBeanDao;
    }
}
