/*
 * List adapter for a task-publishing form in which each TaskPublishInfoBean row's view type picks
 * both the layout getView inflates and the binder bindItem calls. Editable rows write changes
 * straight back into their beans (title, description, online flag, image models), so the bean list
 * itself holds the form state. Image rows create an ImagePickerView kept in imagePickerGrid, which
 * getSelectedImages reads. Audio and video rows inflate a playable preview and report deletions
 * through OnAttachmentDeleteListener, leaving the actual removal to the caller. Every getView call
 * rebinds the row, replacing listeners left on recycled views.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.base.library.greendroid.imagepicker.models.ItemModel;
import com.base.library.greendroid.imagepicker.models.ViewParams;
import com.base.library.greendroid.switchbutton.SwitchButton;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.prilemex.task.R;
import com.prilemex.task.bean.AttachmentInfoBean;
import com.prilemex.task.bean.ResourceInfoBean;
import com.prilemex.task.bean.TaskPublishInfoBean;

import java.util.ArrayList;
import java.util.List;

public class TaskPublishAdapter extends BaseEditAdapter{
	public static final String TAG=LogUtil.buildTag(TaskPublishAdapter.class);
	public Context context;
	/**
	 * Shared with the caller and mutated in place by the binders; getCount treats null as an empty
	 * list.
	 */
	public List<TaskPublishInfoBean> beans=null;
	public LayoutInflater inflater=null;
	public int imageWidth=0;
	public int contentWidth=0;
	public int imageHeight=0;
	public DisplayImageOptions displayOptions = null;
	/**
	 * Holds only the most recently bound image picker, because each bindImages call replaces it.
	 */
	public ImagePickerView imagePickerGrid;
	public OnAttachmentDeleteListener deleteListener=null;
	public ImageRefreshListener refreshListener;
	public VoicePlayer2 audioPlayer=null;
	public FragmentManager fragmentManager;
	public TaskPublishAdapter(Context context,FragmentManager fm, List<TaskPublishInfoBean> beans,OnAttachmentDeleteListener deleteListener,ImageRefreshListener refreshListener){
		this.context=context;
		this.beans=beans;
		this.deleteListener=deleteListener;
		this.refreshListener=refreshListener;
		this.fragmentManager=fm;
		inflater=LayoutInflater.from(context);
		displayOptions=ImageLoaderHelper.createScaledOptions(R.drawable.default_loading_small_bg,R.drawable.default_loading_small_bg,R.drawable.default_loading_small_bg);
		ScreenUtil3.init(context);
		// ScreenUtil3 is initialised above before scaleForScreen is used here. The content width
		// is the screen width minus one scaled 10-unit margin on each side; for a 1080 px screen
		// where that margin scales to 30 px, the result is 1080 - 60 = 1020.
		contentWidth=AppInfoUtils.getScreenSize(context)[0]-ScreenUtil3.scaleForScreen(10.0F)*2;
		// The image width is 40% of the content width, and the height is 16:9 of that width, using
		// integer division. For example, 1020 gives 408 wide, and 408*9/16 = 229 high.
		imageWidth=contentWidth*4/10;
		imageHeight=imageWidth*9/16;
	}
	@Override
	public int getCount() {
		return beans==null?0:beans.size();
	}
	
	@Override
	public Object getItem(int position) {
		// Has no null guard, but it is only reached for positions below getCount, which is 0 when
		// beans is null.
		return beans.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public int getViewTypeCount() {
		// ListView needs every type returned by getItemViewType to lie in 0..count-1. The types
		// handled here go up to 16, so 20 leaves room.
		return 20;
	}
	
	@Override
	public int getItemViewType(int position) {
		// Falls back to the base class type when reading the bean throws, for example on a null
		// list or an index out of range.
		int type=super.getItemViewType(position);
		try {
			type=beans.get(position).getViewType();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return type;
	}
	
	@Override
	public View getView(int position,View convertView,ViewGroup parent) {
		ViewHolder holder=null;
		int type=getItemViewType(position);
		// A layout is chosen only when no recycled view is passed in. A recycled view is reused
		// with its stored holder, which relies on ListView handing back views of the same type.
		if(convertView==null){
			holder=new ViewHolder();
			switch (type) {
			case 0:
				convertView=inflater.inflate(R.layout.task_publish_edit_item_layout,null);
				holder.editText=(EditText)convertView.findViewById(R.id.task_publish_edit_item_edit_content);
				// This hint is replaced by bindDescription on every bind, so only the later hint
				// is ever seen.
				holder.editText.setHint("请输入描述");
				break;
			// Image, audio and video rows share one container layout, which their binders clear
			// and refill.
			case 1:
			case 2:
			case 3:
				convertView=inflater.inflate(R.layout.task_publish_img_item_layout,null);
				holder.resContainer=(LinearLayout) convertView.findViewById(R.id.task_publish_img_item_res_layout);
				break;
			case 4:
			case 5:
			case 7:
			case 15:
			case 16:
				convertView=inflater.inflate(R.layout.task_publish_select_item_layout,null);
				holder.titleText=(TextView)convertView.findViewById(R.id.activity_course_question_txt_title);
				holder.subText=(TextView)convertView.findViewById(R.id.activity_course_question_txt_sub);
				break;
			case 6:
				convertView=inflater.inflate(R.layout.task_publish_select_attchment_item_layout,null);
				holder.titleText=(TextView)convertView.findViewById(R.id.activity_course_question_txt_title);
				holder.subText=(TextView)convertView.findViewById(R.id.activity_course_question_txt_sub);
				break;
			case 8:
			case 9:
			case 10:
			case 11:
				convertView=inflater.inflate(R.layout.task_publish_attachment_item_layout,null);
				holder.thumbImage=(ImageView)convertView.findViewById(R.id.task_publish_attachment_item_img);
				holder.nameText=(TextView)convertView.findViewById(R.id.task_publish_attchment_item_title);
				holder.contentText=(TextView)convertView.findViewById(R.id.task_publish_attchment_item_content);
				break;
			case 12:
				convertView=inflater.inflate(R.layout.task_publish_online_item_layout,null);
				holder.nameText=(TextView)convertView.findViewById(R.id.activity_course_question_txt_title);
				holder.onlineSwitch=(SwitchButton)convertView.findViewById(R.id.task_publish_task_sw_online);
				break;
			case 13:
				// Spacer row: bindItem does nothing for type 13, so its holder stays empty.
				convertView=inflater.inflate(R.layout.task_publish_empty_item_layout,null);
				break;
			case 14:
				convertView=inflater.inflate(R.layout.task_publish_edit_title_item_layout,null);
				holder.editText=(EditText)convertView.findViewById(R.id.task_publish_edit_item_edit_title);
				holder.editText.setHint("请输入标题");
				break;
			default:
				break;
			}
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		// Runs on both fresh and recycled views, so the binders must reset every field and
		// listener they touch.
		bindItem(holder,type, beans.get(position));
		return convertView;
	}
	
	public ArrayList<ItemModel> getSelectedImages(){
		// Returns the models of the last bound picker, or an empty list when no image row has been
		// bound yet.
		ImagePickerView grid=imagePickerGrid;
		if(grid!=null){
			return grid.getImageModels();
		}
		return new ArrayList<>();
	}
	
	/**
	 * The type cases must match getView, since each binder uses only the holder fields that its
	 * layout filled in.
	 */
	public final void bindItem(ViewHolder holder,int type,TaskPublishInfoBean bean){
		switch (type) {
		case 0:
			bindDescription(holder, bean);
			break;
		case 1:
			bindImageItem(holder, bean);
			break;
		case 2:
			bindAudio(holder, bean);
			break;
		case 3:
			bindVideo(holder, bean);
			break;
		case 4:
		case 5:
		case 7:
		case 15:
		case 16:
			bindSelectItem(holder, bean);
			break;
		case 6:
			bindSelectItemWithIcon(holder, bean);
			break;
		case 8:
		case 9:
			// Attachment types 8 to 11 all bind the same way. Exceptions are caught and printed,
			// so a malformed attachment, such as a null one, leaves the row partly bound instead
			// of stopping the list.
			try {
				bindAttachment(holder, bean);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 10:
			try {
				bindAttachment(holder, bean);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 11:
			try {
				bindAttachment(holder, bean);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 12:
			bindOnlineSwitch(holder,bean);
			break;
		case 14:
			bindTitle(holder,bean);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Called when the delete icon on an audio or video preview is tapped. The adapter itself
	 * neither removes nor changes the bean.
	 */
	public interface OnAttachmentDeleteListener{
		void onDeleteResForAudio(TaskPublishInfoBean bean);
		
		void onDeleteResForVideo(TaskPublishInfoBean bean);
	}
	
	/**
	 * Only the fields used by the row's layout are assigned; the rest stay null.
	 */
	public class ViewHolder{
		public LinearLayout resContainer;
		public ImageView thumbImage=null;
		public TextView nameText=null,contentText=null;
		public TextView titleText,subText;
		public EditText editText;
		public SwitchButton onlineSwitch;
	}
	
	public final void bindImageItem(ViewHolder holder,TaskPublishInfoBean bean){
		bindImages(holder, bean);
	}
	
	/**
	 * Clears the container and builds a new picker grid on every bind, then loads the bean's
	 * models into it. A deletion in the grid removes matching paths from the bean and passes the
	 * updated list to refreshListener.
	 */
	public final void bindImages(ViewHolder holder,final TaskPublishInfoBean bean){
		holder.resContainer.removeAllViews();
		ViewParams params=new ViewParams(context.getResources().getDisplayMetrics());
		params.setShownStyle(ViewParams.ShownStyle.ViewAndDelete);
		configImagePicker(params);
		imagePickerGrid = new ImagePickerView(holder.resContainer, params,
				imagePickerCallback,null,new ImagePickerView.OnAddClickListener() {
					
					@Override
					public void onAddClick() {
						LogUtil.debug("robin", "onGridItemClick");
					}
				});
		imagePickerGrid.setFragmentManager(fragmentManager);
		imagePickerGrid.setTextColor(context.getResources().getColor(R.color.while_text_color));
		if(bean.getmModelsList()!=null){
			imagePickerGrid.setImageModels(bean.getmModelsList());
		}
		imagePickerGrid.setOnImageDeleteListener(new ImagePickerView.OnImageDeleteListener() {
			
			@Override
			public void onDelete(String url) {
				LogUtil.info(TAG, "onDeleteImage-url:"+url);
				removeImage(bean, url);
				if(refreshListener!=null){
					refreshListener.onRefreshImage(bean.getmModelsList());
				}
			}
		});
	}
	
	/**
	 * Removes every model whose mPath equals url, not just the first match. Decrementing i after a
	 * removal keeps the index on the element that shifted into slot i. For example, with paths
	 * [a,b,b,c] and url b, the entries at index 1 and then index 1 again are removed, leaving
	 * [a,c].
	 */
	public final void removeImage(TaskPublishInfoBean bean, String url) {
		for ( int i=0;i<bean.getmModelsList().size();i++ ) {
			if(bean.getmModelsList().get(i).mPath.equals(url)){
				bean.getmModelsList().remove(i);
				i--;
			}
		}
	}
	/**
	 * Configures a four-column grid with the stack transition, zoom enabled, looping disabled, and
	 * the app's loading, back and delete drawables and tab bar colour.
	 */
	public final void configImagePicker(ViewParams params){
		ArrayList<ViewParams.TransitionEffect> list = new ArrayList<ViewParams.TransitionEffect>();
		list.add(ViewParams.TransitionEffect.Stack);
		params.setTransitionEffects(list);
		params.setShownStyle(ViewParams.ShownStyle.ViewAndDelete);
		params.setLoopEnabled(false);
		params.setZoomEnabled(true);
		params.setColumnCount(4);
		params.setLoadingDrawable(context.getResources().getDrawable(R.drawable.image_view_loading_default));
		params.setBackDrawable(context.getResources().getDrawable(R.drawable.btn_back_while_bg));
		params.setDeleteDrawable(context.getResources().getDrawable(R.drawable.icon_1_delete));
		params.setTabBarColor(context.getResources().getColor(R.color.image_picker_tarb_color));
	}
	
	/**
	 * These callbacks only log or do nothing; the selected images are read from the grid through
	 * getImageModels instead.
	 */
	public ImagePickerListener imagePickerCallback = new ImagePickerListener() {
		
		@Override
		public void onFinish() {
			LogUtil.info(TAG, "onImageDataChanged...");
			
		}
		
		@Override
		public void onFiles(String[] files) {
		
		}
		
		@Override
		public void onStart() {
			LogUtil.info(TAG, "onCanceled...");
		}
		
		@Override
		public void onItemSelected(ItemModel item) {
			LogUtil.info(TAG, "onFunctionItemClicked...");
			
		}
	};
	/**
	 * Stores empty text as null, so a cleared description and one never entered look the same in
	 * the bean. Gaining focus sets the bean's focused flag, which configEditText receives on the
	 * next bind.
	 */
	public final void bindDescription(ViewHolder holder,final TaskPublishInfoBean bean){
		holder.editText.setHint("请输入作业描述");
		super.configEditText(holder.editText, bean.isFocused(),bean.getContent(), new EditTextCallback() {
			
			@Override
			public void onTextChanged(String content) {
				if(TextUtils.isEmpty(content)){
					bean.setContent(null);
				}else{
					bean.setContent(content);
				}
			}
			
			@Override
			public void onFocused() {
				bean.setFocused(true);
			}
		});
	}
	
	/**
	 * Works like bindDescription but writes the text to the bean's name.
	 */
	public final void bindTitle(ViewHolder holder,final TaskPublishInfoBean bean){
		holder.editText.setHint("请输入作业标题");
		super.configEditText(holder.editText, bean.isFocused(),bean.getName(), new EditTextCallback() {
			
			@Override
			public void onTextChanged(String content) {
				if(TextUtils.isEmpty(content)){
					bean.setName(null);
				}else{
					bean.setName(content);
				}
			}
			
			@Override
			public void onFocused() {
				bean.setFocused(true);
			}
		});
	}
	
	/**
	 * The online flag is inverted: 0 means on and shows the switch checked, while any other value
	 * shows it unchecked. The listener writes back 0 for on and 1 for off.
	 */
	public final void bindOnlineSwitch(ViewHolder holder,final TaskPublishInfoBean bean){
		holder.nameText.setText(bean.getSelectItemTitle());
		if(bean.getIsOnline()==0){
			holder.onlineSwitch.setChecked(true);
		}else{
			holder.onlineSwitch.setChecked(false);
		}
		holder.onlineSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				if(isChecked){
					bean.setIsOnline(0);
				}else{
					bean.setIsOnline(1);
				}
			}
		});
	}
	
	/**
	 * Puts the bean's resource icon to the left of the sub text; a resId of 0 shows no icon.
	 */
	public final void bindSelectItemWithIcon(ViewHolder holder,TaskPublishInfoBean bean){
		holder.titleText.setText(bean.getSelectItemTitle());
		holder.subText.setText(bean.getResText());
		holder.subText.setCompoundDrawablesWithIntrinsicBounds(bean.getResId(),0,0,0);
	}
	
	public final void bindSelectItem(ViewHolder holder,TaskPublishInfoBean bean){
		holder.titleText.setText(bean.getSelectItemTitle());
		// The sub text is cleared when the bean has no value.
		if(!TextUtils.isEmpty(bean.getSelectSub())){
			holder.subText.setText(bean.getSelectSub());
		}else{
			// Clearing matters because a recycled row would otherwise keep showing the previous
			// bean's sub text.
			holder.subText.setText("");
		}
	}
	
	/**
	 * Shows the attachment's title in place of its name when the title is non-empty. The
	 * attachment type then picks the icon and the secondary text. Types 501 and 505 show the first
	 * formatted resource's time when there is one, 502 shows a lesson count, 3 shows the topic
	 * count, and 4 shows the type text.
	 */
	public final void bindAttachment(ViewHolder holder,TaskPublishInfoBean bean)throws Exception{
		AttachmentInfoBean attachmentBean=bean.getAttachment();
		holder.nameText.setText(attachmentBean.getName());
		if(!TextUtils.isEmpty(attachmentBean.getTitle())){
			holder.nameText.setText(attachmentBean.getTitle());
		}
		String content=null;
		int resId=0;
		switch (attachmentBean.getAttachment_type()) {
		case 1:
			// Type 1 leaves resId at 0 and content null, so both the icon background and the
			// content text end up cleared.
			break;
		case 501:
			resId=R.drawable.hom_tips_c;
			if(attachmentBean.getFormat_resources()!=null&&!attachmentBean.getFormat_resources().isEmpty()){
				ResourceInfoBean resInfo=attachmentBean.getFormat_resources().get(0);
				content=resInfo.getFormat_time();
			}
			break;
		case 502:
			// For example, a weike_nr of 3 gives "3课时".
			content=attachmentBean.getWeike_nr()+"课时";
			resId=R.drawable.hom_tips_c;
			break;
		case 2:
			resId=R.drawable.hom_tips_k;
			break;
		case 3:
			resId=R.drawable.hom_tips_h;
			content = ""+attachmentBean.getTopicCount();
			break;
		case 4:
			content = attachmentBean.getAttchmentType();
			resId=R.drawable.hom_tips_k;
			break;
		case 505:
			if(attachmentBean.getFormat_resources()!=null&&!attachmentBean.getFormat_resources().isEmpty()) {
				ResourceInfoBean resInfo = attachmentBean.getFormat_resources().get(0);
				content = resInfo.getFormat_time();
			}
			resId=R.drawable.hom_tips_c;
			break;
		default:
			resId=R.drawable.hom_tips_k;
			break;
		}
		// A null content shows an empty text view, clearing any text left from a recycled row.
		holder.contentText.setText(content);
		holder.thumbImage.setBackgroundResource(resId);
	}
	
	/**
	 * Clears the container first, so a bean without a local video path leaves the row empty. An
	 * isShowRes value of 1 shows the playable area, and tapping that area plays the local file.
	 * The delete icon only notifies deleteListener.
	 */
	public final void bindVideo(ViewHolder holder,final TaskPublishInfoBean bean){
		holder.resContainer.removeAllViews();
		if(bean.getVideoLocalPath()==null) return;
		View view=inflater.inflate(R.layout.task_publish_video_item_layout,null);
		RelativeLayout relResLayout=(RelativeLayout)view.findViewById(R.id.task_publish_audio_item_relResLayout);
		ImageView deleteView=(ImageView)view.findViewById(R.id.task_publish_audio_item_audio_del);
		if(bean.getIsShowRes()==1){
			relResLayout.setVisibility(View.VISIBLE);
		}else{
			relResLayout.setVisibility(View.GONE);
		}
		deleteView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(deleteListener!=null){
					deleteListener.onDeleteResForVideo(bean);
				}
			}
		});
		relResLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MediaUtil.playVideo(context, bean.getVideoLocalPath());
			}
		});
		holder.resContainer.addView(view);
	}
	
	/**
	 * Clears the container first, so a bean without a local audio path leaves the row empty.
	 * Otherwise it inflates a preview whose area is shown only when isShowRes is 1, and tapping
	 * the icon is handled by a new VoicePlayer2 for the bean's path.
	 */
	public final void bindAudio(ViewHolder holder,final TaskPublishInfoBean bean){
		holder.resContainer.removeAllViews();
		if(bean.getAudioLocalPath()==null) return;
		View view=inflater.inflate(R.layout.task_publish_audio_item_layout,null);
		RelativeLayout relResLayout=(RelativeLayout)view.findViewById(R.id.task_publish_audio_item_relResLayout);
		ImageView resView=(ImageView)view.findViewById(R.id.task_publish_audio_item_audio_res);
		ImageView deleteView=(ImageView)view.findViewById(R.id.task_publish_audio_item_audio_del);
		if(bean.getIsShowRes()==1){
			relResLayout.setVisibility(View.VISIBLE);
		}else{
			relResLayout.setVisibility(View.GONE);
		}
		// The context must be an Activity or this cast throws. A rebind makes a new player, so the
		// delete button stops the one playing.
		audioPlayer=new VoicePlayer2(bean.getAudioLocalPath(),resView,(Activity)context);
		resView.setOnClickListener(audioPlayer);
		
		deleteView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(deleteListener!=null){
					deleteListener.onDeleteResForAudio(bean);
				}
				// Runs after the listener is notified, so the playback stops even if no listener
				// is set.
				VoicePlayer2.stopCurrent();
			}
		});
		holder.resContainer.addView(view);
	}
	
}
