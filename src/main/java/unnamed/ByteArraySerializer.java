/*
 * Serializes byte arrays for fastjson: a null value is written as an empty JSON array when the
 * writer has WriteNullListAsEmpty enabled, and as JSON null otherwise.
 */
package unnamed;

import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.JSONSerializer;

import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.lang.reflect.Type;

public class ByteArraySerializer implements TypeWriter {

    public static ByteArraySerializer INSTANCE = new ByteArraySerializer();

    @Override
    public final void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType) throws IOException {
        SerializeWriter out = serializer.getWriter();

        if (object == null) {
            if (out.isEnabled(SerializerFeature.WriteNullListAsEmpty)) {
                out.write("[]");
            } else {
                out.writeNull();
            }
            return;
        }

        // Any non-null value is cast to byte[] and passed whole to the writer's byte-array output.
        out.writeByteArray((byte[]) object);
    }

}
