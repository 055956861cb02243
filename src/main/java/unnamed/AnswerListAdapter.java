/*
 * Turns a list of MyAnswerInfoBean records into a chat-style list in which each row is a question
 * (type 701) or an answer (type 702), taken from the bean's obj_type_id. getView inflates a new
 * row or reuses one, then bindItem sends it to bindQuestion or bindAnswer. These load the avatar,
 * set the styled label-and-content text, and fill the row's resource layout with an image gallery,
 * a video thumbnail or an audio button, depending on the bean's resource type. The constructor
 * computes contentWidth once, and configureParams uses it as the gallery image size.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.util.DisplayMetrics;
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
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.qa.bean.MyAnswerInfoBean;
import com.prilemex.task.R;

import java.util.ArrayList;
import java.util.List;

public class AnswerListAdapter extends BaseAdapter {
	/**
	 * 上下文
	 */
	public Context context = null;
	/**
	 * 布局填充器
	 */
	public LayoutInflater inflater = null;
	/**
	 * Caches a row's views. A question row fills only the three question fields and an answer row
	 * only the three answer fields, so the other three stay null.
	 */
	public class ViewHolder {
		public ImageView questionAvatar = null;
		public ImageView answerAvatar = null;
		public TextView questionText = null;
		public TextView answerText = null;
		public LinearLayout questionResLayout = null;
		public LinearLayout answerResLayout = null;
	};
	public List<MyAnswerInfoBean> answers = null;
	public DisplayImageOptions displayOptions = null;

	public int[] screenSize;

	public FragmentManager fragmentManager = null;

	/**
	 * One listener that ignores every event, passed to each view-only gallery that addImageGallery
	 * builds.
	 */
	public ImagePickerListener imagePickerCallback = new ImagePickerListener() {

		@Override
		public void onStart() {
		}

		@Override
		public void onFiles(String[] files) {
		}

		@Override
		public void onItemSelected(ItemModel item) {
		}

		@Override
		public void onFinish() {
		}
	};
	/**
	 * Gallery image size in pixels, set once in the constructor and read by configureParams.
	 */
	public int contentWidth = 0;

	public AnswerListAdapter(Context ctx, FragmentManager fragmentManager,
                             List<MyAnswerInfoBean> answers) {
		context = ctx;
		this.answers = answers;
		inflater = LayoutInflater.from(context);
		this.fragmentManager = fragmentManager;
		int default_avatar = R.drawable.default_avatar;
		// The same default avatar drawable is passed for all three image slots of the shared
		// display options.
		displayOptions = ImageLoaderHelper.createScaledOptions(
				default_avatar, default_avatar, default_avatar);

		screenSize = AppInfoUtils.getScreenSize(context);
		// ScreenUtil3 is initialised with the context before the padding below is scaled.
		ScreenUtil3.init(context);
		float padding = ScreenUtil3.scaleForScreen(10);
		// The cast applies to the width left after padding, then integer math takes 70 percent.
		// With a 1080 px screen and 30 px padding: 1080 - 60 = 1020, and 1020 * 7 / 10 = 714. With
		// 27.5 px padding, 1025.0 becomes 1025, and 7175 / 10 truncates to 717.
		contentWidth = (int) ((screenSize[0] - (2 * padding))) * 7 / 10;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return answers == null ? 0 : answers.size();
	}

	@Override
	public Object getItem(int position) {
		// A position past the end returns the last item instead of the requested one.
		if (position < answers.size()) {
			return answers.get(position);
		} else {
			return answers.get(answers.size() - 1);
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// The list framework requires each value from getItemViewType to be below this count, so a
		// large fixed number leaves room for any obj_type_id used as a type.
		return 10000;
	}

	@Override
	public int getItemViewType(int position) {
		// Starts from BaseAdapter's default of 0, which is kept if reading the bean throws, for
		// example on a position outside the list.
		int viewType = super.getItemViewType(position);

		try {
			MyAnswerInfoBean bean = answers.get(position);
			int content_type = bean.getObj_type_id();
			viewType = content_type;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return viewType;
	}

	// view type 701: question item, 702: answer item
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// The view type picks the layout here and the binder in bindItem, so both always agree for
		// a row.
		int vtype = getItemViewType(position);
		if (convertView == null) {
			holder = new ViewHolder();
			if (vtype == 701) {
				convertView = inflater.inflate(
						R.layout.course_question_list_item_left_layout, null);
				holder.questionAvatar = (ImageView) convertView
						.findViewById(R.id.course_question_obj_item_img);
				holder.questionText = (TextView) convertView
						.findViewById(R.id.course_question_list_item_content);
				holder.questionResLayout = (LinearLayout) convertView
						.findViewById(R.id.course_question_list_item_reslayout);
			} else if (vtype == 702) {
				convertView = inflater.inflate(
						R.layout.course_question_list_item_right_layout, null);
				holder.answerAvatar = (ImageView) convertView
						.findViewById(R.id.course_question_obj_item_img);
				holder.answerText = (TextView) convertView
						.findViewById(R.id.course_question_list_item_content);
				holder.answerResLayout = (LinearLayout) convertView
						.findViewById(R.id.course_question_list_item_reslayout);
			} else {
				// Any other type gets a blank placeholder View whose holder fields are all null.
				// bindItem does nothing for such types, so those fields are never read.
				convertView = new View(context);
			}
			convertView.setTag(holder);
		} else {
			// The ListView hands back only views of the same type, so the tagged holder has the
			// fields that match vtype.
			holder = (ViewHolder) convertView.getTag();
		}
		// Binding runs for new and recycled rows alike, so every bind path must overwrite or clear
		// what a previous bean left.
		bindItem(holder, vtype, answers.get(position));
		return convertView;
	}

	public final void bindItem(ViewHolder holder, int type, MyAnswerInfoBean data) {
		if (type == 701) {
			bindQuestion(holder, data);
		} else if (type == 702) {
			bindAnswer(holder, data);
		} 
	}

	public final void bindAnswer(final ViewHolder holder,
			final MyAnswerInfoBean question) {
		// A missing user still calls the loader with a null URI, so a recycled row does not keep
		// the old avatar. The display options decide what is shown instead.
		if (question.getUser() != null) {
			ImageLoader.getInstance().displayImage(question.getUser().getLogo(),
					holder.answerAvatar, displayOptions);
		} else {
			ImageLoader.getInstance().displayImage(null, holder.answerAvatar,
					displayOptions);
		}
		// Empty head text and the "答：" label come before the content; see buildAnswerText for the
		// colours.
		holder.answerText.setText(buildAnswerText("", "答：", question.getContent()));
		int rtype = question.getResourceType();// 1:图片 2:视频 3:音频
		// Each branch clears answerResLayout before adding anything, so resources never pile up on
		// a reused row.
		switch (rtype) {
		case 1:// 图片
			bindAnswerImages(holder, question);
			break;
		case 2:// 视频
			addVideoItem(holder.answerResLayout, question);
			break;
		case 3:// 音频
			addAudioItem(holder.answerResLayout, question);
			break;
		default:
			// Resource type 0 or any unknown value leaves the row with no resource views.
			holder.answerResLayout.removeAllViews();
			break;
		}
	}

	public final void bindQuestion(final ViewHolder holder,
			final MyAnswerInfoBean question) {
		if (question.getUser() != null) {
			ImageLoader.getInstance().displayImage(question.getUser().getLogo(),
					holder.questionAvatar, displayOptions);
		} else {
			ImageLoader.getInstance().displayImage(null, holder.questionAvatar,
					displayOptions);
		}
		// Same layout as the answer text, but with the "问：" label and the question label colour.
		holder.questionText.setText(buildQuestionText("", "问：",
				question.getContent() ));
		int rtype = question.getResourceType();// 1:图片 2:视频 3:音频
		switch (rtype) {
		case 1:// 图片
			bindQuestionImages(holder, question);
			break;
		case 2:// 视频
			addVideoItem(holder.questionResLayout, question);
			break;
		case 3:// 音频
			addAudioItem(holder.questionResLayout, question);
			break;
		default:
			holder.questionResLayout.removeAllViews();
			break;
		}
	}

	public final void addVideoItem(LinearLayout resLayout,
			final MyAnswerInfoBean question) {
		// The layout is cleared before the check below, so a bean without a video still removes
		// the previous row's content and leaves the area empty.
		resLayout.removeAllViews();
		View itemView = inflater.inflate(R.layout.video_item_layout,
				null);
		ImageView imageView = (ImageView) itemView
				.findViewById(R.id.video_item_layout_img);
		if (question.getResource() == null || question.getResource().getVideo() == null
				|| question.getResource().getVideo().isEmpty())
			return;
		// Only the first video in the list is shown.
		final VideoAudioResourceBean video = question.getResource()
				.getVideo().get(0);
		ImageLoader.getInstance().displayImage(video.getFace(), imageView,
				displayOptions);
		resLayout.addView(itemView);
		// Tapping the thumbnail plays the video URL through openLink.
		imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openLink(video.getUrl());
			}
		});
	}

	public final void addAudioItem(LinearLayout resLayout,
			final MyAnswerInfoBean question) {
		resLayout.removeAllViews();
		View itemView = inflater.inflate(R.layout.audio_item_layout,
				null);
		ImageView imageView = (ImageView) itemView
				.findViewById(R.id.video_item_layout_img);
		// Audio rows always show the fixed voice cover image, not a thumbnail from the bean.
		imageView.setImageDrawable(context.getResources().getDrawable(
				R.drawable.voice_cover));
		final VideoAudioResourceBean audio = question.getResource()
				.getAudio().get(0);
		resLayout.addView(itemView);
		// The context given to the constructor must be an Activity here, or the cast throws
		// ClassCastException.
		imageView.setOnClickListener(new VoicePlayer2(audio.getUrl(), imageView,(Activity)context));
	}

	public final void bindQuestionImages(final ViewHolder holder,
			final MyAnswerInfoBean question) {
		// Cleared first, so an empty or null image list leaves the area blank instead of showing
		// the old gallery.
		holder.questionResLayout.removeAllViews();
		ArrayList<ItemModel> items = new ArrayList<>();
		List<String> images = question.getResource().getImage();
		if (null == images || images.isEmpty())
			return;
		// Wraps each URL in an ItemModel, keeping list order, as input for the gallery.
		for (int i = 0, len = images.size(); i < len; i++) {
			String url = images.get(i);
			ItemModel itemModel = new ItemModel();
			itemModel.mPath = url;
			items.add(itemModel);
		}
		addImageGallery(holder.questionResLayout, items, question);
	}

	public final void bindAnswerImages(final ViewHolder holder,
                                  final MyAnswerInfoBean question) {
		holder.answerResLayout.removeAllViews();
		ArrayList<ItemModel> items = new ArrayList<>();
		List<String> images = question.getResource().getImage();
		if (null == images || images.isEmpty())
			return;
		for (int i = 0, len = images.size(); i < len; i++) {
			String url = images.get(i);
			ItemModel itemModel = new ItemModel();
			itemModel.mPath = url;
			items.add(itemModel);
		}
		addImageGallery(holder.answerResLayout, items, question);
	}

	public final CharSequence buildQuestionText(String head, String star1, String txt) {
		// Builds three coloured runs: head in grey, label in blue, then two non-breaking spaces
		// and the content in darker grey. With head "", label "问：" and text "hi", only the label
		// and "hi" show.
		return Html
				.fromHtml("<html><body ontouchstart=\"event.preventDefault()\"><font color=\"#999999\">"
						+ head
						+ "</font><font color=\"#04AFFF\">"
						+ star1
						+ "</font>&nbsp&nbsp<font color=\"#666666\">"
						+ txt
						+ "</font></body></html>");
	}

	public final CharSequence buildAnswerText(String head, String star1, String txt) {
		// Same markup as buildQuestionText; the only difference is the label's amber colour, which
		// tells answers apart from questions.
		return Html
				.fromHtml("<html><body ontouchstart=\"event.preventDefault()\"><font color=\"#999999\">"
						+ head
						+ "</font><font color=\"#fcb52b\">"
						+ star1
						+ "</font>&nbsp&nbsp<font color=\"#666666\">"
						+ txt
						+ "</font></body></html>");
	}

	public final void openLink(String url) {
		MediaUtil.playVideo(context, url);
	}

	public final void addImageGallery(LinearLayout layout,
			final ArrayList<ItemModel> items, final MyAnswerInfoBean data) {
		DisplayMetrics ds = context.getResources().getDisplayMetrics();
		// Starts from the device display metrics, then configureParams overrides the look.
		ViewParams params = new ViewParams(ds);
		configureParams(params);
		// The gallery is built over the target layout with the shared no-op callback, a null
		// fourth argument and an empty add-click handler.
		ImagePickerView imageGallery = new ImagePickerView(
				layout, params, imagePickerCallback, null,
				new ImagePickerView.OnAddClickListener() {
					@Override
					public void onAddClick() {
					}
				});
		imageGallery.setFragmentManager(fragmentManager);
		// Items are set after the fragment manager, which the gallery gets first.
		imageGallery.setItems(items);
		imageGallery.setTextColor(context.getResources().getColor(
				R.color.while_text_color));
	}

	public final void configureParams(ViewParams params) {
		// Uses a single Stack transition for the gallery.
		ArrayList<ViewParams.TransitionEffect> temp = new ArrayList<ViewParams.TransitionEffect>();
		temp.add(ViewParams.TransitionEffect.Stack);
		params.setTransitionEffects(temp);
		// Read-only display with editing off, previews on, three columns and contentWidth as the
		// image size.
		params.setShownStyle(ViewParams.ShownStyle.ViewOnly);
		params.setEditable(false);
		params.setImageSize(contentWidth);
		params.setPreviewEnabled(true);
		params.setColumnCount(3);
		params.setLoadingDrawable(context.getResources().getDrawable(
				R.drawable.image_view_loading_default));
		params.setBackDrawable(context.getResources().getDrawable(
				R.drawable.btn_back_while_bg));
		params.setTitleBarColor(context.getResources().getColor(
				R.color.image_picker_tarb_color));
	}
}
