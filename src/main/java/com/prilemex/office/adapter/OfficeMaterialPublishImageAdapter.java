/*
 * Binds a caller-owned list of ResourceInfoBean images to rows that each show the picture, loaded
 * by Glide, and a delete icon. getCount reads the list size on every call, so after the caller
 * adds or removes items it must call notifyDataSetChanged before the view shows the change. Taps
 * on the picture or on the delete icon go to the SubItemClickListener together with the row
 * position. The listener decides what to open or remove.
 */
package com.prilemex.office.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixmeno.attach.bean.ResourceInfoBean;
import com.prilemex.office.R;

import java.util.List;

import unnamed.SubItemClickListener;

/**
 * 办公物资发布的图片列表适配器
 */
public class OfficeMaterialPublishImageAdapter extends BaseAdapter {

    private Context mContext;
    private List<ResourceInfoBean> mListData;
    private SubItemClickListener listener;


    public OfficeMaterialPublishImageAdapter(Context mContext, List<ResourceInfoBean> mListData, SubItemClickListener listener) {
        this.mContext = mContext;
        this.mListData = mListData;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty view instead of throwing.
        return mListData == null ? 0 : mListData.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        PublishImageViewHolder holder;
        // A row is inflated only when no recycled view is passed in, and its holder is stored as
        // the tag so that later reuse skips the findViewById lookups.
        if (view == null) {
            holder = new PublishImageViewHolder();
            view = View.inflate(mContext, R.layout.office_material_publish_image_item_layout, null);
            holder.imageFace = (ImageView) view.findViewById(R.id.iv_face);
            holder.imageDelete = (ImageView) view.findViewById(R.id.iv_del);

            view.setTag(holder);
        } else {
            holder = (PublishImageViewHolder) view.getTag();
        }
        ResourceInfoBean bean = mListData.get(position);
        // The placeholder shows while the new URL loads, so a recycled row does not keep the
        // previous item's picture in the meantime.
        Glide.with(mContext).load(bean.getUrl()).apply(new RequestOptions().placeholder(R.drawable.image_view_loading_default)).into(holder.imageFace);
        // Both listeners are replaced on every bind, so a recycled row reports the position it
        // shows now, not the one it was created for.
        holder.imageFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClickDetail(position);
                }
            }
        });
        holder.imageDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClickDelete(position);
                }
            }
        });
        return view;
    }

    /**
     * Caches the two image views of one row and is kept as that row's tag.
     */
    public class PublishImageViewHolder {
        public ImageView imageFace;
        public ImageView imageDelete;
    }
}
