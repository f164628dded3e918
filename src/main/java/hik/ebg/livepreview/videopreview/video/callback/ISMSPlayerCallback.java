/*
 * Groups a four-value status enum with two callbacks that report a play or voice-talk status
 * together with an integer error code.
 */
package hik.ebg.livepreview.videopreview.video.callback;

public class ISMSPlayerCallback {
    public enum Status {
        SUCCESS,
        FAILED,
        EXCEPTION,
        FINISH
    }

    public interface PlayStatusCallback {
        void onPlayerStatus(ISMSPlayerCallback.Status status, int errorCode);
    }

    public interface VoiceTalkCallback {
        void onTalkStatus(ISMSPlayerCallback.Status status, int errorCode);
    }
}
