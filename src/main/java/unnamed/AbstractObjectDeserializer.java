/*
 * Reads one JSON value from fastjson's lexer and reduces it to a Long, a String, null or whatever
 * parser.parse() returns. It then hands that value, with the possibly narrowed type, to
 * deserializeValue, which each subclass implements to build the result.
 */
package unnamed;

import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONLexer;
import com.alibaba.fastjson.util.TypeUtils;
import com.alibaba.fastjson.parser.JSONScanner;
import com.alibaba.fastjson.JSON;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.parser.Feature;

import java.lang.reflect.Type;

public abstract class AbstractObjectDeserializer implements com.alibaba.fastjson.parser.deserializer.ObjectDeserializer {

	@Override
	public <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
		Object value;

		final JSONLexer lexer = parser.getLexer();

		if (lexer.token() == 2) {
			value = lexer.longValue();
			lexer.nextToken(16);
		} else if (lexer.token() == 4) {
			String str = lexer.stringVal();
			value = str;
			lexer.nextToken(16);

			if (lexer.isEnabled(Feature.AllowISO8601DateFormat)) {
				JSONScanner dateLexer = new JSONScanner(str);
				if (dateLexer.scanISO8601DateIfMatch()) {
					// With AllowISO8601DateFormat on, a string that scans as an ISO-8601 date
					// becomes its epoch milliseconds; any other string passes through unchanged.
					value = dateLexer.getCalendar().getTime().getTime();
				}
				dateLexer.close();
			}
		} else if (lexer.token() == 8) {
			lexer.nextToken();
			value = null;
		} else if (lexer.token() == 12) {
			lexer.nextToken();
			if (lexer.token() != 4) {
				throw new JSONException("syntax error");
			}
			String value1 = lexer.stringVal();
			if (JSON.DEFAULT_TYPE_KEY.equals(value1)) {
				lexer.nextToken();
				parser.accept(17);

				// The resolved class replaces type only when type is a Class assignable from it,
				// so the type key can narrow the target but never swap in an unrelated class.
				Class<?> entity = parser.getConfig().checkAutoType(lexer.stringVal(), null);

				if (entity != null && type instanceof Class && ((Class<?>) type).isAssignableFrom(entity)) {
					type = entity;
				}

				parser.accept(4);
				parser.accept(16);
			}
			lexer.nextTokenWithColon(2);
			// With or without a type key, the next value must read as a long, or a JSONException
			// carrying the lexer's position info is thrown.
			if (lexer.token() != 2) {
				throw new JSONException("syntax error : " + lexer.info());
			}
			value = lexer.longValue();

			lexer.nextToken();
			parser.accept(13);
		} else {
			if (parser.getResolveStatus() == 2) {
				// In this resolve status the value sits under a key that must be exactly "val",
				// and the status is reset to 0 before that wrapper is consumed.
				parser.setResolveStatus(0);

				parser.accept(16);
				if (lexer.token() != 4) {
					throw new JSONException("syntax error");
				}

				String val = lexer.stringVal();
				if (!"val".equals(val)) {
					throw new JSONException("syntax error");
				}
				lexer.nextToken();

				parser.accept(17);
				value = parser.parse();

				parser.accept(13);
			} else {
				value = parser.parse();
			}
		}

		return deserializeValue(parser, type, fieldName, value);
	}

	public abstract <T> T deserializeValue(DefaultJSONParser parser, Type type, Object fieldName, Object value);
}
