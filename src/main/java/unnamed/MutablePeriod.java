/*
 * Adds write access to Joda-Time's read-only ReadablePeriod: clear it, set each unit or a field
 * given by int, or copy in another period.
 */
package unnamed;

import org.joda.time.ReadablePeriod;

public interface MutablePeriod extends ReadablePeriod {

    void clear();

    void setDays(int value);

    void setHours(int value);

    void setMillis(int value);

    void setMinutes(int value);

    void setMonths(int value);

    void setSeconds(int value);

    void setValue(int field, int value);

    void setWeeks(int value);

    void setYears(int value);

    void setPeriod(ReadablePeriod period);

}
