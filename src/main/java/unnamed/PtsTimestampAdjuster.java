package unnamed;

/**
 * 存储 PTS -----> 时间戳 转换的支持类
 * Store and translation support class for the PTS to timestamp
 *
 */
final public class PtsTimestampAdjuster {
    /**时间戳*/
    public final long firstTimestampUs;

    /**上次的抽样时间戳*/
    public volatile long lastSampleTimestamp;

    /**时间戳补偿*/
    public long timestampOffset;


    public PtsTimestampAdjuster(long firstTimestampUs) {
        this.firstTimestampUs = firstTimestampUs;
        lastSampleTimestamp = Long.MIN_VALUE;
    }

    public boolean isInitialized() {
        return (lastSampleTimestamp != Long.MIN_VALUE);
    }

    /**
     * 调整时间戳变换
     * Converts TS PTS to time stamps take into account the jump value
     */
    public long adjustTimestamp(long pts) {
        if (lastSampleTimestamp != Long.MIN_VALUE) {

            // We select the wrapped pts value which is closest to lastSampleTimestamp.
            long closestWrap = (lastSampleTimestamp + 4294967296L) / 8589934592L;
            // PTS wraps at 2^33 ticks. The candidates are pts in the wrap period nearest
            // lastSampleTimestamp and in the period before it. For example, last = 8589934000 and
            // pts = 100 give 8589934692, not 100.
            long ptsPrevious = (closestWrap - 1L) * 8589934592L + pts;
            pts += closestWrap * 8589934592L;

            if (Math.abs(ptsPrevious - lastSampleTimestamp) < Math
                    .abs(pts - lastSampleTimestamp)) {
                pts = ptsPrevious;
            }
        }

        long timeUs = ticksToUs(pts);

        // firstTimestampUs == Long.MAX_VALUE leaves the offset at 0. Otherwise the offset is
        // computed on the first sample after construction or reset(), so that sample maps exactly
        // to firstTimestampUs.
        if (firstTimestampUs != Long.MAX_VALUE
                && lastSampleTimestamp == Long.MIN_VALUE) {
            // First sample
            timestampOffset = firstTimestampUs - timeUs;
        }
        // Stored as unwrapped ticks, so the next call's wrap comparison uses the same unit.
        lastSampleTimestamp = pts;
        return timeUs + timestampOffset;
    }

    /**
     * 重置
     * Reset
     */
    public void reset() {
        lastSampleTimestamp = Long.MIN_VALUE;
    }

    public static long ticksToUs(long ticks) {
        // 90 kHz clock: 90000 ticks equal 1000000 µs, so 45000 ticks give 500000 µs. Multiplying
        // before dividing keeps sub-tick precision.
        return ticks * 1000000L / 90000L;
    }

    public static long usToTicks(long us) {
        return us * 90000L / 1000000L;
    }
}
