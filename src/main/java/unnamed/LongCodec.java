/*
 * fastjson codec for Long values. write outputs the number. A null is written as 0 when
 * WriteNullNumberAsZero is on, and as null otherwise. With WriteClassName on, an L suffix is added
 * to values that fit in an int when the declared type is not Long. deserialze reads an integer
 * token directly; otherwise it parses any value and converts it with TypeUtils.castToLong.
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

public class LongCodec implements TypeWriter, com.alibaba.fastjson.parser.deserializer.ObjectDeserializer {

    public static LongCodec instance = new LongCodec();

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType) throws IOException {
        SerializeWriter out = serializer.getWriter();

        if (object == null) {
            if (out.isEnabled(SerializerFeature.WriteNullNumberAsZero)) {
                out.write('0');
            } else {
                out.writeNull();
            }
            return;
        }

        long longValue = (Long) object;
        out.writeLong(longValue);
        if (serializer.isEnabled(SerializerFeature.WriteClassName)) {
            // For example, 42 in a field typed Object is written as 42L, while 5000000000 gets no
            // suffix because it is outside the int range.
            if (longValue <= Integer.MAX_VALUE && longValue >= Integer.MIN_VALUE) {
                if (fieldType != Long.class) {
                    out.write('L');
                }
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T deserialze(DefaultJSONParser parser, Type clazz, Object fieldName) {
        JSONLexer lexer = parser.getLexer();
        if (lexer.token() == 2) {
            long longValue = lexer.longValue();
            lexer.nextToken(16);
            return (T) Long.valueOf(longValue);
        }

        // Any non-integer token, such as a string, is parsed as a general value. A parsed null
        // returns null instead of being cast.
        Object value = parser.parse();

        if (value == null) {
            return null;
        }

        return (T) TypeUtils.castToLong(value);
    }

    @Override
    public int getFastMatchToken() {
        return 2;
    }
}
