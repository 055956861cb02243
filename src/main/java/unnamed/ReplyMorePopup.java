/*
 * Shows a small popup menu with comment, star and delete items beside an anchor view. A tap on any
 * item closes the popup and passes a numeric action code to the listener. setStarLevel changes the
 * star item's text and color.
 */
package unnamed;

import io.reactivex.functions.Action;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prilemex.bloglibrary.R;

public class ReplyMorePopup implements View.OnClickListener {
	public Context context;
	public View contentView;
	public TextView txt_star;
	public TextView txt_comment;
	public PopupWindow popupWindow;
	public OnMoreActionListener listener;

	public ReplyMorePopup(Context context,
	                      OnMoreActionListener listener) {
		this.context = context;
		contentView = View.inflate(context, R.layout.blog_pop_reply_more, null);
		contentView.findViewById(R.id.txt_comment).setOnClickListener(this);
		txt_star=contentView.findViewById(R.id.txt_star);
		txt_comment=contentView.findViewById(R.id.txt_comment);
		txt_star.setOnClickListener(this);
		contentView.findViewById(R.id.txt_delete).setOnClickListener(this);

		popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// With a background set and outside touch enabled, a tap outside the popup dismisses it,
		// and being focusable lets the back key close it too.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		this.listener = listener;
	}

	public void setStarLevel(int level){
		// A level of 0 leaves the label unchanged; a negative level or one above 3 restores the
		// gray 评星 text; 1 to 3 pick levels[level-1], so 2 shows 星级: 二星 in the primary color.
		if(level==0){
			return;
		}
		String[] levels={"星级: 一星","星级: 二星","星级: 三星"};
		if(level<=0||level>3){
			txt_star.setText("评星");
			txt_star.setTextColor(context.getResources().getColor(R.color.text_base_color_666));
			return;
		}
		txt_star.setText(levels[level-1]);
		txt_star.setTextColor(context.getResources().getColor(R.color.colorPrimary));
	}

	public void showAt(View view) {
		// 计算出弹窗的位置
		int windowPos[] = PopupPositionCalculator.calculatePopupPosition(context, view, contentView);
		popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, windowPos[0], windowPos[1]);
	}

	@Override
	public void onClick(View view) {
		// The popup is dismissed first, then the listener gets action 0 for comment, 1 for star or
		// 2 for delete; any other id only closes the popup.
		popupWindow.dismiss();
		if (view.getId() == R.id.txt_comment) {
			listener.onAction(0);
		} else if (view.getId() == R.id.txt_star) {
			listener.onAction(1);
		} else if (view.getId() == R.id.txt_delete) {
			listener.onAction(2);
		}
	}

	public interface OnMoreActionListener {
		void onAction(int action);
	}
}
