/*
 * Keeps one static greenDAO session over a single SQLite database and offers list, save and delete
 * operations for the Qiandao and Xizao tables. getInstance must run first, because it stores the
 * context and opens the database. Until then daoSession is null, so the list methods return null
 * and the others return without acting. Lists come back highest id first. Deleting the last Xizao
 * row also resets that table's autoincrement counter.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import apache.rio.pets.model.entity.DaoMaster;
import apache.rio.pets.model.entity.DaoSession;
import apache.rio.pets.model.entity.QiandaoModel;
import apache.rio.pets.model.entity.QiandaoModelDao;
import apache.rio.pets.model.entity.XizaoModel;
import apache.rio.pets.model.entity.XizaoModelDao;

import lib.common.app.util.AppLogger;

import org.greenrobot.greendao.AbstractDaoSession;

import java.util.List;

public class DbManager {
    /**
     * 数据库名
     */
    public static final  String DB_NAME="pet_nodtes.db";
    public static final  String STORE_SUFFIX="_store";
    public static final  String SEARCH_SUFFIX="_search";
    public static final  int PAGE_SIZE=20;
    public static DbManager instance;
    public static DaoSession daoSession;
    public static Context appContext;

    /**
     * Only stores the context in the static field and does not open the database, so constructing
     * directly leaves daoSession unset.
     */
    public DbManager(Context context) {
        appContext=context;
    }

    public static DbManager getInstance(Context context) {
        // Only the first caller's context is kept; contexts passed on later calls are ignored.
        if (instance == null) {
            instance = new DbManager(context);
            initDao();
        }
        return instance;
    }
    
    /**
     * Returns null until getInstance has been called.
     */
    public static DbManager getExistingInstance() {
        return instance;
    }

    public static void initDao() {
        openDatabase();
    }

    public static void openDatabase(){
        // greenDAO's DevOpenHelper drops and recreates all tables when the schema version rises,
        // so stored rows are lost on upgrade.
        DaoMaster.DevOpenHelper helper= new DaoMaster.DevOpenHelper(appContext,DB_NAME);
        SQLiteDatabase db= helper.getWritableDatabase();
        daoSession=new DaoMaster(db).newSession();
    }
    public List<QiandaoModel> getQiandaoList() {
        if(daoSession==null)
            return null;
        QiandaoModelDao dao= daoSession.getQiandaoModelDao();
        return dao.queryBuilder().orderDesc(QiandaoModelDao.Properties.Id).build().list();
    }

    public List<XizaoModel> getXizaoList() {
        if(daoSession==null)
            return null;
        XizaoModelDao dao=daoSession.getXizaoModelDao();
        return dao.queryBuilder().orderDesc(XizaoModelDao.Properties.Id).build().list();
    }

    public void resetXizaoSequence(){
        AbstractDaoSession session = daoSession;
        if(session==null)
            return;
        try {
            // Setting seq to 0 in sqlite_sequence makes the next autoincrement id start from 1;
            // any failure is logged and ignored.
            session.getDatabase().execSQL("update sqlite_sequence SET seq = 0 where name ='xizaoDb'");
        }
        catch (Exception ex){
            AppLogger.error(ex.toString());
        }
    }

    public void saveQiandao(QiandaoModel model){
        if(daoSession==null)
            return;
        QiandaoModelDao dao= daoSession.getQiandaoModelDao();
        // insertOrReplace overwrites a row with the same key instead of failing.
        dao.insertOrReplace(model);
    }
    public void insertXizao(XizaoModel model){
        if(daoSession==null)
            return;
        // Plain insert, unlike saveXizao, fails when the key already exists.
        daoSession.getXizaoModelDao().insert(model);
    }
    public void saveXizao(XizaoModel model){
        if(daoSession==null)
            return;
        daoSession.getXizaoModelDao().insertOrReplace(model);
    }

    public DaoSession getSession() {
        return daoSession;
    }

    public void deleteQiandao(QiandaoModel model){
        if(daoSession==null)
            return;
        daoSession.getQiandaoModelDao().delete(model);
    }
    public void deleteXizao(XizaoModel model){
        if(daoSession==null)
            return;
        daoSession.getXizaoModelDao().delete(model);
        // Re-queries the whole table only to test whether it is now empty.
        List<XizaoModel> left= daoSession.getXizaoModelDao().queryBuilder().orderDesc(XizaoModelDao.Properties.Id).build().list();
        if(left.isEmpty()){
            resetXizaoSequence();
        }
    }


}
