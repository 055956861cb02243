/*
 * Grid adapter over ResourceInfoNewTBean items, where each bean's type picks one of three media
 * layouts or an unknown layout. getItemViewType clamps the type to the range that getViewTypeCount
 * allows. getView inflates a layout and ResourceViewHolder only for a new view. bindView loads a
 * cover through Universal Image Loader and sets taps that open the resource through
 * ResourceHelper.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixmeno.attach.R;
import com.ixmeno.attach.bean.ResourceInfoNewTBean;
import com.ixmeno.attach.helper.ResourceHelper;

import java.util.List;

public class ResourceGridAdapter extends BaseAdapter {
	
	public List<ResourceInfoNewTBean> items;
	
	public LayoutInflater inflater = null;
	
	public Context context;
	
	public ResourceGridAdapter(Context context, List<ResourceInfoNewTBean> items) {
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty instead of failing.
		if (this.items == null) {
			return 0;
		}
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Five types let the list keep a separate recycle pool for each type, so a recycled
	 * convertView comes from the same type and its holder has the fields bindView needs.
	 */
	@Override
	public int getViewTypeCount() {
		return 5;
	}
	
	@Override
	public int getItemViewType(int position) {
		// The bean's type is used directly as the view type; a type outside the range above
		// falls back to 0, which shows the unknown layout.
		int type = this.items.get(position).getType();
		return (type >= 0 && type < getViewTypeCount()) ? type : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int viewType = getItemViewType(position);
		ResourceViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ResourceViewHolder();
			
			switch (viewType) {
	        case 1:
	        	convertView = inflater.inflate(R.layout.attach_resource_info_grid_item_view_image, null);
	        	viewHolder.cover = (ImageView) convertView.findViewById(R.id.iv_cover);
				break;
			case 2:
				convertView = inflater.inflate(R.layout.attach_resource_info_grid_item_view_video, null);
				viewHolder.cover = (ImageView) convertView.findViewById(R.id.iv_cover);
				viewHolder.play = (ImageView) convertView.findViewById(R.id.iv_play);
				break;
			case 3:
				convertView = inflater.inflate(R.layout.attach_resource_info_grid_item_view_audio, null);
				viewHolder.cover = (ImageView) convertView.findViewById(R.id.iv_cover);
				viewHolder.play = (ImageView) convertView.findViewById(R.id.iv_play);
				break;
			// Types 0 and 4, and any clamped value, land here; their holder keeps both fields
			// null, and bindView does nothing for them.
			default:
				convertView = inflater.inflate(R.layout.attach_resource_info_grid_item_view_unknown, null);
				break;
			}
			
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ResourceViewHolder) convertView.getTag();
		}
		
		bindView(position, viewHolder);
		
		return convertView;
	}
	
	public class ResourceViewHolder {
		public ImageView cover;
		public ImageView play;
	}
	
	public final void bindView(int position, ResourceViewHolder viewHolder) {
		ResourceInfoNewTBean resource = items.get(position);
		int type = getItemViewType(position);
		final String urls[];
		switch (type) {
		case 1:
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(resource.getUrl(), viewHolder.cover);
			// The image viewer takes an array and a start index; this tile passes its single URL
			// at index 0.
			urls = new String[1];
			urls[0] = resource.getUrl();
			viewHolder.cover.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ResourceHelper.showImages(context, urls, 0);
				}
			});
			break;
		case 2:
			// Video tiles show the face image as cover; both cover and play open the same URL.
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(resource.getFace(), viewHolder.cover);
			final String url = resource.getUrl();
			resource.getTranscode_flag();
			viewHolder.cover.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The cast needs context to be an Activity; any other Context fails with
					// ClassCastException at tap time.
					ResourceHelper.showVideoUrl((Activity)context, url, "视频播放");
				}	
			});
			viewHolder.play.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ResourceHelper.showVideoUrl((Activity)context, url, "视频播放");
				}	
			});
			break;
		case 3:
			// Audio tiles load no cover image; both cover and play open the audio URL, with the
			// same Activity requirement as video.
			final String audio_url = resource.getUrl();
			viewHolder.cover.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ResourceHelper.showAudioUrl((Activity)context, audio_url, "音频播放");
				}	
			});
			viewHolder.play.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					ResourceHelper.showAudioUrl((Activity)context, audio_url, "音频播放");
				}
			});
			break;
		default:
			break;
		}
	}
}
