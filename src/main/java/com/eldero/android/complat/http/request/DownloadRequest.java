package com.eldero.android.complat.http.request;

import android.os.Looper;

import com.eldero.android.complat.http.callback.DownloadCallBack;
import com.eldero.android.complat.http.common.RxSchedulers;
import com.eldero.android.complat.http.exception.ApiException;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL into {@code dirName/fileName}. The data is written to a temporary file beside
 * the target and renamed when complete, so the target exists only as a whole file.
 */
public class DownloadRequest {

    private final String url;
    private final OkHttpClient client;
    private String dirName;
    private String fileName;

    public DownloadRequest(String url, OkHttpClient client) {
        this.url = url;
        this.client = client;
    }

    /**
     * The folder of the file; it is created when missing.
     */
    public DownloadRequest setDirName(String dirName) {
        this.dirName = dirName;
        return this;
    }

    public DownloadRequest setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    /**
     * Downloads the file. Called on a worker thread (such as an IntentService's), the download runs
     * on that thread and the callbacks come on it before this method returns; called on the main
     * thread, it runs on an I/O thread and the callbacks come on the main thread.
     */
    public void execute(DownloadCallBack<File> callBack) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toObservable().compose(RxSchedulers.applySchedulers()).subscribe(new DownloadObserver(callBack));
        } else {
            toObservable().subscribe(new DownloadObserver(callBack));
        }
    }

    /**
     * Downloads the file on an I/O thread, with the callbacks on the main thread. The download is
     * cancelled, and the partial file removed, when the lifecycle reaches {@code untilEvent}.
     */
    public <E> void execute(LifecycleProvider<E> lifecycle, E untilEvent, DownloadCallBack<File> callBack) {
        toObservable().compose(RxSchedulers.applySchedulers())
                .compose(lifecycle.<Progress>bindUntilEvent(untilEvent))
                .subscribe(new DownloadObserver(callBack));
    }

    private Observable<Progress> toObservable() {
        return Observable.create(emitter -> {
            Call call = client.newCall(new Request.Builder().url(url).get().build());
            emitter.setCancellable(call::cancel);
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    emitter.tryOnError(new ApiException(response.code(), ApiException.httpMessage(response.code())));
                    return;
                }
                ResponseBody body = response.body();
                if (body == null) {
                    emitter.tryOnError(new ApiException(ApiException.UNKNOWN, "下载失败"));
                    return;
                }
                save(body, emitter);
            } catch (IOException e) {
                emitter.tryOnError(e);
            }
        });
    }

    private void save(ResponseBody body, ObservableEmitter<Progress> emitter) throws IOException {
        File dir = new File(dirName);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            emitter.tryOnError(new ApiException(ApiException.IO_ERROR, "无法创建下载目录"));
            return;
        }
        File target = new File(dir, fileName);
        File temp = new File(dir, fileName + ".download");
        long total = body.contentLength();
        long done = 0;
        int lastPercent = -1;
        boolean complete = false;
        OutputStream out;
        try {
            out = new FileOutputStream(temp);
        } catch (IOException e) {
            emitter.tryOnError(new ApiException(ApiException.IO_ERROR, "文件保存失败", e));
            return;
        }
        try (InputStream in = body.byteStream()) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                if (emitter.isDisposed()) {
                    return;
                }
                out.write(buffer, 0, read);
                done += read;
                if (total > 0) {
                    int percent = (int) (done * 100 / total);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        emitter.onNext(new Progress(percent, total, null));
                    }
                }
            }
            out.close();
            if (target.exists() && !target.delete() || !temp.renameTo(target)) {
                emitter.tryOnError(new ApiException(ApiException.IO_ERROR, "文件保存失败"));
                return;
            }
            complete = true;
            emitter.onNext(new Progress(100, total > 0 ? total : done, target));
            emitter.onComplete();
        } finally {
            if (!complete) {
                try {
                    out.close();
                } catch (IOException ignored) {
                    // already failing
                }
                temp.delete();
            }
        }
    }

    /**
     * A step of the download: progress, or the finished file.
     */
    private static final class Progress {
        final int percent;
        final long total;
        final File file;

        Progress(int percent, long total, File file) {
            this.percent = percent;
            this.total = total;
            this.file = file;
        }
    }

    private static final class DownloadObserver implements Observer<Progress> {
        private final DownloadCallBack<File> callBack;

        DownloadObserver(DownloadCallBack<File> callBack) {
            this.callBack = callBack;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(Progress progress) {
            if (progress.file != null) {
                callBack.onSuccess(progress.file);
            } else {
                callBack.onProgress(progress.percent, progress.total);
            }
        }

        @Override
        public void onError(Throwable e) {
            ApiException exception = ApiException.handle(e);
            callBack.onFail(exception.getCode(), exception.getMessage());
        }

        @Override
        public void onComplete() {
        }
    }
}
