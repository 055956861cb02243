/*
 * Supplies a list view with one text row per id/name item, showing each item's name. getView
 * recycles rows through a ViewHolder kept in the view's tag. The alignment chosen by the gravity
 * code is therefore applied only when a row is first inflated, and a reused row only gets new
 * text.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.base.library.bean.BaseIdNameBean;
import com.prilemex.teach.R;

import java.util.List;

public class IdNameSelectAdapter extends BaseAdapter {

    public Context context;
    /**
     * A value of 0 aligns left, 1 centers, and any other value aligns right.
     */
    public int gravity;
    public List<BaseIdNameBean> items;

    public LayoutInflater inflater = null;

    /**
     * 构造方法
     *
     * @param context  上下文
     * @param items    数据集
     * @param gravity 字体对齐
     */
    public IdNameSelectAdapter(Context context, List<BaseIdNameBean> items, int gravity) {
        this.context = context;
        this.items = items;
        this.gravity = gravity;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // The row is inflated without a parent, so the layout parameters of the layout's root
            // are not applied.
            convertView = inflater.inflate(R.layout.teach_popup_window_id_name_select_item, null);
            holder.nameView = convertView.findViewById(R.id.tv_name);
            if(gravity == 0){
                holder.nameView.setGravity(Gravity.LEFT);
            }else if(gravity == 1){
                holder.nameView.setGravity(Gravity.CENTER);
            }else{
                holder.nameView.setGravity(Gravity.RIGHT);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BaseIdNameBean itemEntity = items.get(position);
        holder.nameView.setText(itemEntity.getName());
        return convertView;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids do not stay with an item when the data
        // changes.
        return position;
    }

    public class ViewHolder {
        public TextView nameView;
    }
}
