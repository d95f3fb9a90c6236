/*
 * Serves the subscription feature from two sources: local database tables, and signed GET requests
 * to the server. The tables hold categories, subscription info and the user's own subscriptions.
 * List reads are wrapped in Observables that emit one list, complete, and pass through the shared
 * scheduler transformer. The pin helpers work directly and synchronously on the user's
 * subscription table. Every request carries the same fixed site, version and client fields, plus a
 * timestamp and an MD5 signature of timestamp, key and device uuid.
 */
package com.eldero.android.product.component.subscribe;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.common.RxSchedulers;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.MySubscribeBeanDao;
import com.eldero.android.product.SubscribeClassifyBeanDao;
import com.eldero.android.product.SubscribeInfoBeanDao;
import com.eldero.android.product.component.subscribe.bean.MySubscribeBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeClassifyBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeInfoBean;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.utils.DbUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 描述：订阅model
 */
public class SubscribeModel {

    //tokenuuid 签名用的 key
    private static final String APPKEY = "YOUR_APP_KEY";

    /**
     * 从数据库中查询订阅分类
     */
    public Observable<List<SubscribeClassifyBean>> querySubClassify() {
        return Observable.create(emitter -> {
            // Emits every category in a single list, highest Orderid first.
            emitter.onNext(DbUtils.getInstance().subscribe_classify().queryBuilder().orderDesc(SubscribeClassifyBeanDao.Properties.Orderid).build().list());
            emitter.onComplete();
        }).compose(RxSchedulers.applySchedulers());
    }

    /**
     * 从数据库中查询订阅信息
     */
    public Observable<List<SubscribeInfoBean>>  querySubInfo(String classifyId) {
        return Observable.create(emitter -> {
            // Keeps only info rows whose Classid equals the given id, highest Orderid first.
            emitter.onNext(DbUtils.getInstance().subscribe_info().queryBuilder()
                    .where(SubscribeInfoBeanDao.Properties.Classid.eq(classifyId))
                    .orderDesc(SubscribeInfoBeanDao.Properties.Orderid).build().list());
            emitter.onComplete();
        }).compose(RxSchedulers.applySchedulers());
    }

    /**
     * 判断当前资源是否已经被订阅
     */
    public boolean isExist(String resourceId){
        // A resource counts as subscribed when a row in the user's subscription table has this
        // resource id.
        MySubscribeBean mySubscribeBean =  DbUtils.getInstance().mySubscribe().queryBuilder().where(MySubscribeBeanDao.Properties.Resourceid.eq(resourceId)).build().unique();
        return mySubscribeBean!=null;
    }

    /**
     * 置顶 将当前资源的topid 设为最大值+1 不置顶 topid设为0
     */
    public void updateTopid(String resourceId,boolean top){
        MySubscribeBean mySubscribeBean =  DbUtils.getInstance().mySubscribe().queryBuilder().where(MySubscribeBeanDao.Properties.Resourceid.eq(resourceId)).build().unique();
        // Pinning sets topid to one above the current maximum, so a maximum of 3 gives 4 and the
        // pinned item sorts first in queryMyList. Unpinning writes 0, the lowest value.
        int topid = getMaxTopid();
        mySubscribeBean.setResourceid(resourceId);
        if(top){
            topid++;
            mySubscribeBean.setTopid(topid);
        }else {
            mySubscribeBean.setTopid(0);
        }

        DbUtils.getInstance().mySubscribe().update(mySubscribeBean);
    }

    /**
     * 取出mySubscribe表中最大的topid
     */
    public int getMaxTopid(){
        // Sorting by topid descending and keeping one row gives the maximum; an empty table yields
        // 0.
        MySubscribeBean mySubscribeBean = DbUtils.getInstance().mySubscribe().queryBuilder().orderDesc(MySubscribeBeanDao.Properties.Topid).limit(1).build().unique();
        if(mySubscribeBean !=null){
            return mySubscribeBean.getTopid();
        }
        return 0;
    }

    /**
     * 清空本地我的订阅
     */
    public void deleteAll(){
        DbUtils.getInstance().mySubscribe().deleteAll();
    }

