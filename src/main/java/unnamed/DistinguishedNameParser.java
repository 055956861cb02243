package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.security.auth.x500.X500Principal;

/**
 * A distinguished name (DN) parser.
 */

public class DistinguishedNameParser {
    public final String dn;
    public final int length;
    public int pos;
    public int beg;
    public int end;

    // start of the trailing spaces of an unquoted value
    public int cur;
    public char[] chars;

    /**
     * Creates a new distinguished name (DN) parser from the given <code>X500Principal</code>.
     *
     * @param principal
     *            principal
     */
    public DistinguishedNameParser(final X500Principal principal) {
        dn = principal.getName(X500Principal.RFC2253);
        length = dn.length();
    }

    /**
     * Reads the two hex digits at the given position as a byte value.
     */
    public final int readHexByte(int p) {
        if (p + 1 >= length)
            throw new IllegalStateException("Malformed DN: " + dn);
        char c1 = chars[p];
        byte b1;
        if (c1 >= '0' && c1 <= '9') {
            b1 = (byte)(c1 - '0');
        } else if (c1 >= 'a' && c1 <= 'f') {
            b1 = (byte)(c1 - 'a' + 10);
        } else if (c1 >= 'A' && c1 <= 'F') {
            b1 = (byte)(c1 - 'A' + 10);
        } else {
            throw new IllegalStateException("Malformed DN: " + dn);
        }
        c1 = chars[p + 1];
        byte b2;
        if (c1 >= '0' && c1 <= '9') {
            b2 = (byte)(c1 - '0');
        } else if (c1 >= 'a' && c1 <= 'f') {
            b2 = (byte)(c1 - 'a' + 10);
        } else if (c1 >= 'A' && c1 <= 'F') {
            b2 = (byte)(c1 - 'A' + 10);
        } else {
            throw new IllegalStateException("Malformed DN: " + dn);
        }
        return (b1 << 4) + b2;
    }

    /**
     * Parses an unquoted attribute value, resolving escapes and dropping trailing spaces.
     *
     * @return the attribute value
     */
    public final String readValue() {
        beg = pos;
        end = pos;
        while (true) {
            if (pos >= length) {
                return new String(chars, beg, end - beg);
            }
            char ch = chars[pos];
            if (ch == ' ') {
                // spaces are only kept when something other than a separator follows them
                cur = end;
                pos++;
                chars[end++] = ' ';
                while (pos < length && chars[pos] == ' ') {
                    chars[end++] = ' ';
                    pos++;
                }
                if (pos == length || chars[pos] == ',' || chars[pos] == '+'
                        || chars[pos] == ';') {
                    return new String(chars, beg, cur - beg);
                }
            } else if (ch == '\\') {
                chars[end++] = readEscapedChar();
                pos++;
            } else if (ch == ',' || ch == '+' || ch == ';') {
                return new String(chars, beg, end - beg);
            } else {
                chars[end++] = ch;
                pos++;
            }
        }
    }

    /**
     * Reads an escaped character.
     * pos must point to the backslash (\) and is left on the last character read.
     *
     * @return the unescaped character
     */
    public final char readEscapedChar() {
        ++pos;
        if (pos == length) {
            throw new IllegalStateException("Unexpected end of DN: " + dn);
        }

        char c = chars[pos];
        switch (c) {
            case ' ':
            case '%':
            case '\\':
            case '_':
            case '"':
            case '#':
            case '*':
            case '+':
            case ',':
            case ';':
            case '<':
            case '=':
            case '>':
                return c;
            default:
                // not a special character, so it starts a hex-encoded UTF-8 sequence
                return readUtf8Escape();
        }
    }

    public List<String> getValues(final String keyword) {
        pos = 0;
        beg = 0;
        end = 0;
        cur = 0;
        chars = dn.toCharArray();

        List<String> values = Collections.emptyList();
        String attribute = readKeyword();
        if (attribute == null) {
            return values;
        }

        for (;;) {
            if (pos >= length) {
                return values;
            }

            String value;

            // Each value has one of the following forms:
            //   #hexstring
            //   "quoted string"
            //   raw chars (including escaped chars)
            switch (chars[pos]) {
                case '#':
                    value = readHexString();
                    break;
                case '"':
                    value = readQuotedString();
                    break;
                case '+':
                case ',':
                case ';':
                    // empty value
                    value = "";
                    break;
                default:
                    value = readValue();
            }

            if (keyword.equalsIgnoreCase(attribute)) {
                if (values.isEmpty()) {
                    values = new ArrayList<>();
                }
                values.add(value);
            }

            if (pos >= length) {
                return values;
            }

            int ch = chars[pos];
            if (ch == ',' || ch == ';' || ch == '+') {
                ++pos;
            } else {
                throw new IllegalStateException("Malformed DN: " + dn);
            }

            attribute = readKeyword();
            if (attribute == null) {
                // a separator must be followed by another attribute
                throw new IllegalStateException("Malformed DN: " + dn);
            }

        }

    }

