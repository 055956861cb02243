package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitArray;

import java.util.Arrays;
import java.util.Map;

/**
 * <p>A reader that can read codabars of different widths and start/end characters.</p>
 *
 */
public final class CodabarReader extends OneDimensionalReader {

  /**
   * ALPHABET[i] is the character encoded by CODE_PATTERNS[i]. A, B, C and D double as start and
   * stop characters.
   */
  public static final char[] ALPHABET = "0123456789-$:/.+ABCD".toCharArray();
  public static final char[] START_END_CHARS = {'A', 'B', 'C', 'D'};
  /**
   * Each pattern has 7 bits, one per element, with the first element in bit 6 and a set bit
   * meaning wide. For example, 0x003 makes only the last space and the last bar wide.
   */
  public static final int[] CODE_PATTERNS = {
      0x003, 0x006, 0x009, 0x060, 0x012, 0x042, 0x021, 0x024, 0x030, 0x048, // 0-9
      0x00c, 0x018, 0x045, 0x051, 0x054, 0x015, 0x01A, 0x029, 0x00B, 0x00E, // -$:/.+ABCD
  };

  public final StringBuilder decodedChars = new StringBuilder(20);
  /**
   * Run lengths that alternate white and black. Index 0 is white, so odd indices are bars.
   */
  public int[] counters = new int[80];
  public int counterLength = 0;
  
  @Override
  public ScanResult decodeRow(int rowNumber, BitArray row, Map<DecodeHintType,?> hints)
      throws NotFoundException {
    Arrays.fill(counters, 0);
    setCounters(row);
    int startOffset = findStartPattern();
    int nextStart = startOffset;

    decodedChars.setLength(0);
    do {
      int charOffset = toNarrowWidePattern(nextStart);
      if (charOffset == -1) {
        throw NotFoundException.getNotFoundInstance();
      }
      // Hack: We store the position in the alphabet table into a StringBuilder, so that we can access
      // the decoded patterns in validateRow. We'll translate to the actual characters later.
      decodedChars.append((char) charOffset);
      // A character uses 7 elements plus one gap counter before the next character.
      nextStart += 8;
      // Stop as soon as we see the end character.
      if (decodedChars.length() > 1 &&
          contains(START_END_CHARS, ALPHABET[charOffset])) {
        break;
      }
    } while (nextStart < counterLength); // no fixed end pattern so keep on reading while data is available

    // Look for whitespace after pattern:
    final int trailingWhitespace = counters[nextStart - 1];
    int lastPatternSize = 0;
    for (int i = -8; i < -1; i++) {
      lastPatternSize += counters[nextStart + i];
    }

    // We need to see whitespace equal to 50% of the last pattern size,
    // otherwise this is considered to be a false positive. We get this
    // whitespace for free normally at the end of the bitrow. Now we check
    // for it in the middle of the bitrow.
    if (nextStart < counterLength && trailingWhitespace < lastPatternSize / 2) {
      throw NotFoundException.getNotFoundInstance();
    }

    // Must run before translation because validateRow indexes CODE_PATTERNS by the stored offsets.
    validateRow(startOffset);
    
    // Translate character table offsets to actual characters.
    for (int i = 0; i < decodedChars.length(); i++) {
      decodedChars.setCharAt(i, ALPHABET[decodedChars.charAt(i)]);
    }
    // Ensure a valid start and end character
    char startchar = decodedChars.charAt(0);
    if (!contains(START_END_CHARS, startchar)) {
      throw NotFoundException.getNotFoundInstance();  
    }
    char endchar = decodedChars.charAt(decodedChars.length() - 1);
    if (!contains(START_END_CHARS, endchar)) {
      throw NotFoundException.getNotFoundInstance();
    }
    
    // check if a long enough string is contained
    if (decodedChars.length() <= 3) {
      // Almost surely a false positive ( start + stop + at least 2 character)
      throw NotFoundException.getNotFoundInstance();
    }

    // remove stop/start characters unless the caller asked to keep them
    if (hints == null || !hints.containsKey(DecodeHintType.RETURN_CODABAR_START_END)) {
      decodedChars.deleteCharAt(decodedChars.length() - 1);
      decodedChars.deleteCharAt(0);
    }

    // left is the pixel x of the first start bar. right is the end of the last character,
    // excluding its trailing gap.
    int runningCount = 0;
    for (int i = 0; i < startOffset; i++) {
      runningCount += counters[i];
    }
    float left = runningCount;
    for (int i = startOffset; i < nextStart - 1; i++) {
      runningCount += counters[i];
    }
    float right = runningCount;
    
    String resultString = decodedChars.toString();
    ResultPoint resultPoint1 = new ResultPoint(left, rowNumber);
    ResultPoint resultPoint2 = new ResultPoint(right, rowNumber);
    return new ScanResult(
        resultString,
        null,
        new ResultPoint[]{resultPoint1, resultPoint2},
        BarcodeFormat.CODABAR);
  }
  
  public final void storeCounter(int i) {
    counters[counterLength] = i;
    counterLength++;
    // Doubles once full, so the next write at counterLength always fits.
    if (counterLength >= counters.length) {
      int[] tmp = new int[counterLength * 2];
      System.arraycopy(counters, 0, tmp, 0, counterLength);
      counters = tmp;
    }
  }

