/*
 * Serializes a regex Pattern for fastjson as its source string, and parses it back by compiling
 * the parsed string. Null is kept as null both ways.
 */
package unnamed;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.parser.DefaultJSONParser;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.regex.Pattern;

public class PatternSerializer implements TypeWriter, com.alibaba.fastjson.parser.deserializer.ObjectDeserializer {

    public static final PatternSerializer INSTANCE = new PatternSerializer();

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType) throws IOException {
        if (object == null) {
            serializer.writeNull();
            return;
        }

        Pattern pattern = (Pattern) object;
        serializer.write(pattern.pattern());
    }

    @Override
    public <T> T deserialze(DefaultJSONParser reader, Type type, Object fieldName) {
        Object stringValue = reader.parse();

        if (stringValue == null) {
            return null;
        }

        // The parsed value is cast to String, so a non-string JSON value makes the cast throw
        // instead of compiling.
        return (T) Pattern.compile((String) stringValue);
    }

    @Override
    public int getFastMatchToken() {
        return 4;
    }
}
