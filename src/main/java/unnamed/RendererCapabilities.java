package unnamed;

import com.google.android.exoplayer2.ExoPlaybackException;

/**
 * What a {@link Renderer} can play, under the short names the renderers use.
 */
public interface RendererCapabilities {

    /** Returns the track type the renderer plays. */
    int f();

    /**
     * Returns how far the renderer can switch between formats of different MIME types while
     * playing; 0 means it cannot.
     */
    int p() throws ExoPlaybackException;
}
