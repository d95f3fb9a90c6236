/*
 * Supplies the home page data from two sources. queryChancates reads the channel's cached
 * resources from the local database. requestComppage builds the GET request for the same page
 * without executing it. For each cached resource it attaches the info rows to type 2 and the
 * light-app rows to type 3, both limited to rows marked c, so a subscriber receives a
 * ready-to-render tree in one emission.
 */
package com.eldero.android.product.component.home;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.common.RxSchedulers;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.LightAppBeanDao;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.utils.DbUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

public class HomeModel {

    public Observable<List<ResourceBean>> queryChancates(String channelid) {
        return Observable.create(new ObservableOnSubscribe<List<ResourceBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ResourceBean>> emitter) throws Exception {
                // Resources are sorted by ascending orderid, which fixes the order of sections on
                // screen.
                List<ResourceBean> resources = DbUtils.getInstance().resource().queryBuilder()
                        .where(ResourceBeanDao.Properties.Channelid.eq(channelid))
                        .orderAsc(ResourceBeanDao.Properties.Orderid).build().list();

                for (ResourceBean resourceBean : resources) {
                    if ("2".equals(resourceBean.getResourceType())) {
                        // Infos with a higher topid come first, and ties fall back to ascending
                        // orderId.
                        List<InfoBean> list = DbUtils.getInstance().info().queryBuilder()
                                .where(InfoBeanDao.Properties.ResourceId.eq(resourceBean.getResourceId()), InfoBeanDao.Properties.Mark.eq("c"))
                                .orderDesc(InfoBeanDao.Properties.TopId).orderAsc(InfoBeanDao.Properties.OrderId).build().list();
                        resourceBean.setInfos(list);
                    } else if ("3".equals(resourceBean.getResourceType())) {
                        // No order clause is given for apps.
                        List<LightAppBean> list = DbUtils.getInstance().app().queryBuilder()
                                .where(LightAppBeanDao.Properties.Resourceid.eq(resourceBean.getResourceId()), LightAppBeanDao.Properties.Mark.eq("c"))
                                .build().list();
                        resourceBean.setApps(list);
                    }
                }
                // One list is emitted, possibly empty, and then completion; an exception thrown by
                // a query inside subscribe reaches the subscriber as an error instead.
                emitter.onNext(resources);
                emitter.onComplete();
            }
        }).observeOn(Schedulers.io()).compose(RxSchedulers.<List<ResourceBean>>applySchedulers());

    }

    public GetRequest requestComppage(String channelid) {
        // A single timestamp feeds both uniquecode and the token. The token is the MD5 string of
        // the millisecond time, a fixed string and the device UUID, joined in that order.
        Date date = new Date();
        String uuid = BaseConfig.getUUID();
        // The request is returned unexecuted; HomePresenter runs it and binds it to the fragment
        // lifecycle.
        return HttpUtils.get("interfaces/getcomppage.do")
                .addParam("siteid", "1")
                .addParam("version", "1.0.0")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", date.getTime() + "")
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(date.getTime() + "YOUR_TOKEN_SALT" + uuid))
                .addParam("channelid", channelid);
    }
}
