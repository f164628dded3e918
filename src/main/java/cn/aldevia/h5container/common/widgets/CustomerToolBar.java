/*
 * A Toolbar subclass that inflates its own layout into itself and offers a center title, left and
 * right clickable items (icon plus text) and a loading spinner. The constructor inflates the
 * layout and looks up each child view once into fields. It then reads the CustomToolbar XML
 * attributes and sends each through the same public setters that callers use later, so XML and
 * code go through one path. The left item starts with a click listener that finishes the host
 * Activity; setOnLeftItemClick replaces it.
 */
package cn.aldevia.h5container.common.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import cn.aldevia.h5container.R;

public class CustomerToolBar extends Toolbar {


    /**
     * Child views resolved once in init from the inflated layout; each setter below writes to one
     * of these.
     */
    RelativeLayout toolbarLeftItem;
    ImageView toolbarLeftImage;
    TextView toolbarLeftText;
    TextView toolbarCenterText;
    RelativeLayout toolbarRightItem;
    ImageView toolbarRightImage;
    TextView toolbarRightText;
    LinearLayout llMain;
    ProgressBar loadingProgress;
    /**
     * Holds what inflate returns; with attachToRoot true that is this toolbar itself, not the
     * layout's top child.
     */
    private View view;

    public CustomerToolBar(Context context, AttributeSet attrs) {
        // Passes the appcompat toolbarStyle theme attribute, so instances inflated from XML get
        // the theme's default toolbar styling.
        this(context, attrs, androidx.appcompat.R.attr.toolbarStyle);
    }

