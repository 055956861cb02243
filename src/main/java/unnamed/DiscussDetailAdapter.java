package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmeno.act.R;
import com.ixmeno.act.bean.DiscussDetailInfo;
import com.ixmeno.act.bean.ImageResourceBean;

import java.util.List;

/**
 * Rows of the upload screen: viewType 1 is the description, 2 the image grid (whose add tile asks
 * for more resources), 3 the single video.
 */
public class DiscussDetailAdapter extends BaseAdapter {

    public interface OnMediaActionListener {
        void onDeleteVideo();

        void onPlayerVideo(ImageResourceBean source);

        void onDeleteImage(ImageResourceBean deletedPath);
    }

    private final Context context;
    private final List<DiscussDetailInfo> items;
    private final ResourceSelectListener selectListener;
    private final OnMediaActionListener mediaListener;
    private final LayoutInflater inflater;
    private final DisplayImageOptions displayOptions;

    public DiscussDetailAdapter(Context context, FragmentManager fragmentManager, List<DiscussDetailInfo> items,
                                ResourceSelectListener selectListener, OnMediaActionListener mediaListener) {
        this.context = context;
        this.items = items;
        this.selectListener = selectListener;
        this.mediaListener = mediaListener;
        this.inflater = LayoutInflater.from(context);
        this.displayOptions = ImageLoaderHelper.createScaledOptions(R.drawable.default_video_06, R.drawable.default_video_06, R.drawable.default_video_06);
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
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = items.get(position).getViewType();
        return viewType >= 0 && viewType < 4 ? viewType : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DiscussDetailInfo item = items.get(position);
        switch (item.getViewType()) {
            case DiscussDetailInfo.ACTION_VIEWTYPE_CONTENT_1:
                return getTextView(item, convertView, parent);
            case DiscussDetailInfo.ACTION_VIEWTYPE_IMG_2:
                return getImagesView(item, convertView, parent);
            case DiscussDetailInfo.ACTION_VIEWTYPE_VIDEO_3:
                return getVideoView(item, convertView, parent);
            default:
                return convertView != null ? convertView : new View(context);
        }
    }

    private View getTextView(DiscussDetailInfo item, View convertView, ViewGroup parent) {
        final TextHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.discuss_detail_item_text, parent, false);
            holder = new TextHolder();
            holder.input = (EditText) convertView.findViewById(R.id.discuss_detail_item_content);
            holder.input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (holder.item != null) {
                        holder.item.setContent(s.toString());
                    }
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (TextHolder) convertView.getTag();
        }
        // The item is detached while the text is set, so refilling the view does not write back.
        holder.item = null;
        if (item.getTextLength() > 0) {
            holder.input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(item.getTextLength())});
        }
        holder.input.setHint(item.getHintText());
        holder.input.setText(item.getContent());
        holder.item = item;
        return convertView;
    }

    private View getImagesView(DiscussDetailInfo item, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.discuss_detail_item_images, parent, false);
        }
        GridView grid = (GridView) convertView.findViewById(R.id.discuss_detail_item_grid);
        grid.setAdapter(new ImageGridAdapter(context, item.getImageList(), parent.getWidth(), new ImageGridAdapter.ItemActionListener() {
            @Override
            public void onItemClick(ImageResourceBean bean) {
                if (mediaListener != null) {
                    mediaListener.onDeleteImage(bean);
                }
            }

            @Override
            public void onAddClick() {
                if (selectListener != null) {
                    selectListener.onSelectedResource();
                }
            }
        }));
        return convertView;
    }

    private View getVideoView(DiscussDetailInfo item, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.discuss_detail_item_video, parent, false);
        }
        final ImageResourceBean video = item.getVideoInfo();
        ImageView cover = (ImageView) convertView.findViewById(R.id.discuss_detail_item_video);
        ImageView delete = (ImageView) convertView.findViewById(R.id.discuss_detail_item_video_delete);
        if (video != null && !TextUtils.isEmpty(video.getFace())) {
            ImageLoader.getInstance().displayImage(video.getFace(), cover, displayOptions);
        } else {
            cover.setImageResource(R.drawable.default_video_06);
        }
        cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaListener != null) {
                    mediaListener.onPlayerVideo(video);
                }
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaListener != null) {
                    mediaListener.onDeleteVideo();
                }
            }
        });
        return convertView;
    }

    private static class TextHolder {
        EditText input;
        DiscussDetailInfo item;
    }
}
