/*
 * Writes a boolean array as a JSON array through fastjson's SerializeWriter; for example, {true,
 * false} becomes [true,false]. A null array becomes [] when WriteNullListAsEmpty is enabled on the
 * writer, and null otherwise.
 */
package unnamed;

import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.JSONSerializer;

import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.lang.reflect.Type;

public class BooleanArraySerializer implements TypeWriter {
    /**
     * Shared instance, usable for every call because the serializer has no fields.
     */
    public static BooleanArraySerializer INSTANCE = new BooleanArraySerializer();

    @Override
    public final void write(JSONSerializer serializer, Object obj, Object fieldName, Type type) throws IOException {
        SerializeWriter writer = serializer.getWriter();
        if (obj == null) {
            if (writer.isEnabled(SerializerFeature.WriteNullListAsEmpty)) {
                writer.write("[]");
            } else {
                writer.writeNull();
            }
        } else {
            boolean[] values = (boolean[]) obj;
            writer.write('[');
            int i = 0;
            while (i < values.length) {
                // A comma goes before every element except the first, so an empty array is written
                // as [].
                if (i != 0) {
                    writer.write(',');
                }
                writer.write(values[i]);
                i++;
            }
            writer.write(']');
        }
    }
}
