// Stand-in for ExoPlayer v1's MediaCodecTrackRenderer (not served): only its decoder
// initialization error, which the app reads to pick an error message.
package com.google.android.exoplayer;

public abstract class MediaCodecTrackRenderer {

    public static class DecoderInitializationException extends Exception {

        // mime type of the media that could not be decoded
        public final String mimeType;

        // whether a secure decoder was needed
        public final boolean secureDecoderRequired;

        // name of the decoder that failed to start, or null when none was found
        public final String decoderName;

        public DecoderInitializationException(String mimeType, boolean secureDecoderRequired,
                                              String decoderName, Throwable cause) {
            super("Decoder init failed: " + decoderName + ", " + mimeType, cause);
            this.mimeType = mimeType;
            this.secureDecoderRequired = secureDecoderRequired;
            this.decoderName = decoderName;
        }
    }
}
