/*
 * Shows the people a venue application is copied to, one row per OfficeVenueCopyUserBean, with
 * name, circular avatar and a delete icon. Tapping a row looks up that user through SchoolApi with
 * the session token and opens UserInfoActivity with the result. Tapping the delete icon hands the
 * bean to the OnLongClickListener given to the constructor. The adapter itself never removes
 * items; the caller owns the list.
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

import com.base.library.bean.UserInfoBean;
import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.office.R;
import com.prilemex.office.activity.UserInfoActivity;
import com.prilemex.office.bean.OfficeVenueCopyUserBean;

import java.util.List;

import unnamed.UserSession;
import unnamed.ImageLoaderHelper;
import unnamed.SchoolApi;

public class OfficeVenueCopyUserAdapter extends BaseAdapter {

    /*Instantiating variables*/

    private Context mContext;
    private List<OfficeVenueCopyUserBean> mListData;
    private LayoutInflater mInflater;
    private DisplayImageOptions imageOptions;//加载图片的配置
    /**
     * Must be non-null: the delete click calls it without a check.
     */
    private OnLongClickListener onLongClickListener;

    public OfficeVenueCopyUserAdapter(Context context, List<OfficeVenueCopyUserBean> listData, OnLongClickListener longClickListener) {
        mContext = context;
        mListData = listData;
        this.onLongClickListener = longClickListener;
        mInflater = LayoutInflater.from(mContext);
        int failureId = R.drawable.default_avatar;
        imageOptions = ImageLoaderHelper.createScaledOptions(failureId, failureId, failureId);
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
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


        // Rows have a single layout, so any recycled view carries a CopyUserViewHolder.
        CopyUserViewHolder viewHolder;

        if (convertView == null) {

            viewHolder = new CopyUserViewHolder();
            convertView = mInflater.inflate(R.layout.office_fragment_venue_copy_user_item_layout, null);


            viewHolder.nameView = (TextView) convertView.findViewById(R.id.office_venue_copy_user_item_name);
            viewHolder.headView = (CircularImageView) convertView.findViewById(R.id.office_venue_copy_user_item_head);
            viewHolder.deleteView = (ImageView) convertView.findViewById(R.id.office_venue_copy_user_item_delete);


            convertView.setTag(viewHolder);

        } else {
            viewHolder = (CopyUserViewHolder) convertView.getTag();
        }

        /*initwiew */

        final OfficeVenueCopyUserBean bean = mListData.get(position);


        viewHolder.nameView.setText(bean.getName());
        // Loads the avatar from the bean's logo URL with the default-avatar options built in the
        // constructor.
        ImageLoader.getInstance().displayImage(bean.getLogo(), viewHolder.headView, imageOptions);

        // Listeners are replaced on every bind so that each one captures the bean now shown in a
        // recycled row.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // bean.getId() must be a decimal number string. Long.parseLong throws
                // NumberFormatException for anything else, including null.
                SchoolApi.getUserInfoByUid(mContext, false, UserSession.getInstance().getToken(), Long.parseLong(bean.getId()), new SchoolApi.UserInfoCallback() {
                    @Override
                    public void onUserInfo(final UserInfoBean result) {

                            Intent intent = new Intent(mContext, UserInfoActivity.class);
                            // The fetched UserInfoBean travels to UserInfoActivity as the
                            // user_base_info extra, alongside need_sync set to 1.
                            intent.putExtra("need_sync", 1);
                            intent.putExtra("user_base_info", result);
                            mContext.startActivity(intent);

                    }
                });

            }
        });

        viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A plain tap on the delete icon goes to the callback named onLongClick. The
                // caller decides whether to remove the bean and refresh.
                onLongClickListener.onLongClick(bean);

            }
        });

        return convertView;
    }


    public interface OnLongClickListener {
        void onLongClick(OfficeVenueCopyUserBean bean);
    }


    /*ViewHolder Instantiating variables*/
    public class CopyUserViewHolder {

        public TextView nameView;
        public CircularImageView headView;
        public ImageView deleteView;

    }
}
