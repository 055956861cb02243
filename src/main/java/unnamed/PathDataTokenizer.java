package unnamed;

/**
 * Reads the numbers of svg path data one after another. position is the index of the next
 * character to read; whitespace and commas between numbers are separators.
 */
public class PathDataTokenizer {
    public final CharSequence text;
    public final int length;
    public int position;

    public PathDataTokenizer(CharSequence text) {
        this.text = text;
        this.length = text.length();
        this.position = 0;
    }

    public void skipSeparators() {
        while (position < length) {
            char c = text.charAt(position);
            if (c == ' ' || c == ',' || c == '\t' || c == '\n' || c == '\r') {
                position++;
            } else {
                break;
            }
        }
    }

    public void advance() {
        position++;
    }

    /**
     * Reads the number at position and the separators after it. Returns NaN, reading nothing,
     * when no number stands there.
     */
    public float nextFloat() {
        skipSeparators();
        int start = position;
        int end = NumberScanner.scan(text, position, length);
        if (end == start) {
            return Float.NaN;
        }
        position = end;
        float value = Float.parseFloat(text.subSequence(start, end).toString());
        skipSeparators();
        return value;
    }

    /**
     * Finds where a number written as [sign] digits [. digits] [e [sign] digits] ends.
     */
    static final class NumberScanner {
        static int scan(CharSequence text, int start, int length) {
            int i = start;
            if (i < length && (text.charAt(i) == '-' || text.charAt(i) == '+')) {
                i++;
            }
            int digits = 0;
            while (i < length && Character.isDigit(text.charAt(i))) {
                i++;
                digits++;
            }
            if (i < length && text.charAt(i) == '.') {
                i++;
                while (i < length && Character.isDigit(text.charAt(i))) {
                    i++;
                    digits++;
                }
            }
            if (digits == 0) {
                return start;
            }
            if (i < length && (text.charAt(i) == 'e' || text.charAt(i) == 'E')) {
                int exponent = i + 1;
                if (exponent < length && (text.charAt(exponent) == '-' || text.charAt(exponent) == '+')) {
                    exponent++;
                }
                int exponentStart = exponent;
                while (exponent < length && Character.isDigit(text.charAt(exponent))) {
                    exponent++;
                }
                if (exponent > exponentStart) {
                    i = exponent;
                }
            }
            return i;
        }
    }
}
