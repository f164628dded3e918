package com.calnonia.face.view.cropview.gestures;

/**
 * Callbacks fired by a GestureDetector; drag deltas are per event, scale factor is relative to the
 * previous scale step, not cumulative.
 */
public interface OnGestureListener {

    /**
     * 拖拽中
     */
    void onDrag(float dx, float dy);

    /**
     * 双指触摸缩放
     *
     * @param scaleFactor 缩放因子，比前一次缩放了多少倍
     * @param focusX 触摸中心X坐标
     * @param focusY 触摸中心Y坐标
     */
    void onScale(float scaleFactor, float focusX, float focusY);

    /**
     * 手指松开的时候，可能会产生惯性滑动
     */
    void onFling(float startX, float startY, float velocityX, float velocityY);
}
