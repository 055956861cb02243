// Stand-in for ExoPlayer 2.x's MetadataDecoderException, which the served 2.14.2 no longer has:
// thrown by a metadata decoder when its input can't be decoded.
package com.google.android.exoplayer2.metadata;

public class MetadataDecoderException extends Exception {

    public MetadataDecoderException(String message) {
        super(message);
    }

    public MetadataDecoderException(String message, Throwable cause) {
        super(message, cause);
    }
}
