/*
 * Lists attached files by name and size, and each row has a delete icon that removes the
 * attachment from the caller's list and refreshes. The row's position is stored as the icon's tag
 * on every bind, so the click handler reads the index current at bind time. setShowDel and each
 * bean's disable flag can hide the icon.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilemex.office.R;
import com.prilemex.office.bean.LeaveAttachmentBean;

import java.util.List;

/**
 * 已选择的文件列表适配器
 *
 */
public class LeaveAttachAdapter extends BaseAdapter {

    /**
     * Held directly, so deletions change the caller's list as well.
     */
    private List<LeaveAttachmentBean> listAttach;
    private Context context;

    public LeaveAttachAdapter(Context context, List<LeaveAttachmentBean> listAttach) {
        this.context = context;
        this.listAttach = listAttach;
    }

    @Override
    public int getCount() {
        return (listAttach == null) ? 0 : listAttach.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public class ViewHolder {
        public TextView txtFileName, txtFileSize;
        public ImageView imgDelAttach;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.list_item_attachment, null);
            holder = new ViewHolder();
            holder.txtFileName = (TextView) convertView.findViewById(R.id.txt_file_name);
            holder.txtFileSize = (TextView) convertView.findViewById(R.id.txt_file_size);
            holder.imgDelAttach = (ImageView) convertView.findViewById(R.id.img_del_attach);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The tag is rewritten on every bind because recycled rows move between positions.
        holder.imgDelAttach.setTag(position);
        holder.imgDelAttach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                // Removing shifts later attachments down one index, and the refresh rebinds them
                // with new tags.
                listAttach.remove(pos);
                notifyDataSetChanged();
            }
        });
        // Reset to visible on each bind, since a recycled row may have been hidden for an earlier
        // item.
        holder.imgDelAttach.setVisibility(View.VISIBLE);

        final LeaveAttachmentBean attachBean = listAttach.get(position);
        holder.txtFileName.setText(attachBean.getFileName());
        holder.txtFileSize.setText(attachBean.getFileSize());

        if (!isShowDel || attachBean.isDisableDelete())
            holder.imgDelAttach.setVisibility(View.GONE);

        return convertView;
    }

    private boolean isShowDel = true;

    /**
     * Applies on the next getView, because this setter does not trigger a refresh itself.
     */
    public void setShowDel(boolean isShowDel) {
        this.isShowDel = isShowDel;
    }
}
