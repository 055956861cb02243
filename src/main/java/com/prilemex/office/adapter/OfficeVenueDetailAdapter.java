/*
 * Lays out the venue detail screen as a ListView of typed rows, using the same scheme as the apply
 * form. Each bean's viewType picks the inflated layout and the views cached in a DetailViewHolder
 * tag. Text is then filled by type and absolute position. The row at position 6 holds a nested
 * ScrollListView. Each time that row is bound, it gets a new OfficeVenueDetailApplyRecordeAdapter
 * over five freshly built record beans.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeVenueDetailItemBean;
import com.prilemex.office.view.ScrollListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoaderHelper;
import unnamed.LogUtil;

public class OfficeVenueDetailAdapter extends BaseAdapter {

    /**
     * Instantiating variables
     */

    private Context mContext;
    private List<OfficeVenueDetailItemBean> mListData;
    private LayoutInflater mInflater;
    private DisplayImageOptions imageOptions;//加载图片的配置
    /**
     * Rebuilt whenever position 6 is bound, so it only ever holds the records of the latest bind.
     */
    private List<OfficeVenueDetailItemBean.ApplyRecordeItemBean> recordeLisData;
    private OfficeVenueDetailListener listener;

    public OfficeVenueDetailAdapter(Context context, List<OfficeVenueDetailItemBean> listData, OfficeVenueDetailListener mListener) {
        mContext = context;
        mListData = listData;
        mInflater = LayoutInflater.from(mContext);
        int failureId = R.drawable.default_avatar;
        imageOptions = ImageLoaderHelper.createScaledOptions(failureId, failureId, failureId);
        this.listener = mListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Falls back to BaseAdapter's type 0 when the lookup throws, for example on a null list or
        // bean.
        int viewType = super.getItemViewType(position);
        try {
            viewType = mListData.get(position).viewType;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return viewType;
    }

    @Override
    public int getViewTypeCount() {
        // Fixes the number of recycle pools; each viewType must be below 30.
        return 30;
    }

    @Override
    public int getCount() {
        return mListData == null ? 0 : mListData.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        int type = getItemViewType(position);

        DetailViewHolder viewHolder = null;

        if (convertView == null) {

            viewHolder = new DetailViewHolder();
            LogUtil.debug("venuelog", "" + position);
            // Each case caches only the views its layout has, so the other holder fields stay null
            // for that type.
            switch (type) {

                case OfficeVenueDetailItemBean.VIEW_TYPE_1DP://space-1
                    convertView = mInflater.inflate(R.layout.base_listview_space_1_layout, null);

                    break;

                case OfficeVenueDetailItemBean.VIEW_TYPE_5DP://space-5
                    convertView = mInflater.inflate(R.layout.base_listview_space_5_layout, null);

                    break;

                case OfficeVenueDetailItemBean.VIEW_TYPE_RIGHT_ARROW://title - content

                    convertView = mInflater.inflate(R.layout.office_venue_detail_right_arrow, null);

                    // The right-arrow row here uses tv_name and tv_title, not the title/desc pair
                    // of the apply form.
                    viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
                    viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_title);

                    break;

                case OfficeVenueDetailItemBean.VIEW_TYPE_OPEN_MANAGE://open manage

                    convertView = mInflater.inflate(R.layout.office_venue_detail_open_manage, null);

                    viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
                    viewHolder.statusView = (TextView) convertView.findViewById(R.id.tv_status);
                    viewHolder.addressView = (TextView) convertView.findViewById(R.id.tv_address);
                    // The toggle is cached but not bound here, so its checked state comes from the
                    // layout or from a recycled row.
                    viewHolder.toggleButton = (ToggleButton) convertView.findViewById(R.id.tb_select_button);

                    break;

                case OfficeVenueDetailItemBean.VIEW_TYPE_APPLY_DETAIL://详情

                    convertView = mInflater.inflate(R.layout.office_venue_detail_apply_detail_listview, null);

                    viewHolder.dateListView = (ScrollListView) convertView.findViewById(R.id.list_date);

                    break;

                case OfficeVenueDetailItemBean.VIEW_TYPE_12DP://分割线
                    convertView = mInflater.inflate(R.layout.office_venue_apply_item_line_12dp, null);

                    break;


                default:
                    // An unknown type gets a bare View, so setTag below always has a target and
                    // the holder keeps all-null fields.
                    convertView = new View(mContext);
                    break;


            }


            convertView.setTag(viewHolder);

        } else {
            viewHolder = (DetailViewHolder) convertView.getTag();
        }

        /*initwiew */

        OfficeVenueDetailItemBean bean = mListData.get(position);


        if (bean != null) {

            if (bean.viewType == OfficeVenueDetailItemBean.VIEW_TYPE_RIGHT_ARROW) {
                // Right-arrow rows are labelled only at positions 3 and 5; other positions with
                // this type keep whatever text they already show.
                if (position == 3) {
                    viewHolder.titleView.setText("管理员");
                    viewHolder.nameView.setText("张全蛋");
                }

                if (position == 5) {
                    viewHolder.titleView.setText("2017/8/1(周三)");
                    viewHolder.nameView.setText("更多");
                }

            }

            if (bean.viewType == OfficeVenueDetailItemBean.VIEW_TYPE_OPEN_MANAGE) {

                // Only position 1 receives the venue name, status and room location.
                if (position == 1) {
                    viewHolder.nameView.setText("未来创客教室");
                    viewHolder.statusView.setText("已开放预约");
                    viewHolder.addressView.setText("房间位置:A座3层301");
                }


            }

            if (bean.viewType == OfficeVenueDetailItemBean.VIEW_TYPE_APPLY_DETAIL) {

                // The records are rebuilt on every bind of position 6, whether the row is new or
                // recycled. Five default-constructed beans give the nested list five rows.
                if (position == 6) {

                    recordeLisData = new ArrayList<>();

                    for (int i = 0; i < 5; i++) {
                        OfficeVenueDetailItemBean.ApplyRecordeItemBean detailItemBean = new OfficeVenueDetailItemBean.ApplyRecordeItemBean();

                        recordeLisData.add(detailItemBean);
                    }

                    OfficeVenueDetailApplyRecordeAdapter adapter = new OfficeVenueDetailApplyRecordeAdapter(mContext, recordeLisData, new OfficeVenueDetailApplyRecordeAdapter.OfficeVenueDetailApplyRecordeListener() {
                        @Override
                        public void onItemClickChangeStatus(int position) {

                        }
                    });

                    // Setting a new adapter drops the nested list's previous one, so scrolling
                    // this row back into view resets the record list.
                    viewHolder.dateListView.setAdapter(adapter);


                }

            }

        }


        return convertView;
    }


    /**
     * Stored by the constructor as listener; the nested record adapter gets its own listener
     * instead.
     */
    public interface OfficeVenueDetailListener {

        void onItemClickChangeStatus(int position);
    }


    /*ViewHolder Instantiating variables*/
    public class DetailViewHolder {

        public TextView nameView;
        public TextView titleView;
        public TextView statusView;
        public TextView addressView;
        public ToggleButton toggleButton;
        public ScrollListView dateListView;
    }
}
