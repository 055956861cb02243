package unnamed;

import com.google.android.exoplayer.ParserException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RegexParser {
    /**
     * Returns capture group 1 of the first match, or null when nothing matches.
     */
    public static String findGroup(String str, Pattern pattern) {
        Matcher matcherMatcher = pattern.matcher(str);
        if (matcherMatcher.find()) {
            return matcherMatcher.group(1);
        }
        return null;
    }

    public static String matchGroup(String str, Pattern pattern, String str2) throws ParserException {
        Matcher matcherMatcher = pattern.matcher(str);
        // The pattern must have exactly one capturing group. Otherwise even a match is rejected.
        if (!matcherMatcher.find() || matcherMatcher.groupCount() != 1) {
            throw new ParserException("Couldn't match " + str2 + " tag in " + str);
        }
        return matcherMatcher.group(1);
    }

    /**
     * A match that is not a number throws NumberFormatException, not ParserException.
     */
    public static int parseInt(String str, Pattern pattern, String str2) throws ParserException {
        return Integer.parseInt(matchGroup(str, pattern, str2));
    }

    public static double parseDouble(String str, Pattern pattern, String str2) throws ParserException {
        return Double.parseDouble(matchGroup(str, pattern, str2));
    }
}
