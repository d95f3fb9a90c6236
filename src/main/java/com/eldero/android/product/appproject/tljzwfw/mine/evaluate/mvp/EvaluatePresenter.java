/*
 * Loads one page of the user's evaluations and hands the view a list of EvaluateItem plus a
 * success flag. Both the success and failure callbacks end in showEvaluateList, so the view
 * updates the same way either way. The request is bound to the activity's lifecycle.
 */
package com.eldero.android.product.appproject.tljzwfw.mine.evaluate.mvp;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Pages the user's evaluations, ten at a time, in the shape of the other records
 * ({success, params:{result:{rows}}}).
 */
public class EvaluatePresenter extends BasePresenter<EvaluateContract.EvaluateView, ActivityEvent> {

    /**
     * page is passed through as given and each page holds at most ten rows; the callback is
     * dropped once the activity reaches DESTROY.
     */
    public void requestEvaluateList(String userId, String page) {
        HttpUtils.get("https://service-portal.example/jmportal/evaluate/getEvaluateByUid.do")
                .addParam("user_id", userId)
                .addParam("page", page)
                .addParam("limit", "10")
                .execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        List<EvaluateItem> items = new ArrayList<>();
                        // Starts false, so a body that cannot be parsed is reported to the view as
                        // a failure.
                        boolean success = false;
                        try {
                            JSONObject object = new JSONObject(data);
                            success = object.optBoolean("success", false);
                            JSONObject params = object.optJSONObject("params");
                            // rows stays null when "params" or "result" is absent, so the loop
                            // below runs zero times; e.g. {"success":true,"params":{}} yields an
                            // empty list with success true.
                            JSONArray rows = params == null || params.optJSONObject("result") == null ? null
                                    : params.optJSONObject("result").optJSONArray("rows");
                            for (int i = 0; rows != null && i < rows.length(); i++) {
                                JSONObject row = rows.getJSONObject(i);
                                EvaluateItem item = new EvaluateItem();
                                item.setTitle(row.optString("title", ""));
                                item.setStatus(row.optString("status", ""));
                                // Absent keys read as "" for title and status and "0" for time, so
                                // the view never gets these fields unset.
                                item.setTime(row.optString("time", "0"));
                                items.add(item);
                            }
                        } catch (Exception e) {
                            // If row i is not an object, the rows before it are kept and the
                            // success value already read is still passed on.
                            e.printStackTrace();
                        }
                        // The view may already be detached when the answer arrives, so it is
                        // checked before each use.
                        if (getView() != null) {
                            getView().showEvaluateList(items, success);
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        if (getView() != null) {
                            getView().toastMessage(message);
                            // An empty list with false lets the view end its loading state as it
                            // does for a failed parse.
                            getView().showEvaluateList(new ArrayList<>(), false);
                        }
                    }
                });
    }
}
