/*
 * Integer play-state constants: idle is -1 and prepare, playing, pause, stop and error run from 1
 * to 5; nothing here enforces transitions.
 */
package hik.ebg.livepreview.videopreview.video.play;

public class PlayState {

    /**
     * 空闲
     */
    public static final int PLAY_STATE_IDLE = -1;
    /**
     * 准备
     */
    public static final int PLAY_STATE_PREPARE = 1;
    /**
     * 播放
     */
    public static final int PLAY_STATE_PLAYING = 2;
    /**
     * 暂停
     */
    public static final int PLAY_STATE_PAUSE = 3;
    /**
     * 停止
     */
    public static final int PLAY_STATE_STOP = 4;
    /**
     * 错误
     */
    public static final int PLAY_STATE_ERROR = 5;
}
