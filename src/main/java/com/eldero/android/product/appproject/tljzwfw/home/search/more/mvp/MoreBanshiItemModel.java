/*
 * Builds, without sending, the GET request that searches tasks by name, sending the name as the
 * taskname parameter; the presenter executes it and parses the reply.
 */
package com.eldero.android.product.appproject.tljzwfw.home.search.more.mvp;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.request.GetRequest;

public class MoreBanshiItemModel {


    /**
     *  办事查询
     * */
    public GetRequest requestMatterList(String name, String pageIndex) {// 办事信息
        return HttpUtils.get("https://tasks.example/jmportal/task/getTaskListByName.do")
                .addParam("taskname", name);
    }

}
