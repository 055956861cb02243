// Stand-in for ExoPlayer v1 (com.google.android.exoplayer:exoplayer r1.x, not served): only the
// playback state constants that the app reads. Playback itself runs on the served ExoPlayer 2
// (see com.player.exo.player.VideoPlayer), which reports its states in these values.
package com.google.android.exoplayer;

public interface ExoPlayer {
    int STATE_IDLE = 1;
    int STATE_PREPARING = 2;
    int STATE_BUFFERING = 3;
    int STATE_READY = 4;
    int STATE_ENDED = 5;
}
