/*
 * Builds a multipart/form-data POST. Text fields from addParam and files from addImageFile are
 * held in two ordered maps and turned into parts only when buildRequest runs, with all text fields
 * first and then all files.
 */
package com.eldero.android.complat.http.request;

import java.io.File;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A multipart POST request (multipart/form-data) with text fields and image files.
 */
public class UploadRequest extends BaseRequest {

    private final Map<String, String> params = new LinkedHashMap<>();
    /**
     * A repeated part name replaces the earlier file.
     */
    private final Map<String, File> files = new LinkedHashMap<>();

    public UploadRequest(String url, OkHttpClient client) {
        super(url, client);
    }

    public UploadRequest addParam(String key, String value) {
        params.put(key, valueOf(value));
        return this;
    }

    /**
     * Adds {@code file} as the part {@code name}, with the file's name and an image type taken
     * from it.
     */
    public UploadRequest addImageFile(String name, File file) {
        files.put(name, file);
        return this;
    }

    @Override
    Request buildRequest() {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            body.addFormDataPart(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, File> entry : files.entrySet()) {
            File file = entry.getValue();
            // The type comes from the name's extension alone: a.png gives image/png, and an
            // unknown or missing extension gives null, which falls back to image/jpeg.
            String type = URLConnection.guessContentTypeFromName(file.getName());
            MediaType mediaType = MediaType.parse(type != null ? type : "image/jpeg");
            // The file is read when the body is written during sending, so it must still exist
            // then.
            body.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(mediaType, file));
        }
        return new Request.Builder().url(url).post(body.build()).build();
    }
}
