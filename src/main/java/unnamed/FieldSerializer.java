/*
 * Abstract base for writing one property of an object as a JSON key and value with fastjson. The
 * constructor makes the property accessible and builds three key prefixes once, double-quoted,
 * single-quoted and unquoted, so writePrefix only picks one from the serializer's features.
 * Subclasses write the value itself. getValue wraps any failure to read the property in a
 * JSONException that names the member.
 */
package unnamed;

import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.JSONSerializer;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.lang.reflect.Field;

public abstract class FieldSerializer {
    public final PropertyInfo field;
    public final String quotedName;
    public final String singleQuotedName;
    public final String unquotedName;

    public boolean writeNulls = false;

    public FieldSerializer(PropertyInfo propertyInfo){
        this.field = propertyInfo;

        this.field.makeAccessible(true);

        // For a property named id these become "id":, 'id': and id:, each already ending in the
        // colon.
        this.quotedName = '"' + this.field.getName2() + "\":";
        this.singleQuotedName = '\'' + this.field.getName2() + "':";
        this.unquotedName = this.field.getName2() + ":";

        // writeNulls stays false unless the property's JSONField annotation lists
        // WriteMapNullValue among its serialize features.
        JSONField annotation = propertyInfo.getAnnotation(JSONField.class);

        if (annotation != null) {
            for (SerializerFeature feature : annotation.serialzeFeatures()) {
                if (feature == SerializerFeature.WriteMapNullValue) {
                    writeNulls = true;
                    break;
                }
            }
        }
    }

    public Object getValue(Object object) throws Exception {
        try {
            return field.getValue(object);
        } catch (Exception ex) {
            throw new JSONException("get property error。 " + this.field.getMemberName(),
                    ex);
        }
    }

    public abstract void writeValue(JSONSerializer jsonSerializer, Object object) throws Exception;

    public abstract void writeAsString(JSONSerializer jsonSerializer, Object object) throws Exception;

    public void writePrefix(JSONSerializer serializer) throws IOException {

        SerializeWriter writer = serializer.getWriter();

        // With QuoteFieldNames off, the unquoted form is written even when UseSingleQuotes is on.
        if (serializer.isEnabled(SerializerFeature.QuoteFieldNames)) {
            if (serializer.isEnabled(SerializerFeature.UseSingleQuotes)) {
                writer.write(singleQuotedName);
            } else {
                writer.write(quotedName);
            }
        } else {
            writer.write(unquotedName);
        }
    }

    public Field getField() {
        return field.getField();
    }

    public String getName() {
        return this.field.getName2();
    }

    public boolean isWriteNulls() {
        return writeNulls;
    }

}
