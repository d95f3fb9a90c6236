/*
 * Runs the settings cache work off the main thread and builds the two logout requests.
 * computeCacheSize and clearCache each start an AsyncTask on the shared thread-pool executor, so
 * the two may run in parallel. Each task reports back through the given Callback on the main
 * thread once it is done. The logout methods only build a GET request carrying the token and
 * appsession parameters; the caller must call execute on it.
 */
package com.eldero.android.product.appproject.tljzwfw.mine.setting.mvp;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.complat.utils.FileUtils;
import com.eldero.android.complat.utils.SDCardUtils;
import com.eldero.android.complat.utils.UtilsInit;

import java.io.File;

public class TljSettingModel {
    /**
     * 缓存数据统计
     */
    public void computeCacheSize(TljSettingContract.Callback callback){
        new ComputeCacheSize(callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * 清除缓存数据
     */
    public void clearCache(TljSettingContract.Callback callback){
        new ClearCache(callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * 异步任务统计缓存数据大小
     */
    class ComputeCacheSize extends AsyncTask<Integer,Integer,String>{

        TljSettingContract.Callback callback;
        public ComputeCacheSize(TljSettingContract.Callback callback){
            this.callback = callback;
        }

        @Override
        protected String doInBackground(Integer... integers) {
            File dirFile = UtilsInit.getApp().getCacheDir();
            if(dirFile == null){
                return "";
            }
            // Only the image_manager_disk_cache folder under the app cache dir is measured; a
            // missing cache dir or a result of -1 from getDirLength yields an empty string.
            long dirSize = FileUtils.getDirLength(dirFile +"/image_manager_disk_cache");
            if (dirSize == -1) {
                return "";
            }
            return byte2FitMemorySize(dirSize);
        }

        @Override
        protected void onPostExecute(String result){
            super.onPostExecute(result);
            // Runs on the main thread; an empty result is passed on to the callback unchanged.
            callback.computeSuccess(result);
        }
    }

    /**
     * 异步任务清除缓存数据
     */
    class ClearCache extends AsyncTask<Integer,Integer,Boolean>{

        TljSettingContract.Callback callback;
        public ClearCache(TljSettingContract.Callback callback){
            this.callback = callback;
        }

        @Override
        protected Boolean doInBackground(Integer... integers) {
            FileUtils.deleteDir(SDCardUtils.getCacheDirectory(""));  //清除资源文件
            LoaderUtils.clearDiskCache(UtilsInit.getApp());
            // The result is always true and onPostExecute ignores it, so clearSuccess fires once
            // both deletions have returned.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result){
            super.onPostExecute(result);
            callback.clearSuccess();
        }
    }

    /**
     * 字节转成合适的内存单位
     */
    @SuppressLint("DefaultLocale")
    private static String byte2FitMemorySize(final long byteNum) {
        // Picks the unit below the next 1024 step and prints two decimals; the added 0.0005 nudges
        // the value before %.2f rounds it. Example: 1536 bytes gives 1536/1024 + 0.0005 = 1.5005,
        // printed as 1.50KB; 0 bytes prints 0.00B, which is returned as an empty string.
        if (byteNum < 0) {
            return "shouldn't be less than zero!";
        } else if (byteNum < 1024) {
            String unit = String.format("%.2fB", (double) byteNum + 0.0005);
            if ("0.00B".equals(unit)) {
                return "";
            }
            return unit;
        } else if (byteNum < 1048576) {
            return String.format("%.2fKB", (double) byteNum / 1024 + 0.0005);
        } else if (byteNum < 1073741824) {
            return String.format("%.2fMB", (double) byteNum / 1048576 + 0.0005);
        } else {
            return String.format("%.2fGB", (double) byteNum / 1073741824 + 0.0005);
        }
    }

    /**
     * 个人用户退出登录
     */
    public GetRequest requestGRLoginOut(String token,String appsession){
        return HttpUtils.get("https://service.example/jmportal/user/grlogout.do")
                .addParam("token",token)
                .addParam("appsession",appsession);
    }
    /**
     * 法人用户退出登录
     */
    public GetRequest requestFRLoginOut(String token,String appsession){
        return HttpUtils.get("https://service.example/jmportal/user/frlogout.do")
                .addParam("token",token)
                .addParam("appsession",appsession);
    }
}
