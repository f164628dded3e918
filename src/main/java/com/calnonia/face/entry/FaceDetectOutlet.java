/*
 * Entry point for the face flows. Static helpers open the image picker, camera, crop and face-info
 * screens with startActivityForResult, each under its own request code from 17 to 20. onFaceResult
 * then routes the matching onActivityResult data to a FaceCallBack. A picked image comes back as a
 * single Uri through onImgChoice, while camera, crop and face-info results go whole to
 * onFaceDetect. The FaceIntentBean travels under "inent_face_bean" so each launched screen
 * receives the same settings. A crop result of "-1" reopens the picker instead of calling back.
 */
package com.calnonia.face.entry;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.calnonia.face.GlideEngine;
import com.calnonia.face.R;
import com.calnonia.face.activity.CameraActivity;
import com.calnonia.face.activity.CropImageActivity;
import com.calnonia.face.activity.FaceInfoActivity;
import com.calnonia.face.bean.FaceIntentBean;
import com.calnonia.face.matisse.Matisse;
import com.calnonia.face.matisse.MimeType;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 *  人脸上传：-》相册选图：上传
 *                        -》人脸拍照
 *              -》人脸拍照
 */
public class FaceDetectOutlet {

    /**
     * Request codes shared by the launch helpers and onFaceResult; they must stay distinct,
     * because dispatch relies on requestCode alone.
     */
    public static final int RESULT_IMG = 17;
    public static final int RESULT_TAKE_PHOTO = 18;
    public static final int RESULT_CROP_IMAGE = 19;
    public static final int RESULT_FACE_INFO = 20;

    /**
     * Weak references, so holding an instance does not keep the Activity or Fragment from being
     * collected.
     */
    private final WeakReference<Activity> mContext;
    private final WeakReference<Fragment> mFragment;

    private FaceDetectOutlet(Activity activity) {
        this(activity, null);
    }

    private FaceDetectOutlet(Activity activity, Fragment fragment) {
        mContext = new WeakReference<>(activity);
        mFragment = new WeakReference<>(fragment);
    }

    public static FaceDetectOutlet from(Activity activity) {
        return new FaceDetectOutlet(activity);
    }

    /**
     * Opens the picker for images only, with at most one selection, so the RESULT_IMG handler
     * reads just the first Uri.
     */
    public static void choosePhoto(Activity context) {
        Matisse.from(context)
                .choose(MimeType.ofImage(), false)
                .showSingleMediaType(true)
                .theme(R.style.Matisse_Dracula)//设置主题
                .imageEngine(new GlideEngine())
                .countable(true)
                .maxSelectable(1)
                .forResult(RESULT_IMG);
    }


    /**
     * 跳转到 人脸拍照界面
     */
    public static void gotoCameraActivity(Activity context, boolean forwardOnly,FaceIntentBean faceIntentBean) {
        Intent intent = new Intent(context, CameraActivity.class);
        // The camera screen receives the same bean and forwardOnly keys as FaceInfoActivity, so
        // both screens can read them the same way.
        intent.putExtra("inent_face_bean", faceIntentBean);
        intent.putExtra("intent_camera_forward_only", forwardOnly);
        context.startActivityForResult(intent, RESULT_TAKE_PHOTO);
    }

    /**
     * 编辑上传人脸编辑
     * @param context
     * @param imageUrl
     */
    public static void gotoCropImageActivity(Activity context, String imageUrl,FaceIntentBean faceIntentBean) {
        Intent intent = new Intent(context, CropImageActivity.class);
        // The image path uses CropImageActivity's own IMAGE_URI key, and the bean uses the shared
        // "inent_face_bean" key.
        intent.putExtra(CropImageActivity.IMAGE_URI, imageUrl);//图片路径地址
        intent.putExtra("inent_face_bean", faceIntentBean);
        context.startActivityForResult(intent, RESULT_CROP_IMAGE);
    }


    /**
     * onlyCamare is sent under "intent_camear_only" and forwardOnly under
     * "intent_camera_forward_only"; the spellings must match what FaceInfoActivity reads.
     */
    public static void gotoFaceInfoActivity(Activity activity, boolean onlyCamare, boolean forwardOnly,FaceIntentBean faceIntentBean) {
        Intent intent = new Intent(activity,FaceInfoActivity.class);
        intent.putExtra("inent_face_bean", faceIntentBean);
        intent.putExtra("intent_camear_only", onlyCamare);
        intent.putExtra("intent_camera_forward_only", forwardOnly);

        activity.startActivityForResult(intent,RESULT_FACE_INFO);
    }

    /**
     * 可以直接在 onActivityResult的回调中使用
     * 也可以使用 {@link #onFaceResult(Activity, int, Intent, FaceCallBack)}
     * @return 选择图库后回调图片的Uri
     */
    public static Uri obtainChoosePicUrlResult(Intent data) {
        // Expects a non-null Intent, since getData is called on it directly.
        return data.getData();
    }

    /**
     * 人脸api获取到的人脸路径地址
     */
    public static String obtainFacePathResult(Intent data) {
        // A null Intent gives "", not null, so callers can compare the result without a null
        // check.
        if (data != null) {
            return data.getStringExtra("intent_face_url");
        }
        return "";
    }

    /**
     * 在 onActivityResult 中调用，分发各请求的结果
     *
     * @param requestCode       onActivityResult的参数
     * @param data              onActivityResult的参数
     * @param resultCallBack    FaceDetect操作的结果
     */
    public static void onFaceResult(Activity activity, int requestCode, Intent data, FaceCallBack resultCallBack) {
        // Only requestCode is checked, not the result code, so for camera and face-info results
        // data may be null when it reaches onFaceDetect.
        switch (requestCode) {
            case RESULT_IMG:
                List<Uri> uris = Matisse.obtainResult(data);
                // An empty or null picker result produces no callback at all.
                if (uris != null && uris.size() > 0) {
                    resultCallBack.onImgChoice(uris.get(0));
                }
                break;
            case RESULT_TAKE_PHOTO://人脸拍照
                resultCallBack.onFaceDetect(data);
                break;
            case RESULT_CROP_IMAGE://人脸编辑
                // For example, if the crop screen returns intent_face_url "-1", the picker opens
                // again. A null data Intent gives "", so it falls through to onFaceDetect(null).
                String path = obtainFacePathResult(data);
                // "-1" 表示编辑失败，重新选图
                if ("-1".equals(path))
                    choosePhoto(activity);
                else
                    resultCallBack.onFaceDetect(data);
                break;
            case RESULT_FACE_INFO://人脸详情
                resultCallBack.onFaceDetect(data);
                break;
            // Request codes outside 17 to 20 are ignored, which leaves them for the caller's own
            // onActivityResult handling.
            default:
                break;
        }
    }

}
