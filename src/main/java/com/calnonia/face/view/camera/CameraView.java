/*
 * Hosts a full-screen camera preview and its controls inside a FrameLayout inflated from
 * calnonia_face_camera_view. The VideoView's surface callbacks drive the camera lifecycle:
 * surfaceCreated opens the camera on a worker thread through CameraInterface.getInstance(),
 * cameraHasOpened starts the preview and then updates views through the main-thread handler, and
 * surfaceDestroyed tears the camera down. User actions such as capture, focus taps, pinch zoom,
 * camera switching and flash choice are forwarded to a CameraMachine. A captured bitmap is kept in
 * captureBitmap until confirmState hands it to the JCameraListener. screenProp is set on the first
 * measure and is passed to every preview start and camera switch.
 */
package com.calnonia.face.view.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.content.ContextCompat;

import com.norbelia.rx_base.widget.calendar.utils.ColorUtils;
import com.calnonia.face.R;
import com.calnonia.face.utils.ScreenUtils;
import com.calnonia.face.view.camera.listener.CameraViewListener;
import com.calnonia.face.view.camera.listener.CaptureListener;
import com.calnonia.face.view.camera.listener.ErrorListener;
import com.calnonia.face.view.camera.listener.JCameraListener;
import com.calnonia.face.view.camera.listener.ReturnListener;
import com.calnonia.face.view.camera.state.CameraMachine;

public class CameraView extends FrameLayout implements CameraInterface.CameraOpenOverCallback, SurfaceHolder.Callback, CameraViewListener, View.OnClickListener {

    /**
     * Type codes used by resetState and confirmState. TYPE_PICTURE makes confirmState deliver the
     * captured bitmap. TYPE_DEFAULT makes resetState restore a full-size preview. TYPE_SHORT
     * changes nothing beyond the capture button reset.
     */
    public static final int TYPE_PICTURE = 1;
    public static final int TYPE_SHORT = 3;
    public static final int TYPE_DEFAULT = 4;

    /**
     * Flash modes held in type_flash. setFlashRes maps each mode to an icon, a highlighted label
     * and the string "auto", "on" or "off" passed to machine.flash.
     */
    private static final int TYPE_FLASH_AUTO = 0x021;
    private static final int TYPE_FLASH_ON = 0x022;
    private static final int TYPE_FLASH_OFF = 0x023;

    private Context mContext;
    private VideoView mVideoView;
    private ImageView mFlashLamp;
    private ImageView mSwitchCamera;
    private ImageView mBackImg;
    private CaptureLayout mCaptureLayout;
    private FocusView mFocusView;
    private CameraMachine machine;
    private LinearLayout mLightingLayout;
    private TextView mCloseTv;
    private TextView mOpenTv;
    private TextView mAutoTv;
    private TextView mTipTv;
    private boolean switchEnable = true;
    /**
     * Read by doOpenCamera in surfaceCreated, so it must be set before the preview surface is
     * created to have any effect.
     */
    private boolean isPostPosition = false;

    public void setIsPostPosition(boolean boolData) {
        isPostPosition = boolData;
    }

    /**
     * Also gates changeLightView. With switching disabled, that method returns early and leaves
     * the picker, tip, back and switch views as they are.
     */
    public void setSwitchAble(boolean isEnable) {
        switchEnable = isEnable;
        mSwitchCamera.setVisibility(isEnable ? VISIBLE : GONE);
    }

    /**
     * true closes the flash picker and shows the tip, back and switch views. false opens the
     * picker and hides the tip and back views. The switch icon is made visible in both branches.
     */
    private void changeLightView(boolean isShow) {
        if (!switchEnable) {
            return;
        }
        if (isShow) {
            mLightingLayout.setVisibility(INVISIBLE);
            mTipTv.setVisibility(VISIBLE);
            mBackImg.setVisibility(VISIBLE);
            mSwitchCamera.setVisibility(VISIBLE);
        } else {
            mLightingLayout.setVisibility(VISIBLE);
            mTipTv.setVisibility(GONE);
            mBackImg.setVisibility(GONE);
            mSwitchCamera.setVisibility(VISIBLE);
        }
    }

    private int layout_width;
    private int type_flash = TYPE_FLASH_OFF;
    /**
     * Preview aspect ratio, the display height divided by its width. It stays 0 until the first
     * onMeasure fills it in.
     */
    private float screenProp = 0.0f;

    private JCameraListener jCameraLisenter;

