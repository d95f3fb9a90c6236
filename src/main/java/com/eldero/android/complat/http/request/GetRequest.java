/*
 * Builds a GET request whose parameters, collected by addParam or addParams, are appended to the
 * URL's query only when buildRequest runs. They go after any query the URL already has, so every
 * parameter must be added before the request is built.
 */
package com.eldero.android.complat.http.request;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * A GET request. The parameters are added to the query, after any query the URL already has.
 */
public class GetRequest extends BaseRequest {

    /**
     * Insertion-ordered, so a repeated key keeps its first position but takes the latest value.
     */
    private final Map<String, String> params = new LinkedHashMap<>();

    public GetRequest(String url, OkHttpClient client) {
        super(url, client);
    }

    public GetRequest addParam(String key, String value) {
        params.put(key, valueOf(value));
        return this;
    }

    public GetRequest addParams(Map<String, String> params) {
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                addParam(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }

    @Override
    Request buildRequest() {
        // HttpUrl.get throws IllegalArgumentException when url is not a valid http or https URL.
        HttpUrl httpUrl = HttpUrl.get(url);
        HttpUrl.Builder builder = httpUrl.newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return new Request.Builder().url(builder.build()).get().build();
    }
}
