package com.player.exo.player;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.util.MimeTypes;

/**
 * 播放 HLS（m3u8）
 */
public class HlsPlayer extends StreamSource {

    public HlsPlayer(Context context, String userAgent, String url) {
        super(context, userAgent, Uri.parse(url));
    }

    @Override
    public MediaSource createMediaSource() {
        return createAdaptiveSource(MimeTypes.APPLICATION_M3U8);
    }
}
