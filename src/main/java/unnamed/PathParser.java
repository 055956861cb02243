package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The numbers of an svg transform's argument list, read up to the closing parenthesis.
 */
public class PathParser {
    public final List<Float> values;

    public PathParser(List<Float> values) {
        this.values = values;
    }

    public static PathParser parseNumbers(String text) {
        List<Float> values = new ArrayList<>();
        PathDataTokenizer tokenizer = new PathDataTokenizer(text);
        tokenizer.skipSeparators();
        while (tokenizer.position < text.length() && text.charAt(tokenizer.position) != ')') {
            float value = tokenizer.nextFloat();
            if (Float.isNaN(value)) {
                break;
            }
            values.add(value);
        }
        return new PathParser(values);
    }
}
