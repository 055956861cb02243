/*
 * Serves a ByteBuffer through DataFetcher2: the Factory wraps each model buffer, and loadData
 * returns that same buffer with its position reset.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferFetcher implements DataFetcher2<ByteBuffer> {
  public final ByteBuffer buffer;

  public ByteBufferFetcher(ByteBuffer buffer) {
    this.buffer = buffer;
  }

  @Override
  @NonNull
  public ByteBuffer loadData() {
    ((Buffer) buffer).position(0);

    return buffer;
  }

  @Override
  public void cleanup() {
    // Do nothing.
  }

  public static class Factory implements DataFetcher2.DataFetcherFactory<ByteBuffer> {

    @Override
    @NonNull
    public DataFetcher2<ByteBuffer> build(ByteBuffer model) {
      return new ByteBufferFetcher(model);
    }

    @Override
    @NonNull
    public Class<ByteBuffer> getDataClass() {
      return ByteBuffer.class;
    }
  }
}
