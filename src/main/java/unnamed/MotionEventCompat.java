package unnamed;

import android.view.MotionEvent;

/**
 * Helper methods for accessing features of {@link MotionEvent}.
 */
public final class MotionEventCompat {

	/**
	 * Call {@link MotionEvent#getPointerCount()}.
	 * 
	 * @param ev
	 *            MotionEvent to operate on.
	 * 
	 * @return The number of pointers that have data in the event.
	 */
	@Deprecated
	public static int getPointerCount(MotionEvent ev) {
		return ev.getPointerCount();

	}

	/**
	 * Call {@link MotionEvent#getPointerId(int)}.
	 * 
	 * @param ev
	 *            MotionEvent to operate on.
	 * @param pointerIndex
	 *            Raw index of pointer to retrieve. Value may be from 0 (the
	 *            first pointer that is down) to {@link #getPointerCount(MotionEvent)}-1.
	 * 
	 * @return The pointer identifier for the selected pointer.
	 */
	@Deprecated
	public static int getPointerId(MotionEvent ev, int pointerIndex) {
		// Pointer ids stay stable across events, while indices can shift as other pointers go down
		// or up. Track a finger by its id.
		return ev.getPointerId(pointerIndex);

	}

	/**
	 * Call {@link MotionEvent#findPointerIndex(int)}.
	 * 
	 * @param ev
	 *            MotionEvent to operate on.
	 * @param pointerId
	 *            Identifier of the pointer to locate.
	 * 
	 * @return The index of the associated pointer, or -1 if there is no current
	 *         data for that pointer.
	 */
	@Deprecated
	public static int findPointerIndex(MotionEvent ev, int pointerId) {
		// Check for -1 before passing the result to getX or getY, which reject an out-of-range
		// index.
		return ev.findPointerIndex(pointerId);

	}

	/**
	 * Call {@link MotionEvent#getX(int)}.
	 * 
	 * @param ev
	 *            MotionEvent to operate on.
	 * @param pointerIndex
	 *            Raw index of pointer to retrieve. Value may be from 0 (the
	 *            first pointer that is down) to {@link #getPointerCount(MotionEvent)}-1.
	 * 
	 * @return X component of the event.
	 */
	@Deprecated
	public static float getX(MotionEvent ev, int pointerIndex) {
		return ev.getX(pointerIndex);

	}

	/**
	 * Call {@link MotionEvent#getY(int)}.
	 * 
	 * @param ev
	 *            MotionEvent to operate on.
	 * @param pointerIndex
	 *            Raw index of pointer to retrieve. Value may be from 0 (the
	 *            first pointer that is down) to {@link #getPointerCount(MotionEvent)}-1.
	 * 
	 * @return Y component of the event.
	 */
	@Deprecated
	public static float getY(MotionEvent ev, int pointerIndex) {
		return ev.getY(pointerIndex);

	}

	/**
	 * Call {@link MotionEvent#getActionMasked()}.
	 * 
	 * @return The action being performed, without pointer index information.
	 */
	@Deprecated
	public static int getActionMasked(MotionEvent ev) {
		// The pointer index bits are removed, so ACTION_POINTER_DOWN compares equal no matter
		// which pointer caused it.
		return ev.getActionMasked();

	}

	/**
	 * Call {@link MotionEvent#getActionIndex()}.
	 * 
	 * @return The index of the pointer the action refers to.
	 */
	@Deprecated
	public static int getActionIndex(MotionEvent ev) {
		// Only meaningful for ACTION_POINTER_DOWN and ACTION_POINTER_UP.
		return ev.getActionIndex();

	}

	/**
	 * Returns true if {@link android.view.InputEvent#getSource()} for the given
	 * event contains all bits of <code>source</code>.
	 * 
	 * See {@link android.view.InputDevice} for the source classes.
	 * 
	 * @param ev
	 *            The {@link MotionEvent}
	 * 
	 * @param source
	 *            The desired source class.
	 * 
	 * @return Returns true if {@link android.view.InputEvent#getSource()} for
	 *         the given event has all of the source bits set in
	 *         <code>source</code>.
	 * 
	 * @see android.view.InputDevice
	 * @see android.view.InputEvent#getSource()
	 */
	public static boolean isFromSource(MotionEvent ev, int source) {

		// Every bit of source must be present in the event's source. A source value of 0 therefore
		// always matches.
		return (ev.getSource() & source) == source;

	}

}
