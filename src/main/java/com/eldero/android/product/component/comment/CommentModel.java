/*
 * Builds, without sending, the HTTP requests that fetch a comment list and add a new comment. Both
 * attach the same fixed site, version and client-type values and the device UUID. Both also send
 * the current time in milliseconds as uniquecode, plus an MD5 token taken over that time, a fixed
 * salt string and the UUID. The caller executes the returned request.
 */
package com.eldero.android.product.component.comment;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.http.request.PostRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.config.BaseConfig;

import java.util.Date;

public class CommentModel {

    public GetRequest requestCommentList(String titleid, String resourceid, String commentid, String ctype, String clientype) {
        // One Date feeds both uniquecode and the token, so the two always carry the same
        // millisecond. Reading the clock twice could make them differ by a tick.
        Date date = new Date();
        String uuid = BaseConfig.getUUID();
        return HttpUtils.get("interfaces/commentlist.do")
                .addParam("siteid", "1")
                .addParam("version", "1.0.0")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", date.getTime() + "")
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(date.getTime() + "YOUR_TOKEN_SALT" + uuid))
                .addParam("titleid", titleid)
                .addParam("resourceid", resourceid)
                .addParam("commentid", commentid)
                .addParam("page", "" + BaseConfig.LIST_COUNT)
                .addParam("ctype", ctype)
                .addParam("type", clientype);
    }

    /**
     * Uses the same signing fields as the list request. Here the type argument is sent as ctype,
     * whereas the list request sends ctype and clientype separately as ctype and type.
     */
    public PostRequest requestComment(String titleid, String resourceid, String context, String address, String lgname, String type) {
        Date date = new Date();
        String uuid = BaseConfig.getUUID();
        return HttpUtils.post("interfaces/commentadd.do")
                .upForms("siteid", "1")
                .upForms("version", "1.0.0")
                .upForms("clienttype", "3")
                .upForms("uuid", uuid)
                .upForms("uniquecode", date.getTime() + "")
                .upForms("tokenuuid", EncryptUtils.encryptMD5ToString(date.getTime() + "YOUR_TOKEN_SALT" + uuid))
                .upForms("titleid", titleid)
                .upForms("resourceid", resourceid)
                .upForms("context", context)
                .upForms("address", address)
                .upForms("lgname", lgname)
                .upForms("ctype", type);
    }
}
