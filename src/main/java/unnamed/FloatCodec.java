/*
 * Serializes Float values for fastjson and reads them back. On write, null, NaN and infinities
 * become null or 0, whole numbers lose their ".0", and an 'F' suffix may follow. On read, number
 * tokens are taken directly from the lexer and anything else is parsed and cast.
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

public class FloatCodec implements TypeWriter, com.alibaba.fastjson.parser.deserializer.ObjectDeserializer {
    public static FloatCodec INSTANCE = new FloatCodec();

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType) throws IOException {
        SerializeWriter out = serializer.getWriter();

        Float floatValue = null;
        if (object == null) {
            // A null Float is written as 0 when WriteNullNumberAsZero is on, and otherwise as JSON
            // null.
            if (serializer.isEnabled(SerializerFeature.WriteNullNumberAsZero)) {
                out.write('0');
            } else {
                out.writeNull();
            }
            return;
        }

        floatValue = (Float) object;

        // NaN and both infinities have no JSON number form, so they are written as null.
        if (Float.isNaN(floatValue)) {
            out.writeNull();
        } else if (Float.isInfinite(floatValue)) {
            out.writeNull();
        } else {
            String floatText = Float.toString(floatValue);
            // Trims a trailing ".0", so 3.0f is written as "3" while 2.5f stays "2.5". Exponent
            // forms such as "1.0E10" do not end in ".0" and are kept whole.
            if (floatText.endsWith(".0")) {
                floatText = floatText.substring(0, floatText.length() - 2);
            }
            out.write(floatText);
            // With WriteClassName on, the letter F is appended right after the number text.
            if (serializer.isEnabled(SerializerFeature.WriteClassName)) {
                out.write('F');
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T deserialze(DefaultJSONParser parser, Type fieldType, Object fieldName) {
        return (T) readFloat(parser);
    }

    @SuppressWarnings("unchecked")
    public static <T> T readFloat(DefaultJSONParser parser) {
        JSONLexer lexer = parser.getLexer();
        // For token 2, the raw number text is parsed with Float.parseFloat, and nextToken(16)
        // advances the lexer past the value.
        if (lexer.token() == 2) {
            String val = lexer.numberString();
            lexer.nextToken(16);
            return (T) Float.valueOf(Float.parseFloat(val));
        }

        // For token 3, the lexer's own float conversion is used instead.
        if (lexer.token() == 3) {
            float val = lexer.floatValue();
            lexer.nextToken(16);
            return (T) Float.valueOf(val);
        }

        // Any other token is parsed as a full value. JSON null yields null, and everything else
        // goes through castToFloat.
        Object value = parser.parse();
        if (value == null) {
            return null;
        }

        return (T) TypeUtils.castToFloat(value);
    }

    @Override
    public int getFastMatchToken() {
        return 2;
    }
}
