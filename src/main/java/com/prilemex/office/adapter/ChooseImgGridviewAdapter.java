/*
 * Shows a grid of chosen images: an item flagged as the add button shows a fixed icon, and every
 * other item loads its path through ImageLoader. getView binds each cell through a tagged
 * ViewHolder and wires the delete icon to delImg, which removes the item from the caller's list
 * and refreshes the grid. reFulshListData swaps in a new list. setShowDel hides every delete icon
 * from the next redraw on.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.base.library.utils.SchemeUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.office.R;
import com.prilemex.office.bean.ImageInfoBean;

import java.util.List;

// 选择图片的适配器
public class ChooseImgGridviewAdapter extends BaseAdapter {

    /**
     * The caller's list is kept directly, so removals made by delImg also show up in the caller's
     * list.
     */
    private List<ImageInfoBean> list = null;
    private LayoutInflater mInflater = null;
    private boolean isShowDel = true;
    private Context context;

    public ChooseImgGridviewAdapter(Context context, List<ImageInfoBean> list) {
        mInflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
    }

    /**
     * position is the index the cell was bound with. notifyDataSetChanged rebinds all cells, so
     * every later item shifts down one index.
     */
    private void delImg(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }
    public class ViewHolder {
        public ImageView chooseImg;
        public ImageView delImg;
    }
    @Override
    public int getCount() {
        return (list == null) ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.adapter_img_choose_item,
                    null);
            holder.chooseImg = (ImageView) convertView.findViewById(R.id.item_img);
            holder.delImg = (ImageView) convertView.findViewById(R.id.del_btn);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ImageInfoBean bean = list.get(position);

        // Views are recycled, so visibility is reset to visible first. The branches below may hide
        // it again, and the final isShowDel or bean disable check overrides whatever the branch
        // chose.
        holder.delImg.setVisibility(View.VISIBLE);
        if (!bean.isAddImgBtn()) {

            // A path without a file scheme gets the scheme prepended and stored back into the
            // bean, so later binds of the same item skip this step.
            if(!SchemeUtil.isFileUrl(bean.getPath())){
                bean.setPath(SchemeUtil.getFileScheme()+bean.getPath());
            }
            ImageLoader.getInstance().displayImage(bean.getPath(),holder.chooseImg);
            holder.delImg.setVisibility(View.VISIBLE);
        } else {
            // Cancelling stops an earlier load on this recycled view from later replacing the add
            // icon.
            ImageLoader.getInstance().cancelDisplayTask(holder.chooseImg);
            holder.chooseImg.setImageResource(R.drawable.add_img_icon);
            holder.delImg.setVisibility(View.GONE);
        }

        // 删除照片
        holder.delImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delImg(position);
            }
        });

        // 设置是否允许删除
        if (!isShowDel || bean.isDisableDelete())
            holder.delImg.setVisibility(View.GONE);

        return convertView;
    }

    public void reFulshListData(List<ImageInfoBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Takes effect only when cells are next rebound, because no refresh is triggered here.
     */
    public void setShowDel(boolean isShowDel) {
        this.isShowDel = isShowDel;
    }
}
