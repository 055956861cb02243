/*
 * Shows a list of BaseIdNameBean names inside a bubble popup with an upward arrow at an anchor
 * view, and reports taps back to a caller. The constructor inflates the content layout, turns each
 * item's name into a one-key row map for a SimpleAdapter, and wraps the content in the bubble
 * popup object that show, dismiss and clearSelection then drive. Row positions index straight into
 * items, because the rows are built in list order. selectedIndex is caller-set state that the
 * popup only hands on to the listener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;

import com.base.library.bean.BaseIdNameBean;
import com.base.library.view.HeightLimitListView;
import com.cpiz.android.bubbleview.BubbleLinearLayout;
import com.cpiz.android.bubbleview.BubbleStyle;
import com.prilemex.teach.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassWeekPopup {
    public com.cpiz.android.bubbleview.c bubblePopup;
    public Context context;
    public List<BaseIdNameBean> items;
    public HeightLimitListView listView;
    public SimpleAdapter adapter;
    public View contentView;
    public BubbleLinearLayout bubbleLayout;
    /**
     * Set only through setSelectedIndex and read only when a row is tapped; it stays 0 until a
     * caller sets it.
     */
    public int selectedIndex;
    public ItemClickListener listener;

    public interface ItemClickListener {
        /**
         * position is the tapped row and bean is items at that position; selectedIndex is the
         * value the caller last set, not the row just tapped.
         */
        void onItemSelected(int position, int selectedIndex, BaseIdNameBean bean);
    }

    public ClassWeekPopup(Context context, List<BaseIdNameBean> items, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.contentView = LayoutInflater.from(context).inflate(R.layout.teach_classweek_pop_content, null);
        this.bubbleLayout = (BubbleLinearLayout) this.contentView.findViewById(R.id.bll_parent);
        this.listView = (HeightLimitListView) this.contentView.findViewById(R.id.lv_id_content);
        this.listView.setListViewHeight(600);
        this.items = items;
        // Each row map holds the single key "content", which the adapter binds to tv_name; an item
        // named "Week 1" becomes {content=Week 1}.
        List<Map<String, String>> data = new ArrayList<>();
        for (BaseIdNameBean item : items) {
            Map<String, String> map = new HashMap<>();
            map.put("content", item.getName());
            data.add(map);
        }
        this.adapter = new SimpleAdapter(context, data, R.layout.teach_classweek_item_pop_content, new String[]{"content"}, new int[]{R.id.tv_name});
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i is the adapter position, which equals the index in items because data was
                // filled in the same order, so later changes to items are not reflected in the
                // rows.
                BaseIdNameBean bean = ClassWeekPopup.this.items.get(i);
                // This is the constructor argument captured by the anonymous class, not the field,
                // so assigning this.listener later does not change what a tap calls.
                if (listener != null) {
                    listener.onItemSelected(i, ClassWeekPopup.this.selectedIndex, bean);
                }
            }
        });
        this.bubblePopup = new com.cpiz.android.bubbleview.c(this.contentView, this.bubbleLayout);
        this.bubblePopup.i(true);
        this.bubblePopup.j(true);
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    /** Clears the highlighted row after a pick and closes the popup. */
    public void clearSelection() {
        this.listView.clearChoices();
        this.bubblePopup.dismiss();
    }

    public void show(View anchor) {
        // Each call reuses the popup and content view built once in the constructor, so the list
        // keeps its current state between showings.
        this.bubblePopup.l(anchor, BubbleStyle.ArrowDirection.Up);
    }

    public void dismiss() {
        this.bubblePopup.dismiss();
    }
}
