/*
 * Wraps two platform calls behind static helpers: one extracts bits 8–15 of an int, the other
 * queues a Runnable for the view's next animation frame.
 */
package unnamed;

import android.annotation.TargetApi;
import android.view.View;

public class AnimationCompat {
	
	/**
	 * Delegates directly to extractSecondByte.
	 */
	public static int getSecondByte(int num){
		return extractSecondByte(num);
	}
	
    @TargetApi(11)
    public static int extractSecondByte(int num) {
    	// Masks bits 8–15 and shifts them down; for num = 0x1234 the result is 0x12 (18). The mask
    	// drops the sign bit of a negative input, so the result always lies in 0–255.
    	return (0x0000FF00 & num) >> 8;
    }
	
	public static void postOnAnimationCompat(View view, Runnable action) {
        postOnAnimation(view, action);
	}
	
    @TargetApi(16)
    public static void postOnAnimation(View view, Runnable action) {
    	// View.postOnAnimation runs the action on the UI thread at the next display frame.
    	view.postOnAnimation(action);
    }
}
