// Stand-in for the Umeng share SDK's UMImage (com.umeng.umsdk share-core), which no registry
// serves here: an image to share, kept as the bitmap it was made from.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    public final Bitmap bitmap;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
