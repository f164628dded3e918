// Stand-in for AndroidAudioConverter (cafe.adriel.androidaudioconverter, JitPack only), which
// converts audio files with the FFmpeg binary it bundles. Here the served pure-Java LAME port
// (de.sciss:jump3r) encodes a WAV file as an MP3 beside it (same name, .mp3), handed to onSuccess;
// a missing file, or one that isn't a WAV, goes to onFailure. The callers never call load(), so
// there is none.
package cafe.adriel.androidaudioconverter;

import android.content.Context;

import cafe.adriel.androidaudioconverter.callback.IConvertCallback;
import cafe.adriel.androidaudioconverter.model.AudioFormat;

import de.sciss.jump3r.lowlevel.LameEncoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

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

    /**
     * Runs and calls back on the caller's thread; the library converts in the background.
     */
    public void convert() {
        if (file == null || !file.exists()) {
            callback.onFailure(new IOException("File not exists"));
            return;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        File converted = new File(file.getParentFile(),
                (dot < 0 ? name : name.substring(0, dot)) + "." + format.name().toLowerCase());
        try (AudioInputStream in = AudioSystem.getAudioInputStream(file)) {
            if (AudioSystem.getAudioFileFormat(file).getType() != AudioFileFormat.Type.WAVE) {
                throw new IOException(name + " is not a WAV file");
            }
            // Always MP3 data, whatever format names; the library's FFmpeg writes the chosen
            // format.
            LameEncoder encoder = new LameEncoder(in.getFormat(), LameEncoder.BITRATE_AUTO,
                    LameEncoder.CHANNEL_MODE_AUTO, LameEncoder.QUALITY_MIDDLE, false);
            byte[] pcm = new byte[encoder.getPCMBufferSize()];
            byte[] mp3 = new byte[encoder.getMP3BufferSize()];
            try (OutputStream out = new FileOutputStream(converted)) {
                int read;
                while ((read = in.read(pcm)) > 0) {
                    out.write(mp3, 0, encoder.encodeBuffer(pcm, 0, read, mp3));
                }
                out.write(mp3, 0, encoder.encodeFinish(mp3));
            }
            encoder.close();
        } catch (Exception e) {
            callback.onFailure(e);
            return;
        }
        callback.onSuccess(converted);
    }
}
