/*
 * Runs the task search for the view: requestMatterInfos executes the model's request, bound to the
 * activity lifecycle until DESTROY, and parses the reply. A reply with success true has its params
 * text parsed by parserBusinessInfos into TljBusinessBean items. Any other well-formed reply gives
 * the view an empty list. A failed request or an unparsable body shows a server-error toast
 * instead.
 */
package com.eldero.android.product.appproject.tljzwfw.home.search.more.mvp;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.product.appproject.tljzwfw.business.mvp.TljBusinessBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更多办事事项的mvp的Presenter层
 */
public class MoreBanshiItemPresenter extends BasePresenter<MoreBanshiItemConstract.View, ActivityEvent>
        implements MoreBanshiItemConstract.Presenter {

    /**
     * Created once in the constructor and reused for every search; the model only builds requests
     * and has no fields.
     */
    private MoreBanshiItemModel moreBanshiItemModel;

    public MoreBanshiItemPresenter() {
        moreBanshiItemModel = new MoreBanshiItemModel();
    }

    /**
     * 请求政务服务资料信息
     * */
    @Override
    public void requestMatterInfos(String keywords, String pageIndex) {
        // Passing ActivityEvent.DESTROY ties the request to the activity's lifecycle up to its
        // destroy event.
        moreBanshiItemModel.requestMatterList(keywords, pageIndex).execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    // A body that is not JSON throws here; it is logged and reported like a failed
                    // request.
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.optBoolean("success")) {
                        // If params is a nested object, optString turns it into JSON text, which
                        // is the form parserBusinessInfos expects.
                        String params = jsonObject.optString("params");
                        List<TljBusinessBean> beanList = parserBusinessInfos(params);
                        // Both branches pass a non-null list, so the view always receives a list,
                        // empty when nothing matched.
                        if (beanList != null && beanList.size() > 0) {
                            getView().showMatterList(beanList);
                        } else {
                            getView().showMatterList(new ArrayList<>());
                        }
                    } else {
                        getView().showMatterList(new ArrayList<>());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getView().toastMessage("服务器出错，请稍后再试！");
                }
            }

            @Override
            public void onFail(int i, String s) {
                getView().toastMessage("服务器出错，请稍后再试！");
            }
        });
    }

    /**
     * Parses JSON object text whose taskList array holds objects into beans, using empty strings
     * for a missing TASKNAME or TASKCODE. Any exception, including the null array from a missing
     * taskList, is logged and the items parsed so far are returned, so the result is never null.
     */
    public List<TljBusinessBean> parserBusinessInfos(String info) {
        List<TljBusinessBean> resultList = new ArrayList<>();
        try {
            JSONObject mObject = new JSONObject(info);
            JSONArray jsonArray = mObject.optJSONArray("taskList");
            // Example: {"taskList":[{"TASKNAME":"A"}]} yields one bean with taskname A and an
            // empty taskcode.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                TljBusinessBean businessBean = new TljBusinessBean();
                businessBean.setTaskname(object.optString("TASKNAME",""));
                businessBean.setTaskcode(object.optString("TASKCODE",""));
                resultList.add(businessBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultList;
    }

}
