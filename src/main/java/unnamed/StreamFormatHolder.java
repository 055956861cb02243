package unnamed;

import com.google.android.exoplayer2.Format;

/**
 * Holds the format read from a stream.
 */
public final class StreamFormatHolder {

    /** The format read last, or null. */
    public Format format;
}
