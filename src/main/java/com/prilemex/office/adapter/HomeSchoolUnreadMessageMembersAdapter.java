/*
 * Feeds a RecyclerView of unread-message members that wraps around endlessly. getItemCount reports
 * Integer.MAX_VALUE, and every position is reduced modulo the list size before use.
 * getItemViewType reads each item's viewType, and onCreateViewHolder maps type 0 to a member row
 * and type 3 to a hint row built from the same layout. onBindViewHolder fills them through
 * initUserData or initHintData, and taps on a row's container go to the ItemClickListener with the
 * reduced position.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.office.R;
import com.prilemex.office.bean.HomeSchoolSendMessageTargetItemBean;

import java.util.List;

import unnamed.ImageLoaderHelper;
import unnamed.ItemClickListener;

public class HomeSchoolUnreadMessageMembersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
	private List<HomeSchoolSendMessageTargetItemBean> mListData;
	private LayoutInflater mIflater;
	// 显示用户头像的配置
	private DisplayImageOptions options;
	private Context mContext;
	private ItemClickListener listener;


	public HomeSchoolUnreadMessageMembersAdapter(Context context,
												 List<HomeSchoolSendMessageTargetItemBean> list,
												 ItemClickListener listener){
		this.mContext=context;
		this.mListData=list;
		mIflater=LayoutInflater.from(context);
		// The default avatar serves as the loading, empty and failure image, matching the fallback
		// used in initUserData.
		options= ImageLoaderHelper.createScaledOptions(R.drawable.default_avatar, R.drawable.default_avatar,R.drawable.default_avatar);
		this.listener=listener;
	}

	/**
	 * position has already been reduced modulo the list size, so it is in bounds whenever the list
	 * is non-empty.
	 */
	private void initUserData(ViewUserHolder holder, final int position) {
		if (mListData == null) {
			return;
		}
		if (mListData.size() == 0) {
			return;
		}
		HomeSchoolSendMessageTargetItemBean data = mListData.get(position);
		holder.cirUserLogo.setVisibility(View.VISIBLE);
		holder.tvName.setText("");

		if (data != null && data.info != null) {
			if (!TextUtils.isEmpty(data.info.getName())) {
				    holder.tvName.setText(data.info.getName());
			}
			// With no logo, any pending load is cancelled so a recycled holder does not later show
			// another member's avatar.
			if (!TextUtils.isEmpty(data.info.getLogo())) {
				ImageLoader.getInstance().displayImage(data.info.getLogo(), holder.cirUserLogo,options);
			} else {
				ImageLoader.getInstance().cancelDisplayTask(holder.cirUserLogo);
				holder.cirUserLogo.setImageResource(R.drawable.default_avatar);
			}
		}

		if (listener != null && holder.llContainer != null) {
			holder.llContainer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onItemClickView(position, v);
				}
			});
		}
	}


	/**
	 * The hint row hides the avatar and puts data.content into the name text view. With empty
	 * content, the previous text stays.
	 */
	private void initHintData(ViewHintHolder holder, final int position) {
		if (mListData == null) {
			return;
		}
		if (mListData.size() == 0) {
			return;
		}
		HomeSchoolSendMessageTargetItemBean data = mListData.get(position);
		holder.cirUserLogo.setVisibility(View.GONE);
		if (data != null && !TextUtils.isEmpty(data.content)) {
			    holder.tvHint.setText(data.content);
		}

		if (listener != null && holder.llContainer != null) {
			holder.llContainer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onItemClickView(position, v);
				}
			});
		}
	}
	
	@Override
	public int getItemViewType(int position) {
		// If the lookup throws, for example on an empty list where index 0 does not exist, the
		// base default type 0 is returned.
		int viewType = super.getItemViewType(position);
		try {
			// Example: with 3 items, position 7 reads item 7 % 3 = 1.
			viewType =  mListData.get(position % getSafePosition()).viewType;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return viewType;
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Exceptions while binding are only printed, leaving the holder's previous contents in
		// place.
		try {
			if (holder instanceof ViewUserHolder) {
				initUserData((ViewUserHolder)holder, position % getSafePosition());
			}  else if (holder instanceof ViewHintHolder) {
				initHintData((ViewHintHolder)holder, position % getSafePosition());
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder = null;
		// Only types 0 and 3 produce a holder; any other viewType returns null.
		switch (viewType) {  
		case 0:
			View topicItemView = mIflater.inflate( R.layout.home_school_unread_message_members_item_info_layout, parent, false);    
			holder = new ViewUserHolder(topicItemView);
            break; 
            
		case 3:
			View itemLayout = mIflater.inflate( R.layout.home_school_unread_message_members_item_info_layout, parent, false);    
			holder = new ViewHintHolder(itemLayout);
			break;
			
		}
		return holder;
	}
 

	@Override
	public int getItemCount() {
		if (mListData == null) {
			return 0;
		}
		// A null list yields no rows. Otherwise the count is effectively unbounded so the list
		// appears to repeat, and this holds even for an empty list, whose binds return early.
		return Integer.MAX_VALUE;
	}
	
	public static class ViewUserHolder extends RecyclerView.ViewHolder{
		// 用户区域.
		public LinearLayout  llContainer;// 外层容器
		public CircularImageView cirUserLogo;
		public TextView       tvName;
	
		public ViewUserHolder(View itemView) {
			super(itemView);
			this.llContainer = (LinearLayout) itemView.findViewById(R.id.ll_container);
			this.cirUserLogo = (CircularImageView) itemView.findViewById(R.id.cir_user_logo);
			this.tvName      = (TextView) itemView.findViewById(R.id.tv_name);
			
		}
	}
	
	
	public static class ViewHintHolder extends RecyclerView.ViewHolder{
		// 用户区域.
		public LinearLayout  llContainer;// 外层容器
		public CircularImageView cirUserLogo;
		public TextView       tvHint;
	
		public ViewHintHolder(View itemView) {
			super(itemView);
			this.llContainer = (LinearLayout) itemView.findViewById(R.id.ll_container);
			this.cirUserLogo = (CircularImageView) itemView.findViewById(R.id.cir_user_logo);
			// The hint text reuses the name TextView id from the shared layout.
			this.tvHint      = (TextView) itemView.findViewById(R.id.tv_name);
			
		}
	}
	
	
	/**
	 * Returns 1 for an empty list so the modulo in the callers never divides by zero.
	 */
	private int getSafePosition(){
		if(mListData.size()>0) return mListData.size();
		else return 1;
	}
}
