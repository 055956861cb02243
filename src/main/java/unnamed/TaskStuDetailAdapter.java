/*
 * Fills a list with the rows of a student's task detail: task info with an optional image, video
 * or audio resource, a teacher's remark or a send-back notice, attachment rows, the student's work
 * row and a finish button. getView asks each TaskStuDetailItemBean for its view type and inflates
 * the matching layout only for a new row. It caches that row's widgets in a ViewHolder kept as the
 * view's tag, then calls bindItem, which routes the bean's task or attachment data to one bind
 * method. ListView recycles rows of the same type, so the bind methods set widget visibility on
 * each call instead of trusting the inflated state.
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
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.library.bean.VideoAudioResourceBean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmeno.attach.bean.ResourceInfoNewTBean;
import com.ixmeno.attach.helper.ResourceHelper;
import com.ixmeno.attach.view.NoScrollGridView;
import com.prilemex.task.R;
import com.prilemex.task.bean.AttachmentInfoBean;
import com.prilemex.task.bean.ResourceInfoBean;
import com.prilemex.task.bean.TaskListInfoBean;
import com.prilemex.task.bean.TaskStarTitleBean;
import com.prilemex.task.bean.TaskStuDetailItemBean;

import java.util.List;

/**
 * 学生任务详情适配器。
 * 
 */
public class TaskStuDetailAdapter extends BaseAdapter {
	/**
	 * Built once from the context in the constructor and used by getView to inflate every row
	 * layout.
	 */
	public LayoutInflater inflater = null;
	public Context context;
	/**
	 * Row data read directly by position; when null the list shows no rows.
	 */
	public List<TaskStuDetailItemBean> items;
	/**
	 * Receives the finish-button click from type 7 rows.
	 */
	public TaskStuActionListener listener;
	/** 资源管理类 */
	public ResourceHelper resourceHelper;

