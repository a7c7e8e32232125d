// Stand-in for uCrop's crop screen: crops the centred largest region of the asked ratio, scales it to the max size, writes a JPEG to the output Uri and finishes.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Does all its work inside onCreate and finishes there, so, unlike the library's interactive crop
 * screen, no screen, gestures or user choice of the crop region exist.
 */
public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            Bitmap source;
            try (InputStream in = open(intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI))) {
                source = BitmapFactory.decodeStream(in);
            }
            if (source == null) {
                throw new IOException("cannot decode image");
            }
            int w = source.getWidth();
            int h = source.getHeight();
            int x = intent.getIntExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0);
            int y = intent.getIntExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0);
            int cw = w;
            int ch = h;
            if (x > 0 && y > 0) {
                if ((long) w * y > (long) h * x) {
                    cw = (int) ((long) h * x / y);
                } else {
                    ch = (int) ((long) w * y / x);
                }
            }
            int maxW = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0);
            int maxH = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0);
            Matrix matrix = new Matrix();
            if (maxW > 0 && maxH > 0 && (cw > maxW || ch > maxH)) {
                float scale = Math.min((float) maxW / cw, (float) maxH / ch);
                matrix.setScale(scale, scale);
            }
            Bitmap cropped = Bitmap.createBitmap(source, (w - cw) / 2, (h - ch) / 2, cw, ch, matrix, true);
            try (OutputStream out = "file".equals(output.getScheme())
                    ? new FileOutputStream(output.getPath()) : getContentResolver().openOutputStream(output)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // A failure ends as RESULT_CANCELED with no error extra, whereas the library reports
            // failures with its own error result code.
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private InputStream open(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        return getContentResolver().openInputStream(uri);
    }
}
