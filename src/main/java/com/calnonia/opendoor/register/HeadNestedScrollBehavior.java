/*
 * Animates a header row as an AppBarLayout collapses: the row moves up with the app bar while its
 * icon and title slide and shrink from their laid-out spots toward two target views found in the
 * parent. After each layout the behavior records the app bar's scroll range and expanded Y, plus
 * the start and end position and size of the icon and the title. On each app bar move it turns the
 * app bar's travel into a fraction from 0 to 1. It then places every ImageView and TextView child
 * by linear interpolation between those records. The end positions are read from the target views,
 * so layoutDependsOn must have looked them up before the first layout.
 */
package com.calnonia.opendoor.register;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.calnonia.opendoor.R;

import java.util.List;

public class HeadNestedScrollBehavior extends CoordinatorLayout.Behavior<LinearLayout> {
    private static final String TAG = "HeadNestedScrollBeha";

    ///动画区域view
    private View targetContainer;
    private View targetImageView;///底部icon view
    private TextView targetTextView;///底部文字view

    private float mOriginalIconX;//头像X轴初始值
    private float mOriginalIconY;//头像Y轴初始值
    private float mOriginalIconWidth;//头像原始宽度
    private float mFinalIconX;//头像X轴最终值
    private float mFinalIconY;//头像Y轴最终值
    private float mFinalIconWidth;//头像最终宽度
    private float scaleIconSize;//头像要缩放的值


    private float mOriginalTextX;//标题X初始值
    private float mOriginalTextY;//标题Y初始值
    private float mOriginalTextWidth;//标题原始宽度
    private float mFinalTextX;//标题X最终值
    private float mFinalTextY;//标题Y最终值
    private float mFinalTextWidth;//标题最终宽度
    private float scaleTextWidth;//标题2个状态缩放值
    /**
     * Half the height difference between the source and target titles, used to offset the title's
     * Y end point the same way scaleTextWidth offsets X.
     */
    private float scaleTextHeight;

    private float mDependencyOriginalY;//依赖view的初始Y
    /**
     * App bar scroll range in pixels, the travel over which the fraction goes from 0 to 1.
     */
    private int totalOffset;
    /*
     * 参数说明
     * parent，maybe，父布局，比如CoordinatorLayout
     * child，目标view控件
     * dependency,依赖的view
     * */

