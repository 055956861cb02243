/*
 * Decodes standard-alphabet Base64 text into bytes. Both overloads skip non-alphabet characters at
 * each end and count trailing '=' padding. When the character at position 76 is '\r', they also
 * treat two-character line breaks after every 76 characters as separators. From these counts they
 * size the output exactly, then decode full four-character groups into three bytes each and finish
 * with a shorter tail. DECODE_TABLE, filled once by the static initializer, is shared by both
 * overloads.
 */
package unnamed;

import java.util.Arrays;

public class Base642 {
    public static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
    /**
     * Maps a character code to its 6-bit value, or -1 for characters outside the alphabet.
     */
    public static final int[] DECODE_TABLE = new int[256];

    public Base642() {
    }

    public static final byte[] decode(String source) {
        int length = source.length();
        if (length == 0) {
            return new byte[0];
        } else {
            int sIx;
            // Skips leading characters with no table entry; the bound length - 1 keeps at least
            // one character.
            for (sIx = 0; sIx < length - 1 && DECODE_TABLE[source.charAt(sIx) & 255] < 0; ++sIx) {
                ;
            }

            int eIx;
            // Trailing '=' is not skipped because the table maps it to 0, so eIx lands on the
            // padding.
            for (eIx = length - 1; eIx > 0 && DECODE_TABLE[source.charAt(eIx) & 255] < 0; --eIx) {
                ;
            }

            // For "TWE=", eIx is on '=' and the character before it is 'E', so pad is 1.
            int pad = source.charAt(eIx) == '=' ? (source.charAt(eIx - 1) == '=' ? 2 : 1) : 0;
            int cCnt = eIx - sIx + 1;
            // cCnt / 78 counts full 78-character lines, and the shift doubles that into separator
            // characters; for 76 chars + CRLF + 76 chars, cCnt is 154, so sepCnt is 2.
            int sepCnt = length > 76 ? (source.charAt(76) == '\r' ? cCnt / 78 : 0) << 1 : 0;
            // Each character carries 6 bits; for "TWE=", 4 * 6 >> 3 = 3, minus pad 1, gives 2
            // bytes.
            int len = ((cCnt - sepCnt) * 6 >> 3) - pad;
            byte[] dArr = new byte[len];
            int d = 0;
            int cc = 0;
            int eLen = len / 3 * 3;

            int i;
            while (d < eLen) {
                i = DECODE_TABLE[source.charAt(sIx++)] << 18 | DECODE_TABLE[source.charAt(sIx++)] << 12 | DECODE_TABLE[source.charAt(sIx++)] << 6 | DECODE_TABLE[source.charAt(sIx++)];
                dArr[d++] = (byte) (i >> 16);
                dArr[d++] = (byte) (i >> 8);
                dArr[d++] = (byte) i;
                // After 19 groups, that is 76 characters, sIx jumps over the two separator
                // characters.
                if (sepCnt > 0 && ++cc == 19) {
                    sIx += 2;
                    cc = 0;
                }
            }

            // For "TWE=", eLen is 0, so all 2 bytes come from this tail path.
            if (d < len) {
                i = 0;

                // The tail stops before the padding, shifting T, W and E by 18, 12 and 6 bits.
                for (int ix = 0; sIx <= eIx - pad; ++ix) {
                    i |= DECODE_TABLE[source.charAt(sIx++)] << 18 - ix * 6;
                }

                // The tail bytes are taken from shifts 16 and then 8, stopping at len.
                for (int ixx = 16; d < len; ixx -= 8) {
                    dArr[d++] = (byte) (i >> ixx);
                }
            }

            return dArr;
        }
    }

    /**
     * Same decoding applied to the region of l characters starting at index p.
     */
    public static final byte[] decode(String source, int p, int l) {
        if (l == 0) {
            return new byte[0];
        } else {
            int sIx = p;

            int i;
            for (i = p + l - 1; sIx < i && DECODE_TABLE[source.charAt(sIx)] < 0; ++sIx) {
                ;
            }

            while (i > 0 && DECODE_TABLE[source.charAt(i)] < 0) {
                --i;
            }

            int pad = source.charAt(i) == '=' ? (source.charAt(i - 1) == '=' ? 2 : 1) : 0;
            int cCnt = i - sIx + 1;
            // The line separator position is relative to the start of the decoded region
            int sepCnt = l > 76 ? (source.charAt(p + 76) == '\r' ? cCnt / 78 : 0) << 1 : 0;
            int len = ((cCnt - sepCnt) * 6 >> 3) - pad;
            byte[] dArr = new byte[len];
            int d = 0;
            int cc = 0;
            int eLen = len / 3 * 3;

            int ix;
            while (d < eLen) {
                ix = DECODE_TABLE[source.charAt(sIx++)] << 18 | DECODE_TABLE[source.charAt(sIx++)] << 12 | DECODE_TABLE[source.charAt(sIx++)] << 6 | DECODE_TABLE[source.charAt(sIx++)];
                dArr[d++] = (byte) (ix >> 16);
                dArr[d++] = (byte) (ix >> 8);
                dArr[d++] = (byte) ix;
                if (sepCnt > 0 && ++cc == 19) {
                    sIx += 2;
                    cc = 0;
                }
            }

            if (d < len) {
                ix = 0;

                for (int ixxx = 0; sIx <= i - pad; sIx++) {
                    ix |= DECODE_TABLE[source.charAt(sIx)] << 18 - ixxx * 6;
                    ixxx++;
                }

                for (int ix1 = 16; d < len; ix1 -= 8) {
                    dArr[d++] = (byte) (ix >> ix1);
                }
            }

            return dArr;
        }
    }
    static {
        // Every entry starts at -1, so any character not in ALPHABET reads as invalid.
        Arrays.fill(DECODE_TABLE, -1);
        int i = 0;

        for (int iS = ALPHABET.length; i < iS; ++i) {
            DECODE_TABLE[ALPHABET[i]] = i;
        }

        // Index 61 is '=', whose padding decodes as zero bits.
        DECODE_TABLE[61] = 0;
    }
}
