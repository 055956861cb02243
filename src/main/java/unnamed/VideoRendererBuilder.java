/*
 * Builds ExoPlayer track renderers for one media URI when the Blocking player asks for them, then
 * hands them back through injectRenderers. A single extractor-based sample source serves the
 * video, audio and subtitle renderers, so all three read the same stream. It is fed by a
 * DataSourceFactory that carries the user agent and a PlayerEventListener bound to the player's
 * handler. cancel is empty; buildRenderers finishes all of its work before returning.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer.extractor.ExtractorSampleSource;

public class VideoRendererBuilder implements Blocking.RendererBuilder {
	private final Context context;
	private final String userAgent;
	private final Uri uri;

	public VideoRendererBuilder(Context context, String userAgent, Uri uri) {
		this.context = context;
		this.userAgent = userAgent;
		this.uri = uri;
	}

	@Override
	public void buildRenderers(Blocking player) {
		ByteBufferPool bufferPool = new ByteBufferPool(
				65536);
		Handler mainHandler = player.getPlayerHandler();
		PlayerEventListener playerEventListener = new PlayerEventListener(
				mainHandler, null);
		DataSourceFactory dataSourceFactory = new DataSourceFactory(context,
				playerEventListener, userAgent);
		
		// Build the video and audio renderers.
		ExtractorSampleSource sampleSource = new ExtractorSampleSource(uri,
				dataSourceFactory, bufferPool, 16777216,
				mainHandler, player, 0);

		com.google.android.exoplayer.c videoRenderer = new com.google.android.exoplayer.c(
				context, sampleSource, com.google.android.exoplayer.b.a,
				1,
				5000, mainHandler, player, 50);
		com.google.android.exoplayer.a audioRenderer = new com.google.android.exoplayer.a(
				sampleSource, com.google.android.exoplayer.b.a, null, true,
				mainHandler, player,bf.a(context), 
				3); //STREAM_TYPE_MUSIC

		TextRenderer textRenderer = new TextRenderer(sampleSource, player,mainHandler.getLooper()); //设置字幕
		
		// Invoke the callback.
		TrackRenderer[] renderers = new TrackRenderer[4];
		renderers[0] = videoRenderer;
		renderers[1] = audioRenderer;
		renderers[2] = textRenderer;
		player.injectRenderers(renderers, playerEventListener);
	}

	@Override
	public void cancel() {
		// Do nothing.
	}

}
