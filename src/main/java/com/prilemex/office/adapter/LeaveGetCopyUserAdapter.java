/*
 * Binds a list of copy-recipient beans to rows showing a name and an avatar loaded through the
 * Universal Image Loader, with the default avatar passed as each of the three option images.
 * Tapping a row looks up that user by id through SchoolApi with the session token and, in the
 * callback, opens UserInfoActivity with the returned info. Tapping the row's delete icon hands the
 * bean to the listener given to the constructor, which decides what removal means.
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

import unnamed.ImageLoaderHelper;
import unnamed.SchoolApi;
import unnamed.UserSession;

public class LeaveGetCopyUserAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference, so the owner can change the list and then call notifyDataSetChanged. A
     * null list counts as empty in getCount, but getItem and getView index it directly.
     */
    private List<OfficeVenueCopyUserBean> mListData;
    private LayoutInflater mInflater;
    private DisplayImageOptions imageOptions;
    /**
     * Must be non-null, because the delete icon calls it without a check. Despite its name, it
     * fires on a plain click of the delete icon.
     */
    private OnLongClickListener onLongClickListener;

    public LeaveGetCopyUserAdapter(Context context, List<OfficeVenueCopyUserBean> listData, OnLongClickListener onLongClickListener) {
        mContext = context;
        mListData = listData;
        this.onLongClickListener = onLongClickListener;
        mInflater = LayoutInflater.from(context);
        imageOptions = ImageLoaderHelper.createScaledOptions(R.drawable.default_avatar, R.drawable.default_avatar, R.drawable.default_avatar);
    }

    @Override
    public int getCount() {
        return mListData == null ? 0 : mListData.size();
    }

    @Override
    public Object getItem(int arg0) {
        return mListData.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // The row position serves as the id, so an item's id changes when items are inserted or
        // removed before it.
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CopyUserHolder holder = null;
        // A new row is inflated only when there is no view to recycle. The holder kept in the
        // view's tag spares repeated findViewById calls when the row is reused.
        if (convertView == null) {
            holder = new CopyUserHolder();
            convertView = mInflater.inflate(R.layout.office_fragment_venue_copy_user_item_layout, null);
            holder.name = (TextView) convertView.findViewById(R.id.office_venue_copy_user_item_name);
            holder.head = (CircularImageView) convertView.findViewById(R.id.office_venue_copy_user_item_head);
            holder.delete = (ImageView) convertView.findViewById(R.id.office_venue_copy_user_item_delete);
            convertView.setTag(holder);
        } else {
            holder = (CopyUserHolder) convertView.getTag();
        }

        final OfficeVenueCopyUserBean bean = mListData.get(position);
        holder.name.setText(bean.getName());
        ImageLoader.getInstance().displayImage(bean.getLogo(), holder.head, imageOptions);
        // Both listeners are set again on every bind, because a recycled row would otherwise still
        // act on the bean it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bean.getId() must be a decimal number string, because Long.parseLong throws
                // NumberFormatException otherwise, for example on "" or null. The activity starts
                // only if the callback runs.
                SchoolApi.getUserInfoByUid(mContext, false, UserSession.getInstance().getToken(), Long.parseLong(bean.getId()), new SchoolApi.UserInfoCallback() {
                    @Override
                    public void onUserInfo(UserInfoBean userInfo) {
                        Intent intent = new Intent(mContext, UserInfoActivity.class);
                        intent.putExtra("need_sync", 1);
                        intent.putExtra("user_base_info", userInfo);
                        mContext.startActivity(intent);
                    }
                });
            }
        });

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLongClickListener.onLongClick(bean);
            }
        });

        return convertView;
    }

    public class CopyUserHolder {
        public TextView name;
        public CircularImageView head;
        public ImageView delete;
    }

    public static interface OnLongClickListener {
        void onLongClick(OfficeVenueCopyUserBean bean);
    }

}
