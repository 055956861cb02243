/*
 * Builds list rows for answers, choosing a row view by each answer's resource type. Types 0 to 3
 * share one layout and one holder. bindByType fills the shared fields through bindCommonFields,
 * then adds the resource area for that type: an image grid, a single video tile or a single voice
 * tile. Any other type gets a blank view and is left unbound. Taps on the row, the delete icon or
 * the grid's add button all go to the AnswerActionListener passed to the constructor, when one is
 * set.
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
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmeno.attach.helper.ResourceHelper;
import com.prilemex.qa.R;
import com.prilemex.qa.bean.MyAnswerInfoBean;

import java.util.ArrayList;
import java.util.List;

public class MyAnswerAdapter4 extends BaseAdapter {
	public Context context;
	public LayoutInflater inflater = null;
	public List<MyAnswerInfoBean> answers = null;
	public DisplayImageOptions displayOptions = null;
	public FragmentManager fragmentManager = null;
	public AnswerActionListener listener;
	/**
	 * Screen size from AppInfoUtils; only index 0 is read, as the width used to size video tiles.
	 */
	public int[] screenSize = null;
	public int itemWidth = 0;
	public int itemHeight = 0;
	/**
	 * Set from the constructor flag; the delete icon can appear only when this is true.
	 */
	public boolean showDelete = false;

	public MyAnswerAdapter4(Context context, List<MyAnswerInfoBean> answers, FragmentManager fragmentManager, AnswerActionListener listener, boolean flag) {
		this.context = context;
		this.answers = answers;
		inflater = LayoutInflater.from(context);

		this.fragmentManager = fragmentManager;
		this.listener = listener;
		int deftIcon = R.drawable.default_avatar;
		displayOptions = ImageLoaderHelper.createScaledOptions(deftIcon, deftIcon, deftIcon);
		screenSize = AppInfoUtils.getScreenSize(context);
		ScreenUtil3.init(context);
		ScreenUtil3.scaleForScreen(5);
		// Video tiles use half the screen width at a 16:9 ratio. For example, a width of 1080
		// gives 540 by 303, because 540 * 9 / 16 = 303.75 is truncated by integer division.
		itemWidth = (screenSize[0] ) / 2;

		itemHeight = (itemWidth  * 9) / 16;
		showDelete = flag;
	}



	@Override
	public int getCount() {
		if (answers == null) {
			return 0;
		} else {
			return answers.size();
		}
	}

	@Override
	public Object getItem(int arg0) {
		return answers.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	/**
	 * The resource type is used directly as the view type, so 10 leaves room for types 0 to 9;
	 * recycled views are reused only within the same type.
	 */
	@Override
	public int getViewTypeCount() {
		return 10;
	}

	@Override
	public int getItemViewType(int position) {
		// Falls back to the base value when the answer cannot be read, for example when the index
		// is out of range or the list is null.
		int type = super.getItemViewType(position);
		try {
			type = answers.get(position).getResourceType();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return type;
	}

	public class AnswerViewHolder {
		
		
		public ImageView avatar = null;
		public ImageView deleteButton;
		public TextView nameText = null;
		public TextView dateText = null;
		public TextView contentText = null;
		public LinearLayout resLayout = null;
		public TextView replyNumText = null;// 回答数
		public TextView agreeText = null;// 采纳
		public LinearLayout parentLayout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup group) {
		int type = getItemViewType(position);
		AnswerViewHolder holder = null;
		if (convertView == null) {
			holder = new AnswerViewHolder();
			// Cases 0 to 3 inflate the same layout and look up the same views, so each of them
			// yields a fully filled holder.
			switch (type) {
			case  0:
				convertView = inflater.inflate(R.layout.my_answer_item_img_layout, null);
				holder.avatar = (ImageView) convertView.findViewById(R.id.my_answer_item_img);
				holder.deleteButton = (ImageView) convertView.findViewById(R.id.iv_del);
				holder.nameText = (TextView) convertView.findViewById(R.id.my_answer_item_name);
				holder.dateText = (TextView) convertView.findViewById(R.id.my_answer_item_date);
				holder.contentText = (TextView) convertView.findViewById(R.id.my_answer_item_content);
				holder.resLayout = (LinearLayout) convertView.findViewById(R.id.my_answer_item_res_layout);
				holder.replyNumText = (TextView) convertView.findViewById(R.id.my_answer_item_res_reply_num);
				holder.agreeText = (TextView) convertView.findViewById(R.id.my_answer_item_res_is_agree);
				holder.parentLayout = (LinearLayout) convertView.findViewById(R.id.my_answer_item_parentId);
				break;
				
			case 1:
				convertView = inflater.inflate(R.layout.my_answer_item_img_layout, null);
				holder.avatar = (ImageView) convertView.findViewById(R.id.my_answer_item_img);
				holder.deleteButton = (ImageView) convertView.findViewById(R.id.iv_del);
				holder.nameText = (TextView) convertView.findViewById(R.id.my_answer_item_name);
				holder.dateText = (TextView) convertView.findViewById(R.id.my_answer_item_date);
				holder.contentText = (TextView) convertView.findViewById(R.id.my_answer_item_content);
				holder.resLayout = (LinearLayout) convertView.findViewById(R.id.my_answer_item_res_layout);
				holder.replyNumText = (TextView) convertView.findViewById(R.id.my_answer_item_res_reply_num);
				holder.agreeText = (TextView) convertView.findViewById(R.id.my_answer_item_res_is_agree);
				holder.parentLayout = (LinearLayout) convertView.findViewById(R.id.my_answer_item_parentId);
				break;

			case 2:
				convertView = inflater.inflate(R.layout.my_answer_item_img_layout, null);
				holder.avatar = (ImageView) convertView.findViewById(R.id.my_answer_item_img);
				holder.deleteButton = (ImageView) convertView.findViewById(R.id.iv_del);
				holder.nameText = (TextView) convertView.findViewById(R.id.my_answer_item_name);
				holder.dateText = (TextView) convertView.findViewById(R.id.my_answer_item_date);
				holder.contentText = (TextView) convertView.findViewById(R.id.my_answer_item_content);
				holder.resLayout = (LinearLayout) convertView.findViewById(R.id.my_answer_item_res_layout);
				holder.replyNumText = (TextView) convertView.findViewById(R.id.my_answer_item_res_reply_num);
				holder.agreeText = (TextView) convertView.findViewById(R.id.my_answer_item_res_is_agree);
				holder.parentLayout = (LinearLayout) convertView.findViewById(R.id.my_answer_item_parentId);
				break;

			case 3:
				convertView = inflater.inflate(R.layout.my_answer_item_img_layout, null);
				holder.avatar = (ImageView) convertView.findViewById(R.id.my_answer_item_img);
				holder.deleteButton = (ImageView) convertView.findViewById(R.id.iv_del);
				holder.nameText = (TextView) convertView.findViewById(R.id.my_answer_item_name);
				holder.dateText = (TextView) convertView.findViewById(R.id.my_answer_item_date);
				holder.contentText = (TextView) convertView.findViewById(R.id.my_answer_item_content);
				holder.resLayout = (LinearLayout) convertView.findViewById(R.id.my_answer_item_res_layout);
				holder.replyNumText = (TextView) convertView.findViewById(R.id.my_answer_item_res_reply_num);
				holder.agreeText = (TextView) convertView.findViewById(R.id.my_answer_item_res_is_agree);
				holder.parentLayout = (LinearLayout) convertView.findViewById(R.id.my_answer_item_parentId);
				break;
				

			// Unknown types get an empty view and a holder with only null fields; bindByType has
			// no case for them, so those fields are never touched.
			default:
				convertView = new View(context);
				break;
			}

			convertView.setTag(holder);

		} else {
			// A recycled view carries the holder that was stored in its tag when it was first
			// created for this same view type.
			holder = (AnswerViewHolder) convertView.getTag();
		}
		bindByType(holder, type, answers.get(position));
		return convertView;
	}


	public final void bindCommonFields(AnswerViewHolder holder, final MyAnswerInfoBean item) {
		// The delete icon is hidden first because rows are recycled; otherwise an icon shown for a
		// previous answer could stay visible.
		holder.deleteButton.setVisibility(View.GONE);
		// 头像、姓名处理
		if (item.getUser() != null) {
			// 姓名
			holder.nameText.setText(item.getUser().getName());
			// 头像
			ImageLoader.getInstance().displayImage(item.getUser().getLogo(), holder.avatar, displayOptions);

			// The session uid is a string, so the answer author's uid is turned into text before
			// comparing. The icon appears only for the current user's own answers.
			if (this.showDelete && UserSession.getInstance().getUid().equals( "" +item.getUser().getUid()) )
			{
				holder.deleteButton.setVisibility(View.VISIBLE);
			}
			
			
		} else {
			// 姓名
			holder.nameText.setText("");
			// 头像
			ImageLoader.getInstance().displayImage(null, holder.avatar, displayOptions);
		}

		holder.dateText.setText(item.getFormat_ctime());
		holder.contentText.setText(item.getContent());

		// The reply count falls back to the teacher's total answer count when answer_nr is null.
		// Status 1 shows the accepted label, and any other status shows the not-accepted label.
		if (item.getAnswer_nr() != null) {
			holder.replyNumText.setText(item.getAnswer_nr() + "人回答");
		} else {
			holder.replyNumText.setText(item.getTeacher_total_answer_count()  + "人回答");
		}
		// 采纳
		if (item.getStatus() == 1) {
			holder.agreeText.setText("已采纳");
		} else {
			holder.agreeText.setText("未采纳");
		}
		
		// Both listeners are set again on every bind, so that a recycled row reports the answer it
		// currently shows rather than an earlier one.
		holder.parentLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if ( listener != null)
				{
					listener.onItemClick(item);
				}
			}
		});
		
		holder.deleteButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if ( listener != null)
				{
					listener.onDeleteClick(item);
				}
			}
		});
	}

	
	
	public final void bindByType(AnswerViewHolder holder, int type, final MyAnswerInfoBean item) {

		// Type 0 binds only the shared fields; types 1 to 3 bind those fields too, inside their
		// own bind methods, before adding their resource area.
		switch (type) {

		case 1:
			bindImageItem(holder, item);
			break;
		case 2:
			bindVideoItem(holder, item);
			break;
		case 3:
			bindVoiceItem(holder, item);
			break;
		case  0:
			bindCommonFields(holder, item);
			break;
		}
	}


	public final void bindImageItem(AnswerViewHolder holder, final MyAnswerInfoBean item) {
		
		bindCommonFields(holder, item);
		
		
		bindImageList(holder, item);

	}

	public final void bindVideoItem(AnswerViewHolder holder, final MyAnswerInfoBean item) {
		
		bindCommonFields(holder, item);
		
		// The resource area is cleared before the early return below, so a recycled row never
		// keeps a tile from an earlier answer.
		holder.resLayout.removeAllViews();
		final View videoLayout = inflater.inflate(R.layout.video_item_layout, null);
		ImageView videoImage = (ImageView) videoLayout.findViewById(R.id.video_item_layout_img);
		LinearLayout linearLayout = (LinearLayout) videoLayout.findViewById(R.id.vieo_item_layout_reslayout);
		int itemWidth = this.itemWidth;
		int itemHeight = this.itemHeight;

		// The tile is sized to itemWidth by itemHeight from the constructor, whatever the size of
		// the video.
		linearLayout.getLayoutParams().width = itemWidth;
		linearLayout.getLayoutParams().height = itemHeight;
		
		
		// A resource without a video leaves the tile out. Only the first video is shown.
		if (item.getResource() == null || item.getResource().getVideo() == null || item.getResource().getVideo().isEmpty()) {
			return;
		}
		final VideoAudioResourceBean videoBean = item.getResource().getVideo().get(0);

		ImageLoader.getInstance().displayImage(videoBean.getFace(), videoImage, displayOptions);

		holder.resLayout.addView(videoLayout);

		// The tap opens the video's URL; because context is cast to Activity here, the adapter
		// must be built with an Activity.
		videoImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ResourceHelper.showVideoUrl((Activity) context, videoBean.getUrl(), "视频内容");
			}
		});

	}

	public final void bindVoiceItem(AnswerViewHolder holder, final MyAnswerInfoBean item) {
		
		bindCommonFields(holder, item);
		
		holder.resLayout.removeAllViews();

		View videoLayout = inflater.inflate(R.layout.voice_item_layout, null);
		ImageView videoImage = (ImageView) videoLayout.findViewById(R.id.video_item_layout_img);
		// The voice tile always shows a fixed cover image instead of a loaded one.
		videoImage.setImageDrawable(context.getResources().getDrawable(R.drawable.voice_cover));
		if (item.getResource() == null || item.getResource().getAudio() == null
		                || item.getResource().getAudio().isEmpty()) {
			return;
		}

		final VideoAudioResourceBean voiceBean = item.getResource().getAudio().get(0);
		holder.resLayout.addView(videoLayout);

		// Playback is handled by VoicePlayer2, which gets the first audio URL, the cover view and
		// the Activity.
		videoImage.setOnClickListener(new VoicePlayer2(voiceBean.getUrl(), videoImage, (Activity) context));
	}

	/**
	 * Every callback is empty, so picker events other than the add click are ignored.
	 */
	public ImagePickerListener pickerCallback = new ImagePickerListener() {
		@Override
		public void onFinish() {
		}

		@Override
		public void onFiles(String[] files) {

		}

		@Override
		public void onItemSelected(ItemModel item) {
		}

		@Override
		public void onStart() {
		}
	};

	public final void bindImageList(final  AnswerViewHolder holder, final MyAnswerInfoBean item) {
		// The area is cleared before the empty check, so an answer with no images shows an empty
		// area instead of an earlier row's grid.
		holder.resLayout.removeAllViews();

		final ArrayList<ItemModel> list = new ArrayList<ItemModel>();
		final List<String> imgs = item.getResource().getImage();
		if (imgs == null || imgs.isEmpty()) {
			return;
		}
		final int size = imgs.size();
		// Each image path becomes one ItemModel, in the same order, and the list is passed on to
		// the picker view.
		for (int i = 0; i < size; i++) {
			String imgPath = imgs.get(i);
			ItemModel itemModel = new ItemModel();
			itemModel.mPath = imgPath;
			list.add(itemModel);
		}
		showImagePicker(holder.resLayout, list, item);
	}

	public final void showImagePicker(LinearLayout layout, ArrayList<ItemModel> list, final MyAnswerInfoBean item) {

		ViewParams params = new ViewParams(context.getResources().getDisplayMetrics());

		initImageParams(params);

		// In a view-only grid, the add button leads to the same item click as tapping the row.
		ImagePickerView picker = new ImagePickerView(layout, params, pickerCallback, null,
		                new ImagePickerView.OnAddClickListener() {
					@Override
					public void onAddClick() {
						if ( listener != null)
						{
							listener.onItemClick(item);
						}
					}
				});
		
		// The fragment manager and items are set after the picker view is built with the layout
		// and params.
		picker.setFragmentManager(fragmentManager);
		picker.setItems(list);

		int color = context.getResources().getColor(R.color.backgroud_transparent_bg);

		picker.setBackgroundColor(color);

	}

	public final void initImageParams(ViewParams params) {

		// The grid is set up as a view-only, three-column display with a stack transition, no
		// action bar, no bottom bar and no loading icon.
		ArrayList<ViewParams.TransitionEffect> transitionEffectArrayList = new ArrayList<ViewParams.TransitionEffect>();
		transitionEffectArrayList.add(ViewParams.TransitionEffect.Stack);
		params.setTransitionEffects(transitionEffectArrayList);
		params.setShownStyle(ViewParams.ShownStyle.ViewOnly);
		params.setShowActionBar(false);
		params.setShowBottomBar(false);
		params.setShowLoadingIcon(false);
		params.setColumnCount(3);
		params.setLoadingDrawable(context.getResources().getDrawable(R.drawable.image_view_loading_default));
		params.setBackButtonDrawable(context.getResources().getDrawable(R.drawable.btn_back_while_bg));
		params.setTitleBarColor(context.getResources().getColor(R.color.image_picker_tarb_color));

	}
	
	
	
	/**
	 * The answer from the tapped row is passed as the argument; onDeleteClick can fire only for
	 * rows whose delete icon is visible.
	 */
	public interface AnswerActionListener 
	{
		void onItemClick(MyAnswerInfoBean bean);
		
		void onDeleteClick(MyAnswerInfoBean bean);
	}
	
}
