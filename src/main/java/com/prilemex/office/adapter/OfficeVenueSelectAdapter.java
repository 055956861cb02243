/*
 * Shows venues as list rows with a check icon, name, address and booking-status label, and reuses
 * each row's views through a ViewHolder stored as the row's tag. Tapping a row's right arrow
 * starts OfficeVenueMonthDetailActivity for that venue and passes its id, alias and position as
 * extras. The adapter reads the caller's list directly, so changes to that list appear once the
 * list is redrawn.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.prilemex.office.R;
import com.prilemex.office.activity.OfficeVenueMonthDetailActivity;
import com.prilemex.office.bean.OfficeVenueSelectItemBean;

import java.util.List;

import unnamed.ImageLoaderHelper;

public class OfficeVenueSelectAdapter extends BaseAdapter {

    private Context mContext; // 上下文
    private LayoutInflater mInflater;//视图容器
    /**
     * Held as given, not copied; a null list makes getCount report zero rows.
     */
    private List<OfficeVenueSelectItemBean> mListData;//数据源

    private DisplayImageOptions imageOptions;

    public OfficeVenueSelectAdapter(Context ctx,
                                    List<OfficeVenueSelectItemBean> listData) {
        this.mContext = ctx;
        this.mListData = listData;
        this.mInflater = LayoutInflater.from(ctx);

        int imgId = R.drawable.default_avatar;
        // The helper gets the default avatar drawable for all three of its image arguments.
        imageOptions = ImageLoaderHelper.createScaledOptions(imgId, imgId, imgId);
    }

    public int getCount() {
        return (mListData == null) ? 0 : mListData.size();
    }

    public Object getItem(int position) {
        return mListData.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Row views are inflated and looked up only when no recycled view is offered; otherwise the
     * holder comes back from the tag, and the item at position is then bound.
     */
    public View getView(int position, View view, ViewGroup arg2) {
        ViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = mInflater.inflate(R.layout.office_venue_select_item, null);
            viewHolder.ivChoice = (ImageView) view.findViewById(R.id.iv_choice);
            viewHolder.tvName = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.tvAddress = (TextView) view.findViewById(R.id.tv_address);
            viewHolder.tvStatus = (TextView) view.findViewById(R.id.tv_status);
            viewHolder.tvRightArrow = (TextView) view.findViewById(R.id.tv_right_arrow);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        final OfficeVenueSelectItemBean itemBean = mListData.get(position);

        // isChecked chooses between the two check drawables, and it is set on every bind so a
        // recycled row never keeps another venue's state.
        viewHolder.ivChoice.setImageResource(itemBean.isChecked ? R.drawable.xuanzhong : R.drawable.xuanzhong2);

        viewHolder.tvName.setText(itemBean.getBuilding_data().getAlias());
        viewHolder.tvAddress.setText(itemBean.getBuilding_data().getBuliding_position());
        // Status "0" shows the open-for-booking text; any other value, such as "1", shows the
        // not-bookable text.
        if (itemBean.getStatus().equals("0")) {
            viewHolder.tvStatus.setText("开放预约");
        } else {
            viewHolder.tvStatus.setText("暂不可预约");
        }

        // A new listener is set on each bind and captures itemBean, so a recycled arrow opens the
        // venue now shown, not the one the row was first built for.
        viewHolder.tvRightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OfficeVenueMonthDetailActivity.class);
                intent.putExtra("venue_id", itemBean.getId());
                intent.putExtra("alias", itemBean.getBuilding_data().getAlias());
                intent.putExtra("buliding_position", itemBean.getBuilding_data().getBuliding_position());
                mContext.startActivity(intent);
            }
        });

        return view;
    }

    /**
     * Views found once per inflated row and kept in that row's tag.
     */
    public class ViewHolder {

        public ImageView ivChoice; // 选择
        public TextView tvName;
        public TextView tvAddress;
        public TextView tvStatus;
        public TextView tvRightArrow; // 右箭头

    }
}
