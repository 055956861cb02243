/*
 * Returns localized short and long time zone names for a locale and zone id, taken from
 * DateFormatSymbols zone string rows and cached per locale and id. On the first request for a
 * locale and id, each of the two synchronized lookups searches the English rows and the locale's
 * rows for the id and stores name pairs in a per-id map. Later calls read only that map. One
 * lookup keys the pairs by English name strings and is selected by isoFallback; the other keys
 * them by a boolean after dropping an Etc/ prefix from the id. The public getters take element 0
 * or 1 of the pair, or return null when nothing matched.
 */
package unnamed;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ZoneNameProvider implements ZoneNameSource {
    // Names already looked up, per locale and zone id
    public HashMap<Locale, Map<String, Map<String, Object>>> namesCache = createCache();
    /**
     * Same nesting for lookupNamesDst, with Boolean keys at the inner level.
     */
    public HashMap<Locale, Map<String, Map<Boolean, Object>>> dstNamesCache = createCache();

    @Override
    public String getShortName(Locale locale, String id, String isoFallback) {
        String[] names = lookupNames(locale, id, isoFallback);
        return names == null ? null : names[0];
    }

    @Override
    public String getLongName(Locale locale, String id, String isoFallback) {
        String[] names = lookupNames(locale, id, isoFallback);
        return names == null ? null : names[1];
    }

    public String getShortNameDst(Locale locale, String id, String isoFallback, boolean inDstTime) {
        // names[0] is element 2 or 4 of the locale's row, depending on the flag.
        String[] names = lookupNamesDst(locale, id, isoFallback, inDstTime);
        return names == null ? null : names[0];
    }

    /**
     * The isoFallback value is the key into the cached entries for this id. Those keys are the
     * English names at indexes 2 and 4. Each entry holds elements 2 and 1, or 4 and 3, of the
     * locale's row, and the getters read element 0 as short and 1 as long.
     */
    public final synchronized String[] lookupNames(Locale locale, String id, String isoFallback) {
        String[] ret = null;
        if (locale == null || id == null || isoFallback == null) {
            return ret;
        }

        Map<String, Map<String, Object>> content = namesCache.get(locale);
        if (content == null) {
            content = createCache();
            namesCache.put(locale, content);
        }

        Map<String, Object> val = content.get(id);
        if (val == null) {
            val = createCache();
            content.put(id, val);

            String[] requestedENNames = null;
            String[][] englishNames = java.text.DateFormatSymbols.getInstance(Locale.ENGLISH).getZoneStrings();
            for (String[] englishName : englishNames) {
                // Rows with fewer than five entries are skipped, since indexes 1 to 4 are read.
                if (englishName != null && englishName.length >= 5 && id.equals(englishName[0])) {
                    requestedENNames = englishName;
                    break;
                }
            }
            String[] displayNames = null;
            for (String[] name : java.text.DateFormatSymbols.getInstance(locale).getZoneStrings()) {
                if (name != null && name.length >= 5 && id.equals(name[0])) {
                    displayNames = name;
                    break;
                }
            }
            if (requestedENNames != null && displayNames != null) {
                val.put(requestedENNames[2], new String[]{displayNames[2], displayNames[1]});
                // If both English keys were the same, the second put would replace the first, so
                // that pair is stored under the name with -Summer appended and a caller must ask
                // for that suffixed key.
                if (requestedENNames[2].equals(requestedENNames[4])) {
                    // special case: DST time zone is same as regular time zone
                    val.put(requestedENNames[4] + "-Summer", new String[]{displayNames[4], displayNames[3]});
                } else {
                    val.put(requestedENNames[4], new String[]{displayNames[4], displayNames[3]});
                }
            }
        }
        ret = (String[]) val.get(isoFallback);
        return ret;
    }

    /**
     * isoFallback is only checked for null here; the pair is chosen by useDst alone, with true
     * selecting elements 2 and 1 of the locale's row and false selecting 4 and 3.
     */
    public final synchronized String[] lookupNamesDst(Locale locale, String id, String isoFallback, boolean useDst) {
        String[] ret = null;
        if (locale == null || id == null || isoFallback == null) {
            return ret;
        }
        // An id such as Etc/UTC is looked up and cached as UTC.
        if (id.startsWith("Etc/")) {
            id = id.substring(4);
        }

        Map<String, Map<Boolean, Object>> content = dstNamesCache.get(locale);
        if (content == null) {
            content = createCache();
            dstNamesCache.put(locale, content);
        }

        Map<Boolean, Object> val = content.get(id);
        if (val == null) {
            val = createCache();
            content.put(id, val);

            String[] requestedENNames = null;
            String[][] englishNames = java.text.DateFormatSymbols.getInstance(Locale.ENGLISH).getZoneStrings();
            for (String[] englishName : englishNames) {
                if (englishName != null && englishName.length >= 5 && id.equals(englishName[0])) {
                    requestedENNames = englishName;
                    break;
                }
            }
            String[] displayNames = null;
            for (String[] name : java.text.DateFormatSymbols.getInstance(locale).getZoneStrings()) {
                if (name != null && name.length >= 5 && id.equals(name[0])) {
                    displayNames = name;
                    break;
                }
            }
            if (requestedENNames != null && displayNames != null) {
                val.put(true, new String[]{displayNames[2], displayNames[1]});
                val.put(false, new String[]{displayNames[4], displayNames[3]});
            }
        }
        // The boolean is autoboxed to pick the entry, and an id that matched no rows gives an
        // empty map and null.
        ret = (String[]) val.get(useDst);
        return ret;
    }

    public String getLongNameDst(Locale locale, String id, String isoFallback, boolean inDstTime) {
        String[] names = lookupNamesDst(locale, id, isoFallback, inDstTime);
        return names == null ? null : names[1];
    }

    /**
     * A raw HashMap lets one helper fill every level of the nested caches; each new map starts
     * with capacity 7.
     */
    public final HashMap createCache() {
        return new HashMap(7);
    }
}
