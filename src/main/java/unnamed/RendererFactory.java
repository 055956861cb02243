package unnamed;

import android.os.Handler;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

/**
 * A factory for {@link Renderer} instances.
 */
public interface RendererFactory {

  /**
   * Builds the {@link Renderer} instances for the player.
   *
   * @param eventHandler A handler to use when invoking event listeners and outputs.
   * @param videoRendererEventListener An event listener for video renderers.
   * @param audioRendererEventListener An event listener for audio renderers.
   * @param textRendererOutput An output for text renderers.
   * @param metadataRendererOutput An output for metadata renderers.
   * @return The {@link Renderer} instances.
   */
  Renderer[] createRenderers(Handler eventHandler,
                            VideoRendererEventListener videoRendererEventListener,
                            AudioRendererEventListener audioRendererEventListener, CueListener textRendererOutput,
                            MetadataOutput metadataRendererOutput);

}
