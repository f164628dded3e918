/*
 * Opens the deling.db database and its greenDAO session once per process: the first getInstance
 * builds both, and later calls return the same objects.
 */
package norrira.com.cn.deling.db;

import android.content.Context;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据库管理：一个库，一个会话
 */
public class GreenDaoManager {

    private static final String DB_NAME = "deling.db";
    private static final int SCHEMA_VERSION = 1;
    /**
     * volatile keeps the double-checked lock in getInstance from handing out a half-built
     * instance.
     */
    private static volatile GreenDaoManager sInstance;

    private final DaoSession daoSession;

    private GreenDaoManager(Context context) {
        Database db = new DatabaseOpenHelper(context, DB_NAME, SCHEMA_VERSION) {
            @Override
            public void onCreate(Database db) {
                // Runs only when the database file is new, creating the open-door log table.
                OpenDoorLogTableDao.createTable(db, false);
            }
        }.getWritableDb();
        Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap = new HashMap<>();
        daoConfigMap.put(OpenDoorLogTableDao.class, new DaoConfig(db, OpenDoorLogTableDao.class));
        // With the session identity scope, loading the same row twice through this session returns
        // the same object.
        daoSession = new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public static GreenDaoManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (GreenDaoManager.class) {
                if (sInstance == null) {
                    // The application context outlives any activity passed in; contexts given
                    // after the first call are ignored.
                    sInstance = new GreenDaoManager(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
