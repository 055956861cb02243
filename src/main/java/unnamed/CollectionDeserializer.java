/*
 * Builds a Java collection from a JSON array for fastjson, choosing the concrete container from
 * the target type. deserialze returns null when the lexer's current token is 8. Otherwise it picks
 * a container and takes the element type from the first generic argument, or Object when the type
 * is a raw class. It then hands both to the parser's parseArray, which fills the container in
 * place.
 */
package unnamed;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.parser.DefaultJSONParser;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.TreeSet;

@SuppressWarnings({"unchecked", "rawtypes"})
public class CollectionDeserializer implements com.alibaba.fastjson.parser.deserializer.ObjectDeserializer {

    // Shared instance; the class keeps no per-call state, so one object can serve every call.
    public final static CollectionDeserializer a = new CollectionDeserializer();

    // Unwraps a ParameterizedType recursively to its raw class; any other Type kind, such as a
    // wildcard or type variable, throws a JSONException.
    public Class<?> getRawClass(Type type) {
        if (type instanceof Class<?>) {
            return (Class<?>) type;
        } else if (type instanceof ParameterizedType) {
            return getRawClass(((ParameterizedType) type).getRawType());
        } else {
            throw new JSONException("TODO");
        }
    }

    @Override
    public <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
        if (parser.getLexer().token() == 8) {
            // Moves the lexer on, with 16 as the expected next token, before returning null.
            parser.getLexer().nextToken(16);
            return null;
        }
        final Class<?> rawType = getRawClass(type);
        final Collection<Object> list;

        // Checks run in order, and the first match wins. A declared Collection or Set gets a
        // HashSet, SortedSet gets a TreeSet, and List gets an ArrayList. AbstractCollection is
        // matched by identity first because it would otherwise not match any of the concrete
        // classes below.
        if (rawType == AbstractCollection.class) {
            list = new ArrayList<Object>();
        } else if (rawType.isAssignableFrom(HashSet.class)) {
            list = new HashSet<Object>();
        } else if (rawType.isAssignableFrom(LinkedHashSet.class)) {
            list = new LinkedHashSet<Object>();
        } else if (rawType.isAssignableFrom(TreeSet.class)) {
            list = new TreeSet<Object>();
        } else if (rawType.isAssignableFrom(ArrayList.class)) {
            list = new ArrayList<Object>();
        } else if (rawType.isAssignableFrom(EnumSet.class)) {
            Type itemType;
            if (type instanceof ParameterizedType) {
                itemType = ((ParameterizedType) type).getActualTypeArguments()[0];
            } else {
                itemType = Object.class;
            }
            list = EnumSet.noneOf((Class<Enum>) itemType);
        } else {
            // Any other type must be a concrete class with an accessible no-argument constructor;
            // any failure here becomes a JSONException that names the class.
            try {
                list = (Collection<Object>) rawType.newInstance();
            } catch (Exception e) {
                throw new JSONException("create instane error, class " + rawType.getName());
            }
        }

        Type itemType;
        if (type instanceof ParameterizedType) {
            itemType = ((ParameterizedType) type).getActualTypeArguments()[0];
        } else {
            itemType = Object.class;
        }
        parser.parseArray(itemType, list, fieldName);
        return (T) list;
    }

    @Override
    public int getFastMatchToken() {
        // Reports token 14 to the parser as this deserializer's fast-match token.
        return 14;
    }

}
