// Stand-in for the iFlytek MSC SDK (com.iflytek.cloud, in no public registry): the dictation engine
// and the microphone it records. There is no cloud engine here: what the speaker says comes from
// hear(text), which the engine sends back as its JSON result
// ({"sn","ls","bg","ed","ws":[{"cw":[{"w"}]}]}); fail() reports an engine error. The sound the
// microphone picks up comes from record(pcm) (16 kHz, 16-bit mono): while listening each piece is
// reported with onVolumeChanged and its level on the 0-30 scale, and when the session ends
// (stopListening or the last result) what was heard is saved as a WAV file at asr_audio_path when
// audio_format is wav. cancel() saves nothing. Parameters are kept as set.
package com.iflytek.cloud;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpeechRecognizer {

    private static SpeechRecognizer sInstance;
    private final Map<String, String> params = new HashMap<>();
    private RecognizerListener listener;
    private int sentences;
    private final ByteArrayOutputStream heard = new ByteArrayOutputStream();

    public static synchronized SpeechRecognizer createRecognizer(Context context, InitListener initListener) {
        sInstance = new SpeechRecognizer();
        if (initListener != null) {
            initListener.onInit(ErrorCode.SUCCESS);
        }
        return sInstance;
    }

    public static synchronized SpeechRecognizer getRecognizer() {
        return sInstance;
    }

    public boolean setParameter(String key, String value) {
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return true;
    }

    public int startListening(RecognizerListener listener) {
        this.listener = listener;
        sentences = 0;
        heard.reset();
        listener.onBeginOfSpeech();
        return ErrorCode.SUCCESS;
    }

    public boolean isListening() {
        return listener != null;
    }

    public void stopListening() {
        RecognizerListener l = listener;
        listener = null;
        if (l != null) {
            save();
            l.onEndOfSpeech();
        }
    }

    public void cancel() {
        listener = null;
    }

    /** The microphone picks up pcm (16 kHz, 16-bit little-endian mono): kept and its volume reported. */
    public void record(byte[] pcm) {
        RecognizerListener l = listener;
        if (l == null) {
            return;
        }
        heard.write(pcm, 0, pcm.length);
        double sum = 0;
        int samples = pcm.length / 2;
        for (int i = 0; i < samples; i++) {
            short sample = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8));
            sum += (double) sample * sample;
        }
        // the level in dB below full scale, -60 dB and less being 0 and full scale 30
        double db = samples == 0 ? -60 : 10 * Math.log10(sum / samples / (32768.0 * 32768.0));
        l.onVolumeChanged((int) Math.round(Math.max(0, Math.min(30, (db + 60) / 2))), pcm);
    }

    private void save() {
        String path = params.get("asr_audio_path");
        if (path == null || !"wav".equals(params.get("audio_format"))) {
            return;
        }
        byte[] pcm = heard.toByteArray();
        File file = new File(path);
        file.getAbsoluteFile().getParentFile().mkdirs();
        AudioFormat format = new AudioFormat(16000, 16, 1, true, false);
        try {
            AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(pcm), format, pcm.length / 2),
                    AudioFileFormat.Type.WAVE, file);
        } catch (IOException e) {
            throw new IllegalStateException("cannot save " + path, e);
        }
    }

    /** The speaker says text: it comes back as one result, the last one when last is true. */
    public void hear(String text, boolean last) throws JSONException {
        RecognizerListener l = listener;
        if (l == null) {
            return;
        }
        JSONObject word = new JSONObject().put("sc", 0).put("w", text);
        JSONObject ws = new JSONObject().put("bg", 0).put("cw", new JSONArray().put(word));
        JSONObject result = new JSONObject().put("sn", ++sentences).put("ls", last).put("bg", 0).put("ed", 0)
                .put("ws", new JSONArray().put(ws));
        if (last) {
            listener = null;
            save();
            l.onEndOfSpeech();
        }
        l.onResult(new RecognizerResult(result.toString()), last);
    }

    /** The engine fails with the given code and description. */
    public void fail(int code, String description) {
        RecognizerListener l = listener;
        listener = null;
        if (l != null) {
            l.onError(new SpeechError(code, description));
        }
    }
}
