/*
 * Drives the splash screen: the cached picture path is handed to the view first, then splash.do is
 * asked for the current set, shown, and its first picture downloaded into the model's local folder
 * for a later start. The saved flag, written only when that file is present, names which cached
 * file belongs to the current set. downloadPic copies the cached picture out and reports success
 * or failure to the view, which may be gone by then.
 */
package com.eldero.android.product.component.splash;

import com.google.gson.Gson;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.DownloadCallBack;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.FileUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.io.File;

/**
 * Shows the cached splash picture, asks splash.do for the current one and caches its picture for
 * the next start, and copies the cached picture to the gallery.
 */
public class SplashPresenter extends BasePresenter<SplashContract.View, ActivityEvent> implements SplashContract.Presenter {

    /**
     * One model per presenter; its localpic folder is both where savePic checks for and writes the
     * cached file.
     */
    private SplashModel mSplashModel = new SplashModel();

    @Override
    public void getLocalPic() {
        if (getView() != null) {
            getView().showLocalPic(mSplashModel.getLocalPic());
        }
    }

    @Override
    public void requestSplash() {
        // The request is tied to the activity lifecycle and ends at DESTROY, so its callback does
        // not run against a destroyed screen.
        mSplashModel.requestSplash().execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // Gson returns null for an empty body, which the next check catches along with a
                // missing or empty picture list.
                SplashEntity entity = new Gson().fromJson(result, SplashEntity.class);
                if (entity == null || entity.getPics() == null || entity.getPics().isEmpty()) {
                    return;
                }
                if (getView() != null) {
                    getView().showSplash(entity);
                }
                // Only the first picture is cached; the others are shown but not stored.
                savePic(entity.getFlag(), entity.getPics().get(0).getPicurl());
            }

            // On failure nothing changes: the cached picture already shown stays, and the stored
            // flag is kept.
            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    /**
     * Downloads the picture as splash&lt;flag&gt;.jpg unless it is cached already; the flag is stored
     * once the file is whole, so the next start shows it.
     */
    private void savePic(String flag, String picUrl) {
        // A null flag becomes "", so the file is "splash.jpg"; a flag "7" gives "splash7.jpg".
        String splashFlag = flag == null ? "" : flag;
        String name = "splash" + splashFlag + ".jpg";
        if (StringUtils.isEmpty(mSplashModel.localpic) || StringUtils.isEmpty(picUrl)) {
            return;
        }
        // File already present: only the flag needs pointing at it, no download.
        if (FileUtils.isFileExists(mSplashModel.localpic + name)) {
            SPUtils.init().put("splash_flag", splashFlag);
            return;
        }
        HttpUtils.downLoad(picUrl).setDirName(mSplashModel.localpic).setFileName(name)
                .execute(new DownloadCallBack<File>() {
                    @Override
                    public void onSuccess(File data) {
                        SPUtils.init().put("splash_flag", splashFlag);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                    }

                    @Override
                    public void onProgress(int progress, long total) {
                    }
                });
    }

    @Override
    public void downloadPic() {
        // The view is told the outcome only while attached; the copy itself runs either way.
        boolean saved = mSplashModel.copySplashImg();
        if (getView() != null) {
            if (saved) {
                getView().downloadSuccess();
            } else {
                getView().downloadFailed();
            }
        }
    }
}
