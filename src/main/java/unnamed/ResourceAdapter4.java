package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmeno.attach.bean.UploadResource;
import com.ixmeno.attach.helper.ResourceHelper;
import com.prilemex.task.R;

import java.util.List;

/**
 * 资源项适配器
 */
public class ResourceAdapter4 extends BaseAdapter {
	/**
	 * Built from the constructor's context; rows are inflated with no parent view.
	 */
	public LayoutInflater inflater = null;
	/**
	 * The adapter reads this list directly and removes items from it when a delete icon is tapped.
	 */
	public List<UploadResource> resources;
	/**
	 * Read each time a row is bound, so visible rows change only when they are bound again.
	 */
	public Boolean deleteMode = false;
	/**
	 * Click handlers cast this to Activity, so it must be an Activity.
	 */
	public Context context;
	
	public ResourceAdapter4(Context context, List<UploadResource> objects) {
		this.context=context;
		inflater = LayoutInflater.from(context);
		resources = objects;
	}
	
	@Override
	public int getCount() {
		// A null list gives zero rows, but getItem and getView index the list without a null
		// check.
		return resources == null ? 0 : resources.size();
	}

	@Override
	public Object getItem(int position) {
		return resources.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the row's position, so ids shift after a deletion.
		return position;
	}
	
	@Override
	public int getItemViewType(int position) {
		
		// The upload type string is the view type, so it must parse to an integer from 0 to 29; an
		// empty type uses the last view type, which only empty rows share, and a non-numeric type throws here.
		String uploadType = resources.get(position).getUploadType();
		if (TextUtils.isEmpty(uploadType)) {
			return getViewTypeCount() - 1;
		}
		return  Integer.parseInt(uploadType);
		
	}

