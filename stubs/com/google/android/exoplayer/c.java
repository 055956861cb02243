// Stand-in for ExoPlayer v1's video decoder renderer under its short name (not served): it takes the video tracks of its source, reads their samples and decodes nothing.
package com.google.android.exoplayer;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer2.util.MimeTypes;

public class c extends e {

    /** Receives the renderer's events. The stand-in decodes nothing and so raises none. */
    public interface EventListener {
    }

    public final Context context;
    public final b codecSelector;
    public final int videoScalingMode;
    public final long allowedJoiningTimeMs;
    public final Handler eventHandler;
    public final EventListener eventListener;
    public final int maxDroppedFrameCountToNotify;

    public c(Context context, d source, b codecSelector, int videoScalingMode,
             long allowedJoiningTimeMs, Handler eventHandler, EventListener eventListener,
             int maxDroppedFrameCountToNotify) {
        super(source);
        this.context = context;
        this.codecSelector = codecSelector;
        this.videoScalingMode = videoScalingMode;
        this.allowedJoiningTimeMs = allowedJoiningTimeMs;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
        this.maxDroppedFrameCountToNotify = maxDroppedFrameCountToNotify;
    }

    @Override
    public boolean B(MediaFormat mediaFormat) {
        return MimeTypes.isVideo(mediaFormat.b);
    }
}
