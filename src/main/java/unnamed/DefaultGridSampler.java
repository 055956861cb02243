/*
 * Reads a grid of modules out of a binarized image for ZXing: a perspective transform maps the
 * centre of each target cell to a point in the image, and the image bit at that point becomes the
 * cell's bit. The 16-coordinate overload only builds the transform from four corner pairs and
 * passes it to the transform overload, which samples the grid row by row.
 */
package unnamed;


import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.GridSampler;
import com.google.zxing.common.PerspectiveTransform;
import com.google.zxing.NotFoundException;

public final class DefaultGridSampler extends GridSampler {

  @Override
  public BitMatrix sampleGrid(BitMatrix image,
                              int width,
                              int height,
                              float p1ToX,
                              float p1ToY,
                              float p2ToX,
                              float p2ToY,
                              float p3ToX,
                              float p3ToY,
                              float p4ToX,
                              float p4ToY,
                              float p1FromX,
                              float p1FromY,
                              float p2FromX,
                              float p2FromY,
                              float p3FromX,
                              float p3FromY,
                              float p4FromX,
                              float p4FromY) throws NotFoundException {

    // The first four points are grid coordinates and the second four are image coordinates, so the
    // transform maps grid to image, the direction the sampling loop needs.
    PerspectiveTransform transform = PerspectiveTransform.quadrilateralToQuadrilateral(
        p1ToX, p1ToY, p2ToX, p2ToY, p3ToX, p3ToY, p4ToX, p4ToY,
        p1FromX, p1FromY, p2FromX, p2FromY, p3FromX, p3FromY, p4FromX, p4FromY
    );

    return sampleGrid(image, width, height, transform);
  }

  @Override
  public BitMatrix sampleGrid(BitMatrix image,
                              int dimensionX,
                              int dimensionY,
                              PerspectiveTransform transform) throws NotFoundException {
    // A zero or negative size means there is no grid to read, reported as NotFoundException
    // instead of an empty matrix.
    if (dimensionX <= 0 || dimensionY <= 0) {
      throw NotFoundException.getNotFoundInstance();
    }
    BitMatrix bits = new BitMatrix(dimensionX, dimensionY);
    // Holds one row as x,y pairs and is reused for every row; example: dimensionX 3 and y 1 give
    // 0.5,1.5 1.5,1.5 2.5,1.5 before transforming, the centres of the three cells.
    float[] points = new float[2 * dimensionX];
    for (int y = 0; y < dimensionY; y++) {
      int max = points.length;
      float iValue = y + 0.5f;
      for (int x = 0; x < max; x += 2) {
        points[x] = (x / 2) + 0.5f;
        points[x + 1] = iValue;
      }
      transform.transformPoints(points);
      // GridSampler's check pulls points lying just outside the image back onto its edge and
      // throws NotFoundException for points further out.
      checkAndNudgePoints(image, points);
      try {
        for (int x = 0; x < max; x += 2) {
          // The cast truncates the transformed coordinate, so the image pixel containing the
          // mapped centre is read.
          if (image.get((int) points[x], (int) points[x + 1])) {
            // Black(-ish) pixel
            bits.set(x / 2, y);
          }
        }
      } catch (ArrayIndexOutOfBoundsException aioobe) {
        // A point mapped outside the image: report the grid as not found.
        throw NotFoundException.getNotFoundInstance();
      }
    }
    return bits;
  }

}
