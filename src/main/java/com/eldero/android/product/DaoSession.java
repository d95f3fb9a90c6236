/*
 * Builds and holds one DAO for each of thirteen entity classes over a single Database, and tells
 * the base session which DAO serves which entity class. For each DAO the constructor clones the
 * config found in the supplied map, gives the clone an identity scope of the requested type,
 * builds the DAO on it, then registers the DAO under its entity class. Because the clones belong
 * to this session, two sessions built from the same map do not share cached entities, and clear()
 * empties only this session's caches. The getters hand out the DAOs built here.
 */
package com.eldero.android.product;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.eldero.android.product.appproject.tljzwfw.home.search.bean.KeyWordsBean;
import com.eldero.android.product.appproject.tljzwfw.mine.user.mvp.TljUserBean;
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

/**
 * Session of the app database: one DAO per entity that DaoMaster registers. Each DAO gets its own
 * copy of the DaoConfig, with the identity scope (entity cache) of the session type.
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Configs are kept as fields, not only passed to the DAOs, so that clear() can reach each
     * identity scope later.
     */
    private final DaoConfig keyWordsBeanDaoConfig;
    private final DaoConfig tljUserBeanDaoConfig;
    private final DaoConfig picsBeanDaoConfig;
    private final DaoConfig sCInfoBeanDaoConfig;
    private final DaoConfig userInfoBeanDaoConfig;
    private final DaoConfig resourceBeanDaoConfig;
    private final DaoConfig lightAppBeanDaoConfig;
    private final DaoConfig searchHistoryBeanDaoConfig;
    private final DaoConfig channelBeanDaoConfig;
    private final DaoConfig subscribeClassifyBeanDaoConfig;
    private final DaoConfig subscribeInfoBeanDaoConfig;
    private final DaoConfig mySubscribeBeanDaoConfig;
    private final DaoConfig infoBeanDaoConfig;

    /**
     * Each DAO is created once per session and the same instance is returned by every getter call.
     */
    private final KeyWordsBeanDao keyWordsBeanDao;
    private final TljUserBeanDao tljUserBeanDao;
    private final PicsBeanDao picsBeanDao;
    private final SCInfoBeanDao sCInfoBeanDao;
    private final UserInfoBeanDao userInfoBeanDao;
    private final ResourceBeanDao resourceBeanDao;
    private final LightAppBeanDao lightAppBeanDao;
    private final SearchHistoryBeanDao searchHistoryBeanDao;
    private final ChannelBeanDao channelBeanDao;
    private final SubscribeClassifyBeanDao subscribeClassifyBeanDao;
    private final SubscribeInfoBeanDao subscribeInfoBeanDao;
    private final MySubscribeBeanDao mySubscribeBeanDao;
    private final InfoBeanDao infoBeanDao;

    /**
     * daoConfigMap must hold an entry for every DAO class used below, keyed by DAO class; a
     * missing entry makes get return null, the clone call throws NullPointerException and no
     * session is built.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning leaves the map's config untouched, so the next session cloned from it starts
        // with its own empty scope; initIdentityScope then attaches a cache of the kind named by
        // type.
        keyWordsBeanDaoConfig = daoConfigMap.get(KeyWordsBeanDao.class).clone();
        keyWordsBeanDaoConfig.initIdentityScope(type);

        tljUserBeanDaoConfig = daoConfigMap.get(TljUserBeanDao.class).clone();
        tljUserBeanDaoConfig.initIdentityScope(type);

        picsBeanDaoConfig = daoConfigMap.get(PicsBeanDao.class).clone();
        picsBeanDaoConfig.initIdentityScope(type);

        sCInfoBeanDaoConfig = daoConfigMap.get(SCInfoBeanDao.class).clone();
        sCInfoBeanDaoConfig.initIdentityScope(type);

        userInfoBeanDaoConfig = daoConfigMap.get(UserInfoBeanDao.class).clone();
        userInfoBeanDaoConfig.initIdentityScope(type);

        resourceBeanDaoConfig = daoConfigMap.get(ResourceBeanDao.class).clone();
        resourceBeanDaoConfig.initIdentityScope(type);

        lightAppBeanDaoConfig = daoConfigMap.get(LightAppBeanDao.class).clone();
        lightAppBeanDaoConfig.initIdentityScope(type);

        searchHistoryBeanDaoConfig = daoConfigMap.get(SearchHistoryBeanDao.class).clone();
        searchHistoryBeanDaoConfig.initIdentityScope(type);

        channelBeanDaoConfig = daoConfigMap.get(ChannelBeanDao.class).clone();
        channelBeanDaoConfig.initIdentityScope(type);

        subscribeClassifyBeanDaoConfig = daoConfigMap.get(SubscribeClassifyBeanDao.class).clone();
        subscribeClassifyBeanDaoConfig.initIdentityScope(type);

        subscribeInfoBeanDaoConfig = daoConfigMap.get(SubscribeInfoBeanDao.class).clone();
        subscribeInfoBeanDaoConfig.initIdentityScope(type);

        mySubscribeBeanDaoConfig = daoConfigMap.get(MySubscribeBeanDao.class).clone();
        mySubscribeBeanDaoConfig.initIdentityScope(type);

        infoBeanDaoConfig = daoConfigMap.get(InfoBeanDao.class).clone();
        infoBeanDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its identity scope, because each DAO takes
        // its cache from the config it is given; passing this links each DAO to the session.
        keyWordsBeanDao = new KeyWordsBeanDao(keyWordsBeanDaoConfig, this);
        tljUserBeanDao = new TljUserBeanDao(tljUserBeanDaoConfig, this);
        picsBeanDao = new PicsBeanDao(picsBeanDaoConfig, this);
        sCInfoBeanDao = new SCInfoBeanDao(sCInfoBeanDaoConfig, this);
        userInfoBeanDao = new UserInfoBeanDao(userInfoBeanDaoConfig, this);
        resourceBeanDao = new ResourceBeanDao(resourceBeanDaoConfig, this);
        lightAppBeanDao = new LightAppBeanDao(lightAppBeanDaoConfig, this);
        searchHistoryBeanDao = new SearchHistoryBeanDao(searchHistoryBeanDaoConfig, this);
        channelBeanDao = new ChannelBeanDao(channelBeanDaoConfig, this);
        subscribeClassifyBeanDao = new SubscribeClassifyBeanDao(subscribeClassifyBeanDaoConfig, this);
        subscribeInfoBeanDao = new SubscribeInfoBeanDao(subscribeInfoBeanDaoConfig, this);
        mySubscribeBeanDao = new MySubscribeBeanDao(mySubscribeBeanDaoConfig, this);
        infoBeanDao = new InfoBeanDao(infoBeanDaoConfig, this);

        // Registration maps each entity class to its DAO, so session-level calls such as
        // insert(entity) or load(Class, key) find the DAO from the class; a class not registered
        // here has no DAO to find.
        registerDao(KeyWordsBean.class, keyWordsBeanDao);
        registerDao(TljUserBean.class, tljUserBeanDao);
        registerDao(PicsBean.class, picsBeanDao);
        registerDao(SCInfoBean.class, sCInfoBeanDao);
        registerDao(UserInfoBean.class, userInfoBeanDao);
        registerDao(ResourceBean.class, resourceBeanDao);
        registerDao(LightAppBean.class, lightAppBeanDao);
        registerDao(SearchHistoryBean.class, searchHistoryBeanDao);
        registerDao(ChannelBean.class, channelBeanDao);
        registerDao(SubscribeClassifyBean.class, subscribeClassifyBeanDao);
        registerDao(SubscribeInfoBean.class, subscribeInfoBeanDao);
        registerDao(MySubscribeBean.class, mySubscribeBeanDao);
        registerDao(InfoBean.class, infoBeanDao);
    }

    /** Empties the identity scope (the cached entities) of every DAO. */
    public void clear() {
        keyWordsBeanDaoConfig.clearIdentityScope();
        tljUserBeanDaoConfig.clearIdentityScope();
        picsBeanDaoConfig.clearIdentityScope();
        sCInfoBeanDaoConfig.clearIdentityScope();
        userInfoBeanDaoConfig.clearIdentityScope();
        resourceBeanDaoConfig.clearIdentityScope();
        lightAppBeanDaoConfig.clearIdentityScope();
        searchHistoryBeanDaoConfig.clearIdentityScope();
        channelBeanDaoConfig.clearIdentityScope();
        subscribeClassifyBeanDaoConfig.clearIdentityScope();
        subscribeInfoBeanDaoConfig.clearIdentityScope();
        mySubscribeBeanDaoConfig.clearIdentityScope();
        infoBeanDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the instance created in the constructor, never null.
     */
    public KeyWordsBeanDao getKeyWordsBeanDao() {
        return keyWordsBeanDao;
    }

    public TljUserBeanDao getTljUserBeanDao() {
        return tljUserBeanDao;
    }

    public PicsBeanDao getPicsBeanDao() {
        return picsBeanDao;
    }

    public SCInfoBeanDao getSCInfoBeanDao() {
        return sCInfoBeanDao;
    }

    public UserInfoBeanDao getUserInfoBeanDao() {
        return userInfoBeanDao;
    }

    public ResourceBeanDao getResourceBeanDao() {
        return resourceBeanDao;
    }

    public LightAppBeanDao getLightAppBeanDao() {
        return lightAppBeanDao;
    }

    public SearchHistoryBeanDao getSearchHistoryBeanDao() {
        return searchHistoryBeanDao;
    }

    public ChannelBeanDao getChannelBeanDao() {
        return channelBeanDao;
    }

    public SubscribeClassifyBeanDao getSubscribeClassifyBeanDao() {
        return subscribeClassifyBeanDao;
    }

    public SubscribeInfoBeanDao getSubscribeInfoBeanDao() {
        return subscribeInfoBeanDao;
    }

    public MySubscribeBeanDao getMySubscribeBeanDao() {
        return mySubscribeBeanDao;
    }

    public InfoBeanDao getInfoBeanDao() {
        return infoBeanDao;
    }

}
