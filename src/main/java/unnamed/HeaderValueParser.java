/*
 * Splits an HTTP header value into elements, each a name with an optional value followed by
 * optional ';'-separated parameters, with ',' between elements. parseElements calls
 * parseHeaderElement in a loop, which calls parseNameValuePair for the element's own pair and then
 * parseParameters unless that pair ended at ','. All steps share one ParserCursor, and each step
 * moves it past the delimiter it consumed, so callers learn which delimiter ended a pair by
 * reading the character just before the cursor. Values in double quotes may hold delimiters and
 * backslash escapes.
 */
package unnamed;

import cz.msebera.android.httpclient.HeaderElement;
import cz.msebera.android.httpclient.message.ParserCursor;
import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.ParseException;
import cz.msebera.android.httpclient.annotation.Immutable;
import cz.msebera.android.httpclient.message.BasicNameValuePair;
import cz.msebera.android.httpclient.protocol.HTTP;
import cz.msebera.android.httpclient.util.CharArrayBuffer;

import java.util.ArrayList;
import java.util.List;

@Immutable
public class HeaderValueParser implements cz.msebera.android.httpclient.message.HeaderValueParser {

    public static final HeaderValueParser INSTANCE = new HeaderValueParser();

    @Deprecated
    public static final HeaderValueParser DEPRECATED_INSTANCE = new HeaderValueParser();

    /**
     * Default delimiters: ';' ends a parameter and ',' ends a whole element.
     */
    public static final char[] SEPARATORS = new char[] {';', ','};

    public HeaderValueParser() {
        super();
    }

    /**
     * A convenience method for parsing a single header element.
     *
     * @param value  the header element to parse
     * @param parser the parser to be used, or {@code null} for default
     *
     * @return an array holding all the elements in the header value
     *
     * @throws ParseException   in case of a parse error
     */
    public static HeaderElement[] parseHeaderElements(
            final String value,
            final cz.msebera.android.httpclient.message.HeaderValueParser parser) throws ParseException {
        Args.notNull(value, "Value");

        final CharArrayBuffer buffer = new CharArrayBuffer(value.length());
        buffer.append(value);
        final ParserCursor cursor = new  ParserCursor(0, value.length());
        // The cursor spans the whole copied string; a null parser falls back to the shared
        // INSTANCE.
        return (parser != null ? parser : INSTANCE).parseElements(buffer, cursor);
    }

    // non-javadoc, see interface HeaderValueParser
    @Override
    public HeaderElement[] parseElements(
            final CharArrayBuffer buffer, final ParserCursor cursor) {

        Args.notNull(buffer, "Char array buffer");
        Args.notNull(cursor, "Parser cursor");

        final List<HeaderElement> headerElements = new ArrayList<HeaderElement>();
        while (!cursor.atEnd()) {
            final HeaderElement element = parseHeaderElement(buffer, cursor);
            // Empty slots are dropped: for "a,,b" the middle pair has name "" and value null, so
            // only "a" and "b" are returned.
            if (!(element.getName().length() == 0 && element.getValue() == null)) {
                headerElements.add(element);
            }
        }
        return headerElements.toArray(new HeaderElement[headerElements.size()]);
    }

    // non-javadoc, see interface HeaderValueParser
    @Override
    public HeaderElement parseHeaderElement(
            final CharArrayBuffer buffer, final ParserCursor cursor) {

        Args.notNull(buffer, "Char array buffer");
        Args.notNull(cursor, "Parser cursor");

        final NameValuePair nvp = parseNameValuePair(buffer, cursor);
        NameValuePair[] params = null;
        if (!cursor.atEnd()) {
            // The cursor sits just past the delimiter that ended the pair; ';' means parameters
            // follow, ',' means the next element starts, and at the end params stays null.
            final char ch = buffer.charAt(cursor.getPos() - 1);
            if (ch != ',') {
                params = parseParameters(buffer, cursor);
            }
        }
        return createHeaderElement(nvp.getName(), nvp.getValue(), params);
    }

    public  HeaderElement createHeaderElement(
            final String name,
            final String value,
            final NameValuePair[] params) {
        return new BasicHeaderElement(name, value, params);
    }

    public NameValuePair parseNameValuePair(
            final CharArrayBuffer buffer, final ParserCursor cursor) {
        return parseNameValuePair(buffer, cursor, SEPARATORS);
    }


