/*
 * Lists venue application records in a nested list. Each row shows time, avatar, name, status and
 * description, plus a modify area. Tapping that area builds a SettingListPopu of three options
 * under request code CHANGE_VENUE_STATUS and shows it. The popup reports the choice back through
 * refushData, which this adapter implements as the SettingListPopuListener. The popup is anchored
 * to llParent, a field overwritten each time a row is inflated, so it points at the most recently
 * created row rather than the tapped one.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeVenueDetailItemBean;
import com.prilemex.office.bean.SettingListBean;
import com.prilemex.office.itf.SettingListPopuListener;
import com.prilemex.office.view.SettingListPopu;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoaderHelper;
import unnamed.LogUtil;

public class OfficeVenueDetailApplyRecordeAdapter extends BaseAdapter implements SettingListPopuListener{

    /**
     * Instantiating variables
     */

    private Context mContext;
    private List<OfficeVenueDetailItemBean.ApplyRecordeItemBean> mListData;
    private LayoutInflater mInflater;
    private DisplayImageOptions imageOptions;//加载图片的配置
    private OfficeVenueDetailApplyRecordeListener listener;

    public OfficeVenueDetailApplyRecordeAdapter(Context context, List<OfficeVenueDetailItemBean.ApplyRecordeItemBean> listData, OfficeVenueDetailApplyRecordeListener mListener) {
        mContext = context;
        mListData = listData;
        mInflater = LayoutInflater.from(mContext);
        int failureId = R.drawable.default_avatar;
        imageOptions = ImageLoaderHelper.createScaledOptions(failureId, failureId, failureId);
        this.listener = mListener;
    }


    @Override
    public int getCount() {
        // A null list yields no rows.
        return mListData == null ? 0 : mListData.size();
    }

    @Override
    public Object getItem(int position) {
        // No item lookup or stable ids are offered; callers read the list they passed in.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ApplyRecordeViewHolder viewHolder = null;

        if (convertView == null) {

            viewHolder = new ApplyRecordeViewHolder();
            LogUtil.debug("venuelog", "" + position);

            convertView = mInflater.inflate(R.layout.office_venue_detail_apply_recorde, null);

            viewHolder.clockView = (ImageView) convertView.findViewById(R.id.iv_clock);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.headView = (CircularImageView) convertView.findViewById(R.id.civ_head);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.statusView = (TextView) convertView.findViewById(R.id.tv_status);
            viewHolder.descView = (TextView) convertView.findViewById(R.id.tv_desc);
            viewHolder.modifyLayout = (LinearLayout) convertView.findViewById(R.id.ll_modify);
            viewHolder.modifyView = (TextView) convertView.findViewById(R.id.tv_modify);

            // Overwritten for every newly inflated row but not for recycled ones. adjustmentStatus
            // uses it as the popup anchor.
            llParent = (LinearLayout) convertView.findViewById(R.id.ll_parent);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ApplyRecordeViewHolder) convertView.getTag();
        }

        /*initwiew */

        OfficeVenueDetailItemBean.ApplyRecordeItemBean bean = mListData.get(position);


        if (bean != null) {

            // Re-attached on each bind so the captured position matches the row's current index
            // after recycling.
            viewHolder.modifyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    adjustmentStatus(position);

                }
            });
        }


        return convertView;
    }

    private LinearLayout llParent;
    //  状态改变
    private int whatStatus;
    /**
     * Request code that refushData checks, so choices from other popups using this listener are
     * ignored.
     */
    public static final int CHANGE_VENUE_STATUS = 2;

    private void adjustmentStatus(int position) {

        //调用popu列表逻辑
        SettingListPopu settingListPopu = new SettingListPopu(mContext,this);
        // The ids carry the meaning: -1 for the first entry, 0 to change the venue, 1 to cancel
        // it. refushData acts only on 0 and 1.
        List<SettingListBean> mStatusList = new ArrayList<>();
        SettingListBean bean;

        bean = new SettingListBean();
        bean.setValue("更改状态");
        bean.setId(-1);
        mStatusList.add(bean);

        bean = new SettingListBean();
        bean.setValue("更改用馆");
        bean.setId(0);
        mStatusList.add(bean);

        bean = new SettingListBean();
        bean.setValue("取消用馆");
        bean.setId(1);
        mStatusList.add(bean);

        // Anchored to llParent, so this needs at least one row to have been inflated first, or the
        // anchor is null.
        settingListPopu.showPopu(llParent, mStatusList, CHANGE_VENUE_STATUS);
    }

    @Override
    public void refushData(SettingListBean selectItem, int requestCode) {

        // Only results tagged CHANGE_VENUE_STATUS are handled. The chosen id is kept in whatStatus
        // until the next selection.
        if (requestCode == CHANGE_VENUE_STATUS) {

            //点击popu 具体的操作事件
            whatStatus = selectItem.getId();

            // Ids 0 and 1 each show a short toast. Id -1 and any other value fall through with no
            // action.
            if (whatStatus == 0) {
                Toast.makeText(mContext, "更改用馆", Toast.LENGTH_SHORT).show();

            } else if (whatStatus == 1) {
                Toast.makeText(mContext, "取消用馆", Toast.LENGTH_SHORT).show();

            }
        }
    }

    /**
     * Carries the tapped row's position.
     */
    public interface OfficeVenueDetailApplyRecordeListener {

        void onItemClickChangeStatus(int position);
    }


    /*ViewHolder Instantiating variables*/
    public class ApplyRecordeViewHolder {

        public ImageView clockView;
        public TextView timeView;
        public CircularImageView headView;
        public TextView nameView;
        public TextView statusView;
        public TextView descView;
        public LinearLayout modifyLayout;
        public TextView modifyView;
    }
}
