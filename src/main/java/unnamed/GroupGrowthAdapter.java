package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachGroupGrowthBean;
import com.prilemex.teach.bean.TeachGroupGrowthListItemBean;
import com.prilemex.teach.bean.TeachGroupGrowthUserBean;

import java.util.List;

/**
 * The class's study groups with their growth values. An open group (showUser) lists its members,
 * four to a row in grid mode or one to a row in list mode. Taps go to the listener: the group row,
 * the members toggle, and a member (with the group's and the member's index).
 */
public class GroupGrowthAdapter extends BaseAdapter {

    public interface GroupGrowthListener {
        void onUserClick(int groupIndex, int userIndex);

        void onExpandClick(int groupIndex);

        void onGroupClick(int position);

        void onGroupToggle(int position);
    }

    public Context context;
    public List<TeachGroupGrowthListItemBean> items;
    public GroupGrowthListener listener;
    public LayoutInflater inflater;

    public GroupGrowthAdapter(Context context, List<TeachGroupGrowthListItemBean> items, GroupGrowthListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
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
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        int type = items.get(position).getViewType();
        return type >= 0 && type < 3 ? type : TeachGroupGrowthListItemBean.VIEW_TYPE_INFO;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        if (type == TeachGroupGrowthListItemBean.VIEW_TYPE_SPACE) {
            return convertView != null ? convertView : inflater.inflate(R.layout.base_listview_space_5_layout, parent, false);
        }
        if (type == TeachGroupGrowthListItemBean.VIEW_TYPE_LINE) {
            return convertView != null ? convertView : inflater.inflate(R.layout.base_listview_space_1_layout, parent, false);
        }
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.teach_item_group, parent, false);
        }
        TeachGroupGrowthListItemBean item = items.get(position);
        TeachGroupGrowthBean group = item.getGroupInfo();
        TextView nameView = (TextView) convertView.findViewById(R.id.tv_group_name);
        TextView infoView = (TextView) convertView.findViewById(R.id.tv_group_info);
        TextView toggleView = (TextView) convertView.findViewById(R.id.tv_toggle_users);
        LinearLayout usersLayout = (LinearLayout) convertView.findViewById(R.id.ll_users);
        nameView.setText(group == null ? "" : group.getTeach_group_name());
        infoView.setText(group == null ? "" : group.getMember_nr() + "人  成长值" + group.getGrowth_value());
        toggleView.setText(item.isShowUser() ? "收起" : "成员");

        usersLayout.removeAllViews();
        if (item.isShowUser() && group != null && group.getUser_list() != null) {
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
            int perRow = item.getUserViewType() == TeachGroupGrowthListItemBean.USER_VIEW_TYPE_GRID ? 4 : 1;
            LinearLayout row = null;
            List<TeachGroupGrowthUserBean> users = group.getUser_list();
            for (int i = 0; i < users.size(); i++) {
                if (i % perRow == 0) {
                    row = new LinearLayout(context);
                    usersLayout.addView(row);
                }
                final int userIndex = i;
                TextView userView = new TextView(context);
                userView.setPadding(0, pad, 0, pad);
                userView.setText(users.get(i).getName() + "  " + users.get(i).getGrowth_value());
                userView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onUserClick(position, userIndex);
                        }
                    }
                });
                row.addView(userView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
        }
        usersLayout.setVisibility(item.isShowUser() ? View.VISIBLE : View.GONE);

        convertView.findViewById(R.id.ll_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onGroupClick(position);
                }
            }
        });
        toggleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onGroupToggle(position);
                }
            }
        });
        return convertView;
    }
}
