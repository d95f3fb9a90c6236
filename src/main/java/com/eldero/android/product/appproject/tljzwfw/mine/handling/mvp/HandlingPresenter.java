/*
 * Fetches one page of handled items for a card id through TljMineModel, turns the JSON reply into
 * HandlingEntity objects and hands them to the attached view. requestHandlingList sends the
 * request; its callback checks the success flag, reads params and passes that object to
 * parserTljHandlingEntitis, which walks the officeList array. A failed request and an unparseable
 * reply both give the view a toast followed by an empty list. getView() is checked before each
 * call because it can be null.
 */
package com.eldero.android.product.appproject.tljzwfw.mine.handling.mvp;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.TimeUtils;
import com.eldero.android.product.appproject.tljzwfw.mine.mvp.TljMineModel;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HandlingPresenter extends BasePresenter<HandlingConstract.View, FragmentEvent> implements HandlingConstract.Presenter {

    /**
     * One model instance serves every request from this presenter.
     */
    private TljMineModel mHomeModel = new TljMineModel();


    @Override
    public void requestHandlingList(String cardid, String page) {

        mHomeModel.requestHandlingList(cardid, page).execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {

                // Starts empty so that an unsuccessful reply or missing params still reaches the
                // view as an empty list.
                List<HandlingEntity> tljHandlingEntities = new ArrayList<>();

                try {
                    JSONObject jsonObject = new JSONObject(result);

                    // The view only hears back when the response is a non-empty object; a parse
                    // error is answered like a failed request, an empty object not at all.
                    if (jsonObject != null && jsonObject.length() > 0) {
                        // A reply without a success key counts as unsuccessful.
                        boolean isSuccess = jsonObject.optBoolean("success", false);
                        if (isSuccess) {
                            JSONObject params = jsonObject.optJSONObject("params");
                            if (params != null) {

                                tljHandlingEntities = parserTljHandlingEntitis(params);

                            }
                        }
                        if (getView() != null) {
                            getView().showHandlingList(tljHandlingEntities);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (getView() != null) {
                        getView().toastMessage("服务器错误！");
                        getView().showHandlingList(new ArrayList<HandlingEntity>());
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                if (getView() != null) {
                    getView().toastMessage("服务器错误！");
                    getView().showHandlingList(new ArrayList<HandlingEntity>());
                }
            }

        });

    }

    /**
     * Builds one entity per officeList element and returns an empty list when the object is null
     * or the array is missing or empty. A JSONException stops the loop, and the entities parsed
     * before it are returned.
     */
    private List<HandlingEntity> parserTljHandlingEntitis(JSONObject jsonObject) {

        List<HandlingEntity> messageEntities = new ArrayList<>();

        if (jsonObject != null) {
            try {
                JSONArray itemArray = jsonObject.optJSONArray("officeList");
                if (itemArray != null && itemArray.length() > 0) {
                    for (int i = 0; i < itemArray.length(); i++) {
                        // getJSONObject throws JSONException when an element is not an object,
                        // which ends parsing at that element.
                        JSONObject itemJSONObject = itemArray.getJSONObject(i);

                        HandlingEntity handlingEntity = new HandlingEntity();

                        String applyData = "";

                        // A non-empty APPLYDATE must be numeric text, since it goes through
                        // Long.parseLong before formatDate3.
                        if (!StringUtils.isEmpty(itemJSONObject.optString("APPLYDATE", "")))
                            applyData = TimeUtils.formatDate3(Long.parseLong(itemJSONObject.optString("APPLYDATE", "")));

                        handlingEntity.setTask_code(itemJSONObject.optString("TASKCODE", ""));
                        handlingEntity.setTask_name(itemJSONObject.optString("TASKNAME", ""));
                        handlingEntity.setApply_data(applyData);
                        handlingEntity.setOrg_name(itemJSONObject.optString("ORGNAME", ""));
                        handlingEntity.setResult_date(itemJSONObject.optString("RESULTDATE", ""));
                        handlingEntity.setResult_type(itemJSONObject.optString("RESULTTYPE", ""));
                        handlingEntity.setRow_guid(itemJSONObject.optString("PROJECTNO", ""));

                        messageEntities.add(handlingEntity);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return messageEntities;

    }
}
