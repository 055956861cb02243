/*
 * Converts BigDecimal values to and from JSON through fastjson. When reading, integer and decimal
 * tokens are taken straight from the lexer as a BigDecimal, and any other value is parsed and then
 * cast. When writing, the decimal's text is printed, with null values and the WriteClassName
 * feature handled specially.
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
import java.math.BigDecimal;

public class BigDecimalCodec implements TypeWriter, com.alibaba.fastjson.parser.deserializer.ObjectDeserializer {
    public static final BigDecimalCodec instance = new BigDecimalCodec();

    /**
     * Used by deserialze. Both numeric branches read the lexer's current literal and advance past
     * it before returning, so the caller sees the next token.
     */
    public static <T> T readBigDecimal(DefaultJSONParser jsonReader2) {
        JSONLexer lexer = jsonReader2.getLexer();
        // token 2: integer literal, token 3: decimal literal
        if (lexer.token() == 2) {
            BigDecimal value = lexer.decimalValue();
            lexer.nextToken(16);
            return (T) value;
        }
        if (lexer.token() == 3) {
            BigDecimal decimal = lexer.decimalValue();
            lexer.nextToken(16);
            return (T) decimal;
        }
        // Any other token is parsed as a general value first. A JSON null gives null instead of
        // going through the cast.
        Object value = jsonReader2.parse();
        if (value == null) {
            return null;
        }
        return (T) TypeUtils.castToBigDecimal(value);
    }

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type feature) throws IOException {
        SerializeWriter out = serializer.getWriter();
        // A null value is written as 0 when WriteNullNumberAsZero is on, and as null otherwise.
        if (object == null) {
            if (out.isEnabled(SerializerFeature.WriteNullNumberAsZero)) {
                out.write('0');
            } else {
                out.writeNull();
            }
            return;
        }
        BigDecimal decimal = (BigDecimal) object;
        out.write(decimal.toString());
        // When WriteClassName is on and the declared type is not BigDecimal, a value with scale 0
        // gets a trailing dot, so BigDecimal 5 is written as "5." instead of "5".
        if (out.isEnabled(SerializerFeature.WriteClassName) && feature != BigDecimal.class && decimal.scale() == 0) {
            out.write('.');
        }
    }

    @Override
    public <T> T deserialze(DefaultJSONParser jsonReader2, Type feature, Object obj) {
        return readBigDecimal(jsonReader2);
    }

    @Override
    public int getFastMatchToken() {
        // This is the same token that readBigDecimal treats as an integer literal.
        return 2;
    }
}
