package unnamed;

import com.google.android.exoplayer2.source.chunk.ChunkHolder;
import com.google.android.exoplayer.MediaFormat;

import java.io.IOException;
import java.util.List;

/**
 * A source of media samples exposed as tracks, each with a MediaFormat, loaded in chunks around a
 * playback position.
 */
public interface SampleSource {

  boolean prepare();

  /**
   * Gets the number of tracks exposed by the source.
   */
  int getTrackCount();

  /**
   * Returns the {@link MediaFormat} for the specified track.
   */
  MediaFormat getTrackInfo(int track);

  void addLoadListener(SampleLoadable sampleLoadable);

  void onLoadError(SampleLoadable sampleLoadable, Exception e);

  void disableTrack(int track);

  void seekToUs(long positionUs);

  void loadChunks(List<? extends AbstractTimedItem> queue, long positionUs, ChunkHolder holderToFill);

  void cancelChunks(List<? extends AbstractTimedItem> queue);

  void maybeThrowError() throws IOException;

}