    /**
     * 从二个数据库中查询出我的订阅列表
     */
    public Observable<List<SubscribeInfoBean>> queryMyList() {
        return Observable.create((ObservableOnSubscribe<List<MySubscribeBean>>) emitter -> {
           // Pinned rows come first by higher topid. Rows with equal topid are ordered by oprtime,
           // oldest first.
           emitter.onNext(
                   //查询出订阅表中的所有数据 按照topid 降序 oprtime 升序
                   DbUtils.getInstance().mySubscribe().queryBuilder().orderDesc(MySubscribeBeanDao.Properties.Topid)
                           .orderAsc(MySubscribeBeanDao.Properties.Oprtime)
                           .build().list()
           );
           emitter.onComplete();
        }).map(list -> {
           List<SubscribeInfoBean> mlist = new ArrayList<>();
           // Each subscription is joined to its info row by resource id, and subscriptions with no
           // info row are dropped. The info row takes the subscription's topid so the list can
           // show pin state. For instance, rows with topid 2, 0, 0 come out as the pinned item
           // followed by the two unpinned ones in oprtime order.
           for (MySubscribeBean mySubscribeBean : list) {
               //遍历取出数据库中信息表中的vo数据(resourceid相同)
               SubscribeInfoBean infoBean = DbUtils.getInstance().subscribe_info().queryBuilder().where(SubscribeInfoBeanDao.Properties.Resourceid.eq(mySubscribeBean.getResourceid())).build().unique();
               if(infoBean!=null) {
                   //设置vo的topid 用于界面根据topid 判断是否订阅
                   infoBean.setTopid(mySubscribeBean.getTopid());
                   //手表表中vo对象加入list
                   mlist.add(infoBean);
               }
           }
           return mlist;
        }).observeOn(Schedulers.io()).compose(RxSchedulers.applySchedulers());
    }
    /**
     * 网络请求订阅分类
     */
    public GetRequest requestSubClassify() {
        // The flag stored under subclassify, or -1 when none is stored, is sent as the flag
        // parameter.
        String subClassifyFlag = SPUtils.init().getString("subclassify", "-1");
        Date date = new Date();
        String uuid = BaseConfig.getUUID();
        return HttpUtils.get("interfaces/bookcatesdimension.do")
                .addParam("siteid", "1")
                .addParam("version", "1.0.0")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", date.getTime() + "")
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(date.getTime() + APPKEY + uuid))
                .addParam("flag", subClassifyFlag);
    }
    /**
     * 网络请求订阅内容
     */
    public GetRequest requestBookcates() {
        // Same as requestSubClassify but reads the bookcates flag, again with -1 as the default.
        String bookcatesFlag = SPUtils.init().getString("bookcates", "-1");
        Date date = new Date();
        String uuid = BaseConfig.getUUID();
        return HttpUtils.get("interfaces/bookcateslist.do")
                .addParam("siteid", "1")
                .addParam("version", "1.0.0")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", date.getTime() + "")
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(date.getTime() + APPKEY + uuid))
                .addParam("flag", bookcatesFlag);
    }

    /**
     * 网络请求用户订阅内容
     */
    public GetRequest requestMyCateslist(String loginid) {
        // Uses no stored flag; the login id is sent so the server can return that user's
        // subscriptions.
        Date date = new Date();
        String uuid = BaseConfig.getUUID();
        return HttpUtils.get("interfaces/mybookcateslist.do")
                .addParam("siteid", "1")
                .addParam("version", "1.0.0")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", date.getTime() + "")
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(date.getTime() + APPKEY + uuid))
                .addParam("loginid", loginid);
    }

    /**
     * 服务器增减订阅内容
     */
    public GetRequest requestAddcCates(String resourceid,String loginid,String type){
        // Resource id, login id and type are sent as given, with no checks here.
        Date date = new Date();
        String uuid = BaseConfig.getUUID();
        return HttpUtils.get("interfaces/mybookcates.do")
                .addParam("siteid", "1")
                .addParam("version", "1.0.0")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", date.getTime() + "")
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(date.getTime() + APPKEY + uuid))
                .addParam("loginid", loginid)
                .addParam("resourceid", resourceid)
                .addParam("type", type);
    }


}
