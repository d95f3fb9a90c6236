package com.eldero.android.complat.http;

import com.eldero.android.complat.http.request.DownloadRequest;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.http.request.PostRequest;
import com.eldero.android.complat.http.request.UploadRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Entry point of the HTTP layer (OkHttp, with Retrofit for {@link #custom()}).
 * <p>
 * Relative URLs are resolved against the base URL set with {@link #setBaseUrl(String)}; absolute
 * URLs are used as they are. When the system property {@code jmportal.server} holds an origin
 * (such as {@code http://127.0.0.1:18080}), every request goes to that origin instead, keeping
 * its path and query.
 */
public final class HttpUtils {

    /** System property with the origin that receives every request when set. */
    private static final String SERVER_PROPERTY = "jmportal.server";

    private static volatile HttpUtils instance;

    private final OkHttpClient okHttpClient;
    private volatile String baseUrl;
    private Retrofit retrofit;

    private HttpUtils() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                // Requests built outside resolve() (those of custom()) reach the server setting here.
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    HttpUrl server = serverUrl();
                    if (server == null) {
                        return chain.proceed(request);
                    }
                    return chain.proceed(request.newBuilder().url(onServer(request.url(), server)).build());
                })
                .build();
    }

    public static HttpUtils getInstance() {
        if (instance == null) {
            synchronized (HttpUtils.class) {
                if (instance == null) {
                    instance = new HttpUtils();
                }
            }
        }
        return instance;
    }

    /**
     * The URL that relative request URLs are resolved against, e.g.
     * "https://service.example/jmportal/".
     */
    public HttpUtils setBaseUrl(String baseUrl) {
        synchronized (this) {
            this.baseUrl = baseUrl;
            this.retrofit = null;
        }
        return this;
    }

    /**
     * The URL a request for {@code url} goes to: a relative URL is resolved against the base URL,
     * and with the server setting the result is moved to the set origin, keeping path and query.
     * Without the server setting an absolute URL is returned as it is. A URL that cannot be
     * resolved (not http or https) is returned unchanged.
     */
    public static String resolve(String url) {
        if (url == null) {
            return null;
        }
        HttpUrl server = serverUrl();
        HttpUrl absolute = HttpUrl.parse(url);
        if (absolute == null) {
            HttpUrl base = getInstance().baseUrl == null ? null : HttpUrl.parse(getInstance().baseUrl);
            if (base == null) {
                base = server;
            }
            absolute = base == null ? null : base.resolve(url.trim());
            if (absolute == null) {
                return url;
            }
        } else if (server == null) {
            return url;
        }
        return server == null ? absolute.toString() : onServer(absolute, server).toString();
    }

    /**
     * A GET request; parameters go into the query.
     */
    public static GetRequest get(String url) {
        return new GetRequest(resolve(url), getInstance().okHttpClient);
    }

    /**
     * A POST request with form fields.
     */
    public static PostRequest post(String url) {
        return new PostRequest(resolve(url), getInstance().okHttpClient);
    }

    /**
     * A multipart POST request with fields and files.
     */
    public static UploadRequest upload(String url) {
        return new UploadRequest(resolve(url), getInstance().okHttpClient);
    }

    /**
     * A download of {@code url} into a file.
     */
    public static DownloadRequest downLoad(String url) {
        return new DownloadRequest(resolve(url), getInstance().okHttpClient);
    }

    /**
     * The Retrofit instance for custom service interfaces (String bodies, RxJava2 Observables),
     * on the same client and server setting as the other requests.
     */
    public static Retrofit custom() {
        return getInstance().retrofit();
    }

    private synchronized Retrofit retrofit() {
        if (retrofit == null) {
            if (baseUrl == null) {
                throw new IllegalStateException("HttpUtils.getInstance().setBaseUrl(...) has not been called");
            }
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClient)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * The origin of the server setting, or null when it is not set.
     */
    private static HttpUrl serverUrl() {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.trim().isEmpty()) {
            return null;
        }
        return HttpUrl.parse(server.trim());
    }

    private static HttpUrl onServer(HttpUrl url, HttpUrl server) {
        return url.newBuilder()
                .scheme(server.scheme())
                .host(server.host())
                .port(server.port())
                .build();
    }
}
