// Stand-in for ExoPlayer v1's bandwidth meter under the name the renderer builder uses (not served): it keeps the handler and listener for its bandwidth events; the stand-in engine transfers nothing, so it raises none.
package unnamed;

import android.os.Handler;

public final class PlayerEventListener {

    /** Receives bandwidth events. */
    public interface Listener {
    }

    public final Handler eventHandler;
    public final Listener eventListener;

    public PlayerEventListener(Handler eventHandler, Listener eventListener) {
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
    }
}
