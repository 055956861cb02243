/*
 * Converts java.nio Charset values to and from JSON for fastjson. Writing emits null or the
 * charset's toString text as a JSON string, and reading parses the next value and resolves it with
 * Charset.forName.
 */
package unnamed;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.parser.DefaultJSONParser;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

public class CharsetSerializer implements TypeWriter, com.alibaba.fastjson.parser.deserializer.ObjectDeserializer {
    public final static CharsetSerializer INSTANCE = new CharsetSerializer();

    public CharsetSerializer() {
    }

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType) throws IOException {
        if (object == null) {
            serializer.writeNull();
        } else {
            Charset charset = (Charset) object;
            serializer.write(charset.toString());
        }
    }

    @Override
    public <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
        Object objVal = parser.parse();
        if (objVal == null) {
            return null;
        }
        // A null value yields null. Any other value is cast to String, so a non-string token
        // throws ClassCastException, and an unknown name makes Charset.forName throw.
        return (T) Charset.forName((String) objVal);
    }

    @Override
    public int getFastMatchToken() {
        return 4;
    }
}
