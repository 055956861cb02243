package com.player.exo.player;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

/**
 * 各播放源的共同部分：地址、User-Agent 和数据源（本地文件、assets、content 和 http）。
 */
public abstract class StreamSource implements VideoPlayer.PlaybackSource {

    public final Context context;
    public final String userAgent;
    public final Uri uri;

    public StreamSource(Context context, String userAgent, Uri uri) {
        this.context = context;
        this.userAgent = userAgent;
        this.uri = uri == null ? Uri.EMPTY : uri;
    }

    @Override
    public Context getContext() {
        return context;
    }

    public DataSource.Factory createDataSourceFactory() {
        DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory()
                .setUserAgent(userAgent)
                .setAllowCrossProtocolRedirects(true);
        return new DefaultDataSourceFactory(context, httpFactory);
    }

    /**
     * 逐段读取的文件（mp4、mp3 等），extractorsFactory 为空时用默认解析器
     */
    public MediaSource createProgressiveSource(ExtractorsFactory extractorsFactory) {
        return new ProgressiveMediaSource.Factory(createDataSourceFactory(),
                extractorsFactory == null ? new DefaultExtractorsFactory() : extractorsFactory)
                .createMediaSource(MediaItem.fromUri(uri));
    }

    /**
     * 自适应流（DASH、HLS），需要对应的 ExoPlayer 模块在类路径上，否则抛出异常
     */
    public MediaSource createAdaptiveSource(String mimeType) {
        MediaItem item = new MediaItem.Builder().setUri(uri).setMimeType(mimeType).build();
        return new DefaultMediaSourceFactory(createDataSourceFactory()).createMediaSource(item);
    }
}
