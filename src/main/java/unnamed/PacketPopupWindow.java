/*
 * Shows a full-screen popup listing the user's schools in a pull-to-refresh list. Tapping a row
 * whose view type is 0, 1 or 2 passes that school to the listener, if one is set, and closes the
 * popup; rows of other view types do nothing. showBelow anchors the popup under a view with a
 * computed vertical offset.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.ixmeno.attach.bean.UserSchoolBean;
import com.prilemex.qa.R;

import java.util.List;

public class PacketPopupWindow extends PopupWindow implements View.OnClickListener {
	public Context context = null;
	
	public List<UserSchoolBean> schools = null;
	public PullToRefreshListView listView = null;
	
	// 监听器
	public OnSelectPacketListener listener = null;

	public PacketPopupWindow(Context context, List<UserSchoolBean> schools,
			OnSelectPacketListener listener) {
		super(context);
		this.context = context;
		this.schools = schools;
		this.listener = listener;
		setupView(context);
	}

	/**
	 * Final because the constructor calls it, so a subclass cannot override it and run before its
	 * own fields are set.
	 */
	public final void setupView(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View convertView = inflater.inflate(R.layout.popup_select_packet, null);
		setContentView(convertView);

		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

		setFocusable(true);
		// A non-null background drawable lets the popup dismiss on outside touches and the back
		// key together with setFocusable.
		setBackgroundDrawable(new BitmapDrawable());

		setTouchable(true);

		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		listView = (PullToRefreshListView) convertView
				.findViewById(R.id.popup_select_packet_pullListView);
		
		final UserSchoolAdapter adapter = new UserSchoolAdapter(context,
				schools);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View arg1,
					int position, long id) {
				
				// The list position is shifted by one before indexing: position 3 reads schools
				// index 2, while positions 0 and 1 both read index 0.
				if (position > 0) position--;
				
				UserSchoolBean school = schools.get(position);
				switch (school.getViewType()) {
				case 0:
				case 1:
				case 2:
					if (null != listener) 
						listener.onSelectPacket(school);
					dismiss();
					break;

				default:
					break;
				}
			}
		});
	}

	public void showBelow(View v) {
		// The offset is half the action bar height minus half the height of 16-unit text, e.g. a
		// 112 px bar and 40 px text give 56 − 20 = 36 px.
		showAsDropDown(v, 0, AppInfoUtils.getActionBarHeight(context) / 2
				- AppInfoUtils.getTextHeight(16.0F) / 2);
	}

	@Override
	public void onClick(View v) {

	}

	public interface OnSelectPacketListener {
		void onSelectPacket(UserSchoolBean school);
	}

}
