/*
 * Locates the cached splash image, builds the signed request for splash data, and copies the
 * cached image into the public pictures folder. The cached file name depends on the stored
 * splash_flag value. getLocalPic and copySplashImg read that value the same way, so both find the
 * same file.
 */
package com.eldero.android.product.component.splash;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.FileUtils;
import com.eldero.android.complat.utils.SDCardUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.UtilsInit;
import com.eldero.android.product.config.BaseConfig;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Describe: 欢迎页数据
 */
public class SplashModel {

    //tokenuuid 签名用的 key
    private static final String APPKEY = "YOUR_APP_KEY";

    public String localpic = "";

    public SplashModel() {
        String picpath = SDCardUtils.getCachePath(Environment.DIRECTORY_PICTURES);
        // If no cache path is available, localpic stays empty and the file names built below
        // become bare relative names.
        if (!StringUtils.isEmpty(picpath)) {
            localpic = picpath + "/splash/";
        }
    }

    /**
     * 获取本地图片
     */
    public String getLocalPic() {
        String splash_flag = SPUtils.init().getString("splash_flag", "");
        // For example, a stored flag of 3 gives <cache>/splash/splash3.jpg. A missing file yields
        // an empty string, which the splash screen treats as no image.
        String picPath = localpic + "splash" + splash_flag + ".jpg";
        if (FileUtils.isFileExists(picPath)) {
            return picPath;
        }
        return "";
    }

    /**
     * 获取欢迎页
     */
    public GetRequest requestSplash() {
        // One Date supplies both uniquecode and the time part of the MD5 input (time, key, then
        // uuid), so the two values always match.
        Date date = new Date();
        String uuid = BaseConfig.getUUID();
        return HttpUtils.get("interfaces/splash.do")
                .addParam("siteid", "1")
                .addParam("version", "1.0.0")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", date.getTime() + "")
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(date.getTime() + APPKEY + uuid));
    }

    /**
     * 保存图片到相册
     */
    public boolean copySplashImg() {
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.CHINA);
        // Each save gets a new name from the current time in the form yyyy-MM-dd_HH-mm-ss.jpg, so
        // saves made in different seconds do not overwrite each other.
        String dst=Environment.getExternalStorageDirectory().getPath() + "/Pictures/jmportal/" +format.format(new Date()) + ".jpg";
        String splash_flag = SPUtils.init().getString("splash_flag", "");
        boolean flag = FileUtils.copyFile(localpic + "splash" + splash_flag + ".jpg", dst);
        //保存后更新图库
        try {
            // Newer systems scan just the copied file; older ones get a mount broadcast covering
            // all of external storage. Failures here are only printed, and the copy result is
            // returned regardless.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.fromFile(new File(dst));
                intent.setData(contentUri);
                UtilsInit.getApp().sendBroadcast(intent);
            } else {
                UtilsInit.getApp().sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

}