    /**
     * A null delimiters array makes isOneOf always false, so only '=' or the end of the range
     * stops the name.
     */
    public NameValuePair parseNameValuePair(
            final CharArrayBuffer buffer, final ParserCursor cursor, final char[] delimiters) {

        Args.notNull(buffer, "Char array buffer");
        Args.notNull(cursor, "Parser cursor");

        boolean terminated = false;

        int pos = cursor.getPos();
        final int indexFrom = cursor.getPos();
        final int indexTo = cursor.getUpperBound();

        // Find name
        String name;

        int i1 = pos;
        while (i1 < indexTo) {
            final char ch = buffer.charAt(i1);
            if (ch == '=') {
                break;
            }
            if (isOneOf(ch, delimiters)) {
                terminated = true;
                break;
            }
            i1++;
        }

        // Hitting the end with no '=' or delimiter makes the whole rest the name and leaves pos at
        // the end, since there is no delimiter to skip; otherwise pos steps past the '=' or
        // delimiter found.
        if (i1 == indexTo) {
            terminated = true;
            name = buffer.substringTrimmed(indexFrom, indexTo);
            pos = i1;
        } else {
            name = buffer.substringTrimmed(indexFrom, i1);
            pos = i1 + 1;
        }

        // Terminated here means no '=' was seen, so the value is null: for "gzip;q=1" the pair is
        // gzip with null value and the cursor stops after ';'.
        if (terminated) {
            cursor.updatePos(pos);
            return createNameValuePair(name, null);
        }

        // Find value
        i1 = pos;
        boolean qouted = false;
        boolean escaped = false;
        // Quotes toggle quoted mode unless escaped, and delimiters end the value only outside
        // quotes: for a="x;y";b the value runs to the second ';'.
        while (i1 < indexTo) {
            final char ch = buffer.charAt(i1);
            if (ch == '\"' && !escaped) {
                qouted = !qouted;
            }
            if (!qouted && !escaped && isOneOf(ch, delimiters)) {
                terminated = true;
                break;
            }
            if (escaped) {
                escaped = false;
            } else {
                // Escaping applies only inside quotes and covers just the next character; outside
                // quotes a backslash is kept as it is.
                escaped = qouted && ch == '\\';
            }
            i1++;
        }

        int valueStart;
        // Trim leading white spaces
        valueStart = pos;
        while (valueStart < i1 && HTTP.isWhitespace(buffer.charAt(valueStart))) {
            valueStart++;
        }

        // Trim trailing white spaces
        int valueEnd = i1;
        while (valueEnd > valueStart && HTTP.isWhitespace(buffer.charAt(valueEnd - 1))) {
            valueEnd--;
        }

        // Strip away quotes if necessary
        if (((valueEnd - valueStart) >= 2)
                && (buffer.charAt(valueStart) == '"')
                && (buffer.charAt(valueEnd - 1) == '"')) {
            valueStart++;
            valueEnd--;
        }

        final String value = buffer.substring(valueStart, valueEnd);
        // Step past the delimiter only when one ended the value; at the end of the range i1
        // already equals the upper bound.
        if (terminated) {
            i1++;
        }
        cursor.updatePos(i1);
        return createNameValuePair(name, value);
    }

    public NameValuePair createNameValuePair(final String name, final String value) {
        return new BasicNameValuePair(name, value);
    }

    public NameValuePair[] parseParameters(
            final CharArrayBuffer buffer, final ParserCursor cursor) {

        Args.notNull(buffer, "Char array buffer");
        Args.notNull(cursor, "Parser cursor");

        int pos = cursor.getPos();
        final int indexTo = cursor.getUpperBound();

        // Leading whitespace is skipped and the cursor moved; if only whitespace remains, an empty
        // array is returned, never null.
        while (pos < indexTo) {
            final char ch = buffer.charAt(pos);
            if (!HTTP.isWhitespace(ch)) {
                break;
            } else {
                pos++;
            }
        }
        cursor.updatePos(pos);
        if (cursor.atEnd()) {
            return new NameValuePair[]{};
        }

        final List<NameValuePair> params = new ArrayList<NameValuePair>();
        while (!cursor.atEnd()) {
            final NameValuePair param = parseNameValuePair(buffer, cursor);
            params.add(param);
            // A parameter ending at ',' also ends this element; the ',' is already consumed, so
            // the next element starts right after it.
            final char ch = buffer.charAt(cursor.getPos() - 1);
            if (ch == ',') {
                break;
            }
        }
        return params.toArray(new NameValuePair[params.size()]);
    }

    /**
     * A null array matches nothing and returns false.
     */
    public static boolean isOneOf(final char ch, final char[] chs) {
        if (chs != null) {
            for (final char ch2 : chs) {
                if (ch == ch2) {
                    return true;
                }
            }
        }
        return false;
    }

}