  public final int findStartPattern() throws NotFoundException {
    // Steps over odd indices only, so every candidate begins on a bar.
    for (int i = 1; i < counterLength; i += 2) {
      int charOffset = toNarrowWidePattern(i);
      if (charOffset != -1 && contains(START_END_CHARS, ALPHABET[charOffset])) {
        // Look for whitespace before start pattern, >= 50% of width of start pattern
        // We make an exception if the whitespace is the first element.
        int patternSize = 0;
        for (int j = i; j < i + 7; j++) {
          patternSize += counters[j];
        }
        // i == 1 means only the row's leading white run precedes the pattern, which is accepted at
        // any width.
        if (i == 1 || counters[i-1] >= patternSize / 2) {
          return i;
        }
      }
    }
    throw NotFoundException.getNotFoundInstance();
  }

  // Records the run lengths of alternating white and black elements of the row.
  public final void setCounters(BitArray row) throws NotFoundException {
    int count = 0;
    counterLength = 0;
    int i = row.getNextUnset(0);
    int end = row.getSize();
    // A row with no white pixel cannot be decoded.
    if (i >= end) {
      throw NotFoundException.getNotFoundInstance();
    }
    boolean isWhite = true;
    for (; i < end; i++) {
      if (row.get(i) ^ isWhite) {
        count++;
      } else {
        storeCounter(count);
        isWhite ^= true;
        count = 1;
      }
    }
    storeCounter(count);
  }

  public static boolean contains(char[] array, char key) {
    if (array != null) {
      for (char c : array) {
        if (c == key) {
          return true;
        }
      }
    }
    return false;
  }

  // Convert the counters buffer of the run lengths of white/black
  // bitmap transitions into a pattern where 0 is a narrow element of size 1 and
  // 1 is a wide element of size two. Returns the offset in the array of
  // alphabet characters which is the pattern.
  public final int toNarrowWidePattern(int position) {
    int end = position + 7;
    // Needs the 7 elements plus at least one counter after them.
    if (end >= counterLength) {
      return -1;
    }

    int[] theCounters = counters;

    // threshold for bars: midpoint between the narrowest and widest bar
    int minBar = Integer.MAX_VALUE;
    int maxBar = 0;
    for (int i = position; i < end; i += 2) {
      int current = theCounters[i];
      if (current < minBar) {
        minBar = current;
      }
      if (current > maxBar) {
        maxBar = current;
      }
    }
    // For example, bars 2, 2, 5 and 2 give a threshold of 3, so only the 5 is wide. If all bars
    // are equal, none is wide.
    int thresholdBar = (minBar + maxBar) / 2;

    // threshold for spaces: midpoint between the narrowest and widest space
    int minSpace = Integer.MAX_VALUE;
    int maxSpace = 0;
    for (int i = position + 1; i < end; i += 2) {
      int current = theCounters[i];
      if (current < minSpace) {
        minSpace = current;
      }
      if (current > maxSpace) {
        maxSpace = current;
      }
    }
    int thresholdSpace = (minSpace + maxSpace) / 2;

    int bitmask = 0x80;
    int pattern = 0;
    for (int i = 0; i < 7; i++) {
      int threshold = (i & 1) == 0 ? thresholdBar : thresholdSpace; // alternate threshold for black and white
      bitmask >>= 1;
      if (theCounters[position + i] > threshold) { // if a bar is higher than the threshold then it must be a wide one and set the bit
        pattern |= bitmask;
      }
    }

    for (int i = 0; i < CODE_PATTERNS.length; i++) { // forward pattern lookup: if we find our pattern, then it found the character offset
      if (CODE_PATTERNS[i] == pattern) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Categories are 0 narrow bar, 1 narrow space, 2 wide bar and 3 wide space.
   */
  public void validateRow( int start ) throws NotFoundException {
    // Sum the widths per category: narrow/wide combined with bar/space
    int[] sizes = {0, 0, 0, 0};
    int[] counts = {0, 0, 0, 0};
    int end = decodedChars.length() - 1;

    int pos = start;
    for (int i = 0; i <= end; i++) {
      int pattern = CODE_PATTERNS[decodedChars.charAt(i)];
      for (int j = 6; j >= 0; j--) {
        // even j is a bar, odd j a space; the pattern bit tells wide from narrow
        int category = (j & 1) + (pattern & 1) * 2;
        sizes[category] += counters[pos + j];
        counts[category]++;
        pattern >>= 1;
      }
      pos += 8;
    }

    // Allowed width range for each category
    float[] maxes = new float[4];
    float[] mins = new float[4];
    for (int i = 0; i < 2; i++) {
      mins[i] = 0.0f;
      // The boundary between narrow and wide is the midpoint of the two averages. For example,
      // averages of 2 and 5 give 3.5.
      mins[i + 2] = ((float) sizes[i] / counts[i] + (float) sizes[i + 2] / counts[i + 2]) / 2.0f;
      maxes[i] = mins[i + 2];
      // Wide elements may be up to about twice the wide average. For example, a sum of 10 over 2
      // elements gives (20 + 1.5) / 2 = 10.75.
      maxes[i + 2] = (sizes[i + 2] * 2.0f + 1.5f) / counts[i + 2];
    }

    // Every element must fall within the range of its category
    pos = start;
    for (int i = 0; i <= end; i++) {
      int pattern = CODE_PATTERNS[decodedChars.charAt(i)];
      for (int j = 6; j >= 0; j--) {
        int category = (j & 1) + (pattern & 1) * 2;
        float size = counters[pos + j];
        if (size < mins[category] || size > maxes[category]) {
          throw NotFoundException.getNotFoundInstance();
        }
        pattern >>= 1;
      }
      pos += 8;
    }
  }
   
}
