/*
 * Extends Moment with a conversion to a Joda-Time DateTime.
 */
package unnamed;

import org.joda.time.DateTime;

public interface DateTimeSource extends Moment {

   DateTime toDateTime();

}
