/*
 * Converts between byte arrays and uppercase hexadecimal text, two characters per byte, in both
 * directions.
 */
package unnamed;

/**
 * Hex数据格式转换工具类
 */
public class HexUtils2 {
    /**
     * Lookup table indexed by a 4-bit value from 0 to 15.
     */
    public static final char[] HEX_DIGITS =
            "0123456789ABCDEF".toCharArray();

    public static String toHexString(byte[] b) {
        StringBuilder sb = new StringBuilder(b.length * 2);

        for (int i = 0; i < b.length; i++) {

            // The shift sign-extends negative bytes, so the mask is needed: byte 0xFF shifts to
            // -1, and -1 & 0x0F gives 15, which is 'F'.
            sb.append(HEX_DIGITS[(b[i] >> 4) & 0x0F]);
            sb.append(HEX_DIGITS[b[i] & 0x0F]);
        }

        return sb.toString();
    }

    public static byte[] hexToBytes(String hexString) {
        return decodeHex(hexString.toCharArray());
    }


    public static byte[] decodeHex(char[] text) {
        // two characters form the hex value.
        if ((text.length & 0x01) != 0) {
            throw new IllegalArgumentException(
                    "Odd number of characters.");
        }

        // Output has half as many bytes as input characters. Empty input gives an empty array.
        byte[] out = new byte[text.length >> 1];

        // two characters 'text[i]' and 'text[i+1]' have a hex equivalent
        // in out[j].
        for (int i = 0, j = 0; i < text.length; j++) {
            // Character.digit accepts upper and lower case, so "7f" decodes like "7F". It returns
            // -1 for any other character.
            int f = Character.digit(text[i], 16);

            if (f == -1) {
                throw new IllegalArgumentException(
                        "Illegal hexadecimal character at index "
                                + i);
            }

            i++;

            int l = Character.digit(text[i], 16);

            if (l == -1) {
                throw new IllegalArgumentException(
                        "Illegal hexadecimal character at index "
                                + i);
            }

            i++;

            // Example "7F": f = 7 and l = 15 combine to 0x7F.
            out[j] = (byte) (((f << 4) | l) & 0xFF);
        }

        return out;
    }

}
