package com.eldero.android.complat.http.exception;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import retrofit2.HttpException;

/**
 * A failed request or stream: a code and a message that can be shown to the user as it is.
 * The code is the HTTP status for answers with an error status, otherwise one of the codes below.
 */
public class ApiException extends Exception {

    /** Unknown failure. */
    public static final int UNKNOWN = 1000;
    /** The data could not be parsed. */
    public static final int PARSE_ERROR = 1001;
    /** No connection to the server (no network, unknown host, refused). */
    public static final int NETWORK_ERROR = 1002;
    /** The server did not answer in time. */
    public static final int TIMEOUT_ERROR = 1003;
    /** The secure connection failed. */
    public static final int SSL_ERROR = 1004;
    /** Reading or writing a file failed. */
    public static final int IO_ERROR = 1005;

    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public ApiException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Turns any failure into an ApiException with a readable message.
     */
    public static ApiException handle(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof HttpException) {
            int status = ((HttpException) e).code();
            return new ApiException(status, httpMessage(status), e);
        }
        if (e instanceof SocketTimeoutException) {
            return new ApiException(TIMEOUT_ERROR, "网络连接超时，请稍后重试", e);
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ApiException(NETWORK_ERROR, "网络连接失败，请检查网络", e);
        }
        if (e instanceof SSLException) {
            return new ApiException(SSL_ERROR, "安全连接失败", e);
        }
        if (e instanceof JsonParseException || e instanceof JSONException) {
            return new ApiException(PARSE_ERROR, "数据解析错误", e);
        }
        if (e instanceof InterruptedIOException) {
            return new ApiException(TIMEOUT_ERROR, "网络连接超时，请稍后重试", e);
        }
        if (e instanceof java.io.IOException) {
            return new ApiException(NETWORK_ERROR, "网络连接失败，请检查网络", e);
        }
        return new ApiException(UNKNOWN, "请求失败，请稍后重试", e);
    }

    /**
     * The message for an answer with an error status.
     */
    public static String httpMessage(int status) {
        switch (status) {
            case 401:
            case 403:
                return "没有访问权限（" + status + "）";
            case 404:
                return "请求的地址不存在（404）";
            case 408:
            case 504:
                return "服务器响应超时（" + status + "）";
            default:
                if (status >= 500) {
                    return "服务器异常，请稍后重试（" + status + "）";
                }
                return "请求失败（" + status + "）";
        }
    }
}
