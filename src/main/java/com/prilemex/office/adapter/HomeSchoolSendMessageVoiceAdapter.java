/*
 * Lists recorded voice clips: each row shows the item's content as the clip length and has a play
 * area and a delete icon. getView reuses rows through a tagged ViewHolder, and initData binds the
 * text and both click handlers. Neither tap changes the list here. Both go to the
 * ItemClickListener with the row position, and the listener tells them apart by the view it
 * receives.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.library.bean.BaseListViewItemBean;
import com.prilemex.office.R;
import com.prilemex.office.bean.HomeSchoolSendMessageVoiceItemBean;

import java.util.List;

import unnamed.BaseListAdapter;
import unnamed.ItemClickListener;

public class HomeSchoolSendMessageVoiceAdapter extends BaseListAdapter<HomeSchoolSendMessageVoiceItemBean>{
	private ItemClickListener listener;
	public class ViewHolder {
		public RelativeLayout llPlayAudio;
		public ImageView ivAudioLoud;
		public TextView  tvAudioLength;
		public ImageView  ivDel;
	}

	public HomeSchoolSendMessageVoiceAdapter(Context context,
			List<HomeSchoolSendMessageVoiceItemBean> list,
			ItemClickListener listener) {
		super(context, list);
		this.listener=listener;
	}

	
	private void initData(final ViewHolder holder,final int position){	
		// Read as the base bean type, since only its content field is used.
		BaseListViewItemBean  data = mListData.get(position);
		
		if (data == null) {
			return;
		}
		// The item's content text is shown as the audio length. Empty content clears the text view.
		if(!TextUtils.isEmpty(data.content)){
			holder.tvAudioLength.setText(data.content);
		}else{
			holder.tvAudioLength.setText("");
		}

		
		// The play tap passes the speaker icon rather than the tapped layout, so the listener
		// receives the icon view, not the container.
		holder.llPlayAudio.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.onItemClickView(position,holder.ivAudioLoud);
				}
			}
		});
		
		
		// The delete tap passes the delete icon itself, which is a different view from the one the
		// play tap sends.
		holder.ivDel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.onItemClickView(position,v);
				}
			}
		});
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		getItemViewType(position);
		//1.复用 convertView 是不是为空
		ViewHolder holder = null;
		if(convertView==null){
			holder = new ViewHolder();
			convertView = mInflater.inflate( R.layout.home_school_send_message_voice_item_info_layout, null);
		
			holder.llPlayAudio 		= (RelativeLayout) convertView.findViewById(R.id.rl_play_audio);
			holder.ivAudioLoud 		= (ImageView) convertView.findViewById(R.id.iv_audio_loud);
			holder.tvAudioLength 	= (TextView) convertView.findViewById(R.id.tv_audio_length);
			holder.ivDel 			= (ImageView) convertView.findViewById(R.id.iv_del);
			
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		initData(holder, position);
		return convertView;
	}
}
