/*
 * Resolves the module's fixed colour palette and looks up image resource ids by name. Each colour
 * getter returns a packed ARGB int: the neutral ones read a colour resource through ContextCompat,
 * which takes the context's theme into account on platform versions that support it, while the
 * brand colour is parsed from a literal. The two id lookups search the calling context's own
 * package, so they find resources only under that package name.
 */
package com.norbelia.rx_base.widget.calendar.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.norbelia.rx_base.R;

public class ColorUtils {

    /**
     * The suffix runs opposite to the resource number: getNeutral reads rx_neutral_100,
     * getNeutral1 reads rx_neutral_90 and so on down to getNeutral9 reading rx_neutral_4. A
     * missing resource makes getColor throw Resources.NotFoundException.
     */
    public static int getNeutral(Context context) {
        return ContextCompat.getColor(context, R.color.rx_neutral_100);
    }

    public static int getNeutral1(Context context) {
        return ContextCompat.getColor(context, R.color.rx_neutral_90);

    }

    public static int getNeutral2(Context context) {
        return ContextCompat.getColor(context, R.color.rx_neutral_70);
    }

    public static int getNeutral3(Context context) {
        return ContextCompat.getColor(context, R.color.rx_neutral_40);
    }

    public static int getNeutral4(Context context) {
        return ContextCompat.getColor(context, R.color.rx_neutral_30);
    }

    public static int getNeutral5(Context context) {
        return ContextCompat.getColor(context, R.color.rx_neutral_20);
    }

    public static int getNeutral6(Context context) {
        return ContextCompat.getColor(context, R.color.rx_neutral_12);
    }
    public static int getNeutral7(Context context) {
        return ContextCompat.getColor(context, R.color.rx_neutral_8);
    }

    public static int getNeutral8(Context context) {
        return ContextCompat.getColor(context, R.color.rx_neutral_6);
    }

    public static int getNeutral9(Context context) {
        return ContextCompat.getColor(context, R.color.rx_neutral_4);
    }

    public static int getNeutralf(Context context) {
        return ContextCompat.getColor(context, R.color.rx_neutral_f);
    }

    /**
     * Parsed from the hex literal on every call rather than read from a resource.
     */
    public static int getBrand(Context context) {
        return Color.parseColor("#F00300");
    }


    public static int getMipmapResourceId(Context mContext, String resName){
        Resources res = mContext.getResources();
        // getIdentifier returns 0 when no mipmap of that name exists, so callers must treat 0 as
        // not found before using the id.
        return res.getIdentifier(resName, "mipmap",mContext.getPackageName());

    }

    public static int getDrawableResourceId(Context mContext, String resName){
        Resources res = mContext.getResources();
        return res.getIdentifier(resName, "drawable",mContext.getPackageName());

    }
}
