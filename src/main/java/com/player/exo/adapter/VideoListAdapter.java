/*
 * Binds each VideoInfoBean to a list row made of a rounded thumbnail, a marker for the current
 * video and a time label. Each field is written in both branches, so a recycled row always
 * reflects its new item. A null item returns early and leaves the row as it was.
 */
package com.player.exo.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.library.greendroid.shapeimageview.RoundedImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.player.exo.R;
import com.player.exo.bean.VideoInfoBean;

import java.util.List;

public class VideoListAdapter extends BaseQuickAdapter<VideoInfoBean,BaseViewHolder> {
    public VideoListAdapter(@Nullable List<VideoInfoBean> data) {
        super(R.layout.item_video_list_layout,data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VideoInfoBean item) {
        if (item == null) {
            return;
        }
        RoundedImageView imageView = (RoundedImageView) helper.getView(R.id.item_video_list_img);
        // When the bitmap or time is missing the view is cleared, so a reused holder does not keep
        // whatever it showed last.
        if (item.getBitmap() != null) {
            imageView.setImageBitmap(item.getBitmap());
        } else {
            imageView.setImageDrawable(null);
        }
        // The marker is set in both directions, so only items flagged current show it.
        if (item.isCurrent()){
            helper.setVisible(R.id.item_video_list_current_img,true);
        }else {
            helper.setVisible(R.id.item_video_list_current_img,false);
        }
        if (!TextUtils.isEmpty(item.getTime())){
            helper.setText(R.id.item_video_list_time_tv,item.getTime());
        } else {
            helper.setText(R.id.item_video_list_time_tv,"");
        }
    }
}
