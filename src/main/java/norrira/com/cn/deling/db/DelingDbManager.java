/*
 * Static helpers that store, read and delete offline door-open log rows through the greenDAO
 * session held by GreenDaoManager. Reads and deletes are limited to the user id that SpConstant
 * returns at call time, so results follow whoever is signed in when the call is made.
 */
package norrira.com.cn.deling.db;

import android.content.Context;

import norrira.com.cn.deling.constant.SpConstant;
import norrira.com.cn.deling.db.bean.OpenDoorLogTable;
import norrira.com.cn.deling.utils.DelingUtil;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class DelingDbManager {

    private static final String TAG = DelingDbManager.class.getSimpleName();

    /**
     * 保存一条开门记录
     */
    public static void saveOpenDoorLog(Context context, OpenDoorLogTable logTable) {
        DelingUtil.log(TAG, "插入一条开门记录");
        OpenDoorLogTableDao logTableDao = GreenDaoManager.getInstance(context).getDaoSession().getOpenDoorLogTableDao();
        logTableDao.insert(logTable);
    }

    /**
     * 获取当前用户的所有离线开门记录
     */
    public static List<OpenDoorLogTable> getAllOpenDoorLog(Context context) {
        DelingUtil.log(TAG, "获取当前用户的所有离线开门记录");
        OpenDoorLogTableDao logTableDao = GreenDaoManager.getInstance(context).getDaoSession().getOpenDoorLogTableDao();
        // The id is read on each call rather than cached, so a user switch takes effect at once.
        String userId = SpConstant.getUserId();
        //按开门时间降序
        return logTableDao.queryBuilder().where(OpenDoorLogTableDao.Properties.Userid.eq(userId)).orderDesc(OpenDoorLogTableDao.Properties.Opentime).build().list();
    }

    /**
     * 删除当前用户的所有离线开门记录
     */
    public static void deleteAllOpenDoorLog(Context context) {
        DelingUtil.log(TAG, "删除当前用户的所有离线开门记录");
        String userId = SpConstant.getUserId();
        OpenDoorLogTableDao logTableDao = GreenDaoManager.getInstance(context).getDaoSession().getOpenDoorLogTableDao();
        QueryBuilder<OpenDoorLogTable> qb = logTableDao.queryBuilder();
        // This runs a bulk SQL delete that leaves already-loaded entities in the session's
        // identity scope.
        qb.where(OpenDoorLogTableDao.Properties.Userid.eq(userId)).buildDelete().executeDeleteWithoutDetachingEntities();
        // Clearing the session cache stops later queries from handing back rows that were just
        // deleted.
        GreenDaoManager.getInstance(context).getDaoSession().clear();
    }


}
