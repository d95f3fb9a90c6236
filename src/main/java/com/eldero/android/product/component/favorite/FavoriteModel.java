/*
 * Handles the user's favourites in two places. Locally, it reads, adds and removes SCInfoBean rows
 * marked "f" through the DAO session that DbUtils shares. Remotely, it builds requests for
 * collecting, cancelling, listing and checking items and service tasks. The local read, insert and
 * delete run inside RxJava observables composed with the shared schedulers, while isCollection
 * queries on the calling thread. Server requests are only built here and the caller sends them.
 * parserApps turns one JSON app entry into a LightAppBean marked as a favourite.
 */
package com.eldero.android.product.component.favorite;

import android.annotation.SuppressLint;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.common.RxSchedulers;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.SCInfoBeanDao;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.utils.DbUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class FavoriteModel {

    public Observable<List<SCInfoBean>> queryInfoList() {

        // The query runs only when the observable is subscribed, on the thread applySchedulers
        // chooses. It emits the whole matching list once, empty if nothing matches, then
        // completes.
        return Observable.create((ObservableEmitter<List<SCInfoBean>> emitter) -> {
            List<SCInfoBean> favoritelist = DbUtils.getInstance().scinfo()
                    .queryBuilder()
                    .where(SCInfoBeanDao.Properties.Mark.eq("f"))//档案我的收藏标识
                    .build().list();

            emitter.onNext(favoritelist);
            emitter.onComplete();
        }).compose(RxSchedulers.applySchedulers());

    }

    @SuppressLint("CheckResult")
    public void insertCollection(InfoBean bean) {

        // This changes the caller's own bean: the save time, as epoch milliseconds in text, and
        // the "f" mark are written onto it before it is copied, so the caller sees both
        // afterwards.
        bean.setCollectionTime(String.valueOf(System.currentTimeMillis()));
        bean.setMark("f");//档案我的收藏标识
        // getSCBean copies the 32 stored fields; the copy's read, collection and video flags stay
        // false.
        SCInfoBean scBean = SCInfoBean.getSCBean(bean);
        scBean.setId(null);// the favourites table numbers its own rows; the list's row id may be taken there

        // Subscribed with no observer, so the caller learns neither when the insert finishes nor
        // whether it succeeded.
        Observable.create(emitter -> {
            DbUtils.getInstance().scinfo().insert(scBean);
        })
                .compose(RxSchedulers.applySchedulers())
                .subscribe();

    }


    public void deleteCollection(String infoid) {

        Observable.create(emitter -> {
            // Removes every row with this info id whose mark is "f", so rows with the same id
            // under other marks stay. The delete call chosen does not detach already-loaded
            // entities from the session.
            DbUtils.getInstance().scinfo().queryBuilder()
                    .where(SCInfoBeanDao.Properties.InfoId.eq(infoid),
                            SCInfoBeanDao.Properties.Mark.eq("f"))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();

        }).compose(RxSchedulers.applySchedulers())
                .subscribe();

    }

    public boolean isCollection(String infoId) {

        // Runs synchronously on the caller's thread, unlike the other database methods here.
        // unique() gives null when no row matches, which yields false.
        SCInfoBean scInfoBean = DbUtils.getInstance().scinfo().queryBuilder()
                .where(SCInfoBeanDao.Properties.InfoId.eq(infoId),
                        SCInfoBeanDao.Properties.Mark.eq("f"))//档案我的收藏标识
                .build().unique();
        return scInfoBean != null;

    }


//###########收藏接口####################
    public GetRequest requestCollect(String userid, String username, String collectid, String infoname, String type) {
        // As in the comment requests, one Date feeds both uniquecode and the MD5 token so they
        // share a millisecond. Both siteid and siteId are sent, as two distinct parameter names.
        Date date = new Date();
        String uuid = BaseConfig.getUUID();
        return HttpUtils.get("interfaces/collect.do")
                .addParam("siteid", "1")
                .addParam("version", "1.0.0")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", date.getTime() + "")
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(date.getTime() + "YOUR_TOKEN_SALT" + uuid))
                .addParam("siteId", "1")
                .addParam("userId", userid)
                .addParam("userName", username)
                .addParam("type", type)
                .addParam("collectId", collectid)
                .addParam("infoName", infoname);
    }

    public GetRequest requestCancelCollect(String userid, String collectid, String type) {
        Date date = new Date();
        String uuid = BaseConfig.getUUID();
        return HttpUtils.get("interfaces/cancelCollect.do")
                .addParam("siteid", "1")
                .addParam("version", "1.0.0")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", date.getTime() + "")
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(date.getTime() + "YOUR_TOKEN_SALT" + uuid))
                .addParam("siteId", "1")
                .addParam("userId", userid)
                .addParam("collectId", collectid)
                .addParam("type", type);
    }

    /**
     * Lists the user's favourites of one type from the server; it reads nothing from the local
     * table.
     */
    public GetRequest requestCollectionList(String userid, String type) {
        Date date = new Date();
        String uuid = BaseConfig.getUUID();
        return HttpUtils.get("interfaces/inquireCollect.do")
                .addParam("siteid", "1")
                .addParam("version", "1.0.0")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", date.getTime() + "")
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(date.getTime() + "YOUR_TOKEN_SALT" + uuid))
                .addParam("siteId", "1")
                .addParam("userId", userid)
                .addParam("type", type);
    }

    /**
     * Asks the server whether one item is collected, the server-side counterpart of isCollection.
     */
    public GetRequest requestIsCollect(String userid, String collectid, String type) {
        Date date = new Date();
        String uuid = BaseConfig.getUUID();
        return HttpUtils.get("interfaces/realCollect.do")
                .addParam("siteid", "1")
                .addParam("version", "1.0.0")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", date.getTime() + "")
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(date.getTime() + "YOUR_TOKEN_SALT" + uuid))
                .addParam("siteId", "1")
                .addParam("userId", userid)
                .addParam("collectId", collectid)
                .addParam("type", type);
    }

    /**
     * optString returns a default instead of throwing for an absent key, so a missing field does
     * not fail the parse. The "f" mark matches the one the local favourite rows use.
     */
    public LightAppBean parserApps(JSONObject jsonObject) {
        LightAppBean lightAppBean = new LightAppBean();
        lightAppBean.setMark("f");
        lightAppBean.setAppid(jsonObject.optString("appid"));
        lightAppBean.setAppname(jsonObject.optString("appname"));
        lightAppBean.setUrl(jsonObject.optString("url"));
        lightAppBean.setIconpath(jsonObject.optString("iconpath"));
        lightAppBean.setLightapptype(jsonObject.optString("lightapptype"));
        lightAppBean.setHudongtype(jsonObject.optString("hudongtype"));
        lightAppBean.setIsshowtopview(jsonObject.optString("isshowtopview"));
        lightAppBean.setIsopen(jsonObject.optString("isopen"));
        return lightAppBean;
    }

//*********************办事收藏接口**************************************
    public GetRequest getBussinessIsCollect(String userId,String taskId){
        // The task-favourite requests go to an absolute address on another service and carry none
        // of the signing fields, only the user and task ids, plus the task name when setting.
        return HttpUtils.get("https://service.example/jmportal/favorite/ifFavored.do")
                .addParam("userId", userId)
                .addParam("taskId", taskId);
    }
    public GetRequest getBussinessToCollect(String userId,String taskId,String taskName){
        return HttpUtils.get("https://service.example/jmportal/favorite/setFavorite.do")
                .addParam("userId", userId)
                .addParam("taskId", taskId)
                .addParam("taskName",taskName);
    }
    public GetRequest getBussinessCancelCollect(String userId,String taskId){
        return HttpUtils.get("https://service.example/jmportal/favorite/unsetFavorite.do")
                .addParam("userId", userId)
                .addParam("taskId", taskId);
    }

}
