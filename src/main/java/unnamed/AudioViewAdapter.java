/*
 * Adapts a list of AudioViewBean items into rows that each host an AudioPlayView, all sharing the
 * one PlaybackController passed to the constructor. getView inflates a row once, builds its player
 * view inside the row's resource layout and keeps both in a holder stored as the view's tag. Later
 * calls reuse that holder and only rebind it. bindView pushes the bean's playing info and URL into
 * the player view, refreshes it and sets a state listener that reports to the adapter's
 * AudioPlaybackListener with the bean of that row.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.player.exo.AudioPlayView;
import com.player.exo.R;
import com.player.exo.bean.AudioPlayingInfo;
import com.player.exo.bean.AudioViewBean;
import com.player.exo.player.PlaybackController;

import java.util.List;

/**
 * 音频文件列表
 *
 */
public class AudioViewAdapter extends BaseAdapter {
	
	/**
	 * Callbacks carry the AudioViewBean of the row whose player changed state, not the
	 * AudioPlayingInfo the player reports.
	 */
	public interface AudioPlaybackListener{
		void onPlay(AudioViewBean audioBean);
		void onPause(AudioViewBean audioBean);
		void onStop(AudioViewBean audioBean);
	}

	public static final String TAG = LogUtil.buildTag(AudioViewAdapter.class);
	
	public LayoutInflater inflater=null;
	public List<AudioViewBean> audioList;
	public PlaybackController player;
	public AudioPlaybackListener listener;
	public Context context;

	public AudioViewAdapter(Context context , PlaybackController player, List<AudioViewBean> audioList, AudioPlaybackListener listener) {
		this.context=context;
		this.audioList = audioList;
		this.player = player;
		this.listener = listener;
		inflater=LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty; getItem and getView index the list directly without this
		// guard.
		return audioList==null?0:audioList.size();
	}

	@Override
	public Object getItem(int position) {
		return audioList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AudioViewHolder holder=null;
		if(convertView==null){
			holder=new AudioViewHolder();
			convertView=inflater.inflate(R.layout.audio_view_item_layout, null);
			holder.resourceLayout=(LinearLayout)convertView.findViewById(R.id.audio_view_item_resLayout);
			// The player view is created only when a row is inflated, so a recycled row keeps its
			// AudioPlayView and only gets new data in bindView.
			holder.playerView = new AudioPlayView(context, player, holder.resourceLayout);
			convertView.setTag(holder);
		} else {
			holder=(AudioViewHolder)convertView.getTag();
		}
		AudioViewBean bean = audioList.get(position);
		bindView(holder, bean);
		return convertView;
	}
	
	/**
	 * Info and URL are set before refresh so the refresh shows the new bean. A new listener
	 * capturing this bean is set on every bind, so events from a recycled row carry the bean it
	 * now shows.
	 */
	public final void bindView(AudioViewHolder holder, final AudioViewBean bean) {
		holder.playerView.setPlayingInfo(bean.getPlayingInfo());
		holder.playerView.setPlayUrl(bean.getUrl());
		holder.playerView.refresh();
		holder.playerView.setListener(new AudioPlayView.PlayStateListener() {
			
			@Override
			public void onResume(AudioPlayingInfo playingInfo) {
				// Every callback checks for a null listener, so the adapter may be built without
				// one.
				if (listener != null) {
					listener.onPlay(bean);
				}
			}
			
			@Override
			public void onPlay(AudioPlayingInfo playingInfo) {
				if (listener != null) {
					listener.onPause(bean);
				}
			}
			
			@Override
			public void onPause(AudioPlayingInfo playingInfo) {
				if (listener != null) {
					listener.onStop(bean);
				}
			}
		});
	}
	
	public class AudioViewHolder {
		public AudioPlayView playerView;
		public LinearLayout resourceLayout=null; //音频的容器
	}

}
