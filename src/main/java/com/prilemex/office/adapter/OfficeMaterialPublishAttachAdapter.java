/*
 * Lists attachments in a nested grid. Each row shows a file icon loaded with Glide, plus the file
 * name and size text taken from a DirectoryBean. Rows reuse a cached AttachViewHolder. Taps on the
 * row body or the delete icon report the row position to the SubItemClickListener from the parent
 * adapter, which adds its own row position before passing them on.
 */
package com.prilemex.office.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixmeno.attach.bean.DirectoryBean;
import com.prilemex.office.R;

import java.util.List;

import unnamed.SubItemClickListener;

public class OfficeMaterialPublishAttachAdapter extends BaseAdapter {

    public class AttachViewHolder {
        public LinearLayout container;
        public ImageView face;
        public TextView name;
        public TextView size;
        public ImageView delete;
    }

    public OfficeMaterialPublishAttachAdapter(Context context, List<DirectoryBean> listData, SubItemClickListener listener) {
        this.mContext = context;
        // The list is kept by reference, so the count and rows follow the caller's list.
        this.mListData = listData;
        this.listener = listener;
    }

    private Context mContext;
    private List<DirectoryBean> mListData;

    private SubItemClickListener listener;

    @Override
    public int getCount() {
        // A null list shows as empty instead of failing.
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
        AttachViewHolder holder;
        if (convertView == null) {
            holder = new AttachViewHolder();
            // Inflated once per new row; recycled rows take the holder from the tag instead.
            convertView = View.inflate(mContext, R.layout.office_material_publish_attach_item_layout, null);
            holder.container = (LinearLayout) convertView.findViewById(R.id.ll_container);
            holder.face = (ImageView) convertView.findViewById(R.id.iv_face);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.size = (TextView) convertView.findViewById(R.id.tv_size);
            holder.delete = (ImageView) convertView.findViewById(R.id.iv_del);

            convertView.setTag(holder);
        } else {
            holder = (AttachViewHolder) convertView.getTag();
        }

        DirectoryBean item = mListData.get(position);
        // load the file icon, with a document placeholder
        Glide.with(mContext).load(item.getFace()).apply(new RequestOptions().placeholder(R.drawable.document_icon)).into(holder.face);
        holder.name.setText(item.getName());
        holder.size.setText(item.getSize());

        // Handlers are reassigned on each bind so a recycled row reports its current position, and
        // both check for a null listener.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClickDetail(position);
                }
            }
        });

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClickDelete(position);
                }
            }
        });

        return convertView;
    }
}
