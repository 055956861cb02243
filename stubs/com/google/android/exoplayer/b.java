// Stand-in for ExoPlayer v1's decoder selector under its short name (not served): the default choice that the decoder renderers take.
package com.google.android.exoplayer;

public final class b {

    /** The default selector. The stand-in renderers decode nothing, so it picks no decoder. */
    public static final b a = new b();

    private b() {
    }
}
