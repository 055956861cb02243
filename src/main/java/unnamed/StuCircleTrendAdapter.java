/*
 * Adapts a list of StucircleTrenInfoBean posts into rows of one layout showing the author's
 * avatar, name, school, time, text with emoji, like and comment counts, and an area for attached
 * media. getView inflates a row and caches its views in a ViewHolder once, then bindView fills
 * them for the current post, with any exception passed to ErrorHandler. The media area depends on
 * the type of the first resource: images open in the shared PictureSelectHelper preview, a video
 * thumbnail starts VideoPlayerLauncher, and a voice icon gets a VoicePlayer as its click listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.openim.R;
import com.prilemex.openim.activity.stucircle.DynamicDetailActivity;
import com.prilemex.openim.huanxin.bean.ResourceBean;
import com.prilemex.openim.huanxin.bean.StucircleTrenInfoBean;
import com.prilemex.openim.huanxin.bean.UserSchoolBean;
import com.prilemex.openim.huanxin.utils.SmileUtils;
import com.prilemex.openim.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 校缘圈的主动态列表
 *
 */
public class StuCircleTrendAdapter extends BaseAdapter {
	
	public LayoutInflater inflater=null;
	public List<StucircleTrenInfoBean> trends;
	public DisplayImageOptions avatarOptions=null;
	public DisplayImageOptions videoThumbOptions=null;
	public Context context;
	/**
	 * One preview helper is shared by all rows and used by every image click.
	 */
	public PictureSelectHelper imageBrowser;
	public StuCircleTrendAdapter(Context context, List<StucircleTrenInfoBean> trends) {
		this.context=context;
		this.trends = trends;
		 inflater=LayoutInflater.from(context);
		  avatarOptions=ImageLoaderHelper.createScaledOptions(R.drawable.default_avatar, R.drawable.default_avatar, R.drawable.default_avatar);
		  videoThumbOptions=ImageLoaderHelper.createScaledOptions(R.drawable.default_video_06, R.drawable.default_video_06, R.drawable.default_video_06);
		  imageBrowser=new PictureSelectHelper();
	}
	
	@Override
	public int getViewTypeCount() {
		// Values returned by getItemViewType must fall in 0 to 9 to match this count.
		return 10;
	};
	
	@Override
	public int getItemViewType(int position) {
		// Falls back to the base type when the list or bean cannot be read, so a failing lookup
		// still yields a valid type.
		int type=super.getItemViewType(position);
		try {
			StucircleTrenInfoBean bean=trends.get(position);
			type=bean.getViewType();
		} catch (Exception e) {
		}
		
		return type;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty; getItem and getView index it directly.
		return trends==null?0:trends.size();
	}

	@Override
	public Object getItem(int position) {
		return trends.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int viewType=getItemViewType(position);
		ViewHolder holder=null;
		// Rows are recycled, so bindView must set every view it might change. A row with no school
		// clears the school text of the recycled view.
		if(convertView==null){
			holder=new ViewHolder();
			convertView=inflater.inflate(R.layout.stucircle_trend_item_layout, null);
			holder.avatar=(ImageView)convertView.findViewById(R.id.stucircle_item_cirularImageView);
			holder.nameText=(TextView)convertView.findViewById(R.id.stucircle_trend_item_name);
			holder.timeText=(TextView)convertView.findViewById(R.id.stucircle_trend_item_createtime);
			holder.schoolText=(TextView)convertView.findViewById(R.id.stucircle_trend_item_school);
			holder.contentText=(TextView)convertView.findViewById(R.id.stucircle_trend_item_content);
			holder.greatText=(TextView)convertView.findViewById(R.id.stucircle_trend_item_great);
			holder.appraiseText=(TextView)convertView.findViewById(R.id.stucircle_trend_item_appraise);
			holder.resourceLayout=(LinearLayout)convertView.findViewById(R.id.resource_ll);
			holder.singleImage=(ImageView)convertView.findViewById(R.id.single_image_iv);
			holder.playButton=(ImageView)convertView.findViewById(R.id.play_bt);
			holder.voiceImage=(ImageView)convertView.findViewById(R.id.voice_iv);
			holder.multiImageGrid=(NoScrollGridView)convertView.findViewById(R.id.multi_image_gv);
			holder.singleImageFrame=(FrameLayout) convertView.findViewById(R.id.single_image_fl);
			convertView.setTag(holder);
		} else {
			holder=(ViewHolder)convertView.getTag();
		}
		StucircleTrenInfoBean bean=trends.get(position);
		// Any failure while binding, such as a bad time value, is reported through ErrorHandler;
		// views not yet set in that call keep what the recycled row last showed.
		try {
			bindView(viewType, holder, bean);
		} catch (Exception e) {
			ErrorHandler.handleException(context, e);
		}
		return convertView;
	}
	
