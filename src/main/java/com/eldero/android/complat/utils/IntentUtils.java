package com.eldero.android.complat.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Intents for other apps.
 */
public final class IntentUtils {

    private IntentUtils() {
    }

    /**
     * Camera capture into the given file. From Android N on the file is shared through the app's
     * FileProvider, authority "&lt;applicationId&gt;.fileprovider", with write permission granted.
     */
    public static Intent getCameraIntent(File outFile) {
        Context ctx = UtilsInit.getApp();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(ctx, ctx.getPackageName() + ".fileprovider", outFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(outFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        return intent;
    }
}
