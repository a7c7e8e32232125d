/*
 * File helpers: one empties a directory tree, the other turns an image Uri into a readable file
 * path. getPathAbove19 tries three sources in order: the Uri's own path for file Uris, the
 * MediaStore DATA column, and finally a copy written into Apiconfig.CURTAIN_RESIZE_DIR. It returns
 * null for a null Uri or when the copy fails.
 */
package com.fenrebex.curtain.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.fenrebex.curtain.config.Apiconfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

    /**
     * 应用图片目录，以 / 结尾
     */
    public static String CURTAIN_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/curtain/";

    /**
     * 删除目录下的文件
     */
    public static void deleteFiles(String path) {
        // listFiles returns null when the path is missing or not a directory, so such a call does
        // nothing; the directory at path itself is kept, and only its contents are removed.
        File[] files = new File(path).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Subdirectories are emptied first, because File.delete fails on a non-empty
                // directory.
                deleteFiles(file.getPath());
            }
            file.delete();
        }
    }

    /**
     * 根据 Uri 获取图片路径，拿不到路径时把内容复制到裁剪目录
     */
    public static String getPathAbove19(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        ContentResolver resolver = context.getContentResolver();
        String path = null;
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    path = cursor.getString(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // A DATA path is used only if that file can actually be read; a missing column, a failed
        // query or an unreadable file all fall through to copying.
        if (path != null && new File(path).canRead()) {
            return path;
        }
        // 没有可读的文件路径，复制一份到裁剪目录（页面销毁时清除）
        File dir = new File(Apiconfig.CURTAIN_RESIZE_DIR);
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure, including openInputStream returning null, the partial file is
            // removed and null is returned.
            file.delete();
            return null;
        }
    }
}
