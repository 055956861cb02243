/*
 * Maps Java types to JSON deserializers. The constructor preloads deserializers for JDK value,
 * date, collection, map and network types. getSerializer and getSerializerForType resolve any
 * other type on demand: they build an enum, array, collection, map, throwable or JavaBean
 * deserializer and cache it in the same map. A fixed set of classes is also recorded as
 * primitive-like for isPrimitive. createFieldDeserializer picks a per-property deserializer from
 * the property's declared class, and findField locates a backing field by name or
 * underscore-prefixed name up the superclass chain.
 */
package unnamed;

import com.alibaba.fastjson.parser.deserializer.ThrowableDeserializer;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONType;

import java.io.Closeable;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.nio.charset.Charset;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.regex.Pattern;

public class JsonTypeRegistry {
    /**
     * Lookup is by exact class only, so isPrimitive matches no subclasses, and String, BigInteger,
     * BigDecimal and the four date classes count as primitive here.
     */
    public final Set<Class<?>>                           primitiveTypes; //基本类型集合
    /**
     * Keyed by Type, so a ParameterizedType and its raw class are separate keys; deserializers
     * that getSerializerForType builds on demand are added here as well.
     */
    public final TypeMap<Type, JsonDeserializer>  serializers;    //解析器集合
    public final SerializerSettings                      config;

    /**
     * Built eagerly when the class loads; the constructor stays public, so other independent
     * registries can still be created.
     */
    public static JsonTypeRegistry instance = new JsonTypeRegistry();  //单例

    public static JsonTypeRegistry getInstance() {
        return instance;
    }

    public JsonTypeRegistry(){
        primitiveTypes = new HashSet<Class<?>>();
        serializers = new TypeMap<Type, JsonDeserializer>();
        config = new SerializerSettings();
        /*add basic type*/
        primitiveTypes.add(boolean.class);
        primitiveTypes.add(Boolean.class);

        primitiveTypes.add(char.class);
        primitiveTypes.add(Character.class);

        primitiveTypes.add(byte.class);
        primitiveTypes.add(Byte.class);

        primitiveTypes.add(short.class);
        primitiveTypes.add(Short.class);

        primitiveTypes.add(int.class);
        primitiveTypes.add(Integer.class);

        primitiveTypes.add(long.class);
        primitiveTypes.add(Long.class);

        primitiveTypes.add(float.class);
        primitiveTypes.add(Float.class);

        primitiveTypes.add(double.class);
        primitiveTypes.add(Double.class);

        primitiveTypes.add(BigInteger.class);
        primitiveTypes.add(BigDecimal.class);
        primitiveTypes.add(String.class);

        primitiveTypes.add(java.util.Date.class);
        primitiveTypes.add(java.sql.Date.class);
        primitiveTypes.add(java.sql.Time.class);
        primitiveTypes.add(java.sql.Timestamp.class);

          /*add basic deserializer*/
        serializers.put(SimpleDateFormat.class, SimpleDateFormatCodec.INSTANCE);
        serializers.put(Timestamp.class, TimestampDeserializer.INSTANCE);
        serializers.put(java.sql.Date.class, SqlDateDeserializer.INSTANCE);
        serializers.put(Time.class, SqlTimeDeserializer.INSTANCE);
        serializers.put(Date.class, DateDeserializer.INSTANCE);
        serializers.put(Calendar.class, CalendarDeserializer.INSTANCE);

        serializers.put(JSONObject.class, PassThroughDeserializer.INSTANCE);
        serializers.put(JSONArray.class, JSONArrayDeserializer.INSTANCE);

        // The Map interfaces and common implementations share one instance; any other Map class is
        // resolved later through the isAssignableFrom branch in getSerializerForType.
        MapSerializer mapSerializer = MapSerializer.INSTANCE;
        serializers.put(Map.class, mapSerializer);
        serializers.put(HashMap.class, mapSerializer);
        serializers.put(LinkedHashMap.class, mapSerializer);
        serializers.put(TreeMap.class, mapSerializer);
        serializers.put(ConcurrentMap.class, mapSerializer);
        serializers.put(ConcurrentHashMap.class, mapSerializer);

        CollectionDeserializer collectionSerializer = CollectionDeserializer.INSTANCE;
        serializers.put(Collection.class, collectionSerializer);
        serializers.put(List.class, collectionSerializer);
        serializers.put(ArrayList.class, collectionSerializer);

        // Object and the general interfaces registered at the end of the constructor fall back to
        // the generic Java object deserializer.
        serializers.put(Object.class, JavaObjectSerializer.INSTANCE);
        serializers.put(String.class, StringCodec.INSTANCE);
        serializers.put(char.class, CharacterCodec.INSTANCE);
        serializers.put(Character.class, CharacterCodec.INSTANCE);
        serializers.put(byte.class, ByteCodec.INSTANCE);
        serializers.put(Byte.class, ByteCodec.INSTANCE);
        serializers.put(short.class, ByteCodec.INSTANCE);
        serializers.put(Short.class, ByteCodec.INSTANCE);
        serializers.put(int.class, IntegerCodec.INSTANCE);
        serializers.put(Integer.class, IntegerCodec.INSTANCE);
        serializers.put(long.class, LongCodec.INSTANCE);
        serializers.put(Long.class, LongCodec.INSTANCE);
        serializers.put(BigInteger.class, BigIntegerSerializer.INSTANCE);
        serializers.put(BigDecimal.class, BigDecimalCodec.INSTANCE);
        serializers.put(float.class, FloatCodec.INSTANCE);
        serializers.put(Float.class, FloatCodec.INSTANCE);
        serializers.put(double.class, ByteCodec.INSTANCE);
        serializers.put(Double.class, ByteCodec.INSTANCE);
        serializers.put(boolean.class, BooleanCodec.INSTANCE);
        serializers.put(Boolean.class, BooleanCodec.INSTANCE);
        serializers.put(Class.class, ClassNameDeserializer.INSTANCE);

        serializers.put(char[].class, CharArrayCodec.INSTANCE);
        serializers.put(UUID.class, UUIDCodec.INSTANCE);
        serializers.put(TimeZone.class, TimeZoneCodec.INSTANCE);
        serializers.put(Locale.class, LocaleTypeAdapter.INSTANCE);
        serializers.put(Currency.class, CurrencyCodec.INSTANCE);

        serializers.put(InetAddress.class, InetAddressSerializer.INSTANCE);
        serializers.put(Inet4Address.class, InetAddressSerializer.INSTANCE);
        serializers.put(Inet6Address.class, InetAddressSerializer.INSTANCE);
        serializers.put(InetSocketAddress.class, InetSocketAddressCodec.INSTANCE);

        serializers.put(URI.class, URICodec.INSTANCE);
        serializers.put(URL.class, URLCodec.INSTANCE);
        serializers.put(Pattern.class, PatternSerializer.INSTANCE);
        serializers.put(Charset.class, CharsetSerializer.INSTANCE);

        serializers.put(Number.class, ByteCodec.INSTANCE);
        serializers.put(StackTraceElement.class, StackTraceElementCodec.INSTANCE);

        serializers.put(Serializable.class, JavaObjectSerializer.INSTANCE);
        serializers.put(Cloneable.class, JavaObjectSerializer.INSTANCE);
        serializers.put(Comparable.class, JavaObjectSerializer.INSTANCE);
        serializers.put(Closeable.class, JavaObjectSerializer.INSTANCE);
    }

