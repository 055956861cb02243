/*
 * Converts BigInteger values to and from JSON for fastjson. readBigInteger reads a numeric token's
 * digits directly and sends any other token through the generic parser, and deserialze simply
 * delegates to it. getFastMatchToken reports the same token code 2 that readBigInteger checks
 * first. write emits the value's decimal digits, or 0 or a JSON null when the value is null.
 */
package unnamed;


import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONLexer;
import com.alibaba.fastjson.util.TypeUtils;

import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigInteger;

public class BigIntegerSerializer implements TypeWriter, com.alibaba.fastjson.parser.deserializer.ObjectDeserializer {

	/**
	 * The class has no fields, so this one shared instance can serve every call.
	 */
	public static final BigIntegerSerializer instance = new BigIntegerSerializer();

	public BigIntegerSerializer() {
		super();
	}
	
	@SuppressWarnings("unchecked")
	public static <T> T readBigInteger(DefaultJSONParser parser) {
		JSONLexer lexer = parser.getLexer();
		// a numeric token is read from its digits directly
		if (lexer.token() == 2) {
			String val = lexer.numberString();
			// The number text is captured before the lexer moves on, because advancing replaces
			// the current token.
			lexer.nextToken(16);

			return (T) new BigInteger(val);
		}

		// Any other token is parsed generically. A JSON null gives null, and other values are
		// converted by TypeUtils.
		Object value = parser.parse();
		if (value == null) {
			return null;
		}

		return (T) TypeUtils.castToBigInteger(value);
	}

	@Override
	public void write(JSONSerializer serializer, Object fieldName, Object objVal, Type fieldType)
			throws IOException {
		SerializeWriter out = serializer.getWriter();

		// The value to write arrives in the second parameter; when it is null, output depends only
		// on WriteNullNumberAsZero.
		if (fieldName == null) {
			if (out.isEnabled(SerializerFeature.WriteNullNumberAsZero)) {
				out.write('0');
			} else {
				out.writeNull();
			}
			return;
		}

		BigInteger value = (BigInteger) fieldName;
		// toString gives plain decimal digits with a leading minus for negatives, for example -42,
		// written without quotes.
		out.write(value.toString());
	}

	@Override
	public <T> T deserialze(DefaultJSONParser parser, Type clazz, Object fieldName) {
		return readBigInteger(parser);
	}

	@Override
	public int getFastMatchToken() {
		return 2;
	}
}
