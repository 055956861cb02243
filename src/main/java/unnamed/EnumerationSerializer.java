/*
 * Writes a java.util.Enumeration as a JSON array through fastjson's serializer. Each element goes
 * to the writer the serializer picks for that element's runtime class, while the enumeration is
 * set as the current serialization context. The enumeration is read through once, so it is
 * exhausted after a write.
 */
package unnamed;

import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.SerialContext;

import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Enumeration;

public class EnumerationSerializer implements TypeWriter {
    public static EnumerationSerializer INSTANCE = new EnumerationSerializer();

    @Override
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType) throws IOException {
        SerializeWriter out = serializer.getWriter();

        if (object == null) {
            // A null enumeration becomes [] when WriteNullListAsEmpty is on, and JSON null
            // otherwise.
            if (out.isEnabled(SerializerFeature.WriteNullListAsEmpty)) {
                out.write("[]");
            } else {
                out.writeNull();
            }

            return;
        }

        Type elementType = null;

        boolean writeClassName = serializer.isEnabled(SerializerFeature.WriteClassName);
        // The element type is taken from the first type argument only when class names are
        // written; otherwise every element is written with a null type.
        if (writeClassName) {
            if (fieldType instanceof ParameterizedType) { // 泛型
                ParameterizedType param = (ParameterizedType) fieldType;
                elementType = param.getActualTypeArguments()[0];
            }
        }

        Enumeration<?> it = (Enumeration<?>) object;

        // The value from serializer.getContext() is passed to serializer.setContext() in the finally block, so that
        // call happens even when an element write throws.
        SerialContext context = serializer.getContext();
        serializer.setContext(context, object, fieldName, 0);

        {
            int i = 0;
            try {
                out.append('[');

                for (;;) {
                    if (it.hasMoreElements()) {
                        Object item = it.nextElement();

                        int idx = i++;
                        // A comma goes before every element except the first, so the elements a,
                        // null and b come out as [a,null,b].
                        if (idx != 0) {
                            out.append(',');
                        }
                        if (item == null) {
                            out.writeNull();
                        } else {
                            // The element's position is passed as its field name.
                            serializer.getObjectWriter(item.getClass()).write(serializer, item, idx, elementType, 0);
                        }
                    } else {
                        break;
                    }
                }

                out.append(']');
            } finally {
                serializer.setContext(context);
            }
        }
    }
}
