package unnamed;

import android.os.Handler;

/**
 * A factory for {@link com.google.android.exoplayer2.h} instances.
 */
public interface RendererFactory {

  /**
   * Builds the {@link com.google.android.exoplayer2.h} instances for the player.
   *
   * @param eventHandler A handler to use when invoking event listeners and outputs.
   * @param videoRendererEventListener An event listener for video renderers.
   * @param audioRendererEventListener An event listener for audio renderers.
   * @param textRendererOutput An output for text renderers.
   * @param metadataRendererOutput An output for metadata renderers.
   * @return The {@link com.google.android.exoplayer2.h} instances.
   */
  com.google.android.exoplayer2.h[] createRenderers(Handler eventHandler,
                            VideoRendererEventListener videoRendererEventListener,
                            com.google.android.exoplayer2.audio.a audioRendererEventListener, CueListener textRendererOutput,
                            MetadataListener metadataRendererOutput);

}
