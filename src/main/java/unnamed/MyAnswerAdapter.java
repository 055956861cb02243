/*
 * ListView adapter that shows the user's answers, one row per MyAnswerInfoBean. getItemViewType
 * takes the row type from the bean's resource type, and getView uses it to create a ViewHolder
 * when no recycled view exists. bindByType then fills the common fields and, depending on type, an
 * image grid, a voice cover that plays on tap, or a video cover that launches a player. Tapping a
 * row or its image grid hands the bean to OnItemClickListener. The constructor computes a
 * half-screen-wide 16:9 size for the video cover, and voice playback casts the context to
 * Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.base.library.bean.VideoAudioResourceBean;
import com.base.library.greendroid.imagepicker.models.ItemModel;
import com.base.library.greendroid.imagepicker.models.ViewParams;
import com.prilemex.qa.bean.MyAnswerInfoBean;
import com.prilemex.task.R;

import java.util.ArrayList;
import java.util.List;

public class MyAnswerAdapter extends BaseAdapter {

	private LayoutInflater inflater;// 装载器
	private List<MyAnswerInfoBean> answers;
	/**
	 * item条目高度
	 */
	private int itemHeight;
	/**
	 * item条目宽度
	 */
	private int itemWidth;

	/**
	 * Holds the row's views, found once when the row is inflated and kept in the view's tag, so
	 * recycled rows skip findViewById.
	 */
	private class ViewHolder {
		private ImageView avatarView;
		private TextView nameView;
		private TextView dateView;
		private TextView contentView = null;
		private LinearLayout mediaLayout = null;
		private TextView replyCountView;
		private TextView agreeView;
		private LinearLayout parentLayout;
	}

	private Context context;

	/**
	 * Built once in the constructor with default_avatar for each of its three drawable arguments;
	 * shared by the avatar and video cover loads.
	 */
	private com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;
	/**
	 * Handed to every ImagePickerGrid created in showImagePicker.
	 */
	private FragmentManager fragmentManager;

	// 屏幕尺寸
	private int[] screenSize;

	/**
	 * May be null; every click path checks for null before calling it.
	 */
	private OnItemClickListener itemClickListener;

	public MyAnswerAdapter(Context context, List<MyAnswerInfoBean> answers, FragmentManager manager, OnItemClickListener onItemClickListener) {
		this.fragmentManager = null;
		this.context = context;
		this.answers = answers;
		inflater = LayoutInflater.from(context);
		this.fragmentManager = manager;
		this.itemClickListener = onItemClickListener;
		// 加载图片的配置
		imageOptions = ImageLoaderHelper.createScaledOptions(R.drawable.default_avatar, R.drawable.default_avatar,R.drawable.default_avatar);
		// 获取屏幕尺寸
		screenSize = ScreenUtil.getScreenSize(context);
		DensityUtil.init(context);
		DensityUtil.scaleForScreen(5.0F);
		// Width is half the screen width, and height follows 16:9 with integer division. For
		// example, a 1080-wide screen gives 540 by 303 (4860 / 16 = 303.75, truncated).
		itemWidth = screenSize[0] / 2;
		itemHeight = itemWidth * 9 / 16;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so the list shows nothing instead of failing.
		return answers == null ? 0 : answers.size();
	}

	@Override
	public Object getItem(int position) {
		return answers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Falls back to BaseAdapter's default type of 0 if reading the bean throws. The exception
		// is printed and swallowed, so a bad row renders as the common type.
		int resourceType = super.getItemViewType(position);
		try {
			resourceType = answers.get(position).getResourceType();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return resourceType;
	}

	@Override
	public int getViewTypeCount() {
		// ListView requires every value from getItemViewType to lie in 0..count-1, so resource
		// types must stay within 0..9.
		return 10;// 总共有多少种类的View
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		final ViewHolder viewHolder;
		// The type is read before looking at the recycled view; ListView only hands back a
		// convertView created for the same type.
		int iType = getItemViewType(position);
		// A new row is built only when there is nothing to recycle; types 0 to 3 inflate the same
		// layout and look up the same ids.
		if (view == null) {
			viewHolder = new ViewHolder();
			switch (iType) {
			case 0: // 主题稿件类型
				view = inflater
						.inflate(R.layout.my_answer_item_img_layout, null);
				viewHolder.avatarView = (ImageView) view
						.findViewById(R.id.my_answer_item_img);
				viewHolder.nameView = (TextView) view
						.findViewById(R.id.my_answer_item_name);
				viewHolder.dateView = (TextView) view
						.findViewById(R.id.my_answer_item_date);
				viewHolder.contentView = (TextView) view
						.findViewById(R.id.my_answer_item_content);
				viewHolder.mediaLayout = (LinearLayout) view
						.findViewById(R.id.my_answer_item_res_layout);
				viewHolder.replyCountView = (TextView) view
						.findViewById(R.id.my_answer_item_res_reply_num);
				viewHolder.agreeView = (TextView) view
						.findViewById(R.id.my_answer_item_res_is_agree);
				viewHolder.parentLayout = (LinearLayout) view
						.findViewById(R.id.my_answer_item_parentId);
				break;
			case 1:// 回答图片资源
				view = inflater
						.inflate(R.layout.my_answer_item_img_layout, null);
				viewHolder.avatarView = (ImageView) view
						.findViewById(R.id.my_answer_item_img);
				viewHolder.nameView = (TextView) view
						.findViewById(R.id.my_answer_item_name);
				viewHolder.dateView = (TextView) view
						.findViewById(R.id.my_answer_item_date);
				viewHolder.contentView = (TextView) view
						.findViewById(R.id.my_answer_item_content);
				viewHolder.mediaLayout = (LinearLayout) view
						.findViewById(R.id.my_answer_item_res_layout);
				viewHolder.replyCountView = (TextView) view
						.findViewById(R.id.my_answer_item_res_reply_num);
				viewHolder.agreeView = (TextView) view
						.findViewById(R.id.my_answer_item_res_is_agree);
				viewHolder.parentLayout = (LinearLayout) view
						.findViewById(R.id.my_answer_item_parentId);
				break;
			case 2:// 视频资源
				view = inflater
						.inflate(R.layout.my_answer_item_img_layout, null);
				viewHolder.avatarView = (ImageView) view
						.findViewById(R.id.my_answer_item_img);
				viewHolder.nameView = (TextView) view
						.findViewById(R.id.my_answer_item_name);
				viewHolder.dateView = (TextView) view
						.findViewById(R.id.my_answer_item_date);
				viewHolder.contentView = (TextView) view
						.findViewById(R.id.my_answer_item_content);
				viewHolder.mediaLayout = (LinearLayout) view
						.findViewById(R.id.my_answer_item_res_layout);
				viewHolder.replyCountView = (TextView) view
						.findViewById(R.id.my_answer_item_res_reply_num);
				viewHolder.agreeView = (TextView) view
						.findViewById(R.id.my_answer_item_res_is_agree);
				viewHolder.parentLayout = (LinearLayout) view
						.findViewById(R.id.my_answer_item_parentId);
				break;
			case 3:// 语音资源
				view = inflater
						.inflate(R.layout.my_answer_item_img_layout, null);
				viewHolder.avatarView = (ImageView) view
						.findViewById(R.id.my_answer_item_img);
				viewHolder.nameView = (TextView) view
						.findViewById(R.id.my_answer_item_name);
				viewHolder.dateView = (TextView) view
						.findViewById(R.id.my_answer_item_date);
				viewHolder.contentView = (TextView) view
						.findViewById(R.id.my_answer_item_content);
				viewHolder.mediaLayout = (LinearLayout) view
						.findViewById(R.id.my_answer_item_res_layout);
				viewHolder.replyCountView = (TextView) view
						.findViewById(R.id.my_answer_item_res_reply_num);
				viewHolder.agreeView = (TextView) view
						.findViewById(R.id.my_answer_item_res_is_agree);
				viewHolder.parentLayout = (LinearLayout) view
						.findViewById(R.id.my_answer_item_parentId);
				break;
			default:
				break;
			}
			// Storing the holder in the tag lets the else branch reuse it without searching the
			// view tree again.
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		// Binding runs on every call, fresh or recycled, so content left over from the row's
		// previous position is overwritten.
		MyAnswerInfoBean answerBean = answers.get(position);
		bindByType(viewHolder, iType, answerBean);
		return view;
	}

	private void bindByType(ViewHolder holder, int type, MyAnswerInfoBean item) {
		// Type 0 gets only the common fields; the other types call bindCommon themselves before
		// adding media. Values outside 0..3 bind nothing.
		switch (type) {
		case 0:// 普通类型稿件
			bindCommon(holder, item);
			break;
		case 1: // 图片资源
			bindImageAnswer(holder, item);
			break;
		case 2:// 视频
			bindVideo(holder, item);
			break;
		case 3: // 语音资源
			bindVoice(holder, item);
			break;
		}
	}

	/**
	 * 绑定稿件基本信息
	 * 
	 */
	private void bindCommon(ViewHolder holder, final MyAnswerInfoBean answerInfoBean) {
		// Name and avatar are reset when no user is present, so a recycled row does not keep the
		// previous author. The null URI leaves the image options to decide what is shown.
		if (answerInfoBean.getUser() != null) { // 如果这条数据投稿用户头像存在则进行填充
			holder.nameView.setText(answerInfoBean.getUser().getName());
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(answerInfoBean.getUser().getLogo(), holder.avatarView,imageOptions);
		} else {
			holder.nameView.setText("");
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(null,holder.avatarView, imageOptions);
		}
		holder.dateView.setText(answerInfoBean.getFormat_ctime());
		holder.contentView.setText(answerInfoBean.getContent());
		// The answer count is appended to a fixed suffix; for example, answer_nr 3 shows "3人回答".
		holder.replyCountView.setText(answerInfoBean.getAnswer_nr() + "人回答");
		// Only status 1 counts as accepted; every other value shows the not-accepted text.
		if (answerInfoBean.getStatus() == 1) {
			holder.agreeView.setText("已采纳");
		} else {
			holder.agreeView.setText("未采纳");
		}
		// Rebound on each call so the closure carries this row's bean rather than one from an
		// earlier position.
		holder.parentLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(itemClickListener != null){
					itemClickListener.onItemClick(answerInfoBean);
				}
			}
		});
	}

	/**
	 * Every callback is empty; the grids here are view-only, so picker events need no handling.
	 */
	private ImagePickerCallback pickerListener = new ImagePickerCallback() {

		@Override
		public void onItemSelected(ItemModel item) {
		}

		@Override
		public void onStart() {
		}

		@Override
		public void onFinish() {
		}

		@Override
		public void onFiles(String[] files) {
		}
	};

	/**
	 * Sets the grid to view-only mode with selection and editing off, a stack transition and three
	 * columns. Drawables and the toolbar color are read from resources on each call.
	 */
	private void configureViewParams(ViewParams viewParams) {
		ArrayList<ViewParams.TransitionEffect> transitionEffects = new ArrayList<ViewParams.TransitionEffect>();
		transitionEffects.add(ViewParams.TransitionEffect.Stack);
		viewParams.setTransitionEffects(transitionEffects);
		viewParams.setShownStyle(ViewParams.ShownStyle.ViewOnly);
		viewParams.setSelectionEnabled(false);
		viewParams.setEditEnabled(false);
		viewParams.setColumnCount(3);
        viewParams.setLoadingDrawable(context.getResources().getDrawable(R.drawable.image_view_loading_default));
        viewParams.setBackDrawable(context.getResources().getDrawable(R.drawable.btn_back_while_bg));
        viewParams.setToolbarColor(context.getResources().getColor(R.color.image_picker_tarb_color));
	}

	/**
	 * 绑定图片有回答资源的稿件
	 * 
	 */
	private void bindImageAnswer(ViewHolder holder, MyAnswerInfoBean item) {
		// 绑定稿件基本信息
		bindCommon(holder, item);
		// 绑定有图片信息
		bindImageList(holder, item);

	}

	/**
	 * @param parent
	 *            父布局容器
	 * @param imgs
	 *            图片资源数据
	 */
	private void showImagePicker(LinearLayout parent, ArrayList<ItemModel> imgs, final MyAnswerInfoBean answerInfoBean) {
		// A new ViewParams and grid are created on each bind of an image row, placed into the
		// parent passed in, which the caller clears beforehand.
		ViewParams viewParams = new ViewParams(context.getResources().getDisplayMetrics());
		configureViewParams(viewParams);
		ImagePickerGrid mImagePickerGrid = new ImagePickerGrid(parent,viewParams, pickerListener, null, new ImagePickerGrid.OnGridItemClickListener() {
			@Override
			public void onGridItemClick() {
				// Tapping the grid forwards the same bean as tapping the row, so both open the
				// same item.
				if(itemClickListener != null) {
					itemClickListener.onItemClick(answerInfoBean);
				}
			}

		});
		mImagePickerGrid.setFragmentManager(fragmentManager);
		mImagePickerGrid.setItems(imgs);
        mImagePickerGrid.setTextColor(context.getResources().getColor(R.color.while_text_color));
	}

	/**
	 * 绑定稿件图片资源
	 * 
	 */
	private void bindImageList(ViewHolder holder, MyAnswerInfoBean answerInfoBean) {
		// 加载图片
		holder.mediaLayout.removeAllViews();
		// Each image URL becomes an ItemModel with only mPath set. A null or empty image list
		// leaves the media area empty after the clear.
		ArrayList<ItemModel> imgs = new ArrayList<ItemModel>();
		List<String> resImages = answerInfoBean.getResource().getImage();
		if (resImages != null && !resImages.isEmpty()) {
			int size = resImages.size();
			String img = "";
			for (int i = 0; i < size; i++) {
				img = resImages.get(i);
				ItemModel item = new ItemModel();
				item.mPath = img;
				imgs.add(item);
			}
			showImagePicker(holder.mediaLayout, imgs, answerInfoBean);
		}

	}

	/**
	 * 播放语音稿件
	 */
	private void bindVoice(ViewHolder holder, MyAnswerInfoBean answerInfoBean) {
		// 绑定稿件基本信息
		bindCommon(holder, answerInfoBean);
		// Clearing first keeps media views from piling up when the row is recycled.
		holder.mediaLayout.removeAllViews();
		// 加载资源音频封面
		View layoutItemLayout = inflater.inflate(
				R.layout.voice_item_layout, null);
		ImageView mImageView = (ImageView) layoutItemLayout
				.findViewById(R.id.video_item_layout_img);
		// The cover is a fixed drawable. The cover view is added only when at least one audio
		// resource exists, and only the first one is played.
		mImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.voice_cover));
		// 获取资源
		if (answerInfoBean.getResource() != null && answerInfoBean.getResource().getAudio() != null && !answerInfoBean.getResource().getAudio().isEmpty()) {
			final VideoAudioResourceBean videoAudioReourceBean = answerInfoBean.getResource().getAudio().get(0);
			holder.mediaLayout.addView(layoutItemLayout);
			// The player is the click listener on the cover; the context is cast to Activity here.
			mImageView.setOnClickListener(new VoicePlayer2(videoAudioReourceBean.getUrl(), mImageView, (Activity)context));
		}
	}

	/**
	 * 视频资源
	 * 
	 */
	private void bindVideo(ViewHolder holder, final MyAnswerInfoBean answerInfoBean) {
		// 补充数据
		bindCommon(holder, answerInfoBean);
		// Cleared before adding so a recycled row shows only this answer's video.
		holder.mediaLayout.removeAllViews();
		View layoutItemLayout = inflater.inflate(
				R.layout.video_item_layout, null);
		final ImageView mImageView = (ImageView) layoutItemLayout
				.findViewById(R.id.video_item_layout_img);
		LinearLayout resLayout = (LinearLayout) layoutItemLayout
				.findViewById(R.id.vieo_item_layout_reslayout);
		// Applies the precomputed half-screen 16:9 size to the cover container before it is
		// attached.
		resLayout.getLayoutParams().height = itemHeight;
		resLayout.getLayoutParams().width = itemWidth;
		// 获取视频资源
		if (answerInfoBean.getResource() == null || answerInfoBean.getResource().getVideo() == null || answerInfoBean.getResource().getVideo().isEmpty()) {
			// With no video resource the media area stays empty, since the inflated view is never
			// added.
			return;
		}
		// Only the first video is used; its face URL is loaded as the cover with the same options
		// as avatars.
		final VideoAudioResourceBean videoAudioResourceBean = answerInfoBean.getResource().getVideo().get(0);
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(videoAudioResourceBean.getFace(), mImageView, imageOptions);
		holder.mediaLayout.addView(layoutItemLayout);
		mImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				launchUrl(videoAudioResourceBean.getUrl());
			}
		});
	}
	
	/**
	 * Passes the URL to VideoPlayerLauncher with the adapter's context.
	 */
	private void launchUrl(String videoUrl) {
		VideoPlayerLauncher.launch(context, videoUrl);
	}

	/**
	 * Receives the tapped answer from both row clicks and image grid clicks.
	 */
	public interface OnItemClickListener{
		public void onItemClick(MyAnswerInfoBean answerInfoBean);
	}
}
