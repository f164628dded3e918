/*
 * Drives XFUtils' voice recording against a recognizer that can be made to fail or fed audio. It
 * checks the events XFUtils sends over a Flutter MethodChannel. An engine error arrives as
 * audio_error carrying the message and code, followed by audio_cancel. A recorded tone yields
 * audio_recording, a volume event and finally the path of an MP3 whose WAV source no longer
 * exists.
 */
package com.mellerex.cmpcustomer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.iflytek.cloud.SpeechRecognizer;
import com.zalteren.gxsdk.example.ExampleHost;

import io.flutter.plugin.common.MethodChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class XFUtilsTest {

    /**
     * Flattens each sent call into a string: a null argument gives the bare method name, as in
     * audio_recording, and any other gives method=argument, as in audio_db=12.
     */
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

    @Test
    public void whatIsRecordedComesBackAsAnMp3() throws IOException {
        MethodChannel channel = new MethodChannel("voice");
        XFUtils voice = new XFUtils(ExampleHost.app(), channel);
        voice.startRecording();
        // This is one second of 16 kHz, 16-bit mono PCM: 16000 samples of a 440 Hz sine at
        // amplitude 8000, each written low byte first.
        byte[] tone = new byte[2 * 16000];
        for (int i = 0; i < tone.length / 2; i++) {
            short sample = (short) (8000 * Math.sin(2 * Math.PI * 440 * i / 16000));
            tone[2 * i] = (byte) sample;
            tone[2 * i + 1] = (byte) (sample >> 8);
        }
        SpeechRecognizer.getRecognizer().record(tone);
        voice.stopRecording();
        voice.audioToMp3();

        List<String> calls = sent(channel);
        assertEquals("audio_recording", calls.get(0));
        // The volume event must carry a whole number from 1 to 39.
        assertTrue(calls.toString(), calls.get(1).matches("audio_db=([1-9]|[1-3][0-9])"));
        String last = calls.get(calls.size() - 1);
        assertTrue(calls.toString(), last.startsWith("audio_path=") && last.endsWith(".mp3"));
        File mp3 = new File(last.substring("audio_path=".length()));
        byte[] head = new byte[3];
        try (InputStream in = new FileInputStream(mp3)) {
            assertEquals(3, in.read(head));
        }
        // The file must open like an MP3: either an ID3 tag or an MPEG frame sync, which is 0xFF
        // followed by a byte whose top three bits are set.
        assertTrue((head[0] == 'I' && head[1] == 'D' && head[2] == '3') || ((head[0] & 0xff) == 0xff && (head[1] & 0xe0) == 0xe0));
        assertFalse(new File(mp3.getPath().replaceAll("\\.mp3$", ".wav")).exists());
    }
}
