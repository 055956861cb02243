package unnamed;

import com.google.android.exoplayer2.upstream.DataSpec;

/**
 * A listener for source events.
 *
 * @param <S> The type of source.
 */
public interface DataSourceListener<S> {

  /**
   * Called when the transfer initialization is finished.
   *
   * @param source The source reporting the event.
   * @param dataSpec The data to be transferred.
   */
  void onTransferInitialized(S source, DataSpec dataSpec);

  /**
   * Called incrementally during transfer.
   *
   * @param source The source reporting the event.
   * @param bytes The number of bytes transferred.
   */
  void onBytesTransferred(S source, int bytes);

  /**
   * Called when the transfer is finished.
   *
   * @param source The source reporting the event.
   */
  void onTransferFinished(S source);
}
