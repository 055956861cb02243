/*
 * Shows one student-circle post with its author, text, media and a flat list of comments and
 * replies, and lets the viewer like it, comment on it, reply to a comment, or delete it if they
 * wrote it. initView binds the header and bottom-bar views and reads the post from the launching
 * intent; initData then fills those views, picks how to show the media and starts the first
 * comment load. Likes, comments and deletion each go as a POST to the same endpoint through
 * ApiRequest. Their callbacks update the shared dynamicInfo, refresh the counters and set
 * StucircleTrendFragment.needRefresh. replyId and replyUid carry the reply target from
 * showInputView to submitComment, and leaving by the back key hands the updated post back to the
 * caller.
 */
package com.prilemex.openim.activity.stucircle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.Spannable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmeno.attach.view.NoScrollGridView;
import com.prilemex.openim.R;
import com.prilemex.openim.common.ex.ServerFailedException;
import com.prilemex.openim.huanxin.bean.CommentBean;
import com.prilemex.openim.huanxin.bean.IllegalArgumentBean;
import com.prilemex.openim.huanxin.bean.ResourceBean;
import com.prilemex.openim.huanxin.bean.RetCommentListBean;
import com.prilemex.openim.huanxin.bean.StucircleTrenInfoBean;
import com.prilemex.openim.huanxin.utils.SmileUtils;
import com.prilemex.openim.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseLogActivity;
import unnamed.ImageAdapter;
import unnamed.VoicePlayer;
import unnamed.LogUtil;
import unnamed.CommentAdapter;
import unnamed.RequestParams2;
import unnamed.ImageLoaderHelper;
import unnamed.StucircleTrendFragment;
import unnamed.ErrorHandler;
import unnamed.UserSession;
import unnamed.ApiConstants;
import unnamed.ApiConfig;
import unnamed.JsonCallback;
import unnamed.VideoPlayerLauncher;
import unnamed.ToolbarUtils;
import unnamed.ChatInputPopup;
import unnamed.ApiRequest;
import unnamed.DateUtil;

public class DynamicDetailActivity extends BaseLogActivity {
	public Context context;
	public String tag = "DynamicDetailActivity";
	// 列表部分
	public ListView listView;
	/**
	 * The post being shown, read from the "dynamic_info" extra; the like and comment callbacks
	 * change its counters and like flag in place, and doFinish returns it to the caller.
	 */
	public StucircleTrenInfoBean dynamicInfo = null;
	public ImageView avatarImageView = null;
	public TextView nameTextView = null;
	public TextView createTimeTextView = null;
	public TextView schoolTextView = null;
	public TextView contentTextView = null;
	public TextView greatTextView, appraiseTextView, supportTextView;
	public LinearLayout resourceLayout;
	public ImageView singleImageView;
	public NoScrollGridView multiImageGrid;
	public ImageView audioImageView;
	public DisplayImageOptions avatarOptions = null;
	public DisplayImageOptions errorImageOptions = null;
	/**
	 * Flat list backing commentAdapter: each top-level comment is followed directly by its
	 * replies, so list indexes do not match the server's nesting.
	 */
	public List<CommentBean> comments;
	public CommentAdapter commentAdapter;
	// 底部按钮
	public LinearLayout supportLayout, commentLayout;
	public LinearLayout buttonLayout;
	public LinearLayout finishLayout;
	public EditText inputEditText;
	public CustomDialog dialog;

