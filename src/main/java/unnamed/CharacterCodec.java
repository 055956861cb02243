package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;

public class CharacterCodec implements TypeWriter, JsonDeserializer {
    public final static CharacterCodec INSTANCE = new CharacterCodec();

    @Override
    public void write(SerializationContext serializer, Object object, Object fieldName, Type fieldType) throws IOException {
        JsonWriter2 out = serializer.getWriter();

        Character value = (Character) object;
        // A null Character is written as an empty string, not JSON null.
        if (value == null) {
            out.writeString("");
            return;
        }

        int intValue = value.charValue();
        if (intValue == 0) {
            out.writeString("\0");
        } else {
            out.writeString(value.toString());
        }
    }

    @Override
    public <T> T read(JsonReader2 parser, Type fieldType, Object fieldName) {
        Object value = parser.parse();

        if (value == null) {
            return null;
        }

        // A parsed null returns null; anything else goes through ObjectUnwrapper.toChar.
        return (T) ObjectUnwrapper.toChar(value);
    }

    @Override
    public int getFastMatchToken() {
        // Differs from FloatCodec's fast match token, 2.
        return 4;
    }
}
