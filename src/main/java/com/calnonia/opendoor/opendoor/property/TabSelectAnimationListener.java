/*
 * Animates tab text between 14sp and 18sp over 200 ms as tabs are selected and unselected. It sets
 * the paint stroke width to 1.5 on selection and to 0 on unselection. Tabs whose custom view is
 * null are skipped, and a non-null custom view must be a TextView.
 */
package com.calnonia.opendoor.opendoor.property;

import android.animation.ValueAnimator;
import android.text.TextPaint;
import android.util.TypedValue;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

public class TabSelectAnimationListener implements TabLayout.OnTabSelectedListener {
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        TextView tabTextView = (TextView) tab.getCustomView();
        if (tabTextView == null) {
            return;
        }
        TextPaint paint = tabTextView.getPaint();
        //选中加粗
        paint.setStrokeWidth(1.5f);
        changeTabSelect(tab, 14, 18);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView tabTextView = (TextView) tab.getCustomView();
        if (tabTextView == null) {
            return;
        }
        TextPaint paint = tabTextView.getPaint();
        //取消加粗
        paint.setStrokeWidth(0f);
        changeTabSelect(tab, 18, 14);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    public void changeTabSelect(TabLayout.Tab tab, float start, float end) {
        TextView textView = (TextView) tab.getCustomView();
        // The animated value runs from start to end, so a selection grows the text from 14 to 18
        // and an unselection shrinks it from 18 to 14. Each update writes the current value as the
        // text size in sp.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, end).setDuration(200);
        valueAnimator.start();
        //做文字大小放大缩小的过渡动画
        valueAnimator.addUpdateListener(valueAnimator1 -> {
            if (textView == null) {
                return;
            }
            float fraction = (float) valueAnimator1.getAnimatedValue();
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fraction);
        });
    }
}
