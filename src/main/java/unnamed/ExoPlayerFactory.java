package unnamed;

import android.content.Context;

import com.google.android.exoplayer2.DefaultRenderersFactory;

/**
 * Builds players from a renderers factory, a track selector and a load control.
 */
public final class ExoPlayerFactory {

    /**
     * Creates a player with a new {@link PlaybackLoadControlImpl}.
     */
    public static com.google.android.exoplayer2.i createPlayer(RendererFactory renderersFactory,
                                               TrackSelectorFactory trackSelector) {
        // Each call creates its own PlaybackLoadControlImpl, so players never share a load control
        // through this path.
        return createPlayerWithControl(renderersFactory, trackSelector, new PlaybackLoadControlImpl());
    }

    /**
     * Creates a player with the given load control.
     */
    public static com.google.android.exoplayer2.i createPlayerWithControl(RendererFactory renderersFactory,
                                               TrackSelectorFactory trackSelector,
                                                          PlaybackLoadControl loadControlFactory) {
        return new com.google.android.exoplayer2.i(renderersFactory, trackSelector, loadControlFactory);
    }

    /**
     * Creates a player using a {@link DefaultRenderersFactory} for the given context.
     */
    public static com.google.android.exoplayer2.i createDefaultPlayer(Context context,
                                                      TrackSelectorFactory trackSelector) {
        // The context is used only to build the DefaultRenderersFactory. The new player then gets
        // a fresh PlaybackLoadControlImpl.
        return createPlayer(new DefaultRenderersFactory(context), trackSelector);
    }
}
