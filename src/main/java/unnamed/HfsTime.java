package unnamed;

import java.util.Date;

/**
 * Converts HfsSeconds to Java dates and back. An HfsSeconds is the number
 * of seconds since midnight on January 1, 1904.
 */
public class HfsTime {

    public static long toHfsSeconds(Date date) {

        // Integer division drops milliseconds. The Java epoch, 1970-01-01, maps to 2082844800.
        long javaSeconds = date.getTime() / 1000;

        // number of seconds between January 1, 1904 and January 1, 1970
        long javaHfsDifference = 2082844800L;

        return javaSeconds + javaHfsDifference;
    }

    public static Date fromHfsSeconds(long hfsSeconds) {

        // number of seconds between January 1, 1904 and January 1, 1970
        long javaHfsDifference = 2082844800L;

        long javaSeconds = hfsSeconds - javaHfsDifference;

        // For example, 2082844800 maps back to 0 ms, which is 1970-01-01.
        return new Date(javaSeconds * 1000);
    }
}
