// Stand-in for the iFlytek MSC SDK (com.iflytek.cloud, in no public registry): one dictation result,
// the JSON text the engine sends.
package com.iflytek.cloud;

public class RecognizerResult {
    private final String json;

    public RecognizerResult(String json) {
        this.json = json;
    }

    public String getResultString() {
        return json;
    }
}