	// 每次添加评论或回复根据此ID，0为评论，其他则为回复
	public int replyId;
	/**
	 * Author uid of the comment being answered; submitComment sends a reply only when both this
	 * and replyId are above zero.
	 */
	public int replyUid;
	// 是否已有自己的评论，没有则自动打开评论框
	public boolean hasOwnComment;
	public int pageNo;// 当前页码
	public int screenHeight;
	public PopupWindow popupWindow;
	public Handler handler = new Handler();
	/**
	 * Request code whose result string, under the "result" extra, is passed to submitComment in
	 * onActivityResult.
	 */
	public final int commentRequestCode = 40001;
	/**
	 * Asks for confirmation before deleting; only the positive button calls deleteDynamic, with
	 * the post id parsed as an int, and both buttons dismiss the dialog.
	 */
	public final void doDelete(){
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setTitle("温馨提示");
		builder.setMessage("确定删除该动态？该操作将不可恢复");
		builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				deleteDynamic(UserSession.getInstance().getToken(), Integer.parseInt(dynamicInfo.getId()));
				dialog.dismiss();
			}
		}).setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		
		dialog = builder.create();
		dialog.show();
	}
	
	/**
	 * Puts the possibly updated post back into the launching intent as "cur_dynamic_info" with
	 * RESULT_OK, so the caller can refresh its copy of the like and comment counts.
	 */
	public final void doFinish(){
		getIntent().putExtra("cur_dynamic_info", dynamicInfo);
		setResult(RESULT_OK, getIntent());
		finish();
	}

	/**
	 * Relies on initView having already set context, dynamicInfo and every header view, since all
	 * of them are used here without checks.
	 */
	@Override
	public void initData() {
		// A post without an id cannot be loaded or acted on, because every request parses the id,
		// so the screen closes at once.
		if (dynamicInfo == null || dynamicInfo.getId() == null) {
			Toast.makeText(context, "数据异常", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}

		ImageLoader.getInstance().displayImage(dynamicInfo.getUser().getLogo(), avatarImageView, avatarOptions);
		nameTextView.setText(dynamicInfo.getUser().getNick());
		// publish_time arrives as a string and is parsed to an int before formatting; a
		// non-numeric value throws here.
		createTimeTextView.setText(DateUtil.formatTime(context, Integer.parseInt(dynamicInfo.getPublish_time())));
		if (dynamicInfo.getUser().getSchool() != null && !dynamicInfo.getUser().getSchool().isEmpty()) {
			// Only the first school in the author's list is shown; an empty or null list leaves
			// the field as the layout set it.
			schoolTextView.setText(dynamicInfo.getUser().getSchool().get(0).getName());
		}
		Spannable span = SmileUtils.getSmiledText(this, dynamicInfo.getContent());
		contentTextView.setText(span, TextView.BufferType.SPANNABLE);

		greatTextView.setText("赞" + dynamicInfo.getSupport_num());
		appraiseTextView.setText("评论" + dynamicInfo.getComments_num());

		// The type of the first resource alone decides the media view: 1 means images, 2 video, 3
		// audio, and any other type hides the whole resource area. All three child views are
		// hidden first so only the chosen one becomes visible.
		if (dynamicInfo.getResource() != null && dynamicInfo.getResource().size() > 0) {
			resourceLayout.setVisibility(View.VISIBLE);
			singleImageView.setVisibility(View.GONE);
			multiImageGrid.setVisibility(View.GONE);
			audioImageView.setVisibility(View.GONE);
			if (dynamicInfo.getResource().get(0).getType() == 1) { // 图片
				// With one image, a single large view opens the pager at index 0; with, say, four
				// images, the grid shows all four and a tap on the third opens the pager at
				// position 2 over the same URL list.
				if (dynamicInfo.getResource().size() == 1) { // 显示一张图片
					singleImageView.setVisibility(View.VISIBLE);
					ImageLoader.getInstance().displayImage(dynamicInfo.getResource().get(0).getUrl(), singleImageView, errorImageOptions);
					singleImageView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(context, ImagePagerActivity.class);
							intent.putExtra("image_index", 0);
							ArrayList<String> arrayList = new ArrayList<String>();
							arrayList.add(dynamicInfo.getResource().get(0).getUrl());
							intent.putExtra("image_urls", arrayList);
							context.startActivity(intent);
						}
					});
				} else {
					multiImageGrid.setVisibility(View.VISIBLE);
					final ArrayList<String> imageUrls = new ArrayList<String>();
					for (ResourceBean resource : dynamicInfo.getResource()) {
						imageUrls.add(resource.getUrl());
					}
					ImageAdapter adpater = new ImageAdapter(context, imageUrls);
					multiImageGrid.setAdapter(adpater);
					multiImageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							Intent intent = new Intent(context, ImagePagerActivity.class);
							intent.putExtra("image_index", position);
							intent.putExtra("image_urls", imageUrls);
							context.startActivity(intent);
						}
					});
				}
			} else if (dynamicInfo.getResource().get(0).getType() == 2) {// 视频
				singleImageView.setVisibility(View.VISIBLE);
				// Video shows a fixed placeholder drawable instead of a frame; the tap hands the
				// first resource's URL to VideoPlayerLauncher.
				singleImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.default_video_06));
				singleImageView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						VideoPlayerLauncher.launch(context, dynamicInfo.getResource().get(0).getUrl());
					}
				});
			} else if (dynamicInfo.getResource().get(0).getType() == 3) {// 音频
				audioImageView.setVisibility(View.VISIBLE);
				// The player is created once here and is itself the click listener, so each tap on
				// the audio icon goes to the same VoicePlayer.
				VoicePlayer player = new VoicePlayer(dynamicInfo.getResource().get(0).getUrl(), audioImageView, (Activity) context);
				audioImageView.setOnClickListener(player);
			} else {
				resourceLayout.setVisibility(View.GONE);
			}
		} else {
			resourceLayout.setVisibility(View.GONE);
		}
		// Refreshes the counters and like button and clears any reply target before comments load.
		// The first load asks for up to 50 comments with lastestId 0 and order 1.
		updateSupportState();
		loadComments(UserSession.getInstance().getToken(), 0, Integer.parseInt(dynamicInfo.getId()), 0, 50, 1);
		pageNo = 0;
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();
	}

	@SuppressLint("NewApi")
	@Override
	public void initView() {
		context = this;
		// The post is read here, before initData runs, so it is available while the views are
		// being filled.
		dynamicInfo = (StucircleTrenInfoBean) getIntent().getSerializableExtra("dynamic_info");
		// 初始化imageload参数
		avatarOptions = ImageLoaderHelper.createScaledOptions(R.drawable.default_avatar, R.drawable.default_avatar, R.drawable.default_avatar);
		errorImageOptions = ImageLoaderHelper.createScaledOptions(R.drawable.error_404, R.drawable.error_404, R.drawable.error_404);

		listView = (ListView) findViewById(R.id.list_lv);
		View headerView = LayoutInflater.from(this).inflate(R.layout.header_dynamic_detail, null);
		// The post itself is a non-selectable header row, so it sits at list position 0 ahead of
		// the comments.
		listView.addHeaderView(headerView, null, false);
		avatarImageView = (ImageView) headerView.findViewById(R.id.stucircle_item_cirularImageView);
		nameTextView = (TextView) headerView.findViewById(R.id.stucircle_trend_item_name);
		createTimeTextView = (TextView) headerView.findViewById(R.id.stucircle_trend_item_createtime);
		schoolTextView = (TextView) headerView.findViewById(R.id.stucircle_trend_item_school);
		contentTextView = (TextView) headerView.findViewById(R.id.stucircle_trend_item_content);

		greatTextView = (TextView) headerView.findViewById(R.id.stucircle_trend_item_great);
		appraiseTextView = (TextView) headerView.findViewById(R.id.stucircle_trend_item_appraise);
		resourceLayout = (LinearLayout) headerView.findViewById(R.id.resource_ll);
		singleImageView = (ImageView) headerView.findViewById(R.id.single_image_iv);
		audioImageView = (ImageView) headerView.findViewById(R.id.audio_iv);
		multiImageGrid = (NoScrollGridView) headerView.findViewById(R.id.multi_image_gv);

		comments = new ArrayList<CommentBean>();
		commentAdapter = new CommentAdapter(context, comments);
		listView.setAdapter(commentAdapter);
		// Tapping a comment row opens the input as a reply to that comment.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				int index = 0;
				// The header shifts every comment down by one: position 3 maps to comments index
				// 2. Position 0 maps to index 0.
				if (position > 0) {
					index = position - 1;
				} else {
					index = position;
				}
				CommentBean bean = comments.get(index);
				showInputView(bean);
			}
		});
		supportLayout = (LinearLayout) findViewById(R.id.bottom_support_ll);
		commentLayout = (LinearLayout) findViewById(R.id.bottom_comment_ll);
		buttonLayout = (LinearLayout) findViewById(R.id.btn_ll);
		inputEditText = (EditText) findViewById(R.id.input_et);
		finishLayout = (LinearLayout) findViewById(R.id.finish_ll);
		supportTextView = (TextView) findViewById(R.id.bottom_support_tv);
		// 绑定监听器
		supportLayout.setOnClickListener(this);
		commentLayout.setOnClickListener(this);
	}
	
	/**
	 * Only a RESULT_OK from the comment request code is handled; data is read without a null check
	 * in that case.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode ==RESULT_OK && requestCode ==commentRequestCode) {
				String comment= data.getStringExtra("result");
				submitComment(comment);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Reads the post again from the intent, since this callback does not rely on initView
		// having run. The delete item is added only when the logged-in uid equals the author's uid
		// as a string.
		dynamicInfo = (StucircleTrenInfoBean) getIntent().getSerializableExtra("dynamic_info");
		if (UserSession.getInstance().getUid().equals(""+dynamicInfo.getUser().getUid())) {
			getMenuInflater().inflate(R.menu.del_menu_view, menu);
			MenuItem item = menu.findItem(R.id.menuItem_delete);
			item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

				@Override
				public boolean onMenuItemClick(MenuItem item) {
					doDelete();
					return false;
				}
			});
			// On a light toolbar the icon is swapped for the dark variant so it stays visible.
			if (!ToolbarUtils.isDarkToolbar(getToolbarType())) {
				item.setIcon(R.drawable.base_icon_del_dark);
			}
		}

		return true;
	}

	@Override
	public void dealloc() {
	}

	@Override
	public int getLayoutResId() {
		return R.layout.activity_dynamic_detail;
	}

	@Override
	public String getToolbarTitle() {
		return "动态详情";
	}
	
	@Override
	public boolean isDisplayHomeAsUpEnabled() {
		return true;
	}

	@Override
	public void onClick(View v) {
		onUIButtonClick(v);
	}

	/**
	 * Dispatches the bottom bar: the like area toggles the like, and the comment area opens the
	 * input as a new top-level comment.
	 */
	public void onUIButtonClick(View v) {
		int id = v.getId();
		if (id == R.id.bottom_support_ll) {
			toggleSupport();
		} else if (id == R.id.bottom_comment_ll) {
			showInputView(null);
		} 
	}

	/**
	 * Sends a comment, or a reply when cmt_id and for_uid are set. On success the message text
	 * goes to ErrorHandler as a ServerFailedException with code "200", and the catch block does
	 * the follow-up.
	 */
	public final void addComment(String token, int channel, int dy_id, final String cmt_id, final String for_uid, final String content, String picture) {
		ApiRequest<IllegalArgumentBean> apiRequest = new ApiRequest<IllegalArgumentBean>(new JsonCallback<IllegalArgumentBean>() {
			@Override
			public void onSuccess(IllegalArgumentBean response) {
				try {
					
					String string ="评论成功";
					// Only a top-level comment raises the post's comment count, e.g. "7" becomes
					// "8"; replies leave it alone.
					if (cmt_id != null) {
						string = "回复成功";
					}else {
						dynamicInfo.setComments_num(""+(Integer.parseInt(dynamicInfo.getComments_num())+1));
					}
					throw new ServerFailedException("200", string);
				} catch (Exception e) {
					ErrorHandler.handleException(context, e);
					// After any successful post, the reply target and input are reset, the list
					// screen is marked for refresh, and comments reload with lastestId
					// Integer.MAX_VALUE, count 50 and order 0.
					updateSupportState();
					StucircleTrendFragment.needRefresh = true;
					loadComments(token, channel, dy_id, Integer.MAX_VALUE, 50, 0);
				}
			}

			@Override
			public void onFailure(String errorCode, IllegalArgumentBean response) {
				try {
					throw new ServerFailedException("202", errorCode);
				} catch (ServerFailedException e) {
					ErrorHandler.handleException(getBaseContext(), e);
				}
			}

			@Override
			public void onError(String errorCode, IllegalArgumentBean response) {
				try {
					// A success code arriving through onError is ignored; any other non-null code
					// is reported with code "201".
					if (errorCode != null && !errorCode.equals(ApiConstants.SUCCESS_CODE)) {
						throw new ServerFailedException("201", errorCode);
					}
				} catch (Exception e) {
					ErrorHandler.handleException(context, e);
				}
			}
		}, IllegalArgumentBean.class);
		apiRequest.request(this.context, ApiConfig.baseUrl, "/index.php", RequestParams2.addComment(token, channel, dy_id, cmt_id, for_uid, content, picture),
				TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * Empty or null text is rejected before any request is made.
	 */
	public final void submitComment(String content) {
		if (content == null || content.length() == 0) {
			Toast.makeText(context, "评论内容不得为空", Toast.LENGTH_SHORT).show();
			return;
		}
		String replyIdString = null;
		String replyUidString = null;
		// Both ids must be positive to send a reply, e.g. replyId 12 and replyUid 305 become "12"
		// and "305". Otherwise both stay null and the text goes out as a new top-level comment on
		// channel 0.
		if (replyId > 0 && replyUid > 0) {
			replyIdString = replyId + "";
			replyUidString = replyUid + "";
		}
		addComment(UserSession.getInstance().getToken(), 0, Integer.parseInt(dynamicInfo.getId()), replyIdString, replyUidString, content, null);
	}

	/**
	 * On success the list screen is marked for refresh and this screen closes. It closes through
	 * finish() directly, not doFinish, so no result intent is set.
	 */
	public final void deleteDynamic(String token, int dynamic_id) {
		ApiRequest<IllegalArgumentBean> apiRequest = new ApiRequest<IllegalArgumentBean>(new JsonCallback<IllegalArgumentBean>() {
			@Override
			public void onSuccess(IllegalArgumentBean response) {
				try {
					throw new ServerFailedException("200", "删除成功");
				} catch (Exception e) {
					ErrorHandler.handleException(context, e);
					StucircleTrendFragment.needRefresh = true;
					finish();
				}
			}

			@Override
			public void onFailure(String errorCode, IllegalArgumentBean response) {
				try {
					throw new ServerFailedException("202", errorCode);
				} catch (ServerFailedException e) {
					ErrorHandler.handleException(getBaseContext(), e);
				}
			}

			@Override
			public void onError(String errorCode, IllegalArgumentBean response) {
				try {
					if (errorCode != null && !errorCode.equals(ApiConstants.SUCCESS_CODE)) {
						throw new ServerFailedException("201", errorCode);
					}
				} catch (Exception e) {
					ErrorHandler.handleException(context, e);
				}
			}
		}, IllegalArgumentBean.class);
		apiRequest.request(context, ApiConfig.baseUrl, "/index.php", RequestParams2.delDynamic(token, dynamic_id), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * Replaces the whole list on each success, so each call shows only the page the server
	 * returns.
	 */
	public final void loadComments(String token, int channel, int dy_id, int lastestId, int count, int order) {
		ApiRequest<RetCommentListBean> apiRequest = new ApiRequest<RetCommentListBean>(new JsonCallback<RetCommentListBean>() {
			@Override
			public void onSuccess(RetCommentListBean response) {
				comments.clear();
				List<CommentBean> tmpComments = response.getComments();
				for (CommentBean commentBean : tmpComments) {
					// Ownership is checked only when order is 0, as after adding a comment. The
					// first load from initData uses order 1, so it never marks own comments, and
					// hasOwnComment keeps its earlier value.
					if (UserSession.getInstance().getUid().equals(""+commentBean.getUser().getUid())&& order == 0) {
						commentBean.commentCode =1;
						hasOwnComment = true;
					}
					comments.add(commentBean);
					// Replies are appended right after their parent. For comment A with replies a1
					// and a2, followed by comment B, the list is A, a1, a2, B.
					List<CommentBean> replylist = commentBean.getReply();
					for (CommentBean commentBean2 : replylist) {
						comments.add(commentBean2);
					}
				}
				commentAdapter.setComments((ArrayList<CommentBean>) comments);
				// 没有自己的评论，则打开评论框
				if (!hasOwnComment) {
					showInputView(null);
				}
			}

			@Override
			public void onFailure(String errorCode, RetCommentListBean response) {
				try {
					throw new ServerFailedException("202", errorCode);
				} catch (ServerFailedException e) {
					ErrorHandler.handleException(getBaseContext(), e);
				}
			}

			@Override
			public void onError(String errorCode, RetCommentListBean response) {
				LogUtil.debug(tag, "doGetCommentListRequest fail");
				try {
					if (errorCode != null && !errorCode.equals(ApiConstants.SUCCESS_CODE)) {
						throw new ServerFailedException("201", errorCode);
					}
				} catch (Exception e) {
					ErrorHandler.handleException(context, e);
				}
			}
		}, RetCommentListBean.class);
		apiRequest.request(context, ApiConfig.baseUrl, "/index.php", RequestParams2.commentList(token, channel, dy_id, lastestId, count, order),
				TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * A like flag that is null or "0" means not yet liked, so a like is sent. Any other value
	 * sends an unlike (cancelFlag 1) on channel 3.
	 */
	public final void toggleSupport() {
		int cancelFlag = 0;// 赞或取消赞，1代表取消赞
		if (dynamicInfo.getIs_supported_flag() != null && !dynamicInfo.getIs_supported_flag().equals("0")) {
			cancelFlag = 1;
		}
		requestSupport(UserSession.getInstance().getToken(), 3, Integer.parseInt(dynamicInfo.getId()), cancelFlag);
	}

	public final void requestSupport(String token, int channel, int dy_id, final int cancelFlag) {
		ApiRequest<IllegalArgumentBean> apiRequest = new ApiRequest<IllegalArgumentBean>(new JsonCallback<IllegalArgumentBean>() {
			@Override
			public void onSuccess(IllegalArgumentBean response) {
				try {
					String string = "赞成功";
					// The local counts change only after the server accepts the request. An unlike
					// turns "5" into "4" with flag "0", and a like turns "5" into "6" with flag
					// "1".
					if (cancelFlag != 0) {
						string = "取消赞成功";
						dynamicInfo.setSupport_num("" + (Integer.parseInt(dynamicInfo.getSupport_num()) - 1));
						dynamicInfo.setIs_supported_flag("0");
					} else {
						dynamicInfo.setSupport_num("" + (Integer.parseInt(dynamicInfo.getSupport_num()) + 1));
						dynamicInfo.setIs_supported_flag("1");
					}
					throw new ServerFailedException("200", string);
				} catch (Exception e) {
					ErrorHandler.handleException(context, e);
					updateSupportState();
					StucircleTrendFragment.needRefresh = true;
				}
			}

			@Override
			public void onFailure(String errorCode, IllegalArgumentBean response) {
				try {
					throw new ServerFailedException("202", errorCode);
				} catch (ServerFailedException e) {
					ErrorHandler.handleException(getBaseContext(), e);
				}
			}

			@Override
			public void onError(String errorCode, IllegalArgumentBean response) {
				try {
					if (errorCode != null && !errorCode.equals(ApiConstants.SUCCESS_CODE)) {
						throw new ServerFailedException("201", errorCode);
					}
				} catch (Exception e) {
					ErrorHandler.handleException(context, e);
				}
			}
		}, IllegalArgumentBean.class);
		apiRequest.request(context, ApiConfig.baseUrl, "/index.php", RequestParams2.support(token, channel, dy_id + "", cancelFlag), TaskType.POST,
				TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * Shared by the like and comment callbacks: it clears the reply target and the input text,
	 * then redraws both counters and the like button from dynamicInfo.
	 */
	public final void updateSupportState() {
		replyId = 0;
		replyUid = 0;
		// 更新界面
		inputEditText.setText("");
		greatTextView.setText("赞" + dynamicInfo.getSupport_num());
		appraiseTextView.setText("评论" + dynamicInfo.getComments_num());
		// A null or "0" flag shows the empty heart with the label for liking; any other value
		// shows the filled heart with the label for unliking.
		if (dynamicInfo.getIs_supported_flag() == null || dynamicInfo.getIs_supported_flag().equals("0")) {
			supportTextView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.blank_heart_icon), null, null, null);
			supportTextView.setText("赞");
		} else {
			supportTextView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.heart_icon), null, null, null);
			supportTextView.setText("取消赞");
		}
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through doFinish so the caller receives the updated post; other keys keep the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			doFinish();
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	};


	/**
	 * 显示输入框
	 */
	public final void showInputView(CommentBean b) {
		LogUtil.debug("sam", "showInputView b = " + b);
		String hint;
		// For a top-level comment (no puser) its own id becomes the reply target. For a reply, its
		// pid is used, so the new reply attaches to the same top-level comment. In both cases
		// replyUid is the author of the tapped row.
		if (b != null) {
			if (b.getPuser() == null) { // 回复一级评论
				replyId = b.getId();
				replyUid = b.getUser().getUid();
			} else {// 回复二级评论
				replyId = b.getPid();
				replyUid = b.getUser().getUid();
			}
			hint = "回复 " + b.getUser().getNick();
		} else {
			replyId = 0;
			replyUid = 0;
			// The 100 ms delay gives the view time before focus and the soft keyboard toggle are
			// requested; this happens only for a new top-level comment.
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					inputEditText.requestFocus();
					InputMethodManager imm = (InputMethodManager) inputEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}, 100);
			hint = "请输入评论内容 ";
		}

		// The popup is anchored to the bottom button bar, and its submit goes through
		// submitComment. The reply target set above must still be in place at that point.
		ChatInputPopup inputPopup = new ChatInputPopup(DynamicDetailActivity.this, hint, new ChatInputPopup.TextSubmitListener() {
			@Override
			public void onSubmit(String content) {
				submitComment(content);
			}
		});
		inputPopup.show2(findViewById(R.id.btn_ll));
	}
}
