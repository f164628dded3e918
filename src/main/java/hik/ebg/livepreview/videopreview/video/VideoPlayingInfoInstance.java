/*
 * Keeps the camera that is currently playing as one process-wide value. The holder class creates
 * it on the first getInstance call, and release clears it back to null.
 */
package hik.ebg.livepreview.videopreview.video;

import hik.ebg.livepreview.entry.bean.CameraInfoBean;

public class VideoPlayingInfoInstance {
    private VideoPlayingInfoInstance(){

    }

    public static VideoPlayingInfoInstance getInstance(){
        return PlayingHolder.instance;
    }


    private CameraInfoBean playingCameraInfo;

    public CameraInfoBean getPlayingCameraInfo() {
        return playingCameraInfo;
    }

    public void setPlayingCameraInfo(CameraInfoBean playingCameraInfo) {
        this.playingCameraInfo = playingCameraInfo;
    }

    public void release(){
        playingCameraInfo = null;
    }

    private static class PlayingHolder{
        /**
         * The JVM initialises this holder only when getInstance first reads it, which makes
         * creation lazy and thread-safe.
         */
        private static VideoPlayingInfoInstance instance =  new VideoPlayingInfoInstance();
    }
}
