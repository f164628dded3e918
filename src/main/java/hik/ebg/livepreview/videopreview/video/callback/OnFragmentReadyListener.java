/*
 * Declares a single no-argument callback, onReady, for readiness notifications.
 */
package hik.ebg.livepreview.videopreview.video.callback;

public interface OnFragmentReadyListener {
    void onReady();
}
