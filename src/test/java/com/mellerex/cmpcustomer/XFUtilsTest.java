package com.mellerex.cmpcustomer;

import static org.junit.Assert.assertEquals;

import com.iflytek.cloud.SpeechRecognizer;
import com.zalteren.gxsdk.example.ExampleHost;

import io.flutter.plugin.common.MethodChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class XFUtilsTest {

    private static List<String> sent(MethodChannel channel) {
        List<String> calls = new ArrayList<>();
        for (Map.Entry<String, Object> call : channel.sent) {
            calls.add(call.getKey() + (call.getValue() == null ? "" : "=" + call.getValue()));
        }
        return calls;
    }

    @Test
    public void anEngineErrorIsHandedBackAsAnError() {
        MethodChannel channel = new MethodChannel("voice");
        XFUtils voice = new XFUtils(ExampleHost.app(), channel);
        voice.startRecording();
        SpeechRecognizer.getRecognizer().fail(10118, "您好像没有说话哦.");
        voice.stopRecording();

        assertEquals(java.util.Arrays.asList("audio_recording", "audio_error=您好像没有说话哦.(错误码:10118)", "audio_cancel"), sent(channel));
    }
}
