package unnamed;

import android.annotation.TargetApi;
import android.os.SystemClock;

/**
 * Functionality for retrieving the current time in a variety of units.
 */
public final class TimeUtils {

    /** Multiply a nanoseconds time by this to get the time in milliseconds. */
    public static final double NANOS_TO_MILLIS = 1.0 / Math.pow(10.0, 6.0);

    /**
     * Returns an approximate and monotonic time in nanoseconds that measures elapsed time since the
     * system was booted.
     */
    @TargetApi(17)
    public static long nowNanos() {
        // This clock counts time spent in deep sleep and never goes backwards. It needs API 17.
        return SystemClock.elapsedRealtimeNanos();
    }

    /**
     * Returns the elapsed milliseconds since some time in the past. This method assumes that the
     * {@code startTimeNanos} was obtained by a call to {@link #nowNanos()}.
     *
     * @param startTimeNanos The start time in nanoseconds.
     */
    public static double elapsedMillisSince(long startTimeNanos) {
        // startTimeNanos must come from nowNanos, because values from another clock have a
        // different base. For example, a difference of 2,500,000 ns gives 2.5 ms.
        return NANOS_TO_MILLIS * (nowNanos() - startTimeNanos);
    }
}
