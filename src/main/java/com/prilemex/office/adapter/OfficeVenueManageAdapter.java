/*
 * Supplies the rows of the venue management list. Each row shows a building's alias and position,
 * its admin, a summary of the copy recipients and whether booking is open or closed. The
 * selectType field, set through setType, switches every row between a selection checkbox and an
 * open/close toggle. Checkbox taps, long presses and toggle clicks go back to the screen through
 * the three listener interfaces passed to the constructor, while a plain row tap opens the detail
 * activity for a result. Listeners are attached again on every bind, so a recycled row always
 * reports the item it currently shows.
 */
package com.prilemex.office.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.base.library.bean.UserInfoBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.prilemex.office.R;
import com.prilemex.office.activity.OfficeVenueDetailActivity;
import com.prilemex.office.bean.OfficeVenueSelectItemBean;

import java.util.List;

import unnamed.ImageLoaderHelper;

public class OfficeVenueManageAdapter extends BaseAdapter {

    /**
     * Typed as Activity rather than Context because the row click calls startActivityForResult.
     */
    private Activity mContext;
    private LayoutInflater mInflater;
    private List<OfficeVenueSelectItemBean> mListData;
    private DisplayImageOptions imageOptions;

    /**
     * A value of 1 shows the checkbox and hides the toggle; any other value, including the default
     * 0, does the opposite.
     */
    private int selectType;
    /**
     * Each of the three listeners is called directly from a row action, so the caller must supply
     * all of them.
     */
    private OpenOrCloseVenueListener openOrCloseVenueListener;
    private OnLongClickListener onLongClickListener;
    private OnCheckSelectListener onCheckSelectListener;

    public OfficeVenueManageAdapter(Activity mContext, List<OfficeVenueSelectItemBean> mListData, OpenOrCloseVenueListener openOrCloseVenueListener, OnLongClickListener onLongClickListener, OnCheckSelectListener onCheckSelectListener) {
        this.mContext = mContext;
        this.mListData = mListData;
        this.mInflater = LayoutInflater.from(mContext);
        this.imageOptions = ImageLoaderHelper.createScaledOptions(R.drawable.default_avatar, R.drawable.default_avatar, R.drawable.default_avatar);
        this.openOrCloseVenueListener = openOrCloseVenueListener;
        this.onLongClickListener = onLongClickListener;
        this.onCheckSelectListener = onCheckSelectListener;
    }

    @Override
    public int getCount() {
        return mListData == null ? 0 : mListData.size();
    }

    @Override
    public int getViewTypeCount() {
        return 3 * 10;
    }

