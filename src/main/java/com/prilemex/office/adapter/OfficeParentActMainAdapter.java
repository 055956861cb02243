/*
 * Fills each row of an activity list from one bean per position, reusing recycled rows through a
 * ViewHolder stored as the row's tag. getView inflates the item layout only when no row is handed
 * back for reuse, then passes the holder and bean to initData. initData builds the score, time,
 * cover, audience label and status labels from the bean's numeric codes, and lets non-empty
 * description strings from the bean replace the computed status text. getCount reports zero rows
 * for a null list, so getView is never asked to bind one.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeActivityMetaBean;

import java.util.List;

public class OfficeParentActMainAdapter extends BaseAdapter {

	/** 执行生成List Item条目的对象 */
	public LayoutInflater mInflater = null;

	/** 执行this Activity对象 */
	private Context context;
	
	/**
	 * Held by reference and read by position in getView, so it must have at least getCount()
	 * entries whenever the list is drawn.
	 */
	private List<OfficeActivityMetaBean> listData;


	public OfficeParentActMainAdapter(Context context, List<OfficeActivityMetaBean> listData) {
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
		this.listData = listData;
	}

	
	/**
	 * 内部类：条目类，用来对应item上的所有组件
	 */
	public class ViewHolder{
		/**
		 * Filled once when a row is inflated and then reused for every later bind of that row.
		 */
		public TextView tvTitle;
		public TextView tvScore;
		public TextView tvTime;
		public TextView tvAddress;
		public TextView tvAuth;
		public ImageView ivLogo;
		public LinearLayout llMiddle;
		public LinearLayout llRight;
		public TextView tvMiddle;
		public TextView tvRight;
	}

	/**
	 * Sets the shown fields again on each bind, because a recycled row still carries the previous
	 * item's text, image and visibility.
	 */
	private void initData(ViewHolder holder, OfficeActivityMetaBean bean) {
		holder.tvTitle.setText(bean.getTitle());
		// Converts the score to text before setText, so the int overload that reads a string
		// resource ID is not used; a score of 5 shows "5积分", or just "5" once teaching_info is
		// present.
		holder.tvScore.setText(bean.getScore()+"积分");
		if(bean.getTeaching_info() != null){
			holder.tvScore.setText(bean.getScore()+"");
		}
		holder.tvTime.setText(bean.getFormat_begin_time() + "——" + bean.getFormat_end_time());
		holder.tvAddress.setText(bean.getAddress());
		// isEmpty is true for both null and "", so either one falls back to the bundled default
		// cover.
		if(!TextUtils.isEmpty(bean.getFace_url())){
			ImageLoader.getInstance().displayImage(bean.getFace_url(),holder.ivLogo);
		}else{
			holder.ivLogo.setImageDrawable(context.getResources().getDrawable(R.drawable.office_parent_act_logo_default));
		}
		
		// Domain 0 phrases the audience as classes; any other domain phrases it as role groups or
		// a head count.
		if(bean.getDomain() == 0){
			long auth_count = 0;
			// participant_id 1 or auth_id 2 shows the all-parents label without looking at
			// auth_info.
			if(bean.getParticipant_id() == 1 || bean.getAuth_id() == 2){
				holder.tvAuth.setText("全部家长");
			}else {
				// Takes the class count from auth_info first, then from count_participant, and
				// shows all parents only when both are empty or zero; 3 auth_info entries give
				// "共3个班级".
				if(bean.getAuth_info() != null && bean.getAuth_info().size()>0 ){
					auth_count = bean.getAuth_info().size();
					holder.tvAuth.setText("共"+auth_count+"个班级");
				}else{
					if(bean.getCount_participant() > 0){
						auth_count = bean.getCount_participant();
						holder.tvAuth.setText("共"+auth_count+"个班级");
					}else{
						holder.tvAuth.setText("全部家长");
					}
				}
			}
		}else{
			// Ids 1 to 7 map to fixed group labels; any other id shows the participant count as
			// people, so 12 gives "共12人".
			if(bean.getParticipant_id() == 1){
				holder.tvAuth.setText("全部成员");
			}else if(bean.getParticipant_id() == 2){
				holder.tvAuth.setText("全校家长");
			}else if(bean.getParticipant_id() == 3){
				holder.tvAuth.setText("全部学生");
			}else if(bean.getParticipant_id() == 4){
				holder.tvAuth.setText("全部老师");
			}else if(bean.getParticipant_id() == 5){
				holder.tvAuth.setText("全部家长和学生");
			}else if(bean.getParticipant_id() == 6){
				holder.tvAuth.setText("全部家长和老师");
			}else if(bean.getParticipant_id() == 7){
				holder.tvAuth.setText("全部老师和学生");
			}else{
				long auth_count = bean.getCount_participant();
				holder.tvAuth.setText("共"+auth_count+"人");
			}
		}
		// View types 0 and 1 hide the middle block and show only the right-hand status.
		if(bean.getViewType() == 0 || bean.getViewType() == 1 ){
			holder.llMiddle.setVisibility(View.GONE);
			holder.llRight.setVisibility(View.VISIBLE);
			holder.tvMiddle.setText("");
			
			// Join statuses 1 to 4 each set their own text and colour; any other value falls
			// through to the activity status.
			if(bean.getUser_join_status() == 1){
				holder.tvRight.setText("已报名待签到参与");
				holder.tvRight.setTextColor(Color.parseColor("#3a8bfa"));
			}else if(bean.getUser_join_status() == 2){
				holder.tvRight.setText("已签到参与");
				holder.tvRight.setTextColor(Color.parseColor("#1bb917"));
			}else if(bean.getUser_join_status() == 3){
				holder.tvRight.setText("活动已取消");
				holder.tvRight.setTextColor(Color.parseColor("#ff7800"));
			}else if(bean.getUser_join_status() == 4){
				holder.tvRight.setText("已报名但未签到");
				holder.tvRight.setTextColor(Color.parseColor("#ff1800"));
			}else{
				if (bean.getActivity_status() == 3) {
					holder.tvRight.setText("活动已结束");
					holder.tvRight.setTextColor(Color.parseColor("#fe9c10"));
				} else if (bean.getActivity_status() == 2) {
					holder.tvRight.setText("报名中");
					holder.tvRight.setTextColor(Color.parseColor("#fe9c10"));
				}else if (bean.getActivity_status() == 1) {
					holder.tvRight.setText("进行中");
					holder.tvRight.setTextColor(Color.parseColor("#4aba06"));
				}else{
					holder.tvRight.setText("");
				}
				
				// A non-empty activity_status_desc replaces the computed text but keeps the colour
				// chosen above.
				if(!TextUtils.isEmpty(bean.getActivity_status_desc())){
					holder.tvRight.setText(bean.getActivity_status_desc());
				}
			}
			
			// Runs after the whole status chain, so a non-empty join_status_desc always wins; join
			// status 2 with a desc set shows the desc in the green chosen for that status.
			if(!TextUtils.isEmpty(bean.getJoin_status_desc())){
				holder.tvRight.setText(bean.getJoin_status_desc());
			}
		}else if(bean.getViewType() == 2){
			holder.llMiddle.setVisibility(View.VISIBLE);
			holder.llRight.setVisibility(View.VISIBLE);

			if (bean.getActivity_status() == 3) { 
				holder.tvMiddle.setText("已签到：" + bean.getRegister_nr() + "/" + bean.getAll_register_nr());
				holder.tvRight.setText("活动已结束");
				holder.tvRight.setTextColor(Color.parseColor("#fe9c10"));
			} else if (bean.getActivity_status() == 2) {
				holder.tvMiddle.setText("已报名：" + bean.getEnroll_nr() + "人");
				holder.tvRight.setText("报名中");
				holder.tvRight.setTextColor(Color.parseColor("#fe9c10"));
			}else if (bean.getActivity_status() == 1) {
				holder.tvMiddle.setText("已签到："+ bean.getRegister_nr()+"人");
				holder.tvRight.setText("进行中");
				holder.tvRight.setTextColor(Color.parseColor("#4aba06"));
			} else {
				// An unknown activity status clears both texts so a recycled row keeps no old
				// values.
				holder.tvMiddle.setText("");
				holder.tvRight.setText("");
			}
			
			if(!TextUtils.isEmpty(bean.getActivity_status_desc())){
				holder.tvRight.setText(bean.getActivity_status_desc());
			}
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final ViewHolder holder;
		// A null convertView means no row is free for reuse, so the layout is inflated and its
		// child views are looked up once.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.office_parent_act_main_item_layout, null);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tvScore = (TextView) convertView.findViewById(R.id.tv_score);
			holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tvAddress = (TextView) convertView.findViewById(R.id.tv_address);
			holder.tvAuth = (TextView) convertView.findViewById(R.id.tv_auth);
			holder.ivLogo = (ImageView) convertView.findViewById(R.id.iv_logo);
			holder.llMiddle = (LinearLayout) convertView.findViewById(R.id.ll_middle);
			holder.llRight = (LinearLayout) convertView.findViewById(R.id.ll_right);
			holder.tvMiddle = (TextView) convertView.findViewById(R.id.tv_middle);
			holder.tvRight = (TextView) convertView.findViewById(R.id.tv_right);
			convertView.setTag(holder);
		} else {
			// Reused rows carry the holder set as their tag when they were first inflated.
			holder = (ViewHolder) convertView.getTag();
		}

		initData(holder,listData.get(position));
		
		return convertView;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows instead of throwing.
		return listData == null ? 0 : listData.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
}
