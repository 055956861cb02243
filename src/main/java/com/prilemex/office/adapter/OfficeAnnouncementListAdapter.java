/*
 * Feeds a list with two kinds of rows, announcement cards and thin spacer rows, and picks the kind
 * from each bean's viewType. getView inflates a layout only when no recycled view is given and
 * keeps a holder in the view's tag, then fills announcement rows from the bean's info. The delete
 * icon shows only on announcements whose user id matches the current session uid. Taps on a card
 * or its delete icon are passed to the listener as the row position.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeAnnouncementListItemBean;
import com.prilemex.office.itf.OfficeAnnouncementListItemClickListener;

import java.util.List;

import unnamed.UserSession;

public class OfficeAnnouncementListAdapter extends BaseAdapter {
	private List<OfficeAnnouncementListItemBean> listData;
	private LayoutInflater mInflater;
	private Context context;
	private OfficeAnnouncementListItemClickListener listener;
	
	public OfficeAnnouncementListAdapter(Context context, List<OfficeAnnouncementListItemBean> listData, OfficeAnnouncementListItemClickListener listener) {
		this.context = context;
		this.listData = listData;
		this.mInflater = LayoutInflater.from(context);
		this.listener = listener;
	}
	
	@Override
	public int getViewTypeCount() {
		// Android needs every value from getItemViewType to lie between 0 and this count minus
		// one, so each bean's viewType must stay below 30.
		return 30;
	}

	@Override
	public int getItemViewType(int position) {
		int returnType = super.getItemViewType(position);
		// If the lookup fails, the type falls back to BaseAdapter's default of 0, which inflates
		// the spacer layout below.
		try {
			returnType = listData.get(position).viewType;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnType;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);// 得到的是哪种类型的convertView（这种类型的convertView是单独缓存的）。
		AnnouncementViewHolder viewHolder = null;
		
		// A holder is made and tagged for every new view, including spacer views, whose holder
		// fields stay null. Only announcement rows reach the field binding below, and recycled
		// views come back per view type.
		if (null == convertView) {
			viewHolder = new AnnouncementViewHolder();
			switch (type) {
			case OfficeAnnouncementListItemBean.VIEW_TYPE_LINE:
				convertView = mInflater.inflate(R.layout.base_listview_space_1_layout, null);
				break;
			case OfficeAnnouncementListItemBean.VIEW_TYPE_ANNOUNCEMENT:
				convertView = View.inflate(context, R.layout.office_announcement_list_item, null);
				viewHolder.container = (LinearLayout)convertView.findViewById(R.id.ll_item_container);
				viewHolder.title = (TextView) convertView.findViewById(R.id.tv_title);
				viewHolder.publisher = (TextView) convertView.findViewById(R.id.tv_publisher);
				viewHolder.publishDate = (TextView) convertView.findViewById(R.id.tv_publish_date);
				viewHolder.alreadyRead = (TextView) convertView.findViewById(R.id.tv_already_read);
				viewHolder.deleteIcon = (ImageView) convertView.findViewById(R.id.iv_del);
				viewHolder.space = (TextView) convertView.findViewById(R.id.tv_space);
				break;
			default:
				convertView = mInflater.inflate(R.layout.base_listview_space_1_layout, null);
				break;
			}
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (AnnouncementViewHolder) convertView.getTag();
		}

		final OfficeAnnouncementListItemBean itemInfo = listData.get(position);
		// The null check covers a null list entry, which getItemViewType has already turned into
		// type 0 through its catch block.
		if (itemInfo != null && itemInfo.viewType == OfficeAnnouncementListItemBean.VIEW_TYPE_ANNOUNCEMENT) {
				// The spacer line is shown on every row except the last. For example, with 5
				// entries, positions 0 to 3 show it and position 4 hides it. Spacer entries count
				// toward that size too.
				if (position<listData.size()-1) {
					viewHolder.space.setVisibility(View.VISIBLE);
				}else {
					viewHolder.space.setVisibility(View.GONE);
				}
				
				if (itemInfo.info != null) {
					// Listeners are set again on every bind because a recycled view still holds
					// the listener of the row it showed before. Each new listener captures this
					// call's position.
					viewHolder.container.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (listener!=null) {
								listener.onItemClickDetail(position);
							}
						}
					});
					
					if (!TextUtils.isEmpty(itemInfo.info.getTitle())) {
						viewHolder.title.setText(itemInfo.info.getTitle());
					} else {
						viewHolder.title.setText("");
					}
					
					if (itemInfo.info.getUser() != null) {
						viewHolder.publisher.setText(itemInfo.info.getUser().getName());
					} else {
						viewHolder.publisher.setText("");
					}
					
					// Unlike title and publisher, the date is passed through without an
					// empty-string fallback.
					viewHolder.publishDate.setText(itemInfo.info.getFormat_ctime());
					
					try {
						// The read count is total minus unread. For example, total "10" and unread
						// "3" give "7/10人已读". If either string is null or not a number, the catch
						// shows "0/" followed by the raw total.
						viewHolder.alreadyRead.setText((Long.parseLong(itemInfo.info.getTotal_nr())-Long.parseLong(itemInfo.info.getUnread_nr())) + "/" + itemInfo.info.getTotal_nr() + "人已读");
					} catch (Exception e) {
						viewHolder.alreadyRead.setText("0/" + itemInfo.info.getTotal_nr() + "人已读");
					}
					
					viewHolder.deleteIcon.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (listener!=null) {
								listener.onItemClickDelete(position);
							}
						}
					});
					
					// The delete icon is only visible when the announcement's publisher is the
					// logged-in user. Otherwise it is hidden, so a recycled view never keeps a
					// visible icon from another row.
					if (!TextUtils.isEmpty(itemInfo.info.getUser_id()) && itemInfo.info.getUser_id().equals(UserSession.instance().getUid())) {
						viewHolder.deleteIcon.setVisibility(View.VISIBLE);
					}else {
						viewHolder.deleteIcon.setVisibility(View.GONE);
					}
				}
		}
		
		return convertView;
	}

	/**
	 * Holds the child views of an announcement row. For spacer rows every field stays null.
	 */
	public class AnnouncementViewHolder {
		public TextView title;
		public TextView publisher;
		public TextView publishDate;
		public TextView alreadyRead;
		public TextView space;
		public ImageView deleteIcon;
		public LinearLayout container;
	}

	@Override
	public int getCount() {
		// A null list is treated as empty rather than failing.
		return listData == null ? 0 : listData.size();
	}
	
	@Override
	public Object getItem(int position) {
		return listData.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
}
