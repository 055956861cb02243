/*
 * Shows a list of SettingListBean items in a full-screen, focusable popup with a dark, see-through
 * background, after hiding the keyboard for the anchor view. Tapping any item except the first
 * passes it, along with the caller's option value, to the listener and closes the popup. The
 * cancel button only closes it.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.prilemex.bloglibrary.R;
import com.prilemex.office.bean.SettingListBean;

import java.util.List;

/**
 * 设置-信息栏目
 */

public class SettingListPopup {

    /**
     * The context is used to inflate the popup and to hide the keyboard. listener is called on
     * item taps without a null check.
     */
    public Context context;
    public SettingItemCallback listener;

    public SettingListPopup(Context context,  SettingItemCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * option is not used here except to be handed back with the chosen item.
     */
    public void show(View anchor, final List<SettingListBean> list, final int option){
        KeyboardVisibilityWatcher.hideKeyboard(context, anchor);

        LayoutInflater layoutInflater
                = (LayoutInflater)context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.popu_setting_list, null);
        final PopupWindow popupWindow = new PopupWindow(
                popupView,
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        // Because the popup fills the screen, this background dims everything behind the list.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        popupWindow.setBackgroundDrawable(dw);

        ListView listView = (ListView)popupView.findViewById(R.id.popu_listview);
        SettingListAdapter2 adapter = new SettingListAdapter2(context, list);
        listView.setAdapter(adapter);

        popupView.findViewById(R.id.cancel_popu_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is ignored: tapping it keeps the popup open, and list.get(0) is never
                // delivered. Position 2 delivers list.get(2).
                if(position!=0){
                    listener.onSettingItemClick(list.get(position), option);
                    popupWindow.dismiss();
                }
            }
        });

        // The popup is centred, and the two MATCH_PARENT constants are used as the x and y
        // offsets.
        popupWindow.showAtLocation(anchor, Gravity.CENTER, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    }

}
