/*
 * Binds a grid of class photo resources in which each item's viewType chooses its layout: 0 is an
 * image or video tile, with an optional selection mark, a sync badge and a duration label, and 1
 * is a "continue selecting" tile. Views are recycled through a ViewHolder kept as the view's tag,
 * so each bind sets the visibilities that the previous item may have changed. The list is kept as
 * given rather than copied, so getCount and getView read whatever the caller's list holds when
 * they are called.
 */
package unnamed;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixmeno.attach.bean.ResourceMetaBean;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachClassPhotoAlbumResourceBean;
import com.prilemex.teach.bean.TeachClassPhotoResourceItemBean;

import java.util.List;

/**
 * Grid Adapter
 */
public class ClassPhotoGridAdapter extends BaseAdapter {
    /**
     * May be null, in which case getCount reports 0.
     */
    public List<TeachClassPhotoResourceItemBean> items;
    public LayoutInflater inflater;
    public Context context;

    public ClassPhotoGridAdapter(Context context, List<TeachClassPhotoResourceItemBean> list) {
        // 初始化一些成员变量，
        this.context = context;
        this.items = list;

        inflater = LayoutInflater.from(context);

    }


    /**
     * Turns milliseconds into "mm:ss", with the seconds rounded to the nearest whole second; for
     * example, 125600 gives min 2 and a remainder of 5600, which rounds to 6, so the result is
     * "02:06".
     */
    public String formatTime(long ms) {

        long min = ms / (1000 * 60);
        float sencond = ms % (1000 * 60);
        long sec = Math.round(sencond / 1000);
        // Rounding can reach 60, so it is carried into the minutes; for example, 119600 gives min
        // 1 and a remainder of 59600, which rounds to 60, so the result is "02:00". Minutes are
        // not capped, so 6000000 gives "100:00".
        if (sec >= 60) {
            min += 1;
            sec -= 60;
        }
        String strTime = "";
        if (min < 10) {
            strTime += "0";
        }
        strTime += min + ":";
        if (sec < 10) {
            strTime += "0";
        }
        strTime += sec;

        return strTime;

    }

    @Override
    public int getViewTypeCount() {
        // Recycling requires every value returned by getItemViewType to be below this count, so
        // item viewType values must lie in 0..29.
        return 10 * 3;
    }

    @Override
    public int getItemViewType(int position) {
        // BaseAdapter's default of 0 is kept if the lookup throws, for example for an out-of-range
        // position or a null list.
        int viewType = super.getItemViewType(position);
        try {
            TeachClassPhotoResourceItemBean teachClassPhotoResourceItemBean = items.get(position);
            viewType = teachClassPhotoResourceItemBean.viewType;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return viewType;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        int type = getItemViewType(position);

        final ViewHolder holder;

        // Recycled views come back only for the same view type, so the holder read from the tag
        // matches the layout for this type.
        if (convertView == null) {
            holder = new ViewHolder();
            switch (type) {
                // 图片/视频项
                case 0: {
                    convertView = inflater.inflate(R.layout.teach_class_photo_resource_grid_item, null);
                    holder.logo = (ImageView) convertView.findViewById(R.id.iv_logo);
                    holder.videoTime = (TextView) convertView.findViewById(R.id.tv_video_time);
                    holder.syncContainer = (LinearLayout) convertView.findViewById(R.id.ll_sync_container);
                    holder.videoContainer = (LinearLayout) convertView.findViewById(R.id.ll_video_container);

                    holder.select = (ImageView) convertView.findViewById(R.id.iv_select);
                    break;
                }

                // 继续选择项
                case 1: {
                    convertView = inflater.inflate(R.layout.teach_class_photo_resource_grid_item_add, null);
                    holder.content = (TextView) convertView.findViewById(R.id.tv_content);
                    break;
                }
            }
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // Reads the same viewType that getItemViewType returned, so the binding branch matches the
        // inflated layout.
        TeachClassPhotoResourceItemBean teachClassPhotoResourceItemBean = items.get(position);
        int dataType = teachClassPhotoResourceItemBean.viewType;

        if (dataType == 0) {
            TeachClassPhotoAlbumResourceBean bean = teachClassPhotoResourceItemBean.info;

            // Hidden first because a recycled view may still show the mark from an earlier item;
            // it is shown only when enableSelect is set, with the checked icon only when isSelect
            // is also set.
            holder.select.setVisibility(View.GONE);
            if (teachClassPhotoResourceItemBean.enableSelect) {
                holder.select.setVisibility(View.VISIBLE);
                // 选择状态
                holder.select.setImageDrawable(context.getResources().getDrawable(R.drawable.base_icon_select_circle_uncheck));
                if (teachClassPhotoResourceItemBean.isSelect) {
                    holder.select.setImageDrawable(context.getResources().getDrawable(R.drawable.base_icon_select_circle_check));
                }
            }

            if (bean != null) {
                if (!TextUtils.isEmpty(bean.common_face_url)) {
                    Glide.with(context)
                            .load(bean.common_face_url.replaceAll("file://", ""))
                            .apply(new RequestOptions().placeholder(com.ixmeno.attach.R.drawable.image_view_loading_default)).into(holder.logo);

                } else {
                    // Clearing cancels any load still pending for this recycled view, so an
                    // earlier item's image cannot arrive here later.
                    Glide.with(context).clear(holder.logo);
                    holder.logo.setImageDrawable(null);
                }

                // A value of 1 shows the sync badge, and any other value hides it.
                if (bean.is_synchronize == 1) {
                    holder.syncContainer.setVisibility(View.VISIBLE);
                } else {
                    holder.syncContainer.setVisibility(View.GONE);
                }

                // Type 2 is shown as a video; its duration comes from time_long, read as
                // milliseconds through formatTime, or else from resource_info's formatted time, or
                // else it falls back to "未知".
                if (bean.resource_type == 2) {
                    //video时间
                    holder.videoContainer.setVisibility(View.VISIBLE);
                    if (bean.time_long != null) {
                        LogUtil.debug("DEV", " long time" + bean.time_long);
                        holder.videoTime.setText(formatTime(Long.parseLong(bean.time_long)));
                    } else {
                        ResourceMetaBean resourceMeta = bean.resource_info;
                        if (resourceMeta != null && resourceMeta.getSpecial() != null) {
                            holder.videoTime.setText(
                                    bean.resource_info.getSpecial().getFormat_time());
                        } else {
                            holder.videoTime.setText("未知");
                        }

                    }
                } else {
                    //非video
                    holder.videoContainer.setVisibility(View.GONE);
                }
            }


        } else if (dataType == 1) {
            String title = teachClassPhotoResourceItemBean.content;
            // Default label, which is replaced by the item's content when that is non-empty.
            holder.content.setText("继续选择");
            if (!TextUtils.isEmpty(title)) {
                holder.content.setText(title);
            }
        }

        return convertView;
    }

    /**
     * Only the fields that belong to the inflated layout are filled, so the type 0 fields stay
     * null on type 1 views and the reverse.
     */
    public class ViewHolder {
        public ImageView logo;

        public LinearLayout videoContainer;
        public TextView videoTime;
        // 选择状态
        public ImageView select;
        // title
        public TextView content;

        public LinearLayout syncContainer;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids move when items are inserted or removed.
        return position;
    }
}
