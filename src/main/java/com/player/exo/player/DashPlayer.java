package com.player.exo.player;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.util.MimeTypes;

/**
 * 播放 DASH（mpd）。drmCallback 为受保护内容的授权回调，交给播放源保存。
 */
public class DashPlayer extends StreamSource {

    public final Object drmCallback;

    public DashPlayer(Context context, String userAgent, String url, Object drmCallback) {
        super(context, userAgent, Uri.parse(url));
        this.drmCallback = drmCallback;
    }

    @Override
    public MediaSource createMediaSource() {
        return createAdaptiveSource(MimeTypes.APPLICATION_MPD);
    }
}
