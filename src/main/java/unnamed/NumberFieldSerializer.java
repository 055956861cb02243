package unnamed;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.SerializerFeature;

/**
 * Writes a property declared as Number. A null value is written as 0 with WriteNullNumberAsZero
 * and as null otherwise; any other value goes to the writer for its runtime class.
 */
public class NumberFieldSerializer extends FieldSerializer {

    public NumberFieldSerializer(PropertyInfo propertyInfo) {
        super(propertyInfo);
    }

    @Override
    public void writeValue(JSONSerializer jsonSerializer, Object object) throws Exception {
        writePrefix(jsonSerializer);

        writeAsString(jsonSerializer, object);
    }

    @Override
    public void writeAsString(JSONSerializer jsonSerializer, Object object) throws Exception {
        SerializeWriter out = jsonSerializer.getWriter();
        if (object == null) {
            if (out.isEnabled(SerializerFeature.WriteNullNumberAsZero)) {
                out.write('0');
            } else {
                out.writeNull();
            }
            return;
        }
        jsonSerializer.write(object);
    }
}
