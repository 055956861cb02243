/*
 * Shows a full-screen popup that lists settings, after hiding the soft keyboard for the parent
 * view. A new PopupWindow is built on each call. Tapping an item passes that item and the caller's
 * type to the DeleteActionListener and closes the popup, while the cancel button only closes it.
 */
package com.player.exo;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.player.exo.bean.SettingListBean;

import java.util.List;

import unnamed.DeleteActionListener;
import unnamed.KeyboardVisibilityWatcher;
import unnamed.SettingListAdapter;

/**
 * 设置弹框
 */
public class PlayerSettingPopup {
    private Context context;
    private DeleteActionListener listener;

    public PlayerSettingPopup(Context context, DeleteActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void showSettingPopup(View parentView, final List<SettingListBean> list, final int type) {
        KeyboardVisibilityWatcher.hideKeyboard(context, parentView);

        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.player_popu_setting_list, null);
        final PopupWindow popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Focusable lets the popup take input and the back key while it is shown.
        popupWindow.setFocusable(true);

        // Uses a partly transparent black backdrop over the screen behind the list.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        ListView listView = popupView.findViewById(R.id.popu_listview);
        listView.setAdapter(new SettingListAdapter(context, list));
        popupView.findViewById(R.id.cancel_popu_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same list given to the adapter. type is passed through
                // unchanged so the listener can tell which list was opened.
                listener.refushData(list.get(position), type);
                popupWindow.dismiss();
            }
        });
        popupWindow.showAtLocation(parentView, Gravity.CENTER, WindowManager.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    }
}
