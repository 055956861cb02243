/*
 * Builds a screen for composing a question: trimmed text plus at most one kind of attachment,
 * which is either up to nine images, one voice recording or one video. The field resourceType
 * holds the current mode, and updateResourceViews turns the attach buttons and preview layouts on
 * or off to match it. Sending from the menu calls validateAndSend, which picks a path by mode.
 * Text posts at once. Images are each uploaded and posted only once every upload has reported
 * back. Voice or video is uploaded by uploadMedia and then posted. A successful post returns the
 * content and the uploaded URLs to the caller through setResultAndFinish, along with any selected
 * user ids joined by commas.
 */
package com.prilemex.qa.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.imagepicker.models.ItemModel;
import com.base.library.greendroid.imagepicker.models.ViewParams;
import com.base.library.greendroid.widget.MyFragmentTabHost;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmeno.attach.activity.RecorderVideoActivity;
import com.ixmeno.attach.bean.SelectedUserBean;
import com.ixmeno.attach.bean.UploadResouceBean;
import com.ixmeno.attach.bean.UploadResouceRetBean;
import com.prilemex.qa.R;
import com.prilemex.qa.bean.CallbackBean;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.ApiRequest;
import unnamed.UserSession;
import unnamed.AudioRecordHelper;
import unnamed.BaseLogActivity;
import unnamed.ErrorHandler;
import unnamed.ImagePickerGrid;
import unnamed.ImagePickerListener;
import unnamed.JsonCallback;
import unnamed.KeyboardVisibilityWatcher;
import unnamed.LogUtil;
import unnamed.MediaUtil;
import unnamed.PermissionUtils;
import unnamed.PictureSelectHelper;
import unnamed.RequestParamBuilder;
import unnamed.OnSelectObjListener;
import unnamed.SelectUserHelper;
import unnamed.ToastUtil;
import unnamed.VoicePlayer2;
import unnamed.VoiceRecordPopup;

