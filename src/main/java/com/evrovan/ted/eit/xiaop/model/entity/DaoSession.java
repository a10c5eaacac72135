/*
 * Builds a greenDAO session that exposes a single DAO, for PhoneConfig, over the given database.
 * The constructor clones that DAO's config from the shared map and sets its identity scope to the
 * requested type. It then registers the DAO, so the session's generic insert, update and load
 * calls for PhoneConfig objects are routed to it; clear empties only that scope.
 */
package com.evrovan.ted.eit.xiaop.model.entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig phoneConfigDaoConfig;

    private final PhoneConfigDao phoneConfigDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps the identity cache on this session's own config rather than on the map's
        // shared one.
        phoneConfigDaoConfig = daoConfigMap.get(PhoneConfigDao.class).clone();
        phoneConfigDaoConfig.initIdentityScope(type);

        phoneConfigDao = new PhoneConfigDao(phoneConfigDaoConfig, this);

        registerDao(PhoneConfig.class, phoneConfigDao);
    }
    
    public void clear() {
        phoneConfigDaoConfig.clearIdentityScope();
    }

    public PhoneConfigDao getPhoneConfigDao() {
        return phoneConfigDao;
    }

}
