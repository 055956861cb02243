package unnamed;

import com.google.zxing.NotFoundException;

/**
 * Region of bitMatrix given by four corner points. A missing topLeft/topRight or
 * bottomLeft/bottomRight pair is filled in by updateBounds.
 */
public final class DetectionBounds {
    public um bitMatrix;
    public nt2 topLeft;
    public nt2 topRight;
    public nt2 bottomLeft;
    public nt2 bottomRight;
    public int minX;
    public int maxX;
    public int minY;
    public int maxY;

    public DetectionBounds(um image, nt2 topLeft, nt2 topRight, nt2 bottomLeft, nt2 bottomRight) throws NotFoundException {
        // Needs at least one left and one right point, a topLeft needs a topRight, and a
        // bottomLeft needs a bottomRight. Otherwise it throws NotFoundException.
        if ((topLeft != null || bottomLeft != null) && (topRight != null || bottomRight != null) && (topLeft == null || topRight != null) && (bottomLeft == null || bottomRight != null)) {
            this.setCorners(image, topLeft, topRight, bottomLeft, bottomRight);
        } else {
            throw NotFoundException.getNotFoundInstance();
        }
    }

    public DetectionBounds(DetectionBounds bounds) {
        this.setCorners(bounds.bitMatrix, bounds.topLeft, bounds.topRight, bounds.bottomLeft, bounds.bottomRight);
    }

    public static DetectionBounds merge(DetectionBounds bounds1, DetectionBounds bounds2) throws NotFoundException {
        // If either argument is null, the other is returned as is. Otherwise the top pair and
        // matrix come from bounds1 and the bottom pair from bounds2.
        return bounds1 == null ? bounds2 : (bounds2 == null ? bounds1 : new DetectionBounds(bounds1.bitMatrix, bounds1.topLeft, bounds1.topRight, bounds2.bottomLeft, bounds2.bottomRight));
    }

    public DetectionBounds expand(int top, int bottom, boolean leftPadding) throws NotFoundException {
        nt2 newTopLeft = this.topLeft;
        nt2 newTopRight = this.topRight;
        nt2 newBottomLeft = this.bottomLeft;
        nt2 newBottomRight = this.bottomRight;
        int newY;
        nt2 oldPoint;
        if (top > 0) {
            oldPoint = leftPadding ? this.topLeft : this.bottomLeft;
            // The y value is clamped at 0. For example, y 5 with top 8 gives 0.
            newY = (int) oldPoint.d() - top;
            if (newY < 0) {
                newY = 0;
            }

            nt2 newPoint = new nt2(oldPoint.c(), newY);
            if (leftPadding) {
                newTopLeft = newPoint;
            } else {
                newBottomLeft = newPoint;
            }
        }

        if (bottom > 0) {
            oldPoint = leftPadding ? this.topRight : this.bottomRight;
            newY = (int) oldPoint.d() + bottom;
            // The y value is clamped to bitMatrix.f() - 1. For example, f() 100, y 95 and bottom
            // 10 give 99.
            if (newY >= this.bitMatrix.f()) {
                newY = this.bitMatrix.f() - 1;
            }

            nt2 newPoint1 = new nt2(oldPoint.c(), newY);
            if (leftPadding) {
                newTopRight = newPoint1;
            } else {
                newBottomRight = newPoint1;
            }
        }

        this.updateBounds();
        // Returns a new instance and leaves this instance's corners unchanged.
        return new DetectionBounds(this.bitMatrix, newTopLeft, newTopRight, newBottomLeft, newBottomRight);
    }

    public final void updateBounds() {
        // A missing pair is rebuilt at x 0 or at x bitMatrix.i() - 1, using the y values of the
        // other pair.
        if (this.topLeft == null) {
            this.topLeft = new nt2(0.0F, this.bottomLeft.d());
            this.topRight = new nt2(0.0F, this.bottomRight.d());
        } else if (this.bottomLeft == null) {
            this.bottomLeft = new nt2(this.bitMatrix.i() - 1, this.topLeft.d());
            this.bottomRight = new nt2(this.bitMatrix.i() - 1, this.topRight.d());
        }

        this.minX = (int) Math.min(this.topLeft.c(), this.topRight.c());
        this.maxX = (int) Math.max(this.bottomLeft.c(), this.bottomRight.c());
        this.minY = (int) Math.min(this.topLeft.d(), this.bottomLeft.d());
        this.maxY = (int) Math.max(this.topRight.d(), this.bottomRight.d());
    }

    public final void setCorners(um image, nt2 topLeft, nt2 topRight, nt2 bottomLeft, nt2 bottomRight) {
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

    public nt2 getTopLeft() {
        return this.topLeft;
    }

    public nt2 getTopRight() {
        return this.topRight;
    }

    public nt2 getBottomLeft() {
        return this.bottomLeft;
    }

    public nt2 getBottomRight() {
        return this.bottomRight;
    }
}
