/*
 * Extends CameraInfoBean with a seek time and a record style for playback, and can copy base
 * fields from another CameraInfoBean.
 */
package hik.ebg.livepreview.videopreview.video.bean;

import hik.ebg.livepreview.entry.bean.CameraInfoBean;

public class PlaybackCameraInfo extends CameraInfoBean {
    public long getSeekTime() {
        return seekTime;
    }

    public void setSeekTime(long seekTime) {
        this.seekTime = seekTime;
    }

    private long seekTime;

    public String getRecordStyle() {
        return recordStyle;
    }

    public void setRecordStyle(String recordStyle) {
        this.recordStyle = recordStyle;
    }

    private String recordStyle;

    public void setCameraInfo(CameraInfoBean cameraInfo) {
        // A null source leaves this object unchanged. Only device name, product key, picture id,
        // thumb URL, picture URL, name and playing state are copied; seekTime and recordStyle keep
        // their current values.
        if (cameraInfo == null) return;
        setDeviceName(cameraInfo.getDeviceName());
        setProductKey(cameraInfo.getProductKey());
        setPictureId(cameraInfo.getPictureId());
        setThumbUrl(cameraInfo.getThumbUrl());
        setPictureURL(cameraInfo.getPictureURL());
        setName(cameraInfo.getName());
        setPlaying(cameraInfo.isPlaying());
    }
}
