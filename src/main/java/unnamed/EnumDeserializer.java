/*
 * fastjson deserializer for one enum type. The constructor calls the enum's values() by reflection
 * and indexes every constant by ordinal and by name. deserialze maps an integer token through the
 * ordinal table and a string token through the name table, and it returns null for an empty
 * string. Any other value is parsed and rejected with a JSONException, and errors of other kinds
 * are wrapped in one.
 */
package unnamed;

import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONLexer;

import com.alibaba.fastjson.JSONException;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class EnumDeserializer implements com.alibaba.fastjson.parser.deserializer.ObjectDeserializer {
    public final Class<?>       enumClass;
    public final Map<Integer, Enum> ordinalMap = new HashMap<Integer, Enum>();
    public final Map<String, Enum>  nameMap    = new HashMap<String, Enum>();

    public EnumDeserializer(Class<?> enumClass){
        super();

        this.enumClass = enumClass;
        try {
            Method method = enumClass.getMethod("values");
            Object[] values = (Object[]) method.invoke(null);
            for (int i = 0, size = values.length; i < size; ++i) {
                Enum e = (Enum) values[i];
                ordinalMap.put(e.ordinal(), e);
                nameMap.put(e.name(), e);
            }
        } catch (Exception e) {
            // Any reflection failure, such as a class with no static values method, becomes a
            // JSONException naming the class.
            throw new JSONException("init enum values error, " + enumClass.getName());
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
        try {

            final JSONLexer lexer = parser.getLexer();
            // integer value: look up by ordinal
            if (lexer.token() == 2) {
                Integer intValue = lexer.intValue();
                // The value is consumed before the lookup, so the lexer has moved past it even
                // when the ordinal turns out to be unknown.
                lexer.nextToken(16);

                Object value = ordinalMap.get(intValue);
                // An ordinal with no constant fails. For example, 5 on an enum with three
                // constants throws, naming the value.
                if (value == null) {
                    throw new JSONException("parse enum " + enumClass.getName() + " error, value : " + intValue);
                }
                return (T) value;
            }

            // string value: look up by name
            if (lexer.token() == 4) {
                String name = lexer.stringVal();
                lexer.nextToken(16);

                // An empty string gives null rather than an error.
                if (name.length() == 0) {
                    return null;
                }

                Enum<?> e = nameMap.get(name);

                // If the name is missing from the table, Enum.valueOf is tried. It throws
                // IllegalArgumentException for an unknown name, which the outer catch wraps in a
                // JSONException.
                if (e == null) {
                    e = Enum.valueOf((Class<Enum>) enumClass, name);
                }
                return (T) e;
            }

            // For token kind 8 the token is skipped and null is returned.
            if (lexer.token() == 8) {
                lexer.nextToken(16);
                return null;
            }

            // Any other value is read in full only so that it can appear in the error message.
            Object value = parser.parse();

            throw new JSONException("parse enum " + enumClass.getName() + " error, value : " + value);
        } catch (JSONException e) {
            // A JSONException is rethrown as it is, so it is not wrapped a second time.
            throw e;
        } catch (Throwable e) {
            throw new JSONException(e.getMessage(), e);
        }
    }

    @Override
    public int getFastMatchToken() {
        return 2;
    }
}
