package unnamed;

import java.lang.reflect.Type;

public class PassThroughDeserializer implements JsonDeserializer {

    public static final PassThroughDeserializer INSTANCE = new PassThroughDeserializer();

    @Override
    public int getVersion() {
        return 12;
    }

    @Override
    public <T> T deserialize(JsonReader2 reader, Type type, Object instance) {
        // Returns whatever the reader parses and ignores type and instance; the cast is unchecked.
        return (T) reader.readObject();
    }
}
