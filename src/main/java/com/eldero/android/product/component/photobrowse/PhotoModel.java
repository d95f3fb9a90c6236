/*
 * Builds the GET request for a picture set identified by resource id and title id. It adds fixed
 * site, version and client parameters, the device uuid, a per-call timestamp and a token hashed
 * from that timestamp.
 */
package com.eldero.android.product.component.photobrowse;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.config.BaseConfig;

import java.util.Date;

public class PhotoModel {

    public GetRequest requestPic(String rsourceid, String titleid) {
        // A single Date feeds both uniquecode and the token input, so both carry the same
        // timestamp. For example, time 1000 with uuid u hashes the string 1000TOKEN_SALTu.
        Date date = new Date();
        String uuid = BaseConfig.getUUID();
        return HttpUtils.get("interfaces/pic.do")
                .addParam("siteid", "1")
                .addParam("version", "1.0.0")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", date.getTime() + "")
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(date.getTime() + "TOKEN_SALT" + uuid))
                .addParam("resourceid", rsourceid)
                .addParam("titleid",titleid);
    }

}
