package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Follows one pointer through a touch gesture: keeps the last touch point and tells a drag from a
 * tap once the pointer has moved past the touch slop. Subclasses choose which pointer is read.
 */
public class BaseGestureDetector {

    public final float touchSlop;

    public float lastTouchX;
    public float lastTouchY;

    public boolean isDragging;

    public BaseGestureDetector(Context context) {
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public float getPointerX(MotionEvent e) {
        return e.getX();
    }

    public float getPointerY(MotionEvent e) {
        return e.getY();
    }

    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = getPointerX(e);
                lastTouchY = getPointerY(e);
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                float x = getPointerX(e);
                float y = getPointerY(e);
                float dx = x - lastTouchX;
                float dy = y - lastTouchY;
                if (!isDragging) {
                    isDragging = Math.sqrt(dx * dx + dy * dy) >= touchSlop;
                }
                // While dragging the last point follows the pointer, so each move is measured
                // from the one before.
                if (isDragging) {
                    lastTouchX = x;
                    lastTouchY = y;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                break;
            default:
                break;
        }
        return true;
    }
}
