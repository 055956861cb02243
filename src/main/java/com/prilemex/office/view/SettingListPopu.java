/*
 * Pops up a centred, dimmed list of SettingListBean entries and passes the tapped entry back
 * together with a caller-supplied position. Unlike PendingTypePopu, each showPopu call inflates a
 * new window and adapter, so nothing is kept between calls except the context and listener.
 * Closing happens through the cancel button, a valid item tap, or the usual outside or back-key
 * dismissal of a focusable popup with a background.
 */
package com.prilemex.office.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.prilemex.office.R;
import com.prilemex.office.adapter.SettingListAdapter;
import com.prilemex.office.bean.SettingListBean;
import com.prilemex.office.itf.SettingListPopuListener;

import java.util.List;

import unnamed.KeyboardVisibilityWatcher;

public class SettingListPopu {
    private Context mContext;
    private SettingListPopuListener settingListPopuListener;

    public SettingListPopu(Context mContext,SettingListPopuListener settingListPopuListener){
        this.mContext = mContext;
        this.settingListPopuListener = settingListPopuListener;
    }

    public void showPopu(final View view, final List<SettingListBean> list, final int position){
        // The keyboard is hidden first so the full-screen popup is not laid out around an open
        // soft keyboard.
        KeyboardVisibilityWatcher.hideKeyboard(mContext,view);
        final LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View contentView = inflater.inflate(R.layout.popu_setting_list, null);
        final PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setFocusable(true);
        // 0xB0000000 is a darker translucent black than the one used by PendingTypePopu.
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        window.setBackgroundDrawable(dw);

        ListView popuListView = (ListView) contentView.findViewById(R.id.popu_listview);
        SettingListAdapter adapter = new SettingListAdapter(mContext,list);
        popuListView.setAdapter(adapter);

        View cancelBtn = contentView.findViewById(R.id.cancel_popu_btn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });

        popuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Taps on row 0 are ignored and leave the popup open; any other row is reported as
                // list.get(i) along with the caller's position, then the window closes.
                if(i != 0){
                    settingListPopuListener.refushData(list.get(i),position);
                    window.dismiss();
                }
            }
        });
        // Gravity.CENTER places the popup in the middle of view's window, and the -1 offsets shift
        // it one pixel up and left.
        window.showAtLocation(view, Gravity.CENTER, -1, -1);

    }
}
