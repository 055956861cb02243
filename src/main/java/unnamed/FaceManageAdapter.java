/*
 * Binds face records to the reused rows of a list view. Each row shows a thumbnail or original
 * image, a local face image, the user id, a sync status, a creation time, and the user's name and
 * role read from a JSON string. Each view holds its ViewHolder in its tag, so every bind must set
 * every view it shows to avoid leftovers from an earlier row. Tapping a row's re-sync view passes
 * that row's position to the FaceDeleteListener's onItemClickDelete.
 */
package unnamed;

import com.google.gson.Gson;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.library.bean.UserInfoBean;
import com.base.library.db.domain.DbFaceInfo;
import com.prilemex.facelibrary.R;
import com.prilemex.facelibrary.bean.FaceManageItemBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FaceManageAdapter extends BaseListAdapter<FaceManageItemBean> {
    public FaceDeleteListener listener;

    public FaceManageAdapter(Context context, List<FaceManageItemBean> list, FaceDeleteListener listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.face_manage_item_data_layout, null);
            viewHolder.origFaceImage = convertView.findViewById(R.id.iv_orig_face);
            viewHolder.faceImage = convertView.findViewById(R.id.iv_face);
            viewHolder.userIdView = convertView.findViewById(R.id.tv_user_id);
            viewHolder.userNameView = convertView.findViewById(R.id.tv_user_name);
            viewHolder.userTypeView = convertView.findViewById(R.id.tv_user_type);
            viewHolder.statusView = convertView.findViewById(R.id.tv_status);
            viewHolder.timeView = convertView.findViewById(R.id.tv_time);
            viewHolder.reSyncView = convertView.findViewById(R.id.tv_re_sync);
            // Keeping the holder as the tag lets a recycled view skip the findViewById lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A new listener replaces the one from the view's previous row on every bind, so a tap
        // reports the position shown now.
        viewHolder.reSyncView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClickDelete(position);
                }
            }
        });
        // Rows whose data is null have their views reset to the empty state.
        DbFaceInfo faceInfo = mListData.get(position).data;
        if (faceInfo != null) {
            // The thumbnail takes priority over the original image, and the placeholder is used
            // when both are empty.
            if (!TextUtils.isEmpty(faceInfo.getThumbnail_image())) {
                Picasso.with(mContext).load(faceInfo.getThumbnail_image()).into(viewHolder.origFaceImage);
            } else if (!TextUtils.isEmpty(faceInfo.getOriginal_image())) {
                Picasso.with(mContext).load(faceInfo.getOriginal_image()).into(viewHolder.origFaceImage);
            } else {
                viewHolder.origFaceImage.setImageResource(R.drawable.empty_icon);
            }
            String facePath = "";
            if (!TextUtils.isEmpty(faceInfo.getFace_path())) {
                facePath = faceInfo.getFace_path();
                if (!facePath.contains("file://")) {
                    facePath = "file://" + facePath;
                }
            }
            if (!TextUtils.isEmpty(facePath)) {
                Picasso.with(mContext).load(facePath).into(viewHolder.faceImage);
            } else {
                viewHolder.faceImage.setImageResource(R.drawable.empty_icon);
            }
            // Appending an empty string makes the argument a String, so setText shows the id as
            // text.
            viewHolder.userIdView.setText(faceInfo.getUser_id() + "");
            // Cleared first so a recycled row keeps no old name if the JSON below fails to parse.
            viewHolder.userNameView.setText("");
            // Status codes 1 to 4 select their own labels; any other code, including 0, keeps this
            // default.
            String status = "未同步";
            if (faceInfo.getStatus() == 1) {
                status = "已同步";
            } else if (faceInfo.getStatus() == 2) {
                status = "人脸信息异常";
            } else if (faceInfo.getStatus() == 3) {
                status = "人脸识别异常";
            } else if (faceInfo.getStatus() == 4) {
                status = "待删除";
            }
            viewHolder.statusView.setText(status);
            long time = faceInfo.getCtime();
            // ctime is scaled by 1000 before formatting; for example, 1,700 becomes 1,700,000.
            viewHolder.timeView.setText(DateUtil.formatTime(time * 1000));

            // The default role is set before parsing, so a type other than 1, 2 or 3, or a parse
            // failure, leaves it in place.
            viewHolder.userTypeView.setText("用户");
            // Any exception is caught and logged, including one from calling getName on a null
            // Gson result; the name and role keep the values set above.
            try {
                Gson parser = new Gson();
                UserInfoBean userInfo = parser.fromJson(faceInfo.getUser_info(), UserInfoBean.class);
                viewHolder.userNameView.setText(userInfo.getName());
                if (userInfo.getType() == 1) {
                    viewHolder.userTypeView.setText("老师");
                } else if (userInfo.getType() == 2) {
                    viewHolder.userTypeView.setText("学生");
                } else if (userInfo.getType() == 3) {
                    viewHolder.userTypeView.setText("家长");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Pending loads are cancelled so a slow request for the view's earlier record cannot
            // replace the placeholder.
            Picasso.with(mContext).cancelRequest(viewHolder.origFaceImage);
            Picasso.with(mContext).cancelRequest(viewHolder.faceImage);
            viewHolder.origFaceImage.setImageResource(R.drawable.empty_icon);
            viewHolder.faceImage.setImageResource(R.drawable.empty_icon);
            viewHolder.userIdView.setText("");
            viewHolder.userNameView.setText("");
            viewHolder.userTypeView.setText("");
            viewHolder.statusView.setText("");
            viewHolder.timeView.setText("");
        }
        return convertView;
    }

    /**
     * Caches one inflated row's child views, found once when the view is created.
     */
    public class ViewHolder {
        public ImageView origFaceImage;
        public ImageView faceImage;
        public TextView userIdView;
        public TextView userNameView;
        public TextView userTypeView;
        public TextView statusView;
        public TextView timeView;
        public TextView reSyncView;
    }
}
