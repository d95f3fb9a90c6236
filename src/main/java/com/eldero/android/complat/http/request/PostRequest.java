/*
 * Builds a form-encoded POST to url from the fields collected by upForms, which are read only when
 * buildRequest runs.
 */
package com.eldero.android.complat.http.request;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * A POST request with form fields (application/x-www-form-urlencoded, UTF-8).
 */
public class PostRequest extends BaseRequest {

    /**
     * Insertion-ordered, so fields go into the body in the order first added; putting a key again
     * replaces its value instead of adding a second field.
     */
    private final Map<String, String> forms = new LinkedHashMap<>();

    public PostRequest(String url, OkHttpClient client) {
        super(url, client);
    }

    public PostRequest upForms(String key, String value) {
        forms.put(key, valueOf(value));
        return this;
    }

    @Override
    Request buildRequest() {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : forms.entrySet()) {
            body.add(entry.getKey(), entry.getValue());
        }
        return new Request.Builder().url(url).post(body.build()).build();
    }
}
