/*
 * Grid adapter that binds video items to recycled cells showing a Glide thumbnail, a formatted
 * duration and a selection checkbox. Selection state lives in the shared VideoRepository: the
 * checkbox handler checks duration and the selection limit before calling repository.select, and
 * binding reads the repository back to restore each cell's check. Thumbnail taps go to an optional
 * OnVideoSelectListener.
 */
package unnamed;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmeno.attach.R;
import com.ixmeno.attach.util.selectimagevideo.VideoItem;

import java.util.ArrayList;

public class VideoGridAdapter extends BaseAdapter {

    public Activity activity;
    public ArrayList<VideoItem> videos;
    public VideoRepository repository;
    public int itemHeight;
    public ArrayList<VideoItem> selectedVideos;
    public OnVideoSelectListener listener;

    public VideoGridAdapter(Activity activity, ArrayList<VideoItem> videos) {
        this.activity = activity;
        // A null or empty list is replaced by a new empty list, so getCount and getItem never see
        // null.
        if (videos == null || videos.size() == 0) {
            this.videos = new ArrayList<>();
        } else {
            this.videos = videos;
        }

        // Each cell's height is set to the full screen width, applied when a cell is inflated in
        // getView.
        itemHeight = ScreenUtil.getScreenWidth(this.activity);
        repository = VideoRepository.getInstance();
        // Fetched once here; the limit check and the contains test in getView use this reference.
        selectedVideos = repository.getSelected();
    }

    /**
     * Same null-or-empty rule as the constructor, then asks the grid to rebind its visible cells.
     */
    public void setVideos(ArrayList<VideoItem> videos) {
        if (videos == null || videos.size() == 0) {
            this.videos = new ArrayList<>();
        } else {
            this.videos = videos;
        }
        notifyDataSetChanged();
    }

    public class ViewHolder {
        public View itemView;
        public ImageView thumbView;
        public CheckBox checkBox;
        public TextView durationView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
            this.thumbView = itemView.findViewById(R.id.iv_thumb_video);
            this.checkBox = itemView.findViewById(R.id.cb_check);
            this.durationView = itemView.findViewById(R.id.tv_timelong);
        }
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public VideoItem getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final ViewHolder viewHolder;
        // Cells are recycled: only a fresh inflate builds a ViewHolder and stores it as the tag,
        // which reused views hand back.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.adapter_video_item, parent, false);
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemHeight));
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final VideoItem item = getItem(position);

        // Listeners are replaced on every bind, so a recycled cell reports the item and position
        // it now shows, not the ones it was built for.
        viewHolder.thumbView.setOnClickListener(new View.OnClickListener() {//点击视频Item事件
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onVideoClicked(viewHolder.itemView, item, position);
                }
            }
        });

        viewHolder.durationView.setText(repository.formatTime(item.timeLong));
        // By the time onClick runs the CompoundButton has already toggled, so isChecked() is the
        // new state; each rejection below undoes it with setChecked(false).
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 检测视频时长
                String durationMessage = "";
                boolean isDuration = false;

                //10分钟
                if (item.timeLong > 601000L) {
                    isDuration = true;
                    long mDuration = 10L;
                    durationMessage = "视频时长不得超过" + mDuration + "分钟";
                }
                if (viewHolder.checkBox.isChecked() && isDuration) {
                    ToastUtil.show(activity, durationMessage);
                    viewHolder.checkBox.setChecked(false);
                    return;
                }
                int maxSize = repository.getMaxSize();
                // With maxSize 3 and three already selected, a fourth check is refused; unchecking
                // is never limited.
                if (viewHolder.checkBox.isChecked() && selectedVideos.size() >= maxSize) {
                    ToastUtil.show(activity, "最多选择" + maxSize + "个视频");
                    viewHolder.checkBox.setChecked(false);
                    return;
                }

                repository.select(position, item, viewHolder.checkBox.isChecked());
            }
        });

        if (repository.isMultiSelect()) {
            viewHolder.checkBox.setVisibility(View.VISIBLE);
            if (selectedVideos.contains(item)) {
                viewHolder.checkBox.setChecked(true);
            } else {
                viewHolder.checkBox.setChecked(false);
            }
        } else {
            viewHolder.checkBox.setVisibility(View.GONE);
        }
        // Runs after the multi-select branch, so an item the repository reports as selected ends
        // up checked even when the contains test above set false or the box is hidden.
        if (repository.isSelected(item)) {
            viewHolder.checkBox.setChecked(true);
        }

        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.image_view_loading_default);
        Glide.with(activity).load(item.path).apply(requestOptions).into(viewHolder.thumbView);

        return convertView;
    }

    public interface OnVideoSelectListener {
        void onVideoClicked(View view, VideoItem item, int position);
    }

    public void setListener(OnVideoSelectListener listener) {
        this.listener = listener;
    }
}
