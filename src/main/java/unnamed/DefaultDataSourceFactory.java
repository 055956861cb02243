package unnamed;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

public final class DefaultDataSourceFactory implements DataSource2.Factory {

  /**
   * Holding the application context keeps an Activity from being retained by the factory.
   */
  public final Context appContext;
  public final DataSourceListener<? super DataSource2> listener;
  public final DataSource2.Factory upstreamFactory;

  public DefaultDataSourceFactory(Context context, String userAgent,
      DataSourceListener<? super DataSource2> listener) {
    // The HTTP source reports to the same listener as the outer source.
    this(context, listener, new DefaultHttpDataSourceFactory(userAgent, listener));
  }

  public DefaultDataSourceFactory(Context context,
      DataSourceListener<? super DataSource2> listener, DataSource2.Factory baseDataSourceFactory) {
    this.appContext = context.getApplicationContext();
    this.listener = listener;
    this.upstreamFactory = baseDataSourceFactory;
  }

  @Override
  public DefaultDataSource createDataSource() {
    // Each call builds a new upstream source, so sources are never shared.
    return new DefaultDataSource(appContext, listener, upstreamFactory.createDataSource());
  }

}
