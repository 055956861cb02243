/*
 * Holds four corner points in a BitMatrix and the integer extents derived from them, so a region
 * can be padded or joined. Every constructor goes through setCorners, which calls updateBounds to
 * rebuild a missing corner pair and recompute minX, maxX, minY and maxY, so after construction all
 * four corners are non-null. expand and merge return new instances built by the checking
 * constructor rather than changing corners in place.
 */
package unnamed;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

public final class DetectionBounds {
    public BitMatrix bitMatrix;
    public ResultPoint topLeft;
    public ResultPoint topRight;
    public ResultPoint bottomLeft;
    public ResultPoint bottomRight;
    public int minX;
    public int maxX;
    public int minY;
    public int maxY;

    public DetectionBounds(BitMatrix image, ResultPoint topLeft, ResultPoint topRight, ResultPoint bottomLeft, ResultPoint bottomRight) throws NotFoundException {
        // Needs a point on each side, and each left point needs its right partner. For example,
        // topLeft and topRight with both bottoms null pass, but topLeft alone throws.
        if ((topLeft != null || bottomLeft != null) && (topRight != null || bottomRight != null) && (topLeft == null || topRight != null) && (bottomLeft == null || bottomRight != null)) {
            this.setCorners(image, topLeft, topRight, bottomLeft, bottomRight);
        } else {
            throw NotFoundException.getNotFoundInstance();
        }
    }

    /**
     * Copies references to the other instance's image and corners and recomputes extents, skipping
     * the corner checks.
     */
    public DetectionBounds(DetectionBounds bounds) {
        this.setCorners(bounds.bitMatrix, bounds.topLeft, bounds.topRight, bounds.bottomLeft, bounds.bottomRight);
    }

    public static DetectionBounds merge(DetectionBounds bounds1, DetectionBounds bounds2) throws NotFoundException {
        // Keeps the first's image and top pair and takes the second's bottom pair; if either
        // argument is null the other is returned as is, so two nulls give null.
        return bounds1 == null ? bounds2 : (bounds2 == null ? bounds1 : new DetectionBounds(bounds1.bitMatrix, bounds1.topLeft, bounds1.topRight, bounds2.bottomLeft, bounds2.bottomRight));
    }

    public DetectionBounds expand(int top, int bottom, boolean leftPadding) throws NotFoundException {
        ResultPoint newTopLeft = this.topLeft;
        ResultPoint newTopRight = this.topRight;
        ResultPoint newBottomLeft = this.bottomLeft;
        ResultPoint newBottomRight = this.bottomRight;
        int newY;
        ResultPoint oldPoint;
        if (top > 0) {
            // leftPadding chooses which left point moves up: topLeft when true, otherwise
            // bottomLeft. For example, y 20 with top 30 gives -10, which is clamped to 0.
            oldPoint = leftPadding ? this.topLeft : this.bottomLeft;
            newY = (int) oldPoint.getY() - top;
            if (newY < 0) {
                newY = 0;
            }

            ResultPoint newPoint = new ResultPoint(oldPoint.getX(), newY);
            if (leftPadding) {
                newTopLeft = newPoint;
            } else {
                newBottomLeft = newPoint;
            }
        }

        if (bottom > 0) {
            oldPoint = leftPadding ? this.topRight : this.bottomRight;
            newY = (int) oldPoint.getY() + bottom;
            // The y value is clamped to bitMatrix.getHeight() - 1. For example, height 100, y 95 and bottom
            // 10 give 99.
            if (newY >= this.bitMatrix.getHeight()) {
                newY = this.bitMatrix.getHeight() - 1;
            }

            ResultPoint newPoint1 = new ResultPoint(oldPoint.getX(), newY);
            if (leftPadding) {
                newTopRight = newPoint1;
            } else {
                newBottomRight = newPoint1;
            }
        }

        // Recomputes only this instance's extents; the padded corners go only into the returned
        // instance, which may throw NotFoundException.
        this.updateBounds();
        return new DetectionBounds(this.bitMatrix, newTopLeft, newTopRight, newBottomLeft, newBottomRight);
    }

    public final void updateBounds() {
        // A missing pair is rebuilt at x 0 or at x bitMatrix.getWidth() - 1, using the y values of the
        // other pair.
        if (this.topLeft == null) {
            this.topLeft = new ResultPoint(0.0F, this.bottomLeft.getY());
            this.topRight = new ResultPoint(0.0F, this.bottomRight.getY());
        } else if (this.bottomLeft == null) {
            this.bottomLeft = new ResultPoint(this.bitMatrix.getWidth() - 1, this.topLeft.getY());
            this.bottomRight = new ResultPoint(this.bitMatrix.getWidth() - 1, this.topRight.getY());
        }

        // x extents come from the top pair and the bottom pair, y extents from the left pair and
        // the right pair. Example: width 200, topLeft (10,5), topRight (12,90), no bottoms gives
        // bottoms at x 199, minX 10, maxX 199, minY 5, maxY 90.
        this.minX = (int) Math.min(this.topLeft.getX(), this.topRight.getX());
        this.maxX = (int) Math.max(this.bottomLeft.getX(), this.bottomRight.getX());
        this.minY = (int) Math.min(this.topLeft.getY(), this.bottomLeft.getY());
        this.maxY = (int) Math.max(this.topRight.getY(), this.bottomRight.getY());
    }

    public final void setCorners(BitMatrix image, ResultPoint topLeft, ResultPoint topRight, ResultPoint bottomLeft, ResultPoint bottomRight) {
        this.bitMatrix = image;
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
        this.updateBounds();
    }

    public int getMinX() {
        return this.minX;
    }

    public int getMaxX() {
        return this.maxX;
    }

    public int getMinY() {
        return this.minY;
    }

    public int getMaxY() {
        return this.maxY;
    }

    public ResultPoint getTopLeft() {
        return this.topLeft;
    }

    public ResultPoint getTopRight() {
        return this.topRight;
    }

    public ResultPoint getBottomLeft() {
        return this.bottomLeft;
    }

    public ResultPoint getBottomRight() {
        return this.bottomRight;
    }
}
