/*
 * RecyclerView version of the selected-user list, where the last cell is an add button while
 * editing is on and the selection is below userLimits. Every other cell shows a user's avatar and
 * name. Taps go to three listeners set after construction: the add icon to OnAddClickListener, a
 * user's avatar to OnReplaceClickListener and its delete icon to OnDeleteClickListener. Replace
 * and delete taps are passed on only for users that allow change. setData swaps the list without
 * notifying, while setIsShowAdd redraws at once.
 */
package com.prilemex.office.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmeno.attach.R;
import com.ixmeno.attach.bean.SelectedUserBean;

import java.util.List;

import unnamed.ImageLoaderHelper;

/**
 * 显示加载不同用户适配器
 */
public class LeaveUserSelectRecyclerAdapter extends RecyclerView.Adapter<LeaveUserSelectRecyclerAdapter.RecyclerUserViewHolder> {

    private Context context;
    private List<SelectedUserBean> listSelected;
    /**
     * Changed only through setIsShowAdd, which sets it together with mIsShowAdd, so the two stay
     * equal.
     */
    private boolean isEditable = true;
    private DisplayImageOptions imageOptions;
    private int memAddResourceId = -1;
    /**
     * The add cell is dropped once the selection reaches this count.
     */
    private int userLimits = 100;
    private boolean enableShowRightLink = true;
    private boolean enableShowDel = true;
    /**
     * Adds a second condition for drawing the add cell at the last position.
     */
    private boolean mIsShowAdd = true;

    /**
     * listSelected stays null until setData; until then an editable list shows only the add cell.
     */
    public LeaveUserSelectRecyclerAdapter(Context context) {
        this.context = context;
        imageOptions = ImageLoaderHelper.createScaledOptions(R.drawable.default_avatar
                , R.drawable.default_avatar, R.drawable.default_avatar);
    }

    // 内部类继承
    public static class RecyclerUserViewHolder extends RecyclerView.ViewHolder {
        public CircularImageView avatarImage;
        public TextView nameText;
        public ImageView rightLinkImage;
        public ImageView addImage;
        public ImageView deleteImage;



        @SuppressLint("WrongViewCast")
        public RecyclerUserViewHolder(View posView) {
            super(posView);
            // The child views are looked up once per holder, with ids taken from the office
            // module's resources.
            avatarImage = posView.findViewById(com.prilemex.office.R.id.img_head);
            nameText = posView.findViewById(com.prilemex.office.R.id.name_tv);

            rightLinkImage = posView.findViewById(com.prilemex.office.R.id.img_right);

            addImage = posView.findViewById(com.prilemex.office.R.id.img_add);
            deleteImage = posView.findViewById(com.prilemex.office.R.id.img_del);
        }
    }

    @Override
    public int getItemCount() {
        int count = listSelected == null ? 0 : listSelected.size();
        // Example: 2 users, editable, limit 100 gives 3 items; with editing off it gives 2.
        return isEditable && count < userLimits ? (count + 1) : count;
    }

    /**
     * 自定义修改请假是否显示添加图片
     */
    public void setIsShowAdd(boolean mIsShowAdd) {
        // Switches the add cell on or off and redraws at once, since the item count changes.
        this.mIsShowAdd = mIsShowAdd;
        isEditable=mIsShowAdd;
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerUserViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        //最后一个添加按钮，其它为数据
        if (isEditable && (listSelected == null ? 0 : listSelected.size()) < userLimits) {
            // With an empty selection the only item is the add cell; otherwise the last position
            // is the add cell.
            if (getItemCount() == 1 || (position == getItemCount() - 1 && mIsShowAdd)) {// 显示加号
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
                // The delete icon is made visible again here because a recycled holder may have
                // had it hidden.
                holder.deleteImage.setVisibility(View.VISIBLE);
                SelectedUserBean bean = listSelected.get(position);
                ImageLoader.getInstance().displayImage(bean.getLogo(), holder.avatarImage, imageOptions);
                holder.nameText.setText(bean.getName());
                // 不可更改的用户不显示删除按钮
                if (bean.isDisableChange()) {
                    holder.deleteImage.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            // Reached when editing is off or the limit is reached, so every position holds a user.
            holder.rightLinkImage.setVisibility(View.VISIBLE);
            //设置最后一个右边小箭头的可见
            if (position == getItemCount() - 1) {
                // Inside this branch this test is always false, so the last user's arrow is
                // hidden.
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
        }

        //隐藏右边小箭头
        if (!enableShowRightLink) {
            holder.rightLinkImage.setVisibility(View.GONE);
        }
        //隐藏删除按钮
        if (!enableShowDel) {
            holder.deleteImage.setVisibility(View.INVISIBLE);
        }
        // The handlers look up the bean by the position captured at this bind and read the
        // listener fields only at click time, so listeners may be set after binding. On the add
        // cell the avatar and delete icon are invisible and so receive no taps.
        holder.avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Users marked as not changeable ignore replace and delete taps, matching their
                // hidden delete icon.
                if (!listSelected.get(position).isDisableChange()) {
                    replaceClickListener.onReplaceClick(listSelected.get(position), position);
                }
            }
        });
        holder.deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!listSelected.get(position).isDisableChange()) {
                    deleteClickListener.OnDeleteClick(listSelected.get(position));
                }
            }
        });
        // The add icon is visible only on the add cell, so only that cell reaches OnAddClick.
        holder.addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addClickListener.OnAddClick();
            }
        });
    }

    @Override
    public RecyclerUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // attaches the view itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(com.prilemex.office.R.layout.list_item_user_select, parent, false);
        RecyclerUserViewHolder holder = new RecyclerUserViewHolder(inflate);
        inflate.setVisibility(View.VISIBLE);
        holder.deleteImage.setVisibility(View.VISIBLE);
        return holder;
    }

    public void setData(List<SelectedUserBean> listSelected2) {
        // No redraw is requested, so the adapter must be notified after the list is swapped.
        this.listSelected = listSelected2;
    }


    /**
     * 删除点击事件
     */
    private OnDeleteClickListener deleteClickListener;

    /**
     * Receives the bean whose delete icon was tapped.
     */
    public interface OnDeleteClickListener {
        void OnDeleteClick(SelectedUserBean bean);
    }

    /**
     * 删除点击事件
     */
    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        this.deleteClickListener = listener;
    }


    /**
     * 添加点击事件
     */
    private OnAddClickListener addClickListener;

    public interface OnAddClickListener {
        void OnAddClick();
    }

    /**
     * 添加点击事件
     */
    public void setOnAddClickListener(OnAddClickListener listener) {
        this.addClickListener = listener;
    }
    /**
     * 替换点击事件
     */
    private OnReplaceClickListener replaceClickListener;

    public interface OnReplaceClickListener {
        /**
         * Receives the tapped bean and its adapter position.
         */
        void onReplaceClick(SelectedUserBean bean, int position);
    }

    /**
     * 替换点击事件
     */
    public void setOnReplaceClickListener(OnReplaceClickListener listener) {
        this.replaceClickListener = listener;
    }
}
