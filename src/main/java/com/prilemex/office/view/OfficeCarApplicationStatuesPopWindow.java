/*
 * Shows a bubble popup that holds a list of id and name entries, with an arrow pointing at an
 * anchor view, and reports the tapped entry. The constructor inflates the layout, fills a
 * HeightLimitListView through OfficeIdNameSelectAdapter with the list and the selected id, and
 * builds the BubblePopupWindow. show, dismiss, refreshData and setArrowPosDelta then act on those
 * objects.
 */
package com.prilemex.office.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.base.library.bean.BaseIdNameBean;
import com.base.library.view.HeightLimitListView;
import com.cpiz.android.bubbleview.BubbleLinearLayout;
import com.cpiz.android.bubbleview.BubblePopupWindow;
import com.cpiz.android.bubbleview.BubbleStyle;
import com.prilemex.office.R;
import com.prilemex.office.adapter.OfficeIdNameSelectAdapter;

import java.util.List;

public class OfficeCarApplicationStatuesPopWindow {
    private OfficeIdNameSelectListener listener;
    private OfficeIdNameSelectAdapter mAdapter;
    private BubbleLinearLayout bllView;
    private HeightLimitListView lvIdName;
    private BubblePopupWindow bpw;
    private View layoutView;
    private Context context;
    private List<BaseIdNameBean> listData;

    public interface OfficeIdNameSelectListener {
        void onSelect(int id, String name);
    }

    public OfficeCarApplicationStatuesPopWindow(Context context, List<BaseIdNameBean> listData, int selectedId, final OfficeIdNameSelectListener listener) {
        this.context = context;
        this.listener = listener;

        // With a null context the constructor stops here and the views, adapter and popup stay
        // null, so the other methods need a non-null context.
        if (context == null) {
            return;
        }
        layoutView = LayoutInflater.from(context).inflate(R.layout.office_car_application_statues_select_layout, null);
        bllView = layoutView.findViewById(R.id.bll_parent);
        lvIdName = layoutView.findViewById(R.id.lv_id_name);
        lvIdName.setListViewHeight(1000);
        this.listData = listData;
        mAdapter = new OfficeIdNameSelectAdapter(context, this.listData, selectedId);
        lvIdName.setAdapter(mAdapter);
        lvIdName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped entry is read from the list given to the constructor, so that list's
                // order must match what the adapter shows.
                BaseIdNameBean data = OfficeCarApplicationStatuesPopWindow.this.listData.get(position);
                if (listener != null) {
                    listener.onSelect(data.getId(), data.getName());
                }
                // The popup closes after every tap, whether or not a listener is set.
                dismiss();
            }
        });
        bpw = new BubblePopupWindow(layoutView, bllView);
        bpw.i(true);
        bpw.j(true);
    }

    public void dismiss() {
        bpw.dismiss();
    }

    public void show(View v) {
        // The arrow points up at v, which places the bubble below it.
        bpw.showArrowTo(v, BubbleStyle.ArrowDirection.Up);
    }

    /**
     * Only tells the adapter to redraw; the entries themselves are changed through the list the
     * caller holds.
     */
    public void refreshData(){
        mAdapter.notifyDataSetChanged();
    }

    public void setArrowPosDelta(float arrowPosDelta) {
        bllView.setArrowPosDelta(arrowPosDelta);
    }
}
