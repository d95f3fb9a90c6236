/*
 * Loads licence data over HTTP and pushes parsed results to the attached view. Each request method
 * builds a GET through the mine model and parses a successful JSON reply with a private helper. It
 * then hands a list, possibly empty, to the matching view callback. The list call checks a head
 * message and the detail call checks a boolean success flag, so each response shape has its own
 * parser.
 */
package com.eldero.android.product.appproject.tljzwfw.mine.licence.mvp;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.product.appproject.tljzwfw.mine.mvp.TljMineModel;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description: 查询许可证信息-持久层展示类
 */

public class LincencePresenter extends BasePresenter<LincenceConstract.View, FragmentEvent> implements LincenceConstract.Presenter{

    /**
     * Built once per presenter and used only to build the two certificate requests.
     */
    private TljMineModel mHomeModel;
    public LincencePresenter() {
        mHomeModel = new TljMineModel();
    }

    /**
     * 解析数据列表
     */
    private List<LincenceEntity> parserTljLincenceEntitis(JSONObject data) {
        // Starts empty, so a null data object or a missing or empty dataList returns an empty list
        // rather than null.
        List<LincenceEntity> list = new ArrayList<>();
        try {
            if (null != data) {
                JSONArray dataList = data.optJSONArray("dataList");
                if (null != dataList && dataList.length() > 0) {
                    for (int i=0; i<dataList.length(); i++) {
                        // getJSONObject throws if an element is not an object; the catch below
                        // then returns the entries parsed so far.
                        JSONObject object = dataList.getJSONObject(i);
                        LincenceEntity lincenceEntity = new LincenceEntity();
                        // Each field falls back to an empty string when absent; the picture comes
                        // from the key file.
                        lincenceEntity.setCertificateID(object.optString("certificateID",""));
                        lincenceEntity.setCertificateNumber(object.optString("certificateNumber",""));
                        lincenceEntity.setCertificateType(object.optString("certificateType",""));
                        lincenceEntity.setCertificationPic(object.optString("file",""));
                        lincenceEntity.setIssueDate(object.optString("issueDate",""));
                        lincenceEntity.setIssueDept(object.optString("issueDept",""));
                        list.add(lincenceEntity);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 解析许可证详情
     */
    private List<LincenceEntity> parserTljSuggestionDetailEntitis(JSONObject data) {
        List<LincenceEntity> list = new ArrayList<>();
        try {
            if (null != data) {
                // Returns at most one entity, holding only the picture from the file key; its
                // other fields stay unset.
                String pic = data.optString("file", "");
                LincenceEntity detailEntity = new LincenceEntity();
                detailEntity.setCertificationPic(pic);
                list.add(detailEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public void requestLincenceList(String holderCode,String page) {
        // Executed without the lifecycle arguments that the mine presenter passes, so these
        // callbacks rely only on the getView checks.
        mHomeModel.requestLicenceList(holderCode,page).execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    List<LincenceEntity> list = new ArrayList<>();
                    // A malformed reply throws JSONException here; it is only logged, and the view
                    // receives nothing.
                    JSONObject object = new JSONObject(result);
                    if(object != null && object.length() > 0){
                        //控制请求结果
                        JSONObject head = object.optJSONObject("head");
                        if (head != null) {
                            String message = head.optString("message", "");
                            // Data is loaded only when the trimmed head message exactly matches
                            // the success text; any other message still sends an empty list to the
                            // view.
                            if (message != null && "接口调用成功".equals(message.trim())) {
                                //获取数据
                                JSONObject data = object.optJSONObject("data");
                                list = parserTljLincenceEntitis(data);
                            }
                        }
                        //发送数据
                        if (getView() != null) {
                            getView().showLincenceList(list);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errCode, String msg) {
                if (getView() != null) {
                    getView().toastMessage("服务器错误！请稍后再试！");
                    // On failure the view still gets an empty list after the toast.
                    getView().showLincenceList(new ArrayList<LincenceEntity>());
                }
            }
        });
    }

    @Override
    public void requestLincenceDetails(String certificateId) {
        mHomeModel.requestLicenceDetail(certificateId).execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    List<LincenceEntity> list = new ArrayList<>();
                    JSONObject object = new JSONObject(result);
                    if(object != null && object.length() > 0){
                        //控制请求结果
                        boolean rightCode = object.optBoolean("success", false);
                        if (rightCode) {
                            //获取数据
                            JSONObject data = object.optJSONObject("params");
                            if (data != null) {
                                list = parserTljSuggestionDetailEntitis(data);
                            }
                        }
                        //发送数据
                        if (getView() != null) {
                            // Gets an empty list when the flag is false or params is missing;
                            // otherwise it gets a single entry.
                            getView().showLincenceDetails(list);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errCode, String msg) {
                if (getView() != null) {
                    getView().toastMessage("服务器错误！");
                    getView().showLincenceDetails(new ArrayList<LincenceEntity>());
                }
            }
        });
    }
}
