package com.eldero.android.complat.database;

import android.database.SQLException;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * Access to one entity's table through its greenDAO DAO. The DAO is asked for on every call, so a
 * manager follows the session that is current at that time.
 * <p>
 * The writes answer true when done and false when the database refused them.
 *
 * @param <M> the entity
 * @param <K> its key
 */
public abstract class DBManager<M, K> {

    /**
     * The DAO of the entity, from the current session.
     */
    public abstract AbstractDao<M, K> getAbstractDao();

    public boolean insert(M m) {
        try {
            getAbstractDao().insert(m);
            return true;
        } catch (SQLException e) {
            return false;
        }
    }

    public boolean insertOrReplace(M m) {
        try {
            getAbstractDao().insertOrReplace(m);
            return true;
        } catch (SQLException e) {
            return false;
        }
    }

    public boolean insertInTx(Iterable<M> list) {
        try {
            getAbstractDao().insertInTx(list);
            return true;
        } catch (SQLException e) {
            return false;
        }
    }

    public boolean insertOrReplaceInTx(Iterable<M> list) {
        try {
            getAbstractDao().insertOrReplaceInTx(list);
            return true;
        } catch (SQLException e) {
            return false;
        }
    }

    public boolean update(M m) {
        try {
            getAbstractDao().update(m);
            return true;
        } catch (SQLException e) {
            return false;
        }
    }

    @SafeVarargs
    public final boolean updateInTx(M... m) {
        try {
            getAbstractDao().updateInTx(m);
            return true;
        } catch (SQLException e) {
            return false;
        }
    }

    public boolean updateInTx(Iterable<M> list) {
        try {
            getAbstractDao().updateInTx(list);
            return true;
        } catch (SQLException e) {
            return false;
        }
    }

    public boolean deleteAll() {
        try {
            getAbstractDao().deleteAll();
            return true;
        } catch (SQLException e) {
            return false;
        }
    }

    public List<M> loadAll() {
        return getAbstractDao().loadAll();
    }

    public QueryBuilder<M> queryBuilder() {
        return getAbstractDao().queryBuilder();
    }
}