    /**
     * Pinch-zoom state. firstTouch marks that the next two-finger move records a new baseline
     * distance in firstTouchLength. zoomGradient is the smallest change in pixels that triggers a
     * zoom step.
     */
    private boolean firstTouch = true;
    private float firstTouchLength = 0;
    private int zoomGradient = 0;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initData();
        initView();
    }

    private void initData() {
        layout_width = ScreenUtils.getScreenWidth(mContext);

        // One sixteenth of the screen width. For example, a 1080 px screen gives 67, because 67.5
        // is truncated.
        zoomGradient = (int) (layout_width / 16f);

        // Created before initView, because initView ends with setFlashRes, which calls
        // machine.flash.
        machine = new CameraMachine(getContext(), this, this);

    }

    private void initView() {
        setWillNotDraw(false);
        View view = LayoutInflater.from(mContext).inflate(R.layout.calnonia_face_camera_view, this);
        mVideoView = view.findViewById(R.id.video_preview);
        mBackImg = view.findViewById(R.id.image_back);
        mSwitchCamera = view.findViewById(R.id.image_switch);
        mFlashLamp = view.findViewById(R.id.image_flash);
        mCaptureLayout = view.findViewById(R.id.capture_layout);
        mFocusView = view.findViewById(R.id.fouce_view);

        mLightingLayout = view.findViewById(R.id.ll_lighting);
        mCloseTv = view.findViewById(R.id.tv_close);
        mOpenTv = view.findViewById(R.id.tv_open);
        mAutoTv = view.findViewById(R.id.tv_auto);
        mTipTv = view.findViewById(R.id.tv_tip);

        // Registers this view for surface events. These events are what open the camera in
        // surfaceCreated and destroy it in surfaceDestroyed.
        mVideoView.getHolder().addCallback(this);

        mSwitchCamera.setOnClickListener(this);
        mBackImg.setOnClickListener(this);
        mFlashLamp.setOnClickListener(this);
        mAutoTv.setOnClickListener(this);
        mOpenTv.setOnClickListener(this);
        mCloseTv.setOnClickListener(this);

        // A capture first disables clicks on the layout and hides the focus indicator, then asks
        // the machine to take the picture.
        mCaptureLayout.setCaptureListener(new CaptureListener() {
            @Override
            public void takePictures() {
                mCaptureLayout.setClickable(false);
                mFocusView.setVisibility(INVISIBLE);
                machine.capture();
            }
        });

        setFlashRes();
    }

    /**
     * Resets all three labels to white, then highlights only the label matching type_flash and
     * pushes that mode to the camera. Calling it again re-applies the stored mode. For any other
     * value of type_flash, all labels stay white and no flash mode is sent.
     */
    private void setFlashRes() {
        mOpenTv.setTextColor(ContextCompat.getColor(mContext, R.color.calnonia_face_color_white));
        mCloseTv.setTextColor(ContextCompat.getColor(mContext, R.color.calnonia_face_color_white));
        mAutoTv.setTextColor(ContextCompat.getColor(mContext, R.color.calnonia_face_color_white));

        switch (type_flash) {
            case TYPE_FLASH_AUTO:
                mFlashLamp.setImageResource(R.mipmap.calnonia_face_flash_auto);
                machine.flash("auto");
                mAutoTv.setTextColor(ColorUtils.getBrand(mContext));
                break;
            case TYPE_FLASH_ON:
                mFlashLamp.setImageResource(ColorUtils.getMipmapResourceId(getContext(), "calnonia_face_flash_on"));
                machine.flash("on");
                mOpenTv.setTextColor(ColorUtils.getBrand(mContext));
                break;
            case TYPE_FLASH_OFF:
                mFlashLamp.setImageResource(R.mipmap.calnonia_face_flash_off);
                machine.flash("off");
                mCloseTv.setTextColor(ColorUtils.getBrand(mContext));
                break;
        }
    }

    /**
     * Asks the machine to focus at the touch point. The indicator is hidden only when the focus
     * callback reports success.
     */
    private void setFocusViewWidthAnimation(float x, float y) {
        machine.focus(x, y, new CameraInterface.FocusCallback() {
            @Override
            public void focusSuccess() {
                mFocusView.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the view. Posts made from camera callbacks therefore run there.
     */
    final Handler handler = new Handler();

    @Override
    public void cameraHasOpened(boolean hasFront) {
        CameraInterface.getInstance().doStartPreview(mVideoView.getHolder(), screenProp);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (hasFront) {
                    mFlashLamp.setVisibility(GONE);
                    mLightingLayout.setVisibility(INVISIBLE);
                    mTipTv.setVisibility(VISIBLE);
                    mBackImg.setVisibility(VISIBLE);
                } else {
                    mFlashLamp.setVisibility(VISIBLE);
                }
            }
        });
    }

    private Bitmap captureBitmap;

    @Override
    public void showPicture(Bitmap bitmap, boolean isVertical) {
        captureBitmap = bitmap;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                machine.confirm();
            }
        }, 100);
    }

    @Override
    public void confirmState(int type) {
        changeLightView(true);
        if (type == TYPE_PICTURE) {
            if (jCameraLisenter != null) {
                jCameraLisenter.captureSuccess(captureBitmap);
                setCaptureLayoutVisible(GONE);
            }
        }

        mCaptureLayout.resetCaptureLayout();
    }

    /**
     * Does nothing while machine or the video view is null. Otherwise it sends "off", switches
     * camera on the current surface and shows the flash icon. setFlashRes then re-applies
     * type_flash, so the stored mode replaces the "off" sent first.
     */
    public void changeBackCamerea() {
        if (machine != null && mVideoView != null) {
            machine.flash("off");
            machine.swtich(mVideoView.getHolder(), screenProp);
            mFlashLamp.setVisibility(VISIBLE);
            setFlashRes();
        }
    }

    @Override
    public boolean handlerFocus(float x, float y) {
        if (mLightingLayout.getVisibility() == VISIBLE) {
            changeLightView(true);
            return false;
        } else {
            if (y > mCaptureLayout.getTop()) {
                return false;
            }

            mFocusView.setVisibility(INVISIBLE);
            return true;
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id. Switch changes camera, and back is forwarded to the
        // ReturnListener if one is set. The flash icon toggles the picker. Each flash label stores
        // its mode, closes the picker and applies the mode.
        int id = v.getId();
        if (id == R.id.image_switch) {
            machine.swtich(mVideoView.getHolder(), screenProp);
        } else if (id == R.id.image_back) {
            if (mListener != null) {
                mListener.onReturn();
            }
        } else if (id == R.id.image_flash) {
            if (mLightingLayout.getVisibility() == VISIBLE) {
                changeLightView(true);
            } else {
                changeLightView(false);
            }
        } else if (id == R.id.tv_auto) {
            type_flash = TYPE_FLASH_AUTO;
            changeLightView(true);
            setFlashRes();
        } else if (id == R.id.tv_open) {
            type_flash = TYPE_FLASH_ON;
            changeLightView(true);
            setFlashRes();
        } else if (id == R.id.tv_close) {
            type_flash = TYPE_FLASH_OFF;
            changeLightView(true);
            setFlashRes();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                CameraInterface.getInstance().doOpenCamera(CameraView.this, isPostPosition);
                CameraInterface.getInstance().setCamerafaceChangedListener(new CameraInterface.CameraFaceChangedListener() {
                    @Override
                    public void onCameraFaceChanged(int face) {
                        if (face == 0) {
                            mFlashLamp.setVisibility(VISIBLE);
                            setFlashRes();
                        } else {
                            mFlashLamp.setVisibility(GONE);
                            mLightingLayout.setVisibility(INVISIBLE);
                            mTipTv.setVisibility(VISIBLE);
                            mBackImg.setVisibility(VISIBLE);
                        }
                    }
                });
            }
        }).start();


    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        CameraInterface.getInstance().handleFocus2();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        CameraInterface.getInstance().doDestroyCamera();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float heightPercent = (float) dm.heightPixels / (float) dm.widthPixels;
        if (screenProp == 0) {
            screenProp = heightPercent;
        }
    }

    public void onPause() {
        // TYPE_PICTURE matches no case in resetState, so pausing only returns the capture button
        // to idle.
        resetState(TYPE_PICTURE);
    }

    /**
     * 开启相机
     */
    public void onResume() {
        // Restores a full-size preview and an idle button, and gives CameraInterface the switch
        // and flash icons. It then starts the machine on the current surface with screenProp.
        resetState(TYPE_DEFAULT);
        CameraInterface.getInstance().setSwitchView(mSwitchCamera, mFlashLamp);
        machine.start(mVideoView.getHolder(), screenProp);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (event.getPointerCount() == 1) {
                    //显示对焦指示器
                    setFocusViewWidthAnimation(event.getX(), event.getY());
                }
                if (event.getPointerCount() == 2) {
                    Log.i("CameraView", "ACTION_DOWN = " + 2);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1) {
                    firstTouch = true;
                }
                if (event.getPointerCount() == 2) {
                    //确定是多点触摸
                    float point_x = event.getX(0);
                    float point_y = event.getY(0);
                    float next_x = event.getX(1);
                    float next_y = event.getY(1);

                    //得到多点触摸的间距
                    float totalLenght = (float) Math.sqrt(Math.pow(point_x - next_x, 2) + Math.pow(point_y - next_y, 2));
                    if (firstTouch) {
                        firstTouchLength = totalLenght;
                        firstTouch = false;
                    }

                    float scaleLenght = totalLenght - firstTouchLength;

                    //如果2点见的距离大于监听距离变化的最小距离
                    if ((int) scaleLenght / zoomGradient != 0) {
                        firstTouch = true;

                        machine.zoom(scaleLenght, 145);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                firstTouch = true;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                break;
        }
        return true;
    }

    @Override
    public void resetState(int type) {
        switch (type) {
            case TYPE_SHORT:
                break;
            case TYPE_DEFAULT:
                mVideoView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                break;
        }
        mCaptureLayout.resetCaptureLayout();
    }

    public void setCaptureLayoutClickable(boolean isClick) {
        mCaptureLayout.setClickable(isClick);
    }

    public void setCaptureLayoutVisible(int visible) {
        mCaptureLayout.setVisibility(visible);
    }

    /**
     * The listener is handed to CameraInterface.getInstance() and is not kept on this view.
     */
    public void setErrorListener(ErrorListener errorLisenter) {
        CameraInterface.getInstance().setErrorListener(errorLisenter);
    }

    //设置CameraView的监听
    public void setJCameraListener(JCameraListener jCameraLisenter) {
        this.jCameraLisenter = jCameraLisenter;
    }

    private ReturnListener mListener;

    public void setReturnListener(ReturnListener listener) {
        this.mListener = listener;
    }
}
