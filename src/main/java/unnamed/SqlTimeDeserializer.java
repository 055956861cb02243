/*
 * Reads a java.sql.Time from JSON. It takes either a small object holding one long value, read
 * token by token, or any value the parser returns: a Time, a number of milliseconds, or a string
 * holding an ISO-8601 date or a millisecond count.
 */
package unnamed;

import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONLexer;
import com.alibaba.fastjson.parser.JSONScanner;

import com.alibaba.fastjson.JSONException;

import java.lang.reflect.Type;
import java.sql.Time;

public class SqlTimeDeserializer implements com.alibaba.fastjson.parser.deserializer.ObjectDeserializer {
    public final static SqlTimeDeserializer instance = new SqlTimeDeserializer();

    @Override
    public <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
        Object value = null;
        JSONLexer lexer = parser.getLexer();
        // On token code 16 the lexer must then give codes 4, 2 and 13 in that order; any other
        // token throws "syntax error", and the long read at code 2 becomes the time.
        if (lexer.token() == 16) {
            lexer.nextToken(4);
            if (lexer.token() != 4) {
                throw new JSONException("syntax error");
            }
            lexer.nextTokenWithColon(2);
            if (lexer.token() != 2) {
                throw new JSONException("syntax error");
            }
            long longVal = lexer.longValue();
            lexer.nextToken(13);
            if (lexer.token() != 13) {
                throw new JSONException("syntax error");
            }
            lexer.nextToken(16);
            return (T) new Time(longVal);
        }
        value = parser.parse();
        // A JSON null and an empty string both give null.
        if (value == null) {
            return null;
        }
        if (value instanceof Time) {
            return (T) value;
        }
        if (value instanceof Number) {
            return (T) new Time(((Number) value).longValue());
        }
        if (value instanceof String) {
            String xmlStr = (String) value;
            if (xmlStr.length() == 0) {
                return null;
            }
            long longVal;
            JSONScanner dateLex = new JSONScanner(xmlStr);
            // A string that is not an ISO-8601 date must be a plain long, or parseLong throws
            // NumberFormatException; "3600000" gives a Time one hour after the epoch.
            if (dateLex.scanISO8601DateIfMatch()) {
                longVal = dateLex.getCalendar().getTimeInMillis();
            } else {
                longVal = Long.parseLong(xmlStr);
            }
            dateLex.close();
            return (T) new Time(longVal);

        }
        throw new JSONException("parse error");
    }

    @Override
    public int getFastMatchToken() {
        return 2;
    }
}
