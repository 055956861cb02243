package com.prilemex.office.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.library.utils.SchemeUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.office.R;
import com.prilemex.office.bean.OfficePreviewViewBean;
import com.tencent.smtt.sdk.WebView;

import java.util.List;

import unnamed.VoicePlayer2;
import unnamed.LogUtil;
import unnamed.UserSession;

public class OfficePreviewViewAdapter extends BaseAdapter {

	/**
	 * Tag for the debug lines that log audio URLs.
	 */
	private final static String LOGTAG = "OfficePreviewViewAdapter";
	
	/** 执行生成List Item条目的对象 */
	public LayoutInflater mInflater = null;

	/** 执行this Activity对象 */
	private Context context;

	/**
	 * getItemViewType reads this list directly, so every position below getCount() must exist.
	 */
	private List<OfficePreviewViewBean> listData;

	public OfficePreviewViewAdapter(Context context, List<OfficePreviewViewBean> listData) {
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
		this.listData = listData;
	}

	/**
	 * 内部类：条目类，用来对应item上的所有组件
	 */
	public class PreviewHolder {
		/**
		 * Only the fields of the inflated layout's type are assigned; all others stay null in that
		 * holder.
		 */
		public TextView tvTitle;  //标题
		
		public TextView tvTitle1;  //标题1
		public TextView tvContent1;
		
		public TextView tvTitle2;//标题2
		public TextView tvContent2;
		
		public TextView tvTitle3;//标题3
		public TextView tvContent3;
		
		public WebView wvContent; //Html内容
		public TextView tvResource; //附件名称或音频的播放时间等文本
		
		public ImageView ivCover;//封面
		public ImageView ivAudioCover;
		
		public TextView tvUserName; //用户自己或传递消息的用户名称
		public RelativeLayout rlResourceAudio;
		public ImageView ivResourceAudio;
		public TextView tvResourceAudio;
	}

