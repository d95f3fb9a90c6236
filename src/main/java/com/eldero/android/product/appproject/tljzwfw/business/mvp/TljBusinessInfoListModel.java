/*
 * Builds, without sending, a GET request for one page of the task list, ten items per page, with
 * the page number sent as text.
 */
package com.eldero.android.product.appproject.tljzwfw.business.mvp;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.request.GetRequest;

public class TljBusinessInfoListModel {

    public GetRequest requestInfoList(int page) {
        return HttpUtils.get("https://zwfw.nra.gov.cn/jmportal/task/getTaskList.do")
                .addParam("pagenum", page + "")
                .addParam("pagesize", "10");
    }

}
