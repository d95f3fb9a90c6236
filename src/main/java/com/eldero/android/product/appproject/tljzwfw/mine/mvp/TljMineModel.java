/*
 * Builds unsent GET requests for the complaint, consultation, certificate and case-handling
 * endpoints; callers add a callback with execute. No method holds state, so one instance can serve
 * any number of calls.
 */
package com.eldero.android.product.appproject.tljzwfw.mine.mvp;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.request.GetRequest;

/**
 * description:我的-数据类
 */

public class TljMineModel {

    /**
     * 请求用户投诉列表
     */
    public GetRequest requestSuggestionList(String uid, String page) {
        // Complaint and consultation lists share a page size of 10; they differ only in path and
        // category_code, which is 02 here and 01 for consultations.
        return HttpUtils.get("https://service-portal.example/jmportal/complain/getComplainByUid.do")
                .addParam("user_id", uid)
                .addParam("page", page)
                .addParam("limit", "10")
                .addParam("category_code", "02");
    }

    /**
     * 请求用户投诉详情
     */
    public GetRequest requestSuggestionDetail(String id) {

        return HttpUtils.get("https://service-portal.example/jmportal/complain/getComplainById.do")
                .addParam("id", id);
    }

    /**
     * 请求用户咨询列表
     */
    public GetRequest requestAdvisoryList(String uid, String page) {

        return HttpUtils.get("https://service-portal.example/jmportal/consult/getConsultByUid.do")
                .addParam("user_id", uid)
                .addParam("page", page)
                .addParam("limit", "10")
                .addParam("category_code", "01");
    }

    /**
     * 请求用户咨询详情
     */
    public GetRequest requestAdvisoryDetail(String id) {
        return HttpUtils.get("https://service-portal.example/jmportal/consult/getConsultById.do")
                .addParam("id", id);
    }

    /**
     * 许可证列表
     */
    public GetRequest requestLicenceList(String holderCode,String page) {
        // Certificate and handling lists send no limit parameter, only an identifier and the page.
        return HttpUtils.get("https://service-portal.example/jmportal/certificate/getCertificateListByHolderCode.do")
                .addParam("holderCode", holderCode)
                .addParam("page", page);
    }

    /**
     * 许可证详情
     */
    public GetRequest requestLicenceDetail(String certificateID) {
        // Fetches the photo for one certificate; the presenter reads the file key from the reply's
        // params.
        return HttpUtils.get("https://service-portal.example/jmportal/certificate/getPhotoByCertificateID.do")
                .addParam("certificateID", certificateID);
    }

    /**
     * 办件列表
     */
    public GetRequest requestHandlingList(String cardid, String page) {
        // The card id argument is sent under the applyercode parameter.
        return HttpUtils.get("https://service-portal.example/jmportal/office/getOfficeList.do")
                .addParam("applyercode", cardid)
                .addParam("page", page);
    }

}
