// Stand-in for ExoPlayer v1's ExoPlaybackException (not served): the error type that
// com.player.exo.player.VideoPlayer hands to its listeners, with the failure as its cause.
package com.google.android.exoplayer;

public final class ExoPlaybackException extends Exception {

    public ExoPlaybackException(String message) {
        super(message);
    }

    public ExoPlaybackException(Throwable cause) {
        super(cause);
    }

    public ExoPlaybackException(String message, Throwable cause) {
        super(message, cause);
    }
}
