/*
 * A one-method contract that turns an integer into text for a given locale.
 */
package unnamed;

import java.util.Locale;

public interface LocaleFormatter {
    String formatForLocale(int number, Locale locale);
}
