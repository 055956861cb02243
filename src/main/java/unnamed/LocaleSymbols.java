package unnamed;

import org.joda.time.DateTimeUtils;

import java.text.DateFormatSymbols;
import java.util.Comparator;
import java.util.Locale;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.joda.time.DateTimeFieldType;
import org.joda.time.IllegalFieldValueException;

// Localized era, weekday, month and am/pm names with case-insensitive lookup maps.
public class LocaleSymbols {

    /**
     * This cache is shared across threads and keeps one instance per locale. Entries are never
     * removed.
     */
    public static ConcurrentMap<Locale, LocaleSymbols> cCache = new ConcurrentHashMap<>();
    public final String[] eras;
    public final String[] weekdays;
    public final String[] shortWeekdays;
    public final String[] months;
    public final String[] shortMonths;
    public final String[] amPmStrings;
    public final TreeMap<String, Integer> eraMap;
    public final TreeMap<String, Integer> dayOfWeekMap;
    public final TreeMap<String, Integer> monthMap;
    public final int maxEraLength;
    public final int maxShortWeekdayLength;
    public final int maxWeekdayLength;
    public final int maxShortMonthLength;
    public final int maxMonthLength;
    public final int maxAmPmLength;
    /**
     * Null names are skipped. Because the loop runs from the end, a lower index wins when two
     * names are equal ignoring case.
     */
    public static void putNames(TreeMap<String, Integer> nameToEnumMap,
                                 String[] names, Integer[] enums)
    {
        for (int i=names.length; --i>=0; ) {
            String name = names[i];
            if (name != null) {
                nameToEnumMap.put(name, enums[i]);
            }
        }
    }

    /**
     * Gets the symbols associated with the Locale.
     * A cache is used to improve performance.
     *
     * @param locale  the locale to use, null means default locale
     * @return the symbols, not null
     */
    public static LocaleSymbols forLocale(Locale locale) {
        if (locale == null) {
            locale = Locale.getDefault();
        }
        LocaleSymbols symbols = cCache.get(locale);
        if (symbols == null) {
            symbols = new LocaleSymbols(locale);
            // If two threads build at the same time, putIfAbsent keeps the first one stored, so
            // every caller shares that instance.
            LocaleSymbols oldSymbols = cCache.putIfAbsent(locale, symbols);
            if (oldSymbols != null) {
                symbols = oldSymbols;
            }
        }
        return symbols;
    }

    public LocaleSymbols(Locale locale) {
        DateFormatSymbols dfs = DateTimeUtils.getDateFormatSymbols(locale);
        eras = dfs.getEras();

        // DateFormatSymbols puts Sunday at 1 through Saturday at 7. After the shift, 1 is Monday
        // and 7 is Sunday, and index 0 stays null.
        weekdays = shiftWeekdays(dfs.getWeekdays());
        shortWeekdays = shiftWeekdays(dfs.getShortWeekdays());

        // Month names come 0-based. After the shift, January is at index 1, and only the first 12
        // entries are used.
        months = shiftMonths(dfs.getMonths());
        shortMonths = shiftMonths(dfs.getShortMonths());



        // Boxed values 0 to 12, where each index equals its value. This covers the highest number
        // used, month 12.
        Integer[] integerValues = new Integer[13];
        for (int copyIndex = 0; copyIndex < 13; copyIndex++) {
            integerValues[copyIndex] = copyIndex;
        }
        // Case-insensitive keys, so "JAN", "jan" and "Jan" all find the same entry.
        Comparator<String> comparator = String.CASE_INSENSITIVE_ORDER;
        eraMap           = new TreeMap<>(comparator);
        // Eras are not shifted, so era values stay 0-based.
        putNames(eraMap, eras, integerValues);

        // Include ISO standard era values.
        if ("en".equals(locale.getLanguage())) {
            // For English only, "BCE" maps to 0 and "CE" maps to 1, next to the locale's own era
            // names.
            eraMap.put("BCE", integerValues[0]);
            eraMap.put("CE", integerValues[1]);
        }

        dayOfWeekMap     = new TreeMap<>(comparator);
        putNames(dayOfWeekMap,   weekdays, integerValues);
        putNames(dayOfWeekMap,   shortWeekdays, integerValues);
        // The plain numbers "1" to "7" also parse as days of the week, matching the shifted
        // 1-based values.
        putNumbers(dayOfWeekMap, 1, 7, integerValues);

        monthMap         = new TreeMap<>(comparator);
        putNames(monthMap, months, integerValues);
        putNames(monthMap, shortMonths, integerValues);
        // The plain numbers "1" to "12" also parse, giving 1-based month values.
        putNumbers(monthMap, 1, 12, integerValues);

        maxEraLength = maxLength(eras);
        maxWeekdayLength = maxLength(weekdays);
        maxShortWeekdayLength = maxLength(shortWeekdays);
        maxMonthLength = maxLength(months);
        maxShortMonthLength = maxLength(shortMonths);
        this.amPmStrings = dfs.getAmPmStrings();
        this.maxAmPmLength = maxLength(amPmStrings);

    }

