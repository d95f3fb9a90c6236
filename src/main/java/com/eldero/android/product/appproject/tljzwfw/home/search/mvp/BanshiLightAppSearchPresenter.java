/*
 * Connects the combined search screen to its model. Each remote request runs bound to the activity
 * lifecycle until DESTROY. Its body is parsed by one of the parser methods here, and the result
 * goes to a single view callback. History operations call the model synchronously against the
 * local database. Inserting a history word refreshes the displayed history only when a new row was
 * added.
 */
package com.eldero.android.product.appproject.tljzwfw.home.search.mvp;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.product.appproject.tljzwfw.business.mvp.TljBusinessBean;
import com.eldero.android.product.appproject.tljzwfw.home.search.bean.KeyWordsBean;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.search.SearchParser;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 办事与轻应用搜索的mvp的Presenter层
 */
public class BanshiLightAppSearchPresenter extends BasePresenter<BanShiLightAppSearchConstract.View, ActivityEvent>
        implements BanShiLightAppSearchConstract.Presenter {

    /**
     * Created in the constructor; all remote and history work goes through this single model.
     */
    private BanshiLightAppSearchModel banshiLightAppSearchModel;

    public BanshiLightAppSearchPresenter() {
        banshiLightAppSearchModel = new BanshiLightAppSearchModel();
    }

    /**
     * 请求政务服务资料信息
     * */
    @Override
    public void requestMatterInfos(String keywords) {
        // Same success-flag handling as the paged task search, but here a body that is not JSON is
        // only logged, and the view gets no callback.
        banshiLightAppSearchModel.requestMatterList(keywords).execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.optBoolean("success")) {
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
                }
            }

            @Override
            public void onFail(int i, String s) {
                getView().toastMessage("");
            }
        });
    }

    /**
     * 请求政务服务轻应用列表
     * */
    @Override
    public void requestLightAppInfos(String keyword) {
        banshiLightAppSearchModel.requestLightAppsList(keyword).execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                // parserApps returns null for an empty object or a missing or empty data array.
                // Both branches pass the result on unchanged, so showLightAppInfos can receive
                // null as well as a list.
                List<LightAppBean> beanList = parserApps(response);
                if (beanList != null && beanList.size() > 0) {
                    getView().showLightAppInfos(beanList);
                } else {
                    getView().showLightAppInfos(beanList);
                }
            }

            @Override
            public void onFail(int i, String s) {
                getView().toastMessage("");
            }
        });
    }

    /**
     * 请求热门词
     * @param cateId 板块id
     */
    @Override
    public void requestHotWords(String cateId) {
        // The model signs the cates request; parseKeyWordsFromCol reads each resource entry's
        // resourcename as a hot word.
        banshiLightAppSearchModel.getHotWorsList(cateId).execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                List<KeyWordsBean> hotList = parseKeyWordsFromCol(s);
                // A null or empty list, including one ended by a malformed first entry, shows a
                // no-hot-words toast, and showKeyWords is not called.
                if (hotList != null && hotList.size() > 0) {
                    getView().showKeyWords(hotList);
                } else {
                    getView().toastMessage("暂无热门搜索词");
                }
            }

            @Override
            public void onFail(int i, String s) {
                getView().toastMessage("暂无热门搜索词");
            }
        });
    }

    /**
     * 请求信息列表搜索
     *
     * @param keyword
     * @param resourceId 资源id
     */
    @Override
    public void requestRefresh(String keyword, String resourceId) {
        // Always requests page one. Results and failures go to the refresh callbacks, and the view
        // is null-checked because the reply arrives asynchronously.
        banshiLightAppSearchModel.requestInfoList(keyword, resourceId, "1").execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                List<InfoBean> beanList = new SearchParser().parserInfo(s);
                // An empty parse is reported as showRefreshError, so a search with no matches
                // reaches the view the same way as a failed request.
                if (beanList != null && beanList.size() > 0) {
                    if (getView() != null) {
                        getView().showRefreshList(beanList);
                    }
                } else {
                    if (getView() != null) {
                        getView().showRefreshError();
                    }
                }
            }

            @Override
            public void onFail(int i, String s) {
                if (getView() != null) {
                    getView().showRefreshError();
                }
            }
        });
    }

    /**
     * 查询历史搜索词
     *
     * @param type 类型
     */
    @Override
    public void queryHistoryWords(String type) {
        List<KeyWordsBean> keyWordsList = banshiLightAppSearchModel.queryKeyWords(type);
        // History is shown only when a view is attached and at least one word exists; otherwise a
        // no-history toast appears, and showHistoryWords is not called.
        if (getView() != null && keyWordsList != null && keyWordsList.size() > 0) {
            getView().showHistoryWords(keyWordsList);
        } else {
            if (getView() != null) {
                getView().toastMessage("暂无搜索历史词");
            }
        }
    }

    /**
     * 插入历史搜索词
     *
     * @param bean 关键词的实体
     */
    @Override
    public void insertHistoryWord(KeyWordsBean bean) {
        // Re-queries only when a new row was inserted; a repeated keyword and mark returns false,
        // and the shown history stays as it is.
        if (banshiLightAppSearchModel.insertKeyWord(bean)) {
            queryHistoryWords(bean.getMark());
        }
    }

    /**
     * 根据类型删除历史搜索词
     *
     * @param type 类型
     */
    @Override
    public void deleteHistoryWordsByType(String type) {
        // The delete runs synchronously, and the toast follows because this type's history is now
        // empty.
        banshiLightAppSearchModel.deleteAllKeyWordsByType(type);
        getView().toastMessage("暂无搜索历史词");
    }

    /**
     * 解析接口获取的热词信息
     *
     * @param info 数据结果字符串
     * @return
     */
    public List<KeyWordsBean> parseKeyWordsFromCol(String info) {
        // Parses an object whose resource array holds objects with a resourcename, and stamps each
        // word with the current time and a fixed mark. A missing resource array returns null. A
        // JSON error, such as bad text or an entry without resourcename, is logged, and the words
        // parsed so far are returned. Example:
        // {"resource":[{"resourcename":"a"},{"resourcename":"b"}]} gives beans a then b.
        List<KeyWordsBean> keyWordsList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(info);
            if (null == jsonObject) {
                return null;
            }
            JSONArray jsonArray = jsonObject.optJSONArray("resource");
            if (null != jsonArray && jsonArray.length() >= 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    KeyWordsBean bean = new KeyWordsBean();
                    String keyWords = jsonArray.getJSONObject(i).getString("resourcename");
                    bean.setKeyword(keyWords);
                    bean.setTime(System.currentTimeMillis());
                    bean.setMark("TLJ_SEARCH_TYPE"); // 政务服务模块
                    keyWordsList.add(bean);
                }
            } else {
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return keyWordsList;
    }

    /**
     * 解析接口获取的热词信息（字符串数组格式）
     *
     * @param info 数据结果字符串
     * @return
     */
    public List<KeyWordsBean> parseKeyWords(String info) {
        // Works like parseKeyWordsFromCol but reads a bare JSON array, such as ["a","b"]; each
        // element is cast to String, so the array must hold only strings. Malformed text is
        // logged, and the words read so far are returned.
        List<KeyWordsBean> keyWordsList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(info);
            if (null != jsonArray && jsonArray.length() >= 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    KeyWordsBean bean = new KeyWordsBean();
                    String keyWords = (String) jsonArray.get(i);
                    bean.setKeyword(keyWords);
                    bean.setTime(System.currentTimeMillis());
                    bean.setMark("TLJ_SEARCH_TYPE"); // 政务服务模块
                    keyWordsList.add(bean);
                }
            } else {
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return keyWordsList;
    }

    /**
     * Same parsing as the paged task presenter: taskList entries become beans, with an empty
     * string for a missing TASKNAME or TASKCODE. Any exception, including a missing taskList,
     * leaves the list as far as it was parsed, so the result is never null.
     */
    public List<TljBusinessBean> parserBusinessInfos(String info) {
        List<TljBusinessBean> resultList = new ArrayList<>();
        try {
            JSONObject mObject = new JSONObject(info);
            JSONArray jsonArray = mObject.optJSONArray("taskList");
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

    /**
     * Maps each data entry's iid, name and url to appid, appname and url, using an empty string
     * for missing fields. Returns null for an empty object or a missing or empty data array. A
     * body that is not JSON is logged and yields an empty list.
     */
    private List<LightAppBean> parserApps(String response) {

        List<LightAppBean> lightAppInfos = new ArrayList<>();
        try {
            JSONObject mObject = new JSONObject(response);
            if (mObject == null || mObject.length() <= 0) {
                return null;
            }

            JSONArray array = mObject.optJSONArray("data");
            if (array == null || array.length() <= 0) {
                return null;
            }

            for (int i = 0; i < array.length(); i++) {
                // Each element is cast directly, so every data entry must be a JSON object.
                JSONObject object = (JSONObject) array.get(i);
                LightAppBean lightappBean = new LightAppBean();
                lightappBean.setAppid(object.optString("iid",""));
                lightappBean.setAppname(object.optString("name",""));
                lightappBean.setUrl(object.optString("url",""));
                lightAppInfos.add(lightappBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return lightAppInfos;
    }
}
