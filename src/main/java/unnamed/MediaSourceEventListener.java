package unnamed;

import android.os.Handler;

import java.io.IOException;

/**
 * Told of events of a media source.
 */
public interface MediaSourceEventListener {

    /** Called when loading fails. */
    void onLoadError(IOException error);

    /**
     * Hands events to a listener on the thread of a handler. With no handler or no listener,
     * events go nowhere.
     */
    final class EventDispatcher {

        public final Handler handler;
        public final MediaSourceEventListener listener;

        public EventDispatcher(Handler handler, MediaSourceEventListener listener) {
            this.handler = listener != null ? handler : null;
            this.listener = listener;
        }

        public void loadError(final IOException error) {
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onLoadError(error);
                    }
                });
            }
        }
    }
}
