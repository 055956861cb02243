/*
 * Turns a parsed JSON value into a java.sql.Timestamp. Dates and numbers convert directly. Strings
 * go through the parser's date format, or are read as epoch milliseconds when the format rejects
 * them.
 */
package unnamed;

import com.alibaba.fastjson.parser.DefaultJSONParser;

import com.alibaba.fastjson.JSONException;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

public class TimestampDeserializer extends AbstractObjectDeserializer {

    /**
     * The class has no fields, so one shared instance serves every call.
     */
    public final static TimestampDeserializer INSTANCE = new TimestampDeserializer();

    public TimestampDeserializer() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T deserializeValue(DefaultJSONParser parser, Type type, Object fieldName, Object val) {
        if (val == null) {
            return null;
        }
        if (val instanceof Date) {
            return (T) new Timestamp(((Date) val).getTime());
        }
        // A number is taken as epoch milliseconds, so 0 gives the epoch start.
        if (val instanceof Number) {
            return (T) new Timestamp(((Number) val).longValue());
        }
        if (!(val instanceof String)) {
            throw new JSONException("parse error");
        }

        String strVal = (String) val;
        // An empty string gives null, like a JSON null.
        if (strVal.length() == 0) {
            return null;
        }
        final DateFormat dateFormat = parser.getDateFormat();
        try {
            Date date = dateFormat.parse(strVal);
            return (T) new Timestamp(date.getTime());
        } catch (ParseException e) {
            // not a formatted date, fall back to epoch milliseconds
        }
        // A string such as "1500000000000" that the format rejects becomes that millisecond count;
        // text that is neither a date nor a number throws NumberFormatException here.
        long longVal = Long.parseLong(strVal);
        return (T) new Timestamp(longVal);
    }

    @Override
    public int getFastMatchToken() {
        return 2;
    }

}