	/**
	 * Each case touches only the views that getView assigned for the same type, so the two
	 * switches must stay in step.
	 */
	private void initData(OfficePreviewViewBean bean, PreviewHolder holder) {
		switch (bean.getViewType()) {
		case OfficePreviewViewBean.VIEW_TYPE_TITLE://标题
			holder.tvTitle.setText(bean.getContent());
			break;
		case OfficePreviewViewBean.VIEW_TYPE_THREE_INFO://三组标题和内容
			// Reads getThreeInfo at indices 0 to 5 as title and content pairs, so the array needs
			// at least six entries.
			holder.tvTitle1.setText(bean.getThreeInfo()[0]);
			holder.tvContent1.setText(bean.getThreeInfo()[1]);
			
			holder.tvTitle2.setText(bean.getThreeInfo()[2]);
			holder.tvContent2.setText(bean.getThreeInfo()[3]);
			
			holder.tvTitle3.setText(bean.getThreeInfo()[4]);
			holder.tvContent3.setText(bean.getThreeInfo()[5]);
			break;
		case OfficePreviewViewBean.VIEW_TYPE_CONTENT_HTML://Html内容
			// Loads the HTML string with no base URL, as UTF-8 text/html.
			holder.wvContent.loadDataWithBaseURL(null, bean.getContent(), "text/html", "UTF-8", null);
			break;
		case OfficePreviewViewBean.VIEW_TYPE_RESOURCE_TITLE://附件标题
			holder.tvResource.setText(bean.getContent());
			break;
		case OfficePreviewViewBean.VIEW_TYPE_RESOURCE_INFO://附件名称
			holder.tvResource.setText(bean.getContent());
			break;
		case OfficePreviewViewBean.VIEW_TYPE_COVER://封面
			String resourceUrl = bean.getResourceUrl();
			String urlTmp = resourceUrl;
			if(!SchemeUtil.isFileUrl(resourceUrl)){
				urlTmp = "file://" + resourceUrl;
			}
			ImageLoader.getInstance().displayImage(urlTmp,holder.ivCover);
			break;
		case OfficePreviewViewBean.VIEW_TYPE_CONTENT_AUDIO://音频封面和时间
			holder.tvResource.setText(bean.getResourceTime());
			String audioUrl = bean.getResourceUrl();
			if(!SchemeUtil.isFileUrl(audioUrl)){
				audioUrl = "file://" + audioUrl;
			}
			LogUtil.debug(LOGTAG, "audioUrl = "+ audioUrl);
			// Sets a new VoicePlayer2 listener on each bind, replacing the one from the row's
			// earlier item; the cast needs the adapter to be built with an Activity context.
			holder.ivAudioCover.setOnClickListener(new VoicePlayer2(audioUrl, holder.ivAudioCover, (Activity) context, 3));
			break;
		case OfficePreviewViewBean.VIEW_TYPE_HINT://学前提醒
			holder.tvResource.setText(bean.getContent());
			break;
		case OfficePreviewViewBean.VIEW_TYPE_FORWARD_DESC://发文的附加效果
			// The session uid is parsed as a long, so it must be a numeric string or parseLong
			// throws NumberFormatException.
			if(bean.getUser_id() == Long.parseLong(UserSession.getInstance().getUid())){
				holder.tvUserName.setText("自己：");
			}else{
				// Starts from the same label and replaces it with the sender's name and a colon
				// when user_info is present.
				holder.tvUserName.setText("自己：");
				if(bean.getUser_info() != null){
					holder.tvUserName.setText(bean.getUser_info().getName()+"：");
				}
			}
			// Resource type 0 shows text content and any other type shows the audio row;
			// visibility is set both ways because rows are recycled.
			if(bean.getResourceType() == 0){
				holder.tvResource.setVisibility(View.VISIBLE);
				holder.rlResourceAudio.setVisibility(View.GONE);
				
				holder.tvResource.setText(bean.getContent());
			}else{
				holder.tvResource.setVisibility(View.GONE);
				holder.rlResourceAudio.setVisibility(View.VISIBLE);
				
				holder.tvResourceAudio.setText(bean.getResourceTime());
				LogUtil.debug(LOGTAG, "audioUrl = "+ bean.getResourceUrl());
				holder.ivResourceAudio.setOnClickListener(new VoicePlayer2(bean.getResourceUrl(), holder.ivResourceAudio, (Activity) context, 3));
			}
			break;
		default:
			break;
		}

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Read first because it picks both the layout to inflate and the holder fields to fill.
		int ViewType = getItemViewType(position);

		final PreviewHolder holder;
		if (convertView == null) {
			holder = new PreviewHolder();
			//根据ViewType状态进行条目布局设置
			switch (ViewType) {
			// Line and space layouts are inflated without filling any holder field, since initData
			// has nothing to set for them.
			case OfficePreviewViewBean.VIEW_TYPE_LINE://分隔线
				convertView = mInflater.inflate(R.layout.office_preview_view_line, null);
				break;
			case OfficePreviewViewBean.VIEW_TYPE_SPACE://空格
				convertView = mInflater.inflate(R.layout.office_preview_view_space, null);
				break;
			case OfficePreviewViewBean.VIEW_TYPE_TITLE://标题行
				convertView = mInflater.inflate(R.layout.office_preview_view_title, null);
				holder.tvTitle = (TextView) convertView.findViewById(R.id.title_tv);
				break;
			case OfficePreviewViewBean.VIEW_TYPE_THREE_INFO://三组标题和内容
				convertView = mInflater.inflate(R.layout.office_preview_view_three_info, null);
				holder.tvTitle1 = (TextView) convertView.findViewById(R.id.title1_tv);
				holder.tvContent1 = (TextView) convertView.findViewById(R.id.content1_tv);
				
				holder.tvTitle2 = (TextView) convertView.findViewById(R.id.title2_tv);
				holder.tvContent2 = (TextView) convertView.findViewById(R.id.content2_tv);
				
				holder.tvTitle3 = (TextView) convertView.findViewById(R.id.title3_tv);
				holder.tvContent3 = (TextView) convertView.findViewById(R.id.content3_tv);
				break;
			case OfficePreviewViewBean.VIEW_TYPE_CONTENT_HTML://Html内容
				convertView = mInflater.inflate(R.layout.office_preview_view_content_html, null);
				holder.wvContent = (WebView) convertView.findViewById(R.id.content_wv);
				break;
			case OfficePreviewViewBean.VIEW_TYPE_RESOURCE_TITLE://附件标题
				convertView = mInflater.inflate(R.layout.office_preview_view_resource_title, null);
				holder.tvResource = (TextView) convertView.findViewById(R.id.resource_title_tv);
				break;
			case OfficePreviewViewBean.VIEW_TYPE_RESOURCE_INFO://附件信息
				convertView = mInflater.inflate(R.layout.office_preview_view_resource_info, null);
				holder.tvResource = (TextView) convertView.findViewById(R.id.resource_name_tv);
				break;
			case OfficePreviewViewBean.VIEW_TYPE_COVER://封面
				convertView = mInflater.inflate(R.layout.office_preview_view_cover, null);
				holder.ivCover = (ImageView) convertView.findViewById(R.id.cover_iv);
				break;
			case OfficePreviewViewBean.VIEW_TYPE_CONTENT_AUDIO://音频封面，时间
				convertView = mInflater.inflate(R.layout.office_preview_view_content_audio, null);
				holder.ivAudioCover = (ImageView) convertView.findViewById(R.id.audio_cover_iv);
				holder.tvResource = (TextView) convertView.findViewById(R.id.audio_time_tv);
				break;
			case OfficePreviewViewBean.VIEW_TYPE_HINT://学前提醒
				convertView = mInflater.inflate(R.layout.office_preview_view_hint, null);
				// The hint layout reuses tvResource, looked up under the resource title id.
				holder.tvResource = (TextView) convertView.findViewById(R.id.resource_title_tv);
				break;
			case OfficePreviewViewBean.VIEW_TYPE_FORWARD_DESC://发文的附加效果
				convertView = mInflater.inflate(R.layout.office_preview_view_forward_desc, null);
				holder.tvUserName = (TextView) convertView.findViewById(R.id.user_name_tv);
				holder.tvResource = (TextView) convertView.findViewById(R.id.resource_content_tv);
				
				holder.rlResourceAudio = (RelativeLayout) convertView.findViewById(R.id.resource_audio_rl);
				holder.ivResourceAudio = (ImageView) convertView.findViewById(R.id.resource_audio_iv);
				holder.tvResourceAudio = (TextView) convertView.findViewById(R.id.resource_audio_tv);
				break;
			default:
				break;
			}
			// The holder rides on the row so a reused row of the same type skips the lookups.
			convertView.setTag(holder);
		} else {
			// The list hands back only rows from the same type's pool, so this holder already has
			// the fields that type needs.
			holder = (PreviewHolder) convertView.getTag();
		}

		initData(listData.get(position),holder);

		return convertView;
	}

	@Override
	public int getCount() {
		return listData == null ? 0 : listData.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		// ListView needs every getItemViewType value in 0 to 29, so all VIEW_TYPE constants must
		// stay below 30.
		return 30;
	}

	@Override
	public int getItemViewType(int position) {
		// Uses the bean's own type as the view type, tying layout choice and recycling to the
		// data.
		return listData.get(position).getViewType();
	}
}
