/*
 * Builds the feedback upload and feedback list requests and parses the list response. The
 * constructor reads the stored user's name once, or keeps an empty string when there is no user
 * info, and both request builders attach it. Both builders also send the same common form fields:
 * site, version, client type, device uuid, a millisecond timestamp, and an MD5 token hashed from
 * that timestamp, a fixed string and the uuid. parserList turns the response's "infolist" array
 * into OpinionEntity objects.
 */
package com.eldero.android.product.appproject.opinion;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.request.PostRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.config.BaseConfig;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OpinionModel {
    private String loginname;

    OpinionModel() {
        // An empty default means requests still carry a loginname field when no user is stored.
        loginname = "";
        UserModel userModel = new UserModel();
        UserInfoBean userInfoBean = userModel.getUserInfo();
        if (userInfoBean != null) {
            loginname = userInfoBean.getName();
        }
    }


    /**
     * 反馈投诉
     */
    PostRequest requestUploadfeed(String content, String contact) {
        // One Date is read so that uniquecode and the token hash use the same millisecond value;
        // two separate reads could differ.
        Date date = new Date();
        String uuid = BaseConfig.getUUID();
        // Returns the request without sending it; the caller chooses when to execute it.
        return HttpUtils.post("interfaces/feedback/uploadfeed.do")
                 .upForms("siteid", "1").upForms("version", "1.0.0").upForms("clienttype", "3").upForms("uuid", uuid)
                .upForms("uniquecode", "" + date.getTime()).upForms("tokenuuid", EncryptUtils.encryptMD5ToString(date.getTime() + "YOUR_TOKEN_SALT" + uuid))
                .upForms("content", content).upForms("contact", contact).upForms("loginname", loginname);
    }

    /**
     * sendtime is passed through unchanged, and type is sent as its decimal text.
     */
    PostRequest requestList(String sendtime, int type) {
        Date date = new Date();
        String uuid = BaseConfig.getUUID();
        // The page field carries BaseConfig.LIST_COUNT.
        return HttpUtils.post(BaseConfig.OPINION_LIST_API)
                 .upForms("siteid", "1").upForms("version", "1.0.0").upForms("clienttype", "3").upForms("uuid", uuid)
                .upForms("uniquecode", "" + date.getTime()).upForms("tokenuuid", EncryptUtils.encryptMD5ToString(date.getTime() + "YOUR_TOKEN_SALT" + uuid))
                .upForms("sendtime", sendtime).upForms("type", "" + type).upForms("page", "" + BaseConfig.LIST_COUNT).upForms("loginname", loginname);
    }


    ArrayList<OpinionEntity> parserList(String json) {
        ArrayList<OpinionEntity> opinionEntities = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.optJSONArray("infolist");
            // A missing or non-array "infolist" leaves jsonArray null, which ends the loop at once
            // and yields an empty list.
            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                OpinionEntity opinionEntity = new OpinionEntity();

                JSONObject object = jsonArray.optJSONObject(i);
                // getString throws when a field is absent, and the catch below then stops parsing,
                // so entries already added are kept and later ones are dropped.
                opinionEntity.setIid(object.getString("iid"));
                opinionEntity.setSiteid(object.getString("siteid"));
                opinionEntity.setContent(object.getString("content"));
                opinionEntity.setContact(object.getString("contact"));
                opinionEntity.setCreatetime(object.getString("createtime"));
                opinionEntity.setLoginname(object.getString("loginname"));


                opinionEntities.add(opinionEntity);

            }


        } catch (JSONException e) {
            e.printStackTrace();

        }
        // The result is never null: malformed JSON gives an empty list or a partial one.
        return opinionEntities;
    }
}
