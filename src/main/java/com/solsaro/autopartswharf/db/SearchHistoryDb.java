/*
 * Stores and reads the part-search history through greenDAO. Every public method goes through
 * dao(), which uses the application's shared DaoSession when there is one. Otherwise it opens and
 * keeps its own session on the same database file. queryAll returns all rows newest first by date;
 * queryByKey returns all rows whose key equals the argument exactly, in no set order.
 */
package com.solsaro.autopartswharf.db;

import com.solsaro.autopartswharf.CarApplication;
import com.solsaro.autopartswharf.dao.DaoMaster;
import com.solsaro.autopartswharf.dao.DaoSession;
import com.solsaro.autopartswharf.dao.SearchPartEntityDao;
import com.solsaro.autopartswharf.entity.SearchPartEntity;

import java.util.List;

/**
 * 配件搜索历史 (greenDAO, "epcmall.db"), newest first.
 */
public class SearchHistoryDb {

    private static DaoSession ownSession;

    private static SearchPartEntityDao dao() {
        DaoSession session = CarApplication.getDaoSession();
        if (session == null) {
            // The application opens the database only in initPush; until then use one of our own.
            synchronized (SearchHistoryDb.class) {
                // The lock and the second null test let concurrent first callers open only one
                // private session. The application's session is read again on every call, so once
                // it exists it is used instead of the private one.
                if (ownSession == null) {
                    DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(CarApplication.getInstance(), "epcmall.db", null);
                    ownSession = new DaoMaster(helper.getWritableDatabase()).newSession();
                }
                session = ownSession;
            }
        }
        return session.getSearchPartEntityDao();
    }

    public static List<SearchPartEntity> queryAll() {
        return dao().queryBuilder()
                .orderDesc(SearchPartEntityDao.Properties.Date)
                .list();
    }

    public static List<SearchPartEntity> queryByKey(String key) {
        return dao().queryBuilder()
                .where(SearchPartEntityDao.Properties.Key.eq(key))
                .list();
    }

    public static void insert(SearchPartEntity entity) {
        dao().insert(entity);
    }

    public static void update(SearchPartEntity entity) {
        dao().update(entity);
    }

    /**
     * Removes every history row at once; no method here removes a single key.
     */
    public static void clearAll() {
        dao().deleteAll();
    }
}
