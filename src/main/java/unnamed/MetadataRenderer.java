/*
 * Decodes metadata from input buffers into a five-slot circular queue and hands each entry to a
 * MetadataReceiver once the playback position reaches its timestamp. Each call to q reads at most
 * one buffer and decodes it with the decoder that C created from the first format. It then
 * releases at most one due entry. Delivery goes through a Handler on the given looper when one was
 * supplied, and otherwise happens directly on the calling thread. x and z both empty the queue; x
 * also drops the decoder, while z clears the end-of-stream flag.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataDecoderException;

import java.util.Arrays;

/**
 * A renderer for metadata.
 */
public final class MetadataRenderer extends oj implements Handler.Callback {

  /**
   * Only message code that handleMessage accepts.
   */
  private static final int MSG_INVOKE_RENDERER = 0;

  /**
   * Queue capacity. It bounds how many decoded entries can wait for their timestamps.
   */
  private static final int MAX_PENDING_METADATA_COUNT = 5;

  public final MetadataReceiver output;
  public final Handler outputHandler;
  public final MetadataBuffer inputBuffer;
  /**
   * These two arrays are parallel: slot i holds an entry and its timestamp in microseconds.
   */
  public final Metadata[] pendingMetadata;
  public final long[] pendingTimestamps;

  public final StreamFormatHolder formatHolder;
  public final MetadataBufferDecoderFactory decoderFactory;

  /**
   * Slot of the oldest queued entry. It moves forward modulo the capacity.
   */
  public int pendingMetadataHead;
  /**
   * Number of occupied slots, from 0 to the capacity.
   */
  public int pendingMetadataCount;

  public MetadataBufferDecoder decoder;
  public boolean inputStreamEnded;

  /**
   * @param output The output.
   * @param outputLooper The looper to use for invoking the output, or {@code null} to invoke it
   *     directly on the renderer's internal thread.
   */
  public MetadataRenderer(MetadataReceiver output, Looper outputLooper) {
    this(output, outputLooper, MetadataBufferDecoderFactory.DEFAULT);
  }

  /**
   * @param output The output.
   * @param outputLooper The looper to use for invoking the output, or {@code null} to invoke it
   *     directly on the renderer's internal thread.
   * @param decoderFactory A factory from which to obtain {@link MetadataBufferDecoder} instances.
   */
  public MetadataRenderer(
      MetadataReceiver output,
      Looper outputLooper,
      MetadataBufferDecoderFactory decoderFactory) {
    super(4);
    this.output = Assertions.checkNotNull(output);
    // Without a looper there is no handler, and dispatchMetadata calls the receiver directly.
    this.outputHandler =
        outputLooper == null ? null : new Handler(outputLooper, this /* Callback */);
    this.decoderFactory = Assertions.checkNotNull(decoderFactory);
    formatHolder = new StreamFormatHolder();
    inputBuffer = new MetadataBuffer();
    pendingMetadata = new Metadata[MAX_PENDING_METADATA_COUNT];
    pendingTimestamps = new long[MAX_PENDING_METADATA_COUNT];
  }

  @Override
  public void C(Format[] formats, long offsetUs) throws ExoPlaybackException {
    // Only the first format is used. Each call replaces the previous decoder.
    decoder = decoderFactory.createDecoder(formats[0]);
  }

  @Override
  public int b(Format format) {
    if (decoderFactory.supportsFormat(format)) {
      // Returns 4 or 2 for supported formats, depending on oj.F with the format's DRM data, and 0
      // otherwise.
      return oj.F(null, format.drmInitData) ? 4 : 2;
    } else {
      return 0;
    }
  }

  @Override
  public boolean d() {
    return inputStreamEnded;
  }

  @Override
  public boolean g() {
    return true;
  }

  @Override
  public void q(long positionUs, long elapsedRealtimeUs) throws ExoPlaybackException {
    // Once the queue is full, no input is read, so queued slots are never overwritten.
    if (!inputStreamEnded && pendingMetadataCount < MAX_PENDING_METADATA_COUNT) {
      inputBuffer.clear();
      int result = D(formatHolder, inputBuffer, false);
      if (result == -4) {
        if (inputBuffer.isEndOfStream()) {
          inputStreamEnded = true;
        } else if (!inputBuffer.isDecodeOnly()) {
          // The offset is copied from the current format before the buffer is flipped for reading.
          inputBuffer.subsampleOffsetUs = formatHolder.format.subsampleOffsetUs;
          inputBuffer.flip();
          try {
            // Next free slot in the circular queue
            int index = (pendingMetadataHead + pendingMetadataCount) % MAX_PENDING_METADATA_COUNT;
            // Decoding happens before anything is stored, so a MetadataDecoderException leaves the
            // queue unchanged.
            Metadata metadata = decoder.decode(inputBuffer);
            pendingMetadata[index] = metadata;
            pendingTimestamps[index] = inputBuffer.timeUs;
            pendingMetadataCount++;
          } catch (MetadataDecoderException e) {
            throw ExoPlaybackException.createForRenderer(e);
          }
        }
      }
    }

    // Only the head is checked, and at most one entry is released per call; later entries wait for
    // further calls.
    if (pendingMetadataCount > 0 && pendingTimestamps[pendingMetadataHead] <= positionUs) {
      Metadata metadata = pendingMetadata[pendingMetadataHead];
      dispatchMetadata(metadata);
      // Clearing the slot drops the reference to the delivered entry.
      pendingMetadata[pendingMetadataHead] = null;
      // Example: head 4 wraps to 0.
      pendingMetadataHead = (pendingMetadataHead + 1) % MAX_PENDING_METADATA_COUNT;
      pendingMetadataCount--;
    }
  }

  @Override
  public void x() {
    clearPendingMetadata();
    decoder = null;
  }

  @Override
  public void z(long positionUs, boolean joining) {
    clearPendingMetadata();
    inputStreamEnded = false;
  }

  // Handler.Callback implementation.

  @Override
  public boolean handleMessage(Message msg) {
    switch (msg.what) {
      case MSG_INVOKE_RENDERER:
        deliverMetadata((Metadata) msg.obj);
        return true;
      default:
        // Any other message code is rejected.
        throw new IllegalStateException();
    }
  }

  public final void clearPendingMetadata() {
    Arrays.fill(pendingMetadata, null);
    // Head returns to 0, so the next entry goes into slot 0.
    pendingMetadataHead = 0;
    pendingMetadataCount = 0;
  }

  public final void dispatchMetadata(Metadata metadata) {
    if (outputHandler != null) {
      outputHandler.obtainMessage(MSG_INVOKE_RENDERER, metadata).sendToTarget();
    } else {
      deliverMetadata(metadata);
    }
  }

  public final void deliverMetadata(Metadata metadata) {
    output.onMetadata(metadata);
  }
}
