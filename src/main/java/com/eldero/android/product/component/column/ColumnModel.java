/*
 * Builds the signed GET requests for the channel and column endpoints, and wraps the local
 * ResourceBean table queries and updates that the column presenter uses. Each request carries the
 * device UUID, the current time in milliseconds as uniquecode, and an MD5 token over that same
 * time, a constant string and the UUID. The query methods run their DAO query inside
 * Observable.create, so nothing is read until a subscriber arrives. The list is then routed
 * through RxSchedulers.applySchedulers. The update methods write on a new plain thread and return
 * at once, with no callback.
 */
package com.eldero.android.product.component.column;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.common.RxSchedulers;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.utils.DbUtils;

import io.reactivex.Observable;

import java.util.Date;
import java.util.List;

/**
 * @desc 栏目的接口和数据库操作
 */
public class ColumnModel {

    /**
     * 请求频道的网络接口
     */
    public GetRequest requestChancates() {
        // The clock is read once so that uniquecode and the time inside the token match; for
        // example at 123456 ms, uniquecode is "123456" and the token hashes "123456" followed by
        // the constant and the uuid.
        Date currentTime = new Date();
        String uuid = BaseConfig.getUUID();
        // The builder is returned unsent; the presenter adds channelid and flag and then calls
        // execute on it.
        return HttpUtils.get("interfaces/chancates.do")
                .addParam("siteid", "1")
                .addParam("version","1.0.0")
                .addParam("clienttype","3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", "" + currentTime.getTime())
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(currentTime.getTime() + "YOUR_TOKEN_SALT" + uuid));
    }

    /**
     * 请求栏目的网络接口
     */
    public GetRequest requestCates(String cateid, String idflag) {
        Date currentTime = new Date();
        String uuid = BaseConfig.getUUID();
        // Signed the same way as requestChancates; idflag goes out as flag, and the presenter
        // passes the value it last stored under cates_<id>, or "-1" when none is stored.
        return HttpUtils.get("interfaces/cates.do")
                .addParam("siteid", "1")
                .addParam("version","1.0.0")
                .addParam("clienttype","3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", "" + currentTime.getTime())
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(currentTime.getTime() + "YOUR_TOKEN_SALT" + uuid))
                .addParam("cateid",cateid)
                .addParam("flag",idflag)
                .addParam("type","1");
    }

    /**
     * 获取所有频道栏目
     *
     * @param channelId 频道id
     */
    public Observable<List<ResourceBean>> queryChancates(String channelId,String isShow) {
        Observable<List<ResourceBean>> observable = Observable.create(emitter -> {
            List<ResourceBean> resourceBeans;
            // When isShow is empty, every row of the channel is returned; otherwise only rows
            // whose IsShow equals it, such as "1" or "0". Both branches sort by Orderid ascending.
            if(StringUtils.isEmpty(isShow)){
                resourceBeans = DbUtils.getInstance().resource()
                        .queryBuilder()
                        .where(ResourceBeanDao.Properties.Channelid.eq(channelId))
                        .orderAsc(ResourceBeanDao.Properties.Orderid).build().list();
            }
            else {
               resourceBeans= DbUtils.getInstance().resource().queryBuilder()
                        .where(ResourceBeanDao.Properties.Channelid.eq(channelId)
                                ,ResourceBeanDao.Properties.IsShow.eq(isShow)).orderAsc(ResourceBeanDao.Properties.Orderid).build().list();
            }
            // Emits the list exactly once, possibly empty, then completes; the presenter drops
            // empty lists before they reach the view.
            emitter.onNext(resourceBeans);
            emitter.onComplete();
        });
        return observable.compose(RxSchedulers.applySchedulers());
    }

    /**
     * 获取所有频道栏目(按降序查询)
     * 数据库，按orderid降序排列
     *
     * @param channelId 频道id
     */
    public Observable<List<ResourceBean>> backChancates(String channelId,String isShow) {
        // Same filter rule as queryChancates, but rows come back in descending Orderid.
        Observable<List<ResourceBean>> observable = Observable.create(emitter -> {
            List<ResourceBean> resourceBeans;
            if(StringUtils.isEmpty(isShow)){
                resourceBeans = DbUtils.getInstance().resource()
                        .queryBuilder()
                        .where(ResourceBeanDao.Properties.Channelid.eq(channelId))
                        .orderDesc(ResourceBeanDao.Properties.Orderid).build().list();
            }
            else {
                resourceBeans= DbUtils.getInstance().resource().queryBuilder()
                        .where(ResourceBeanDao.Properties.Channelid.eq(channelId)
                                ,ResourceBeanDao.Properties.IsShow.eq(isShow)).orderDesc(ResourceBeanDao.Properties.Orderid).build().list();
            }
            emitter.onNext(resourceBeans);
            emitter.onComplete();
        });

        return observable.compose(RxSchedulers.applySchedulers());
    }

    /****
     * 获取栏目信息
     * @param cateId cateID
     * @param parId 同cateid
     */
    public Observable<List<ResourceBean>> queryCates(String cateId,String parId){
        Observable<List<ResourceBean>> observable = Observable.create(emitter -> {
            List<ResourceBean> resourceBeans;
            // Both conditions must hold, so a row needs Cateid equal to cateId and Parid equal to
            // parId; the presenter passes the same id for both.
            resourceBeans = DbUtils.getInstance().resource().queryBuilder()
                    .where(ResourceBeanDao.Properties.Cateid.eq(cateId),ResourceBeanDao.Properties.Parid.eq(parId))
                    .orderAsc(ResourceBeanDao.Properties.Orderid).build().list();

            emitter.onNext(resourceBeans);
            emitter.onComplete();
        });

        return observable.compose(RxSchedulers.applySchedulers());
    }

    /***
     * 更新数据库
     * @param resourceBean
     */
    public void updateIsShow(ResourceBean resourceBean,String isShow){
        new Thread(()->{
            // The bean is written as it stands, matched by its primary key, so its fields must
            // already hold the new values; the caller gets no signal when the write ends.
            DbUtils.getInstance().resource().updateInTx(resourceBean);
        }).start();
    }

    /**
     * 更新数据库
     * @param resourceBean
     */
    public void updateOrderId(List<ResourceBean> resourceBean,String isShow){
        new Thread(()->{
            // Renumbers orderid from list position (index 0 gets 0, index 1 gets 1), so the order
            // of the passed list becomes the order that queryChancates sorts by. The caller's
            // beans are changed in place.
            for (int i = 0; i < resourceBean.size(); i++) {
                resourceBean.get(i).setOrderid(i);
            }
            // All beans are written in one transaction, each matched by its id.
            DbUtils.getInstance().resource().updateInTx(resourceBean);
        }).start();
    }


}
