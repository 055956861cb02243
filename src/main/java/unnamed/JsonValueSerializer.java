package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;

public class JsonValueSerializer implements TypeWriter {

    public static JsonValueSerializer INSTANCE = new JsonValueSerializer();

    @Override
    public void write(ee1 compactSerializer, Object object, Object fieldName, Type fieldType) throws IOException {
        // compactSerializer supplies the writer; fieldName and fieldType are not used.
        JsonWriter2 jsonWriter = compactSerializer.t();
        // The value must implement JsonStringWritable, or this cast throws ClassCastException.
        JsonStringWritable jsonValue = (JsonStringWritable) object;
        jsonValue.writeJSONString(jsonWriter);
    }
}
