/*
 * Describes a time span that fills a two-slot long array, with the start at index 0 and the end at
 * index 1. FixedRange always returns its two stored values. DynamicRange derives the end from a
 * clock on each call, capped by its end bound, and derives the start from an optional sliding
 * window. isFixed reports which of the two kinds a range is.
 */
package unnamed;

public interface TimeRange {

    /**
     * Reuses buffer when it has at least two slots and allocates a new array otherwise, so callers
     * must use the returned array, which may not be the one passed in.
     */
    long[] getRange(long[] buffer);

    boolean isFixed();

    final class FixedRange implements TimeRange {

        public final long startValue;
        public final long endValue;

        public FixedRange(long startValue, long endValue) {
            this.startValue = startValue;
            this.endValue = endValue;
        }

        @Override
        public long[] getRange(long[] buffer) {
            if (buffer == null || buffer.length < 2) {
                buffer = new long[2];
            }
            // Extra slots in a longer buffer are left untouched.
            buffer[0] = startValue;
            buffer[1] = endValue;
            return buffer;
        }

        @Override
        public boolean isFixed() {
            return true;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj == null || FixedRange.class != obj.getClass()) {
                return false;
            }
            FixedRange other = (FixedRange) obj;
            return other.startValue == startValue && other.endValue == endValue;
        }

        @Override
        public int hashCode() {
            int hash = 17;
            // The casts keep only the low 32 bits of each long, so distinct ranges can collide,
            // but equal ranges still hash alike.
            hash = hash * 31 + (int) startValue;
            hash = hash * 31 + (int) endValue;
            return hash;
        }

    }

    final class DynamicRange implements TimeRange {

        public final long startBound;
        public final long endBound;
        public final long clockOffset;
        public final long windowSize;
        public final Clock2 clock;

        public DynamicRange(long startBound, long endBound, long clockOffset, long windowSize,
                            Clock2 clock) {
            this.startBound = startBound;
            this.endBound = endBound;
            this.clockOffset = clockOffset;
            this.windowSize = windowSize;
            this.clock = clock;
        }

        @Override
        public long[] getRange(long[] buffer) {
            if (buffer == null || buffer.length < 2) {
                buffer = new long[2];
            }
            // The clock's seconds times 1000, less clockOffset: seconds 100 and offset 20000 give
            // 80000.
            long nowUs = clock.getSeconds() * 1000L - clockOffset;
            // The end never passes endBound: with endBound 90000 and now 80000 the end is 80000,
            // and with now 95000 it is 90000.
            long boundedNowUs = Math.min(endBound, nowUs);
            buffer[1] = boundedNowUs;
            // windowSize -1 means no window, so the start is startBound. Otherwise the window is
            // measured back from the capped end and clamped: start bound 10000, window 30000 and
            // end 80000 give max(10000, 50000) = 50000.
            buffer[0] = windowSize != -1 ? Math.max(startBound, boundedNowUs - windowSize)
                    : startBound;
            return buffer;
        }

        @Override
        public boolean isFixed() {
            return false;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj == null || DynamicRange.class != obj.getClass()) {
                return false;
            }
            // The clock is not compared, so two ranges with the same numbers but different clocks
            // are equal; hashCode leaves the clock out too, which keeps the two methods
            // consistent.
            DynamicRange other = (DynamicRange) obj;
            return other.startBound == startBound
                    && other.endBound == endBound
                    && other.clockOffset == clockOffset
                    && other.windowSize == windowSize;
        }

        @Override
        public int hashCode() {
            int hash = 17;
            hash = hash * 31 + (int) startBound;
            hash = hash * 31 + (int) endBound;
            hash = hash * 31 + (int) clockOffset;
            hash = hash * 31 + (int) windowSize;
            return hash;
        }

    }
}
