package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixmeno.attach.R;
import com.ixmeno.attach.util.selectimagevideo.VideoFolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The folder list of the local video picker: each folder's cover, name and video count, with a
 * mark on the selected folder.
 */
public class FolderAdapter extends BaseAdapter {

    public Activity activity;
    public LayoutInflater inflater;
    public List<VideoFolder> folders;
    public int selectedPosition = 0;

    public FolderAdapter(Activity activity, List<VideoFolder> folders) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.folders = folders == null ? new ArrayList<VideoFolder>() : folders;
    }

    public void setFolders(List<VideoFolder> folders) {
        this.folders = folders == null ? new ArrayList<VideoFolder>() : folders;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        if (selectedPosition != position) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return folders.size();
    }

    @Override
    public VideoFolder getItem(int position) {
        return folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.attach_video_folder_item, parent, false);
            holder = new ViewHolder();
            holder.coverView = convertView.findViewById(R.id.iv_cover);
            holder.nameView = convertView.findViewById(R.id.tv_folder_name);
            holder.countView = convertView.findViewById(R.id.tv_video_count);
            holder.checkView = convertView.findViewById(R.id.iv_folder_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        VideoFolder folder = getItem(position);
        holder.nameView.setText(folder.name);
        holder.countView.setText("共" + (folder.videos == null ? 0 : folder.videos.size()) + "个");
        if (folder.cover != null) {
            Glide.with(activity).load(folder.cover.path)
                    .apply(new RequestOptions().placeholder(R.drawable.image_view_loading_default))
                    .into(holder.coverView);
        } else {
            Glide.with(activity).clear(holder.coverView);
        }
        holder.checkView.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    public static class ViewHolder {
        public ImageView coverView;
        public TextView nameView;
        public TextView countView;
        public ImageView checkView;
    }
}
