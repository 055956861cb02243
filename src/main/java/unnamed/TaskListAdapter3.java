/*
 * Fills list rows from a list of TaskListInfoBean items. getView inflates a row only when there is
 * no recycled view, and caches its child views in a ViewHolder stored as the view's tag. bindItem
 * then writes one item's name, publisher, deadline text, score badge and icon into that holder.
 * Whether rows can be clicked is decided by an optional ItemEnabledListener.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilemex.task.R;
import com.prilemex.task.bean.TaskListInfoBean;

import java.util.List;

public class TaskListAdapter3 extends BaseAdapter{
	
	public Context context;
	public List<TaskListInfoBean> items;
	/**
	 * The inflater is created once in the constructor and reused for every new row.
	 */
	public LayoutInflater inflater = null;
	public com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;

	public ItemEnabledListener listener;
	
	public TaskListAdapter3(Context context, List<TaskListInfoBean> items) {
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
        //加载图片配置
        int defualt_image_id = R.drawable.default_avatar;
        // The default avatar id is passed for all three image slots of the display options.
        displayOptions = ImageLoaderHelper.createScaledOptions(defualt_image_id,defualt_image_id,defualt_image_id);
	}

	@Override
	public int getCount() {
		// A null list is treated as empty.
		if(this.items == null){
			return 0;
		}
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is used as the id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated only when no recycled view is given. The holder kept in the tag
		// lets recycled rows skip findViewById.
		if(convertView == null){
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.task_list_item_new_layout, null);
			holder.name = (TextView) convertView.findViewById(R.id.task_list_item_name_tv);
			holder.publishTime = (TextView) convertView.findViewById(R.id.task_publish_time_tv);
			holder.timeLimit = (TextView) convertView.findViewById(R.id.task_list_item_time_tv);
			holder.markScore = (TextView) convertView.findViewById(R.id.task_list_item_mark_tv);
			holder.publishUser = (TextView) convertView.findViewById(R.id.task_list_item_publish_user_tv);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon_iv);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// getView always passes false, so publishTime is hidden on every row it shows.
		bindItem(holder, items.get(position), false);
		
		return convertView;
	}
	
	/**
	 * A null isMember throws when it is unboxed. Every branch below sets both text and visibility,
	 * because a recycled row still holds the last item's state.
	 */
	public final void bindItem(ViewHolder holder, TaskListInfoBean item, Boolean isMember) {
		
		// This only hides the view. Nothing here shows it again, so true leaves whatever
		// visibility the row already had.
		if(!isMember){
			holder.publishTime.setVisibility(View.GONE);
		}
		//术语
		holder.name.setText(item.getName());
		if(item.getUser() != null){
			holder.publishUser.setVisibility(View.VISIBLE);
			// For example, a user named Li gets the label "Li" followed by the assigned-by-teacher
			// suffix.
			holder.publishUser.setText(item.getUser().getName() + "老师布置");
		}else{
			// Clearing the text as well keeps a recycled row from showing the old publisher.
			holder.publishUser.setVisibility(View.GONE);
			holder.publishUser.setText("");
		}
		// The deadline text is built the same way in both branches. A positive time limit adds a
		// remaining-time prefix; zero or a negative value shows the description alone.
		if(item.getFinish_flag() == 0){	//是否完成了任务
			//是否有剩余时间
			if(item.getTime_limit() > 0){
				holder.timeLimit.setText("距离提交截止时间还有" + item.getTime_limit_desc());
			}else{
				holder.timeLimit.setText(item.getTime_limit_desc());
			}
			//批改得分
			holder.markScore.setVisibility(View.GONE);
		}else{
			//是否有剩余时间
			if(item.getTime_limit() > 0){
				holder.timeLimit.setText("距离提交截止时间还有" + item.getTime_limit_desc());
			}else{
				holder.timeLimit.setText(item.getTime_limit_desc());
			}
			holder.markScore.setVisibility(View.VISIBLE);
			// An empty score or "0" shows the pending label on one background colour. Any other
			// score shows, for example, "4 星" on a second colour.
			if(TextUtils.isEmpty(item.getMark_score()) || item.getMark_score().equals("0")){
				holder.markScore.setText("待批");
				holder.markScore.setBackgroundColor(context.getResources().getColor(R.color.task_stu_detail_item_attachment_info_title_bg));
			}else{
				holder.markScore.setText(item.getMark_score() + " 星"); 
				holder.markScore.setBackgroundColor(context.getResources().getColor(R.color.task_stu_detail_item_attachment_info_unfinish));
			}
		}
		
		// The icon is reloaded on every bind with the shared display options.
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(item.getIcon_url(), holder.icon, displayOptions);
	}

    public interface ItemEnabledListener{
    	public boolean isItemEnabled();
    }
	
	@Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the list ask isEnabled for each position.
        return false;
    }

    @Override
    public boolean isEnabled(final int position) {
    	if(listener != null){
    		// The listener's answer applies to every row alike, whatever the position.
    		return listener.isItemEnabled();
    	}
        return super.isEnabled(position);
    }
	
	/**
	 * Passing null brings back the default per-position behaviour.
	 */
	public void setListener(ItemEnabledListener listener){
		this.listener = listener;
	}
	
	public class ViewHolder{
		//术语
		public ImageView icon;
		public TextView name;
		//发布时间
		public TextView publishTime;
		//提交结束时间
		public TextView timeLimit;
		//批改分数
		public TextView markScore;
		//发布用户
		public TextView publishUser;
	}

}
