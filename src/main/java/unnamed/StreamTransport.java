/*
 * Declares a stream transport's calls: connecting to a URI, sending packets, reporting progress,
 * frames, errors and status changes, binding and unbinding peers, and querying or ending its
 * state.
 */
package unnamed;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;
import java.net.URI;

public interface StreamTransport {

  void connect(URI uri);

  void sendPacket(DataSourceProvider2 packet) throws IOException;

  void onProgress(long sent, long total);

  void start();

  void onFrames(Header[] authChallengeArray);

  void onError(int channelId, Header[] frames, byte[] payload, Throwable error);

  void onStatusChange(int channelId);

  void reset();

  void onBindPeer(StreamTransport source, DataSourceProvider2 packet);

  void onUnbindPeer(StreamTransport source, DataSourceProvider2 packet);

  boolean isActive();

  void close();

  boolean isPaused();

}
