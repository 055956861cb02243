/*
 * Detects soft keyboard show and hide by measuring, on each global layout pass, how far the root
 * view's height exceeds rootLayout's height. Each pass tells the listener the result and sends a
 * local broadcast, KeyboardWillShow carrying a height extra or KeyboardWillHide. rootLayout and
 * context must be assigned before layoutListener receives a layout pass. The static helpers ask
 * the input method manager to show or hide the keyboard for a view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class KeyboardVisibilityWatcher {
	public KeyboardListener listener;
	public static final String TAG = LogUtil
			.buildTag(KeyboardVisibilityWatcher.class);

	public static interface KeyboardListener {
		public void onShowKeyboard();

		public void onKeyboardHidden();
	}

	public ViewGroup rootLayout;
	public Context context;
	/**
	 * 键盘高度，默认为0
	 */
	public int keyboardHeight = 0;

	public OnGlobalLayoutListener layoutListener = new OnGlobalLayoutListener() {

		@Override
		public void onGlobalLayout() {
			// The gap is the screen space rootLayout does not cover, for example a root view 1920
			// tall over a rootLayout 1100 tall gives 820.
			int ownHeight = rootLayout.getRootView().getHeight()
					- rootLayout.getHeight();
			LogUtil.info(TAG, Integer.valueOf(rootLayout.getRootView()
					.getHeight())
					+ "===" + rootLayout.getHeight());
			// Context is cast to Activity, so it must be an Activity or this throws
			// ClassCastException.
			Window window = ((Activity) context).getWindow();
			// The content view's top inside the window gives the height above the content, which
			// is taken off the gap before it is reported.
			int statusBarHeight = window.findViewById(Window.ID_ANDROID_CONTENT)
					.getTop();
			LocalBroadcastManager broadcastManager = LocalBroadcastManager
					.getInstance(context);

			// With keyboardHeight above 800 a gap of 450 or less counts as hidden; otherwise the cutoff
			// is 300.
			if (keyboardHeight > 800) {
				if (ownHeight <= 450) {
					dispatchHidden();
					broadcastManager.sendBroadcast(new Intent("KeyboardWillHide"));
				} else {
					int keyboardPanelHeight = ownHeight - statusBarHeight;
					dispatchShown(keyboardPanelHeight);
					Intent intent = new Intent("KeyboardWillShow");
					intent.putExtra("KeyboardHeight", keyboardPanelHeight);
					broadcastManager.sendBroadcast(intent);
				}
			} else {
				if (ownHeight <= 300) {
					dispatchHidden();
					broadcastManager.sendBroadcast(new Intent("KeyboardWillHide"));
				} else {
					// With keyboardHeight at its default 0, a gap of 820 is above 300, so it
					// counts as shown, and a content top of 60 reports 760.
					int keyboardPanelHeight = ownHeight - statusBarHeight;
					dispatchShown(keyboardPanelHeight);
					Intent intent = new Intent("KeyboardWillShow");
					intent.putExtra("KeyboardHeight", keyboardPanelHeight);
					broadcastManager.sendBroadcast(intent);
				}
			}
		}
	};

	public static boolean showKeyboard(Context context, View view) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		return imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}

	public static boolean hideKeyboard(Context context, View view) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// When the input method manager is not active, this returns false without trying to hide
		// the keyboard.
		if (imm.isActive()) {
			return imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		} else
			return false;
	}

	public boolean keyboardVisible = false;
	public int pendingHeight = 0;

	public final void dispatchHidden() {
		if (listener != null) {
			listener.onKeyboardHidden();
		}
	}

	public final void dispatchShown(final int height) {
		if (listener != null) {
			listener.onShowKeyboard();
		}
	}

}
