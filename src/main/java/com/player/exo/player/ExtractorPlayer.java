package com.player.exo.player;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;

/**
 * 用解析器逐段读取的流。第四个参数是 ExtractorsFactory 时用它解析，否则用默认解析器。
 */
public class ExtractorPlayer extends StreamSource {

    public final Object extractorOption;

    public ExtractorPlayer(Context context, String userAgent, String url, Object extractorOption) {
        super(context, userAgent, Uri.parse(url));
        this.extractorOption = extractorOption;
    }

    @Override
    public MediaSource createMediaSource() {
        return createProgressiveSource(extractorOption instanceof ExtractorsFactory
                ? (ExtractorsFactory) extractorOption : null);
    }
}
