package unnamed;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the cues of a WebVTT body one at a time: a timing line with optional settings, then the
 * text lines up to an empty line. Lines outside cues, such as cue identifiers and notes, are
 * skipped.
 */
public final class VttCueParser {

    private static final Pattern CUE_HEADER = Pattern.compile("^(\\S+)\\s+-->\\s+(\\S+)(.*)?$");
    private static final Pattern CUE_SETTING = Pattern.compile("(\\S+?):(\\S+)");
    private static final Pattern TAG = Pattern.compile("<[^>]*>");

    /**
     * Reads the next cue from {@code input} into {@code builder}.
     *
     * @return Whether a cue was read; false when the input ends first.
     */
    public boolean parseNextCue(ParsableByteArray2 input, VttCue.Builder builder) {
        String line;
        while ((line = input.readLine()) != null) {
            Matcher header = CUE_HEADER.matcher(line);
            if (header.matches() && parseCue(header, input, builder)) {
                return true;
            }
        }
        return false;
    }

    private static boolean parseCue(Matcher header, ParsableByteArray2 input,
            VttCue.Builder builder) {
        try {
            builder.startTime = WebvttParserUtils.parseTimestampUs(header.group(1));
            builder.endTime = WebvttParserUtils.parseTimestampUs(header.group(2));
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            return false;
        }
        String settings = header.group(3);
        if (settings != null) {
            parseSettings(settings, builder);
        }
        StringBuilder text = new StringBuilder();
        String line;
        while ((line = input.readLine()) != null && !line.isEmpty()) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(line);
        }
        builder.text = unescape(TAG.matcher(text).replaceAll(""));
        return true;
    }

    private static void parseSettings(String settings, VttCue.Builder builder) {
        Matcher setting = CUE_SETTING.matcher(settings);
        while (setting.find()) {
            String name = setting.group(1);
            String value = setting.group(2);
            // An alignment may follow the value after a comma; it is not kept.
            int comma = value.indexOf(',');
            if (comma != -1) {
                value = value.substring(0, comma);
            }
            try {
                if ("line".equals(name)) {
                    builder.line = value.endsWith("%")
                            ? WebvttParserUtils.parsePercentage(value) : Integer.parseInt(value);
                } else if ("position".equals(name)) {
                    builder.position = WebvttParserUtils.parsePercentage(value);
                }
            } catch (NumberFormatException e) {
                // A malformed setting is ignored and the cue keeps its default place.
            }
        }
    }

    private static String unescape(String text) {
        if (TextUtils.isEmpty(text) || text.indexOf('&') == -1) {
            return text;
        }
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&nbsp;", " ")
                .replace("&amp;", "&");
    }
}
