/*
 * Holds a menu entry's label, icon, position index and click listener, plus an enableOnAdd flag
 * that defaults to true.
 */
package hik.ebg.livepreview.videopreview.video.bean;

import android.graphics.drawable.Drawable;
import android.view.View;

public class CustomMenu {
    public String menuName;
    public Drawable menuIcon;
    public int menuIndex;
    public View.OnClickListener listener;
    public boolean enableOnAdd = true;
}
