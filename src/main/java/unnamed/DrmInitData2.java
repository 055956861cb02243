package unnamed;

/**
 * Maps a time in the stream to the byte position to read from when seeking there.
 */
public interface DrmInitData2 {

    /** For streams that can't be seeked: every time maps to the start. */
    DrmInitData2 UNSEEKABLE = new DrmInitData2() {

        @Override
        public boolean isSeekable() {
            return false;
        }

        @Override
        public long getPosition(long timeUs) {
            return 0;
        }
    };

    /** Whether seeking is supported. */
    boolean isSeekable();

    /** Returns the byte position to read from to seek to {@code timeUs}. */
    long getPosition(long timeUs);
}
