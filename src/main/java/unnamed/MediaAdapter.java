/*
 * RecyclerView adapter that shows a grid of local media items from a shared list. Each bound row
 * loads a 400x400 center-cropped thumbnail through ImageLoader2 and wires two clicks. The check
 * view flips the item's checked flag and notifies the listener. The thumbnail hands the file path
 * to ResourceHelper so another app can open it. Type 2 items also show a duration label built by
 * formatDuration, and the constructor needs an Activity as its context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.luck.picture.lib2.R;
import com.ixmeno.attach.helper.ResourceHelper;
import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * @DESCRIPTION：选择媒体资源适配器
 */
public class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private Context context;
	/**
	 * The caller's list; checked state is written straight into these LocalMedia objects, so the
	 * caller reads the selection from them after the listener fires.
	 */
	private List<LocalMedia> medias;
	private List<MediaViewHolder> viewHolderList = new ArrayList<>();
	private OnMediaCheckedListener listener;
    private ResourceHelper resourceHelper;

	public static interface OnMediaCheckedListener{
		public void onMediaCheckedListener();
	}

	public MediaAdapter(final Context context, List<LocalMedia> medias,
						OnMediaCheckedListener listener) {
		this.context = context;
		this.medias = medias;
		this.listener = listener;
        // The context is cast to Activity here, so passing any other Context fails with
        // ClassCastException at construction.
        resourceHelper = new ResourceHelper((Activity)context);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = View.inflate(context, com.ixmeno.attach.R.layout.attach_album_select_grid_item, null);
		MediaViewHolder holder = new MediaViewHolder(view);
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {  //自己处理viewholder
		MediaViewHolder holder = (MediaViewHolder) viewHolder;
		final LocalMedia media = medias.get(i);
		// Listeners are set again on every bind because holders are recycled; each closure
		// captures the media of this position, so a reused holder toggles and opens the right
		// item.
		holder.checkView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean checked = media.isChecked();
				media.setChecked(!checked);
				v.setSelected(!checked);
				if(listener!=null){
					listener.onMediaCheckedListener();
				}
			}
		});

        holder.photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resourceHelper.showLocalFileByOtherApp(context,media.getPath());
            }
        });

		int mediatype = media.getType();
		// Only type 2 shows the duration area; every other type hides it, so a holder reused from
		// a video row does not keep a stale label.
		holder.durationLayout.setVisibility(mediatype == 2 ? View.VISIBLE : View.GONE);
		holder.checkView.setSelected(media.isChecked() ? true : false);
		// Type 1 uses a placeholder and caches the resized result on disk, while type 2 skips the
		// disk cache; both crop to 400x400.
		if (mediatype == 1) {  // bind  图片的基本信息
			ImageLoader2.with(viewHolder.itemView.getContext()).load(media.getPath()).apply(
					new AppRequestOptions().placeholder(R.drawable.image_placeholder).
							diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop().override(400,400)).
					into(holder.photoView);
		} else if (mediatype == 2) {
			ImageLoader2.with(context).load(media.getPath()).apply(
					new AppRequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop().override(400,400)).
					into(holder.photoView);
			long duration = media.getDuration();
			if (holder.durationLayout.getVisibility() == View.GONE) {
				holder.durationLayout.setVisibility(View.VISIBLE);
			}
			holder.durationView.setText("时长：" + formatDuration(duration));
		}
	}

	@Override
	public int getItemCount() {
		return medias == null ? 0 : medias.size();
	}

    /**
     * 格式化时长
     */
	public String formatDuration(long duration) {
		String durationText = "";
		// Whole minutes come from integer division, and the remaining seconds are rounded. For
		// example, 125600 ms gives minute 2 and part 5.6, which rounds to 6, so the result is
		// "02:06".
		long minute = duration / (1000 * 60);
		float part = (duration % (1000 * 60)) / 1000f;
		long second = Math.round(part);
		// Rounding can reach 60. For example, 59600 ms gives part 59.6 and second 60, which
		// carries into the minute, so the result is "01:00" rather than "00:60".
		if (second >= 60) {
			minute += 1;
			second -= 60;
		}
		// Both fields are padded to two digits, but minutes of 100 or more print as they are, e.g.
		// "100:00".
		if (minute < 10) {
			durationText = durationText + "0";
		}
		durationText = durationText + minute + ":";
		if (second < 10) {
			durationText = durationText + "0";
		}
		durationText = durationText + second;
		return durationText;
	}

	/**
	 * Looks up the grid item's four views once when the holder is created, so binding only sets
	 * content.
	 */
	public class MediaViewHolder extends RecyclerView.ViewHolder {
		public ImageView photoView;
		public TextView checkView;
		public TextView durationView;
		public RelativeLayout durationLayout;
		public MediaViewHolder(View itemView) {
			super(itemView);
			this.photoView = (ImageView) itemView.findViewById(com.ixmeno.attach.R.id.img_photo);
			this.checkView = (TextView) itemView.findViewById(com.ixmeno.attach.R.id.check);
			this.durationView = (TextView) itemView.findViewById(com.ixmeno.attach.R.id.tv_duration);
			this.durationLayout = (RelativeLayout) itemView.findViewById(com.ixmeno.attach.R.id.rl_duration);
		}
	}
}
