package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

public class CharsetSerializer implements TypeWriter, JsonDeserializer {
    public final static CharsetSerializer INSTANCE = new CharsetSerializer();

    public CharsetSerializer() {
    }

    /**
     * Writes a Charset as its name, and writes null as JSON null.
     */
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
    public <T> T deserialize(JsonReader2 parser, Type type, Object fieldName) {
        Object objVal = parser.parse();
        if (objVal == null) {
            return null;
        }
        return (T) Charset.forName((String) objVal);
    }

    @Override
    public int getFastMatchToken() {
        return 4;
    }
}
