/*
 * Builds and returns GET requests for adding a like and for reading like counts. Both methods send
 * the same site, version, client-type, device UUID and timestamp-signed token parameters, then the
 * caller's titleid, resourceid and type, and differ only in the endpoint path.
 */
package com.eldero.android.product.component.praise;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.config.BaseConfig;

import java.util.Date;

/**
 * 专门管理点赞、获取点赞数量数据列表请求的model层
 */
public class PariseModel {

    /**
     * 点击点赞的请求
     */
    public GetRequest requestParise(String titleid,String resourceid,String type) {
        // One Date feeds both uniquecode and the token hash, so the two carry the same millisecond
        // value; reading the clock twice could let them differ.
        Date date = new Date();
        String uuid = BaseConfig.getUUID();
        return HttpUtils.get("interfaces/goodadd.do")
                .addParam("siteid", "1")
                .addParam("version", "1.0.0")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", date.getTime() + "")
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(date.getTime() + "YOUR_TOKEN_SALT" + uuid))
                .addParam("titleid", titleid)
                .addParam("resourceid", resourceid)
                .addParam("type", type);
    }

    /**
     * 获取点赞数量接口
     */
    public GetRequest requestNums(String titleid,String resourceid,String type) {
        // The parameter set matches requestParise exactly, so a change to the shared parameters
        // has to be made in both methods.
        Date date = new Date();
        String uuid = BaseConfig.getUUID();
        return HttpUtils.get("interfaces/infocount.do")
                .addParam("siteid", "1")
                .addParam("version", "1.0.0")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", date.getTime() + "")
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(date.getTime() + "YOUR_TOKEN_SALT" + uuid))
                .addParam("titleid", titleid)
                .addParam("resourceid", resourceid)
                .addParam("type", type);

    }
}
