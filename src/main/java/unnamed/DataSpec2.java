package unnamed;

/**
 * The part of a stream to load: the absolute position of its first byte and its length in bytes,
 * or {@link #LENGTH_UNBOUNDED} when it runs to the end of the stream.
 */
public final class DataSpec2 {

    public static final long LENGTH_UNBOUNDED = -1;

    public final long absoluteStreamPosition;
    public final long length;

    public DataSpec2(long absoluteStreamPosition, long length) {
        this.absoluteStreamPosition = absoluteStreamPosition;
        this.length = length;
    }
}
