/*
 * Encodes image data as Base64 text: one method reads a file's raw bytes from a path, the other
 * first compresses an in-memory Bitmap to JPEG. Both use Android's Base64 encoder and keep no
 * state.
 */
package hik.ebg.livepreview.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import com.blankj.utilcode.util.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;

public class ImageUtils {

    /**
     * Returns null for an empty path or when opening or reading fails, and the stream is closed in
     * finally whatever the outcome.
     */
    public static String imageToBase64(String filePath) {
        if (StringUtils.isEmpty(filePath)) {
            return null;
        }
        FileInputStream inputStream = null;

        byte[] data = null;
        try {
            inputStream = new FileInputStream(filePath);
            data = new byte[inputStream.available()];
            inputStream.read(data);
            return android.util.Base64.encodeToString(data, android.util.Base64.NO_CLOSE);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }


    /**
     * 图片转成string
     */
    public static String Bitmap2StrByBase64(Bitmap bitmap) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Encodes as JPEG at quality 60 on the 0–100 scale, so the result is lossy and usually
        // smaller than the source.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, bos);
        byte[] bytes = bos.toByteArray();
        return Base64.encodeToString(bytes, Base64.NO_CLOSE);
    }

}
