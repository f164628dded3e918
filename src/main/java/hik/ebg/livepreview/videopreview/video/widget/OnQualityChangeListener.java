/*
 * Callback through which the quality popups report the stream type the user picked.
 */
package hik.ebg.livepreview.videopreview.video.widget;

import hik.ebg.livepreview.videopreview.video.bean.StreamType;

public interface OnQualityChangeListener {

    void onQualityChange(StreamType type);
}