    @Override
    public Object getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Final so that the toggle's click listener can read this holder's switch when it fires.
        final ManageViewHolder viewHolder;
        View view;
        if (convertView == null) {
            view = mInflater.inflate(R.layout.office_venue_manage_item, null);
            viewHolder = new ManageViewHolder();

            viewHolder.checkboxView = (ImageView) view.findViewById(R.id.office_venues_manage_item_checkbox);
            viewHolder.titleView = (TextView) view.findViewById(R.id.office_venues_manage_item_title);
            viewHolder.statusView = (TextView) view.findViewById(R.id.office_venues_manage_item_status);
            viewHolder.positionView = (TextView) view.findViewById(R.id.office_venues_manage_item_position);
            viewHolder.nameView = (TextView) view.findViewById(R.id.office_venues_manage_item_name);
            viewHolder.copyView = (TextView) view.findViewById(R.id.office_venues_manage_item_copy);
            viewHolder.switchButton = (ToggleButton) view.findViewById(R.id.tb_select_button);
            viewHolder.parentLayout = (LinearLayout) view.findViewById(R.id.ll_parent);

            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ManageViewHolder) convertView.getTag();
        }

        //绑定数据
        final OfficeVenueSelectItemBean item = mListData.get(position);
        viewHolder.titleView.setText(item.getBuilding_data().getAlias());

        viewHolder.positionView.setText(item.getBuilding_data().getBuliding_position());
        // Uses the "none" label when the bean carries no admin data.
        String adminName = "无";
        if (item.getAdmin_data() != null) {
            adminName = item.getAdmin_data().getName();
        }

        viewHolder.nameView.setText("管理员：" + adminName);

        // Example: a null or empty list gives "无"; one recipient named X gives " X"; three
        // recipients with X first give " X等3人", which is the first name followed by the total
        // count.
        String copyPersonName = "无";
        if (item.getCopy_user_data() != null && item.getCopy_user_data().size() > 0) {
            copyPersonName = " " + item.getCopy_user_data().get(0).getName();
            if (item.getCopy_user_data().size() > 1) {
                copyPersonName = copyPersonName + "等" + item.getCopy_user_data().size() + "人";
            }
        }
        viewHolder.copyView.setText("抄送人：" + copyPersonName);

        // selectType is read on every bind, so calling setType and then notifyDataSetChanged
        // switches every visible row between the two modes.
        if (selectType == 1) {
            viewHolder.checkboxView.setVisibility(View.VISIBLE);
            viewHolder.switchButton.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.checkboxView.setVisibility(View.INVISIBLE);
            viewHolder.switchButton.setVisibility(View.VISIBLE);
        }

        //设置预约状态
        if (item.getStatus().equals("0")) {
            viewHolder.statusView.setText("已开放预约");
            viewHolder.statusView.setTextColor(Color.parseColor("#43c117"));
            viewHolder.switchButton.setChecked(true);
        } else if (item.getStatus().equals("1")) {
            viewHolder.statusView.setText("已关闭预约");
            viewHolder.statusView.setTextColor(Color.parseColor("#FD8929"));
            viewHolder.switchButton.setChecked(false);
        }

        // The adapter only reads isChecked. Changing it is left to the onChecked callback, and the
        // new image appears only when the row is bound again.
        viewHolder.checkboxView.setImageResource(item.isChecked ? R.drawable.xuanzhong : R.drawable.xuanzhong2);
        //设置选择
        viewHolder.checkboxView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCheckSelectListener.onChecked(item);
            }
        });

        //进入详情
        viewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The venue id travels as the "venue_id" extra, and request code 1001 lets the
                // activity's onActivityResult recognise the return from the detail screen.
                Intent intent = new Intent(mContext, OfficeVenueDetailActivity.class);
                intent.putExtra("venue_id", item.getId());
                mContext.startActivityForResult(intent, 1001);
            }
        });

        //长按回调
        viewHolder.parentLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onLongClickListener.onLongClick(item.getId());
                // Returning true consumes the long press, so the row's click listener does not
                // also open the detail screen.
                return true;
            }
        });

        //点击开关
        viewHolder.switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A ToggleButton flips its checked state before its click listener runs, so
                // isChecked here is the state the user just chose. The status text is not updated
                // here; it follows the bean's status at the next bind.
                openOrCloseVenueListener.onClickTurn(item.getId(), viewHolder.switchButton.isChecked());
            }
        });

        return view;
    }

    /**
     * 处理开放或关闭预约的方法
     */
    public interface OpenOrCloseVenueListener {
        /**
         * isChecked true means the user switched booking on, which matches status "0" at bind
         * time.
         */
        void onClickTurn(String venueId, boolean isChecked);
    }

    /**
     * 是否选中
     */
    public interface OnCheckSelectListener {
        /**
         * Receives the row's own bean so the screen can flip its isChecked and refresh the list.
         */
        void onChecked(OfficeVenueSelectItemBean bean);
    }

    /**
     * 长按回调
     */
    public interface OnLongClickListener {
        /**
         * Receives the pressed row's venue id.
         */
        void onLongClick(String venueId);
    }

    /**
     * Takes effect only when rows are bound again, so notifyDataSetChanged must follow.
     */
    public void setType(int selectType) {
        this.selectType = selectType;
    }

    /**
     * holder
     */
    public class ManageViewHolder {

        public ImageView checkboxView;
        public TextView titleView;
        public TextView statusView;
        public TextView positionView;
        public TextView nameView;
        public TextView copyView;

        public ToggleButton switchButton;

        public LinearLayout parentLayout;
    }

}
