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
public class HeaderElementParser {
    public static final HeaderElementParser INSTANCE = new HeaderElementParser();

    /**
     * The first pair becomes the element's own name and value. Every later pair, read until
     * cursor.atEnd() returns true, becomes a parameter. For example "a=1; b ; c= x " gives a=1 with
     * parameters b (null value) and c="x".
     */
    public HeaderElement parse(CharArrayBuffer buf, ParserCursor cursor) throws ParseException {
        Args.h(buf, "Char array buffer");
        Args.h(cursor, "Parser cursor");
        NameValuePair nvp = parseNameValuePair(buf, cursor);
        List<NameValuePair> params = new ArrayList<>();
        while (!cursor.atEnd()) {
            params.add(parseNameValuePair(buf, cursor));
        }
        return new BasicHeaderElement(nvp.getName(), nvp.getValue(), params.toArray(new NameValuePair[params.size()]));
    }

    public final NameValuePair parseNameValuePair(CharArrayBuffer buf, ParserCursor cursor) {
        int pos = cursor.getPos();
        int nameStart = cursor.getPos();
        int upperBound = cursor.getUpperBound();
        boolean terminated;
        // Scan the name up to '=' or ';'
        while (true) {
            if (pos < upperBound) {
                char ch = buf.charAt(pos);
                if (ch != '=') {
                    if (ch == ';') {
                        terminated = true;
                        break;
                    }
                    pos++;
                    continue;
                }
            }
            terminated = false;
            break;
        }
        String name;
        // A name without '=' gets a null value, but "b=" gets the empty string "" because the
        // value scan finds nothing.
        if (pos == upperBound) {
            name = buf.substringTrimmed(nameStart, upperBound);
            terminated = true;
        } else {
            name = buf.substringTrimmed(nameStart, pos);
            // Step past the '=' or ';' so the value scan, or the next pair, starts after it.
            pos++;
        }
        if (terminated) {
            cursor.updatePos(pos);
            return new BasicNameValuePair(name, null);
        }
        // Scan the value up to ';' or the end of the buffer
        int valueEnd = pos;
        boolean delimited = true;
        while (true) {
            if (valueEnd >= upperBound) {
                delimited = false;
                break;
            }
            if (buf.charAt(valueEnd) == ';') {
                break;
            }
            valueEnd++;
        }
        // Skip leading and trailing whitespace of the value
        while (pos < valueEnd && HTTP.isWhitespace(buf.charAt(pos))) {
            pos++;
        }
        int trimmedEnd = valueEnd;
        while (trimmedEnd > pos && HTTP.isWhitespace(buf.charAt(trimmedEnd - 1))) {
            trimmedEnd--;
        }
        String value = buf.substring(pos, trimmedEnd);
        // Move past the ';' only when one was found, so the index handed to cursor.d never goes
        // beyond upperBound.
        cursor.updatePos(delimited ? valueEnd + 1 : valueEnd);
        return new BasicNameValuePair(name, value);
    }
}
