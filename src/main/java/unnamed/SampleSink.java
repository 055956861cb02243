package unnamed;

import com.google.android.exoplayer.MediaFormat;

import java.io.IOException;

/**
 * Receives a format and then sample bytes, read from a ByteReader or appended from a
 * ParsableByteArray, and commits each sample.
 */
public interface SampleSink {

  void setFormat(MediaFormat format);

  /**
   * @return The number of bytes consumed by the sink.
   * @throws IOException If an error occurred reading from the input.
   * @throws InterruptedException If the thread is interrupted.
   */
  int readSample(ByteReader input, int remainingBytes, boolean externalMemory)
      throws IOException, InterruptedException;

  void appendData(ParsableByteArray2 data, int length);

  void commitSample(long timeUs, int flags, int size, int offset, byte[] encryptionKey);

}
