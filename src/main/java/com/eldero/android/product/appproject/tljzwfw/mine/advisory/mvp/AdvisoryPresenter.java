/*
 * Fetches advisory lists and advisory details through TljMineModel, parses the JSON reply and
 * pushes the resulting entity lists to the attached view. Both requests follow the same path: the
 * body must be a JSON object whose success flag is true and whose params.result object holds a
 * rows array. Each row becomes one entity, with absent fields set to empty strings. A network
 * failure shows an error toast and an empty list, while a body that cannot be parsed leaves the
 * view untouched.
 */
package com.eldero.android.product.appproject.tljzwfw.mine.advisory.mvp;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.product.appproject.tljzwfw.mine.mvp.TljMineModel;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdvisoryPresenter extends BasePresenter<AdvisoryConstract.View, FragmentEvent> implements AdvisoryConstract.Presenter {
    /**
     * One model per presenter, used for both requests.
     */
    private TljMineModel mHomeModel = new TljMineModel();

    //解析- 获取数据
    private List<AdvisoryEntity> parserTljSuggestionEntitis(JSONObject dataJson) {
        // Returns an empty list, never null, when the input is null or rows is missing or empty.
        List<AdvisoryEntity> list = new ArrayList<>();
        if (dataJson != null) {
            try {
                JSONArray jsonArray = dataJson.optJSONArray("rows");
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // A row that is not a JSON object throws here; the catch below ends the
                        // loop, so the caller gets only the rows parsed before it.
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        AdvisoryEntity entity = new AdvisoryEntity();
                        entity.setItem_code(jsonObject.optString("item_code", ""));
                        entity.setDep_id(jsonObject.optString("dep_id", ""));
                        entity.setDisposal_status(jsonObject.optString("disposal_status", ""));
                        entity.setCreate_time(jsonObject.optString("create_time", ""));
                        entity.setCategory_code(jsonObject.optString("category_code", ""));
                        entity.setId(jsonObject.optString("id", ""));
                        entity.setTitle(jsonObject.optString("title", ""));
                        entity.setDep_name(jsonObject.optString("dep_name", ""));
                        entity.setItem_title(jsonObject.optString("item_title", ""));
                        list.add(entity);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    private List<AdvisoryDetailEntity> parserTljSuggestionDetailEntitis(JSONObject dataJson) {
        // Follows the same rules as the list parser, including the partial result when a row is
        // not an object, but fills the detail field set.
        List<AdvisoryDetailEntity> list = new ArrayList<>();
        if (dataJson != null) {
            try {
                JSONArray jsonArray = dataJson.optJSONArray("rows");
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        AdvisoryDetailEntity entity = new AdvisoryDetailEntity();
                        entity.setInfoId(jsonObject.optString("infoId", ""));
                        entity.setDisposal_status(jsonObject.optString("disposal_status", ""));
                        entity.setCreate_time(jsonObject.optString("create_time", ""));
                        entity.setFeedback_code(jsonObject.optString("feedback_code", ""));
                        entity.setReply_time(jsonObject.optString("reply_time", ""));
                        entity.setTitle(jsonObject.optString("title", ""));
                        entity.setReply_content(jsonObject.optString("reply_content", ""));
                        entity.setContent(jsonObject.optString("content", ""));
                        list.add(entity);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    @Override
    public void requestAdvisoryList(String uid,String page) {
        // Each callback checks getView() for null before touching the view, so a detached view is
        // skipped.
        mHomeModel.requestAdvisoryList(uid,page).execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String dataJson) {
                try {
                    List<AdvisoryEntity> entities = new ArrayList<>();
                    // Throws for a body that is not a JSON object; the catch below then only logs,
                    // and the view keeps what it showed before.
                    JSONObject jsonObject = new JSONObject(dataJson);
                    //解析
                    if (jsonObject != null && jsonObject.length() > 0) {
                        // Reached only for a non-empty object. A missing success field counts as
                        // false, and success false or a missing params or result object still
                        // sends an empty list.
                        boolean success = jsonObject.optBoolean("success", false);
                        if (success) {
                            JSONObject params = jsonObject.optJSONObject("params");
                            if (params != null) {
                                JSONObject result = params.optJSONObject("result");
                                entities = parserTljSuggestionEntitis(result);
                            }
                        }
                        if (getView() != null) {
                            getView().showAdvisoryList(entities);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (getView() != null) {
                    getView().toastMessage("服务器错误！");
                    // The view also receives an empty list, so the screen is updated even on
                    // failure.
                    getView().showAdvisoryList(new ArrayList<>());
                }
            }
        });

    }

    @Override
    public void requestAdvisoryDetails(String id) {
        // Same flow as requestAdvisoryList, with the detail parser and showAdvisoryDetails.
        mHomeModel.requestAdvisoryDetail(id).execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String dataJson) {
                try {
                    List<AdvisoryDetailEntity> entities = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(dataJson);
                    //解析
                    if (jsonObject != null && jsonObject.length() > 0) {
                        boolean success = jsonObject.optBoolean("success", false);
                        if (success) {
                            JSONObject params = jsonObject.optJSONObject("params");
                            if (params != null) {
                                // A missing result object reaches the parser as null and yields an
                                // empty list.
                                JSONObject result = params.optJSONObject("result");
                                entities = parserTljSuggestionDetailEntitis(result);
                            }
                        }
                        if (getView() != null) {
                            getView().showAdvisoryDetails(entities);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (getView() != null) {
                    getView().toastMessage("服务器错误！");
                    // Failure likewise ends with an empty detail list after the toast.
                    getView().showAdvisoryDetails(new ArrayList<>());
                }
            }
        });

    }
}
