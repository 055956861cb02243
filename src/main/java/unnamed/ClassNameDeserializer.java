/*
 * Fastjson deserializer that turns a JSON string into a Class by loading the named class. A JSON
 * null gives null, and any other token raises a JSONException.
 */
package unnamed;

import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONLexer;
import com.alibaba.fastjson.util.TypeUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.parser.JSONToken;

import java.lang.reflect.Type;

public class ClassNameDeserializer implements com.alibaba.fastjson.parser.deserializer.ObjectDeserializer {

    public final static ClassNameDeserializer INSTANCE = new ClassNameDeserializer();

    @Override
    @SuppressWarnings("unchecked")
    public <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
        JSONLexer lexer = parser.getLexer();

        int tok = lexer.token();
        if (tok == JSONToken.NULL) {
            // Consumes the null token so the parser is left on the next token.
            lexer.nextToken();
            return null;
        }

        if (tok != JSONToken.LITERAL_STRING) {
            throw new JSONException("expect className");
        }

        String className = lexer.stringVal();
        // Moves past the string, hinting that a comma should come next, before the class is
        // loaded.
        lexer.nextToken(JSONToken.COMMA);

        return (T) TypeUtils.loadClass(className);
    }

    @Override
    public int getFastMatchToken() {
        // Tells the parser that this deserializer expects a string literal.
        return JSONToken.LITERAL_STRING;
    }

}
