// Stand-in for the iFlytek MSC SDK (com.iflytek.cloud, in no public registry): the dictation engine.
// There is no microphone or cloud engine here: what the speaker says comes from hear(text), which
// the engine sends back as its JSON result ({"sn","ls","bg","ed","ws":[{"cw":[{"w"}]}]}); fail()
// reports an engine error. Parameters are kept as set.
package com.iflytek.cloud;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpeechRecognizer {

    private static SpeechRecognizer sInstance;
    private final Map<String, String> params = new HashMap<>();
    private RecognizerListener listener;
    private int sentences;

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
            l.onEndOfSpeech();
        }
    }

    public void cancel() {
        listener = null;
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
