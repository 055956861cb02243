/*
 * Backs a list of leave types where each row shows a type's name and its leave count, plus either
 * a delete icon or a toggle depending on whether that count is "0". getView reuses row views
 * through a LeaveTypeViewHolder kept in the view tag. On every bind it attaches fresh click
 * handlers that pass the row's bean to the two callbacks given to the constructor. The adapter
 * reads the list it was handed directly, so later changes to that list appear only after the list
 * view is refreshed.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.prilemex.office.R;
import com.prilemex.office.bean.GetLeaveTypeListBean;

import java.util.List;

import unnamed.ImageLoaderHelper;

/**
 * @Description 请假类型管理列表适配器
 */
public class LeaveTypeManageAdapter extends BaseAdapter {
    private Context mContext;
    private List<GetLeaveTypeListBean> mListData;
    /**
     * Receives the bean of a row whose delete icon was tapped; that icon is visible only for types
     * whose leave count is "0".
     */
    private OnDeleteClickListener onDeleteClickListener;
    /**
     * Receives the bean of a row whose toggle was tapped; the toggle is visible only when the
     * leave count is not "0".
     */
    private OnCheckedClickListener onCheckedClickListener;
    private LayoutInflater mInflater;

    private DisplayImageOptions imageOptions;

    public interface OnDeleteClickListener {
        void OnDeleteClick(GetLeaveTypeListBean bean );
    }
    public interface OnCheckedClickListener {
        void OnCheckedClick(GetLeaveTypeListBean bean );
    }

    public LeaveTypeManageAdapter(Context mContext, List<GetLeaveTypeListBean> mListData, OnDeleteClickListener onDeleteClickListener, OnCheckedClickListener onCheckedClickListener) {
        this.mContext = mContext;
        this.mListData = mListData;
        this.onDeleteClickListener = onDeleteClickListener;
        this.onCheckedClickListener = onCheckedClickListener;
        mInflater = LayoutInflater.from(mContext);

        // Uses the default avatar for every fallback case; getView below loads no images.
        imageOptions = ImageLoaderHelper.createScaledOptions(R.drawable.default_avatar
                , R.drawable.default_avatar, R.drawable.default_avatar);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows.
        return mListData == null ? 0 : mListData.size();
    }

    @Override
    public Object getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LeaveTypeViewHolder holder = null;
        // Only a freshly inflated row looks up its child views; a recycled row gets them back from
        // its tag, so the ids are resolved once per row view.
        if (convertView == null) {
            holder = new LeaveTypeViewHolder();
            convertView = mInflater.inflate(R.layout.activity_leave_type_manage_item_layout, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.leave_type_manage_list_item_typetext);
            holder.countText = (TextView) convertView.findViewById(R.id.leave_type_manage_list_item_numtext);
            holder.deleteImage = (ImageView) convertView.findViewById(R.id.leave_type_manage_list_item_delete_img);
            holder.setCheckBox((ToggleButton) convertView.findViewById(R.id.leave_type_manage_list_item_checkbox));
            convertView.setTag(holder);

        } else {
            holder = (LeaveTypeViewHolder) convertView.getTag();
        }
        final GetLeaveTypeListBean bean = mListData.get(position);
        holder.nameText.setText(bean.getName());
        holder.countText.setText(bean.getLeave_count()+"请假单");
        // A type with no leave forms can be deleted, so it shows the delete icon; a type with
        // forms hides it and offers the toggle instead. Both visibilities are set each time
        // because a recycled row may come from the other case.
        if (bean.getLeave_count().equals("0")) {
            holder.getCheckBox().setVisibility(View.GONE);
            holder.deleteImage.setVisibility(View.VISIBLE);
        }else {
            holder.getCheckBox().setVisibility(View.VISIBLE);
            holder.deleteImage.setVisibility(View.GONE);
        }
        // Status "0" means checked; any other value unchecks, which also clears state left by a
        // recycled row.
        if (bean.getStatus().equals("0")){
            holder.getCheckBox().setChecked(true);
        }else {
            holder.getCheckBox().setChecked(false);
        }

        // Handlers are replaced on each bind so the captured bean is the one now shown, not the
        // one a recycled row last held.
        holder.deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeleteClickListener.OnDeleteClick(bean);
            }
        });
        holder.getCheckBox().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                onCheckedClickListener.OnCheckedClick(bean);
            }
        });
        return convertView;
    }

    /**
     * Caches a row's child views; the toggle is reached through a getter and setter while the
     * others are public fields.
     */
    public class LeaveTypeViewHolder {
        public TextView nameText;
        public TextView countText;
        public ImageView deleteImage;
        private ToggleButton checkBox;

        public ToggleButton getCheckBox() {
            return checkBox;
        }

        public void setCheckBox(ToggleButton checkBox) {
            this.checkBox = checkBox;
        }

    }
}
