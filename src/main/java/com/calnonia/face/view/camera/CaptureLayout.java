/*
 * Holds one CaptureButton, centred, sized to a fifth of the screen width, inside a container that
 * is screen-wide and 120 dp tall. Button presses pass through a 2000 ms fast-click check before
 * reaching the CaptureListener set by the owner. resetCaptureLayout returns the button to idle.
 */
package com.calnonia.face.view.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calnonia.face.utils.CommonUtils;
import com.calnonia.face.utils.FastClickUtil;
import com.calnonia.face.view.camera.listener.CaptureListener;

/**
 * CaptureLayout  拍摄按钮容器
 */
public class CaptureLayout extends FrameLayout {

    private CaptureButton btn_capture;          ///< 拍照按钮
    private int layout_width;                   ///< 控件宽度
    private int layout_height;                  ///< 控件高度
    private int button_size;                    ///< 按钮大小

    private CaptureListener captureListener;    ///<拍照按钮监听

    private ImageView btnCapture;    ///<拍照按钮

    public CaptureLayout(Context context) {
        this(context, null);
    }

    public CaptureLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CaptureLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        layout_width = outMetrics.widthPixels;
        // For example, a 1080 px wide screen gives a 216 px button.
        button_size = (int) (layout_width / 5.0f);
        layout_height = CommonUtils.dp2px(context, 120);
        initView();
    }

    private void initView() {
        setWillNotDraw(false);

        btn_capture = new CaptureButton(getContext(), button_size);

        // CaptureButton.onMeasure overrides MATCH_PARENT by reporting its own size, so gravity
        // CENTER centres the button in the container.
        LayoutParams btn_capture_param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        btn_capture_param.gravity = Gravity.CENTER;
        btn_capture.setLayoutParams(btn_capture_param);
        btn_capture.setCaptureLisenter(new CaptureListener() {

            @Override
            public void takePictures() {
                // When FastClickUtil.isFastClick(2000) reports true, the press is dropped, no
                // picture is taken and the owner's listener is not called.
                if (FastClickUtil.isFastClick(2000)) {
                    return;
                }
                if (captureListener != null) {
                    captureListener.takePictures();
                }
            }

        });
        addView(btn_capture);
    }

    /**
     * 重置拍照按钮状态
     */
    public void resetCaptureLayout() {
        btn_capture.resetState();
    }

    public void setCaptureListener(CaptureListener captureListener) {
        this.captureListener = captureListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Forces the full screen width and the 120 dp height, whatever the parent offers.
        setMeasuredDimension(layout_width, layout_height);
    }
}
