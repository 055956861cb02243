/*
 * Bubble popup listing id/name pairs in a height-limited list, with a divider entry placed between
 * consecutive pairs. The constructor and setItems build that entry list the same way, and tapping
 * a data row passes its id and name to the listener while divider rows are ignored. show anchors
 * the bubble to a view with its arrow pointing up, and dismiss closes it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.base.library.bean.BaseIdNameBean;
import com.base.library.view.HeightLimitListView;
import com.cpiz.android.bubbleview.BubbleLinearLayout;
import com.cpiz.android.bubbleview.BubbleStyle;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachIdNameFixWidthSelectItemBean;

import java.util.ArrayList;
import java.util.List;

public class IdNameSelectPopup {

    public Context context;
    public View contentView;
    public BubbleLinearLayout bubbleLayout;
    public HeightLimitListView listView;
    public TeachIdNameSelectAdapter adapter;
    public List<TeachIdNameFixWidthSelectItemBean> items;
    public com.cpiz.android.bubbleview.c bubblePopup;
    public OnIdNameSelectListener listener;

    public IdNameSelectPopup(Context context, List<BaseIdNameBean> dataList, int popupWidth, int textSize, int textColor, OnIdNameSelectListener listener){
        this.context = context;
        this.listener = listener;

        contentView = LayoutInflater.from(context).inflate(R.layout.teach_popup_window_id_name_select_fix_width_layout, null);
        bubbleLayout = (BubbleLinearLayout) contentView.findViewById(R.id.bll_parent);
        listView = (HeightLimitListView) contentView.findViewById(R.id.lv_id_name);
        listView.setListViewHeight(600);

        // view type 1 is a divider, 0 a data row
        items = new ArrayList<>();
        // Example: three beans give five entries, data, divider, data, divider, data, so data rows
        // sit at positions 0, 2 and 4; an empty list gives no rows.
        for (BaseIdNameBean bean : dataList){
            if (items.size() > 0) {
                TeachIdNameFixWidthSelectItemBean itemBean = new TeachIdNameFixWidthSelectItemBean();
                itemBean.setViewType(TeachIdNameFixWidthSelectItemBean.VIEW_TYPE_SPEC);
                items.add(itemBean);
            }
            TeachIdNameFixWidthSelectItemBean itemBean = new TeachIdNameFixWidthSelectItemBean();
            itemBean.setViewType(TeachIdNameFixWidthSelectItemBean.VIEW_TYPE_INFO);
            itemBean.setData(bean);
            items.add(itemBean);
        }

        adapter = new TeachIdNameSelectAdapter(context, items, textSize, textColor);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int viewType = items.get(position).getViewType();
                // Divider entries are given no data, so taps on them stop here before getData is
                // read.
                if (viewType != 0) {
                    return;
                }
                BaseIdNameBean bean = items.get(position).getData();
                // The listener may be null, in which case taps do nothing.
                if (bean != null && listener != null) {
                    listener.onSelectIdNameItem(bean.getId(), bean.getName());
                }
            }
        });

        bubblePopup = new com.cpiz.android.bubbleview.c(contentView, bubbleLayout);
        bubblePopup.i(true);
        bubblePopup.j(true);
    }

    public void setItems(List<BaseIdNameBean> dataList) {
        // Refills the same list object the adapter was constructed with, then notifyDataSetChanged
        // redraws it.
        items.clear();
        for (BaseIdNameBean bean : dataList) {
            if (items.size() > 0) {
                TeachIdNameFixWidthSelectItemBean itemBean = new TeachIdNameFixWidthSelectItemBean();
                itemBean.setViewType(TeachIdNameFixWidthSelectItemBean.VIEW_TYPE_SPEC);
                items.add(itemBean);
            }
            TeachIdNameFixWidthSelectItemBean itemBean = new TeachIdNameFixWidthSelectItemBean();
            itemBean.setViewType(TeachIdNameFixWidthSelectItemBean.VIEW_TYPE_INFO);
            itemBean.setData(bean);
            items.add(itemBean);
        }
        adapter.notifyDataSetChanged();
    }

    public void dismiss() {
        bubblePopup.dismiss();
    }

    public void show(View targetView){
        bubblePopup.l(targetView, BubbleStyle.ArrowDirection.Up);
    }

    public interface OnIdNameSelectListener{
        void onSelectIdNameItem(int id, String name);
    }
}
