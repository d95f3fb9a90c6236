/*
 * Fetches a user's suggestion list and one suggestion's details through TljMineModel and turns
 * each JSON response into entity lists for the view. Both requests take the same path: the
 * callback parses the body, checks the success flag, goes into params.result, and hands its rows
 * array to a parser that maps each object field by field into a bean. Failed requests and
 * malformed JSON produce a toast and an empty list for the view. The model is created once in the
 * constructor and reused for every request.
 */
package com.eldero.android.product.appproject.tljzwfw.mine.suggestion.mvp;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.product.appproject.tljzwfw.mine.mvp.TljMineModel;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SuggestionPresenter extends BasePresenter<SuggestionConstract.View, FragmentEvent>
        implements SuggestionConstract.Presenter {
    /**
     * One model instance shared by both requests; its request methods return objects whose
     * execute() delivers the response body as a String to the callback.
     */
    private TljMineModel mHomeModel;

    public SuggestionPresenter() {
        mHomeModel = new TljMineModel();
    }

    /**
     * Maps result.rows into SuggestionEntity beans, one per array element, in array order. A null
     * result or a missing or empty rows array yields an empty list, and absent fields become empty
     * strings through optString. If an element is not a JSON object, getJSONObject throws, the
     * exception is caught, and the beans parsed before that element are returned.
     */
    private List<SuggestionEntity> parserTljSuggestionEntitis(JSONObject result) {
        List<SuggestionEntity> list = new ArrayList<>();

        if (result != null) {
            try {
                JSONArray array = result.optJSONArray("rows");

                if (array != null && array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        SuggestionEntity bean = new SuggestionEntity();
                        bean.setItem_code(object.optString("item_code", ""));
                        bean.setDep_id(object.optString("dep_id", ""));
                        bean.setDisposal_status(object.optString("disposal_status", ""));
                        bean.setCreate_time(object.optString("create_time", ""));
                        // Category is read from the key cagegory_code; a response that carries the
                        // value under any other key leaves category empty.
                        bean.setCategory_code(object.optString("cagegory_code", ""));
                        bean.setId(object.optString("id", ""));
                        bean.setTitle(object.optString("title", ""));
                        bean.setDep_name(object.optString("dep_name", ""));
                        bean.setItem_title(object.optString("item_title", ""));
                        list.add(bean);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Same mapping as the list parser, but for detail rows, which carry reply time, reply content
     * and content instead of department and item data. The same rules for empty input and partial
     * lists apply.
     */
    private List<SuggestionDetailEntity> parserTljSuggestionDetailEntitis(JSONObject result) {
        List<SuggestionDetailEntity> list = new ArrayList<>();

        if (result != null) {
            try {
                JSONArray array = result.optJSONArray("rows");

                if (array != null && array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        SuggestionDetailEntity bean = new SuggestionDetailEntity();
                        bean.setInfoId(object.optString("infoId", ""));
                        bean.setDisposal_status(object.optString("disposal_status", ""));
                        bean.setCreate_time(object.optString("create_time", ""));
                        bean.setFeedback_code(object.optString("feedback_code", ""));
                        bean.setReply_time(object.optString("reply_time", ""));
                        bean.setTitle(object.optString("title", ""));
                        bean.setReply_content(object.optString("reply_content", ""));
                        bean.setContent(object.optString("content", ""));
                        list.add(bean);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    @Override
    public void requestSuggestionList(String uid, String pageNo) {
        // Nothing is returned to the caller; results reach the view only through
        // showSuggestionList inside this callback.
        mHomeModel.requestSuggestionList(uid, pageNo).execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                // The view gets a list only when the body parses to a non-empty object; "{}" sends
                // nothing, unparsable JSON is answered like a failed request. If success is false or
                // params is missing, an empty list is shown.
                try {
                    List<SuggestionEntity> list = new ArrayList<>();
                    JSONObject object = new JSONObject(data);

                    if (object != null && object.length() > 0) {
                        boolean success = object.optBoolean("success", false);

                        if (success) {
                            JSONObject params = object.optJSONObject("params");

                            if (params != null) {
                                JSONObject result = params.optJSONObject("result");
                                list = parserTljSuggestionEntitis(result);
                            }
                        }

                        // getView() is checked because the response arrives asynchronously, and by
                        // then the presenter may have no attached view.
                        if (getView() != null) {
                            getView().showSuggestionList(list);
                        }
                    }
                } catch (JSONException e) {
                    // new JSONObject throws for text that is not a JSON object, for example an
                    // empty body or a bare array such as [].
                    e.printStackTrace();
                    if (getView() != null) {
                        getView().toastMessage("服务器错误！");
                        getView().showSuggestionList(new ArrayList<>());
                    }
                }
            }

            @Override
            public void onFail(int code, String message) {
                // The failure code and message are ignored: whenever a view is attached, it gets
                // the same toast and an empty list.
                if (getView() != null) {
                    getView().toastMessage("服务器错误！");
                    getView().showSuggestionList(new ArrayList<>());
                }
            }
        });
    }

    @Override
    public void requestSuggestionDetails(String id) {
        // Mirrors requestSuggestionList step for step, but parses with the detail parser and
        // reports through showSuggestionDetails. An empty top-level object here also sends nothing
        // to the view.
        mHomeModel.requestSuggestionDetail(id).execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    List<SuggestionDetailEntity> list = new ArrayList<>();
                    JSONObject object = new JSONObject(data);

                    if (object != null && object.length() > 0) {
                        boolean success = object.optBoolean("success", false);

                        if (success) {
                            JSONObject params = object.optJSONObject("params");

                            if (params != null) {
                                JSONObject result = params.optJSONObject("result");
                                // result is null when params has no result object; the parser then
                                // returns an empty list.
                                list = parserTljSuggestionDetailEntitis(result);
                            }
                        }

                        if (getView() != null) {
                            getView().showSuggestionDetails(list);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (getView() != null) {
                        getView().toastMessage("服务器错误！");
                        getView().showSuggestionDetails(new ArrayList<>());
                    }
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (getView() != null) {
                    getView().toastMessage("服务器错误！");
                    getView().showSuggestionDetails(new ArrayList<>());
                }
            }
        });
    }
}
