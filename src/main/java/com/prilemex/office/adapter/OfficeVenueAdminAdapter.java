/*
 * Renders the venue administration settings screen from a list of OfficeVenueAdminItemBean rows.
 * Each bean's viewType picks one of four layouts: a thin spacer, a gray description line, a title
 * with description and arrow, or a title with a toggle. Each holder keeps only the views its
 * layout has, and ListView returns recycled views of the same type. Labels are not read from the
 * beans but chosen by fixed positions, so the text only matches when the list is built in that
 * exact order.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeVenueAdminItemBean;

import java.util.List;

import unnamed.ImageLoaderHelper;
import unnamed.LogUtil;

public class OfficeVenueAdminAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;

    private DisplayImageOptions imageOptions;

    public OfficeVenueAdminAdapter(Context mContext, List<OfficeVenueAdminItemBean> mListData) {
        this.mContext = mContext;
        // The list is kept by reference, so the caller's list decides both the number of rows and
        // their types.
        this.mListData = mListData;
        this.mInflater = LayoutInflater.from(mContext);

        imageOptions = ImageLoaderHelper.createScaledOptions(R.drawable.default_avatar, R.drawable.default_avatar, R.drawable.default_avatar);
    }

    private List<OfficeVenueAdminItemBean> mListData;

    public class VenueAdminHolder {
        public TextView titleView;
        public TextView descView;
        public ToggleButton switchButton;
        public LinearLayout parentLayout;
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
    public int getViewTypeCount() {
        // This must be larger than every viewType a bean carries, because ListView uses the type
        // as an index into its recycled-view pools.
        return 30;
    }

    @Override
    public int getItemViewType(int position) {
        // BaseAdapter's default type is the fallback when reading the bean throws, for example on
        // a null list or a null entry.
        int viewType = super.getItemViewType(position);

        try {
            viewType = mListData.get(position).viewType;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return viewType;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        VenueAdminHolder holder = null;
        // The type is read before the null check so that a fresh inflation and a recycled view
        // both match this row's layout.
        int viewType = getItemViewType(i);

        if (view == null) {
            holder = new VenueAdminHolder();

            LogUtil.debug("tgwvenue", "" + i);

            // 1: spacer, 2: gray description, 3: title with arrow, 4: switch
            switch (viewType) {
                case OfficeVenueAdminItemBean.VIEW_TYPE_1DP:
                    // Spacer rows have no child views, so their holder stays empty and no text is
                    // bound to them below.
                    view = mInflater.inflate(R.layout.base_listview_space_1_layout, null);
                    break;
                case OfficeVenueAdminItemBean.VIEW_TYPE_GRAY_LAYOUT:
                    view = mInflater.inflate(R.layout.office_venue_admin_gray_layout, null);
                    holder.descView = (TextView) view.findViewById(R.id.tv_desc);
                    break;
                case OfficeVenueAdminItemBean.VIEW_TYPE_RIGHT_ARROW:
                    view = mInflater.inflate(R.layout.office_venue_admin_right_arrow, null);

                    holder.titleView = (TextView) view.findViewById(R.id.tv_title);
                    holder.descView = (TextView) view.findViewById(R.id.tv_desc);
                    holder.parentLayout = (LinearLayout) view.findViewById(R.id.ll_parent);
                    break;
                case OfficeVenueAdminItemBean.VIEW_TYPE_SWITCH:
                    view = mInflater.inflate(R.layout.office_venue_admin_add_switch, null);

                    holder.titleView = (TextView) view.findViewById(R.id.tv_title);
                    holder.switchButton = (ToggleButton) view.findViewById(R.id.tb_switch);
                    break;
            }

            // Every bean's viewType must be one of the four cases above, because no other branch
            // assigns the view before it is tagged here.
            view.setTag(holder);
        } else {
            // Because types are reported to ListView, a recycled view always comes from the same
            // type, so this holder has the fields that the branches below use.
            holder = (VenueAdminHolder) view.getTag();
        }

        OfficeVenueAdminItemBean item = mListData.get(i);

        if (item != null) {
            // Arrow rows are expected at positions 0, 8 and 12, and each title and description
            // pair is picked by index. For example, position 8 shows the booking window with "一周内"
            // as its value.
            if (item.viewType == OfficeVenueAdminItemBean.VIEW_TYPE_RIGHT_ARROW) {
                if (i == 0) {
                    holder.titleView.setText("场馆预约规则");
                    holder.descView.setText("我么学校场馆好多四U型而发的东西");
                }

                if (i == 8) {
                    holder.titleView.setText("提前多久时间内可约");
                    holder.descView.setText("一周内");
                }

                if (i == 12) {
                    holder.titleView.setText("默认抄送人");
                    holder.descView.setText("3");
                }
            }

            // Gray rows at positions 3, 5, 9, 11 and 13 each carry a note about the setting in the
            // row just before them. For example, position 3 follows the switch at position 2.
            if (item.viewType == OfficeVenueAdminItemBean.VIEW_TYPE_GRAY_LAYOUT) {
                if (i == 3) {
                    holder.descView.setText("开启后可申请同一时间用馆由管理员协商用馆");
                }

                if (i == 5) {
                    holder.descView.setText("开启场馆空闲时间预约直接可通过");
                }

                if (i == 9) {
                    holder.descView.setText("开启设置提前预约限制，只能提前预约时间范围内预约");
                }

                if (i == 11) {
                    holder.descView.setText("打开后预约场馆部门负责人先审批，再由管理员审");
                }

                if (i == 13) {
                    holder.descView.setText("审批过后默认抄送人设置");
                }
            }

            // Switch rows at positions 2, 4, 6 and 10 only get a title; this method never reads or
            // sets the toggle's checked state.
            if (item.viewType == OfficeVenueAdminItemBean.VIEW_TYPE_SWITCH) {
                if (i == 2) {
                    holder.titleView.setText("允许预约同一时间内用馆");
                }

                if (i == 4) {
                    holder.titleView.setText("场馆空闲时段预约是否自动审批通过");
                }

                if (i == 6) {
                    holder.titleView.setText("是否开启提前预约限制");
                }

                if (i == 10) {
                    holder.titleView.setText("是否需要部门负责人审批");
                }
            }
        }

        return view;
    }
}
