package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixmeno.attach.bean.GroupInfoBean;
import com.prilemex.course.R;

import java.util.List;

/**
 * Groups to publish to: the classes first (the first classNum entries), then the user's own
 * groups, each part under its heading. A tap adds the group to selected or takes it out.
 */
public class GroupAdapter extends BaseAdapter {

    public Context context;
    public List<GroupInfoBean> groups;
    public int classNum;
    public List<GroupInfoBean> selected;

    public GroupAdapter(Context context, List<GroupInfoBean> groups, int classNum, List<GroupInfoBean> selected) {
        this.context = context;
        this.groups = groups;
        this.classNum = classNum;
        this.selected = selected;
    }

    @Override
    public int getCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public GroupInfoBean getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.course_item_group_select2, parent, false);
        }
        final GroupInfoBean group = groups.get(position);
        TextView section = convertView.findViewById(R.id.group_select_section);
        if (position == 0 && classNum > 0) {
            section.setText("班级");
            section.setVisibility(View.VISIBLE);
        } else if (position == classNum) {
            section.setText("自定义群组");
            section.setVisibility(View.VISIBLE);
        } else {
            section.setVisibility(View.GONE);
        }
        ((TextView) convertView.findViewById(R.id.group_select_name)).setText(group.getName());
        final CheckBox check = convertView.findViewById(R.id.group_select_check);
        check.setChecked(selected.contains(group));
        convertView.findViewById(R.id.group_select_row).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selected.contains(group)) {
                    selected.remove(group);
                } else {
                    selected.add(group);
                }
                check.setChecked(selected.contains(group));
            }
        });
        return convertView;
    }
}
