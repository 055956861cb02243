/*
 * Shows media folders in a list, one row per folder with its name, the number of entries in its
 * image list and a cover loaded with Glide from the folder's first image path. getView reuses
 * recycled rows through an AlbumViewHolder kept as the view tag, so the view lookups run only when
 * a row is first inflated. The folder list is kept by reference and read again on every getCount
 * and getView call.
 */
package unnamed;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.luck.picture.lib2.R;
import com.yalantis.ucrop.entity.LocalMediaFolder;

import java.util.List;

/**
 * 相册的 列表 适配器
 */
public class AlbumListAdapter extends BaseAdapter {
    /**
     * 上下文
     */
    public Context context;
    /**
     * 数据源
     */
    public List<LocalMediaFolder> folders;

    /**
     * 构造器
     *
     * @param context 上下文
     * @param folders 图片文件夹列表
     */
    public AlbumListAdapter(Context context, List<LocalMediaFolder> folders) {
        super();
        this.context = context;
        this.folders = folders;
    }

    /**
     * Shared by every row: a placeholder while loading, a disk cache of the decoded resource,
     * center crop, and a fixed 150 by 150 request size so covers are decoded small.
     */
    public RequestOptions requestOptions = new RequestOptions()
            .placeholder(R.drawable.image_placeholder)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .centerCrop()
            .override(150, 150);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AlbumViewHolder holder = null;

        if (convertView == null) {
            convertView = View.inflate(context, com.ixmeno.attach.R.layout.attach_album_list_item, null);

            holder = new AlbumViewHolder();
            holder.coverImage = convertView.findViewById(com.ixmeno.attach.R.id.img_ablum);
            holder.nameText = convertView.findViewById(com.ixmeno.attach.R.id.txt_ablum_name);
            holder.sizeText = convertView.findViewById(com.ixmeno.attach.R.id.txt_ablum_size);

            convertView.setTag(holder);
        } else {
            holder = (AlbumViewHolder) convertView.getTag();
        }

        final LocalMediaFolder mediaFolder = folders.get(position);

        holder.nameText.setText(mediaFolder.getName());
        // Joining the count to an empty string passes text; setText with an int would be read as a
        // string resource id.
        holder.sizeText.setText(mediaFolder.getImages().size() + "");

        Glide.with(context).load(mediaFolder.getFirstImagePath()).apply(requestOptions).into(holder.coverImage);

        return convertView;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list.
        if (folders == null) {
            return 0;
        }
        return folders.size();
    }

    @Override
    public Object getItem(int id) {
        return null;
    }

    @Override
    public long getItemId(int id) {
        return 0;
    }

    public class AlbumViewHolder {
        public TextView nameText;
        public TextView sizeText;
        public ImageView coverImage;
    }
}
