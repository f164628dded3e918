// Stand-in for AndroidAudioConverter (cafe.adriel.androidaudioconverter, JitPack only), which
// converts audio files with the FFmpeg binary it bundles once its load() has run. No FFmpeg is
// here and the callers never call load(), so convert() reports what the library reports then.
package cafe.adriel.androidaudioconverter;

import android.content.Context;

import cafe.adriel.androidaudioconverter.callback.IConvertCallback;
import cafe.adriel.androidaudioconverter.model.AudioFormat;

import java.io.File;
import java.io.IOException;

public class AndroidAudioConverter {

    private File file;
    private AudioFormat format;
    private IConvertCallback callback;

    private AndroidAudioConverter() {
    }

    public static AndroidAudioConverter with(Context context) {
        return new AndroidAudioConverter();
    }

    public AndroidAudioConverter setFile(File file) {
        this.file = file;
        return this;
    }

    public AndroidAudioConverter setFormat(AudioFormat format) {
        this.format = format;
        return this;
    }

    public AndroidAudioConverter setCallback(IConvertCallback callback) {
        this.callback = callback;
        return this;
    }

    public void convert() {
        if (file == null || !file.exists()) {
            callback.onFailure(new IOException("File not exists"));
        } else {
            callback.onFailure(new Exception("FFmpeg not loaded, cannot convert to " + format));
        }
    }
}
