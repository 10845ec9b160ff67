/*
 * Builds, for one session, a DAO of each of the six entity types and exposes them through getters.
 * The constructor takes the config map a DaoMaster built, copies each config, gives the copy an
 * identity scope of the requested type, and registers the DAO under its entity class. Sessions
 * share the database, while each cloned config carries its own scope, so one session's cached
 * entities are not seen through another. The DAOs are built once here and stay the same objects
 * for the session's life.
 */
package com.dorbevo.camera.smart.db.entity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The DAOs of one session, in the form greenDAO generates.
 */
public class DaoSession extends AbstractDaoSession {

    private final DeviceEntityDao deviceEntityDao;
    private final ServerNodeEntityDao serverNodeEntityDao;
    private final VelravikDevReportEntityDao velravikDevReportEntityDao;
    private final UserInfoEntityDao userInfoEntityDao;
    private final CountryCodeEntityDao countryCodeEntityDao;
    private final DeviceGuideEntityDao deviceGuideEntityDao;

    /**
     * Each of the six DAO classes must be a key in daoConfigMap, as DaoMaster's constructor puts
     * it; a missing one makes get return null and the clone call throw.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps initIdentityScope from changing the master's shared config, which later
        // sessions copy again.
        DaoConfig deviceEntityDaoConfig = daoConfigMap.get(DeviceEntityDao.class).clone();
        // With IdentityScopeType.None no cache is kept and each load builds a fresh object; with
        // Session, repeated loads of one key share an instance.
        deviceEntityDaoConfig.initIdentityScope(type);
        deviceEntityDao = new DeviceEntityDao(deviceEntityDaoConfig, this);
        // Maps the entity class to its DAO, so generic session calls such as insert(entity) find
        // this DAO by the entity's class.
        registerDao(DeviceEntity.class, deviceEntityDao);

        DaoConfig serverNodeEntityDaoConfig = daoConfigMap.get(ServerNodeEntityDao.class).clone();
        serverNodeEntityDaoConfig.initIdentityScope(type);
        serverNodeEntityDao = new ServerNodeEntityDao(serverNodeEntityDaoConfig, this);
        registerDao(ServerNodeEntity.class, serverNodeEntityDao);

        DaoConfig velravikDevReportEntityDaoConfig = daoConfigMap.get(VelravikDevReportEntityDao.class).clone();
        velravikDevReportEntityDaoConfig.initIdentityScope(type);
        velravikDevReportEntityDao = new VelravikDevReportEntityDao(velravikDevReportEntityDaoConfig, this);
        registerDao(VelravikDevReportEntity.class, velravikDevReportEntityDao);

        DaoConfig userInfoEntityDaoConfig = daoConfigMap.get(UserInfoEntityDao.class).clone();
        userInfoEntityDaoConfig.initIdentityScope(type);
        userInfoEntityDao = new UserInfoEntityDao(userInfoEntityDaoConfig, this);
        registerDao(UserInfoEntity.class, userInfoEntityDao);

        DaoConfig countryCodeEntityDaoConfig = daoConfigMap.get(CountryCodeEntityDao.class).clone();
        countryCodeEntityDaoConfig.initIdentityScope(type);
        countryCodeEntityDao = new CountryCodeEntityDao(countryCodeEntityDaoConfig, this);
        registerDao(CountryCodeEntity.class, countryCodeEntityDao);

        DaoConfig deviceGuideEntityDaoConfig = daoConfigMap.get(DeviceGuideEntityDao.class).clone();
        deviceGuideEntityDaoConfig.initIdentityScope(type);
        deviceGuideEntityDao = new DeviceGuideEntityDao(deviceGuideEntityDaoConfig, this);
        registerDao(DeviceGuideEntity.class, deviceGuideEntityDao);
    }

    /**
     * Returns the DAO built in the constructor, the same object on every call for this session.
     */
    public DeviceEntityDao getDeviceEntityDao() {
        return deviceEntityDao;
    }

    public ServerNodeEntityDao getServerNodeEntityDao() {
        return serverNodeEntityDao;
    }

    public VelravikDevReportEntityDao getVelravikDevReportEntityDao() {
        return velravikDevReportEntityDao;
    }

    public UserInfoEntityDao getUserInfoEntityDao() {
        return userInfoEntityDao;
    }

    public CountryCodeEntityDao getCountryCodeEntityDao() {
        return countryCodeEntityDao;
    }

    public DeviceGuideEntityDao getDeviceGuideEntityDao() {
        return deviceGuideEntityDao;
    }
}
