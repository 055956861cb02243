/*
 * A list adapter in which each row shows a group name above a non-scrolling grid of that group's
 * users. Rows reuse a ViewHolder kept in the view's tag, but each bind builds a new
 * TargetUserAdapter for the grid. Tapping a grid cell passes that user to the OnUserSelectListener
 * given at construction. setItems replaces the list and refreshes the rows.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixmeno.attach.view.NoScrollGridView;
import com.prilemex.task.R;
import com.prilemex.task.bean.TaskTargetUserInfoBean;
import com.prilemex.task.bean.TaskTargetUsersDetailBean;

import java.util.Collections;
import java.util.List;

public class TaskReviewAdapter extends BaseAdapter {
    /**
     * The inflater is created once from the constructor's context.
     */
    public LayoutInflater inflater = null;
    public Context context;
    public List<TaskTargetUsersDetailBean> items ;
    public OnUserSelectListener listener;


    public interface OnUserSelectListener{
        void onUserSelected(TaskTargetUserInfoBean user);
    }

    public TaskReviewAdapter(Context context, List<TaskTargetUsersDetailBean> items, OnUserSelectListener listener) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    public void setItems(List<TaskTargetUsersDetailBean> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // A null list reports zero rows, so getItem and getView are not called with it.
        if (items != null ){
            return items.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they are not stable across setItems.
        return position ;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // 创建对象
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the layout's root parameters are not applied.
            convertView = inflater.inflate(R.layout.task_review_list_item, null);
            holder.nameText = (TextView)convertView.findViewById(R.id.txt_item_class_name) ;
            holder.usersGrid = (NoScrollGridView)convertView.findViewById(R.id.gv_class_users) ;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //  设置名称  绑定适配器
        TaskTargetUsersDetailBean taskTargetUsersDetail = items.get(position);
        holder.nameText.setText(taskTargetUsersDetail.getName());
        final List<TaskTargetUserInfoBean> users = taskTargetUsersDetail.getUsers();
        // Removes nulls from the bean's own list in place, so grid positions match the list
        // indexes used on click.
        users.removeAll(Collections.singleton(null));  // 移除 null 值
        // A new grid adapter is made on every bind, so recycled rows show the current row's users.
        holder.userAdapter = new TargetUserAdapter(context,users);
        holder.usersGrid.setAdapter(holder.userAdapter);
        // 点击监听
        holder.usersGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Here position is the grid cell's index and shadows the row position; users is
                // the list captured for this row.
                listener.onUserSelected(users.get(position));
            }
        });
        return convertView;
    }

    public class ViewHolder {
        //班级名称
        public TextView nameText = null;
        //学生列表
        public NoScrollGridView usersGrid = null;
        //适配器
        public TargetUserAdapter userAdapter;
    }

}