    /**
     * Chooses by exact declared class. boolean, int and long and their boxes, String, and List or
     * ArrayList get dedicated deserializers. Every other type, including List implementations such
     * as LinkedList, gets ObjectDeserializer. The mapping argument is passed through instead of
     * this registry.
     */
    public BaseDeserializer createFieldDeserializer(JsonTypeRegistry mapping, Class<?> clazz, PropertyInfo propertyInfo) {
        Class<?> fieldClass = propertyInfo.getType();
        if (fieldClass == boolean.class || fieldClass == Boolean.class) {
            return new BooleanDeserializer(mapping, clazz, propertyInfo);
        }

        if (fieldClass == int.class || fieldClass == Integer.class) {
            return new IntegerDeserializer(mapping, clazz, propertyInfo);
        }

        if (fieldClass == long.class || fieldClass == Long.class) {
            return new LongDeserializer(mapping, clazz, propertyInfo);
        }

        if (fieldClass == String.class) {
            return new StringDeserializer(mapping, clazz, propertyInfo);
        }

        if (fieldClass == List.class || fieldClass == ArrayList.class) {
            return new ListDeserializer(mapping, clazz, propertyInfo);
        }


        return new ObjectDeserializer(mapping, clazz, propertyInfo);
    }


    /**
     * Resolution order is: the exact type, then clazz when type is null, then a JSONType mappingTo
     * redirect, then the raw class for generic types, and finally a newly built deserializer
     * cached under type. Example: getSerializer on List<String> calls this with List.class. The
     * type lookups miss, the ParameterizedType check finds List.class, and the shared
     * CollectionDeserializer is returned without caching the parameterized key.
     */
    public JsonDeserializer getSerializerForType(Class<?> clazz, Type type) {

        JsonDeserializer serializer = serializers.get(type);
        if (serializer != null) {
            return serializer;
        }

        if (type == null) {
            type = clazz;
        }
        serializer = serializers.get(type);
        if (serializer != null) {
            return serializer;
        }

        /*JSON注解*/
        JSONType jsonType = clazz.getAnnotation(JSONType.class);
        if (jsonType != null) {
            Class<?> mappingTo = jsonType.mappingTo();
            if (mappingTo != Void.class) {
                // The redirect resolves the target class instead, and its result is not cached
                // under the annotated type.
                return getSerializerForType(mappingTo, mappingTo);
            }
        }

        // A generic type such as Map<String, Integer> reuses whatever is registered for its raw
        // class.
        if (type instanceof WildcardType
                || type instanceof TypeVariable
                || type instanceof ParameterizedType) {
            serializer = serializers.get(clazz);
        }
        if (serializer != null) {
            return serializer;
        }

        /*尝试从typemap中获取解析器*/
        serializer = serializers.get(type);
        if (serializer != null) {
            return serializer;
        }

        /*实例化解析器*/
        if (clazz.isEnum()) {
            serializer = new EnumDeserializer(clazz);
        } else if (clazz.isArray()) {
            serializer = ArrayDeserializer.INSTANCE;
        } else if (clazz == Set.class
                || clazz == HashSet.class
                || clazz == Collection.class
                || clazz == List.class
                || clazz == ArrayList.class) {
            serializer = CollectionDeserializer.INSTANCE;
        } else if (Collection.class.isAssignableFrom(clazz)) {
            //collection
            serializer = CollectionDeserializer.INSTANCE;
        } else if (Map.class.isAssignableFrom(clazz)) {
            //map
            serializer = MapSerializer.INSTANCE;
        } else if (Throwable.class.isAssignableFrom(clazz)) {
            serializer = new ThrowableDeserializer(this, clazz);
        } else {
            //JavaBean
            serializer = createJavaBeanSerializer(clazz, type);
        }

        /*放入typemap*/
        putSerializer(type, serializer);
        return serializer;
    }

