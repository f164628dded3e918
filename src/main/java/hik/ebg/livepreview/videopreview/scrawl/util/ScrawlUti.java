package hik.ebg.livepreview.videopreview.scrawl.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class ScrawlUti {

    /**
     * Stretches src to exactly w by h; null when src is null.
     */
    public static Bitmap scale(Bitmap src, int w, int h) {
        if (src == null) {
            return null;
        }
        Matrix m = new Matrix();
        // Each axis scales separately, so aspect ratio is not kept: 100x50 to 200x200 scales x by
        // 2 and y by 4.
        m.postScale(w / (float) src.getWidth(), h / (float) src.getHeight());
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, true);
    }
}
