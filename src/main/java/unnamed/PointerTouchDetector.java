/*
 * Tracks one active pointer in multi-touch events so the base detector reads coordinates from that
 * finger. onTouchEvent updates the active pointer id and its index in the event before delegating
 * to the superclass, and getPointerX/getPointerY read from the stored index.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.MotionEvent;

@TargetApi(5)
public class PointerTouchDetector extends BaseGestureDetector {
    public int activePointerId = -1;
    public int activePointerIndex = 0;

    public PointerTouchDetector(Context context) {
        super(context);
    }

    @Override
    public float getPointerX(MotionEvent e) {
        // When the stored index is not valid for this event, the indexed call throws and the first
        // pointer's coordinate is used instead.
        try {
            return e.getX(this.activePointerIndex);
        } catch (Exception ex) {
            return e.getX();
        }
    }

    @Override
    public float getPointerY(MotionEvent e) {
        try {
            return e.getY(this.activePointerIndex);
        } catch (Exception ex) {
            return e.getY();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getAction();
        // The low byte of the action is the MotionEvent action code: 0 down, 1 up, 3 cancel and 6
        // a non-primary pointer going up.
        switch(action & 255) {
            case 0:
                this.activePointerId = e.getPointerId(0);
                break;
            case 1:
                this.activePointerId = -1;
                break;
            case 2:
            case 4:
            default:
                break;
            case 3:
                this.activePointerId = -1;
                break;
            case 6:
                int pointerIndex = AnimationCompat.getSecondByte(e.getAction());
                int pointerId = e.getPointerId(pointerIndex);
                if (pointerId == this.activePointerId) {
                    // When the active finger lifts, the other of the first two pointers takes over
                    // and the stored last touch point is moved to it.
                    int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    this.activePointerId = e.getPointerId(newPointerIndex);
                    lastTouchX = e.getX(newPointerIndex);
                    lastTouchY = e.getY(newPointerIndex);
                }
        }
        // With no active pointer, id 0 is looked up; findPointerIndex gives -1 for an id not in
        // the event.
        int pointerId1 = this.activePointerId != -1 ? this.activePointerId : 0;
        int pointerIndex1 = e.findPointerIndex(pointerId1);
        this.activePointerIndex = pointerIndex1;
        return super.onTouchEvent(e);
    }
}
