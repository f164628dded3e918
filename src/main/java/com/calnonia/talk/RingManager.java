/*
 * Plays the incoming-call alert to suit the phone's ringer mode and stops it again. openRing first
 * stops any ringtone or vibration still running, then starts the ringtone, vibration or both.
 * closeRing stops whichever of them is running. The ringtone and vibrator handles are kept in
 * fields of one shared instance so a later stop can reach them.
 */
package com.calnonia.talk;

import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

public class RingManager {

    private Ringtone ringtone;
    private Vibrator vibrator;
    private static RingManager ringUtils;

    public static RingManager getInstance() {
        if (ringUtils == null) {
            ringUtils = new RingManager();
        }
        return ringUtils;
    }

    /**
     * for notice open ring
     */
    public void openRing(Context context) {
        if (context == null) {
            return;
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int mode = audioManager.getRingerMode();
        // Stopping first keeps repeated calls from stacking two ringtones or two vibration loops.
        // Silent and unknown modes therefore still end any alert that is running.
        stopAlarm();
        stopViberate();
        switch (mode) {
            case AudioManager.RINGER_MODE_SILENT:
                return;
            case AudioManager.RINGER_MODE_VIBRATE:
                startVibrate(context);
                break;
            case AudioManager.RINGER_MODE_NORMAL:
                startAlarm(context);
                startVibrate(context);
                break;
            default:
                return;
        }
    }

    private void startAlarm(Context context) {
        // Resolves the default ringtone chosen on the device.
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        // getRingtone returns null when no default ringtone is set; the call then only vibrates.
        ringtone = RingtoneManager.getRingtone(context, uri);
        if (ringtone != null) {
            ringtone.play();
        }
    }

    private void stopAlarm() {
        if (ringtone != null) {
            ringtone.stop();
        }
    }

    private void startVibrate(Context context) {
        if (vibrator == null) {
            // The vibrator is looked up once and reused, so the context only matters on the first
            // vibration.
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }
        // Waits 1000 ms, then vibrates for 1400 ms. Repeat index 0 loops the whole pattern, giving
        // a 2400 ms cycle until cancel is called.
        long[] pattern = {1000, 1400};
        vibrator.vibrate(pattern, 0);
    }

    private void stopViberate() {
        if (vibrator != null) {
            vibrator.cancel();
        }
    }

    /**
     * for notice close ring
     */
    public void closeRing() {
        stopAlarm();
        stopViberate();
    }
}
