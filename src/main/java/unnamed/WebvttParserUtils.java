package unnamed;


import com.google.android.exoplayer.ParserException;

import java.util.regex.Pattern;

public final class WebvttParserUtils {

    /**
     * Accepts an optional U+FEFF byte-order mark, then "WEBVTT" either alone or followed by a
     * space or tab and any text.
     */
    public static final Pattern WEBVTT_HEADER = Pattern.compile("^\ufeff?WEBVTT(( |\t).*)?$");

    /**
     * Parses a percentage.
     *
     * @param s A percentage.
     * @return The parsed value between 0 and 1.
     * @throws NumberFormatException If the input is not correctly formatted.
     */
    public static float parsePercentage(String s) throws NumberFormatException {
        if (s.endsWith("%")) {
            // "50%" yields 0.5f. Without a trailing "%" this throws before any parsing.
            return Float.parseFloat(s.substring(0, s.length() - 1)) / 100;
        } else {
            throw new NumberFormatException("Percentages must end with %");
        }
    }

    /**
     * Parses a timestamp into a long representing its value in microseconds.
     *
     * @param timestamp A timestamp.
     * @return The value of the timestamp in microseconds.
     * @throws NumberFormatException If the input is not correctly formatted.
     */
    public static long parseTimestampUs(String timestamp) throws NumberFormatException {
        // A fraction part is required; "00:01" has no '.', so it throws
        // NumberFormatException. The fraction is read as whole milliseconds, so ".5"
        // means 5 ms. Example: "01:02:03.500" gives (1*60+2)*60+3 = 3723 s, then 3723500 ms, then
        // 3723500000 us.
        String[] mainParts = timestamp.split("\\.", 2);
        if (mainParts.length < 2) {
            throw new NumberFormatException("Timestamp must have a fraction part: " + timestamp);
        }

        String[] timestampWithoutMillis = mainParts[0].split(":");
        long timestampMs = 0L;
        for (String aTimestampWithoutMillis : timestampWithoutMillis) {
            timestampMs = timestampMs * 60 + Long.parseLong(aTimestampWithoutMillis);
        }
        timestampMs = timestampMs * 1000 + Long.parseLong(mainParts[1]);

        return timestampMs * 1000;
    }

    /**
     * Check that the signature line matches WEBVTT.
     *
     * @param input A {@link ParsableByteArray2} from which the header should be read.
     * @throws ParserException If the WEBVTT signature is incorrect.
     */
    public static void checkWebvttHeader(ParsableByteArray2 input) throws ParserException {
        String line = input.readLine();
        // At end of input readLine gives null, and the message then reads "Got null".
        if (line == null || !WEBVTT_HEADER.matcher(line).matches()) {
            throw new ParserException("Expected WEBVTT. Got " + line);
        }
    }

}
