/*
 * Builds the control strip of a video window from an inflated layout and turns clicks on its
 * patrol, play, time-tip, sound, quality and full-screen views into calls on callbacks given
 * through chained setters. Play, sound and quality clicks, and any touch-down on the bar itself,
 * also fire the touch-down callback after their own action. The stored orientation flag is passed
 * to each action and, with the patrol and time-tip enable flags, decides which views are visible.
 * setState and setReadyToPlay map player status onto the enabled and selected states of the
 * buttons.
 */
package hik.ebg.livepreview.videopreview.video.play;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import hik.ebg.livepreview.R;
import hik.ebg.livepreview.videopreview.video.callback.ISMSPlayerCallback;

public class PlayControlBar extends ConstraintLayout {

    /**
     * Public child ids, usable with hide to remove a button from the bar.
     */
    public static final int VIEW_ID_PLAY = R.id.iv_play;
    public static final int VIEW_ID_SOUND = R.id.iv_sound;
    public static final int VIEW_ID_QUALITY = R.id.btn_quality;
    public static final int VIEW_ID_FULL_SCREEN = R.id.chb_full_screen;

    /**
     * Passed to every action, and set only by setLandscape.
     */
    private boolean isLandscape;

    /**
     * Kept so setLandscape can bring the patrol button back in portrait only when patrol was
     * enabled.
     */
    private boolean patrolEnable = true;

    /**
     * Kept so setLandscape can bring the time tip back in portrait only when it was enabled;
     * starts hidden-by-default.
     */
    private boolean timeTipEnable = false;
    private ImageView iv_patrol;
    private ImageView iv_play;
    private ImageView iv_sound;
    private ImageView chb_full_screen;
    private TextView tvTimeTip;
    private TextView btn_quality;

    private Action playAction;
    private Action soundAction;
    private CheckAction fullscreenAction;
    private VideoQualityAction videoQualityAction;
    private TouchDownAction touchDownAction;
    private PatrolAction patrolAction;
    private TimeSelectAction selectAction;

    public PlayControlBar(Context context) {
        this(context, null);
    }

