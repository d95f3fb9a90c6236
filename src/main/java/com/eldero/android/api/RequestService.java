package com.eldero.android.api;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Requests to any URL with caller-given headers and parameters, answered with the raw body.
 * Obtained through {@code HttpUtils.custom().create(RequestService.class)}.
 */
public interface RequestService {

    /**
     * GET {@code url} with {@code params} in the query.
     */
    @GET
    Observable<String> getRequest(@HeaderMap Map<String, String> headers, @Url String url,
                                  @QueryMap Map<String, String> params);

    /**
     * POST {@code url} with {@code params} as form fields.
     */
    @FormUrlEncoded
    @POST
    Observable<String> postRequest(@HeaderMap Map<String, String> headers, @Url String url,
                                   @FieldMap Map<String, String> params);
}
