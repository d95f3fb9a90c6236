package com.eldero.android.complat.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Bitmap decoding and saving.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * Decodes the image file, subsampled by a power of two so that it is no larger than
     * maxWidth x maxHeight where possible. Null when the file cannot be decoded.
     */
    public static Bitmap getBitmap(String filePath, int maxWidth, int maxHeight) {
        if (filePath == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int sample = 1;
        int w = options.outWidth;
        int h = options.outHeight;
        while ((maxWidth > 0 && w / sample > maxWidth) || (maxHeight > 0 && h / sample > maxHeight)) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /** Writes the bitmap to the file (replacing it), creating its folders. */
    public static boolean save(Bitmap bitmap, File file, Bitmap.CompressFormat format) {
        if (bitmap == null || bitmap.isRecycled() || file == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean save(Bitmap bitmap, String filePath, Bitmap.CompressFormat format) {
        return filePath != null && save(bitmap, new File(filePath), format);
    }
}
