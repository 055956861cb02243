/*
 * Holds a color count, a positions array and two ResultPoint stops spanning xMin to xMax on the
 * same row; equality and hashing depend only on the color count.
 */
package unnamed;


import com.google.zxing.ResultPoint;
public final class GradientInfo {
  public final ResultPoint[] colorStops;
  public final int colorCount;
  public final int[] positions;

  public GradientInfo(int colorCount, int[] positions, int xMin, int xMax, int yMin) {
    this.colorCount = colorCount;
    this.positions = positions;
    // 两个点共用同一个 y 坐标
    colorStops = new ResultPoint[2];
    colorStops[0] = new ResultPoint(xMin, yMin);
    colorStops[1] = new ResultPoint(xMax, yMin);
  }

  public ResultPoint[] getColorStops() {
    return colorStops;
  }

  public int[] getPositions() {
    return positions;
  }

  public int getColorCount() {
    return colorCount;
  }
  
  /**
   * Two instances with the same colorCount are equal even if their positions or stops differ,
   * which keeps equals consistent with hashCode.
   */
  @Override
  public boolean equals(Object o) {
    if (!(o instanceof GradientInfo)) {
      return false;
    }
    GradientInfo d = (GradientInfo) o;
    return (colorCount == d.colorCount);
  }

  @Override
  public int hashCode() {
    return colorCount;
  }
}
