package unnamed;

import java.util.Locale;

/**
 * Gives the short and long names of a time zone in a locale.
 */
public interface ZoneNameSource {

    String getShortName(Locale locale, String id, String isoFallback);

    String getLongName(Locale locale, String id, String isoFallback);
}
