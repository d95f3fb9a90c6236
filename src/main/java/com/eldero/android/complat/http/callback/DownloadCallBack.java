package com.eldero.android.complat.http.callback;

/**
 * The progress and result of a download.
 *
 * @param <T> the result type (the downloaded File)
 */
public interface DownloadCallBack<T> {

    /**
     * The file is complete.
     */
    void onSuccess(T data);

    /**
     * The download failed; a partly written file is removed.
     *
     * @param code the HTTP status of an error answer, or an {@code ApiException} code
     * @param msg  a message that can be shown to the user
     */
    void onFail(int code, String msg);

    /**
     * Progress of the download.
     *
     * @param progress percent done, 0 to 100
     * @param total    the size in bytes
     */
    void onProgress(int progress, long total);
}
