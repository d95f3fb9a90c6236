/*
 * Holds this module's greenDAO database in a process-wide singleton. It hands out DBManager
 * wrappers, one per entity type, over the DAOs of a single shared DaoSession. init opens or
 * creates the database file and a session, and close clears the session and then closes the
 * helper. Each wrapper is built lazily on first request and cached in a static field, so later
 * calls return the same object.
 */
package com.eldero.android.product.appproject.tljzwfw.mine.user.mvp;

import android.content.Context;

import com.eldero.android.complat.database.DBManager;
import com.eldero.android.product.DaoMaster;
import com.eldero.android.product.DaoSession;
import com.eldero.android.product.appproject.tljzwfw.home.search.bean.KeyWordsBean;
import com.eldero.android.product.component.channel.ChannelBean;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.favorite.SCInfoBean;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.search.SearchHistoryBean;
import com.eldero.android.product.component.splash.PicsBean;
import com.eldero.android.product.component.subscribe.bean.MySubscribeBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeClassifyBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeInfoBean;
import com.eldero.android.product.component.user.UserInfoBean;

import org.greenrobot.greendao.AbstractDao;

public class TljDbUtils {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private volatile static TljDbUtils singleton = null;
    /**
     * Kept so that closeHelper can close the underlying database connection.
     */
    private DaoMaster.DevOpenHelper mHelper;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    /**
     * The file opened by init(Context); init(Context, String) opens a file with the given name
     * instead.
     */
    private static final String DB_NAME = "jmportal_tlj.db";

    private TljDbUtils() {
    }

    /**
     * The outer null check skips locking once the instance exists. The inner check, under the
     * class lock, stops two threads that both saw null from creating two instances.
     */
    public static TljDbUtils getInstance() {
        if (singleton == null) {
            synchronized (TljDbUtils.class) {
                if (singleton == null) {
                    singleton = new TljDbUtils();
                }
            }
        }
        return singleton;
    }

    public void init(Context context) {
        // DevOpenHelper is greenDAO's development helper, which drops and recreates all tables
        // when the schema version rises, so stored rows do not survive a schema upgrade.
        mHelper = new DaoMaster.DevOpenHelper(context, DB_NAME, null);
        // getWritableDatabase opens or creates the file on the calling thread, and both the
        // DaoMaster and the session are built on that connection.
        mDaoMaster = new DaoMaster(mHelper.getWritableDatabase());
        mDaoSession = mDaoMaster.newSession();
    }

    /**
     * Same as init(Context) but with a file name chosen by the caller; the wrappers then work on a
     * session over that file.
     */
    public void init(Context context, String name) {
        mHelper = new DaoMaster.DevOpenHelper(context, name, null);
        mDaoMaster = new DaoMaster(mHelper.getWritableDatabase());
        mDaoSession = mDaoMaster.newSession();
    }

    /**
     * Null until init runs; close does not reset it.
     */
    public DaoMaster getDaoMaster() {
        return mDaoMaster;
    }

    /**
     * Null before init, and again after close or closeDaoSession.
     */
    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public void close() {
        // The session is cleared first and the helper's database is closed second; both fields end
        // up null, so init must run again before any wrapper is used.
        closeDaoSession();
        closeHelper();
    }

    public void closeDaoSession() {
        if (null != mDaoSession) {
            // clear() empties the session's identity-scope caches, so entities loaded earlier are
            // no longer served from them.
            mDaoSession.clear();
            mDaoSession = null;
        }
    }

    public void closeHelper() {
        // The null check and the reset let closeHelper be called more than once without closing
        // the helper twice.
        if (null != mHelper) {
            mHelper.close();
            mHelper = null;
        }
    }

    /**
     * Static, so the cached wrapper is shared across the process; together with the singleton,
     * there is one wrapper per entity type.
     */
    private static DBManager<PicsBean, Long> splashPics;
    public DBManager<PicsBean, Long> splash() {
        // On the first call the wrapper is built, and later calls return it. Every accessor below
        // repeats this pattern and differs only in entity, key type and DAO getter.
        if (splashPics == null) {
            splashPics = new DBManager<PicsBean, Long>() {
                @Override
                public AbstractDao<PicsBean, Long> getAbstractDao() {
                    // mDaoSession is read when the wrapper is used, not when it is created. A
                    // wrapper made before a re-init therefore uses the new session, and it needs
                    // init to have run at the time of use.
                    return mDaoSession.getPicsBeanDao();
                }
            };
        }
        return splashPics;
    }


    /**
     * Channels are keyed by String rather than Long.
     */
    private static DBManager<ChannelBean, String> channels;
    public DBManager<ChannelBean, String> channels() {
        if (channels == null) {
            channels = new DBManager<ChannelBean, String>() {
                @Override
                public AbstractDao<ChannelBean, String> getAbstractDao() {
                    return mDaoSession.getChannelBeanDao();
                }
            };
        }
        return channels;
    }


