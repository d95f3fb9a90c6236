/*
 * Builds the two server requests for the info list component and reads cached list items from the
 * local database as RxJava observables. Both request builders attach the same identity parameters:
 * site, version, client type, the device UUID from BaseConfig, the current millisecond timestamp
 * as uniquecode, and an MD5 token made from that same timestamp, a fixed string and the UUID.
 * requestInfoList adds paging cursor values and a flag kept per resource in SPUtils, while
 * requestInfoDetail adds a content id. The two query methods keep rows with the given resource id
 * and mark "c", sort them by TopId descending and then OrderId ascending, and apply
 * RxSchedulers.applySchedulers.
 */
package com.eldero.android.product.component.infolist;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.common.RxSchedulers;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.utils.DbUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * InfoList组件数据处理类
 */


public class InfoListModel {

    /**
     * The request is returned unsent, so the caller decides when to execute it. The flag is read
     * from the preference key "infolist_" plus the resource id, so resource "12" reads
     * "infolist_12", and it falls back to "-1" when nothing has been stored.
     */
    public GetRequest requestInfoList(String resourceId, String topId, String orderId,
                                      String time, String type, String count) {
        // The Date is read once so that uniquecode and the timestamp inside the token hold the
        // same value; two separate reads could differ by a millisecond.
        Date nowDate = new Date();
        String uuid = BaseConfig.getUUID();
        String flag = SPUtils.init().getString("infolist_" + resourceId, "-1");
        return HttpUtils.get("interfaces/infolist.do")
                .addParam("siteid", "1")
                .addParam("version", "1.0.0")//版本号
                .addParam("clienttype", "3")//客户端类型
                .addParam("uuid", uuid)
                .addParam("uniquecode", "" + nowDate.getTime())//客户端发起请求的时间戳
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(nowDate.getTime() + "TOKEN_SALT_PLACEHOLDER" + uuid))//客户端请求进行MD5 32位加密
                .addParam("resourceid", resourceId)//频道ID
                .addParam("topid", topId)//顶置id
                .addParam("orderid", orderId)//order值
                .addParam("time", time)//时间
                .addParam("type", type)//请求类型
                .addParam("page", count)//分页显示数量
                .addParam("flag", flag);
    }
    /**
     * Same identity parameters as the list request, but with no paging values and no flag; infoID
     * is sent as titleid.
     */
    public GetRequest requestInfoDetail(String infoID, String resourceId) {
        Date nowDate = new Date();
        String uuid = BaseConfig.getUUID();
        return HttpUtils.get("interfaces/infodetail.do")
                .addParam("siteid", "1")
                .addParam("version", "1.0.0")//版本号
                .addParam("clienttype", "3")//客户端类型
                .addParam("uuid", uuid)
                .addParam("uniquecode", "" + nowDate.getTime())//客户端发起请求的时间戳
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(nowDate.getTime() + "TOKEN_SALT_PLACEHOLDER" + uuid))//客户端请求进行MD5 32位加密
                .addParam("resourceid", resourceId)//频道ID
                .addParam("titleid", infoID);//内容ID
    }

    /**
     * 查询本地栏目列表
     */
    public Observable<List<InfoBean>> queryInfoList(String resourceId, int count) {
        // The database query runs inside the create callback, so it runs at subscription, not when
        // this method is called; the thread is whatever applySchedulers sets.
        return Observable.create((ObservableEmitter<List<InfoBean>> emitter) -> {
            // The limit is applied after sorting, so items with a higher TopId fill the first of
            // the count slots and the rest follow in OrderId order.
            List<InfoBean> list = DbUtils.getInstance().info().queryBuilder()
                    .where(InfoBeanDao.Properties.ResourceId.eq(resourceId), InfoBeanDao.Properties.Mark.eq("c"))
                    .orderDesc(InfoBeanDao.Properties.TopId).orderAsc(InfoBeanDao.Properties.OrderId)
                    .limit(count).build().list();

            // Emits one list, which may be empty, and then completes.
            emitter.onNext(list);
            emitter.onComplete();
        }).compose(RxSchedulers.applySchedulers());
    }

    /**
     * 查询本地栏目列表
     */
    public Observable<List<InfoBean>> queryInfoListByIds(String resourceId) {
        return Observable.create((ObservableEmitter<List<InfoBean>> emitter) -> {
            List<InfoBean> infoBeans = new ArrayList<>();
            // resourceId is a comma-separated list such as "3,5". Each id is queried on its own
            // with a cap of COLUMNWITH_LIST_COUNT, and results are joined in id order, so every
            // row for 3 comes before any row for 5. An empty string gives a single empty id.
            String[] split = resourceId.split(",");
            for (String s : split) {
                List<InfoBean> list = DbUtils.getInstance().info().queryBuilder()
                        .where(InfoBeanDao.Properties.ResourceId.eq(s), InfoBeanDao.Properties.Mark.eq("c"))
                        .orderDesc(InfoBeanDao.Properties.TopId).orderAsc(InfoBeanDao.Properties.OrderId)
                        .limit(BaseConfig.COLUMNWITH_LIST_COUNT).build().list();
                // Ids that return null or no rows add nothing to the result.
                if (list != null && list.size() > 0) {
                    infoBeans.addAll(list);
                }
            }
            // Emits a single combined list even when every id returned nothing.
            emitter.onNext(infoBeans);
            emitter.onComplete();
        }).compose(RxSchedulers.applySchedulers());
    }
}
