/*
 * Renders a list of TaskStuStatItemBean rows for one user's work on a task: the user's status and
 * score, the task's text and media, the submitted answer, per-attachment learning progress and the
 * time limit. getView inflates a layout only when no recycled view is given and caches its
 * children in a ViewHolder. bindItem then sends each row to one bind method chosen by the item's
 * view type, which fills the cached views. Because views are recycled, each bind method sets or
 * hides the views it owns rather than relying on layout defaults. For exam attachments, topics are
 * split into marked and unmarked grids, and taps on them reach OnSubItemClickListener with the row
 * position stored in the holder.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.library.bean.UserInfoBean;
import com.base.library.bean.VideoAudioResourceBean;
import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmeno.attach.helper.ResourceHelper;
import com.ixmeno.attach.view.NoScrollGridView;
import com.prilemex.task.R;
import com.prilemex.task.bean.AttachmentInfoBean;
import com.prilemex.task.bean.PaperInfoBean;
import com.prilemex.task.bean.TaskAttachmentExamUserStatBean;
import com.prilemex.task.bean.TaskAttachmentUserLearningBean;
import com.prilemex.task.bean.TaskExamAttachementStatTopicBean;
import com.prilemex.task.bean.TaskListInfoBean;
import com.prilemex.task.bean.TaskStuStatItemBean;
import com.prilemex.task.bean.UserTaskAnswerBean;

import java.util.ArrayList;
import java.util.List;

public class TaskStuStatAdapter extends BaseAdapter{

	/**
	 * Used for inflation, resources and image loading; the media click handlers in bindTaskInfo
	 * cast it to Activity, so it must be one whenever task resources are shown.
	 */
	public Context context;
	public LayoutInflater inflater = null;
	/**
	 * May be null, in which case getCount reports zero, but getItemViewType and getView index it
	 * directly.
	 */
	public List<TaskStuStatItemBean> items;
	/**
	 * Only the exam topic grids call it, so it must be non-null by the time a topic in an
	 * attachment row is tapped.
	 */
	public OnSubItemClickListener listener;

	public TaskStuStatAdapter(Context context, List<TaskStuStatItemBean> items,OnSubItemClickListener listener){
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.listener = listener;
	}

	/**
	 * Caches the child views of one inflated row; which fields are set depends on the view type
	 * that inflated it, and the rest stay null.
	 */
	public  class ViewHolder{

		public TextView titleView;
		public TextView descView;
		public CircularImageView logoView;
		public TextView statusView;
		public NoScrollGridView multiImageGrid;
		public LinearLayout resourceLayout;
		public RelativeLayout singleImageLayout;
		public ImageView singleImageView;
		public ImageView videoIcon;
		public ImageView audioIcon;

		public LinearLayout titleLayout;
		public LinearLayout examLayout;
		public NoScrollGridView resourceGrid;
		public NoScrollGridView markedTopicGrid;
		public NoScrollGridView unmarkedTopicGrid;
		/**
		 * Rewritten on every getView so that the topic grid listeners, which are created once per
		 * inflated view, report the row the view currently shows.
		 */
		public int position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		int viewType = getItemViewType(position);
		// A recycled view always carries a holder of the same view type, because Android only
		// hands back a convertView whose getItemViewType matches.
		if (convertView == null) {
			holder = new ViewHolder();
			switch (viewType) {
			case TaskStuStatItemBean.VIEW_TYPE_TASK_REMARK_INFO:
				convertView = inflater.inflate(R.layout.task_stu_detail_item_view_task_status, null);
				holder.titleView = (TextView)convertView.findViewById(R.id.name_tv);
				holder.descView = (TextView)convertView.findViewById(R.id.desc_tv);
				holder.logoView = (CircularImageView)convertView.findViewById(R.id.logo_civ);
				holder.statusView = (TextView)convertView.findViewById(R.id.status_tv);
				break;
			case TaskStuStatItemBean.VIEW_TYPE_TASK_BASE_INFO:
				convertView = inflater.inflate(R.layout.task_stu_detail_item_view_base_info, null);
				holder.titleView = (TextView)convertView.findViewById(R.id.title_tv);
				holder.descView = (TextView)convertView.findViewById(R.id.desc_tv);
				holder.resourceLayout = (LinearLayout)convertView.findViewById(R.id.resource_ll);
				holder.singleImageLayout = (RelativeLayout)convertView.findViewById(R.id.single_image_rl);
				holder.videoIcon = (ImageView)convertView.findViewById(R.id.video_icon);
				holder.singleImageView = (ImageView)convertView.findViewById(R.id.single_image_iv);
				holder.audioIcon = (ImageView)convertView.findViewById(R.id.audio_iv);
				holder.multiImageGrid = (NoScrollGridView)convertView.findViewById(R.id.multi_image_gv);
				break;
			case TaskStuStatItemBean.VIEW_TYPE_TASK_ACHIEVEMENT_INFO:
				convertView = inflater.inflate(R.layout.task_stu_detail_item_view_achievement, null);
				holder.descView = (TextView)convertView.findViewById(R.id.desc_tv);
				holder.resourceGrid = (NoScrollGridView)convertView.findViewById(R.id.resource_gv);
				break;
			case TaskStuStatItemBean.VIEW_TYPE_TASK_ATTACHMENT_INFO:
				convertView = inflater.inflate(R.layout.task_stu_detail_item_view_attachment_stat, null);
				holder.titleLayout = (LinearLayout)convertView.findViewById(R.id.title_ll);
				holder.titleView = (TextView)convertView.findViewById(R.id.title_tv);
				holder.descView = (TextView)convertView.findViewById(R.id.desc_tv);
				holder.examLayout = (LinearLayout)convertView.findViewById(R.id.exam_ll);
				holder.markedTopicGrid = (NoScrollGridView)convertView.findViewById(R.id.exam_marked_topic_gv);
				holder.unmarkedTopicGrid = (NoScrollGridView)convertView.findViewById(R.id.exam_unmarked_topic_gv);
				
				// Hidden at inflation; bindAttachmentStat shows it only for attachment type 3 that
				// has topics.
				holder.examLayout.setVisibility(View.GONE);
				// The holder is captured instead of position so the listener reads the current row
				// after the view is recycled.
				final ViewHolder rowHolder = holder;
				holder.markedTopicGrid.setOnItemClickListener(new AdapterView.OnItemClickListener(){

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int subPosition, long id) {
						// subPosition indexes this grid's own list, not the paper's topic order;
						// the original order survives only in each topic's sequence field.
						listener.onSubItemClick(rowHolder.position, subPosition);
					}
					
				});
				
				holder.unmarkedTopicGrid.setOnItemClickListener(new AdapterView.OnItemClickListener(){

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int subPosition, long id) {
						// Called exactly like the marked grid, so the listener gets the same
						// arguments whichever grid is tapped.
						listener.onSubItemClick(rowHolder.position, subPosition);
					}
					
				});
				
				break;
			case TaskStuStatItemBean.VIEW_TYPE_TASK_TIME_LIMIT:
				convertView = inflater.inflate(R.layout.task_stu_detail_item_view_time_limit, null);
				holder.descView = (TextView)convertView.findViewById(R.id.desc_tv);
				break;
			case TaskStuStatItemBean.VIEW_TYPE_TASK_SPEC:
				// Spec and line rows bind no data; their holder stays empty and bindItem has no
				// case for them.
				convertView = inflater.inflate(R.layout.task_stu_detail_item_view_spec, null);
				break;
			case TaskStuStatItemBean.VIEW_TYPE_TASK_LINE:
				convertView = inflater.inflate(R.layout.task_stu_detail_item_view_line, null);
				break;
			}
			// Storing the holder on the view lets later recycles skip the findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.position = position;
		TaskStuStatItemBean item = items.get(position);
		bindItem(item, holder);
		return convertView;
	}
	
	/**
	 * Dispatches on the item's own view type, the same value getItemViewType returned, so each
	 * bind method touches only holder fields set by the matching case in getView.
	 */
	private void bindItem(TaskStuStatItemBean item,ViewHolder holder){
		switch (item.getViewType()) {
		case TaskStuStatItemBean.VIEW_TYPE_TASK_REMARK_INFO:
			bindTaskStatus(item.getUserInfoBean(),item.getUserAnswerBean(),holder);
			break;
		case TaskStuStatItemBean.VIEW_TYPE_TASK_BASE_INFO:
			bindTaskInfo(item.getTaskInfo(),holder);
			break;
		case TaskStuStatItemBean.VIEW_TYPE_TASK_ACHIEVEMENT_INFO:
			bindAchievement(item.getUserAnswerBean(),holder);
			break;
		case TaskStuStatItemBean.VIEW_TYPE_TASK_ATTACHMENT_INFO:
			bindAttachmentStat(item.getAttachmentUserLearningBean(),item.getAttachmentInfoBean(),holder);
			break;
		case TaskStuStatItemBean.VIEW_TYPE_TASK_TIME_LIMIT:
			bindTimeLimit(item.getTaskInfo(),holder);
			break;
		}
	}

	/**
	 * Null info clears the text and hides the media area. Otherwise the area shows one kind of
	 * media, picked in priority order images, then video, then audio; a null resource or
	 * resource_type 0 hides it.
	 */
	private void bindTaskInfo(TaskListInfoBean info,ViewHolder holder){
		if(info == null){
			holder.titleView.setText("");
			holder.descView.setText("");
			holder.resourceLayout.setVisibility(View.GONE);
		}else{
			holder.titleView.setText(info.getName());
			holder.descView.setText(info.getDescription());

			if(info.getResource() == null||info.getResource_type()==0){
				holder.resourceLayout.setVisibility(View.GONE);
			}else{
				holder.resourceLayout.setVisibility(View.VISIBLE);
				// Every media child is reset to GONE first, since a recycled view may still show
				// media from another row.
				holder.singleImageView.setVisibility(View.GONE);
				holder.videoIcon.setVisibility(View.GONE);
				holder.singleImageLayout.setVisibility(View.GONE);
				holder.multiImageGrid.setVisibility(View.GONE);
				holder.audioIcon.setVisibility(View.GONE);
				if((info.getResource().getImage()!=null)&&(info.getResource().getImage().size()>0)){
					holder.multiImageGrid.setVisibility(View.VISIBLE);
					List<String> images = info.getResource().getImage();
					ImageGridAdapter2 imageAdapter = new ImageGridAdapter2(context, images);
					holder.multiImageGrid.setAdapter(imageAdapter);
					
					// Copied into an array for ResourceHelper.showImages, which opens at the
					// tapped index; with three images, tapping the second opens at index 1.
					final String[] imageUrls = new String[images.size()];
					images.toArray(imageUrls);
					holder.multiImageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener(){

						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							ResourceHelper.showImages((Activity)context, imageUrls, position);
						}
						
					});	
				}else if((info.getResource().getVideo()!=null)&&(info.getResource().getVideo().size()>0)){
					holder.singleImageView.setVisibility(View.VISIBLE);
					// The placeholder stays when the first video has an empty face URL; otherwise
					// ImageLoader replaces it with the cover image.
					holder.singleImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.default_video_06));
					holder.videoIcon.setVisibility(View.VISIBLE);
					holder.singleImageLayout.setVisibility(View.VISIBLE);
					// Only the first video is used; its URL is captured as final for the click
					// handler.
					final String videoUrl = info.getResource().getVideo().get(0).getUrl();
					String faceUrl = info.getResource().getVideo().get(0).getFace();
					if (!TextUtils.isEmpty(faceUrl)) {
						ImageLoader.getInstance().displayImage(faceUrl,holder.singleImageView);
					}
					holder.singleImageView.setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View v) {
							ResourceHelper.showVideoUrl((Activity)context, videoUrl, "视频详情");
						}
						
					});
				}else if((info.getResource().getAudio()!=null)&&(info.getResource().getAudio().size()>0)){
					holder.audioIcon.setVisibility(View.VISIBLE);
					// Only the first audio clip is wired up, with VoicePlayer2 acting as the
					// icon's click listener.
					holder.audioIcon.setOnClickListener( new VoicePlayer2(info.getResource().getAudio().get(0).getUrl(),holder.audioIcon,(Activity)context));
				}else{
					// The resource exists but has no image, video or audio entries, so there is
					// nothing to show.
					holder.resourceLayout.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Both beans must be non-null. With no content and no resources the status shows the first
	 * fixed text; a submission with a score above zero shows the score with a suffix, so 4 gives
	 * 4星; a submission scored 0 or below shows the last fixed text.
	 */
	private void bindTaskStatus(UserInfoBean userInfoBean,UserTaskAnswerBean userTaskAnswerBean,ViewHolder holder){

		ImageLoader.getInstance().displayImage(userInfoBean.getLogo(),holder.logoView);
		holder.titleView.setText(userInfoBean.getName());
		holder.descView.setText(userTaskAnswerBean.getTip());
		if(TextUtils.isEmpty(userTaskAnswerBean.getContent())&&(userTaskAnswerBean.getResource_list()==null || userTaskAnswerBean.getResource_list().size()<=0)){
			holder.statusView.setText("待完成");
		}else{
			if(userTaskAnswerBean.getScore()>0){
				holder.statusView.setText(userTaskAnswerBean.getScore()+"星");
			}else{
				holder.statusView.setText("待批阅");
			}
		}	
	}
	
	/**
	 * The grid is hidden only for a null list; an empty list shows an empty grid. A new adapter is
	 * built on every bind.
	 */
	private void bindAchievement(UserTaskAnswerBean userTaskAnswerBean,ViewHolder holder){
		holder.descView.setText(userTaskAnswerBean.getContent());
		if(userTaskAnswerBean.getResource_list()==null){
			holder.resourceGrid.setVisibility(View.GONE);
		}else{
			holder.resourceGrid.setVisibility(View.VISIBLE);
			ResourceGridAdapter2 resourceGridAdatper = new ResourceGridAdapter2(context, userTaskAnswerBean.getResource_list());
			holder.resourceGrid.setAdapter(resourceGridAdatper);
		}
	}
	
	/**
	 * The description is the tip when it is non-empty, otherwise one of two fixed texts depending
	 * on whether any stat_data exists.
	 */
	private void bindAttachmentStat(TaskAttachmentUserLearningBean userLearningBean,AttachmentInfoBean attachmentInfo,ViewHolder holder){

		holder.titleView.setText(userLearningBean.getTitle());
		if(!TextUtils.isEmpty(userLearningBean.getTip())){	
			holder.descView.setText("" + userLearningBean.getTip());
		}else{
			if((userLearningBean.getStat_data()!=null)&&(userLearningBean.getStat_data().size()>0)){
				holder.descView.setText("练习题已完成");
			}else{
				holder.descView.setText("练习题未完成");
			}
		}

		if (attachmentInfo.getAttachment_type() == 3) {
			holder.examLayout.setVisibility(View.VISIBLE);
			// Without topics there is nothing to split, so the area is hidden again and the method
			// returns before touching the grids.
			if(attachmentInfo.getTopics() == null){
				holder.examLayout.setVisibility(View.GONE);
				return;
			}
			List<TaskExamAttachementStatTopicBean> markedTopics = new ArrayList<TaskExamAttachementStatTopicBean>();
			List<TaskExamAttachementStatTopicBean> unmarkedTopics = new ArrayList<TaskExamAttachementStatTopicBean>();
			List<Object> userStats = userLearningBean.getStat_data();
			List<PaperInfoBean> paperInfos = attachmentInfo.getTopics();
			JsonConverter parse = new JsonConverter();
			// Topics pair with stat entries by index: entry i of stat_data belongs to topic i,
			// numbered i+1. With 5 topics and 3 stats, topics 4 and 5 go to the unmarked grid.
			for(int subPosition=0;subPosition<paperInfos.size();subPosition++){
				TaskExamAttachementStatTopicBean topic = new TaskExamAttachementStatTopicBean();
				topic.setSequence(subPosition+1);	
				topic.setTopicInfo(paperInfos.get(subPosition));
				try{
					if(userStats == null || userStats.size()<=subPosition){
						topic.setStatInfo(null);
						unmarkedTopics.add(topic);
					} else {
						// the raw stat entry is re-serialized to JSON and read back as a typed bean
						String userStatString = parse.toJson(userStats.get(subPosition));
						TaskAttachmentExamUserStatBean attachmentExamUserStatBean = parse.fromJson(userStatString,TaskAttachmentExamUserStatBean.class);
						topic.setStatInfo(attachmentExamUserStatBean);
						// An empty is_correct or the value "0" counts as unmarked; any other value
						// marks the topic. A null answer_info throws and lands in the catch below.
						if(TextUtils.isEmpty(attachmentExamUserStatBean.getAnswer_info().getIs_correct())||attachmentExamUserStatBean.getAnswer_info().getIs_correct().equals("0")){
							unmarkedTopics.add(topic);
						}else{
							markedTopics.add(topic);
						}
					}
				}catch(Exception ex){
					ex.printStackTrace();
					topic.setStatInfo(null);
					unmarkedTopics.add(topic);
				}
			}
			// New adapters are built on each bind, so grid contents always match the current row.
			TopicGridAdapter markedTopicGridAdapter = new TopicGridAdapter(context, markedTopics);
			TopicGridAdapter unmarkedTopicGridAdapter = new TopicGridAdapter(context, unmarkedTopics);
			holder.markedTopicGrid.setAdapter(markedTopicGridAdapter);
			holder.unmarkedTopicGrid.setAdapter(unmarkedTopicGridAdapter);
		} else {
			holder.examLayout.setVisibility(View.GONE);
		}
	}
	
	private void bindTimeLimit(TaskListInfoBean info,ViewHolder holder){
		// Clearing the text keeps a recycled row from showing another task's limit.
		if(info == null){
			holder.descView.setText("");
		}else{
			holder.descView.setText(info.getTime_limit_desc());
		}
	}
	
	@Override
	public int getCount() {
		return items==null?0:items.size();
	}

	@Override
	public Object getItem(int position) {
		// Rows are read straight from items, so this adapter returns no item object and no stable
		// id.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	/**
	 * position is the row index and subPosition the index inside the tapped topic grid.
	 */
	public interface OnSubItemClickListener {
        public void onSubItemClick(int position, int subPosition);
	}
	
	@Override
	public int getViewTypeCount() {
		// Android requires every value from getItemViewType to lie between 0 and this count minus
		// one, so each VIEW_TYPE constant must be from 0 to 29.
		return 30;
	}

	@Override
	public int getItemViewType(int position) {
		return items.get(position).getViewType();
	}

}
