package hik.ebg.livepreview.videopreview.video.play;

import hik.ebg.livepreview.entry.bean.CameraInfoBean;

/**
 * What the live play page reports to its host.
 */
public interface RelaPlayOpearteCallback {
    /**
     * Called with the camera being started; onPlaySuccess gets the camera once it plays.
     */
    void onPlayStart(CameraInfoBean cameraInfo);

    void onPlayStop();

    void onPlaySuccess(CameraInfoBean cameraInfo);

    void onPlayFail(int errorCode, int subCode);

    void onScreenChange(int orientation);

    void onDestroy();
}
