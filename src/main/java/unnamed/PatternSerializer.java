package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.regex.Pattern;

public class PatternSerializer implements TypeWriter, JsonDeserializer {

    public static final PatternSerializer INSTANCE = new PatternSerializer();

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType) throws IOException {
        if (object == null) {
            serializer.writeNull();
            return;
        }

        // Only the source regex is written; compile flags are not kept and are absent after
        // reading back.
        Pattern pattern = (Pattern) object;
        serializer.writeString(pattern.pattern());
    }

    @Override
    public <T> T read(JsonReader2 reader, Type type, Object fieldName) {
        Object stringValue = reader.readObject();

        if (stringValue == null) {
            return null;
        }

        // A non-string JSON value makes this cast throw ClassCastException.
        return (T) Pattern.compile((String) stringValue);
    }

    @Override
    public int getTypeCode() {
        return 4;
    }
}
