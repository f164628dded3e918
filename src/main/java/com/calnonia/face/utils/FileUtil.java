package com.calnonia.face.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 人脸图片的缩放、压缩与保存
 */
public class FileUtil {

    /** longest side of a face picture, in pixels */
    private static final int MAX_SIDE = 800;
    /** largest JPEG sent up, in bytes */
    private static final int MAX_BYTES = 200 * 1024;

    /** Scales the bitmap down so its longest side is at most MAX_SIDE; smaller ones are kept. */
    public static Bitmap compressScale2(Bitmap bitmap) {
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side <= MAX_SIDE) {
            // The same instance is returned, not a copy.
            return bitmap;
        }
        // For example, 3200x2400 gives scale 0.25 and 800x600. Math.max keeps a very thin side at
        // least 1 px.
        float scale = (float) MAX_SIDE / side;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /** JPEG bytes of the bitmap, the quality lowered step by step until they fit MAX_BYTES. */
    public static byte[] compressScale(Bitmap bitmap) {
        // A null bitmap yields null, not an empty array.
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality steps through 90, 80 … 10. At 10 the bytes are returned even if they are still
        // over MAX_BYTES.
        while (out.size() > MAX_BYTES && quality > 10) {
            // Discards the previous attempt so the next size check sees only the current JPEG.
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }

    /** Writes the bitmap as a JPEG into dir; returns its path, or null when it could not be written. */
    public static String saveBitmap(Bitmap bitmap, String dir) {
        File file = new File(dir, "face_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
