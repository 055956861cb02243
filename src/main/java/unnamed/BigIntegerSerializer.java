package unnamed;

import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigInteger;

public class BigIntegerSerializer implements TypeWriter, JsonDeserializer {

	public static final BigIntegerSerializer instance = new BigIntegerSerializer();

	public BigIntegerSerializer() {
		super();
	}
	
	@SuppressWarnings("unchecked")
	public static <T> T readBigInteger(JsonReader2 parser) {
		JsonLexer lexer = parser.getLexer();
		// a numeric token is read from its digits directly
		if (lexer.token() == 2) {
			String val = lexer.numberString();
			// Consumes the number token before the value is built.
			lexer.nextToken(16);

			return (T) new BigInteger(val);
		}

		// Any other token is parsed generically. A JSON null gives null, and other values are
		// converted by ObjectUnwrapper.
		Object value = parser.parse();
		if (value == null) {
			return null;
		}

		return (T) ObjectUnwrapper.toBigInteger(value);
	}

	@Override
	public void write(SerializerContext serializer, Object fieldName, Object objVal, Type fieldType)
			throws IOException {
		JsonWriter2 out = serializer.getWriter();

		// In this method, fieldName carries the value being written. A null value is written as 0
		// only when WriteNullNumberAsZero is enabled.
		if (fieldName == null) {
			if (out.isEnabled(SerializerFeature.WriteNullNumberAsZero)) {
				out.writeChar('0');
			} else {
				out.writeNull();
			}
			return;
		}

		BigInteger value = (BigInteger) fieldName;
		out.write(value.toString());
	}

	@Override
	public <T> T deserialize(JsonReader2 parser, Type clazz, Object fieldName) {
		return readBigInteger(parser);
	}

	@Override
	public int getFastMatchToken() {
		// Matches the numeric token that readBigInteger reads directly.
		return 2;
	}
}
