/*
 * Converts Character values to and from JSON for fastjson. The write method emits a JSON string,
 * and deserialze parses any JSON value and casts it to a Character; INSTANCE is a shared instance
 * of this codec.
 */
package unnamed;


import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.util.TypeUtils;

import java.io.IOException;
import java.lang.reflect.Type;

public class CharacterCodec implements TypeWriter, com.alibaba.fastjson.parser.deserializer.ObjectDeserializer {
    public final static CharacterCodec INSTANCE = new CharacterCodec();

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType) throws IOException {
        SerializeWriter out = serializer.getWriter();

        Character value = (Character) object;
        // A null Character is written as an empty JSON string, not as JSON null.
        if (value == null) {
            out.writeString("");
            return;
        }

        int intValue = value.charValue();
        // Character zero goes out through the explicit "\0" literal, and every other character as
        // its one-character string.
        if (intValue == 0) {
            out.writeString("\0");
        } else {
            out.writeString(value.toString());
        }
    }

    @Override
    public <T> T deserialze(DefaultJSONParser parser, Type fieldType, Object fieldName) {
        Object value = parser.parse();

        if (value == null) {
            return null;
        }

        // A parsed null returns null; anything else goes through TypeUtils.toChar.
        return (T) TypeUtils.castToChar(value);
    }

    @Override
    public int getFastMatchToken() {
        // Fixed token code handed to fastjson as this deserializer's fast-match token.
        return 4;
    }
}
