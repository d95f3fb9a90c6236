/*
 * A Cordova plugin with one network action: it takes a URL, a JSON body, a JSON header object and
 * a method name, and turns both JSON objects into string maps. It then sends a GET or POST through
 * a RequestService created by HttpUtils.custom(). The response is handed to JavaScript as a
 * JSONArray, JSONObject or plain string, chosen by its first character. execute stores the
 * arguments in instance fields and postRequest reads them, so each call overwrites the values of
 * the one before.
 */
package com.eldero.android.jssdklib.request;

import com.eldero.android.api.RequestService;
import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.common.RxSchedulers;
import com.eldero.android.complat.http.observer.CallbackObserver;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.utils.Constant;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import io.reactivex.Observable;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description：请求网络数据
 */

public class RequestPlugin extends CordovaPlugin {
    /**
     * Written by execute and read by postRequest right after it.
     */
    private String url;
    private String data;
    private String header;
    private String type;

    @Override
    public boolean execute(String action, JSONArray args, final CallbackContext callbackContext) throws JSONException {
        if(!Constant.GOT_REQUEST_PLUGIN){
            ToastUtils.showShort("网络请求组件未被开启");
            return true;
        }
        if ("request".endsWith(action)) {
            // Arguments are read by position 0, 1, 2 and 4; a missing one makes getString throw
            // JSONException out of execute. The method name at index 4 is not trimmed.
            url = args.getString(0).trim();
            data = args.getString(1).trim();
            header = args.getString(2).trim();
            //索引3未使用
            type = args.getString(4);
            postRequest(callbackContext);
            return true;
        }
        return false;
    }

    /**
     * get或post请求
     *
     * @param callbackContext 返回值
     */
    private void postRequest(final CallbackContext callbackContext) {
        Map<String, String> params = new HashMap<>();
        Map<String, String> headerparams = new HashMap<String, String>();
        try {
            // An empty body or header leaves its map empty. Both parses share one try block, so
            // invalid body JSON also skips header parsing and sends empty headers.
            if (data != null && !"".equals(data)) {
                JSONObject object = new JSONObject(data);
                params = jsonObject2Map(object);
            }
            if (header != null && !"".equals(header)) {
                JSONObject object = new JSONObject(header);
                headerparams = jsonObject2Map(object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Observable<String> observable;
        // Only the exact lowercase "get" selects GET; "GET", null or any other value sends a POST.
        if ("get".equals(type)) {//1、get请求方式
            observable = HttpUtils.custom()
                    .create(RequestService.class)
                    .getRequest(headerparams, url, params);
        } else {// 2、默认post请求方式
            observable = HttpUtils.custom()
                    .create(RequestService.class)
                    .postRequest(headerparams, url, params);
        }
        observable.compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            if (data == null) {
                                callbackContext.success("获取数据失败");
                            } else if (data.trim().startsWith("[")) {
                                JSONArray jsonArray = new JSONArray(data);
                                callbackContext.success(jsonArray);
                            } else if (data.trim().startsWith("{")) {
                                JSONObject object = new JSONObject(data);
                                callbackContext.success(object);
                            } else {
                                callbackContext.success(data);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        callbackContext.error(msg);
                    }
                }));
    }

    /**
     * Each value becomes text via String.valueOf, so nested JSON keeps its JSON text and a key
     * that cannot be read is left out of the map.
     */
    private Map<String, String> jsonObject2Map(JSONObject paramsJsonStr) {
        Map<String, String> objectMap = new HashMap<>();
        String key;
        Iterator<String> iterator = paramsJsonStr.keys();
        while (iterator.hasNext()) {
            key = iterator.next();
            try {
                objectMap.put(key, String.valueOf(paramsJsonStr.get(key)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return objectMap;
    }
}
