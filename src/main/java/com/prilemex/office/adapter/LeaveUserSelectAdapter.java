/*
 * Shows selected users with an optional trailing "add" cell. getCount adds that cell when editing
 * is on and the selection is below userLimits, and getView repeats the same test to decide whether
 * the last position draws the add icon or a user. Each bound cell is first made visible again,
 * then user cells hide the delete icon for users that cannot be changed, and the two enableShow
 * flags override the result at the end. Only setEditable requests a redraw; the other setters take
 * effect on the next refresh.
 */
package com.prilemex.office.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmeno.attach.R;
import com.ixmeno.attach.bean.SelectedUserBean;

import java.util.List;

import unnamed.ImageLoaderHelper;

public class LeaveUserSelectAdapter extends BaseAdapter{

	private Context context;
	private List<SelectedUserBean> listSelected;
	/**
	 * While true, the list gets an extra add cell unless the selection has reached userLimits.
	 */
	private boolean isEditable = true;
	private DisplayImageOptions imageOptions;
	/**
	 * The value -1 keeps the layout's own add icon.
	 */
	private int memAddResourceId = -1;
	private String teacher_flow_status;
	/**
	 * The add cell is offered only while the selection is below this count; with the default 100,
	 * a selection of 100 shows no add cell.
	 */
	private int userLimits = 100;
	private boolean enableShowRightLink = true;
	private boolean enableShowDel = true;

	public LeaveUserSelectAdapter(Context context, List<SelectedUserBean> listSelected) {
		this.context = context;
		this.listSelected = listSelected;
		imageOptions = ImageLoaderHelper.createScaledOptions(R.drawable.default_avatar
				, R.drawable.default_avatar, R.drawable.default_avatar);
	}
	@Override
	public int getCount() {
		int count = listSelected == null ? 0 : listSelected.size();
		// Example: 3 users, editable, limit 100 gives 4 cells with the add cell at position 3; 100
		// users gives exactly 100 cells.
		return isEditable && count < userLimits ? (count + 1) : count;
	}

