package com.eldero.android.complat.http.callback;

/**
 * The answer of a request, delivered on the main thread.
 *
 * @param <T> the data type; requests deliver the raw response body as a String
 */
public interface RequestCallBack<T> {

    /**
     * The request succeeded; {@code data} is the response body as the server sent it.
     */
    void onSuccess(T data);

    /**
     * The request failed.
     *
     * @param code the HTTP status of an error answer, or an {@code ApiException} code
     * @param msg  a message that can be shown to the user
     */
    void onFail(int code, String msg);
}
