package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.base.library.bean.BaseLongIdNameListItemBean;
import com.prilemex.teach.R;

import java.util.List;

/**
 * A strip of names (classes, grades, subjects) to pick one from. The caller keeps the selection
 * in the items' selected flag; the selected name is drawn in the selected colour and, when
 * showSelection is set, underlined. Items that cannot be selected use the disabled colour.
 * Colours are "#RRGGBB" strings; null keeps the defaults.
 */
public class ClassListAdapter2 extends BaseAdapter {

    public Context context;
    public List<BaseLongIdNameListItemBean> items;
    public boolean showSelection;
    public int style;
    public int normalColor = Color.parseColor("#666666");
    public int disabledColor = Color.parseColor("#999999");
    public int selectedColor = Color.parseColor("#3F8DF6");

    public ClassListAdapter2(Context context, List<BaseLongIdNameListItemBean> items, boolean showSelection,
                             int style, String normalColor, String disabledColor, String selectedColor) {
        this.context = context;
        this.items = items;
        this.showSelection = showSelection;
        this.style = style;
        if (!TextUtils.isEmpty(normalColor)) {
            this.normalColor = Color.parseColor(normalColor);
        }
        if (!TextUtils.isEmpty(disabledColor)) {
            this.disabledColor = Color.parseColor(disabledColor);
        }
        if (!TextUtils.isEmpty(selectedColor)) {
            this.selectedColor = Color.parseColor(selectedColor);
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public BaseLongIdNameListItemBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.teach_item_class_list2, parent, false);
        }
        TextView nameText = convertView.findViewById(R.id.class_list2_name);
        View line = convertView.findViewById(R.id.class_list2_line);
        BaseLongIdNameListItemBean item = items.get(position);
        nameText.setText(item.getName());
        if (item.isSelected()) {
            nameText.setTextColor(selectedColor);
            nameText.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            nameText.setTextColor(item.isSelectEnable() ? normalColor : disabledColor);
            nameText.setTypeface(Typeface.DEFAULT);
        }
        line.setBackgroundColor(selectedColor);
        line.setVisibility(showSelection && item.isSelected() ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
