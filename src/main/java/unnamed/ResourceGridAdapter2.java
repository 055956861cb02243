/*
 * Shows a list of resource beans as grid cells, with one cell layout per resource type and a tap
 * action suited to that type. getView inflates the layout picked by getItemViewType only when no
 * recycled view is supplied, keeps the found image views in a ViewHolder tag, and then calls
 * bindView to load images and set click listeners from the bean. Images open an image viewer,
 * videos open a player unless still transcoding, audio plays through VoicePlayer2, and other types
 * get a plain cell.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmeno.attach.R;
import com.ixmeno.attach.bean.ResourceInfoNewTBean;
import com.ixmeno.attach.helper.ResourceHelper;

import java.util.List;

public class ResourceGridAdapter2 extends BaseAdapter {
    public Context context = null;
    public LayoutInflater inflater = null;

    public List<ResourceInfoNewTBean> resources;

    public ResourceGridAdapter2(Context c, List<ResourceInfoNewTBean> resources) {

        this.context = c;
        this.resources = resources;

        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem and getView are never asked for positions.
        return resources == null ? 0 : resources.size();
    }

    @Override
    public Object getItem(int position) {
        return resources.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The list hands back recycled views only of the same view type, so a reused holder has
        // the views that type's layout filled.
        int type = getItemViewType(position);
        if (convertView == null) {
            holder = new ViewHolder();

            switch (type) {
                // Types 1 and 3 fill only coverView and type 2 also fills iconView; the unknown
                // layout leaves both null, and bindView touches neither for those types.
                case 1:
                    // Inflated without a parent, so the root's layout parameters from the XML are
                    // not applied.
                    convertView = inflater.inflate(R.layout.attach_resource_info_new_t_item_view_image, null);
                    holder.coverView = (ImageView) convertView.findViewById(R.id.cover_iv);
                    break;
                case 2:
                    convertView = inflater.inflate(R.layout.attach_resource_info_new_t_item_view_video, null);
                    holder.coverView = (ImageView) convertView.findViewById(R.id.cover_iv);
                    holder.iconView = (ImageView) convertView.findViewById(R.id.icon_iv);
                    break;
                case 3:
                    convertView = inflater.inflate(R.layout.attach_resource_info_new_t_item_view_audio, null);
                    holder.coverView = (ImageView) convertView.findViewById(R.id.cover_iv);
                    break;
                case 4:
                case 5:
                default:
                    convertView = inflater.inflate(R.layout.attach_resource_info_new_t_item_view_unknown, null);
                    break;
            }

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ResourceInfoNewTBean resource = resources.get(position);
        bindView(holder, resource);


        return convertView;
    }

    /**
     * 1-图片 2-视频 3-音频
     */
    @Override
    public int getItemViewType(int position) {
        // The bean's type is used directly as the view type, so it must lie between 0 and 5 to fit
        // getViewTypeCount.
        return resources.get(position).getType();
    }

    /**
     * 多布局
     */
    @Override
    public int getViewTypeCount() {
        // Six, so that types 0 through 5 are all valid view type indexes.
        return 6;
    }

    public class ViewHolder {
        public ImageView coverView;
        public ImageView iconView;
    }

    /**
     * Listeners are set again on every bind, so a recycled cell never keeps the previous item's
     * URL.
     */
    public final void bindView(ViewHolder holder, ResourceInfoNewTBean resource) {
        int type = resource.getType();

        switch (type) {
            case 1:
                //图片

                String url;
                // The thumbnail falls back in order: abbreviations URL, then face, then the full
                // URL; for example, with only url set, the full image is loaded as the thumbnail.
                if (!TextUtils.isEmpty(resource.getAbbreviations_url())) {
                    url = resource.getAbbreviations_url();
                } else if (!TextUtils.isEmpty(resource.getFace())) {
                    url = resource.getFace();
                } else {
                    url = resource.getUrl();
                }

                ImageLoader.getInstance().displayImage(url, holder.coverView);

                // A tap always opens the full URL as a one-image gallery starting at index 0,
                // whichever thumbnail was shown.
                final String[] urls = {resource.getUrl()};

                holder.coverView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ResourceHelper.showImages(context, urls, 0);
                    }
                });

                break;
            case 2:
                //视频

                ImageLoader.getInstance().displayImage(resource.getFace(), holder.coverView);

                final String url_video = resource.getUrl();
                // Read once at bind time; a flag of 0 shows a transcoding toast instead of
                // playing.
                final int flag = resource.getTranscode_flag();

                holder.coverView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (flag == 0) {
                            Toast.makeText(context, "视频转码中", Toast.LENGTH_SHORT).show();
                        } else {
                            // Casts the adapter's context, so that context must be an Activity for
                            // video and audio items.
                            ResourceHelper.showVideoUrl((Activity) context, url_video, "视频播放");
                        }
                    }
                });

                // The icon repeats the cover's behaviour, so either view starts playback.
                holder.iconView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (flag == 0) {//视频转码中
                            Toast.makeText(context, "视频转码中", Toast.LENGTH_SHORT).show();
                        } else {
                            ResourceHelper.showVideoUrl((Activity) context, url_video, "视频播放");
                        }
                    }
                });

                break;
            case 3:
                //音频

                holder.coverView.setOnClickListener(new VoicePlayer2(resource.getUrl(), holder.coverView, (Activity) context));

                break;
            case 4:
            case 5:
                //未知
            default:
                //其他
                break;
        }
    }
}
