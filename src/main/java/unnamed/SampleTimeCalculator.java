/*
 * Skips four bytes, reads an unsigned tick count and converts it to microseconds using the track's
 * timescale.
 */
package unnamed;

public final class SampleTimeCalculator {

  public static long readTimestampUs(TrackFormat trackFormat, ParsableByteArray2 buffer) {

    buffer.skipBytes(4);
    long timeInTicks = buffer.readUnsignedInt();
    int format = trackFormat.type;

    if (format == trackFormat.expectedType) {
      timeInTicks *= format;
    }

    return timeInTicks * 1000000L / trackFormat.timescale;
  }
}
