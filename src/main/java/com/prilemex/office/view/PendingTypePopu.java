/*
 * Shows a full-screen, dimmed grid of pending-item types and reports the type of the tapped entry.
 * The window, adapter and click handler are built once in the constructor and reused by each
 * showPopu call. After a tap the handler notifies PendingTypePopuListener with the bean's type,
 * closes the window and moves the adapter's selection, so the highlight is already in place the
 * next time the grid opens.
 */
package com.prilemex.office.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.prilemex.office.R;
import com.prilemex.office.adapter.PendingTypeAdapter;
import com.prilemex.office.bean.PendingTypeBean;
import com.prilemex.office.itf.PendingTypePopuListener;

import java.util.List;

public class PendingTypePopu {
    private Context mContext;
    private List<PendingTypeBean> listData;
    private PopupWindow window;
    private PendingTypeAdapter pendingTypeAdapter;
    private PendingTypePopuListener pendingTypePopuListener ;
    
    public PendingTypePopu(Context mContext,PendingTypePopuListener pendingTypePopuListener,List<PendingTypeBean> listData){
        this.mContext = mContext;
        this.pendingTypePopuListener = pendingTypePopuListener;
        this.listData = listData;
        initData();
    }

    private void initData() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.popu_pengding_type_list, null);
        window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setFocusable(true);
        // 0x80000000 is black at half alpha, which dims the screen behind the grid.
        ColorDrawable dw = new ColorDrawable(0x80000000);
        window.setBackgroundDrawable(dw);

        GridView pendingTypeGV = (GridView) contentView.findViewById(R.id.pending_type_gridview);
        pendingTypeAdapter = new PendingTypeAdapter(mContext,listData);
        pendingTypeGV.setAdapter(pendingTypeAdapter);

        pendingTypeGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // listData.get(position) assumes the grid positions match the list that was given
                // to the constructor and to the adapter.
                pendingTypePopuListener.refushData(listData.get(position).getType());
                window.dismiss();
                // The selection is updated after dismiss, so its effect is seen the next time the
                // popup is shown.
                pendingTypeAdapter.setSelectedPostion(position);
            }
        });
    }

    public void showPopu(View view){
        // Drops the window below view, shifted 100 pixels further down.
        window.showAsDropDown(view,0,100);
    }


}
