/*
 * Supplies message-centre data from two sources: queryInfoList reads stored messages from the
 * local database, and requestInfoList builds a GET request for messages from the server. The local
 * query is wrapped in an Observable with the shared schedulers applied. The network request is
 * returned without being executed, so the caller attaches its own callback.
 */
package com.eldero.android.product.component.message;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.common.RxSchedulers;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.utils.DbUtils;

import io.reactivex.Observable;

import java.util.Date;
import java.util.List;

public class MessageModel {

    /**
     * 查询消息中心数据
     */
    public Observable<List<InfoBean>> queryInfoList() {
        // Runs the query when subscribed and emits one list of stored rows whose Mark is "m",
        // newest send time first, then completes; an empty table gives an empty list.
        return Observable.create(emitter -> {
            List<InfoBean> infoBeanList = DbUtils.getInstance().info().queryBuilder().where(InfoBeanDao.Properties.Mark.eq("m"))
                    .orderDesc(InfoBeanDao.Properties.Sendtime).build().list();
            emitter.onNext(infoBeanList);
            emitter.onComplete();
        }).compose(RxSchedulers.applySchedulers());
    }

    /**
     * 请求消息中心数据
     */
    public GetRequest requestInfoList(String sendTime, String type) {
        // One timestamp feeds both uniquecode and the token hash, so the two values always match.
        Date date = new Date();
        String uuid = BaseConfig.getUUID();
        // The stored message flag, or "-1" when none has been saved, is sent as the flag
        // parameter.
        String flag = SPUtils.init().getString("message", "-1");

        // tokenuuid is the MD5 of the timestamp, a fixed string and the uuid joined in that order.
        // page carries BaseConfig.LIST_COUNT rather than a page index.
        return HttpUtils.get("https://gov-portal.example/jmportal/interfaces/pushinfolist.do")
                .addParam("siteid", "1")
                .addParam("version", "1.0.0")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", date.getTime() + "")
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(date.getTime() + "YOUR_TOKEN_SALT" + uuid))
                .addParam("sendtime", sendTime)
                .addParam("type", type)
                .addParam("page", String.valueOf(BaseConfig.LIST_COUNT))
                .addParam("flag", flag);
    }
}
