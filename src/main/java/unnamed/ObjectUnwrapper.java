package unnamed;

import com.alibaba.fastjson.util.FieldInfo;
import com.alibaba.fastjson.util.TypeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reflection helpers for bean serializers: the class-level serialize features and the bean's
 * readable properties.
 */
public class ObjectUnwrapper {

    /**
     * Features set by the class's JSONType annotation, 0 without one.
     */
    public static int getSerializeFeatures(Class<?> clazz) {
        return TypeUtils.getSerializeFeatures(clazz);
    }

    /**
     * The getters and public fields of clazz as properties. aliasMap renames properties (a name
     * missing from a non-null map leaves the property out); sorted orders them by name.
     */
    public static List<PropertyInfo> computeGetters(Class<?> clazz, Map<String, String> aliasMap, boolean sorted) {
        List<FieldInfo> fieldInfos = TypeUtils.computeGetters(clazz, aliasMap, sorted);
        List<PropertyInfo> properties = new ArrayList<PropertyInfo>(fieldInfos.size());
        for (FieldInfo fieldInfo : fieldInfos) {
            properties.add(new PropertyInfo(fieldInfo.name, fieldInfo.method, fieldInfo.field, clazz, clazz));
        }
        return properties;
    }
}
