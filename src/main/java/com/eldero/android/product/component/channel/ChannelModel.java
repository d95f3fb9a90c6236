/*
 * Builds the GET request for the interfaces/first.do endpoint, which the channel presenter
 * executes to fetch the channel list; each call stamps a fresh timestamp and recomputes the token
 * from it.
 */
package com.eldero.android.product.component.channel;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.config.BaseConfig;

import java.util.Date;

public class ChannelModel {

    public GetRequest requestFirst() {
        /**获取uuid*/
        Date time = new Date();
        String siteid = "1";
        String version = "1.0.0";
        String uuid = BaseConfig.getUUID();
        String clienttype = "3";
        // One Date feeds both uniquecode and the token source, so both carry the same millisecond
        // value.
        String uniquecode = time.getTime() + "";
        String tokenSource = time.getTime() + "TOKEN_SALT_PLACEHOLDER" + uuid;
        // The token is the MD5 digest of the timestamp, a fixed string and the device UUID joined
        // in that order.
        String tokenuuid = EncryptUtils.encryptMD5ToString(tokenSource);
        return HttpUtils.get("interfaces/first.do")
                .addParam("siteid", siteid)
                .addParam("version", version)
                .addParam("clienttype", clienttype)
                .addParam("uuid", uuid)
                .addParam("uniquecode", uniquecode)
                .addParam("tokenuuid", tokenuuid);
    }

}