	public final void bindView(int viewType, ViewHolder holder, final StucircleTrenInfoBean trend) throws Exception{
		if (trend.getUser() != null) {
			// The loader is called on every bind, even with a null URI, so a recycled avatar view
			// is always handed the current post's image.
			ImageLoader.getInstance().displayImage(trend.getUser().getLogo() != null ? trend.getUser().getLogo() : null, holder.avatar, avatarOptions);
		} else {
			ImageLoader.getInstance().displayImage(null, holder.avatar, avatarOptions);
		}
		// A trend without a user shows an empty name.
		holder.nameText.setText(trend.getUser() != null ? trend.getUser().getNick() : "");
		// publish_time is parsed as an int; a null or non-numeric value throws and ends this bind.
		holder.timeText.setText(DateUtil.formatTime(context, Integer.parseInt(trend.getPublish_time())));
		// Only the first school in the user's list is shown; none clears the text.
		if (trend.getUser() != null && trend.getUser().getSchool() != null && !trend.getUser().getSchool().isEmpty()) {
			UserSchoolBean school = trend.getUser().getSchool().get(0);
			holder.schoolText.setText(school.getName());
		} else {
			holder.schoolText.setText("");
		}
		//替换表情
       Spannable span = SmileUtils.getSmiledText(context, trend.getContent());
        // 设置内容
        holder.contentText.setText(span, TextView.BufferType.SPANNABLE);
        // Counts are appended to fixed labels, for example 5 likes shows 赞5.
        holder.greatText.setText("赞"+trend.getSupport_num());
        holder.appraiseText.setText("评论"+trend.getComments_num());
		holder.greatText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent(context, DynamicDetailActivity.class);
				intent.putExtra("dynamic_info", trend);
			}
		});
		// Opens the post's detail screen, passing the whole trend under the extra key
		// dynamic_info.
		holder.appraiseText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent(context, DynamicDetailActivity.class);
				intent.putExtra("dynamic_info", trend);
				context.startActivity(intent);
			}
		});
		
		//资源列表
		if(trend.getResource()!=null&&trend.getResource().size()>0){
			// Every media view is hidden first and then only those needed for this post are shown,
			// so views made visible for a previous post do not remain.
			holder.resourceLayout.setVisibility(View.VISIBLE);
			holder.singleImage.setVisibility(View.GONE);
			holder.playButton.setVisibility(View.GONE);
			holder.multiImageGrid.setVisibility(View.GONE);
			holder.voiceImage.setVisibility(View.GONE);
			holder.singleImageFrame.setVisibility(View.GONE);
			// Only the first resource's type is checked, so its type decides how the whole list is
			// shown; a first resource of another type leaves the area visible but empty.
			if (trend.getResource().get(0).getType() == 1) {
				if(trend.getResource().size()==1){
					holder.singleImageFrame.setVisibility(View.VISIBLE);
					holder.singleImage.setVisibility(View.VISIBLE);
					holder.playButton.setVisibility(View.GONE);
					ImageLoader.getInstance().displayImage(trend.getResource().get(0).getUrl(), holder.singleImage, videoThumbOptions);
					holder.singleImage.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							// The preview prefers the original URL and falls back to the thumbnail
							// URL when it is empty.
							String[] url=new String[]{TextUtils.isEmpty(trend.getResource().get(0).getOrigi_url())?
									trend.getResource().get(0).getUrl():
										trend.getResource().get(0).getOrigi_url()};
							imageBrowser.previewImages((Activity)context, url, 0);
						}
					});
				}else{
					holder.multiImageGrid.setVisibility(View.VISIBLE);
					// Both lists get one entry per resource in the same order, so grid position i
					// matches originalUrls index i; resources with origi_url o1, empty, o3 give
					// o1, u2, o3.
					final List<String> thumbnailUrls=new ArrayList<String>();
					final List<String> originalUrls=new ArrayList<String>();
					for(ResourceBean bean:trend.getResource()){
						thumbnailUrls.add(bean.getUrl());
						if(!TextUtils.isEmpty(bean.getOrigi_url()))
							originalUrls.add(bean.getOrigi_url());
						else
							originalUrls.add(bean.getUrl());
					}
					// A new grid adapter is built on each bind from this post's thumbnails.
					ImageAdapter adapter=new ImageAdapter(context, thumbnailUrls);
					holder.multiImageGrid.setAdapter(adapter);
					holder.multiImageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							// Copies the original URLs into an array and opens the preview at the
							// clicked grid position.
							String[] urlArray=new String[originalUrls.size()];
							int index=0;
							for(String url:originalUrls){
								urlArray[index]=url;
								index++;
							}
							imageBrowser.previewImages((Activity)context, urlArray, position);
						}
					});
				}
			}else if(trend.getResource().get(0).getType() == 2){
				// A video shows its face image as the thumbnail with the play button over it; a
				// click plays the resource URL.
				holder.singleImageFrame.setVisibility(View.VISIBLE);
				holder.singleImage.setVisibility(View.VISIBLE);
				holder.playButton.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(trend.getResource().get(0).getFace(), holder.singleImage, videoThumbOptions);
				LogUtil.info("aaa", "bean:"+String.valueOf(trend.getResource().get(0)));
				holder.singleImage.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						VideoPlayerLauncher.launch(context, trend.getResource().get(0).getUrl());
					}
				});
			}else if(trend.getResource().get(0).getType() == 3){
				holder.voiceImage.setVisibility(View.VISIBLE);
				// A new VoicePlayer for this post's URL is set as the icon's click listener on
				// every bind.
				VoicePlayer voicePlayer=new VoicePlayer(trend.getResource().get(0).getUrl(), holder.voiceImage, (Activity)context);
				holder.voiceImage.setOnClickListener(voicePlayer);
			}
		}else{
			// Posts without resources hide the whole media area.
			holder.resourceLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Views of one row found once at inflation and reused when the row is recycled.
	 */
	public class ViewHolder {
		public  ImageView avatar=null; //头像
		public TextView nameText=null; //名字
		public TextView timeText=null; //时间
		public TextView schoolText=null; //学校
		public TextView contentText=null; //文本内容
		public TextView greatText=null; //赞
		public TextView appraiseText=null; //评论
		public LinearLayout resourceLayout; //图片，视频或者音频的容器
		public FrameLayout singleImageFrame; //单图容器
		public ImageView singleImage; //单图
		public ImageView playButton; //播放按钮
		public ImageView voiceImage; //音频按钮
		public NoScrollGridView multiImageGrid; //多图
	}

}
