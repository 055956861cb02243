/*
 * Pages through a list of videos, showing each as a thumbnail with a play button. instantiateItem
 * inflates a fresh page for each position and loads the thumbnail from the video path. Tapping
 * play opens the video in an external viewer, and thumbnail taps go to the optional click
 * listener. The page view itself is the key object, which destroyItem removes and isViewFromObject
 * compares by identity.
 */
package unnamed;

import androidx.viewpager.widget.PagerAdapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.ixmeno.attach.R;
import com.ixmeno.attach.util.selectimagevideo.VideoItem;

import java.util.ArrayList;

public class VideoPagerAdapter extends PagerAdapter {
	public ArrayList<VideoItem> videos = new ArrayList<VideoItem>();
	public Activity activity;
	public VideoRepository repository;
	public int screenWidth = 0;
	public int screenHeight = 0;
	public OnVideoClickListener clickListener;

	public VideoPagerAdapter(Activity activity, ArrayList<VideoItem> vdoList){
		this.activity = activity;
		// The caller's list is kept by reference, so changes to it show up after
		// notifyDataSetChanged; the field's initial empty list is replaced here.
		this.videos = vdoList;
		DisplayMetrics dm = ScreenUtil.getDisplayMetrics(activity);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		repository = VideoRepository.getInstance();
	}

	@Override
	public Object instantiateItem(final ViewGroup container, int position) {
		View itemView;
		itemView = activity.getLayoutInflater().inflate(R.layout.viewpager_video_item, null);
		final ImageView imageView=(ImageView)itemView.findViewById(R.id.viewpager_video_imageview);
		final ImageButton playButton=(ImageButton)itemView.findViewById(R.id.viewpager_video_play);
		// position must lie within videos, since getCount reports its size.
		final VideoItem video = videos.get(position);
		ImageLoader2.with(activity)
			.load(video.path)
			.apply(new AppRequestOptions()
			.placeholder(R.drawable.image_view_loading_default))
			.into(imageView);
		playButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Uri videoUri = Uri.parse(video.path);
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// The intent is typed as MP4 for any path, and startActivity throws
				// ActivityNotFoundException if no app handles it.
				intent.setDataAndType(videoUri, "video/mp4");
				activity.startActivity(intent);
			}
		});		
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// With no listener set, thumbnail taps do nothing.
				if (clickListener != null){
					clickListener.onVideoClick(view);
				}
			}
		});
		container.addView(itemView);
		return itemView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The object is the view returned by instantiateItem.
		container.removeView((View)object);
	}

	@Override
	public int getCount() {
		return videos.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object obj) {
		return view == obj;
	}

	@Override
	public int getItemPosition(Object obj) {
		// position none: pages are always recreated
		return -2;
	}

	public static interface OnVideoClickListener{
		void onVideoClick(View v);
	}	
}
