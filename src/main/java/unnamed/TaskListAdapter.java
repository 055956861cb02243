/*
 * Binds task entries to list rows showing an icon, title, deadline text and three progress
 * counters. Views are recycled through a ViewHolder tag, and bindView fills a holder from one
 * entry. Whether rows can be clicked is decided by an optional callback that gives the same answer
 * for every row.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.task.R;
import com.prilemex.task.bean.TaskListInfoBean;

import java.util.List;

public class TaskListAdapter extends BaseAdapter{
	public LayoutInflater inflater = null;
	public Context context;
	public List<TaskListInfoBean> items;
	/**
	 * When set, decides the enabled state of every row; when null, the BaseAdapter default is
	 * used.
	 */
	public ItemEnabledCallback itemEnabledCallback;
	
	public class ViewHolder{
		public ImageView icon;
		public TextView title;
		public TextView time;
		public TextView unreadCount;
		public TextView uncommitCount;
		public TextView waitMarkCount;
	}
	
	public interface ItemEnabledCallback{
		public boolean isItemEnabled();
	}
	
	public TaskListAdapter(Context context,List<TaskListInfoBean> items){
		this.context = context; 
		this.items = items;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}
	
	@Override
	public boolean isEnabled(int position) {
		if(itemEnabledCallback!=null){
			return itemEnabledCallback.isItemEnabled();
		}
		return super.isEnabled(position);
	}
	
	public void setItemEnabledCallback(ItemEnabledCallback itemEnabledCallback){
		this.itemEnabledCallback = itemEnabledCallback;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty.
		if(items!=null){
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
		return position;
	}
	
	 @Override
	 public View getView(int position, View convertView, ViewGroup viewgroup) {
		 ViewHolder holder = null;
		 if (convertView == null) { 
			  convertView = View.inflate(context, R.layout.task_list_item_task_info_layout, null);
			  holder = new ViewHolder();
			  holder.icon = (ImageView) convertView.findViewById(R.id.img_task_type); 
			  holder.time = (TextView) convertView.findViewById(R.id.txt_task_time);
			  holder.title = (TextView)convertView.findViewById(R.id.txt_task_title);
			  holder.unreadCount = (TextView)convertView.findViewById(R.id.txt_unread);
			  holder.uncommitCount = (TextView)convertView.findViewById(R.id.txt_uncommit);
			  holder.waitMarkCount = (TextView)convertView.findViewById(R.id.txt_wait_mark);
			  convertView.setTag(holder);
		  } else {
			  holder = (ViewHolder) convertView.getTag();
		  }
		 bindView(holder,items.get(position));
		return convertView;
	 }	
	 
	 public final void bindView(ViewHolder holder,TaskListInfoBean items){
		 holder.title.setText(items.getName());
		 // The icon URL is loaded asynchronously into the row's image view.
		 ImageLoader.getInstance().displayImage(items.getIcon_url(), holder.icon);
		 
		 
		 // A positive time limit shows a fixed prefix before the limit description; otherwise the
		 // formatted end time and the description are joined by a space.
		 if(items.getTime_limit()>0){
			 holder.time.setText("距离提交截止时间还有"+items.getTime_limit_desc());;
		 }else{
			 holder.time.setText(items.getFormat_end_time()+" "+items.getTime_limit_desc());
		 }
		 
		 // Each counter is shown as part/whole; getStatistic must not return null.
		 holder.unreadCount.setText(items.getStatistic().getNot_receive_nr()+"/"+items.getStatistic().getTotal_nr());
		 holder.uncommitCount.setText(items.getStatistic().getNot_submit_nr()+"/"+items.getStatistic().getTotal_nr());
		 // The marking counter's whole is scored plus not yet scored, e.g. 3 scored and 2 unscored
		 // show 2/5.
		 holder.waitMarkCount.setText(items.getStatistic().getNot_score_nr()+"/"+(items.getStatistic().getScore_nr()+items.getStatistic().getNot_score_nr()));
	 }

}
