package unnamed;

/**
 * Default values of a track fragment's samples, as held by {@link TrackFragment#header} and
 * {@link TrackFragment2#dataSource}.
 */
public final class FragmentHeader {
}
