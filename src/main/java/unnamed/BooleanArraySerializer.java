package unnamed;

import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.lang.reflect.Type;

public class BooleanArraySerializer implements TypeWriter {
    public static BooleanArraySerializer INSTANCE = new BooleanArraySerializer();

    @Override
    public final void write(ee1 serializer, Object obj, Object obj2, Type type) throws IOException {
        JsonWriter2 writer = serializer.t();
        // Null becomes [] only when WriteNullListAsEmpty is enabled. Otherwise the null literal is
        // written.
        if (obj == null) {
            if (writer.isEnabled(SerializerFeature.WriteNullListAsEmpty)) {
                writer.write("[]");
            } else {
                writer.writeNull();
            }
        } else {
            boolean[] values = (boolean[]) obj;
            writer.writeChar('[');
            int i = 0;
            while (i < values.length) {
                // A comma goes before every element except the first. For example, {true, false}
                // gives [true,false], and an empty array gives [].
                if (i != 0) {
                    writer.writeChar(',');
                }
                writer.writeBoolean(values[i]);
                i++;
            }
            writer.writeChar(']');
        }
    }
}
