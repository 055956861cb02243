// Stand-in for ExoPlayer v1's audio decoder renderer under its short name (not served): it takes the audio tracks of its source, reads their samples and decodes nothing.
package com.google.android.exoplayer;

import android.os.Handler;

import com.google.android.exoplayer2.util.MimeTypes;

import unnamed.DrmSessionManager;
import unnamed.bf;

public class a extends e {

    /** Receives the renderer's events. The stand-in decodes nothing and so raises none. */
    public interface EventListener {
    }

    public final b codecSelector;
    public final DrmSessionManager<?> drmSessionManager;
    public final boolean playClearSamplesWithoutKeys;
    public final Handler eventHandler;
    public final EventListener eventListener;
    public final bf audioCapabilities;
    public final int streamType;

    public a(d source, b codecSelector, DrmSessionManager<?> drmSessionManager,
             boolean playClearSamplesWithoutKeys, Handler eventHandler,
             EventListener eventListener, bf audioCapabilities, int streamType) {
        super(source);
        this.codecSelector = codecSelector;
        this.drmSessionManager = drmSessionManager;
        this.playClearSamplesWithoutKeys = playClearSamplesWithoutKeys;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
        this.audioCapabilities = audioCapabilities;
        this.streamType = streamType;
    }

    @Override
    public boolean B(MediaFormat mediaFormat) {
        return MimeTypes.isAudio(mediaFormat.b);
    }
}
