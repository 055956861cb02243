/*
 * Writes a fastjson value by letting the object stream its own JSON straight into the serializer's
 * writer. The field name and type are not used, so a single shared INSTANCE serves every call.
 */
package unnamed;

import com.alibaba.fastjson.JSONStreamAware;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.SerializeWriter;

import java.io.IOException;
import java.lang.reflect.Type;

public class JsonValueSerializer implements TypeWriter {

    public static JsonValueSerializer INSTANCE = new JsonValueSerializer();

    @Override
    public void write(JSONSerializer compactSerializer, Object object, Object fieldName, Type fieldType) throws IOException {
        SerializeWriter jsonWriter = compactSerializer.getWriter();
        // The value must implement JSONStreamAware, or this cast throws ClassCastException.
        JSONStreamAware jsonValue = (JSONStreamAware) object;
        jsonValue.writeJSONString(jsonWriter);
    }
}
