// Stand-in for ExoPlayer v1's MediaFormat (not served): the track description the app shows in
// its track menus. Field names keep the short names the app reads: a label/track id, b mime type,
// c bitrate, g adaptive, h width, i height, n channel count, o sample rate, s language,
// t subsample offset.
package com.google.android.exoplayer;

public final class MediaFormat {

    public static final int NO_VALUE = -1;

    public final String a;
    public final String b;
    public final int c;
    public final boolean g;
    public final int h;
    public final int i;
    public final int n;
    public final int o;
    public final String s;
    /**
     * Offset in microseconds added to the times of text samples, or Long.MAX_VALUE when their
     * times are relative to the sample that carries them.
     */
    public long t = Long.MAX_VALUE;
    /** Largest video width and height the track may switch to, or NO_VALUE. */
    public int maxWidth = NO_VALUE;
    public int maxHeight = NO_VALUE;

    public MediaFormat(String trackId, String mimeType, int bitrate, boolean adaptive, int width,
                       int height, int channelCount, int sampleRate, String language) {
        this.a = trackId;
        this.b = mimeType;
        this.c = bitrate;
        this.g = adaptive;
        this.h = width;
        this.i = height;
        this.n = channelCount;
        this.o = sampleRate;
        this.s = language;
    }

    /** Audio format factory (v1's createAudioFormat under its short name). */
    public static MediaFormat i(String trackId, String mimeType, int bitrate, int maxInputSize,
                                long durationUs, int channelCount, int sampleRate,
                                java.util.List<byte[]> initializationData, String language) {
        return new MediaFormat(trackId, mimeType, bitrate, false, NO_VALUE, NO_VALUE, channelCount,
                sampleRate, language);
    }

    /** Audio format factory. */
    public static MediaFormat createAudioFormat(String trackId, String mimeType, int bitrate,
                                                int maxInputSize, long durationUs, int channelCount,
                                                int sampleRate,
                                                java.util.List<byte[]> initializationData,
                                                String language) {
        return i(trackId, mimeType, bitrate, maxInputSize, durationUs, channelCount, sampleRate,
                initializationData, language);
    }

    /** Audio format factory for raw audio in the given PCM encoding. */
    public static MediaFormat createAudioFormat(String trackId, String mimeType, int bitrate,
                                                int maxInputSize, long durationUs, int channelCount,
                                                int sampleRate,
                                                java.util.List<byte[]> initializationData,
                                                String language, int pcmEncoding) {
        return i(trackId, mimeType, bitrate, maxInputSize, durationUs, channelCount, sampleRate,
                initializationData, language);
    }

    /** Returns a copy whose largest video width and height are the given ones. */
    public MediaFormat g(int maxWidth, int maxHeight) {
        MediaFormat copy = new MediaFormat(a, b, c, g, h, i, n, o, s);
        copy.t = t;
        copy.maxWidth = maxWidth;
        copy.maxHeight = maxHeight;
        return copy;
    }
}
