/*
 * Builds the GET requests for verification-code login without sending them. Two methods ask for a
 * code for a serial number, and two submit serialnum together with the code. The gr and FR pairs
 * differ only in endpoint path, and TljAuthPresenter runs execute on each returned request.
 */
package com.eldero.android.product.appproject.tljzwfw.mine.user.mvp;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.request.GetRequest;

public class TljAuthModel {

    public GetRequest requestAuthLogin(String serialNum,String code) {
        return HttpUtils.get("https://zwfw.nra.gov.cn/jmportal/user/grLoginValiCode.do")
                .addParam("serialnum",serialNum)
                .addParam("code",code);
    }


    public GetRequest requestFRAuthLogin(String serialNum,String code) {
        return HttpUtils.get("https://zwfw.nra.gov.cn/jmportal/user/frLoginValiCode.do")
                .addParam("serialnum",serialNum)
                .addParam("code",code);
    }


    public GetRequest requestSendMsgCode(String serialNum) {
        return HttpUtils.get("https://zwfw.nra.gov.cn/jmportal/user/grLoginSendCode.do")
                .addParam("serialnum",serialNum);
    }


    public GetRequest requestFRSendMsgCode(String serialNum) {
        return HttpUtils.get("https://zwfw.nra.gov.cn/jmportal/user/frLoginSendCode.do")
                .addParam("serialnum",serialNum);
    }


}