	@Override
	public int getViewTypeCount() {
		// Thirty types cover upload types 0 to 28, and type 29 is reserved for empty types.
		return 30;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = null;
		final UploadResource resource = resources.get(position);
		// 0：提示 1：图片 2、18：视频 3：音频
		ViewHolder holder = null;
		// Views are inflated and looked up only for a new row. A recycled view already carries its
		// holder in the tag and has the same layout because its view type matches.
		if (convertView == null) {
			holder = new ViewHolder();
			if(TextUtils.isEmpty(resource.getUploadType())){
				view = inflater.inflate(R.layout.task_user_res_item_empty, null);
			}else if(resource.getUploadType().equals("1")){
				view = inflater.inflate(R.layout.task_user_res_item_image, null);
				holder.typeName = (TextView) view.findViewById(R.id.type_name_tv);
				holder.cover = (ImageView) view.findViewById(R.id.resource_cover_iv);
				holder.delete = (ImageView) view.findViewById(R.id.resource_del_iv);
			}else if(resource.getUploadType().equals("2") || resource.getUploadType().equals("18")){
				view = inflater.inflate(R.layout.task_user_res_item_video, null);
				holder.typeName = (TextView) view.findViewById(R.id.type_name_tv);
				holder.cover = (ImageView) view.findViewById(R.id.resource_cover_iv);
				holder.delete = (ImageView) view.findViewById(R.id.resource_del_iv);
				holder.icon = (ImageView) view.findViewById(R.id.resource_icon_iv);
			}else if(resource.getUploadType().equals("3")){
				view = inflater.inflate(R.layout.task_user_res_item_audio, null);
				holder.typeName = (TextView) view.findViewById(R.id.type_name_tv);
				holder.cover = (ImageView) view.findViewById(R.id.resource_cover_iv);
				holder.delete = (ImageView) view.findViewById(R.id.resource_del_iv);
				holder.time = (TextView) view.findViewById(R.id.resource_time_tv);
			}else if(resource.getUploadType().equals("0")){
				view = inflater.inflate(R.layout.task_user_res_item_hint, null);
				holder.typeName = (TextView) view.findViewById(R.id.type_name_tv);
			}else{
				view = inflater.inflate(R.layout.task_user_res_item_empty, null);
			}
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		// This runs for new and recycled rows alike and overwrites the text, images and listeners
		// left by the previous item.
		if(resource.getUploadType().equals("1")){
			holder.typeName.setText("图片：");
			String url = resource.getUrl();
			// When getIsUpload() returns 1, the upload URL replaces the plain URL.
			if(resource.getIsUpload() == 1){
				url = resource.getUploadUrl();
			}
			if(!ResourceHelper.checkHasScheme(url)){
				url = "file://"+url;
			}
			ImageLoader.getInstance().displayImage(url, holder.cover);
			// A one-element array, which the viewer opens at index 0.
			final String[] images = { url };
			holder.cover.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					ResourceHelper.showImages((Activity) context,images, 0);
				}
			});
		} else if (resource.getUploadType().equals("2") || resource.getUploadType().equals("18")) {
			holder.typeName.setText("视频：");
			String url = resource.getUrl();
			String cover = resource.getUploadFace();
			// Items that are not uploaded keep the flag at 1 and always play. Only an uploaded
			// item whose transcode flag is 0 shows the transcoding toast.
			int transcodeFlag = 1;
			if(resource.getIsUpload() == 1){
				url = resource.getUploadUrl();
				transcodeFlag = resource.getTranscode_flag();
			}
			if(!ResourceHelper.checkHasScheme(url)){
				url = "file://"+url;
			}
			// The prefix is added only to a non-empty cover, because an empty cover uses the
			// default video drawable.
			if(!TextUtils.isEmpty(cover) && !ResourceHelper.checkHasScheme(cover)){
				cover = "file://"+cover;
			}
			if(!TextUtils.isEmpty(cover)){
				ImageLoader.getInstance().displayImage(cover, holder.cover);
			}else{
				holder.cover.setImageResource(R.drawable.default_video_06);
			}
			final int flag=transcodeFlag;
			final String videoUrl = url;
			
			holder.icon.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(flag == 0){
						Toast.makeText(context,"视频转码中",Toast.LENGTH_SHORT).show();
					}else{
						ResourceHelper.showVideoUrl((Activity)context, videoUrl, "视频播放");
					}
					
				}
			});
		} else if (resource.getUploadType().equals("3")) {
			holder.typeName.setText("音频：");
			String url = resource.getUrl();
			if(resource.getIsUpload() == 1){
				url = resource.getUploadUrl();
			}
			if(!ResourceHelper.checkHasScheme(url)){
				url = "file://"+url;
			}
			holder.cover.setImageResource(R.drawable.voice_play_03);
			if(!TextUtils.isEmpty(resource.getUploadTime())){
				holder.time.setText(resource.getUploadTime());
			}
			// A VoicePlayer2 built from the URL, the cover view and the activity handles taps on
			// the cover.
			holder.cover.setOnClickListener(new VoicePlayer2(url,holder.cover, (Activity)context));
		} else if (resource.getUploadType().equals("0")) {
			// Hint rows show the item's own name instead of a fixed label.
			holder.typeName.setText(resource.getUploadName());
		}
		
		// Only image, video and audio rows set a delete view. Hint and empty rows leave it null
		// and skip this block.
		if( holder.delete != null ){
			if(deleteMode){
				holder.delete.setVisibility(View.VISIBLE);
				holder.delete.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Removes the item at the position captured when the row was bound.
						// notifyDataSetChanged then binds the rows again, so later rows pick up
						// their shifted positions.
						resources.remove(position);
						notifyDataSetChanged();
					}
				});
			}else{
				holder.delete.setVisibility(View.GONE);
			}
		}
		return view;
	}
	

	public void setDeleteMode(Boolean delete){
		this.deleteMode = delete;
	}
	
	/**
	 * Holds the views looked up once per inflated row. Any field that the row's layout does not
	 * use stays null.
	 */
	public class ViewHolder {
		public ImageView delete;
		public ImageView cover;
		public ImageView icon;
		public TextView typeName;
		public TextView time;
	}
}
