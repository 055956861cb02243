package com.player.exo.player;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.source.MediaSource;

/**
 * 播放单个文件（本地或网络上的 mp4、mp3 等）
 */
public class FilePlayer extends StreamSource {

    public FilePlayer(Context context, String userAgent, Uri uri) {
        super(context, userAgent, uri);
    }

    @Override
    public MediaSource createMediaSource() {
        return createProgressiveSource(null);
    }
}