    private static DBManager<ResourceBean, Long> resource;
    public DBManager<ResourceBean, Long> resource() {
        if (resource == null) {
            resource = new DBManager<ResourceBean, Long>() {
                @Override
                public AbstractDao<ResourceBean, Long> getAbstractDao() {
                    return mDaoSession.getResourceBeanDao();
                }
            };
        }
        return resource;
    }

    private static DBManager<InfoBean, Long> info;
    public DBManager<InfoBean, Long> info() {
        if (info == null) {
            info = new DBManager<InfoBean, Long>() {
                @Override
                public AbstractDao<InfoBean, Long> getAbstractDao() {
                    return mDaoSession.getInfoBeanDao();
                }
            };
        }
        return info;
    }


    private static DBManager<LightAppBean, Long> app;
    public DBManager<LightAppBean, Long> app() {
        if (app == null) {
            app = new DBManager<LightAppBean, Long>() {
                @Override
                public AbstractDao<LightAppBean, Long> getAbstractDao() {
                    return mDaoSession.getLightAppBeanDao();
                }
            };
        }
        return app;
    }

    private static DBManager<SCInfoBean, Long> scinfo;
    public DBManager<SCInfoBean, Long> scinfo() {
        if (scinfo == null) {
            scinfo = new DBManager<SCInfoBean, Long>() {
                @Override
                public AbstractDao<SCInfoBean, Long> getAbstractDao() {
                    return mDaoSession.getSCInfoBeanDao();
                }
            };
        }
        return scinfo;
    }

    /**
     * UserInfoBean rows are keyed by String; this wrapper is separate from tljUser, which serves
     * TljUserBean rows keyed by Long.
     */
    private static DBManager<UserInfoBean, String> user;
    public DBManager<UserInfoBean, String> user() {
        if (user == null) {
            user = new DBManager<UserInfoBean, String>() {
                @Override
                public AbstractDao<UserInfoBean, String> getAbstractDao() {
                    return mDaoSession.getUserInfoBeanDao();
                }
            };
        }
        return user;
    }

    private static DBManager<MySubscribeBean, String> mySubscribe;
    public DBManager<MySubscribeBean, String> mySubscribe() {
        if (mySubscribe == null) {
            mySubscribe = new DBManager<MySubscribeBean, String>() {
                @Override
                public AbstractDao<MySubscribeBean, String> getAbstractDao() {
                    return mDaoSession.getMySubscribeBeanDao();
                }
            };
        }
        return mySubscribe;
    }

    private static DBManager<SubscribeInfoBean, String> subscribe_info;
    public DBManager<SubscribeInfoBean, String> subscribe_info() {
        if (subscribe_info == null) {
            subscribe_info = new DBManager<SubscribeInfoBean, String>() {
                @Override
                public AbstractDao<SubscribeInfoBean, String> getAbstractDao() {
                    return mDaoSession.getSubscribeInfoBeanDao();
                }
            };
        }
        return subscribe_info;
    }


    private static DBManager<SubscribeClassifyBean, String> subscribe_classify;
    public DBManager<SubscribeClassifyBean, String> subscribe_classify() {
        if (subscribe_classify == null) {
            subscribe_classify = new DBManager<SubscribeClassifyBean, String>() {
                @Override
                public AbstractDao<SubscribeClassifyBean, String> getAbstractDao() {
                    return mDaoSession.getSubscribeClassifyBeanDao();
                }
            };
        }
        return subscribe_classify;
    }

    private static DBManager<SearchHistoryBean, Long> searchHistory;
    public DBManager<SearchHistoryBean, Long> searchHistory() {
        if (searchHistory == null) {
            searchHistory = new DBManager<SearchHistoryBean, Long>() {
                @Override
                public AbstractDao<SearchHistoryBean, Long> getAbstractDao() {
                    return mDaoSession.getSearchHistoryBeanDao();
                }
            };
        }
        return searchHistory;
    }


    /**
     * Wraps the TljUserBean DAO, keyed by Long.
     */
    private static DBManager<TljUserBean, Long> tljUser;
    public DBManager<TljUserBean, Long> tljUser() {
        if (tljUser == null) {
            tljUser = new DBManager<TljUserBean, Long>() {
                @Override
                public AbstractDao<TljUserBean, Long> getAbstractDao() {
                    return mDaoSession.getTljUserBeanDao();
                }
            };
        }
        return tljUser;
    }

    /**
     * Wraps the KeyWordsBean DAO, keyed by Long.
     */
    private static DBManager<KeyWordsBean, Long> banshiFuwuHistory;
    public DBManager<KeyWordsBean, Long> banshiFuwuHistory() {
        if (banshiFuwuHistory == null) {
            banshiFuwuHistory = new DBManager<KeyWordsBean, Long>() {
                @Override
                public AbstractDao<KeyWordsBean, Long> getAbstractDao() {
                    return mDaoSession.getKeyWordsBeanDao();
                }
            };
        }
        return banshiFuwuHistory;
    }


}