    public PlayControlBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.rx_video_window_menu_bar, this);
        // A clickable bar consumes the touches it receives in its default touch handling instead
        // of leaving them unhandled.
        setClickable(true);
        setFocusable(true);
        iv_patrol = findViewById(R.id.btn_patrol);
        iv_patrol.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (patrolAction != null) {
                    patrolAction.startPatrol();
                }
            }
        });
        iv_play = findViewById(R.id.iv_play);
        // Selected means not playing: setState selects this icon for any status other than
        // SUCCESS, so it starts in the stopped look.
        iv_play.setSelected(true);
        iv_play.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playAction != null) {
                    playAction.onClick(v, isLandscape);
                }
                // Fired after the play action so any interaction with the bar is reported, for
                // example to keep it visible.
                if (touchDownAction != null) {
                    touchDownAction.onTouchDown();
                }
            }
        });

        tvTimeTip = findViewById(R.id.video_time_tip);
        tvTimeTip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectAction != null) {
                    selectAction.showCalenderView();
                }
            }
        });

        iv_sound = findViewById(R.id.iv_sound);
        iv_sound.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (soundAction != null) {
                    soundAction.onClick(v, isLandscape);
                }
                if (touchDownAction != null) {
                    touchDownAction.onTouchDown();
                }
            }
        });

        btn_quality = findViewById(R.id.btn_quality);
        btn_quality.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoQualityAction != null) {
                    videoQualityAction.onQualityClick(btn_quality, isLandscape);
                }
                if (touchDownAction != null) {
                    touchDownAction.onTouchDown();
                }
            }
        });

        chb_full_screen = findViewById(R.id.chb_full_screen);
        chb_full_screen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always reports isChecked as false; the receiver decides the new screen mode from
                // the landscape flag.
                fullscreenAction.onCheckedChanged(chb_full_screen, false, isLandscape);
            }
        });

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (touchDownAction != null) {
                        touchDownAction.onTouchDown();
                    }
                }
                // Returning false lets the touch go on to normal handling, so the touch-down is
                // only observed, not consumed.
                return false;
            }
        });
    }

    /**
     * The id must name a view inside this bar; findViewById returns null otherwise and the call
     * fails.
     */
    public void hide(int id) {
        findViewById(id).setVisibility(GONE);
    }

    public void setReadyToPlay(boolean ready) {
        iv_play.setEnabled(ready);
    }

    /**
     * FAILED, EXCEPTION and FINISH all disable sound and quality and show the play icon as
     * stopped; only SUCCESS enables them and clears the selection.
     */
    public void setState(ISMSPlayerCallback.Status status) {
        if (status != ISMSPlayerCallback.Status.SUCCESS) {
            enablePlayFunctions(false);
            iv_play.setSelected(true);
        } else {
            enablePlayFunctions(true);
            iv_play.setSelected(false);
        }
    }

    /**
     * Only sound and quality are toggled; the play button's enabled state is left to
     * setReadyToPlay.
     */
    private void enablePlayFunctions(boolean enabled) {
        iv_sound.setEnabled(enabled);
        btn_quality.setEnabled(enabled);
    }

    public PlayControlBar setPlayAction(Action playAction) {
        this.playAction = playAction;
        return this;
    }

    public PlayControlBar setSoundAction(Action soundAction) {
        this.soundAction = soundAction;
        return this;
    }

    public PlayControlBar setFullscreenAction(CheckAction fullscreenAction) {
        this.fullscreenAction = fullscreenAction;
        return this;
    }

    public PlayControlBar setVideoQualityAction(VideoQualityAction videoQualityAction) {
        this.videoQualityAction = videoQualityAction;
        return this;
    }

    public PlayControlBar setPatrolAction(PatrolAction patrolAction) {
        this.patrolAction = patrolAction;
        return this;
    }

    public PlayControlBar setVoiceEnable(boolean enable) {
        iv_sound.setVisibility(enable ? VISIBLE : GONE);
        return this;
    }

    /**
     * Sets visibility at once, ignoring orientation, so call setLandscape afterwards if the bar is
     * in landscape.
     */
    public PlayControlBar setTimeTipEnable(boolean timeTipEnable) {
        this.timeTipEnable = timeTipEnable;
        tvTimeTip.setVisibility(timeTipEnable ? VISIBLE : GONE);
        return this;
    }

    public PlayControlBar setTimeSelectAction(TimeSelectAction selectAction) {
        this.selectAction = selectAction;
        return this;
    }

    public PlayControlBar setTimeTip(String timeTip) {
        tvTimeTip.setText(timeTip);
        return this;
    }

    public PlayControlBar setQualityEnalbe(boolean enable) {
        btn_quality.setVisibility(enable ? VISIBLE : GONE);
        return this;
    }

    /**
     * Like setTimeTipEnable, this sets visibility directly; a later setLandscape(true) hides the
     * button again.
     */
    public PlayControlBar setPatrolEnable(boolean patrolEnable) {
        this.patrolEnable = patrolEnable;
        iv_patrol.setVisibility(patrolEnable ? VISIBLE : GONE);
        return this;
    }

    public PlayControlBar setTouchDownAction(TouchDownAction touchDownAction) {
        this.touchDownAction = touchDownAction;
        return this;
    }

    /**
     * Example: landscape true hides full-screen, patrol and time tip; landscape false shows
     * full-screen, and shows patrol only if patrolEnable and the tip only if timeTipEnable.
     */
    public PlayControlBar setLandscape(boolean landscape) {
        isLandscape = landscape;
        chb_full_screen.setVisibility(landscape ? GONE : VISIBLE);
        iv_patrol.setVisibility((landscape || !patrolEnable) ? GONE : VISIBLE);
        tvTimeTip.setVisibility((landscape || !timeTipEnable) ? GONE : VISIBLE);
        return this;
    }

    /**
     * The sound icon's selected state is the only record of whether sound is on, and isSoundOpen
     * reads it back.
     */
    public void setOpenSound(boolean open) {
        iv_sound.setSelected(open);
    }

    public boolean isSoundOpen() {
        return iv_sound.isSelected();
    }

    public PlayControlBar setVideoQuality(String quality) {
        btn_quality.setText(quality);
        return this;
    }

    /**
     * Treats the int as a string resource id, as TextView.setText(int) does.
     */
    public PlayControlBar setVideoQuality(int quality) {
        btn_quality.setText(quality);
        return this;
    }

    public interface Action {
        void onClick(View v, boolean landscape);
    }

    public interface CheckAction {
        void onCheckedChanged(View v, boolean isChecked, boolean landscape);
    }

    public interface VideoQualityAction {
        void onQualityClick(TextView v, boolean landscape);
    }

    public interface TouchDownAction {
        void onTouchDown();
    }

    public interface PatrolAction {
        void startPatrol();
    }

    public interface TimeSelectAction {
        void showCalenderView();
    }
}