	/**
	 * 构造函数。
	 * 
	 * @param context
	 *            Activity
	 * @param data
	 *            数据列表
	 * @param listener
	 *            动作监听
	 */
	public TaskStuDetailAdapter(Context context,
			List<TaskStuDetailItemBean> data, TaskStuActionListener listener) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = data;
		this.listener = listener;
		// The context is cast to Activity here and again when players and video screens are
		// opened, so passing any other Context throws ClassCastException.
		this.resourceHelper = new ResourceHelper((Activity) context);
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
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
		// ListView requires getItemViewType to return a value from 0 to 29 with this count, so
		// every bean's view type must stay in that range.
		return 30;
	}
	
	@Override
	public int getItemViewType(int position) {
		// The type comes straight from the bean, and ListView hands back only recycled views of
		// the same type, which keeps each cached ViewHolder matched to its layout.
		return items.get(position).getViewType();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// getView switches on literal numbers while bindItem switches on TaskStuDetailItemBean
		// constants; the two must agree, or a bind method reaches holder fields that were never
		// looked up and are still null.
		int type = getItemViewType(position);
		// Layout inflation and findViewById run only for a new row; recycled rows reuse the holder
		// from the tag.
		if (null == convertView) {
			holder = new ViewHolder();
			switch (type) {
			case 1:// 基础信息
				convertView = inflater.inflate(
						R.layout.task_stu_detail_item_view_base_info, null);
				holder.titleTv = (TextView) convertView
						.findViewById(R.id.title_tv);
				holder.descTv = (TextView) convertView
						.findViewById(R.id.desc_tv);
				holder.resourceLayout = (LinearLayout) convertView
						.findViewById(R.id.resource_ll);
				holder.singleImageLayout = (RelativeLayout) convertView
						.findViewById(R.id.single_image_rl);
				holder.videoIcon = (ImageView) convertView
						.findViewById(R.id.video_icon);
				holder.singleImageView = (ImageView) convertView
						.findViewById(R.id.single_image_iv);
				holder.audioIcon = (ImageView) convertView
						.findViewById(R.id.audio_iv);
				holder.multiImageGrid = (NoScrollGridView) convertView
						.findViewById(R.id.multi_image_gv);
				break;
			// This layout and types 4 and 7 look up no fields for binding, so their holder stays
			// empty apart from the finish button in type 7.
			case 2:// 用户信息
				convertView = inflater.inflate(
						R.layout.task_stu_detail_item_view_user_info, null);
				break;
			case 3:// 老师点评
			// Remark and send-back rows share one layout and the same holder fields; only the bind
			// method differs.
			case 8:// 打回重做
				convertView = inflater.inflate(
						R.layout.task_stu_detail_item_view_remark_info, null);
				holder.remarkRatingBar = (RatingBar) convertView
						.findViewById(R.id.remark_score_ratingbar);
				holder.remarkScoreTv = (TextView) convertView
						.findViewById(R.id.remark_score_tv);
				holder.remarkStarTv = (TextView) convertView
						.findViewById(R.id.remark_star_tv);
				holder.remarkCommentLayout = (LinearLayout) convertView
						.findViewById(R.id.remark_comment_ll);
				holder.remarkCommentDescTv = (TextView) convertView
						.findViewById(R.id.remark_comment_desc_tv);
				holder.remarkAudioIcon = (ImageView) convertView
						.findViewById(R.id.remark_audio_iv);

				// 评语部分初始化
				holder.remarkCommentLayout.setVisibility(View.GONE);
				holder.remarkAudioIcon.setVisibility(View.GONE);
				break;
			case 4:// 任务附件标题
				convertView = inflater.inflate(
						R.layout.task_stu_detail_item_view_attach_info, null);
				break;
			case 5:// 任务附件
				convertView = inflater.inflate(
						R.layout.task_stu_detail_item_view_attach_item, null);
				holder.coverImage = (ImageView) convertView
						.findViewById(R.id.attachment_cover_iv);
				holder.statusTv = (TextView) convertView
						.findViewById(R.id.attachment_status_tv);
				holder.typeTv = (TextView) convertView
						.findViewById(R.id.attachment_type_tv);
				holder.attachmentNameTv = (TextView) convertView
						.findViewById(R.id.attachment_name_tv);
				holder.attachmentDescTv = (TextView) convertView
						.findViewById(R.id.attachment_desc_tv);
				break;
			case 6:// 学生作品
				convertView = inflater
						.inflate(
								R.layout.task_stu_detail_item_view_attach_achievement,
								null);
				holder.coverImage = (ImageView) convertView
						.findViewById(R.id.attachment_cover_iv);
				holder.statusTv = (TextView) convertView
						.findViewById(R.id.attachment_status_tv);
				holder.typeTv = (TextView) convertView
						.findViewById(R.id.attachment_type_tv);
				break;
			case 7:// 底部完成按钮
				convertView = inflater.inflate(
						R.layout.task_stu_detail_item_view_finish, null);
				holder.finishTv = (TextView) convertView
						.findViewById(R.id.finish_tv);
				// The click handler is attached once when the row is created and survives
				// recycling, which is fine because it does not depend on the row's position or
				// data.
				holder.finishTv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						getListener(TaskStuDetailAdapter.this).onFinishClick();
					}
				});
				break;
			default:
				break;
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// 基础数据绑定
		TaskStuDetailItemBean item = items.get(position);
		// Binding runs for new and recycled rows alike, so every call overwrites what the previous
		// item left in the widgets.
		bindItem(item, holder);
		return convertView;
	}

	/**
	 * 数据项绑定
	 * 
	 * @param item
	 *            任务数据项
	 * @param holder
	 *            UI组件持有者
	 */
	public final void bindItem(TaskStuDetailItemBean item, ViewHolder holder) {
		switch (item.getViewType()) {
		case TaskStuDetailItemBean.VIEW_TYPE_TASK_BASE_INFO:
			bindBaseInfo(item.getTaskInfo(), holder);// 任务基础信息
			break;
		case TaskStuDetailItemBean.VIEW_TYPE_TASK_REMARK_INFO:
			bindRemark(item.getTaskInfo(), holder);// 老师点评
			break;
		case TaskStuDetailItemBean.VIEW_TYPE_TASK_REPLUSE_INFO:
			bindRepulse(item.getTaskInfo(), holder);// 打回重做
			break;
		case TaskStuDetailItemBean.VIEW_TYPE_TASK_ATTACHMENT_ITEM:
			bindAttachment(item.getAttachmentInfo(), holder);// 任务附件
			break;
		case TaskStuDetailItemBean.VIEW_TYPE_TASK_ATTACHMENT_ACHIEVEMENT:
			bindAchievement(item.getTaskInfo(), holder);// 学生作品
			break;
		default:
			break;
		}
	}

	/**
	 * 绑定任务基础信息。
	 * 
	 * @param taskInfo
	 *            任务信息
	 * @param holder
	 *            UI组件持有者
	 */
	public final void bindBaseInfo(TaskListInfoBean taskInfo, ViewHolder holder) {
		// A missing task clears both texts and hides the whole resource area, so a recycled row
		// shows nothing stale.
		if (null == taskInfo) {
			holder.titleTv.setText("");
			holder.descTv.setText("");
			holder.resourceLayout.setVisibility(View.GONE);
			return;
		}
		// 任务标题、描述
		holder.titleTv.setText(taskInfo.getName());
		holder.descTv.setText(taskInfo.getDescription());
		// 资源信息
		if (taskInfo.getResource() != null && taskInfo.getResource_type() != 0) {
			holder.resourceLayout.setVisibility(View.VISIBLE);
			// Every resource widget is hidden first so that only the branch chosen below makes its
			// own widgets visible again.
			holder.singleImageView.setVisibility(View.GONE);
			holder.videoIcon.setVisibility(View.GONE);
			holder.singleImageLayout.setVisibility(View.GONE);
			holder.multiImageGrid.setVisibility(View.GONE);
			holder.audioIcon.setVisibility(View.GONE);
			if (taskInfo.getResource().getImage() != null
					&& taskInfo.getResource().getImage().size() > 0) {
				// 多图
				holder.multiImageGrid.setVisibility(View.VISIBLE);
				List<String> imageList = taskInfo.getResource().getImage();
				// A new grid adapter is built on each bind, so a recycled row always shows the
				// current item's image list.
				ImageGridAdapter2 imgAdapter = new ImageGridAdapter2(context,
						imageList);
				holder.multiImageGrid.setAdapter(imgAdapter);
				// Clearing the item listener first keeps a recycled row from opening the previous
				// item's images when this item has no format_image list.
				holder.multiImageGrid.setOnItemClickListener(null);
				if (taskInfo.getResource().getFormat_image() != null
						&& taskInfo.getResource().getFormat_image().size() > 0) {
					holder.multiImageGrid
							.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> parent,
										View view, int position, long id) {
									// 拼接图片地址和ID，以逗号分隔
									String url = "";
									String id2 = "";
									for (VideoAudioResourceBean bean : taskInfo
											.getResource().getFormat_image()) {
										if (!TextUtils.isEmpty(url)) {
											url = url + ",";
										}
										url = url + bean.getUrl();
										if (!TextUtils.isEmpty(id2)) {
											id2 = id2 + ",";
										}
										id2 = id2 + bean.getId();
									}

									getResourceHelper(TaskStuDetailAdapter.this)
											.showImageList(url, id2, "", 0, "",
													position + 1, 1);
								}
							});
				}
			} else if (taskInfo.getResource().getVideo() != null
					&& taskInfo.getResource().getVideo().size() > 0) {
				// 视频，有占位图
				holder.singleImageView.setVisibility(View.VISIBLE);
				// The placeholder drawable is shown first and is replaced by the cover only when
				// the first video has a non-empty face URL.
				holder.singleImageView.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.default_video_06));
				holder.videoIcon.setVisibility(View.VISIBLE);
				holder.singleImageLayout.setVisibility(View.VISIBLE);

				// 点击后启动视频播放
				final String url = taskInfo.getResource().getVideo().get(0)
						.getUrl();
				String bkImageUrl = taskInfo.getResource().getVideo().get(0)
						.getFace();
				if (!TextUtils.isEmpty(bkImageUrl)) {
					ImageLoader.getInstance().displayImage(bkImageUrl,
							holder.singleImageView);
				}
				holder.singleImageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						ResourceHelper.showVideoUrl(
								(Activity) getContext(TaskStuDetailAdapter.this),
								url, "视频详情");
					}
				});
			} else if (taskInfo.getResource().getAudio() != null
					&& taskInfo.getResource().getAudio().size() > 0) {
				// 音频
				holder.audioIcon.setVisibility(View.VISIBLE);
				// Only the first audio entry can be played from this icon.
				holder.audioIcon.setOnClickListener(new VoicePlayer2(
						taskInfo.getResource().getAudio().get(0).getUrl(),
						holder.audioIcon, (Activity) context));
			} else {// 没有资源，不显示该区域
				// Reached when a resource object exists but its image, video and audio lists are
				// all null or empty.
				holder.resourceLayout.setVisibility(View.GONE);
			}
		} else { // 没有资源，不显示该区域
			holder.resourceLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 绑定老师点评。
	 * 
	 * @param taskInfo
	 *            任务信息
	 * @param holder
	 *            UI组件持有者
	 */
	public final void bindRemark(TaskListInfoBean taskInfo, ViewHolder holder) {
		// RatingBar无法滑动，仅做展示
		holder.remarkRatingBar.setIsIndicator(true);
		// A null task, empty mark_score or the string "0" counts as not yet marked: the comment
		// area and star count are hidden, the waiting text is shown and the rating is reset to 0.
		if (taskInfo == null || TextUtils.isEmpty(taskInfo.getMark_score())
				|| taskInfo.getMark_score().equals("0")) {// mark_score为空或“0”，显示未批阅
			holder.remarkCommentLayout.setVisibility(View.GONE);
			holder.remarkStarTv.setVisibility(View.GONE);
			holder.remarkScoreTv.setVisibility(View.VISIBLE);
			holder.remarkScoreTv.setText("等待老师批阅");
			holder.remarkRatingBar.setRating(0);
			return;
		}

		// 星级
		int score = Integer.parseInt(taskInfo.getMark_score());
		// Clamps the score so it always selects one of the five labels, for example "7" becomes 5
		// and "-2" becomes 1.
		if (score < 1) {// 限制在1到5之间
			score = 1;
		} else if (score > 5) {
			score = 5;
		}

		// 星级与标签
		TaskStarTitleBean star_title = taskInfo.getStar_title();
		// With the clamped score from 1 to 5, exactly one getStar_N label is shown; without
		// star_title the label view is hidden while stars still show.
		if (null != star_title) {
			holder.remarkScoreTv.setVisibility(View.VISIBLE);
			if (score == 1) {
				holder.remarkScoreTv.setText(star_title.getStar_1());
			} else if (score == 2) {
				holder.remarkScoreTv.setText(star_title.getStar_2());
			} else if (score == 3) {
				holder.remarkScoreTv.setText(star_title.getStar_3());
			} else if (score == 4) {
				holder.remarkScoreTv.setText(star_title.getStar_4());
			} else if (score == 5) {
				holder.remarkScoreTv.setText(star_title.getStar_5());
			}
		} else { // star_title为空时隐藏
			holder.remarkScoreTv.setVisibility(View.GONE);
		}
		holder.remarkStarTv.setVisibility(View.VISIBLE);
		holder.remarkStarTv.setText(score + "星");
		holder.remarkRatingBar.setRating(score);

		// 评语
		holder.remarkCommentLayout.setVisibility(View.GONE);
		holder.remarkCommentDescTv.setVisibility(View.GONE);
		holder.remarkAudioIcon.setVisibility(View.GONE);
		// The comment area opens when there is remark text, audio or both, and each of the two
		// parts is shown on its own condition.
		if (!TextUtils.isEmpty(taskInfo.getMark_remark())
				|| (taskInfo.getMark_remark_audio() != null && taskInfo
						.getMark_remark_audio().size() > 0)) {
			holder.remarkCommentLayout.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(taskInfo.getMark_remark())) {
				holder.remarkCommentDescTv.setVisibility(View.VISIBLE);
				holder.remarkCommentDescTv.setText(taskInfo.getMark_remark());
			}
			if (taskInfo.getMark_remark_audio() != null
					&& taskInfo.getMark_remark_audio().size() > 0) {
				holder.remarkAudioIcon.setVisibility(View.VISIBLE);
				// Only the first remark audio entry is bound to the icon.
				ResourceInfoNewTBean audioBean = taskInfo
						.getMark_remark_audio().get(0);
				holder.remarkAudioIcon.setOnClickListener(new VoicePlayer2(audioBean.getUrl(),
						holder.remarkAudioIcon, (Activity) context));
			}
		}
	}

	/**
	 * 绑定打回重做信息。
	 * 
	 * @param taskInfo
	 *            任务信息
	 * @param holder
	 *            UI组件持有者
	 */
	public final void bindRepulse(TaskListInfoBean taskInfo, ViewHolder holder) {
		// With no task the row still shows the send-back label, but the comment area, star count
		// and audio icon are hidden.
		if (taskInfo == null) {
			holder.remarkCommentLayout.setVisibility(View.GONE);
			holder.remarkStarTv.setVisibility(View.GONE);
			holder.remarkAudioIcon.setVisibility(View.GONE);
			holder.remarkScoreTv.setText("打回重做");
			return;
		}
		// 显示重做标签
		holder.remarkStarTv.setVisibility(View.GONE);
		holder.remarkScoreTv.setText("打回重做");
		// 评语
		holder.remarkCommentLayout.setVisibility(View.GONE);
		holder.remarkCommentDescTv.setVisibility(View.GONE);
		holder.remarkAudioIcon.setVisibility(View.GONE);
		// Same pattern as the remark comment, but the text comes from repulse_content and the
		// audio from the first entry of repulse_resource, which is null-checked at each level.
		if (!TextUtils.isEmpty(taskInfo.getRepulse_content())
				|| (taskInfo.getRepulse_resource() != null
						&& taskInfo.getRepulse_resource().getAudio() != null && taskInfo
						.getRepulse_resource().getAudio().size() > 0)) {
			holder.remarkCommentLayout.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(taskInfo.getRepulse_content())) {
				holder.remarkCommentDescTv.setVisibility(View.VISIBLE);
				holder.remarkCommentDescTv.setText(taskInfo
						.getRepulse_content());
			}
			if (taskInfo.getRepulse_resource() != null
					&& taskInfo.getRepulse_resource().getAudio() != null
					&& taskInfo.getRepulse_resource().getAudio().size() > 0) {
				holder.remarkAudioIcon.setVisibility(View.VISIBLE);
				ResourceInfoBean audioBean = taskInfo.getRepulse_resource()
						.getAudio().get(0);
				holder.remarkAudioIcon.setOnClickListener(new VoicePlayer2(audioBean.getUrl(),
						holder.remarkAudioIcon, (Activity) context));
			}
		}
	}

	/**
	 * 绑定附件信息。
	 * 
	 * @param attachmentInfo
	 *            附件信息
	 * @param holder
	 *            UI组件持有者
	 */
	public final void bindAttachment(AttachmentInfoBean attachmentInfo,
			ViewHolder holder) {
		// 按附件类型区别显示样式：
		// 3         做练习
		// 6=>1      看图片
		// 6=>2      看视频
		// 6=>3      听音频
		// 6=>4      看文档
		// 6=>其它   看课件
		if (null == attachmentInfo) {
			// 附件信息为空，显示未知类型
			holder.coverImage.setImageResource(R.drawable.ic_launcher);
			holder.statusTv.setBackground(context.getResources().getDrawable(
					R.drawable.shape_task_stu_detail_item_attachment_status_unfinish));
			holder.typeTv.setText("类型未知");
			holder.typeTv
					.setTextColor(context
							.getResources()
							.getColor(
									R.color.task_stu_detail_item_attachment_info_unfinish));
			// 隐藏名称和描述
			holder.attachmentNameTv.setVisibility(View.GONE);
			holder.attachmentDescTv.setVisibility(View.GONE);
			return;
		} else {
			// 名称和描述复位显示
			holder.attachmentNameTv.setVisibility(View.VISIBLE);
			// setPadding takes pixels, so these gaps do not scale with screen density.
			holder.attachmentNameTv.setPadding(30, 8, 30, 8);
			holder.attachmentNameTv.setSingleLine(false);
			holder.attachmentNameTv.setMaxLines(2);
			holder.attachmentDescTv.setVisibility(View.VISIBLE);
			holder.attachmentDescTv.setPadding(60, 8, 60, 8);
			holder.attachmentDescTv.setSingleLine(false);
		}
		holder.attachmentNameTv.setText(attachmentInfo.getTitle());
		// finish_flag 0 means unfinished, 1 finished, and any other value the disabled style; the
		// three branches differ only in status background, type text colour and whether the
		// description is shown.
		if (attachmentInfo.getFinish_flag() == 0) {
			// 未完成
			holder.statusTv
					.setBackground(context
							.getResources()
							.getDrawable(
									R.drawable.shape_task_stu_detail_item_attachment_status_unfinish));
			holder.typeTv
					.setTextColor(context
							.getResources()
							.getColor(
									R.color.task_stu_detail_item_attachment_info_unfinish));
			holder.attachmentDescTv.setVisibility(View.VISIBLE);
			String content = attachmentInfo.getContent();
			holder.attachmentDescTv.setText(content);
			// Icon and label come from attachment_type and, for type 6, attachment_subtype; for
			// example type 6 with subtype 2 gives the video icon and the video label, and subtype
			// 9 falls to the courseware label with the document icon.
			if (attachmentInfo.getAttachment_type() == 3) {
				holder.coverImage
						.setImageResource(R.drawable.task_attachment_icon_exam);
				holder.typeTv.setText("做练习");
			} else if (attachmentInfo.getAttachment_type() == 6) {
				if (attachmentInfo.getAttachment_subtype() == 1) {
					holder.coverImage
							.setImageResource(R.drawable.task_attachment_icon_document);
					holder.typeTv.setText("看图片");
				} else if (attachmentInfo.getAttachment_subtype() == 2) {
					holder.coverImage
							.setImageResource(R.drawable.task_attachment_icon_video);
					holder.typeTv.setText("看视频");
				} else if (attachmentInfo.getAttachment_subtype() == 3) {
					holder.coverImage
							.setImageResource(R.drawable.task_attachment_icon_audio);
					holder.typeTv.setText("听音频");
				} else if (attachmentInfo.getAttachment_subtype() == 4) {
					holder.coverImage
							.setImageResource(R.drawable.task_attachment_icon_document);
					holder.typeTv.setText("看文档");
				} else {
					holder.coverImage
							.setImageResource(R.drawable.task_attachment_icon_document);
					holder.typeTv.setText("看课件");
				}
			}
		} else if (attachmentInfo.getFinish_flag() == 1) {
			// 已完成
			holder.statusTv
					.setBackground(context
							.getResources()
							.getDrawable(
									R.drawable.shape_task_stu_detail_item_attachment_status_finish));
			holder.typeTv
					.setTextColor(context
							.getResources()
							.getColor(
									R.color.task_stu_detail_item_attachment_info_finish));
			holder.attachmentDescTv.setVisibility(View.VISIBLE);
			String content = attachmentInfo.getContent();
			holder.attachmentDescTv.setText(content);
			if (attachmentInfo.getAttachment_type() == 3) {
				holder.coverImage
						.setImageResource(R.drawable.task_attachment_icon_exam);
				holder.typeTv.setText("做练习");
			} else if (attachmentInfo.getAttachment_type() == 6) {
				if (attachmentInfo.getAttachment_subtype() == 1) {
					holder.coverImage
							.setImageResource(R.drawable.task_attachment_icon_document);
					holder.typeTv.setText("看图片");
				} else if (attachmentInfo.getAttachment_subtype() == 2) {
					holder.coverImage
							.setImageResource(R.drawable.task_attachment_icon_video);
					holder.typeTv.setText("看视频");
				} else if (attachmentInfo.getAttachment_subtype() == 3) {
					holder.coverImage
							.setImageResource(R.drawable.task_attachment_icon_audio);
					holder.typeTv.setText("听音频");
				} else if (attachmentInfo.getAttachment_subtype() == 4) {
					holder.coverImage
							.setImageResource(R.drawable.task_attachment_icon_document);
					holder.typeTv.setText("看文档");
				} else {
					holder.coverImage
							.setImageResource(R.drawable.task_attachment_icon_document);
					holder.typeTv.setText("看课件");
				}
			}
		} else {// 其它状态：不可用样式，隐藏描述
			holder.statusTv
					.setBackground(context
							.getResources()
							.getDrawable(
									R.drawable.shape_task_stu_detail_item_attachment_status_unfinish));
			holder.typeTv
					.setTextColor(context
							.getResources()
							.getColor(
									R.color.task_stu_detail_item_attachment_info_disable));
			// In the disabled state the description is hidden and its content is not set.
			holder.attachmentDescTv.setVisibility(View.GONE);
			if (attachmentInfo.getAttachment_type() == 3) {
				holder.coverImage
						.setImageResource(R.drawable.task_attachment_icon_exam);
				holder.typeTv.setText("做练习");
			} else if (attachmentInfo.getAttachment_type() == 6) {
				if (attachmentInfo.getAttachment_subtype() == 1) {
					holder.coverImage
							.setImageResource(R.drawable.task_attachment_icon_document);
					holder.typeTv.setText("看图片");
				} else if (attachmentInfo.getAttachment_subtype() == 2) {
					holder.coverImage
							.setImageResource(R.drawable.task_attachment_icon_video);
					holder.typeTv.setText("看视频");
				} else if (attachmentInfo.getAttachment_subtype() == 3) {
					holder.coverImage
							.setImageResource(R.drawable.task_attachment_icon_audio);
					holder.typeTv.setText("听音频");
				} else if (attachmentInfo.getAttachment_subtype() == 4) {
					holder.coverImage
							.setImageResource(R.drawable.task_attachment_icon_document);
					holder.typeTv.setText("看文档");
				} else {
					holder.coverImage
							.setImageResource(R.drawable.task_attachment_icon_document);
					holder.typeTv.setText("看课件");
				}
			}
		}
	}

	/**
	 * 绑定学生作品。
	 * 
	 * @param taskInfo
	 *            任务信息
	 * @param holder
	 *            UI组件持有者
	 */
	public final void bindAchievement(TaskListInfoBean taskInfo, ViewHolder holder) {
		// Unlike the other bind methods, this one tolerates a null holder.
		if (holder == null) {
			return;
		}
		// 默认为未完成
		holder.coverImage
				.setImageResource(R.drawable.task_attachment_icon_achievement);
		holder.typeTv.setText("提交成果");
		holder.statusTv
				.setBackground(context
						.getResources()
						.getDrawable(
								R.drawable.shape_task_stu_detail_item_attachment_status_unfinish));
		holder.typeTv
				.setTextColor(context
						.getResources()
						.getColor(
								R.color.task_stu_detail_item_attachment_info_unfinish));
		if (taskInfo == null)
			return;
		// 完成标志状态
		if (taskInfo.getFinish_flag() == 1) {// 已完成
			holder.coverImage
					.setImageResource(R.drawable.task_attachment_icon_achievement_view);
			holder.statusTv
					.setBackground(context
							.getResources()
							.getDrawable(
									R.drawable.shape_task_stu_detail_item_attachment_status_finish));
			holder.typeTv.setText("查看成果");
			holder.typeTv
					.setTextColor(context
							.getResources()
							.getColor(
									R.color.task_stu_detail_item_attachment_info_finish));
		} else {
			if (taskInfo.getCommit_flag() == 1) {// 已提交
				holder.typeTv.setText("编辑成果");
				holder.statusTv
						.setBackground(context
								.getResources()
								.getDrawable(
										R.drawable.shape_task_stu_detail_item_attachment_status_finish));
				holder.typeTv
						.setTextColor(context
								.getResources()
								.getColor(
										R.color.task_stu_detail_item_attachment_info_finish));
				holder.coverImage
						.setImageResource(R.drawable.task_attachment_icon_achievement_edit);
			}
		}
	}

	/**
	 * 获取上下文。
	 * 
	 * @return 上下文
	 */
	public static Context getContext(TaskStuDetailAdapter adp) {
		// Used by the anonymous click listeners, through TaskStuDetailAdapter.this, to reach the
		// adapter's context at click time.
		return adp.context;
	}

	/**
	 * 获取监听对象。
	 * 
	 * @return 监听对象
	 */
	public static TaskStuActionListener getListener(TaskStuDetailAdapter adp) {
		// Lets the finish-button listener reach the adapter's action listener when clicked.
		return adp.listener;
	}

	/**
	 * 获取资源管理类。
	 * 
	 * @return 资源管理类
	 */
	public static ResourceHelper getResourceHelper(TaskStuDetailAdapter adp) {
		// Lets the image-grid click listener reach the adapter's ResourceHelper when clicked.
		return adp.resourceHelper;
	}

	/**
	 * UI组件持有者。
	 * 
	 */
	public class ViewHolder {
		/** 标题 */
		public TextView titleTv;
		/** 描述 */
		public TextView descTv;
		/**
		 * Fields are filled according to the row type in getView: these resource widgets, title
		 * and description for type 1, the remark widgets for types 3 and 8, cover, status and type
		 * for types 5 and 6, name and description for type 5 only, and finishTv for type 7; fields
		 * of other types stay null.
		 */
		public LinearLayout resourceLayout;
		public RelativeLayout singleImageLayout;
		public ImageView videoIcon;
		public ImageView singleImageView;
		public ImageView audioIcon;
		public NoScrollGridView multiImageGrid;

		/** 星级标签 */
		public TextView remarkScoreTv;
		/** 星级 */
		public RatingBar remarkRatingBar;
		/** 星数 */
		public TextView remarkStarTv;
		/** 评语布局 */
		public LinearLayout remarkCommentLayout;
		/** 评语描述 */
		public TextView remarkCommentDescTv;
		/** 评语音频 */
		public ImageView remarkAudioIcon;

		/** 封面图 */
		public ImageView coverImage;

		/** 状态 */
		public TextView statusTv;

		/** 类型 */
		public TextView typeTv;

		/** 附件名称 */
		public TextView attachmentNameTv;

		/** 附件描述 */
		public TextView attachmentDescTv;

		/** 完成按钮 */
		public TextView finishTv;
	}
}
