package unnamed;

import com.google.android.exoplayer.MediaFormat;

import java.io.IOException;

/**
 * A {@link Chunk} whose data is loaded as a single sample with a fixed {@link MediaFormat}.
 */
public final class MediaFormatChunk extends Chunk {

  public final MediaFormat mediaFormat;
  public final DrmEventListener output;
  public volatile int loadedBytes;
  public volatile boolean loadCanceled;

  /**
   * @param dataSource A {@link DataSource3} for loading the data.
   * @param dataSpec The data spec.
   * @param mediaFormat The chunk media format.
   * @param output The {@link DrmEventListener} returned by {@link #getOutput()}.
   */
  public MediaFormatChunk(DataSource3 dataSource, DataSpec2 dataSpec, int trigger, AppInfo format,
      long startTimeUs, long endTimeUs, int seqNumber, MediaFormat mediaFormat, DrmEventListener output,
      int trackType) {
    super(dataSource, dataSpec, trigger, format, startTimeUs, endTimeUs, seqNumber, true, trackType);
    this.mediaFormat = mediaFormat;
    this.output = output;
  }

  @Override
  public void load() throws IOException, InterruptedException {
    // The request is built from loadedBytes, which keeps its count across calls to load().
    DataSpec2 loadDataSpec = DataSpecUtil.getRemainderDataSpec(dataSpec, loadedBytes);
    try {
      // Create and open the input.
      dataSource.open(loadDataSpec);
      // Load the data until the end of the input (-1).
      int result = 0;
      while (result != -1) {
        // Adds the previous read before the next one: the first pass adds 0, and the final -1 is
        // never added.
        loadedBytes += result;
        result = getTrackOutput().sampleData(dataSource, Integer.MAX_VALUE, true);
      }
      // Writes one sample only after the input ends, sized by every byte counted above.
      getTrackOutput().sampleMetadata(startTimeUs, 1,
          loadedBytes, 0, null);
    } finally {
      // Runs even when opening or reading throws, so the source is always closed.
      dataSource.close();
    }
  }

  @Override
  public boolean isLoadCanceled() {
    return loadCanceled;
  }

  @Override
  public void cancelLoad() {
    loadCanceled = true;
  }

  @Override
  public long getLoadedBytes() {
    return loadedBytes;
  }

  @Override
  public DrmEventListener getOutput() {
    return output;
  }

  @Override
  public MediaFormat getMediaFormat() {
    return mediaFormat;
  }

}
