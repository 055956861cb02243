/*
 * Swaps the first and third ZXing result points in place when enabled.
 */
package unnamed;


import com.google.zxing.ResultPoint;
public final class SwapHelper {

  public final boolean enabled;

  public SwapHelper(boolean enabled) {
    this.enabled = enabled;
  }

  public void swapFirstAndThird(ResultPoint[] resultPointArr) {
    // A null array or one shorter than three is left unchanged.
    if (this.enabled && resultPointArr != null && resultPointArr.length >= 3) {
      ResultPoint resultPoint = resultPointArr[0];
      resultPointArr[0] = resultPointArr[2];
      resultPointArr[2] = resultPoint;
    }
  }
}
