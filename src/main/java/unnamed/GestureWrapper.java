/*
 * Routes touch events to an Android GestureDetector behind the one-method TouchEventHandler
 * interface, so callers only call handleTouch. The two-argument constructor passes a null Handler,
 * which lets GestureDetector use the creating thread's looper.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;

public final class GestureWrapper {

    public final TouchEventHandler handler;

    public GestureWrapper(Context context, GestureDetector.OnGestureListener listener) {
        this(context, listener, null);
    }

    public GestureWrapper(Context context, GestureDetector.OnGestureListener listener, Handler handler) {
        this.handler = new GestureDetectorWrapper(context, listener, handler);
    }

    public boolean handleTouch(MotionEvent event) {
        return handler.onTouchEvent(event);
    }

    public interface TouchEventHandler {
        boolean onTouchEvent(MotionEvent event);
    }

    /**
     * Default TouchEventHandler; returns the detector's result, true when the listener consumed
     * the event.
     */
    public static class GestureDetectorWrapper implements TouchEventHandler {
        public final GestureDetector detector;

        public GestureDetectorWrapper(Context context, GestureDetector.OnGestureListener listener, Handler handler) {
            detector = new GestureDetector(context, listener, handler);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return detector.onTouchEvent(event);
        }

    }
}
