package unnamed;

import android.os.Handler;

import com.google.android.exoplayer.extractor.ExtractorSampleSource;

/**
 * A player whose renderers are built by a {@link RendererBuilder} and handed to its engine. It is
 * the listener of the sources and renderers that the builder makes.
 */
public class Blocking implements ExtractorSampleSource.EventListener,
        com.google.android.exoplayer.c.EventListener, com.google.android.exoplayer.a.EventListener,
        TextRenderer.Output {

    /**
     * Builds the renderers for a player.
     */
    public interface RendererBuilder {

        void buildRenderers(Blocking player);

        void cancel();

    }

    public final ExoPlayer player;
    public final Handler playerHandler;
    public PlayerEventListener bandwidthMeter;

    /**
     * @param player The engine that plays the renderers.
     * @param playerHandler The handler on which the sources and renderers report their events.
     */
    public Blocking(ExoPlayer player, Handler playerHandler) {
        this.player = Assertions.checkNotNull(player);
        this.playerHandler = Assertions.checkNotNull(playerHandler);
    }

    public Handler getPlayerHandler() {
        return playerHandler;
    }

    /**
     * Hands the built renderers to the engine, which prepares them. A slot may be null when no
     * renderer of that kind was built.
     */
    public void injectRenderers(TrackRenderer[] renderers, PlayerEventListener bandwidthMeter) {
        this.bandwidthMeter = bandwidthMeter;
        player.prepare(renderers);
    }

}