    /**
     * Decodes a hex-encoded UTF-8 sequence, e.g. \C4\8C.
     * {@code pos} must point to the first hex digit and is left on the last hex digit read.
     *
     * @return the decoded character, or '?' if the sequence is invalid
     */
    public final char readUtf8Escape() {
        int b0 = readHexByte(pos);
        ++pos;
        if (b0 < 0x80) {
            // single byte
            return (char) b0;
        } else if (b0 < 0xC0 || b0 > 0xF7) {
            // invalid first byte
            return '?';
        }
        int i, b, nbytes, res;
        if (b0 <= 0xDF) {
            nbytes = 1;
            res = b0 & 31;
        } else if (b0 <= 0xEF) {
            nbytes = 2;
            res = b0 & 15;
        } else {
            nbytes = 3;
            res = b0 & 7;
        }
        // if its not in the escaped format - just give up...
        for (i = 0; i < nbytes; i++) {
            if (++pos == length || chars[pos] != '\\')
                return '?';
            b = readHexByte(++pos);
            ++pos;
            if ((b & 0xC0) != 0x80) {
                return '?';
            }
            res = (res << 6) + (b & 0x3F);
        }
        return (char)res;
    }

    /**
     * Reads a '#'-prefixed hex string value and returns it as written, with hex letters lowercased.
     */
    public final String readHexString() {
        int begin = pos;
        // the first char is always the '#'
        if (begin + 4 >= length) {
            throw new IllegalStateException("Unexpected end of DN: " + dn);
        }
        int c;
        beg = begin;
        pos++;

        for (;;) {
            if (pos == length || (c = chars[pos]) == '+' || c == ',' || c == ';') {
                end = pos;
                break;
            }
            if (c == ' ') {
                end = pos;
                pos++;
                // take trailing spaces to allow for whitespace differences...
                while (pos < length && chars[pos] == ' ') {
                    pos++;
                }
                break;
            }
            // if its an uppercase char - lowerfy it
            if (c >= 'A' && c <= 'F') {
                c += 32;
                chars[pos] = (char)c;
            }
            pos++;
        }

        if (end - beg < 5 || ((end - beg) & 1) == 0) {
            throw new IllegalStateException("Unexpected end of DN: " + dn);
        }

        int count = (end - beg) / 2;
        byte[] data = new byte[count];
        for (int i = 0, lpos = beg + 1; i < count; i++, lpos += 2) {
            int val = readHexByte(lpos);
            data[i] = (byte)val;
        }
        return new String(chars, beg, end - beg);
    }

    /**
     * Parses an attribute type keyword (e.g. OU) from the DN and moves past the following '=' and any
     * spaces after it.
     *
     * @return the keyword, or null when the end of the DN has been reached
     */
    public final String readKeyword() {
        // Consume any leading whitespace
        while (pos < length && chars[pos] == ' ') {
            pos++;
        }

        // no more attributes
        if (pos == length) {
            return null;
        }

        beg = pos;
        pos++;
        while (pos < length && chars[pos] != '=' && chars[pos] != ' ') {
            pos++;
        }
        if (pos >= length) {
            throw new IllegalStateException("Unexpected end of DN: " + dn);
        }

        end = pos;
        if (chars[pos] == ' ') {
            while (pos < length && chars[pos] == ' ') {
                pos++;
            }

            if (chars[pos] != '=' || pos == length) {
                // Unexpected end
                throw new IllegalStateException("Unexpected end of DN: " + dn);
            }
        }

        // we are on the '=' character
        pos++;

        // skip preceding white space
        while (pos < length && chars[pos] == ' ') {
            pos++;
        }

        // drop an "OID." prefix
        if (end - beg > 4 && chars[beg + 3] == '.') {
            switch (chars[beg]) {
                case 'O':
                case 'o':
                    switch (chars[beg + 1]) {
                        case 'I':
                        case 'i':
                            switch (chars[beg + 2]) {
                                case 'D':
                                case 'd':
                                    beg += 4;
                                    break;
                            }
                    }
            }
        }
        return new String(chars, beg, end - beg);
    }

    public final String readQuotedString() {
        pos++;
        beg = pos;
        end = beg;
        while (true) {
            // We have encountered an early end
            if (pos == length) {
                throw new IllegalStateException("Unexpected end of DN: " + dn);
            }
            char ch = chars[pos];
            if (ch == '"') {
                // encountered the closing quote
                pos++;
                // skip trailing whitespace
                while (pos < length && chars[pos] == ' ') {
                    pos++;
                }
                return new String(chars, beg, end - beg);
            } else if (ch == '\\') {
                chars[end] = readEscapedChar();
            } else {
                chars[end] = ch;
            }
            pos++;
            end++;
        }
    }
}
