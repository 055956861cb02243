/*
 * Touch handler contract: a callback setter, an interception flag, and event handling.
 */
package unnamed;

import android.view.MotionEvent;

public interface TouchInterceptor {

    void setCallback(TouchInterceptorCallback callback);

    boolean isIntercepting();

    boolean onTouchEvent(MotionEvent ev);
}