    /**
     * Entry point for any Type not already registered. A class, or a parameterized type with a
     * class as its raw type, is resolved through getSerializerForType. A non-class raw type is
     * resolved recursively. Type variables, wildcards and generic arrays fall back to
     * JavaObjectSerializer.
     */
    public JsonDeserializer getSerializer(Type type) {
        JsonDeserializer serializer = serializers.get(type);
        if (serializer != null) {
            return serializer;
        }

        if (type instanceof Class<?>) {
            return getSerializerForType((Class<?>) type, type);
        }

        if (type instanceof ParameterizedType) {
            Type rawType = ((ParameterizedType) type).getRawType();
            if (rawType instanceof Class<?>) {
                return getSerializerForType((Class<?>) rawType, type);
            } else {
                return getSerializer(rawType);
            }
        }

        return JavaObjectSerializer.INSTANCE;
    }

    /**
     * Returns the per-field deserializers only when the class resolves to a JavaBeanDeserializer;
     * for a registered value type such as String the result is an empty immutable map.
     */
    public Map<String, BaseDeserializer> getFieldDeserializers(Class<?> clazz) {
        JsonDeserializer deserializer = getSerializer(clazz);
        if (deserializer instanceof JavaBeanDeserializer) {
            return ((JavaBeanDeserializer) deserializer).getFieldDeserializers();
        }
        return Collections.emptyMap();
    }

    public SerializerSettings getConfig() {
        return this.config;
    }

    public boolean isPrimitive(Class<?> clazz) {
        return primitiveTypes.contains(clazz);
    }

    public void putSerializer(Type type, JsonDeserializer value) {
        serializers.put(type, value);
    }

    public JsonDeserializer createJavaBeanSerializer(Class<?> clazz, Type type) {
        return new JavaBeanDeserializer(this, clazz, type);
    }

    /**
     * Passing the generic type lets a field such as List<String> go through the raw-class lookup
     * in getSerializerForType.
     */
    public JsonDeserializer getSerializer(PropertyInfo propertyInfo) {
        return getSerializerForType(propertyInfo.getType(), propertyInfo.getGenericType());
    }

    /**
     * Tries name, then _name, then m_name. Each attempt also searches superclasses, and a
     * superclass is checked for all three spellings before this class's prefixed names are tried.
     * Example: for name id, a superclass field _id is found before this class's own _id field.
     */
    public static Field findField(Class<?> clazz, String name) {
        Field field = findDeclaredField(clazz, name);
        if (field != null) {
            return field;
        }
        field = findDeclaredField(clazz, '_' + name);
        if (field != null) {
            return field;
        }
        field = findDeclaredField(clazz, "m_" + name);
        return field;
    }

    /**
     * Scans only the fields declared on clazz, then delegates to findField on the superclass, so
     * prefixed spellings are tried there too. The walk stops at Object or at a class with no
     * superclass and returns null.
     */
    public static Field findDeclaredField(Class<?> clazz, String name) {
        for (Field item : clazz.getDeclaredFields()) {
            if (name.equals(item.getName())) {
                return item;
            }
        }
        if (clazz.getSuperclass() != null && clazz.getSuperclass() != Object.class) {
            return findField(clazz.getSuperclass(), name);
        }
        return null;
    }
}
