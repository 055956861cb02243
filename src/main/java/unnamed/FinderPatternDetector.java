/*
 * Locates the start and end guard patterns of PDF417 barcode rows in a binarized image and packs
 * their corners into the ZXing detector result. detectResult asks findPatternRows for vertex sets.
 * If none come back, it retries once on a copy rotated 180 degrees. findPatternsAt runs
 * findRowPatterns twice, first for the start pattern and then, from that pattern's top inner edge,
 * for the end pattern, and merges both four-point results into one eight-slot array.
 * findRowPatterns probes rows with findGuardPattern, which slides a window of bar widths along a
 * row and accepts it by patternVarianceScore.
 */
package unnamed;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.pdf417.detector.PDF417DetectorResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class FinderPatternDetector {
  /**
   * The start pattern's top-outer, top-inner, bottom-outer and bottom-inner points land in slots
   * 0, 4, 1 and 5 of the eight-point vertex array.
   */
  public static final int[] leftOrder = new int[]{0, 4, 1, 5};
  /**
   * End-pattern points go to slots 6, 2, 7 and 3, so slots 2 and 3 hold the pattern's outer right
   * edge at top and bottom, and slots 6 and 7 hold its inner left edge.
   */
  public static final int[] rightOrder = new int[]{6, 2, 7, 3};
  /**
   * Bar and space widths in modules, starting with a black bar; the start pattern spans 17 modules
   * and the end pattern spans 18.
   */
  public static final int[] startPattern = new int[]{8, 1, 1, 1, 1, 1, 1, 3};
  public static final int[] endPattern = new int[]{7, 1, 1, 3, 1, 1, 1, 2, 1};

  /**
   * Copies source[i] into target[order[i]], so source needs at least order.length entries.
   */
  public static void scatterPatterns(ResultPoint[] target, ResultPoint[] source, int[] order) {

    for (int i = 0; i < order.length; ++i) {
      target[order[i]] = source[i];
    }

  }

  public static PDF417DetectorResult detectResult(BinaryBitmap image, Map<DecodeHintType, ?> hints, boolean multiple) throws NotFoundException {
    BitMatrix matrix = image.getBlackMatrix();
    List<ResultPoint[]> rows = findPatternRows(multiple, matrix);
    if (rows.isEmpty()) {
      // retry on the image turned upside down
      matrix = matrix.clone();
      matrix.rotate180();
      rows = findPatternRows(multiple, matrix);
    }
    return new PDF417DetectorResult(matrix, rows);
  }

  public static List<ResultPoint[]> findPatternRows(boolean multiple, BitMatrix matrix) {
    List<ResultPoint[]> rows = new ArrayList<>();
    int row = 0;
    int column = 0;
    boolean foundInRow = false;

    while (row < matrix.getHeight()) {
      ResultPoint[] vertices = findPatternsAt(matrix, row, column);
      // A pass is empty when neither the top-left outer point nor the bottom-right outer point was
      // found; if nothing has been found since the last band change, scanning ends.
      if (vertices[0] == null && vertices[3] == null) {
        if (!foundInRow) {
          break;
        }

        // continue below the lowest pattern found so far
        foundInRow = false;
        column = 0;
        for (ResultPoint[] found : rows) {
          if (found[1] != null) {
            // Slots 1 and 3 are the bottom outer corners, so row becomes the lowest bottom edge of
            // any symbol found so far.
            row = (int) Math.max((float) row, found[1].getY());
          }

          if (found[3] != null) {
            row = Math.max(row, (int) found[3].getY());
          }
        }

        // The next band starts five rows below that edge, matching the five-row step of
        // findRowPatterns.
        row += 5;
        continue;
      }

      rows.add(vertices);
      // Without multiple, only the first symbol found is returned.
      if (!multiple) {
        break;
      }

      foundInRow = true;
      // The next search starts at the top of the last symbol: from its outer right edge, or from
      // the start pattern's inner edge when no end pattern was found, so it looks further right on
      // the same rows.
      if (vertices[2] != null) {
        column = (int) vertices[2].getX();
        row = (int) vertices[2].getY();
      } else {
        column = (int) vertices[4].getX();
        row = (int) vertices[4].getY();
      }
    }

    return rows;
  }

  public static int[] findGuardPattern(BitMatrix matrix, int column, int row, int width, boolean isWhite, int[] pattern, int[] counters) {
    // With isWhite false, the first counter counts black pixels, since get returns true for black;
    // counters must have pattern.length entries.
    Arrays.fill(counters, 0, counters.length, 0);
    int patternLength = pattern.length;
    int drift = 0;

    // move left onto the start of the pattern, by at most three pixels
    while (matrix.get(column, row) && column > 0 && drift++ < 3) {
      --column;
    }

    int counterPosition = 0;
    int patternStart = column;
    int x = column;

    for (; x < width; ++x) {
      // True while the pixel has the colour of the current bar, so the current counter grows.
      if (matrix.get(x, row) ^ isWhite) {
        ++counters[counterPosition];
      } else {
        if (counterPosition == patternLength - 1) {
          // Accepts when the average deviation is under 0.42 per pixel and no bar is off by more
          // than 0.8 of a module; x is then the first pixel after the pattern.
          if (patternVarianceScore(counters, pattern, 0.8F) < 0.42F) {
            return new int[]{patternStart, x};
          }

          // Otherwise the window slides by one bar-and-space pair, dropping the first two widths,
          // so the first counter still counts a black bar and patternStart moves past the dropped
          // pixels.
          patternStart += counters[0] + counters[1];
          System.arraycopy(counters, 2, counters, 0, patternLength - 2);
          counters[patternLength - 2] = 0;
          counters[patternLength - 1] = 0;
          --counterPosition;
        } else {
          ++counterPosition;
        }

        // The pixel that ended the previous bar is the first pixel of the next bar.
        counters[counterPosition] = 1;
        isWhite = !isWhite;
      }
    }

    // A pattern that touches the row's end is checked here, and its end is the last pixel, x - 1.
    if (counterPosition == patternLength - 1 && patternVarianceScore(counters, pattern, 0.8F) < 0.42F) {
      return new int[]{patternStart, x - 1};
    } else {
      return null;
    }
  }

  public static ResultPoint[] findRowPatterns(BitMatrix matrix, int height, int width, int startRow, int startColumn, int[] pattern) {
    ResultPoint[] result = new ResultPoint[4];
    boolean found = false;
    int[] counters = new int[pattern.length];

    // Probes every fifth row from startRow, then walks the first hit upward so startRow ends on
    // the topmost row where the pattern still appears.
    for (; startRow < height; startRow += 5) {
      int[] location = findGuardPattern(matrix, startColumn, startRow, width, false, pattern, counters);
      if (location != null) {
        // walk up while the pattern is still there
        while (startRow > 0) {
          int[] previous = findGuardPattern(matrix, startColumn, --startRow, width, false, pattern, counters);
          if (previous == null) {
            ++startRow;
            break;
          }

          location = previous;
        }

        result[0] = new ResultPoint((float) location[0], (float) startRow);
        result[1] = new ResultPoint((float) location[1], (float) startRow);
        found = true;
        break;
      }
    }

    int stopRow = startRow + 1;
    if (found) {
      int skipped = 0;
      // Each row's search restarts at the last matched start column, and a match must stay within
      // 4 pixels of the previous one at both edges.
      int[] previousLocation = new int[]{(int) result[0].getX(), (int) result[1].getX()};

      // follow the pattern downwards, tolerating a few missing rows
      for (; stopRow < height; ++stopRow) {
        int[] location = findGuardPattern(matrix, previousLocation[0], stopRow, width, false, pattern, counters);
        if (location != null && Math.abs(previousLocation[0] - location[0]) < 5 && Math.abs(previousLocation[1] - location[1]) < 5) {
          previousLocation = location;
          skipped = 0;
        } else {
          // Up to 26 consecutive rows may miss; the 27th ends the walk.
          if (skipped > 25) {
            break;
          }

          ++skipped;
        }
      }

      // Steps back from the first unmatched row, past all misses, to the last matched row.
      // Example: a match at row 100 and misses at rows 101 to 126 make skipped 26; the miss at 127
      // breaks, and 127 - 27 gives 100. At the image end the same sum also lands on the last
      // match.
      stopRow -= skipped + 1;
      result[2] = new ResultPoint((float) previousLocation[0], (float) stopRow);
      result[3] = new ResultPoint((float) previousLocation[1], (float) stopRow);
    }

    // Patterns shorter than 10 rows are dropped; when nothing was found, stopRow is startRow + 1,
    // so the result stays all null.
    if (stopRow - startRow < 10) {
      for (int i = 0; i < 4; ++i) {
        result[i] = null;
      }
    }

    return result;
  }

  public static ResultPoint[] findPatternsAt(BitMatrix matrix, int startRow, int startColumn) {
    int height = matrix.getHeight();
    int width = matrix.getWidth();
    ResultPoint[] result = new ResultPoint[8];
    scatterPatterns(result, findRowPatterns(matrix, height, width, startRow, startColumn, startPattern), leftOrder);
    // Slot 4 is the start pattern's top inner corner, and the end-pattern search begins there;
    // otherwise it starts at the caller's row and column.
    if (result[4] != null) {
      startColumn = (int) result[4].getX();
      startRow = (int) result[4].getY();
    }

    scatterPatterns(result, findRowPatterns(matrix, height, width, startRow, startColumn, endPattern), rightOrder);
    return result;
  }

  /**
   * Returns the mean absolute deviation per pixel between the measured widths and the pattern
   * scaled to their total. It returns infinity when any bar deviates by more than
   * maxIndividualVariance modules. Only counters.length entries of pattern are read.
   */
  public static float patternVarianceScore(int[] counters, int[] pattern, float maxIndividualVariance) {
    int numCounters = counters.length;
    int total = 0;
    int patternLength = 0;
    for (int i = 0; i < numCounters; ++i) {
      total += counters[i];
      patternLength += pattern[i];
    }

    // Fewer pixels than modules would make a module narrower than one pixel.
    if (total < patternLength) {
      return Float.POSITIVE_INFINITY;
    }

    // Example: counters {16,2,2,2,2,2,2,8} against the start pattern give a total of 36 and a
    // module of 36/17, about 2.12. The deviations 0.94, six of 0.12 and 1.65 are each under the
    // limit of about 1.69 and sum to about 3.30, so the score is 3.30/36, about 0.092.
    float unitBarWidth = (float) total / patternLength;
    float maxVariance = maxIndividualVariance * unitBarWidth;
    float totalVariance = 0.0F;

    for (int i = 0; i < numCounters; ++i) {
      int counter = counters[i];
      float scaledPattern = (float) pattern[i] * unitBarWidth;
      float variance;
      if ((float) counter > scaledPattern) {
        variance = (float) counter - scaledPattern;
      } else {
        variance = scaledPattern - (float) counter;
      }

      if (variance > maxVariance) {
        return Float.POSITIVE_INFINITY;
      }

      totalVariance += variance;
    }

    return totalVariance / (float) total;
  }
}
