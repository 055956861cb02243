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
import com.prilemex.teach.bean.TeachGroupGrowthUserBean;
import com.prilemex.teach.bean.TeachOrgGroupItemBean;

import java.util.List;

/**
 * Groups of a teaching organisation: view type 0 is a group (name, members, growth value and a
 * switch that shows its members below it), 1 a gap and 2 a line. A tap on a group, a long press
 * on a group or a member and the switch go to the {@link GroupActionListener}.
 */
public class TeachGroupAdapter extends BaseAdapter {

    public interface GroupActionListener {
        void onGroupClick(int position);

        void onGroupLongClick(int position);

        void onMemberLongClick(TeachOrgGroupItemBean group, TeachGroupGrowthUserBean userBean);

        void toggleUserList(int position);
    }

    public Context context;
    public List<TeachOrgGroupItemBean> items;
    public GroupActionListener listener;
    public LayoutInflater inflater;

    public TeachGroupAdapter(Context context, List<TeachOrgGroupItemBean> items, GroupActionListener listener) {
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
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        int type = items.get(position).getViewType();
        return type >= 0 && type < 3 ? type : TeachOrgGroupItemBean.VIEW_TYPE_GROUP;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        if (type == TeachOrgGroupItemBean.VIEW_TYPE_SPACE) {
            return convertView != null ? convertView : inflater.inflate(R.layout.base_listview_space_5_layout, parent, false);
        }
        if (type == TeachOrgGroupItemBean.VIEW_TYPE_LINE) {
            return convertView != null ? convertView : inflater.inflate(R.layout.base_listview_space_1_layout, parent, false);
        }
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.teach_item_group, parent, false);
        }
        final TeachOrgGroupItemBean item = items.get(position);
        TeachGroupGrowthBean group = item.getGroupGrowthBean();
        View groupLayout = convertView.findViewById(R.id.ll_group);
        TextView nameView = (TextView) convertView.findViewById(R.id.tv_group_name);
        TextView infoView = (TextView) convertView.findViewById(R.id.tv_group_info);
        TextView toggleView = (TextView) convertView.findViewById(R.id.tv_toggle_users);
        LinearLayout usersLayout = (LinearLayout) convertView.findViewById(R.id.ll_users);

        nameView.setText(group == null ? "" : group.getTeach_group_name());
        infoView.setText(group == null ? "" : group.getMember_nr() + "人  成长值" + group.getGrowth_value());
        toggleView.setText(item.isShowUserList() ? "收起" : "成员");

        usersLayout.removeAllViews();
        if (item.isShowUserList() && group != null && group.getUser_list() != null) {
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
            for (final TeachGroupGrowthUserBean user : group.getUser_list()) {
                TextView userView = new TextView(context);
                userView.setPadding(0, pad, 0, pad);
                userView.setText(user.getName() + "  " + user.getGrowth_value());
                userView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (listener != null) {
                            listener.onMemberLongClick(item, user);
                        }
                        return true;
                    }
                });
                usersLayout.addView(userView);
            }
        }
        usersLayout.setVisibility(item.isShowUserList() ? View.VISIBLE : View.GONE);

        groupLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onGroupClick(position);
                }
            }
        });
        groupLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onGroupLongClick(position);
                }
                return true;
            }
        });
        toggleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.toggleUserList(position);
                }
            }
        });
        return convertView;
    }
}
