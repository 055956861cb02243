/*
 * Builds a focusable popup from an inflated layout that holds a search field, optionally prefilled
 * with initialText. Pressing Enter in the field hides the keyboard, passes the field's text to the
 * callback when one is set, and dismisses the popup. The popup is created here but not shown, so a
 * caller must display popupWindow.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.ixmeno.attach.R;

public class SearchPopup implements OnClickListener {
	public PopupWindow popupWindow;
	public View popupView;
	public EditText searchEdit;
	@SuppressWarnings("unused")
	public String initialText;
	public Context context;
	public SearchCallback callback;

	public static interface SearchCallback {
		public void onSearch(String text);
	}

	public SearchPopup(final Context context, final SearchCallback callback,
			String initialText) {
		super();
		this.context = context;
		this.callback = callback;
		this.initialText = initialText;
		popupView = View.inflate(context, R.layout.attach_pop_skydrive_search,
				null);
		searchEdit = (EditText) popupView.findViewById(R.id.edit_search);

		popupView.findViewById(R.id.txt_cancel).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						popupWindow.dismiss();
						if (callback != null) {
							callback.onSearch(null);
						}
					}
				});

		// With a null initialText, the field keeps whatever text the inflated layout gives it.
		if (initialText != null) {
			searchEdit.setText(initialText);
		}
		popupView.findViewById(R.id.txt_cancel).setOnClickListener(this);
		popupView.findViewById(R.id.blank_ll).setOnClickListener(this);
		searchEdit.setOnKeyListener(new OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Returning true consumes the Enter key, and any other key returns false so the
				// field handles it normally.
				if (keyCode == KeyEvent.KEYCODE_ENTER) {
					KeyboardVisibilityWatcher.hideKeyboard(context, popupView);
					String searchText = searchEdit.getText().toString();
					if (callback != null) {
						callback.onSearch(searchText);
					}
					dismissPopup();
					return true;
				} else
					return false;
			}
		});
		popupWindow = new PopupWindow(popupView);
		// The popup takes focus so the EditText inside it can receive typed keys.
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * Returns true whether the popup was showing or not, and dismisses it only when it is showing.
	 */
	public boolean dismissPopup() {
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
			return true;
		}
		return true;
	}

}
