/*
 * Serializes one property value as JSON, with per-property behaviour taken from its @JSONField
 * annotation: an optional format string and a handful of SerializerFeature flags that mostly
 * decide what a null value is written as. The constructor reads the annotation once. writeValue
 * writes the prefix and then delegates to writeAsString, which picks a writer for each value and
 * caches the first one it resolves in valueSerializer.
 */
package unnamed;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.util.Collection;

/**
 * 简单的属性key/value格式序列化器,根据@JSONField加强,支持显示格式化, 更多的SerializerFeature
 */
public class AnnotatedFieldSerializer extends FieldSerializer {

    // 如果值为null,输出0
    public boolean             writeNullNumberAsZero     = false;

    // 如果值为null,输出""
    public boolean             writeNullStringAsEmpty    = false;

    // 如果值为null,输出false
    public boolean             writeNullBooleanAsFalse   = false;

    // 如果值为null,输出[]
    public boolean             writeNullListAsEmpty      = false;

    // enum类型使用toString输出
    public boolean             writeEnumUsingToString    = false;

    public String              format;

    /**
     * Writer cached on the first write, together with the class it was resolved for; that class
     * also decides which null rule applies later.
     */
    public ClassSerializerEntry valueSerializer;

    public AnnotatedFieldSerializer(PropertyInfo property){
        super(property);

        JSONField jsonField = property.getAnnotation(JSONField.class);
        if (jsonField != null) {
            format = jsonField.format();
            // A blank format, e.g. "  ", is treated the same as no format, so writeAsString does
            // not route every value through writeWithFormat.
            if (format.trim().length() == 0) {
                format = null;
            }

            // Only these five features are recognised here; any other feature listed in the
            // annotation is ignored by this class.
            for (SerializerFeature feature : jsonField.serialzeFeatures()) {
                if (feature == SerializerFeature.WriteNullNumberAsZero) {
                    writeNullNumberAsZero = true;
                } else if (feature == SerializerFeature.WriteNullStringAsEmpty) {
                    writeNullStringAsEmpty = true;
                } else if (feature == SerializerFeature.WriteNullBooleanAsFalse) {
                    writeNullBooleanAsFalse = true;
                } else if (feature == SerializerFeature.WriteNullListAsEmpty) {
                    writeNullListAsEmpty = true;
                } else if (feature == SerializerFeature.WriteEnumUsingToString) {
                    writeEnumUsingToString = true;
                }
            }
        }
    }

    @Override
    public void writeValue(JSONSerializer jsonSerializer, Object object) throws Exception {
        writePrefix(jsonSerializer);

        writeAsString(jsonSerializer, object);
    }

    @Override
    public void writeAsString(JSONSerializer jsonSerializer, Object object) throws Exception {
        // A format takes priority over every other rule, including the null substitutions below.
        if (format != null) {
            jsonSerializer.writeWithFormat(object, format);
            return;
        }

        if (valueSerializer == null) {
            Class<?> clazz = null;
            // With no value to inspect, the declared field type is used, so a null first value
            // still gives a class for the null rules to test.
            if (object == null) {
                clazz = field.getType();
            } else {
                clazz = object.getClass();
            }

            ObjectSerializer serializer = jsonSerializer.getObjectWriter(clazz);
            valueSerializer = new ClassSerializerEntry(serializer, clazz);
        }

        ClassSerializerEntry valueserializer = this.valueSerializer;

        if (object == null) {
            // These checks use the cached class, not the current value. Example: a field of type
            // Integer whose first value is null caches Integer; Number is assignable from it, so
            // with writeNullNumberAsZero the output is 0.
            if (writeNullNumberAsZero && Number.class.isAssignableFrom(valueserializer.valueClass)) {
                jsonSerializer.getWriter().write('0');
                return;
            } else if (writeNullStringAsEmpty && String.class == valueserializer.valueClass) {
                jsonSerializer.getWriter().write("\"\"");
                return;
            } else if (writeNullBooleanAsFalse && Boolean.class == valueserializer.valueClass) {
                jsonSerializer.getWriter().write("false");
                return;
            } else if (writeNullListAsEmpty && Collection.class.isAssignableFrom(valueserializer.valueClass)) {
                jsonSerializer.getWriter().write("[]");
                return;
            }

            // No substitution applied, so the cached writer handles the null itself, with no
            // declared type passed.
            valueserializer.serializer.write(jsonSerializer, null, field.getName2(), null, 0);
            return;
        }

        // Only the cached class is checked for being an enum before the cast.
        if (writeEnumUsingToString && valueserializer.valueClass.isEnum()) {
            jsonSerializer.getWriter().writeString(((Enum<?>) object).toString());
            return;
        }

        Class<?> clazz = object.getClass();
        // Values of the cached class reuse the cached writer. Values of any other runtime class, a
        // subclass for example, look up a writer on every call, and that writer is not cached.
        if (clazz == valueserializer.valueClass) {
            valueserializer.serializer.write(jsonSerializer, object, field.getName2(),
                    field.getGenericType(), 0);
        } else {
            ObjectSerializer serializer = jsonSerializer.getObjectWriter(clazz);
            serializer.write(jsonSerializer, object, field.getName2(),
                    field.getGenericType(), 0);
        }
    }


    /**
     * Pairs a writer with the class it was looked up for.
     */
    public static class ClassSerializerEntry {
        public ObjectSerializer serializer;
        public Class<?>            valueClass;

        public ClassSerializerEntry(ObjectSerializer serializer, Class<?> valueClass) {
            super();
            this.serializer = serializer;
            this.valueClass = valueClass;
        }

    }
}
