/*
 * Starts the system picker for a single image from external media; the choice comes back to the
 * activity's onActivityResult under the given requestCode, with the image's content Uri in the
 * result data.
 */
package com.fenrebex.curtain.utils;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

public class ImageHelper {

    /**
     * 打开系统相册选择图片，结果在 onActivityResult 中由 Matisse.obtainResult 读取
     */
    public static void openPictureChoosePage(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, requestCode);
    }
}