    public HeadNestedScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull LinearLayout child, @NonNull View dependency) {
        // Target views are looked up once, on the first call, and kept for every later layout.
        if (targetContainer == null) {
            targetContainer = parent.findViewById(R.id.target_container);
        }

        if (targetImageView == null) {
            targetImageView = parent.findViewById(R.id.target_header);
        }

        if (targetTextView == null) {
            targetTextView = parent.findViewById(R.id.target_title);
        }

        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull LinearLayout child, @NonNull View dependency) {
        offsetChildAsNeeded(child, dependency);
        return super.onDependentViewChanged(parent, child, dependency);
    }

    /**
     * 设置child下子view的位置
     */
    private void offsetChildAsNeeded(LinearLayout child, View dependency) {
        // Fraction of the app bar's travel so far; with an expanded Y of 0, a current Y of -150
        // and a range of 300 it is 0.5.
        float percent = (mDependencyOriginalY - dependency.getY()) * 1f / totalOffset;
        // The whole row moves up by the same distance as the app bar, from the expanded Y to the
        // fully collapsed Y.
        setViewY(child, mDependencyOriginalY, mDependencyOriginalY - totalOffset, percent);

        int childSize = child.getChildCount();
        for (int i = 0; i < childSize; i++) {
            View childView = child.getChildAt(i);
            if (childView instanceof ImageView) {
                // Scaling pivots on the view's centre by default, so the visible left edge sits
                // half the size loss inside the X set here. With widths 80 and 40 that loss is 20
                // on each side, and aiming at finalX - 20 puts the visible edge on finalX at full
                // collapse.
                setViewX(childView, mOriginalIconX, (mFinalIconX - scaleIconSize), percent);
                setViewY(childView, mOriginalIconY, (mFinalIconY - scaleIconSize), percent);
                scaleView(childView, mOriginalIconWidth, mFinalIconWidth, percent);
            }
            if (childView instanceof TextView) {
                setViewX(childView, mOriginalTextX, (mFinalTextX - scaleTextWidth), percent);
                setViewY(childView, mOriginalTextY, (mFinalTextY - scaleTextHeight), percent);
                scaleView(childView, mOriginalTextWidth, mFinalTextWidth, percent);
            }
        }
    }

    @Override
    public boolean onMeasureChild(@NonNull CoordinatorLayout parent, @NonNull LinearLayout child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        final List<View> dependencies = parent.getDependencies(child);
        AppBarLayout appBarLayout = findFirstDependency(dependencies);
        if (appBarLayout != null) {
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            // Gives the row the app bar's measured height so the two cover the same area.
            lp.height = appBarLayout.getMeasuredHeight();
            child.setLayoutParams(lp);
        }
        return super.onMeasureChild(parent, child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, LinearLayout child, int layoutDirection) {
        // Lays the child out in the usual way first, so the positions read next are its real
        // laid-out ones.
        parent.onLayoutChild(child, layoutDirection);
        // Returning true tells CoordinatorLayout that this behavior has placed the child itself.
        initOriginalSize(findFirstDependency(parent.getDependencies(child)), child);
        return true;
    }

    private void initOriginalSize(AppBarLayout appBarLayout, LinearLayout child) {
        // Captured after every layout, so later interpolation always uses the current app bar
        // range and its expanded position.
        this.totalOffset = appBarLayout.getTotalScrollRange();
        CoordinatorLayout.Behavior<?> appBarBehavior = ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
        int appBarOffset = appBarBehavior instanceof AppBarLayout.Behavior ? ((AppBarLayout.Behavior) appBarBehavior).getTopAndBottomOffset() : 0;
        // Subtracting the current scroll offset gives the expanded Y; an app bar at Y -100 with
        // offset -100 yields 0.
        this.mDependencyOriginalY = appBarLayout.getY() - appBarOffset;

        int childs = child.getChildCount();
        for (int i = 0; i < childs; i++) {
            View childView = child.getChildAt(i);
            // ImageView and TextView are separate classes, so each child takes at most one branch,
            // and children of other types are left alone.
            if (childView instanceof ImageView) {
                initOriginalImageViewSize(child, ((ImageView) childView));
            }

            if (childView instanceof TextView) {
                initOriginalTextViewSize(child, ((TextView) childView));
            }
        }
    }

    private void initOriginalImageViewSize(LinearLayout child, ImageView image) {
        this.mOriginalIconX = image.getLeft();
        // Bottom minus height equals the view's top inside the row.
        this.mOriginalIconY = image.getBottom() - image.getHeight();
        this.mOriginalIconWidth = image.getWidth();
        this.mFinalIconX = targetImageView.getX();
        // The end Y is the row height minus the target's bottom, minus half the target container's
        // height.
        this.mFinalIconY = child.getHeight() - targetImageView.getBottom() - targetContainer.getMeasuredHeight() * 1f / 2;
        this.mFinalIconWidth = targetImageView.getWidth();
        this.scaleIconSize = (mOriginalIconWidth - mFinalIconWidth) / 2;
    }

    private void initOriginalTextViewSize(LinearLayout child, TextView textView) {
        this.mOriginalTextX = textView.getLeft();
        this.mOriginalTextY = textView.getBottom() - textView.getHeight();
        // Measured sizes are used for the title because the scale factor is computed from them.
        this.mOriginalTextWidth = textView.getMeasuredWidth();
        float mOriginalTextHeight = textView.getMeasuredHeight();
        this.mFinalTextX = targetTextView.getX();
        this.mFinalTextY = child.getHeight() - targetTextView.getBottom() - targetContainer.getMeasuredHeight() * 1f / 2;
        this.mFinalTextWidth = targetTextView.getMeasuredWidth();
        float mFinalTextHeight = targetTextView.getMeasuredHeight();
        this.scaleTextWidth = (mOriginalTextWidth - mFinalTextWidth) / 2;
        this.scaleTextHeight = (mOriginalTextHeight - mFinalTextHeight) / 2;

    }

    //设置view的x坐标值
    public void setViewX(View view, float origin, float trend, float valuePercent) {
        // Linear interpolation: origin 100, trend 40 and percent 0.25 give 85.
        view.setX(origin + ((trend - origin) * valuePercent));
    }


    //设置view的Y坐标值
    public void setViewY(View view, float origin, float trend, float valuePercent) {
        view.setY(origin + ((trend - origin) * valuePercent));
    }

    //设置view的宽高值
    public static void scaleView(View view, float origin, float trend, float valuePercent) {
        float currentValue = origin + ((trend - origin) * valuePercent);
        // Scale is the interpolated size over the original one; widths 80 to 40 at percent 0.5
        // give 60 / 80 = 0.75, the same on both axes.
        view.setScaleY(currentValue / origin);
        view.setScaleX(currentValue / origin);
    }

    AppBarLayout findFirstDependency(List<View> views) {
        // Returns the first AppBarLayout in dependency order, or null when there is none.
        for (int i = 0, z = views.size(); i < z; i++) {
            final View view = views.get(i);
            if (view instanceof AppBarLayout) {
                return (AppBarLayout) view;
            }
        }
        return null;
    }
}
