/*
 * Builds the GET request for one page of keyword search results. It sends the same site, version,
 * client-type, UUID and timestamp-signed token parameters as the other request builders, plus the
 * keyword, a configured search type, the resource id, a configured page size and the page number.
 */
package com.eldero.android.product.component.search;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.config.BaseConfig;

import java.util.Date;

/**
 * 管理搜索资讯数据列表请求的model层
 */
public class SearchModel {
    /**
     * 请求搜索资讯列表数据
     */
    public GetRequest requestInfoList(String keyword, String resourceid, String page) {
        // One Date supplies both uniquecode and the token hash, so the two hold the same
        // millisecond value.
        Date date = new Date();
        String uuid = BaseConfig.getUUID();
        return HttpUtils.get("interfaces/searchinfolist.do")
                .addParam("siteid", "1")
                .addParam("version", "1.0.0")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", date.getTime() + "")
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(date.getTime() + "YOUR_TOKEN_SALT" + uuid))
                .addParam("keyword", keyword)
                .addParam("type", BaseConfig.SEARCH_TYPE)
                .addParam("resourceid", resourceid)
                .addParam("num", BaseConfig.LIST_COUNT + "")
                .addParam("page", page);

    }
}
