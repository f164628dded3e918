/*
 * Connects a cloud speech recognizer to a Flutter MethodChannel, turning recognition events into
 * channel calls and converting the recorded audio to MP3. The constructor creates the recognizer,
 * and its init callback stores a code. startRecording sets engine parameters and a new wav path,
 * clears earlier results and starts listening. mRecognizerListener turns results into audio_text
 * or audio_complete calls via parsingResult. audioToMp3 uses the path set by the last
 * startRecording, so it must follow one.
 */
package com.mellerex.cmpcustomer;

import static android.content.ContentValues.TAG;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import cafe.adriel.androidaudioconverter.AndroidAudioConverter;
import cafe.adriel.androidaudioconverter.callback.IConvertCallback;
import cafe.adriel.androidaudioconverter.model.AudioFormat;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class XFUtils {

    Context context;
    private MethodChannel channel;
    // 听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    private SpeechRecognizer mIat;
    /**
     * Set by mInitListener; stays 0 until the init callback runs.
     */
    private int initCode;


    public XFUtils(Context contr, MethodChannel channel) {
        this.channel = channel;
        this.context = contr;
        // The recognizer is created right away, while its init code arrives later through
        // mInitListener.
        init();
    }

    private void init() {
        // 初始化识别无UI识别对象
        // 使用SpeechRecognizer对象，可根据回调消息自定义界面；
        mIat = SpeechRecognizer.createRecognizer(context, mInitListener);
    }

    public void startRecording() {
        // When creation failed, the last init code goes to Flutter as audio_error and creation is
        // retried; the caller must call startRecording again to actually record.
        if (mIat == null) {
            channel.invokeMethod("audio_error", initCode + "");
            init();
        } else {
            String engineType = "cloud";

            // 设置听写参数
            mIat.setParameter("cloud_grammar", null);
            mIat.setParameter("subject", null);
            // 设置返回结果格式
            mIat.setParameter("result_type", "json");

            // 设置听写引擎
            mIat.setParameter("engine_type", engineType);
            // 设置语言
            mIat.setParameter("language", "");
            mIat.setParameter("accent", "mandarin");

            mIat.setParameter("", "3000");

            mIat.setParameter("", "3000");

            mIat.setParameter("", "1");

            mIat.setParameter("", "");

            // 设置音频保存格式和路径
            mIat.setParameter("audio_format", "wav");
            // 获取当前时间
            SimpleDateFormat formatter = new SimpleDateFormat("");
            Date curDate = new Date(System.currentTimeMillis());
            String str = formatter.format(curDate);
            // A fresh path for every recording; audioToMp3 converts whatever this field holds
            // last.
            audioFilePath = Environment.getExternalStorageDirectory() + "/msc/audio_" + str + ".wav";
            mIat.setParameter("asr_audio_path", audioFilePath);

            // 开始听写
            mIatResults.clear();
            mIat.startListening(mRecognizerListener);
        }

    }

    // 暂停识别
    public void stopRecording() {
        if (null != mIat) {
            // A session that is still listening is stopped without an audio_cancel event;
            // otherwise it is cancelled and Flutter receives audio_cancel.
            if (mIat.isListening()) {//判断是否正在识别
                mIat.stopListening();
            } else {
                mIat.cancel();
                channel.invokeMethod("audio_cancel", null);
            }
        }
    }

    /**
     * 初始化监听器。
     */
    private InitListener mInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            // Kept so startRecording can report it when the recognizer is null.
            initCode = code;
            if (code != ErrorCode.SUCCESS) {
                Log.d(TAG, code + "");
            } else {
                Log.d(TAG, code + "");
            }
        }
    };
    /**
     * 听写监听器。
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        @Override
        public void onBeginOfSpeech() {
            channel.invokeMethod("audio_recording", null);
        }

        @Override
        public void onError(SpeechError error) {
            channel.invokeMethod("audio_error", error.getPlainDescription(true));
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            Log.d(TAG, results.getResultString());
            // Each call sends the whole text joined so far, not only the new fragment; isLast only
            // picks the event name.
            String result = parsingResult(results);
            if (isLast) {
                channel.invokeMethod("audio_complete", result);
            } else {
                channel.invokeMethod("audio_text", result);
            }
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            Log.d(TAG, "当前正在说话，音量大小：" + volume);
            Log.d(TAG, data.length + "");
            // Only the volume level reaches Flutter; the audio data is only logged by its length.
            channel.invokeMethod("audio_db", volume);
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    // 解析语音数据
    private String parsingResult(RecognizerResult results) {
        String text = JsonParser.parseIatResult(results.getResultString());

        String resultKey = null;
        String status = null;
        String range = null;
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            resultKey = resultJson.optString("");
            status = resultJson.optString("");
            range = resultJson.optString("");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 移除范围内已有的结果
        if (status.equals("")) {
            // A range such as "[2,4]" becomes start 2 and end 4, so keys "2", "3" and "4" are
            // removed before the new fragment is stored.
            String[] bounds = range.replace("[", "").replace("]", "").split(",");
            int start = Integer.parseInt(bounds[0]);
            int end = Integer.parseInt(bounds[1]);
            for (int i = start; i <= end; i++) {
                mIatResults.remove(i + "");
            }
        }
        // Stored after the removal, so a fragment whose key lies inside the removed range is added
        // back at the end of the order.
        mIatResults.put(resultKey, text);
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        return resultBuffer.toString();
    }

    // 录音文件路径
    private String audioFilePath;

    /**
     * 将录音文件转换成Mp3
     */
    public void audioToMp3() {
        // Covers the case of no recording yet, and the case of a file already deleted by an
        // earlier successful conversion.
        if (audioFilePath == null || audioFilePath.isEmpty() || !new File(audioFilePath).exists()) {
            channel.invokeMethod("audio_error", "录音文件不存在");
            return;
        }
        File file = new File(audioFilePath);
        if (file.exists()) {
            IConvertCallback callback = new IConvertCallback() {
                @Override
                public void onSuccess(File convertedFile) {
                    // The wav source is deleted once the MP3 exists, so a second call for the same
                    // recording reports audio_error.
                    file.delete();
                    channel.invokeMethod("audio_path", convertedFile.getPath());
                }

                @Override
                public void onFailure(Exception error) {
                    channel.invokeMethod("audio_error", error.getMessage() + "");
                }
            };
            // Results reach Flutter only through the callback above, as audio_path or audio_error.
            AndroidAudioConverter.with(context)
                    .setFile(file)
                    .setFormat(AudioFormat.MP3)
                    .setCallback(callback)
                    .convert();
        } else {
            channel.invokeMethod("audio_error", "录音文件不存在");
        }
    }
}
