// Stand-in for ExoPlayer v1's MediaCodecUtil (not served): only the exception type that the app
// tells apart when a decoder query fails.
package com.google.android.exoplayer;

public final class MediaCodecUtil {

    private MediaCodecUtil() {
    }

    public static class DecoderQueryException extends Exception {
        public DecoderQueryException(Throwable cause) {
            super("Failed to query underlying media codecs", cause);
        }
    }
}
