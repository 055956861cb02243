/*
 * Serializes a Java object to JSON, either as an object or, with BeanToArray, as an array of
 * property values, using one FieldSerializer per property. The constructor builds two serializer
 * arrays from the class's getters, and write picks one of them by the SortField feature. write
 * first handles null and already-seen objects. It then pushes a SerialContext, may emit the type
 * key, and runs each property through the SerializerFilters hooks for names, values, keys and
 * before/after output. It restores the parent context on every exit path.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.SerialContext;
import com.alibaba.fastjson.serializer.SerializeWriter;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BeanSerializer implements TypeWriter {
    public int features;
    public final FieldSerializer[] serializers;
    /**
     * Built from computeGetters with its flag set to true; write uses this array instead of
     * serializers when the writer has SortField enabled.
     */
    public final FieldSerializer[] sortedSerializers;

    public BeanSerializer(Class<?> cls) {
        this(cls, null);
    }

    public BeanSerializer(Class<?> cls, Map<String, String> map) {
        this.features = 0;
        this.features = ObjectUnwrapper.getSerializeFeatures(cls);
        List<PropertyInfo> getters = ObjectUnwrapper.computeGetters(cls, map, false);
        ArrayList arrayList = new ArrayList();
        for (PropertyInfo propertyInfo : getters) {
            arrayList.add(createFieldSerializer(propertyInfo));
        }
        this.serializers = (FieldSerializer[]) arrayList.toArray(new FieldSerializer[arrayList.size()]);
        ArrayList arrayList2 = new ArrayList();
        for (PropertyInfo propertyInfo2 : ObjectUnwrapper.computeGetters(cls, map, true)) {
            arrayList2.add(createFieldSerializer(propertyInfo2));
        }
        this.sortedSerializers = (FieldSerializer[]) arrayList2.toArray(new FieldSerializer[arrayList2.size()]);
    }

    public FieldSerializer createFieldSerializer(PropertyInfo propertyInfo) {
        // Only a property declared exactly as Number gets NumberFieldSerializer; Integer, Long and
        // other subclasses fail this identity check and get AnnotatedFieldSerializer.
        if (propertyInfo.getType() == Number.class) {
            return new NumberFieldSerializer(propertyInfo);
        }
        return new AnnotatedFieldSerializer(propertyInfo);
    }

    @Override
    public void write(JSONSerializer serializer, Object obj, Object fieldName, Type type) throws IOException {
        SerializeWriter writer = serializer.getWriter();
        if (obj == null) {
            writer.writeNull();
        } else if (writeReferenceIfSeen(serializer, obj)) {
        } else {
            FieldSerializer[] fieldSerializerArr = writer.isEnabled(SerializerFeature.SortField) ? this.sortedSerializers : this.serializers;
            SerialContext parentContext = serializer.getContext();
            // Pushes a context for this object; the finally block puts parentContext back even
            // when a property write throws.
            serializer.setContext(parentContext, obj, fieldName, this.features);
            boolean isBeanToArray = isBeanToArray(serializer);
            char startChar = isBeanToArray ? '[' : '{';
            char endChar = isBeanToArray ? ']' : '}';
            try {
                try {
                    writer.append(startChar);
                    // Indent and line break are added only when at least one property exists, so
                    // an empty bean stays as {} or [] under PrettyFormat.
                    if (fieldSerializerArr.length > 0 && writer.isEnabled(SerializerFeature.PrettyFormat)) {
                        serializer.incrementIndent();
                        serializer.println();
                    }
                    boolean shouldWriteClassName = shouldWriteClassName(serializer, obj, type, fieldName);
                    // The type key is emitted only when the runtime class differs from the
                    // declared type; on an exact match the flag is cleared so writeBefore gets no
                    // pending comma.
                    if (shouldWriteClassName && obj.getClass() != type) {
                        writer.writeFieldName(JSON.DEFAULT_TYPE_KEY);
                        serializer.write(obj.getClass());
                    } else {
                        shouldWriteClassName = false;
                    }
                    // writeBefore receives ',' when a type key already precedes it, and a returned
                    // ',' means later entries need a leading comma.
                    char separator = SerializerFilters.writeBefore(serializer, obj, shouldWriteClassName ? ',' : (char) 0);
                    boolean commaNeeded = separator == ',';
                    for (int i = 0; i < fieldSerializerArr.length; i++) {
                        FieldSerializer fieldSerializer = fieldSerializerArr[i];
                        Field field;
                        // A property is skipped when SkipTransientField is on and its backing
                        // field is transient, or when a name filter rejects it; a property with no
                        // backing field is never treated as transient.
                        if ((!serializer.isEnabled(SerializerFeature.SkipTransientField) || (field = fieldSerializer.getField()) == null || !Modifier.isTransient(field.getModifiers())) && SerializerFilters.applyName(serializer, obj, fieldSerializer.getName())) {
                            Object value = fieldSerializer.getValue(obj);
                            if (SerializerFilters.apply(serializer, obj, fieldSerializer.getName(), value)) {
                                String key = SerializerFilters.processKey(serializer, obj, fieldSerializer.getName(), value);
                                Object processedValue = SerializerFilters.processValue(serializer, obj, fieldSerializer.getName(), value);
                                // Null values are kept in bean-to-array mode so positions stay
                                // aligned, and otherwise only when the field writes nulls or
                                // WriteMapNullValue is on.
                                if (processedValue != null || isBeanToArray || fieldSerializer.isWriteNulls() || serializer.isEnabled(SerializerFeature.WriteMapNullValue)) {
                                    // With NotWriteDefaultValue, a value equal to its primitive
                                    // field's default is skipped, for example an int field holding
                                    // 0 or a boolean field holding false; a boxed Integer field
                                    // holding 0 is still written, since its type is not
                                    // Integer.TYPE.
                                    if (processedValue == null || !serializer.isEnabled(SerializerFeature.NotWriteDefaultValue) || ((fieldSerializer.field.getType() != Byte.TYPE || !(processedValue instanceof Byte) || ((Byte) processedValue).byteValue() != 0) && ((fieldSerializer.field.getType() != Short.TYPE || !(processedValue instanceof Short) || ((Short) processedValue).shortValue() != 0) && ((fieldSerializer.field.getType() != Integer.TYPE || !(processedValue instanceof Integer) || ((Integer) processedValue).intValue() != 0) && ((fieldSerializer.field.getType() != Long.TYPE || !(processedValue instanceof Long) || ((Long) processedValue).longValue() != 0) && ((fieldSerializer.field.getType() != Float.TYPE || !(processedValue instanceof Float) || ((Float) processedValue).floatValue() != 0.0f) && ((fieldSerializer.field.getType() != Double.TYPE || !(processedValue instanceof Double) || ((Double) processedValue).doubleValue() != 0.0d) && (fieldSerializer.field.getType() != Boolean.TYPE || !(processedValue instanceof Boolean) || ((Boolean) processedValue).booleanValue())))))))) {
                                        // A comma goes before every written entry except the
                                        // first, followed by a new line under PrettyFormat.
                                        if (commaNeeded) {
                                            writer.append(',');
                                            if (writer.isEnabled(SerializerFeature.PrettyFormat)) {
                                                serializer.println();
                                            }
                                        }
                                        // Identity check: any key object other than the field's
                                        // own name string sends the entry through writeFieldName
                                        // and serializer.write instead of the field serializer.
                                        if (key != fieldSerializer.getName()) {
                                            if (!isBeanToArray) {
                                                writer.writeFieldName(key);
                                            }
                                            serializer.write(processedValue);
                                        } else if (value != processedValue) {
                                            if (!isBeanToArray) {
                                                fieldSerializer.writePrefix(serializer);
                                            }
                                            serializer.write(processedValue);
                                        } else if (!isBeanToArray) {
                                            fieldSerializer.writeValue(serializer, processedValue);
                                        } else {
                                            fieldSerializer.writeAsString(serializer, processedValue);
                                        }
                                        commaNeeded = true;
                                    }
                                }
                            }
                        }
                    }
                    SerializerFilters.writeAfter(serializer, obj, commaNeeded ? ',' : (char) 0);
                    if (fieldSerializerArr.length > 0 && writer.isEnabled(SerializerFeature.PrettyFormat)) {
                        serializer.decrementIdent();
                        serializer.println();
                    }
                    writer.append(endChar);
                } catch (Exception ex) {
                    throw new JSONException("write javaBean error", ex);
                }
            } finally {
                serializer.setContext(parentContext);
            }
        }
    }

    public boolean isBeanToArray(JSONSerializer serializer) {
        // A BeanToArray feature on the class wins; otherwise the serializer-wide setting decides.
        if (SerializerFeature.isEnabled(this.features, SerializerFeature.BeanToArray)) {
            return true;
        }
        return serializer.isEnabled(SerializerFeature.BeanToArray);
    }

    public boolean writeReferenceIfSeen(JSONSerializer serializer, Object obj) {
        SerialContext context = serializer.getContext();
        // With DisableCircularReferenceDetect on the current context, repeated objects are written
        // again in full rather than as references.
        if (context != null && SerializerFeature.isEnabled(context.features, SerializerFeature.DisableCircularReferenceDetect)) {
            return false;
        }
        if (!serializer.containsReference(obj)) {
            return false;
        }
        serializer.writeReference(obj);
        return true;
    }

    /**
     * The result rests entirely on serializer.isWriteClassName; fieldName is accepted but not
     * used.
     */
    public boolean shouldWriteClassName(JSONSerializer serializer, Object obj, Type type, Object fieldName) {
        return serializer.isWriteClassName(type, obj);
    }
}