    /**
     * Null entries are ignored, so the empty index 0 in the shifted arrays does not count.
     */
    public static int maxLength(String[] a) {
        int max = 0;
        for (int i = a.length; --i >= 0; ) {
            String s = a[i];
            if (s != null) {
                int len = s.length();
                if (len > max) {
                    max = len;
                }
            }
        }
        return max;
    }

    public static void putNumbers(TreeMap<String, Integer> map,
                                   int begin, int end, Integer[] integerValues)
    {
        for (int date = begin; date <= end; ++date) {
            map.put(String.valueOf(date).intern(), integerValues[date]);
        }
    }

    // Index 1..6 take entries 2..7, index 7 takes entry 1.
    public static String[] shiftWeekdays(String[] weekdays) {
        String[] shifted = new String[8];
        for (int wday = 1; wday < 8; wday++) {
            shifted[wday] = weekdays[wday < 7 ? wday + 1 : 1];
        }
        return shifted;
    }

    // Shift 0-based to 1-based.
    public static String[] shiftMonths(String[] months) {
        String[] shifted = new String[13];
        for (int mon = 1; mon < 13; mon++) {
            shifted[mon] = months[mon - 1];
        }
        return shifted;
    }

    public String getEra(int value) {
        return eras[value];
    }

    /**
     * Returns the month name. The numbers are one-based.
     */
    public String getMonth(int value) {
        // Valid values are 1 to 12. A value of 0 returns null, and 13 or more throws.
        return months[value];
    }

    /**
     * Returns the short month name. The numbers are one-based.
     */
    public String getShortMonth(int value) {
        return shortMonths[value];
    }

    /**
     * Returns the am/pm string. The numbers are zero-based.
     */
    public String getAmPm(int value) {
        return amPmStrings[value];
    }

    public int getMaxMonthLength() {
        return maxMonthLength;
    }

    public int getMaxShortMonthLength() {
        return maxShortMonthLength;
    }

    public int getMaxAmPmLength() {
        return maxAmPmLength;
    }

    /**
     * Returns the strings for day of week. The numbers are one-based.
     */
    public String getWeekday(int value) {
        // Valid values are 1 (Monday) to 7 (Sunday). A value of 0 returns null.
        return weekdays[value];
    }

    /**
     * Returns the strings for the short day of week. The numbers are one-based.
     */
    public String getShortWeekday(int value) {
        return shortWeekdays[value];
    }

    public int getMaxShortWeekdayLength() {
        return maxShortWeekdayLength;
    }

    public int getMaxWeekdayLength() {
        return maxWeekdayLength;
    }

    public int getMaxEraLength() {
        return maxEraLength;
    }

    /**
     * Returns the era value for the given name, ignoring case.
     *
     * @param text  the text to parse
     * @return the matching era
     * @throws IllegalFieldValueException if the text is not an era
     */
    public int parseEra(String text) {

        Integer era = eraMap.get(text);
        if (era != null) {
            return era;
        }
        throw new IllegalFieldValueException(DateTimeFieldType.era(), text);
    }

    /**
     * Returns the day of week for the given full or short name or
     * one-based number, ignoring case.
     *
     * @param text  the text to parse
     * @return the matching day-of-week
     * @throws IllegalFieldValueException if the text is not a day of week
     */
    public int parseDayOfWeek(String text) {

        Integer day = dayOfWeekMap.get(text);
        if (day != null) {
            return day;
        }
        throw new IllegalFieldValueException(DateTimeFieldType.dayOfWeek(), text);
    }

    /**
     * Accepts a full name, a short name or a number from "1" to "12", ignoring case, and returns a
     * month from 1 to 12.
     */
    public int parseMonth(String text) {

        Integer month = monthMap.get(text);
        if (month != null) {
            return month;
        }
        throw new IllegalFieldValueException(DateTimeFieldType.monthOfYear(), text);
    }

    public int parseAmPm(String text) {
        String[] ampm = amPmStrings;
        // The scan runs from the end, so with duplicate strings the higher index is returned. A
        // null text never matches and ends in the exception.
        for (int i = ampm.length; --i >= 0; ) {
            if (ampm[i].equalsIgnoreCase(text)) {
                return i;
            }
        }
        throw new IllegalFieldValueException(DateTimeFieldType.halfdayOfDay(), text);
    }
}
