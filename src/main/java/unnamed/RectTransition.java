/*
 * Holds the start and end rectangles and corner radii of a transition; the constructor stores the
 * given RectF references, and the getters return those same objects.
 */
package unnamed;

import android.graphics.RectF;

public class RectTransition {
    public RectF fromRect;
    public RectF toRect;
    public float fromRadius;
    public float toRadius;

    public RectTransition(RectF fromRect, RectF toRect, float fromRadius, float toRadius) {
        this.fromRect = fromRect;
        this.toRect = toRect;
        this.fromRadius = fromRadius;
        this.toRadius = toRadius;
    }

    public RectF getFromRect() {
        return fromRect;
    }

    public float getToRadius() {
        return toRadius;
    }

    public RectF getToRect() {
        return toRect;
    }

    public float getFromRadius() {
        return fromRadius;
    }
}
