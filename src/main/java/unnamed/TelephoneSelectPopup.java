/*
 * Full-screen popup listing the user's phone numbers. Tapping a row sends that number to the
 * listener, while tapping the empty area or the cancel text dismisses the popup.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.openim.R;
import com.prilemex.openim.bean.UserTelephoneBean;

import java.util.List;

/**
 * 选取手机号码的popuwindow
 *
 */
public class TelephoneSelectPopup extends PopupWindow implements View.OnClickListener{
	
	public PullToRefreshListView	listView = null;
	public UserTelephoneAdapter	adapter  = null;
	
	public TextView cancelView = null;
	public OnTelephoneSelectedListener listener;
	/** 手机列表 **/
	public List<UserTelephoneBean> telephones;
	/** 上下文对象 **/
	public Context context;
	
	
	/**
	 * 手机号码被选择之后的回调处理
	 */
	public interface OnTelephoneSelectedListener {
		public void onTelephoneSelected(String telephone);
	}
	
	public TelephoneSelectPopup(Context context,List<UserTelephoneBean> telephones,OnTelephoneSelectedListener listener) {
		super(context);
		this.context = context;
		this.telephones = telephones;
		this.listener   = listener;
		initView(context);
	}
	
	public final void initView(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.popup_select_user_telephone, null);
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// Focus, a background drawable and touchability let the popup take input while shown; the
		// soft input mode resizes it when the keyboard opens.
		setFocusable(true);
		setBackgroundDrawable(new BitmapDrawable());
		setTouchable(true);
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		
		// The area around the list dismisses the popup through onClick.
		view.findViewById(R.id.popup_select_list_empty_view).setOnClickListener(this);
		
		listView = (PullToRefreshListView) view.findViewById(R.id.popup_select_packet_pullListView);
		UserTelephoneAdapter telephoneAdapter = new UserTelephoneAdapter(context, telephones);
		listView.setAdapter(telephoneAdapter);
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions past 0 are shifted down by one for the list's leading row, e.g.
				// position 1 maps to index 0, and position 0 also maps to index 0.
				if (position > 0){
					position -= 1;
				}
				UserTelephoneBean bean = telephones.get(position);
				if (listener != null) {
					// The popup is not dismissed here after a selection; that is left to the
					// listener.
					listener.onTelephoneSelected(bean.getTelephone());
				}
			}
		});
		
		cancelView = (TextView)view.findViewById(R.id.cancel_tv);
		cancelView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Both the empty area and the cancel text only dismiss the popup.
		if (id == R.id.popup_select_list_empty_view) {
			dismiss();
		} else if (id == R.id.cancel_tv) {
			dismiss();
		}
	}
	
	/**
	 * 在屏幕底部显示
	 * @param view 所在窗口中的view
	 */
	public void showAtAnchor(View view) {
		// Shown at the bottom of the window holding the given view, with no offset; the view only
		// identifies that window.
		showAtLocation(view, Gravity.BOTTOM, 0, 0);
	}
}
