package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmeno.attach.R;
import com.ixmeno.attach.bean.SchoolDepartmentBean;

import java.util.List;

/**
 * The departments of one level of the department picker: a select mark, the name, and a
 * "下级" mark on departments that have sub departments. Taps on the mark and on the name go to
 * the OnDepartmentClickListener with the department's id.
 */
public class SelectDepartmentAdapter extends BaseAdapter {

    public interface OnDepartmentClickListener {
        void clickName(int id);

        void clickSelectedIcon(int id);
    }

    public Context context;
    public List<SchoolDepartmentBean> items;
    public OnDepartmentClickListener listener;
    public LayoutInflater inflater;

    public SelectDepartmentAdapter(Context context, List<SchoolDepartmentBean> items, OnDepartmentClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.attach_select_department_item, parent, false);
            holder = new ViewHolder();
            holder.select = convertView.findViewById(R.id.iv_department_select);
            holder.name = convertView.findViewById(R.id.tv_department_name);
            holder.sub = convertView.findViewById(R.id.tv_department_sub);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SchoolDepartmentBean bean = items.get(position);
        holder.name.setText(bean.getName());
        holder.select.setImageResource(bean.isSelected() ? R.drawable.select_user_selected : R.drawable.select_user_unselected);
        boolean hasSub = bean.getSub_departments() != null && bean.getSub_departments().size() > 0;
        holder.sub.setVisibility(hasSub ? View.VISIBLE : View.GONE);
        holder.select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.clickSelectedIcon(bean.getId());
                }
            }
        });
        View.OnClickListener nameClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.clickName(bean.getId());
                }
            }
        };
        holder.name.setOnClickListener(nameClick);
        holder.sub.setOnClickListener(nameClick);
        return convertView;
    }

    public static class ViewHolder {
        public ImageView select;
        public TextView name;
        public TextView sub;
    }
}
