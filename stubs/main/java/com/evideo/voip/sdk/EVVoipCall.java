// Stand-in for the EVideo VoIP SDK's EVVoipCall (com.evideo.voip.sdk, served by no registry): one
// call from a door station. It rings the device while incoming (ringer audio mode), connects on
// accept (in-call audio mode, speaker through AudioManager), unlocks the door through the SIP
// server's /sip/unlock and ends on hangup or from the far side; states and the unlock result reach
// the app's callbacks on the main thread.
package com.evideo.voip.sdk;

import android.content.Context;
import android.media.AudioManager;

public class EVVoipCall {

    public enum CallState { INCOMING, CONNECTED, END }

    public enum EndReason { BUSY, TIMEOUT, NOTFOUND, REJECTED, NONE }

    public interface CallStateCallback {
        void onState(CallState state, EndReason reason);
    }

    public interface UnlockCallback {
        void onSuccess();

        void onFailure();
    }

    private final EVVoipAccount local, remote;
    private final AudioManager audio;
    private volatile CallState state = CallState.INCOMING;
    private volatile CallStateCallback callback;

    EVVoipCall(EVVoipAccount local, EVVoipAccount remote) {
        this.local = local;
        this.remote = remote;
        audio = (AudioManager) EVVoipManager.sContext.getSystemService(Context.AUDIO_SERVICE);
        audio.setMode(AudioManager.MODE_RINGTONE);
    }

    public CallState getState() {
        return state;
    }

    public void setCallStateCallback(CallStateCallback callback) {
        this.callback = callback;
    }

    public EVVoipAccount getRemoteAccount() {
        return remote;
    }

    public void accept(EVVideoView view) throws EVVoipException {
        if (state != CallState.INCOMING) {
            throw new EVVoipException("call is " + state);
        }
        audio.setMode(AudioManager.MODE_IN_COMMUNICATION);
        setState(CallState.CONNECTED, EndReason.NONE);
    }

    public void enableSpeaker(boolean on) {
        audio.setSpeakerphoneOn(on);
    }

    public boolean isSpeakerEnabled() {
        return audio.isSpeakerphoneOn();
    }

    public void unlock(final UnlockCallback callback) {
        new Thread(() -> {
            boolean opened = state == CallState.CONNECTED && local.send("unlock", "{\"user\":\"" + local.getUsername() + "\",\"door\":\"" + remote.getUsername() + "\"}");
            EVVoipManager.MAIN.post(opened ? callback::onSuccess : callback::onFailure);
        }).start();
    }

    public void hangup() throws EVVoipException {
        if (state == CallState.END) {
            throw new EVVoipException("call already ended");
        }
        end(EndReason.NONE);
    }

    /** The door station ends the call (it hangs up, or its own ring times out). */
    public void end(EndReason reason) {
        audio.setSpeakerphoneOn(false);
        audio.setMode(AudioManager.MODE_NORMAL);
        setState(CallState.END, reason);
    }

    private void setState(final CallState state, final EndReason reason) {
        this.state = state;
        EVVoipManager.MAIN.post(() -> {
            CallStateCallback c = callback;
            if (c != null) {
                c.onState(state, reason);
            }
        });
    }
}
