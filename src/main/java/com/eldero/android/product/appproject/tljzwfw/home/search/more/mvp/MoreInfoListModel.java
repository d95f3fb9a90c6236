/*
 * Builds the signed GET request for one page of information-list search results and leaves
 * executing it to the presenter.
 */
package com.eldero.android.product.appproject.tljzwfw.home.search.more.mvp;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.config.BaseConfig;

import java.util.Date;

public class MoreInfoListModel {


    /**
     * @param keyword    关键字
     * @param resourceId 资源id
     * @param pageIndex  页码
     * @return
     */
    public GetRequest requestInfoList(String keyword, String resourceId, String pageIndex) {
        // One timestamp feeds both uniquecode and the hashed token, so the two values always agree
        // within a request.
        Date date = new Date();
        String uuid = BaseConfig.getUUID();
        String uniqueCode = date.getTime() + "";
        //加密
        String encryUnStr = date.getTime() + "318qwe" + uuid;
        // The token is the MD5 of the timestamp, a fixed literal and the device UUID; each call
        // creates a new Date, so each request carries a new token.
        String encryStr = EncryptUtils.encryptMD5ToString(encryUnStr);

        // The path is relative. The page size comes from BaseConfig.LIST_COUNT, and pageIndex and
        // resourceId are passed through as given.
        return HttpUtils.get("interfaces/searchinfolist.do").addParam("siteid", "1").addParam("version", "1.0.0")
                .addParam("clienttype", "3").addParam("uuid", uuid).addParam("uniquecode", uniqueCode)
                .addParam("tokenuuid", encryStr).addParam("keyword", keyword).addParam("type", BaseConfig.SEARCH_TYPE)
                .addParam("resourceid", resourceId).addParam("num", BaseConfig.LIST_COUNT+"").addParam("page", pageIndex);
    }


}
