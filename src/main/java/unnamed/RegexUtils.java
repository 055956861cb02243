/*
 * Reports whether regex matches anywhere within input, compiling the pattern again on every call.
 */
package unnamed;

import java.util.regex.Pattern;

public class RegexUtils {
    public static boolean matches(String input, String regex) {
        Pattern pattern = Pattern.compile(regex);
        return pattern.matcher(input).find();
    }
}