	@Override
	public Object getItem(int position) {
		// Cells are not looked up through this method; getItem always yields null and getItemId
		// always 0.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("SetTextI18n")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		UserSelectViewHolder holder = null;
		if (convertView == null) {
			holder = new UserSelectViewHolder();
			
			// The layout and view ids come from the office module's resources, while the default
			// avatar comes from the attach module's R.
			convertView = View.inflate(context, com.prilemex.office.R.layout.list_item_user_select, null);
			holder.avatarImage = (CircularImageView) convertView.findViewById(com.prilemex.office.R.id.img_head);
			holder.nameText = (TextView) convertView.findViewById(com.prilemex.office.R.id.name_tv);
			holder.rightLinkImage = (ImageView) convertView.findViewById(com.prilemex.office.R.id.img_right);
			holder.addImage = (ImageView) convertView.findViewById(com.prilemex.office.R.id.img_add);
			holder.deleteImage = (ImageView) convertView.findViewById(com.prilemex.office.R.id.img_del);
			// The custom add icon is applied only when a cell view is created, so
			// setMemAddResourec must be called before the cells are first drawn.
			if (memAddResourceId!=-1){
				holder.addImage.setImageResource(memAddResourceId);
			}
			convertView.setTag(holder);
		} else {
			holder = (UserSelectViewHolder) convertView.getTag();
		}
		
		// A recycled cell may carry hidden states from its last use, so the cell and its delete
		// icon are made visible before the branches decide.
		convertView.setVisibility(View.VISIBLE);
		holder.deleteImage.setVisibility(View.VISIBLE);
		// This is the same test as getCount, so this branch runs exactly when the add cell exists.
		// listSelected may be null here only when the add cell is the sole cell.
		if (isEditable && getSelectedCount() < userLimits) {
			//最后一个添加按钮，其它为数据
			if (getCount() == 1 || position == getCount() - 1) {// 显示加号
				holder.rightLinkImage.setVisibility(View.GONE);
				holder.avatarImage.setVisibility(View.INVISIBLE);
				holder.addImage.setVisibility(View.VISIBLE);
				holder.nameText.setText("添加");
				holder.deleteImage.setVisibility(View.INVISIBLE);
			} else {// 相当于listSelected里面有数据
				holder.rightLinkImage.setVisibility(View.VISIBLE);
				holder.nameText.setVisibility(View.VISIBLE);
				holder.addImage.setVisibility(View.INVISIBLE);
				holder.avatarImage.setVisibility(View.VISIBLE);
				SelectedUserBean bean = listSelected.get(position);
				if (bean != null) {
					ImageLoader.getInstance().displayImage(bean.getLogo(), holder.avatarImage, imageOptions);
					holder.nameText.setText(bean.getName());
				}
				// 不可更改的用户不显示删除按钮
				if (bean.isDisableChange()) {
					holder.deleteImage.setVisibility(View.INVISIBLE);
				}
			}

		} else {
			// Reached when editing is off or the limit is reached, so every position holds a user
			// and there is no add cell.
			holder.rightLinkImage.setVisibility(View.VISIBLE);
			//设置最后一个右边小箭头的可见
			if (position == getCount() - 1) {
				// Inside this branch the test matches the outer one that already failed, so the
				// last user's arrow is always hidden.
				if (isEditable && listSelected.size() < userLimits) {
					holder.rightLinkImage.setVisibility(View.VISIBLE);
				} else {// 不显示 rightLinkImage 右箭头
					holder.rightLinkImage.setVisibility(View.INVISIBLE);
				}

			}
			holder.nameText.setVisibility(View.VISIBLE);
			holder.addImage.setVisibility(View.INVISIBLE);
			holder.avatarImage.setVisibility(View.VISIBLE);
			SelectedUserBean bean = listSelected.get(position);
			ImageLoader.getInstance().displayImage(bean.getLogo(), holder.avatarImage, imageOptions);
			holder.nameText.setText(bean.getName());
			//不可更改的用户不显示删除按钮
			if (bean.isDisableChange()) {
				holder.deleteImage.setVisibility(View.INVISIBLE);
			}
		}

		/*隐藏右边小箭头*/
		if (!enableShowRightLink){
			holder.rightLinkImage.setVisibility(View.GONE);
		}
		/*隐藏删除按钮*/
		if (!enableShowDel){
			holder.deleteImage.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}
	/**
	 * 设置是否可编辑,默认可编辑
	 */
	public void setEditable(boolean b){
		// Redraws at once because this change adds or removes the add cell.
		this.isEditable = b;
		notifyDataSetChanged();
	}
	/**
	 * 设定是否隐藏或显示克号小箭头
	 */
	public void enableShowRightLink(boolean b){
		this.enableShowRightLink = b;
	}
	/**
	 * 设定是否隐藏或显示克删除按钮
	 */
	public void enableShowDel(boolean b){
		this.enableShowDel = b;
	}
	/**
	 * 获得总共选择的人数
	 */
	public int getSelectedCount(){
		// A null list counts as no selection, matching getCount.
		return listSelected == null ? 0 : listSelected.size();
	}

	/**
	 * 获得UserLimits
	 */
	public int getUserLimits(){
		return userLimits;
	}

	public void setData(List<SelectedUserBean> listSelected2) {
		// No redraw is requested here, so the adapter must be notified after the list is swapped.
		this.listSelected = listSelected2;
	}

	/**
	 * 设置添加图标
	 */
	public void setMemAddResourec(int memAddResourceId) {
		this.memAddResourceId = memAddResourceId;
	}

	public void setTeacher_flow_status(String teacher_flow_status) {
		this.teacher_flow_status = teacher_flow_status;
	}

	/**
	 * 设置可以添加用户的限制
	 */
	public void setUserLimits(int userLimits) {
		// No redraw is requested, so the new limit shows only after the next refresh.
		this.userLimits = userLimits;
	}

	public class UserSelectViewHolder{
		public CircularImageView avatarImage;
		public ImageView addImage;
		public ImageView deleteImage;
		public TextView nameText;
		public ImageView rightLinkImage;
	}
}
