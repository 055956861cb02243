/*
 * Photo choice popup that is built and shown as soon as it is constructed. It inflates its layout,
 * shows it full screen at the bottom of the given view's window, and wires three buttons to
 * itself. Each click calls the matching PhotoSelectListener method and then dismisses the popup.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.prilemex.user.R;

/**
 * 拍照选择框
 *
 * @ClassName PhotoSelectPopup
 */
public class PhotoSelectPopup implements View.OnClickListener {

	public Context context;
	public PopupWindow popupWindow = null;

	//拍照回调监听
	public PhotoSelectListener listener;

	//注册事件
	public interface PhotoSelectListener {
		//拍照
		void onTakePhoto();

		//选择图片
		void onPickPicture();

		//取消
		void onCancel();
	}

	public PhotoSelectPopup(Context context, View view, PhotoSelectListener listener) {
		this.context = context;
		this.listener = listener;

		LayoutInflater inflater = LayoutInflater.from(context);
		View contentView = inflater.inflate(R.layout.popup_select_imgage, null);
		// The popup is shown right away, so a new instance is visible as soon as the constructor
		// returns.
		this.showPopup(contentView, view);
	}

	public final void showPopup(View contentView, View parent) {
		// The view passed to the constructor is replaced by setContentView on the next line; both
		// dimensions fill the parent.
		popupWindow = new PopupWindow(parent, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		popupWindow.setContentView(contentView);
		// A background drawable, together with the outside-touchable and focusable flags, lets
		// outside touches and the back key close the popup.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		// Anchored to the bottom of the window that holds parent, with no offset.
		popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

		// Clicks from all three buttons come back to onClick here.
		contentView.findViewById(R.id.popup_select_take_photo).setOnClickListener(this);
		contentView.findViewById(R.id.popup_select_take_picture).setOnClickListener(this);
		contentView.findViewById(R.id.popup_select_take_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Views are told apart by resource id. A click from any view registered here dismisses the
		// popup after the matching callback, cancel included.
		int id = v.getId();

		if(id == R.id.popup_select_take_photo) {
			listener.onTakePhoto();
		} else if(id == R.id.popup_select_take_picture) {
			listener.onPickPicture();
		} else if(id == R.id.popup_select_take_cancel) {
			listener.onCancel();
		}
		//关闭弹框
		popupWindow.dismiss();
	}
}
