package com.calnonia.face.view.cropview.gestures;

import android.view.MotionEvent;

/**
 * 触摸事件接口
 *
 * 支持的触摸事件有
 * 1) 单点触摸
 * 2) 拖拽
 * 3) 缩放
 * 4) 惯性滑动
 *
 */
public interface GestureDetector {

    /**
     * 手势事件，交给实现类处理
     */
    boolean onTouchEvent(MotionEvent ev);

    /**
     * 触摸事件监听
     */
    void setOnGestureListener(OnGestureListener listener);

    /**
     * 是否在拖拽
     */
    boolean isDragging();

    /**
     * 是否在缩放
     */
    boolean isScaling();
}