public class CourseQuestionActivity extends BaseLogActivity implements
		MyFragmentTabHost.OnTabChangeCallback, OnSelectObjListener {
	/**
	 * Read from the "dynamic_flag" extra, with a default of 0. When it is 1, getTargetTypeCode
	 * returns "0", and its value is also sent as a string with every create request.
	 */
	public long dynamicFlag;
	/**
	 * Read from the "class_id" extra, with a default of 0, and sent as a string in the create
	 * request.
	 */
	public long classId;
	/**
	 * 选择对象辅助类
	 */
	public SelectUserHelper userPicker = null;
	public static final String TAG = LogUtil.buildTag(CourseQuestionActivity.class);

	public View rootView = null;
	/**
	 * Codes for the four composing modes. Only one is held in resourceType at a time, and that
	 * value drives both updateResourceViews and validateAndSend.
	 */
	public static final int RESOURCE_TYPE_TEXT = 1;
	public static final int RESOURCE_TYPE_IMAGE = 2;
	public static final int RESOURCE_TYPE_VOICE = 3;
	public static final int RESOURCE_TYPE_VIDEO = 4;

	public EditText contentEditText = null;
	public TextView takePictureButton = null;
	public TextView takePhotoButton = null;
	public TextView recordingButton = null;
	public TextView videoButton = null;
	public LinearLayout contentLayout = null;
	public PictureSelectHelper imagePicker = null;
	public LinearLayout resLayout = null;
	public ImagePickerGrid imageGrid = null;
	public TextView selectButton = null;

	public ArrayList<ItemModel> selectedModels;
	public ArrayList<ItemModel> extraModels;
	/**
	 * Stays null until a first selection arrives. Each selection replaces the contents, and the
	 * ids are joined with commas into the request's sioux argument.
	 */
	public ArrayList<String> selectedUserIds;

	/**
	 * Taken from the "cur" int extra, with a default of -1, and sent as a string in the create
	 * request.
	 */
	public int curIndex;
	/**
	 * Holds the trimmed editor text as captured by validateAndSend. It is posted and also returned
	 * in the "content" result extra.
	 */
	public String content = null;
	/**
	 * Empty after initData and set only by a successful video upload. It is returned in the
	 * "video_url" result extra.
	 */
	public String videoUrl;

	/**
	 * Empty after initData and set only by a successful audio upload.
	 */
	public String audioUrl;
	/**
	 * Starts as "0". The voice recorder callback sets it to its time value as a string, and it is
	 * returned as "audio_time".
	 */
	public String audioTime;
	public int resourceType;

	public Integer pendingCount = 0;

	/**
	 * Parcelable extra that supplies the target type, target id and target sub id for every post.
	 */
	public SchemeParamsBean params = null;
	/**
	 * Cap checked before the gallery picker or the camera is opened. It matches setMaxPickSize(9)
	 * in configImagePicker.
	 */
	public final int maxImages = 9;
	public int imageCount = 0;
	public int remainingImages = 0;
	public RelativeLayout mediaLayout;
	public AudioRecordHelper voiceRecorder = null;

	/**
	 * Filled by submitWithUploads with each model's uploadUrl, in list order. It is returned as
	 * the "image_urls" array and stays empty for text, voice and video posts.
	 */
	public List<String> imageUrls;

	public ImageView voiceImageView;

	/**
	 * Local file of the recorded voice or video. Both delete buttons in showResource reset it to
	 * "".
	 */
	public String mediaPath = "";

	/**
	 * 初始化布局
	 * 
	 * @param layout
	 */
	public final void initResourceLayout(LinearLayout layout) {
		// Hides the single voice or video preview first, so that only the image grid built next
		// can show.
		mediaLayout.setVisibility(View.GONE);
		LogUtil.info(TAG, "bean.getImages():" + selectedModels);
		initImagePicker(layout);
	}

	/**
	 * 文件选择结束后到回调接口
 	 */
	public ImagePickerListener imagePickerCallback = new ImagePickerListener() {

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
		public void onFiles(String[] paths) {
			LogUtil.info(TAG, "paths:" + paths);
			// Clearing before the branch means a null or empty result also leaves the list empty.
			selectedModels.clear();
			if (paths == null || paths.length == 0) {
				resourceType = RESOURCE_TYPE_TEXT;
				updateResourceViews();
			} else {

			for (int i = 0; i < paths.length; i++) {

				ItemModel model = new ItemModel();
				model.setmPath(paths[i]);
				selectedModels.add(model);
			}
		}

		}
	};

	@Override
	public int getLayoutResId() {
		return R.layout.activity_course_question;
	}

	/**
	 * 返回结果
	 * 
	 * @param bean
	 * @param imageList
	 * @param videoUrl
	 * @param audioUrl
	 * @param audioTimes
	 */
	public final void setResultAndFinish(CallbackBean bean, List<String> imageList,
			String videoUrl, String audioUrl, String audioTimes) {
		// The list becomes a String array because that is the type put into the "image_urls"
		// extra.
		Integer arrSize = imageList.size();
		String[] urlArr = imageList.toArray(new String[arrSize]);
		Intent requestIntent = getIntent();

		// With no response bean the caller receives an empty "callbackId". Otherwise it receives
		// the id inside the bean's data.
		if (bean == null) {
			requestIntent.putExtra("callbackId", "");
		} else {
			requestIntent.putExtra("callbackId", bean.getData().getId());
		}
		requestIntent.putExtra("content", content);
		requestIntent.putExtra("image_urls", urlArr);
		requestIntent.putExtra("video_url", videoUrl);
		requestIntent.putExtra("audio_url", audioUrl);
		requestIntent.putExtra("audio_time", audioTimes);
		// Sends the extras back on the starting intent with result code 2002, so a caller that
		// checks only RESULT_OK will not see them.
		setResult(2002, requestIntent);
		finish();
	}

	@Override
	public void initData() {
		// Resets the upload results, so a text-only post still returns "0" and empty URLs.
		audioTime="0";
		videoUrl = "";
		audioUrl = "";
		imageUrls = new ArrayList<String>();
		Intent requestIntent = getIntent();
		// Expects the starting intent to carry extras that include "params", because later posts
		// read the target fields from it.
		params = (SchemeParamsBean) requestIntent.getExtras().getParcelable(
				"params");
		resourceType = RESOURCE_TYPE_TEXT;

		userPicker = new SelectUserHelper(this);
		userPicker.reset();
		// Touches the views found in initView, so initView must have run before this call.
		updateResourceViews();
	}

	@Override
	public void initView() {
		rootView = findViewById(R.id.rootView);
		contentEditText = (EditText) findViewById(R.id.activity_course_edit_content);
		takePictureButton = (TextView) findViewById(R.id.activity_course_btn_take_picture);
		takePhotoButton = (TextView) findViewById(R.id.activity_course_btn_take_photo);
		recordingButton = (TextView) findViewById(R.id.activity_course_btn_recording);
		videoButton = (TextView) findViewById(R.id.activity_course_btn_video);
		contentLayout = (LinearLayout) findViewById(R.id.activity_course_content_layout);
		resLayout = (LinearLayout) findViewById(R.id.activity_course_res_layout);
		selectButton = (TextView) findViewById(R.id.activity_course_question_btn_select);
		voiceImageView = (ImageView) findViewById(R.id.recode_voice_iv);
		mediaLayout = (RelativeLayout) findViewById(R.id.res_rl);

		// Both attachment areas start hidden until a mode other than text is chosen.
		mediaLayout.setVisibility(View.GONE);
		resLayout.setVisibility(View.GONE);

		contentEditText.setHint("快来说说你的问题吧。图片、音频、视频只能附带其中一种");

		takePictureButton.setOnClickListener(this);
		takePhotoButton.setOnClickListener(this);
		recordingButton.setOnClickListener(this);
		videoButton.setOnClickListener(this);
		selectButton.setOnClickListener(this);

		imagePicker = new PictureSelectHelper();
		// Created before initResourceLayout, because the grid's callbacks and delete listener work
		// on these lists.
		selectedModels = new ArrayList<ItemModel>();
		extraModels = new ArrayList<ItemModel>();
		initResourceLayout(resLayout);
		Intent requestIntent = getIntent();
		Bundle bundle = requestIntent.getExtras();
		curIndex = bundle.getInt("cur", -1);
		dynamicFlag = requestIntent.getLongExtra("dynamic_flag", 0);
		LogUtil.debug("dana","dynamicFlag = " + dynamicFlag);
		classId = requestIntent.getLongExtra("class_id", 0);

		// When a recording ends, the callback stores its path and time and switches to voice mode.
		// showResource runs before updateResourceViews so the preview is wired up before the
		// buttons are locked.
		voiceRecorder = new AudioRecordHelper(this,
				new VoiceRecordPopup.OnRecordFinishListener() {
					@Override
					public void onFinish(String path, int time) {
						mediaPath = path;
						audioTime = time + "";
						resourceType = RESOURCE_TYPE_VOICE;
						showResource(resourceType, mediaPath, time);
						updateResourceViews();
					}
				});
	}

	/**
	 * 更新页面显示
	 */
	public final void updateResourceViews() {
		// Every button is first disabled with its forbidden icon and the media preview is shown.
		// Each mode then turns back on only what it allows. Text enables all four buttons. Image
		// enables only picture and photo, so more images can be added. Voice and video keep
		// everything locked until the preview's delete button is used.
		mediaLayout.setVisibility(View.VISIBLE);
		takePictureButton.setClickable(false);
		takePictureButton
				.setBackgroundResource(R.drawable.take_picture_forbidden_icon);
		takePhotoButton.setClickable(false);
		takePhotoButton
				.setBackgroundResource(R.drawable.take_photo_forbidden_icon);
		recordingButton.setClickable(false);
		recordingButton.setBackgroundResource(R.drawable.recording_forbidden_icon);
		videoButton.setClickable(false);
		videoButton.setBackgroundResource(R.drawable.take_video_forbidden_icon);

		switch (resourceType) {
		case RESOURCE_TYPE_TEXT:
			mediaLayout.setVisibility(View.GONE);
			resLayout.setVisibility(View.GONE);
			takePictureButton.setClickable(true);
			takePictureButton.setBackgroundResource(R.drawable.take_picture_icon);
			takePhotoButton.setClickable(true);
			takePhotoButton.setBackgroundResource(R.drawable.take_photo_icon);

			recordingButton.setClickable(true);
			recordingButton.setBackgroundResource(R.drawable.recording_icon);
			videoButton.setClickable(true);
			videoButton.setBackgroundResource(R.drawable.take_video_icon);
			break;
		case RESOURCE_TYPE_IMAGE:
			// Image mode shows the grid and hides the single media preview.
			mediaLayout.setVisibility(View.GONE);
			resLayout.setVisibility(View.VISIBLE);
			takePictureButton.setClickable(true);
			takePictureButton.setBackgroundResource(R.drawable.take_picture_icon);
			takePhotoButton.setClickable(true);
			takePhotoButton.setBackgroundResource(R.drawable.take_photo_icon);

			break;
		case RESOURCE_TYPE_VOICE:
			// The media preview stays visible from the first lines, so voice mode only needs to
			// show the resource layout as well.
			resLayout.setVisibility(View.VISIBLE);
			break;
		case RESOURCE_TYPE_VIDEO:
			resLayout.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	/**
	 * 初始化图片选择器
	 * 
	 * @param layout
	 */
	public final void initImagePicker(LinearLayout layout) {
		LogUtil.info(TAG, "initWedimg....");
		// The view parameters are built from the screen metrics and configured before the grid is
		// constructed, because the grid takes them in its constructor.
		final ViewParams cc = new ViewParams(getResources().getDisplayMetrics());

		configImagePicker(cc);
		imageGrid = new ImagePickerGrid(layout, cc, imagePickerCallback,
				new ImagePickerGrid.OnImageCheckedListener() {
					@Override
					public void onChecked(String path) {
					}
				}, new ImagePickerGrid.OnGridItemClickListener() {
					@Override
					public void onGridItemClick() {

					}
				});
		// Attaches the grid to the fragment manager so it can show its fragments.
		imageGrid.attach(getSupportFragmentManager());
		imageGrid.setTextColor(getResources().getColor(R.color.while_text_color));
		imageGrid.setOnImageDeleteListener(new ImagePickerGrid.OnImageDeleteListener() {
			// Deleting the only image switches back to text mode. Otherwise the first model whose
			// path matches is removed.
			@Override
			public void onDelete(String path) {
				if (selectedModels.size() == 1) {
					resourceType = RESOURCE_TYPE_TEXT;
					updateResourceViews();
				}
				for (ItemModel mode : selectedModels) {
					if (mode.getmPath().equals(path)) {
						selectedModels.remove(mode);
						// Leaving the loop right after remove avoids a
						// ConcurrentModificationException from continuing to iterate the list it
						// just changed.
						break;
					}
				}
			}
		});
	}

	/**
	 * 配置图片选择器
	 * 
	 * @param cc
	 */
	public final void configImagePicker(ViewParams cc) {
		// Uses one stack transition, view-and-delete tiles, four columns and a pick limit of nine.
		ArrayList<ViewParams.TransitionEffect> transList = new ArrayList<ViewParams.TransitionEffect>();
		transList.add(ViewParams.TransitionEffect.Stack);

		cc.setTransitionEffects(transList);

		cc.setShownStyle(ViewParams.ShownStyle.ViewAndDelete);
		cc.setUseSkin(false);

		cc.setNumColumns(4);
		cc.setMaxPickSize(9);
		Drawable loadingBitmap = getResources().getDrawable(
				R.drawable.image_view_loading_default);
		cc.setLoadingDrawable(loadingBitmap);
		cc.setBackDrawable(getResources().getDrawable(R.drawable.btn_back_while_bg));
		cc.setDeleteDrawable(getResources()
				.getDrawable(R.drawable.icon_1_delete));
		cc.setTitleBarColor(getResources().getColor(R.color.image_picker_tarb_color));
	}

	/**
	 * Every result is first offered to the user picker. A result with request code 10001 and
	 * RESULT_OK comes from the video recorder started in startVideoRecording, and anything else
	 * goes to the image helper.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 选择对象的回调
		userPicker.handleActivityResult(requestCode, resultCode, data,
				new SelectUserHelper.UserSelectCallback() {
					@Override
					public void onUsersSelected(
							ArrayList<SelectedUserBean> selectedUsers) {

						// The list is reused and cleared, so each selection replaces the previous
						// one.
						if (selectedUserIds == null) {
							selectedUserIds = new ArrayList<String>();
						} else {
							selectedUserIds.clear();
						}

						// 将选择的用户ID添加到列表中
						for (SelectedUserBean user: selectedUsers) {
							selectedUserIds.add(""+user.getUserId());
						}

						int selectSize = selectedUsers.size();
						// An empty selection leaves the button's earlier text as it was.
						if (selectSize > 0) {
							selectButton.setText("已选 " + selectSize + "人");
						}
					}

					@Override
					public void onTargetsSelected(String error) {

					}
				});


		if (resultCode == RESULT_OK && requestCode ==10001) {
			// The recorder returns a content URI under "uri". If it resolves to a null or empty
			// path, a toast is shown and the mode stays as it was.
			Uri uri = data.getParcelableExtra("uri");
			String path =  MediaUtil.getFilePath(this, uri);
			if (path == null || path.length() == 0){
				Toast.makeText(this, "视频处理异常",Toast.LENGTH_SHORT).show();
			} else {
				mediaPath = path;
				resourceType = RESOURCE_TYPE_VIDEO;
				showResource(resourceType, mediaPath, 0);
				updateResourceViews();
			}
		} else {
			imagePicker.onActivityResult(requestCode, resultCode, data,
					new PictureSelectHelper.ResultCallback() {
						@Override
						public void onImagesSelected(String[] imagePaths) {

							// Gallery results replace both selectedModels and the grid's own list.
							// An empty result clears both and switches back to text mode.
							if (imagePaths != null && imagePaths.length > 0) {
								List<ItemModel> imageList = new ArrayList<>();
								for (String path : imagePaths) {
									ItemModel item = new ItemModel();
									if (path != null && !path.contains("file://")) {
										path = "file://" + path;
									}
									item.mPath = path;
									imageList.add(item);
								}
								selectedModels.clear();
								selectedModels.addAll(imageList);
								LogUtil.info(TAG, "takePictureCallback:" + imageList);
								imageGrid.getSelectedImages().clear();
								imageGrid.getSelectedImages().addAll(selectedModels);
								imageGrid.refresh();

								resourceType = RESOURCE_TYPE_IMAGE;
								updateResourceViews();
							} else {
								selectedModels.clear();
								imageGrid.getSelectedImages().clear();
								imageGrid.refresh();
								resourceType = RESOURCE_TYPE_TEXT;
								updateResourceViews();
							}
						}

						@Override
						public void onPhotoTaken(String imagePath) {
							if (imagePath != null && !imagePath.contains("file://")) {
								imagePath = "file://" + imagePath;
							}

							List<ItemModel> imageList = new ArrayList<>();
							ItemModel item = new ItemModel();
							item.mPath = imagePath;
							imageList.add(item);
							selectedModels.add(item);

							imageGrid.addImages(imageList);

							resourceType = RESOURCE_TYPE_IMAGE;
							updateResourceViews();
							imageGrid.refresh();
						}

						@Override
						public void onImageCropped(String imagePath) {
						}
					});
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.activity_course_btn_take_picture) {
			// Counts the free slots, so with 3 images selected this is 9 - 3 = 6. A negative
			// result falls back to 9.
			remainingImages = maxImages - selectedModels.size();
			if(remainingImages < 0)
				remainingImages = maxImages;
			if (imageGrid.getSelectedImages().size() == maxImages) {
				Toast.makeText(this, "最多9张图片", Toast.LENGTH_SHORT).show();
				return;
			}
			// Syncs selectedModels with the grid before it is handed to the picker as the
			// preselection, so images deleted in the grid are not offered again.
			selectedModels.clear();
			selectedModels.addAll(imageGrid.getSelectedImages());
			imagePicker.selectImages(this, maxImages, selectedModels);
		} else if (id == R.id.activity_course_btn_take_photo) {
			// Failure to start the camera is reported with a toast instead of crashing.
			try {
				if (imageGrid.getSelectedImages().size() == maxImages) {
					Toast.makeText(this, "最多9张图片", Toast.LENGTH_SHORT).show();
					return;
				}
				imagePicker.takePhoto(this);
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
			}
		} else if (id == R.id.activity_course_btn_recording) {
			startRecording();
		} else if (id == R.id.activity_course_btn_video) {
			startVideoRecording();
		} else if (id == R.id.activity_course_question_btn_select) {
			// Starts user selection with the argument "0". The result comes back through
			// onActivityResult.
			userPicker.startSelect("0");
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflates the send menu. The click handler returns false and relies on the request
		// callbacks to finish.
		getMenuInflater().inflate(R.menu.qa_send_menu_view, menu);
		menu.findItem(R.id.menuItem_send).setOnMenuItemClickListener(
				new MenuItem.OnMenuItemClickListener() {
					@Override
					public boolean onMenuItemClick(MenuItem item) {
						LogUtil.info(TAG, "item:" + item.getItemId());
						// Exceptions from validateAndSend, including the empty-content error, are
						// shown through ErrorHandler instead of propagating.
						try {
							validateAndSend();
						} catch (Exception e) {
							ErrorHandler.showException(getBaseContext(), e);
						}
						return false;
					}
				});

		return true;
	}

	/**
	 * 选则信息合法及发送
	 * @throws Exception
	 */
	public final void validateAndSend() throws Exception {
		// Empty text is rejected only in text mode. For example, a post with no text and two
		// images passes and goes to uploadImages.
		content = contentEditText.getText().toString().trim();
		if (TextUtils.isEmpty(content) && resourceType == RESOURCE_TYPE_TEXT) {
			// This exception reaches ErrorHandler through the menu handler's catch block.
			throw new ServerFailedException("201", "请输入内容");
		}

		switch (resourceType) {
		case RESOURCE_TYPE_TEXT:
			doCreate();
			break;
		case RESOURCE_TYPE_IMAGE:
			uploadImages();
			break;
		case RESOURCE_TYPE_VOICE:
			uploadAudio();
			break;
		case RESOURCE_TYPE_VIDEO:
			uploadVideo();
			break;
		default:

			break;
		}
	}

	/**
	 * 处理上传得图片
	 */
	public final void uploadImages() {
		// All flags are cleared before any upload starts. That way no completing upload can see a
		// stale 1 on a model that has not yet been sent again, and submitWithUploads waits for the
		// whole batch.
		LogUtil.info(TAG, "mModelsList:" + selectedModels);
        for(ItemModel model : selectedModels) {
        	model.isUpload = 0;
		}
        for(ItemModel model : selectedModels) {
        	uploadImage(UserSession.getInstance().getToken(), "image", model);
		}
	}

	/**
	 * Synchronized with submitWithUploads, so uploads finishing together check the flags one at a
	 * time. Only the first data entry is used. Empty data leaves the model at 0, and that batch is
	 * never posted.
	 */
	public final synchronized void handleImageUploaded(UploadResouceRetBean bean, ItemModel model) {
		if (bean.getData() != null && !bean.getData().isEmpty()) {
			UploadResouceBean preBean = bean.getData().get(0);
			model.isUpload = 1;
			model.isError = 1;
			model.uploadUrl = preBean.getUrl();
			model.uploadMd = preBean.getMd();
			submitWithUploads();
		}

	}

	/**
	 * 上传图片成功后，请求接口
	 */

	public final synchronized void submitWithUploads() {
		// Returns while any model is still pending, so only the completion that sets the last flag
		// goes on to post.
		for (ItemModel mode : selectedModels) {
			if (mode.isUpload == 0) {
				LogUtil.info(TAG, "model-not:" + mode.isUpload);
				return;
			}
		}

		StringBuffer strUrls = new StringBuffer();
		StringBuffer strMd = new StringBuffer();
		imageUrls.clear();
		// Joins the md values with commas in list order, for example "m1,m2,m3", and keeps
		// imageUrls in the same order.
		for (int i = 0; i < selectedModels.size(); i++) {
			ItemModel mode = selectedModels.get(i);
			imageUrls.add(mode.uploadUrl);
			strMd.append(mode.uploadMd);
			if (i < (selectedModels.size() - 1)) {
				strMd.append(",");
			}
		}

		StringBuffer strUserIds = new StringBuffer();
		if (selectedUserIds != null && !selectedUserIds.isEmpty()) {
			for (int index = 0; index < selectedUserIds.size(); index++) {
				strUserIds.append(selectedUserIds.get(index));
				if (index < selectedUserIds.size() - 1) {
					strUserIds.append(",");
				}
			}
		}

		LogUtil.info(TAG, "strUrls.toString():" + strUrls.toString());
		LogUtil.info(TAG, " strMd.toString():" + strMd.toString());
		// Uses the same mapping as getTargetTypeCode but without its dynamicFlag case: 501 and 505
		// map to "2", 502 to "4", 801 to "8", and anything else to "0".
		String strTargetType = "0";
		switch (params.getTarget_type()) {
		case 501:
			strTargetType = "2";
			break;
		case 505:
			strTargetType = "2";
			break;
		case 502:
			strTargetType = "4";
			break;
		case 801:
			strTargetType = "8";
			break;
		default:
			break;
		}

		submitQuestionRequest(UserSession.getInstance().getToken(),
				strMd.toString(), strUrls.toString(), content,
				strUserIds.toString(),
				strTargetType,
				params.getTarget_id(),
				params.getTarget_sub_id(),
				null, null, null);
	}

	/**
	 * 上传图片
	 *
	 * @param token
	 * @param type
	 * @param model
	 */
	public final void uploadImage(String token, String type, ItemModel model) {
		// The callback captures this model, so each success marks exactly the image it uploaded.
		ApiRequest<UploadResouceRetBean> request = new ApiRequest<UploadResouceRetBean>(
				new JsonCallback<UploadResouceRetBean>() {
					@Override
					public void onSuccess(UploadResouceRetBean bean) {
						handleImageUploaded(bean, model);
					}

					@Override
					public void onError(final String errorCode, final UploadResouceRetBean errorBody) {
						try {
							// The flag is set to 0 on every error. A message is shown only when
							// the code differs from the API success code.
							model.isError = 0;
							if (errorCode != null && !errorCode.equals(ApiConstants.SUCCESS_CODE)) {
								throw new ServerFailedException("201", errorCode);
							}
						} catch (ServerFailedException e) {
							ErrorHandler.showException(getBaseContext(), e);
						}
					}

					@Override
					public void onFailure(final String errorCode, final UploadResouceRetBean errorBody) {
						try {
							throw new ServerFailedException("202", errorCode);
						} catch (ServerFailedException e) {
							ErrorHandler.showException(getBaseContext(), e);
						}
					}
				}, UploadResouceRetBean.class);
		Map<String, String> map = RequestParamBuilder.upload(token, type);
		RequestParams params = new RequestParams(map);
		File file = ImageLoader.getInstance().getDiskCache().get(model.mPath);
		LogUtil.info(TAG, "file:" + (file == null ? 0 : file.length()));
		try {
			params.put("image", file, "application/octet-stream");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// If the file cannot be attached, the request is not sent and the model keeps isUpload
			// 0.
			ErrorHandler.showException(getBaseContext(), e);
			return;
		}
		// Allows 180 seconds (180 * 1000 ms) for the upload.
		request.setTimeout(180 * 1000);
		request.requestWithParams(this, ApiConfig.baseUrl, "/index.php", map, params,
				TaskType.FILE, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * 上传文件
	 *
	 * @param token
	 * @param type
	 */
	public final void uploadMedia(String token, String type, String filePath) {
		// The type "video" or "audio" names the multipart field and decides which URL and md are
		// filled. Only the first data entry is read, and it is then posted at once with that md.
		ApiRequest<UploadResouceRetBean> request = new ApiRequest<UploadResouceRetBean>(
				new JsonCallback<UploadResouceRetBean>() {
					@Override
					public void onSuccess(UploadResouceRetBean bean) {
						List<UploadResouceBean> dataList =	bean.getData();
						UploadResouceBean resouceBean = dataList.get(0);
						String videoMd = null;
						String audioMd = null;
						if(type.equals("video")) {
							videoMd = resouceBean.getMd();
							videoUrl = resouceBean.getUrl();
						} else if(type.equals("audio")) {
							audioMd = resouceBean.getMd();
							audioUrl = resouceBean.getUrl();
						}

						StringBuffer strUserIds = new StringBuffer();
						if (selectedUserIds != null && !selectedUserIds.isEmpty()) {
							for (int index = 0; index < selectedUserIds.size(); index++) {
								strUserIds.append(selectedUserIds.get(index));
								if (index < selectedUserIds.size() - 1) {
									strUserIds.append(",");
								}
							}
						}

						String strTargetType = "0";
						switch (params.getTarget_type()) {
							case 501:
								strTargetType = "2";
								break;
							case 505:
								strTargetType = "2";
								break;
							case 502:
								strTargetType = "4";
								break;
							case 801:
								strTargetType = "8";
								break;
						}

						submitQuestionRequest(UserSession.getInstance().getToken(),
								null, null, content,
								strUserIds.toString(),
								strTargetType,
								params.getTarget_id(),
								params.getTarget_sub_id(),
								null, videoMd, audioMd);

					}

					@Override
					public void onError(final String errorCode, final UploadResouceRetBean errorBody) {
						try {
							if (errorCode != null && !errorCode.equals(ApiConstants.SUCCESS_CODE)) {
								throw new ServerFailedException("201", errorCode);
							}
						} catch (ServerFailedException e) {
							ErrorHandler.showException(getBaseContext(), e);
						}
					}

					@Override
					public void onFailure(final String errorCode, final UploadResouceRetBean errorBody) {
						try {
							throw new ServerFailedException("202", errorCode);
						} catch (ServerFailedException e) {
							ErrorHandler.showException(getBaseContext(), e);
						}
					}
				}, UploadResouceRetBean.class);
		Map<String, String> map = RequestParamBuilder.upload(token, type);
		RequestParams params = new RequestParams(map);
		// Unlike images, the file is opened straight from the local path.
		File file = new File(filePath);
		try {
			params.put(type, file, "application/octet-stream");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		request.setTimeout(180 * 1000);
		request.requestWithParams(this, ApiConfig.baseUrl, "/index.php", map, params,
				TaskType.FILE, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * The preview views are looked up on each call. An empty path shows a toast and leaves the
	 * preview untouched.
	 */
	public final void showResource(int resourceType, final String path, int time) {
		ImageView resIV = (ImageView) findViewById(R.id.res_iv);
		ImageView delIV = (ImageView) findViewById(R.id.del_iv);
		if(path.length() == 0) {
			Toast.makeText(this, "数据异常",Toast.LENGTH_SHORT).show();
			return;
		}
		mediaLayout.setVisibility(View.VISIBLE);
		switch (resourceType) {
		case RESOURCE_TYPE_VOICE:

			resIV.setImageDrawable(getResources().getDrawable(R.drawable.voice_cover));
			// Tapping the cover plays the recording through VoicePlayer2.
			resIV.setOnClickListener(new VoicePlayer2(path, resIV, this));

			delIV.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The parameter named resourceType hides the field, so the qualified name is
					// needed to change the activity's mode.
					CourseQuestionActivity.this.resourceType = RESOURCE_TYPE_TEXT;
					mediaPath = "";
					mediaLayout.setVisibility(View.GONE);
					updateResourceViews();
				}
			});
			break;
		case RESOURCE_TYPE_VIDEO:
			// Tapping the cover plays the file through MediaUtil.playVideo.
			resIV.setImageDrawable(getResources().getDrawable(R.drawable.default_video_06));
			resIV.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MediaUtil.playVideo(CourseQuestionActivity.this, path); // 播放视频

				}
			});

			delIV.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CourseQuestionActivity.this.resourceType = RESOURCE_TYPE_TEXT;
					mediaPath = "";
					mediaLayout.setVisibility(View.GONE);
					updateResourceViews();
				}
			});
			break;
		default:
			break;
		}
	}

	/**
	 * 上传音频
	 */
	public final void uploadAudio() {

		// Sends the recorded file under the type "audio". On success uploadMedia posts its md.
		uploadMedia(UserSession.getInstance().getToken(), "audio",
				mediaPath);
	}

	/**
	 * 上传视频
	 */
	public final void uploadVideo() {
		// Sends the recorded video under the type "video" with the same flow.
		uploadMedia(UserSession.getInstance().getToken(), "video", mediaPath);

	}

	public final void startRecording() {
		// Shows the recording popup anchored on the root view. Its finish callback is set up in
		// initView.
		voiceRecorder.show(rootView);
	}

	/**
	 * 开始录制视频
	 */
	public final void startVideoRecording() {
		// Asks for permissions with request code 6. On success it opens the recorder with request
		// code 10001, the code that onActivityResult matches.
		PermissionUtils.requestPermission(this.getActivity(), 
			6,
			new PermissionUtils.PermissionCallback() {
			
			@Override
			public void onSuccess() {
				Intent intent = new Intent(CourseQuestionActivity.this, RecorderVideoActivity.class);
				intent.putExtra("record_type", 1);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivityForResult(intent, 10001);
		     }

			@Override
			public void onFailure(String message) {
				ToastUtil.showToast(getActivity(), "需要相机，麦克风，存储该权限才能录制音视频");
			}
		});
	}

	/**
	 * Text-only post, with no image md, URLs or media md.
	 */
	public final void doCreate() {

		StringBuffer strUserIds = new StringBuffer();
		if (selectedUserIds != null && !selectedUserIds.isEmpty()) {
			for (int index = 0; index < selectedUserIds.size(); index++) {
				strUserIds.append(selectedUserIds.get(index));
				if (index < selectedUserIds.size() - 1) {
					strUserIds.append(",");
				}
			}
		}
		String strTargetType = getTargetTypeCode();
		submitQuestionRequest(UserSession.getInstance().getToken(),
				null, null, content,
				strUserIds.toString(),
				strTargetType,
				params.getTarget_id(),
				params.getTarget_sub_id(),
				null, null, null);
	}

	/**
	 * Returns "0" when dynamicFlag is 1. Otherwise it maps the target type, so 502 gives "4" and
	 * an unlisted type gives "0".
	 */
	public final String getTargetTypeCode() {
		if (dynamicFlag == 1) {
			return "0"; // 动态
		}
		switch (params.getTarget_type()) {
			case 501:
				return "2";
			case 505:
				return "2";
			case 502:
				return "4";
			case 801:
				return "8";
			default:
				return "0";
		}
	}

	/**
	 * The sioux argument is the comma-joined user ids, and curIndex, dynamicFlag and classId are
	 * sent as strings. A successful response finishes the screen with the stored URLs.
	 */
	public final void submitQuestionRequest(String accessToken, String md,
			String urls, String content, String sioux,
			String targetType, String targetId, String targetSubId,
			String secrecy, String video, String audio) {
		ApiRequest<CallbackBean> request = new ApiRequest<>(
                new JsonCallback<CallbackBean>() {
                    @Override
                    public void onSuccess(CallbackBean response) {

						setResultAndFinish(response, imageUrls, videoUrl, audioUrl, audioTime);
                    }

                    @Override
                    public void onError(final String errorCode, final CallbackBean bd) {
                        try {
                            if (errorCode != null && !errorCode.equals(ApiConstants.SUCCESS_CODE)) {
                                throw new ServerFailedException("201", errorCode);
                            }
                        } catch (ServerFailedException e) {
                            ErrorHandler.showException(getBaseContext(), e);
                        }
                    }

                    @Override
                    public void onFailure(final String errorCode, final CallbackBean bd) {
                        try {
                            throw new ServerFailedException("202", errorCode);
                        } catch (ServerFailedException e) {
                            ErrorHandler.showException(getBaseContext(), e);
                        }
                    }
                }, CallbackBean.class);
		// Posted to the base URL at "/index.php" without reading the cache.
		request.request(this, ApiConfig.baseUrl, "/index.php",
                RequestParamBuilder.create(accessToken, null,
                null, null, md, urls, content, null, sioux,
                null, targetType, targetId, targetSubId, curIndex+"", video, audio,
				null, dynamicFlag+"", classId+""), TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}


	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 捕获返回键，结束当前 Activity
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Closes without calling setResult, so the caller gets the default canceled result.
            finish(); // 结束当前 Activity
            return true; // 表示事件已被处理
        }
        return super.onKeyDown(keyCode, event); // 调用父类方法处理其他事件
    }

	@Override
	public boolean isDisplayHomeAsUpEnabled() {
		return true;
	}

	@Override
	public void onChanaged(Fragment fragment) {

	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent ev) {
		if (ev.getAction() == KeyEvent.ACTION_UP) {
			ev.getKeyCode();
		}

		return super.dispatchKeyEvent(ev);
	}

	@Override
	public void dealloc() {
		// Hides the soft keyboard from the root view when the base class calls dealloc.
		KeyboardVisibilityWatcher.hideKeyboard(this, findViewById(R.id.rootView));
	}

	@Override
	public String getToolbarTitle() {
		return getString(R.string.text_course_question_title);
	}

	// 更新显示
	@Override
	public void onSelectObj(ArrayList<String> users) {
		// 初始化列表（如果尚未初始化）
		if (selectedUserIds == null) {
			selectedUserIds = new ArrayList<String>();
		} else {
			selectedUserIds.clear();
		}

		// 处理接收到的数据
		for (String user : users) {
			String[] userInfo = user.split("-");

			if (userInfo.length != 3) { // 确保 userInfo.length 是 3
				continue;  // 跳过当前项
			}

			// 将处理过的 userId 添加到列表中
			selectedUserIds.add(userInfo[0]);
		}

		// 更新UI
		int selectSize = users.size();
		if (selectSize > 0) {
			selectButton.setText("已选 " + selectSize + "人");
		}
	}

}
