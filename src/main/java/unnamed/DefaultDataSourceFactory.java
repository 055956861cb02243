/*
 * Builds ExoPlayer DefaultDataSource instances around a source from an upstream factory, which is
 * an HTTP factory with the given user agent unless one is supplied, and attaches an optional
 * transfer listener to each.
 */
package unnamed;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;

public final class DefaultDataSourceFactory implements DataSource.Factory {

  public final Context appContext;
  public final TransferListener listener;
  public final DataSource.Factory upstreamFactory;

  /**
   * The same listener goes both to the HTTP factory and, through the other constructor, to every
   * created source.
   */
  public DefaultDataSourceFactory(Context context, String userAgent,
      TransferListener listener) {
    this(context, listener, new DefaultHttpDataSourceFactory(userAgent, listener));
  }

  public DefaultDataSourceFactory(Context context,
      TransferListener listener, DataSource.Factory baseDataSourceFactory) {
    // Only the application context is stored, so the factory does not keep an activity alive.
    this.appContext = context.getApplicationContext();
    this.listener = listener;
    this.upstreamFactory = baseDataSourceFactory;
  }

  @Override
  public DefaultDataSource createDataSource() {
    DefaultDataSource dataSource = new DefaultDataSource(appContext, upstreamFactory.createDataSource());
    // A null listener is allowed; then none is added.
    if (listener != null) {
      dataSource.addTransferListener(listener);
    }
    return dataSource;
  }

}
