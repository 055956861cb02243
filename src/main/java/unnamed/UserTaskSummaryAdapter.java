/*
 * Lists per-user task completion summaries: each row shows a selection mark, avatar, name, time
 * and a grid of that user's actions. getView reuses rows through a ViewHolder kept in the view
 * tag, sets fresh listeners on every call and leaves filling the row to bindView. Tapping a row's
 * selection area flips that bean's selected flag and redraws the list; tapping any cell in its
 * actions grid opens the detail screen for that row's user, not for the tapped action. The
 * constructor keeps the given list itself, so changes to it show after notifyDataSetChanged.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.ixmeno.attach.view.NoScrollGridView;
import com.prilemex.task.R;
import com.prilemex.task.activity.TaskUserDetailActivity;
import com.prilemex.task.bean.TaskTargetUserInfoBean;
import com.prilemex.task.bean.UserTaskCompleteSummaryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务完成情况汇总
 */
public class UserTaskSummaryAdapter extends BaseAdapter {
	
	public Context context;
    public LayoutInflater inflater = null;
    public List<UserTaskCompleteSummaryBean> userSummaries;

	public UserTaskSummaryAdapter(Context context, List<UserTaskCompleteSummaryBean> userSummaries) {
        this.context = context;
        this.userSummaries = userSummaries;
       inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list gives zero rows; getItem and getView index the list directly, so they rely
		// on positions below this count.
		return userSummaries != null ? userSummaries.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return userSummaries.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow list order, not the beans.
		return position;
	}

    /**
     * The selection icon follows isSelected, and each bind builds a new ActionListAdapter for the
     * row's actions.
     */
    public final void bindView(ViewHolder holder, final UserTaskCompleteSummaryBean bean) {
        if (!bean.isSelected()) {
            holder.selectedIcon.setVisibility(View.GONE);
        } else {
            holder.selectedIcon.setVisibility(View.VISIBLE);
        }

        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(bean.getLogo(), holder.avatarView);
        holder.nameView.setText(bean.getName());
        holder.timeView.setText(bean.getFormat_ctime());
        
        ActionListAdapter adapter = new ActionListAdapter(context, bean.getActions());        
        holder.actionsGrid.setAdapter(adapter);
    }

    /**
     * 跳转至完成人列表
     * @param uid 用户ID 
     * @param url 带入学生端个人详情url
     */
    public final void openUserDetail(int uid, String url){
        Intent i = new Intent(context, TaskUserDetailActivity.class);
        i.putExtra("task_id", "0");
        ArrayList<TaskTargetUserInfoBean> userList = new ArrayList<TaskTargetUserInfoBean>();
        TaskTargetUserInfoBean userInfo = new TaskTargetUserInfoBean();
        userInfo.setTask_stat_url(url);
        userInfo.setUid(uid);
        userList.add(userInfo);
        i.putExtra("user_list", userList);
        i.putExtra("user_id", uid);
        context.startActivity(i);
    }

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {		
		ViewHolder holder = null;
		// A new row is inflated only when none is offered for reuse; its holder is stored in the
		// tag so recycled rows skip the findViewById calls.
		if (convertView == null){
			convertView = View.inflate(context, R.layout.task_list_item_user_complete_summary_layout, null);
			holder = new ViewHolder();
            holder.selectedLayout = (LinearLayout) convertView.findViewById(R.id.ll_selected);
			holder.avatarView = (CircularImageView) convertView.findViewById(R.id.civ_logo);
			holder.nameView = (TextView) convertView.findViewById(R.id.txt_name);
            holder.timeView = (TextView) convertView.findViewById(R.id.txt_format_ctime);
			holder.actionsGrid = (NoScrollGridView) convertView.findViewById(R.id.gridview_task_user_summary);
            holder.selectedIcon = (ImageView) convertView.findViewById(R.id.iv_selected);

			convertView.setTag(holder); 
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
				
		final UserTaskCompleteSummaryBean bean = userSummaries.get(position);
        // Listeners are reset on every call, so a recycled row acts on its current position, not
        // the one it was built for.
        holder.selectedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag in the shared list; notifyDataSetChanged then reruns getView, and
                // bindView shows or hides the icon.
                userSummaries.get(position).setSelected(!userSummaries.get(position).isSelected());
                notifyDataSetChanged();
            }
        });
        holder.actionsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                // The tapped cell's index (position1) is ignored; the row's own position chooses
                // the user.
                String detailUrl = userSummaries.get(position).getWebapp_user_detail();
                int userId = userSummaries.get(position).getUser_id();
                openUserDetail(userId, detailUrl);
            }
        });

        bindView(holder, bean);
		return convertView;
	}

	/**
	 * Holds a row's child views so one lookup serves every reuse of that row.
	 */
	public class ViewHolder {
        public LinearLayout selectedLayout;
        public ImageView selectedIcon;
		public CircularImageView avatarView;
		public TextView nameView;
        public TextView timeView;
		public NoScrollGridView actionsGrid;
	}
}
