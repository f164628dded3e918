package hik.ebg.livepreview.videopreview.scrawl;

import android.graphics.Bitmap;

/**
 * Hands a snapshot from one screen to the next (snapshot → drawing → patrol order).
 */
public class ScrawCache {
    /**
     * Holds one bitmap; put replaces the previous one, and get returns null before any put.
     */
    private static Bitmap bitmap;

    public static void put(Bitmap bitmap) {
        ScrawCache.bitmap = bitmap;
    }

    public static Bitmap get() {
        return bitmap;
    }
}
