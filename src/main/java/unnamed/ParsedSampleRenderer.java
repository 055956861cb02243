package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.exoplayer.ExoPlaybackException;
import com.google.android.exoplayer.MediaFormat;

import java.io.IOException;

/**
 * Renderer that parses samples from the media stream with a {@link ResponseParser}
 * and hands each one to a {@link SampleListener}.
 *
 * @param <T> The type of the sample object extracted by the renderer.
 */
public final class ParsedSampleRenderer<T> extends com.google.android.exoplayer.e implements Handler.Callback {

  /**
   * Receives the samples extracted from the media stream.
   *
   * @param <T> The type of the sample object extracted by the renderer.
   */
  public interface SampleListener<T> {

    /**
     * Invoked for each sample extracted from the media stream.
     *
     * @param sample The extracted sample object.
     */
    void onSample(T sample);

  }

  public final ResponseParser<T> sampleParser;
  public final SampleListener<T> sampleListener;
  public final Handler eventHandler;
  public final SampleFormatHolder sampleHolder;
  public final DecoderInputBuffer2 sampleBuffer;

  public boolean inputEnded;
  public long lastSampleTimeUs;
  public T pendingSample;

  /**
   * @param source The source from which the renderer obtains samples.
   * @param sampleParser Parses samples from the media stream.
   * @param sampleListener Listens for extracted samples.
   * @param eventHandlerLooper The looper on which {@code sampleListener} is invoked, or
   *     {@code null} to invoke it directly on the rendering thread.
   */
  public ParsedSampleRenderer(com.google.android.exoplayer.d source,
      ResponseParser<T> sampleParser, SampleListener<T> sampleListener, Looper eventHandlerLooper) {
    super(source);
    this.sampleParser = Assertions.checkNotNull(sampleParser);
    this.sampleListener = Assertions.checkNotNull(sampleListener);
    // With no looper, the listener is called directly on the thread running A.
    this.eventHandler = eventHandlerLooper == null ? null
        : new Handler(eventHandlerLooper, this);
    sampleHolder = new SampleFormatHolder();
    sampleBuffer = new DecoderInputBuffer2(1);
  }

  @Override
  public boolean n() {
    return true;
  }

  @Override
  public long f() {
    return -3L;
  }

  @Override
  public boolean B(MediaFormat mediaFormat) {
    return sampleParser.canParse(mediaFormat.b);
  }

  @Override
  public void A(long positionUs, long elapsedRealtimeUs,
      boolean sourceIsReady) throws ExoPlaybackException {
    // Only one sample is held at a time. No further read happens until the pending sample has been
    // dispatched.
    if (!inputEnded && pendingSample == null) {
      sampleBuffer.clear2();
      int result = E(positionUs, sampleHolder, sampleBuffer);
      // On -3 the buffer's time and bytes are parsed into the pending sample. On -1 input is
      // marked as ended.
      if (result == -3) {
        lastSampleTimeUs = sampleBuffer.timeUs;
        try {
          pendingSample = sampleParser
              .parse(sampleBuffer.data.array(), sampleBuffer.size);
        } catch (IOException e) {
          // Parser I/O failures surface as a playback exception.
          throw new ExoPlaybackException(e);
        }
      } else if (result == -1) {
        inputEnded = true;
      }
    }
    // A sample is dispatched only once the position reaches its timestamp, so early samples wait
    // in pendingSample.
    if (pendingSample != null && lastSampleTimeUs <= positionUs) {
      dispatchSample(pendingSample);
      pendingSample = null;
    }
  }

  @Override
  public void D(long positionUs) {
    // Dropping the pending sample and the end flag lets reading start again on the next A call.
    pendingSample = null;
    inputEnded = false;
  }

  @Override
  public boolean m() {
    return inputEnded;
  }

  @Override
  public void p() throws ExoPlaybackException {
    pendingSample = null;
    super.p();
  }

  public final void dispatchSample(T sample) {
    if (eventHandler != null) {
      // Message what 0 carries the sample, and handleMessage handles only that code.
      eventHandler.obtainMessage(0, sample).sendToTarget();
    } else {
      deliverSample(sample);
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean handleMessage(Message msg) {
    switch (msg.what) {
      case 0: {
        deliverSample((T) msg.obj);
        return true;
      }
    }
    return false;
  }

  public final void deliverSample(T sample) {
    sampleListener.onSample(sample);
  }

}
