/*
 * Pulls the first capture group out of a text line with a regular expression and parses it as
 * text, an int or a double.
 */
package unnamed;

import com.google.android.exoplayer.ParserException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RegexParser {
    public static String findGroup(String line, Pattern pattern) {
        Matcher matcherMatcher = pattern.matcher(line);
        if (matcherMatcher.find()) {
            return matcherMatcher.group(1);
        }
        return null;
    }

    public static String matchGroup(String line, Pattern pattern, String tag) throws ParserException {
        Matcher matcherMatcher = pattern.matcher(line);
        // find() matches anywhere in the line. The pattern must have exactly one capture group, or
        // ParserException is thrown.
        if (!matcherMatcher.find() || matcherMatcher.groupCount() != 1) {
            throw new ParserException("Couldn't match " + tag + " tag in " + line);
        }
        return matcherMatcher.group(1);
    }

    public static int parseInt(String line, Pattern pattern, String tag) throws ParserException {
        // Non-numeric group text throws NumberFormatException, not ParserException.
        return Integer.parseInt(matchGroup(line, pattern, tag));
    }

    public static double parseDouble(String line, Pattern pattern, String tag) throws ParserException {
        return Double.parseDouble(matchGroup(line, pattern, tag));
    }
}
