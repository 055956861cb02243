/*
 * Fills a ListView of color names and marks one row as checked. Which row is checked depends on
 * the hex string passed in as the current color. Rows reuse their inflated views through a
 * ViewHolder kept in the view's tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilemex.user.R;

import java.util.ArrayList;

/**
 * 颜色选择列表的适配器
 */

public class ColorChoiceAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    public ArrayList<String> items;
    public Context context;
    public String currentColor;

    public ColorChoiceAdapter(Context context, ArrayList<String> items, String color){
        this.context = context;
        this.items = items;
        this.currentColor = color;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty. The other methods still index into items directly.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so ids are not stable if the list changes.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 30;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // A new row is inflated only when there is no recycled view; otherwise the holder stored
        // in the tag gives back its child views without another lookup.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the item layout's root layout parameters are not
            // applied against the list.
            convertView = this.inflater.inflate(R.layout.activity_protect_eye_main_item, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.checkView = (ImageView) convertView.findViewById(R.id.iv_protect_eye);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.titleView.setText(items.get(position));

        // 当前颜色对应的选中位置
        int current = 0;
        // currentColor must not be null. The match is exact and case-sensitive: "#0de951" gives
        // row 2, while any unlisted value such as "#FFFFFF" keeps 0 and checks the first row.
        if(currentColor.equals("#ffffff")){
            current = 0;
        }else if(currentColor.equals("#f11599")){
            current = 1;
        }else if(currentColor.equals("#0de951")){
            current = 2;
        }else if(currentColor.equals("#ffec0d")){
            current = 3;
        }else if(currentColor.equals("#646265")){
            current = 4;
        }
        // Both branches set an image, so a recycled view never keeps the check mark of its earlier
        // row.
        if (position == current) {
            holder.checkView.setImageResource(R.drawable.checkbox_selected);
        } else {
            holder.checkView.setImageResource(R.drawable.checkbox_up);
        }
        holder.titleView.setText(items.get(position));

        return convertView;
    }


    public class ViewHolder {
        public TextView titleView;    // 标题
        public ImageView checkView;   // 选中指示图标
    }

}
