/*
 * Renders a grid of attached resources with one layout per resource type and wires preview,
 * playback and delete actions onto each cell. getView picks or reuses a cell by the type from
 * getResourceType and shows the delete button only for a nonzero attachId. bindItemActions then
 * sets the click handlers for that type. Types 1, 2 and 3 get image, video and audio cells, and
 * any other type gets a plain cell with no handlers. Deleting notifies the callback, then removes
 * the row from mListData and refreshes.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.base.library.utils.SchemeUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmeno.attach.R;
import com.ixmeno.attach.bean.ResourceInfoNewTBean;
import com.ixmeno.attach.bean.ResourceInfoNewTGridItemBean;
import com.ixmeno.attach.helper.ResourceHelper;

import java.util.List;

public class ResourceInfoGridAdapter extends BaseListAdapter<ResourceInfoNewTGridItemBean> {


    /**
     * Zero hides every delete button.
     */
    public long        attachId;
    /**
     * Null with the three-argument constructor; delete clicks then do nothing.
     */
    public ItemClickListener callback;


    public ResourceInfoGridAdapter(final Context context, final List<ResourceInfoNewTGridItemBean> list, final long attachId) {
        super(context, list);
        this.attachId = attachId;
    }

    public ResourceInfoGridAdapter(final Context context, final List<ResourceInfoNewTGridItemBean> list, final long attachId, ItemClickListener callback) {
        super(context, list);
        this.attachId = attachId;
        this.callback = callback;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        final int type = getResourceType(mListData.get(position).info);
        // A recycled view built for another type is discarded and a new cell inflated, because its
        // holder lacks the views this type needs.
        if (convertView == null || ((ViewHolder)convertView.getTag()).type != type) {
            holder = new ViewHolder();
            holder.type = type;
            // The type picks the layout when a new view is inflated. A recycled convertView
            // is reused only when its holder was built for the same type.
            switch (getResourceType(mListData.get(position).info)) {
                // Unknown types get only deleteView, leaving coverView and playView null;
                // bindItemActions touches neither for them.
                default:
                    int i = R.layout.attach_resource_info_grid_item_view_unknown;
                    convertView = mInflater.inflate(i, null);
                    holder.deleteView = (ImageView)convertView.findViewById(R.id.iv_del);
                    break;
                case 1:
                    convertView = mInflater.inflate(R.layout.attach_resource_info_grid_item_view_image, null);
                    holder.coverView = (ImageView)convertView.findViewById(R.id.iv_cover);
                    holder.deleteView = (ImageView)convertView.findViewById(R.id.iv_del);
                    break;
                case 2:
                    convertView = mInflater.inflate(R.layout.attach_resource_info_grid_item_view_video, null);
                    holder.coverView = (ImageView)convertView.findViewById(R.id.iv_cover);
                    holder.playView = (ImageView)convertView.findViewById(R.id.iv_play);
                    holder.deleteView = (ImageView)convertView.findViewById(R.id.iv_del);
                    break;
                case 3:
                    convertView = mInflater.inflate(R.layout.attach_resource_info_grid_item_view_audio, null);
                    holder.coverView = (ImageView)convertView.findViewById(R.id.iv_cover);
                    holder.playView = (ImageView)convertView.findViewById(R.id.iv_play);
                    holder.deleteView = (ImageView)convertView.findViewById(R.id.iv_del);
                    break;
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        holder.deleteView.setVisibility(View.GONE);

        // This always overrides the GONE above, so visibility depends only on attachId.
        if (attachId == 0) { //附件id无效 不显示删除
            holder.deleteView.setVisibility(View.GONE);
        } else {
            holder.deleteView.setVisibility(View.VISIBLE);
        }
        // Listeners are set again on every bind because a reused cell still carries handlers for
        // its previous position.
        bindItemActions(position, holder);
        return convertView;
    }

    public final String resolveUrl(final ResourceInfoNewTBean item) {
        if(item==null){
            return null;
        }
        String url = item.getUrl();
        if (!TextUtils.isEmpty(item.getFace())) {
            url = item.getFace();
        }
        if (!TextUtils.isEmpty(url) && !SchemeUtil.isFileUrl(url)) {
            url = "file://" + url;
        }
        return url;
    }


    /**
     * 返回资源类型，type 为 0 时取 type_id
     */
    public final int getResourceType(final ResourceInfoNewTBean item) {
        // getView and bindItemActions both call this, so the layout and the handlers agree on the
        // type.
        int type = item.getType();
        if (type == 0) {
            type = item.getType_id();
        }
        return type;
    }

    public final void bindItemActions(final int position, final ViewHolder holder) {
        final ResourceInfoNewTBean item = mListData.get(position).info;
        switch (getResourceType(item)) {
            default:
                break;
            case 1:
                // The thumbnail uses the resolved value, but a tap opens the raw url alone as a
                // one-image gallery at index 0.
                ImageLoader.getInstance().displayImage(resolveUrl(item), holder.coverView);
                final String[] urls = new String[]{
                        item.getUrl()
                };
                holder.coverView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        ResourceHelper.showImages(mContext, urls, 0);
                    }
                });

                // The callback runs before removal, so it still sees the item at position. The
                // position is the one captured at bind time; the refresh rebinds cells with
                // current positions.
                holder.deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       if(callback!=null){
                           callback.onItemClickView(position,v);
                           mListData.remove(position);
                           notifyDataSetChanged();
                       }
                    }
                });

                break;
            case 2:
                // Shows the resolved image when there is one, otherwise a generic video icon.
                String face = resolveUrl(item);
                if (!TextUtils.isEmpty(face)) {
                    ImageLoader.getInstance().displayImage(face, holder.coverView);

                } else {
                    holder.coverView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.file_type_videos));
                }
                // 点击显示
                final String url = item.getUrl();
                item.getTranscode_flag();
                holder.coverView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        ResourceHelper.showVideoUrl(mContext, url, "视频播放");
                    }
                });
                holder.playView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        ResourceHelper.showVideoUrl(mContext, url, "视频播放");
                    }
                });
                holder.deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(callback!=null){
                            callback.onItemClickView(position,v);
                            mListData.remove(position);
                            notifyDataSetChanged();
                        }
                    }
                });
                break;
            case 3:
                // Audio cells load no image; cover and play button both open the raw url.
                final String audioUrl = item.getUrl();
                holder.coverView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        ResourceHelper.showAudioUrl(mContext, audioUrl, "音频播放");
                    }
                });
                holder.playView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        ResourceHelper.showAudioUrl(mContext, audioUrl, "音频播放");
                    }
                });

                holder.deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(callback!=null){
                            callback.onItemClickView(position,v);
                            mListData.remove(position);
                            notifyDataSetChanged();
                        }
                    }
                });
                break;
        }
    }

    /**
     * Holds one inflated cell's views; which fields are set depends on type, which is kept so
     * getView can tell whether a recycled view fits.
     */
    public class ViewHolder {
        public ImageView coverView;
        public ImageView  playView;
        public ImageView deleteView;
        public int type;

    }

}
