// Stand-in for ExoPlayer v1's uri data source under the name the renderer builder uses (not served): it keeps what it would open uris with; the stand-in engine reads nothing through it.
package unnamed;

import android.content.Context;

public final class DataSourceFactory {

    public final Context context;
    public final PlayerEventListener listener;
    public final String userAgent;

    public DataSourceFactory(Context context, PlayerEventListener listener, String userAgent) {
        this.context = context;
        this.listener = listener;
        this.userAgent = userAgent;
    }
}
