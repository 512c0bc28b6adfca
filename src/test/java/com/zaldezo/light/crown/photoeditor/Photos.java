/*
 * Builds the same test photo as a Bitmap, as PNG bytes, as a stream or as a temp file, each step
 * wrapping the one before.
 */
package com.zaldezo.light.crown.photoeditor;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Photos for the tests: grey, with a red top-left and a blue bottom-left pixel to tell turns by. */
public class Photos {

    public static Bitmap bitmap(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        bitmap.setPixel(0, 0, Color.RED);
        // At height 1 this overwrites the red pixel, because both land on (0, 0).
        bitmap.setPixel(0, height - 1, Color.BLUE);
        return bitmap;
    }

    public static byte[] png(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality argument, so decoding gives back the exact
        // pixels.
        bitmap(width, height).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    public static ByteArrayInputStream stream(int width, int height) {
        return new ByteArrayInputStream(png(width, height));
    }

    public static File file(int width, int height) throws IOException {
        // Creates a new, uniquely named temp file on each call.
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png(width, height));
        }
        return file;
    }
}