    public CustomerToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        // The defStyleAttr passed in selects the default toolbar style.
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflating with attachToRoot true makes the layout's views children of this toolbar,
        // which is why the findViewById calls below can find them.
        view = LayoutInflater.from(context).inflate(R.layout.dsbrige_customer_toolbar, this, true);
        toolbarLeftImage = findViewById(R.id.toolbar_left_image);
        toolbarLeftText = findViewById(R.id.toolbar_left_text);
        toolbarLeftItem = findViewById(R.id.toolbar_left_item);
        toolbarCenterText = findViewById(R.id.toolbar_center_text);
        toolbarRightImage = findViewById(R.id.toolbar_right_image);
        toolbarRightText = findViewById(R.id.toolbar_right_text);
        toolbarRightItem = findViewById(R.id.toolbar_right_item);
        llMain = findViewById(R.id.ll_main);
        loadingProgress = findViewById(R.id.toolbar_loading_progress);
        // The second argument of each getter below is the fallback used when the attribute is
        // absent from the XML.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomToolbar);
        // getString returns null when centerText is unset, and TextView shows null as empty text.
        setCenterText(typedArray.getString(R.styleable.CustomToolbar_centerText));
        setCenterTextColor(typedArray.getColor(R.styleable.CustomToolbar_centerTextColor, ContextCompat.getColor(context, R.color.color_black)));
        // A missing attribute gives 0, which clears the end drawable, but the padding is still
        // applied.
        setCenterTextRightImage(typedArray.getResourceId(R.styleable.CustomToolbar_centerTextRightImage, 0));
        // Defaults to visible; false maps to INVISIBLE, so the item keeps its space in the layout.
        setLeftItemVisibility(typedArray.getBoolean(R.styleable.CustomToolbar_leftItemVisibility, true));
        setLeftItemEnable(typedArray.getBoolean(R.styleable.CustomToolbar_leftItemEnable, true));
        setLeftItemText(typedArray.getString(R.styleable.CustomToolbar_leftItemText));
        setLeftItemTextColor(typedArray.getColor(R.styleable.CustomToolbar_leftItemTextColor, ContextCompat.getColor(context, R.color.textTitleLeft)));
        setLeftItemTextImage(typedArray.getDrawable(R.styleable.CustomToolbar_leftItemTextImage));
        setLeftItemImage(typedArray.getDrawable(R.styleable.CustomToolbar_leftItemImage));
        setRightItemVisibility(typedArray.getBoolean(R.styleable.CustomToolbar_rightItemVisibility, true));
        setRightItemEnable(typedArray.getBoolean(R.styleable.CustomToolbar_rightItemEnable, true));
        setRightItemText(typedArray.getString(R.styleable.CustomToolbar_rightItemText));
        setRightItemTextColor(typedArray.getColor(R.styleable.CustomToolbar_rightItemTextColor, ContextCompat.getColor(context, R.color.textTitleRight)));
        setRightItemImage(typedArray.getDrawable(R.styleable.CustomToolbar_rightItemImage));
        // Recycled only after every attribute has been read; the TypedArray must not be used after
        // this.
        typedArray.recycle();
        // By default the left item closes the hosting activity
        toolbarLeftItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a non-Activity context, such as a ContextThemeWrapper around the activity,
                // the click does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });

    }

    /**
     * A view keeps a single click listener, so this replaces the default finish-on-click listener
     * set in init.
     */
    public void setOnLeftItemClick(OnClickListener onClickListener) {
        toolbarLeftItem.setOnClickListener(onClickListener);
    }

    public void setOnRightItemClick(OnClickListener onClickListener) {
        toolbarRightItem.setOnClickListener(onClickListener);
    }

    public void setOnCenterClick(OnClickListener onClickListener) {
        toolbarCenterText.setOnClickListener(onClickListener);
    }

    public void setCenterText(String text) {
        toolbarCenterText.setText(text);
    }

    /**
     * res must be a string resource id; getString throws Resources.NotFoundException for an
     * unknown id.
     */
    public void setCenterText(int res) {
        toolbarCenterText.setText(getContext().getString(res));
    }

    public void setCenterTextColor(int color) {
        toolbarCenterText.setTextColor(color);
    }

    /**
     * Overridden so the colour goes to the inner ll_main container instead of the Toolbar's own
     * background.
     */
    @Override
    public void setBackgroundColor(int color) {
        llMain.setBackgroundColor(color);
    }

    /**
     * Sets only the end drawable and clears the other compound drawables; being relative, it sits
     * on the right in LTR and on the left in RTL. The dimen is truncated to whole pixels.
     */
    public void setCenterTextRightImage(int resId) {
        toolbarCenterText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, resId, 0);
        toolbarCenterText.setCompoundDrawablePadding((int) (getContext().getResources().getDimension(R.dimen.title_right_image_padding)));
    }

    public void setLeftItemVisibility(boolean visibility) {
        toolbarLeftItem.setVisibility(visibility ? VISIBLE : INVISIBLE);
    }

    /**
     * Disables the icon and text as well as the container, so state-dependent colours and
     * drawables on the children also show the disabled look.
     */
    public void setLeftItemEnable(boolean enable) {
        toolbarLeftItem.setEnabled(enable);
        toolbarLeftImage.setEnabled(enable);
        toolbarLeftText.setEnabled(enable);
    }

    public void setLeftItemText(String text) {
        toolbarLeftText.setText(text);
    }

    public void setLeftItemText(int res) {
        toolbarLeftText.setText(getContext().getString(res));
    }

    /**
     * This int overload uses absolute left, while the Drawable overload below uses relative start,
     * so the two differ in RTL layouts.
     */
    public void setLeftItemTextImage(int resId) {
        toolbarLeftText.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setLeftItemTextImage(Drawable drawable) {
        toolbarLeftText.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
    }

    public void setLeftItemTextColor(int color) {
        toolbarLeftText.setTextColor(color);
    }

    public void setLeftItemImage(int imageResId) {
        toolbarLeftImage.setImageResource(imageResId);
    }

    public void setLeftItemImage(Drawable drawable) {
        toolbarLeftImage.setImageDrawable(drawable);
    }

    public void setRightItemVisibility(boolean visibility) {
        toolbarRightItem.setVisibility(visibility ? VISIBLE : INVISIBLE);
    }

    public void setRightItemEnable(boolean enable) {
        toolbarRightItem.setEnabled(enable);
        toolbarRightImage.setEnabled(enable);
        toolbarRightText.setEnabled(enable);
    }

    public void setRightItemText(String text) {
        toolbarRightText.setText(text);
    }

    public void setRightItemText(int res) {
        toolbarRightText.setText(getContext().getString(res));
    }

    public void setRightItemTextColor(int color) {
        toolbarRightText.setTextColor(color);
    }

    public void setRightItemImage(int imageResId) {
        toolbarRightImage.setImageResource(imageResId);
    }

    public void setRightItemImage(Drawable drawable) {
        toolbarRightImage.setImageDrawable(drawable);
    }

    /**
     * Show uses VISIBLE and hide uses GONE, so the hidden spinner takes up no space.
     */
    public void showToolbarLoading() {
        loadingProgress.setVisibility(VISIBLE);
    }

    public void hideToolbarLoading() {
        loadingProgress.setVisibility(GONE);
    }

    /**
     * Gives callers the center TextView for styling that the setters don't cover.
     */
    public TextView getToolbarCenterText() {
        return toolbarCenterText;
    }

    public interface CustomToolbarClickListener {
        void onLeftItemClick(View v);

        void onRightItemClick(View v);

        void onCenterItemClick(View v);
    }
}
