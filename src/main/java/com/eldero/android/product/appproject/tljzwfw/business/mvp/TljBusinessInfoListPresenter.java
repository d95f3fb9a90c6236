/*
 * Fetches one page of the task list through the model and passes the result to the attached view.
 * The request is tied to the fragment lifecycle up to FragmentEvent.DESTROY. On success the
 * callback reads the success flag, parses the params text into beans and hands them to
 * showRefreshList. A false flag shows the empty view on page 1 and a no-more toast on later pages,
 * and a failed request or malformed top-level JSON shows a server-error toast. Each view call is
 * skipped when getView returns null.
 */
package com.eldero.android.product.appproject.tljzwfw.business.mvp;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TljBusinessInfoListPresenter extends BasePresenter<TljBusinessInfoListContract.View,
        FragmentEvent> implements TljBusinessInfoListContract.Presenter {

    private TljBusinessInfoListModel tljBusinessInfoListModel;

    public TljBusinessInfoListPresenter() {
        tljBusinessInfoListModel = new TljBusinessInfoListModel();
    }

    @Override
    public void requestRefresh(final int page) {
        tljBusinessInfoListModel.requestInfoList(page).execute(getLifecycle(), FragmentEvent.DESTROY,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject != null) {
                                boolean state = jsonObject.optBoolean("success", false);
                                if (state) {
                                    // optString returns a nested object as its JSON text, which
                                    // parserInfolist then parses again.
                                    String itemObject = jsonObject.optString("params");
                                    List<TljBusinessBean> taskList = parserInfolist(itemObject);
                                    if (getView() != null) {
                                        getView().showRefreshList(taskList);
                                    }
                                } else {
                                    // On page 1 a false flag means no data at all, so the empty
                                    // view is shown; on page 3 it means the list has run out, so
                                    // only a toast is shown.
                                    if (page == 1) {
                                        if (getView() != null) {
                                            getView().showEmptyView();
                                        }
                                    } else {
                                        if (getView() != null) {
                                            getView().toastMessage("暂无更多");
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is logged and reported like a failed request.
                            e.printStackTrace();
                            if (getView() != null) {
                                getView().toastMessage("服务器错误");
                            }
                        }
                    }

                    // errCode and msg are ignored, so every failure shows the same toast.
                    @Override
                    public void onFail(int errCode, String msg) {
                        if (getView() != null) {
                            getView().toastMessage("服务器错误");
                        }
                    }
                });
    }

    /**
     * Reads TASKCODE, TASKNAME and androidurl from each taskList entry and uses an empty string
     * for any missing field. Null input gives an empty list, and a missing taskList gives null. On
     * a JSON error the entries parsed so far are kept: if the third array element is not an
     * object, the first two are returned.
     */
    private List<TljBusinessBean> parserInfolist(String resString) {
        List<TljBusinessBean> tljBanshiBeenList = new ArrayList<TljBusinessBean>();
        if (resString != null) {
            try {
                JSONObject jsonObject = new JSONObject(resString);
                if (jsonObject != null) {
                    JSONArray itemArray = jsonObject.optJSONArray("taskList");
                    if (itemArray == null) {
                        return null;
                    }
                    for (int i = 0; i < itemArray.length(); i++) {
                        TljBusinessBean item = new TljBusinessBean();
                        item.setTaskcode(itemArray.getJSONObject(i).optString("TASKCODE", ""));
                        item.setTaskname(itemArray.getJSONObject(i).optString("TASKNAME", ""));
                        item.setImgurl(itemArray.getJSONObject(i).optString("androidurl", ""));
                        tljBanshiBeenList.add(item);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return tljBanshiBeenList;
    }
}
