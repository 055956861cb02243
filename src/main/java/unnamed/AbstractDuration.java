package unnamed;

import org.joda.convert.ToString;
import org.joda.time.Duration;
import org.joda.time.Period;
import org.joda.time.format.FormatUtils;

/**
 * Base for durations that supply only getMillis(). Ordering, equality and hashing all use that one
 * value, so any TimeStamped with the same millis counts as equal.
 */
public abstract class AbstractDuration implements TimeStamped {

    // The zero duration that a null argument stands for.
    private static final TimeStamped ZERO = new AbstractDuration() {
        public long getMillis() {
            return 0L;
        }
    };

    /**
     * Compares this duration with the specified one.
     *
     * @param duration Object to be compared, null is treated as zero duration
     * @return true if the millisecond duration is equal
     */
    public boolean isEqual(TimeStamped duration) {
        // Null stands for zero, so isEqual(null) is true only when getMillis() is 0.
        if (duration == null) {
            duration = ZERO;
        }
        return compareTo(duration) == 0;
    }

    /**
     * Compares this duration with the specified one.
     *
     * @param duration Object to be compared, null is treated as zero duration
     * @return true if the millisecond duration is longer
     */
    public boolean isLongerThan(TimeStamped duration) {
        if (duration == null) {
            duration = ZERO;
        }
        return compareTo(duration) > 0;
    }

    /**
     * Compares this duration with the specified one.
     *
     * @param duration Object to be compared, null is treated as zero duration
     * @return true if the millisecond duration is shorter
     */
    public boolean isShorterThan(TimeStamped duration) {
        if (duration == null) {
            duration = ZERO;
        }
        return compareTo(duration) < 0;
    }

    /**
     * Converts this duration to an immutable <code>Duration</code> object.
     * <p>
     * This returns a new duration using the millisecond value of
     * this duration.
     *
     * @return Duration using the same millisecond duration
     */
    public Duration toDuration() {
        return new Duration(getMillis());
    }

    /**
     * Converts this duration to a <code>Period</code> instance using the
     * millisecond value of this duration.
     *
     * @return a Period created from this duration
     */
    public Period toPeriod() {
        return new Period(getMillis());
    }

    /**
     * Gets the length of this duration as an ISO8601 string.
     * <p>
     * When the millis are zero, the output will be like <code>PT0S</code>
     *
     * @return PT#S, rendered PT0S when millis are zero
     */
    @ToString
    public String toString() {
        long millis = getMillis();
        StringBuffer buf = new StringBuffer();
        buf.append("PT");
        boolean negative = (millis < 0);
        // Worked examples: 1500 gives "PT1.500S", 5 gives "PT0.005S", 3000 gives "PT3S", 0 gives
        // "PT0S" and -5 gives "PT-0.005S".
        FormatUtils.appendUnpaddedInteger(buf, millis);

        // Pad with zeros after "PT" (or after "PT-") to at least four digits, so there are always
        // three millisecond digits and one whole-second digit. For example, "PT5" becomes
        // "PT0005".
        while (buf.length() < (negative ? 7 : 6)) {
            buf.insert((negative ? 3 : 2), "0");
        }
        // Whole seconds drop the three millisecond digits. Negative values pass this test too,
        // because -3000 / 1000 * 1000 == -3000.
        if (millis / 1000 * 1000 == millis) {
            buf.setLength(buf.length() - 3);
        } else {
            buf.insert(buf.length() - 3, ".");
        }
        buf.append('S');
        return buf.toString();
    }

    /**
     * Compares this object with the specified object for ordering.  Returns a
     * negative integer, zero, or a positive integer as this object is less
     * than, equal to, or greater than the specified object.
     *
     * @param o the Object to be compared
     * @return a negative integer, zero, or a positive integer as this object is
     * less than, equal to, or greater than the specified object
     * @throws NullPointerException if the object is null
     */
    public int compareTo(TimeStamped o) {
        long otherMillis = o.getMillis();
        long thisMillis = this.getMillis();
        // cannot do (this - obj) as may overflow
        if (thisMillis < otherMillis) {
            return -1;
        } else if (thisMillis > otherMillis) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Checks if this duration is equal to that passed in.
     * <p>
     * This method checks if the other object is a TimeStamped instance whose
     * millisecond duration equals the millisecond duration of this object.
     *
     * @param obj a duration to check against
     * @return true if the millisecond duration is equal
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any TimeStamped with equal millis is accepted, not only instances of this class.
        if (obj instanceof TimeStamped == false) {
            return false;
        }
        TimeStamped otherDuration = (TimeStamped) obj;
        return getMillis() == otherDuration.getMillis();
    }

    /**
     * Suitable hashcode for the duration.
     *
     * @return the hashcode
     */
    public int hashCode() {
        long len = getMillis();
        // Folds the high and low 32 bits together, so equal millis always give equal hashes, as
        // equals requires.
        return (int) (len ^ (len >>> 32));
    }
}
