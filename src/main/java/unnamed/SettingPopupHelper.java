/*
 * Shows a full-screen popup listing SettingListBean rows. The row the user picks goes to the
 * ListPageCallback together with the caller's type code. Each showPopup call inflates a new layout
 * and a new PopupWindow. The cancel button or a valid pick dismisses it.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.prilemex.task.R;
import com.prilemex.office.bean.SettingListBean;

import java.util.List;

public class SettingPopupHelper {
	private Context context;
	private ListPageCallback callback;

	public SettingPopupHelper(Context context, ListPageCallback callback) {
		super();
		this.context = context;
		this.callback = callback;
	}
 
	public void showPopup(View v,  List<SettingListBean> list,int type) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View popupView = inflater.inflate(R.layout.task_popu_setting_list, null);
        // 创建一个PopuWidow对象 
        final PopupWindow pw = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);       	
        // Focusable plus a background drawable lets the popup take the back key and close on it.
        pw.setFocusable(true);	
        pw.setBackgroundDrawable(new ColorDrawable(0x80000000));
        
        ListView listView = (ListView)popupView.findViewById(R.id.popu_listview);
        // A new adapter is built over the caller's list on every call, so changes made to that
        // list later are not shown in an open popup.
        SettingListAdapter2 adapter = new SettingListAdapter2(context, list);
        listView.setAdapter(adapter);
        popupView.findViewById(R.id.cancel_popu_btn).setOnClickListener((new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				pw.dismiss();
				
			}
		}));
        listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Row 0 is ignored. Any other row passes list.get(position) with the same index,
				// so the list's first element can never be picked.
				if(position!=0){
					callback.refushData(list.get(position),type);
					pw.dismiss();
				}				
			}
		});
        // Shown centred in the window that holds v. v only supplies the window token.
        pw.showAtLocation(v, Gravity.CENTER, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);////设置layout在PopupWindow中显示的位置  
        
	}

}
