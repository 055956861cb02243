/*
 * Base for elementary stream readers: PesReader calls packetStarted, consume and seek once per PES
 * packet, and release on a real seek.
 */
package unnamed;

public abstract class PesPayloadReader {

  public final SampleSink trackOutput;

  public PesPayloadReader(SampleSink trackOutput) {
    this.trackOutput = trackOutput;
  }

  public abstract void seek();

  public abstract void packetStarted(long pesTimeUs, boolean dataAlignmentIndicator);

  public abstract void consume(ParsableByteArray2 data);

  public abstract void release();
}
