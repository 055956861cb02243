/*
 * Writes a float array as a JSON array through fastjson, using one shared INSTANCE.
 */
package unnamed;

import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.JSONSerializer;

import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.lang.reflect.Type;

public class FloatArraySerializer implements TypeWriter {
    public final static FloatArraySerializer INSTANCE = new FloatArraySerializer();

    @Override
    public final void write(JSONSerializer jsonSerializer, Object object, Object initialValue, Type fieldType) throws IOException {
        SerializeWriter out = jsonSerializer.getWriter();
        // A null array becomes "[]" when WriteNullListAsEmpty is on, and JSON null otherwise.
        if (object == null) {
            if (out.isEnabled(SerializerFeature.WriteNullListAsEmpty)) {
                out.write("[]");
            } else {
                out.writeNull();
            }

            return;
        }
        float[] array = (float[]) object;

        // i holds the last index, so -1 means the array is empty.
        int i = array.length - 1;
        if (i == -1) {
            out.append("[]");
            return;
        }
        out.append('[');
        // Every element except the last is followed by a comma, and the last element is written
        // after the loop; for example {1.5f, NaN} becomes "[1.5,null]".
        for (int j = 0; j < i; j++) {
            float value = array[j];

            // NaN is written as null because JSON has no NaN literal.
            if(Float.isNaN(value)){
                out.writeNull();
            }else{
                out.append(Float.toString(value));
            }
            out.append(',');
        }

        if(Float.isNaN(array[i])){
            out.writeNull();
        }else{
            out.append(Float.toString(array[i]));
        }
        out.append(']');
    }
}
