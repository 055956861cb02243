/*
 * Shows a list of classes followed by groups, where the first classCount entries of items are
 * classes and the rest are groups. getView reuses rows through a ViewHolder stored as the row tag.
 * It puts a heading and divider over the first class row and the first group row, and picks a
 * class or group icon by the same boundary. Each row opens the teaching main screen for its entry
 * when tapped.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmeno.attach.bean.GroupInfoBean;
import com.prilemex.teach.R;

import java.util.List;

public class ClassGroupAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    public List<GroupInfoBean> items;
    /**
     * Number of leading entries in items that are classes; position classCount is the first group
     * row.
     */
    public int   classCount;
    public ClassGroupAdapter(Context context,List<GroupInfoBean> items,int classCount){
        this.context = context;
        this.items = items;
        this.classCount = classCount;
        this.inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is given, so the holder lookups run once
        // per row instead of on every bind.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_tl_class_group, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        final GroupInfoBean item = this.items.get(position);
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // Recycled rows keep their old visibility, so every branch sets the heading and divider to
        // VISIBLE or GONE explicitly. With classCount 3 and five items, position 0 gets the class
        // heading, 3 gets the group heading, and 1, 2 and 4 get none.
        if(classCount>0){
            if (position == 0) {
                holder.titleView.setVisibility(View.VISIBLE);
                holder.dividerView.setVisibility(View.VISIBLE);
                holder.titleView.setText("班级");
            } else if(position == classCount){
                holder.titleView.setVisibility(View.VISIBLE);
                holder.dividerView.setVisibility(View.VISIBLE);
                holder.titleView.setText("群组");
            } else {
                holder.titleView.setVisibility(View.GONE);
                holder.dividerView.setVisibility(View.GONE);
            }
        }else{
            // With no classes, position 0 is the first group and takes the group heading; a
            // negative classCount matches no position, so no heading shows.
            if(position == classCount){
                holder.titleView.setVisibility(View.VISIBLE);
                holder.dividerView.setVisibility(View.VISIBLE);
                holder.titleView.setText("群组");
            }else{
                holder.titleView.setVisibility(View.GONE);
                holder.dividerView.setVisibility(View.GONE);
            }
        }
        holder.nameView.setText(item.getName());
        holder.countView.setText("共发布任务单"+item.getTeaching_task_count()+"个");
        int typeRes;
        // Same boundary as the headings: positions below classCount use the class icon, the rest
        // the group icon.
        if(position<classCount){
            typeRes = R.drawable.course_contact_class1;
        }else{
            typeRes = R.drawable.course_contact_group;
        }
        holder.typeIcon.setImageResource(typeRes);
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator2.openTeachMain(context,item);
            }
        });
        return convertView;
    }

    public static class ViewHolder{
        public ImageView typeIcon;
        public TextView titleView;
        public TextView nameView;
        public TextView countView;
        public View dividerView;
        public View rootView;
        public ViewHolder(View view){
            this.rootView = view;
            this.titleView = view.findViewById(R.id.iv_item_group_title);
            this.typeIcon = view.findViewById(R.id.iv_item_group_type);
            this.nameView = view.findViewById(R.id.tv_item_group_name);
            this.countView = view.findViewById(R.id.tv_item_publish_count);
            this.dividerView = view.findViewById(R.id.iv_item_divider);
        }
    }
}
