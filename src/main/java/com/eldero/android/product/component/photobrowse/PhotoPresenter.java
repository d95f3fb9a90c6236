/*
 * Connects the picture browser view with three models: PhotoModel for the picture set,
 * FavoriteModel for the stored favourite state and PariseModel for the comment count. Network
 * calls run through execute with this presenter's lifecycle and ActivityEvent.DESTROY. Every
 * callback checks getView() before touching the view, since the view may be gone. requestArticle
 * parses the reply with Gson and hands the view the entity together with the picture URLs. downPic
 * and savaSharePic both go through download, differing in folder, file name and whether the user
 * hears about the result.
 */
package com.eldero.android.product.component.photobrowse;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.DownloadCallBack;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.FileUtils;
import com.eldero.android.complat.utils.SDCardUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.UtilsInit;
import com.eldero.android.product.component.favorite.FavoriteModel;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.praise.PariseModel;
import com.eldero.android.product.component.praise.PariseNumBean;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.io.File;
import java.util.ArrayList;

/**
 * Loads the picture set of an info (pic.do), its favourite state and comment count, and saves
 * pictures: to the gallery folder for a download, to the share cache for sharing.
 */
public class PhotoPresenter extends BasePresenter<PhotoConstract.View, ActivityEvent> implements PhotoConstract.Presenter {
    private PhotoModel mPhotoModel = new PhotoModel();
    private FavoriteModel mFavoriteModel = new FavoriteModel();
    private PariseModel mPariseModel = new PariseModel();

    @Override
    public void requestArticle(String resourceId, String infoId) {
        mPhotoModel.requestPic(resourceId, infoId).execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                PhotoEntity entity;
                try {
                    // A malformed reply is treated like an empty one: entity becomes null and the
                    // empty view is shown below.
                    entity = new Gson().fromJson(json, PhotoEntity.class);
                } catch (JsonParseException e) {
                    entity = null;
                }
                if (getView() == null) {
                    return;
                }
                if (entity == null || entity.getPics() == null || entity.getPics().isEmpty()) {
                    getView().showEmptyView();
                    // The toast shows the server's message when there is one and a fixed text
                    // otherwise. For example, {"message":"x","pics":[]} toasts "x".
                    getView().toastMessage(entity == null || StringUtils.isEmpty(entity.getMessage()) ? "暂无图片" : entity.getMessage());
                    return;
                }
                // URLs are copied in pics order, so index i of urls matches pics[i] of the entity.
                // A missing picurl is kept as a null entry.
                ArrayList<String> urls = new ArrayList<>();
                for (PhotoEntity.PicsBean pic : entity.getPics()) {
                    urls.add(pic.getPicurl());
                }
                getView().showPhoto(entity, urls);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (getView() != null) {
                    getView().showEmptyView();
                    getView().toastMessage(errMsg);
                }
            }
        });
    }

    @Override
    public void queryIsCollection(String infoId) {
        if (getView() != null) {
            // The favourite state comes back directly as a boolean from FavoriteModel, on the
            // calling thread.
            getView().showCollectBtn(mFavoriteModel.isCollection(infoId));
        }
    }

    @Override
    public void collectInfo(InfoBean info) {
        mFavoriteModel.insertCollection(info);
    }

    @Override
    public void cancleCollection(String infoId) {
        mFavoriteModel.deleteCollection(infoId);
    }

    @Override
    public void requestNum(String infoId, String resourceId, int num) {
        // num is sent as its decimal string.
        mPariseModel.requestNums(infoId, resourceId, String.valueOf(num)).execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                String commentnum = new Gson().fromJson(json, PariseNumBean.class).getCommentnum();
                // An empty count or "0" leaves the view unchanged, so nothing is shown for an info
                // with no comments.
                if (!StringUtils.isEmpty(commentnum) && !"0".equals(commentnum) && getView() != null) {
                    getView().showCommentNum(commentnum);
                }
            }

            // Failures are ignored, and the view keeps whatever count it already shows.
            @Override
            public void onFail(int errCode, String errMsg) {
            }
        });
    }

    @Override
    public void downPic(String picUrl) {
        String name = Uri.parse(picUrl).getLastPathSegment();
        download(picUrl, Environment.getExternalStorageDirectory().getPath() + "/Pictures/jmportal/",
                StringUtils.isEmpty(name) ? System.currentTimeMillis() + ".jpg" : name, true);
    }

    @Override
    public void savaSharePic(String titleid, String picUrl) {
        // The share copy is named after titleid and is downloaded only when that file does not
        // exist yet, so repeated shares of one picture reuse it.
        String dir = SDCardUtils.getCachePath(Environment.DIRECTORY_PICTURES) + "/share/";
        if (!FileUtils.isFileExists(dir + titleid + ".png")) {
            download(picUrl, dir, titleid + ".png", false);
        }
    }

    /**
     * With toGallery true, the saved file is scanned into the media store and success or failure
     * is toasted. With false, the file is saved silently and failures are ignored.
     */
    private void download(String url, String dir, String fileName, boolean toGallery) {
        HttpUtils.downLoad(url).setDirName(dir).setFileName(fileName)
                .execute(getLifecycle(), ActivityEvent.DESTROY, new DownloadCallBack<File>() {
                    @Override
                    public void onSuccess(File file) {
                        if (toGallery) {
                            // The scan makes the new file visible to gallery apps. It uses the
                            // application context, so it does not depend on the view still
                            // existing.
                            MediaScannerConnection.scanFile(UtilsInit.getApp(), new String[]{file.getPath()}, null, null);
                            if (getView() != null) {
                                getView().toastMessage("图片已保存至" + file.getPath());
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String errorMsg) {
                        if (toGallery && getView() != null) {
                            getView().toastMessage("图片保存失败");
                        }
                    }

                    @Override
                    public void onProgress(int progress, long total) {
                    }
                });
    }
}
