package com.eldero.android.complat.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /** Total size in bytes of the files under the folder, or -1 when it is not a folder. */
    public static long getDirLength(String dirPath) {
        if (dirPath == null) {
            return -1;
        }
        File dir = new File(dirPath);
        if (!dir.isDirectory()) {
            return -1;
        }
        return length(dir);
    }

    private static long length(File dir) {
        long len = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                len += f.isDirectory() ? length(f) : f.length();
            }
        }
        return len;
    }

    /** Deletes the folder and everything under it; true also when it did not exist. */
    public static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        if (!dir.exists()) {
            return true;
        }
        if (!dir.isDirectory()) {
            return false;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory() ? !deleteDir(f) : !f.delete()) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    public static boolean isFileExists(String path) {
        return path != null && path.length() > 0 && new File(path).exists();
    }

    /** Copies a file, creating the destination's folders; false when the source is missing or copying fails. */
    public static boolean copyFile(String srcPath, String destPath) {
        if (srcPath == null || destPath == null) {
            return false;
        }
        File src = new File(srcPath);
        File dest = new File(destPath);
        if (!src.isFile() || src.equals(dest)) {
            return false;
        }
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try (InputStream in = new FileInputStream(src)) {
            return writeStream(in, dest);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The file behind a file:// or content:// Uri (for example a picture picked from the
     * gallery). For content that has no readable file path, the content is copied into the app's
     * cache folder and that copy is returned. Null when the Uri cannot be read.
     */
    public static File getFileFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        Context ctx = context != null ? context : UtilsInit.getApp();
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            String path = uri.getPath();
            return path == null ? null : new File(path);
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            return null;
        }
        ContentResolver resolver = ctx.getContentResolver();
        String path = queryString(resolver, uri, MediaStore.MediaColumns.DATA);
        if (path != null) {
            File file = new File(path);
            if (file.canRead()) {
                return file;
            }
        }
        String name = queryString(resolver, uri, OpenableColumns.DISPLAY_NAME);
        if (name == null || name.contains("/")) {
            name = uri.getLastPathSegment() == null ? "file" : uri.getLastPathSegment().replace('/', '_');
        }
        File dir = new File(ctx.getCacheDir(), "uri");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File copy = new File(dir, System.currentTimeMillis() + "_" + name);
        try (InputStream in = resolver.openInputStream(uri)) {
            if (in == null || !writeStream(in, copy)) {
                return null;
            }
            return copy;
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    private static String queryString(ContentResolver resolver, Uri uri, String column) {
        try (Cursor cursor = resolver.query(uri, new String[]{column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            // the provider does not know the column
        }
        return null;
    }

    private static boolean writeStream(InputStream in, File dest) {
        try (OutputStream out = new FileOutputStream(dest)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            dest.delete();
            return false;
        }
    }
}
