// Stand-in for AndroidAudioConverter's target formats (JitPack only).
package cafe.adriel.androidaudioconverter.model;

public enum AudioFormat {
    /**
     * Only MP3 here; the library also offers AAC, M4A, WMA, WAV and FLAC.
     */
    MP3
}
