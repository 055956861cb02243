package unnamed;

import android.content.Context;

import com.base.library.common.app.BaseApplication;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.TrackSelector;

/**
 * Builds players from a renderers factory, a track selector and a load control.
 */
public final class ExoPlayerFactory {

    /**
     * Creates a player with a new {@link DefaultLoadControl}.
     */
    public static SimpleExoPlayer createPlayer(RenderersFactory renderersFactory,
                                               TrackSelector trackSelector) {
        // Each call creates its own DefaultLoadControl, so players never share a load control
        // through this path.
        return createPlayerWithControl(renderersFactory, trackSelector, new DefaultLoadControl());
    }

    /**
     * Creates a player with the given load control.
     */
    public static SimpleExoPlayer createPlayerWithControl(RenderersFactory renderersFactory,
                                               TrackSelector trackSelector,
                                                          LoadControl loadControlFactory) {
        return new SimpleExoPlayer.Builder(BaseApplication.getContext(), renderersFactory)
                .setTrackSelector(trackSelector).setLoadControl(loadControlFactory).build();
    }

    /**
     * Creates a player using a {@link DefaultRenderersFactory} for the given context.
     */
    public static SimpleExoPlayer createDefaultPlayer(Context context,
                                                      TrackSelector trackSelector) {
        // The context is used only to build the DefaultRenderersFactory. The new player then gets
        // a fresh DefaultLoadControl.
        return createPlayer(new DefaultRenderersFactory(context), trackSelector);
    }
}
