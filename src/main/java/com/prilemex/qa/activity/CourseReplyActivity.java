/*
 * Screen for writing a text reply to a question (answer mode) or a follow-up on an answer (ask
 * mode), with at most one kind of attachment: images, a voice recording or a video. The
 * resourceType field records which attachment is chosen; the picker, camera, recorder and delete
 * callbacks change it, and refreshResourceButtons turns the attachment buttons on or off to match.
 * Tapping the send menu item runs validateAndSubmit, which uploads any attachment first and then
 * posts through sendAnswer or sendQuestion. completeSubmit returns the server id and media URLs to
 * the caller with result code 2001. initData uses the views that initView looks up, so initView
 * has to run first.
 */
package com.prilemex.qa.activity;

import android.content.Intent;
import android.os.Bundle;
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

import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.imagepicker.models.ItemModel;
import com.base.library.greendroid.imagepicker.models.ViewParams;
import com.base.library.keyboard.widget.KPSwitchPanelLinearLayout;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmeno.attach.bean.UploadResouceBean;
import com.ixmeno.attach.bean.UploadResouceRetBean;
import com.prilemex.qa.R;
import com.prilemex.qa.bean.CallbackBean;
import com.prilemex.qa.bean.QuestionDetailRetBean;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ApiConstants;
import unnamed.KeyboardVisibilityUtil;
import unnamed.VoicePlayer2;
import unnamed.ImagePickerCallback;
import unnamed.LogUtil;
import unnamed.ImagePickerGrid;
import unnamed.PanelSwitchUtil;
import unnamed.BaseLogActivity;
import unnamed.ImagePickerHelper;
import unnamed.ErrorHandler;
import unnamed.PhotoPicker;
import unnamed.UserSession;
import unnamed.AppConfig;
import unnamed.VoiceRecordHelper;
import unnamed.ApiRequestParams;
import unnamed.ApiConfig;
import unnamed.VideoPlayerLauncher;
import unnamed.ResponseCallback;
import unnamed.ApiRequest;
import unnamed.KeyboardUtil;

/**
 * Fills the BaseLogActivity hooks (title, layout, view setup, data setup, cleanup) and is
 * registered as the click listener of the four attachment buttons and the cancel icon.
 */
public class CourseReplyActivity extends BaseLogActivity {

    private static final String TAG = LogUtil.buildTag(CourseReplyActivity.class);

    //【】内容资源类型：1文字、2图片、3语音、4视频
    public static final int RESOURCE_TYPE_TEXT = 1;
    public static final int RESOURCE_TYPE_IMAGE = 2;
    public static final int RESOURCE_TYPE_VOICE = 3;
    public static final int RESOURCE_TYPE_VIDEO = 4;

    /**
     * Page modes read from the "type" extra: TYPE_ANSWER posts through sendAnswer with questionId,
     * and TYPE_ASK posts through sendQuestion with answerId.
     */
    public static final int TYPE_ANSWER = 0;
    public static final int TYPE_ASK = 1;


    private EditText contentInput = null;
    private TextView takePictureButton = null;
    private TextView takePhotoButton = null;
    private TextView recordingButton = null;
    private TextView videoButton = null;
    private LinearLayout contentLayout = null;
    private LinearLayout resLayout = null;
    /**
     * Grid that shows the picked images; its model list is copied into and out of mModelsList when
     * the picker opens and when results come back.
     */
    private ImagePickerGrid imageWall = null;
    ImagePickerHelper imagePicker;
    /**
     * Used in this class just to pick a video, through pickVideo and its onVideoPicked result.
     */
    PhotoPicker videoPicker;
    /**
     * Images queued for upload. uploadImages clears each isUpload flag, and onImageUploaded sets
     * the flag and fills uploadUrl and uploadMd from the server reply.
     */
    ArrayList<ItemModel> mModelsList;
    private QuestionDetailRetBean questionDetail;

    /**
     * 键盘和选择面板
     */
    private KPSwitchPanelLinearLayout panelLayout;

    /**
     * Trimmed reply text, taken at submit time. The upload callbacks and completeSubmit read this
     * field later, so it must be set before any upload starts.
     */
    private String content = null;

    private int pageType = 0;
    private String questionId = "0";
    private String answerId = "0";
    /**
     * Stored as text because initData turns the int extra into a string for the request map; a
     * missing extra gives "0".
     */
    private String continueAnswerFlag = "0";//继续回答标记
    private String answerParentId = "0";//回答父id

    //资源类型
    private int resourceType;//【】内容资源类型：1文字、2图片、3语音、4视频
    /**
     * audioUrl, videoUrl and audioTime are reset in initData. The upload callbacks fill in the
     * URLs, and all three are handed to completeSubmit for the result intent.
     */
    private String audioUrl;//语音地址
    private String videoUrl;//视频地址
    private String audioTime;//语音时长
    private RelativeLayout resContainer;
    private TextView voiceTimeText;
    private TextView voiceHintText;
    private ImageView recordVoiceIcon;
    private ImageView cancelRecordIcon;
    private int resourceIndex = 0;
    /**
     * Local path of the recorded audio or picked video. uploadAudio and uploadVideo send it, the
     * preview delete buttons set it back to "", and showResourcePreview refuses an empty path.
     */
    private String mediaPath = "";
    /**
     * Image limit checked before opening the gallery or camera and also passed to pickMultiple.
     */
    private int maxPictures=9;
    /**
     * Server URLs of uploaded images, refilled in submitUploadedResources. It stays empty for
     * text, voice and video replies, so completeSubmit then returns an empty array.
     */
    List<String> imageUrls;

    /**
     * Reads "type" from the extras directly instead of using pageType from initData. Bundle.getInt
     * returns 0 when the key is absent, which equals TYPE_ANSWER and gives the answer title.
     */
    @Override
    public String getToolbarTitle() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        pageType = bundle.getInt("type");
        if(pageType == TYPE_ASK){
            return "追问";
        }else{
            return "回答";
        }
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void dealloc() {
        // Hides the soft keyboard through the root view when the screen is torn down.
        KeyboardUtil.hideKeyboard(this, findViewById(R.id.rootView));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.qa_activity_course_reply;
    }

    @Override
    public void initData() {
        videoUrl = "";
        audioTime = "0";
        audioUrl = "";
        imageUrls = new ArrayList<>();
        // This listener only logs whether the keyboard is shown or hidden.
        KeyboardVisibilityUtil.attach(this, panelLayout, new KeyboardVisibilityUtil.OnKeyboardShowingListener() {
            @Override
            public void onKeyboardShowing(boolean isShowing) {
                LogUtil.info(TAG, String.format("Keyboard is %s", isShowing ? "showing" : "hiding"));
            }
        });
        // The recording and video buttons toggle the attachment panel. When the panel closes,
        // focus goes back to the text input; while the panel is shown, focus is cleared from it.
        PanelSwitchUtil.attach(panelLayout, recordingButton, videoButton, new PanelSwitchUtil.SwitchClickListener() {
            @Override
            public void onClickSwitch(boolean showing) {
                if (!showing) {
                    contentInput.requestFocus();
                } else {
                    contentInput.clearFocus();
                }
            }
        });

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        questionId = bundle.getString("questionId");
        answerId = bundle.getString("answerId");
        // Defaults to TYPE_ANSWER when no type is given.
        pageType = bundle.getInt("type", TYPE_ANSWER);
        // String concatenation turns the int extras into text for the request parameters, e.g. a
        // flag of 1 becomes "1".
        continueAnswerFlag = ""+bundle.getInt("continue_answer_flag", 0);
        answerParentId = ""+bundle.getInt("answer_parent_id", 0);
        LogUtil.info(TAG, "questionId:" + questionId);
        // The hint tells the user that only one kind of media can be attached, matching the single
        // resourceType.
        if(pageType == TYPE_ASK){
            contentInput.setHint("请输入您的追问。图片、音频、视频只能附带一种");
        }else{
            contentInput.setHint("请输入您的回答。图片、音频、视频只能附带一种");
        }
        // Starts in text mode, so refreshResourceButtons enables all four attachment buttons.
        resourceType = RESOURCE_TYPE_TEXT;
        refreshResourceButtons();
    }

    @Override
    public void initView() {
        panelLayout = (KPSwitchPanelLinearLayout) findViewById(R.id.panel_root);
        contentInput = (EditText) findViewById(R.id.activity_course_edit_reply_content);
        takePictureButton = (TextView) findViewById(R.id.activity_course_btn_take_picture);
        takePhotoButton = (TextView) findViewById(R.id.activity_course_btn_take_photo);
        recordingButton = (TextView) findViewById(R.id.activity_course_btn_recording);
        videoButton = (TextView) findViewById(R.id.activity_course_btn_video);
        contentLayout = (LinearLayout) findViewById(R.id.activity_course_content_layout);
        resLayout = (LinearLayout) findViewById(R.id.activity_course_res_layout);

        voiceTimeText = (TextView) findViewById(R.id.voice_time_tv);
        voiceHintText = (TextView) findViewById(R.id.voice_hint_tv);
        recordVoiceIcon = (ImageView) findViewById(R.id.recode_voice_iv);
        cancelRecordIcon = (ImageView) findViewById(R.id.cancel_recode_iv);
        resContainer = (RelativeLayout) findViewById(R.id.res_rl);
        // The preview container for a voice or video attachment stays hidden until
        // showResourcePreview shows it.
        resContainer.setVisibility(View.GONE);

        takePictureButton.setOnClickListener(this);
        takePhotoButton.setOnClickListener(this);
        recordingButton.setOnClickListener(this);
        videoButton.setOnClickListener(this);
        cancelRecordIcon.setOnClickListener(this);

        mModelsList = new ArrayList<>();
        voiceHintText.setText(getString(R.string.voice_recode_start));
        initPickers();
        mModelsList = new ArrayList<>();
        // Builds the image grid inside resLayout. imagePicker is created by initPickers before
        // this, and onClick and onActivityResult use the grid.
        resetResourceView(resLayout);
        // When a recording finishes, the screen switches to voice mode and shows the voice
        // preview. refreshResourceButtons has no voice case, so all four attachment buttons stay
        // disabled until the preview is deleted.
        new VoiceRecordHelper(this, recordVoiceIcon, voiceHintText, voiceTimeText, new VoiceRecordHelper.RecordCallback() {
            @Override
            public void onRecordFinished(String audioPath) {
                LogUtil.info(TAG, "audioPath:" + audioPath);
                resourceType = RESOURCE_TYPE_VOICE;
                mediaPath = audioPath;
                showResourcePreview(resourceType,mediaPath,resourceIndex);
                refreshResourceButtons();
            }
        });
    }

    /**
     * Sets the grid up for viewing and deleting images, with no download, five columns, a stack
     * transition and app drawables and colors.
     */
    private void configureImagePicker(final ViewParams params) {
        ArrayList<ViewParams.TransitionEffect> effects = new ArrayList<>();
        effects.add(ViewParams.TransitionEffect.Stack);
        params.setTransitionEffects(effects);
        params.setShownStyle(ViewParams.ShownStyle.ViewAndDelete);
        params.setDownloadEnabled(false);
        params.setDeleteEnabled(true);
        params.setGridColumns(5);
        params.setLoadingDrawable(getResources().getDrawable(R.drawable.image_view_loading_default));
        params.setBackDrawable(getResources().getDrawable(R.drawable.btn_back_while_bg));
        params.setDeleteDrawable(getResources().getDrawable(R.drawable.icon_1_delete));
        params.setTabBarColor(getResources().getColor(R.color.image_picker_tarb_color));
    }

    private void initPickers() {
        imagePicker = new ImagePickerHelper();
        videoPicker = new PhotoPicker(CourseReplyActivity.this);
    }

    /**
     * Hides the voice/video preview and rebuilds the image grid in the given layout.
     */
    private void resetResourceView(LinearLayout resLayout) {
        resContainer.setVisibility(View.GONE);
        //图片
        LogUtil.info(TAG, "bean.getImages():" + mModelsList);
        showImageWall(resLayout);
    }

    private void showImageWall(LinearLayout resLayout) {
        LogUtil.info(TAG, "initWedimg....");
        final ViewParams params = new ViewParams(getResources().getDisplayMetrics());
        configureImagePicker(params);
        // imageCallback is the grid's callback; its onFiles rebuilds mModelsList from the paths
        // the grid reports.
        imageWall = new ImagePickerGrid(resLayout, params, imageCallback, null, new ImagePickerGrid.OnGridItemClickListener() {
            @Override
            public void onGridItemClick() {
            }
        });
        imageWall.setFragmentManager(getSupportFragmentManager());
        imageWall.setTextColor(CourseReplyActivity.this.getResources().getColor(R.color.while_text_color));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.send_menu_view, menu);
        final MenuItem menuItem = menu.findItem(R.id.menuItem_send);
        menuItem.setTitle("确定");
        // An exception from validateAndSubmit, such as the empty-text error, is shown through
        // ErrorHandler instead of escaping the click. Returning false lets the normal menu
        // handling go on.
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Perform action when the Menu Item is clicked.
                try {
                    validateAndSubmit();
                } catch (Exception e) {
                    ErrorHandler.showException(getBaseContext(), e);
                }
                return false;
            }
        });
        return true;
    }

    /**
     * 验证并提交
     *
     * @throws Exception
     */
    private void validateAndSubmit() throws Exception {
        content = contentInput.getText().toString().trim();
        if (content == null || content.equals("")) {
            throw new ServerFailedException("201", "请输入内容");
        }
        switch (resourceType) {
            case RESOURCE_TYPE_IMAGE://图片上传


                uploadImages();
                break;
            case RESOURCE_TYPE_VOICE://语音上传
                uploadAudio();
                break;
            case RESOURCE_TYPE_VIDEO://视频上传
                uploadVideo();
                break;
            case RESOURCE_TYPE_TEXT://【】内容资源：1文字、2图片、3语音、4视频
                doCreate();
                break;
        }
    }

    /**
     * Runs after each image upload. It returns early while any model still has isUpload 0, so the
     * reply is posted once, after the last image finishes. The md values are joined with commas,
     * e.g. two images with md "a" and "b" give "a,b". The joined URL string is only logged; the
     * URLs go back through imageUrls. For a follow-up, the md list is passed in the images
     * argument.
     */
    private synchronized void submitUploadedResources(){
        for (ItemModel model : mModelsList) {
            if (model.isUpload == 0) {
                LogUtil.info(TAG, "model-not:" + model.isUpload);
                return;
            }
        }
        StringBuffer strUrls = new StringBuffer();
        StringBuffer strMd = new StringBuffer();
        imageUrls.clear();
        for (int index = 0; index < mModelsList.size(); index++) {
            ItemModel model = mModelsList.get(index);
            strUrls.append(model.uploadUrl);
            imageUrls.add(model.uploadUrl);
            if (index < mModelsList.size() - 1) {
                strUrls.append(",");
            }
            strMd.append(model.uploadMd);
            if (index < mModelsList.size() - 1) {
                strMd.append(",");
            }
        }

        LogUtil.info(TAG, "strUrls.toString():" + strUrls.toString());
        LogUtil.info(TAG, " strMd.toString():" + strMd.toString());

        // 所有模型都已上传，处理上传后的逻辑
        if(pageType == TYPE_ANSWER){
            sendAnswer(UserSession.getInstance().getToken(), questionId, content, null, strMd.toString(), null, null);
        }else{
            sendQuestion(UserSession.getInstance().getToken(), answerId, content,strMd.toString(), null, null);
        }
    }

    /**
     * Every flag is cleared before any request starts, so a fast reply cannot find flags still set
     * to 1 from an earlier attempt and submit too soon. With an empty list, no request is made and
     * nothing is posted.
     */
    private void uploadImages() {
        LogUtil.info(TAG, "mModelsList:" + mModelsList);
        for (ItemModel model : mModelsList) {
            model.isUpload = 0;
        }
        for (ItemModel model : mModelsList) {
            uploadImage(UserSession.getInstance().getToken(), "image", model);
        }
    }

    /**
     * Uploads one image. The file is taken from the ImageLoader disk cache under model.mPath, so
     * the image must already have been cached by the loader. If the file cannot be opened, the
     * error is shown and this model keeps isUpload 0, which stops submitUploadedResources from
     * posting the reply.
     */
    private void uploadImage(String accessToken, String type, final ItemModel model) {
        ApiRequest request = new ApiRequest<UploadResouceRetBean>(new ResponseCallback<UploadResouceRetBean>() {
            @Override
            public void onFailure(String errorMsg, UploadResouceRetBean bean) {
                try {
                    throw new ServerFailedException("202", errorMsg);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getBaseContext(), e);
                }
            }

            @Override
            public void onSuccess(UploadResouceRetBean bean) {
                //保存图片地址并通知更新 ["url","md"]
                onImageUploaded(bean, model);
            }

            @Override
            public void onError(String errorMsg, UploadResouceRetBean bean) {
                try {
                    // A null error message or the library's ignored message is dropped silently;
                    // any other message is shown with code "201".
                    if (errorMsg != null && !errorMsg.equals(ApiConstants.IGNORED_ERROR_MESSAGE)) {
                        throw new ServerFailedException("201", errorMsg);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getBaseContext(), e);
                }
            }
        }, UploadResouceRetBean.class);
        Map<String, String> map = ApiRequestParams.upload(accessToken, type);
        RequestParams params = new RequestParams(map);
        File file = ImageLoader.getInstance().getDiskCache().get(model.mPath);
        LogUtil.info(TAG, "file:" + (file == null ? 0 : file.length()));
        try {
            params.put("image", file, "application/octet-stream");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ErrorHandler.showException(getBaseContext(), e);
            return;
        }
        // 180000 ms, i.e. a three-minute timeout for the multipart upload.
        request.setTimeout(180000);
        request.requestWithParams(this, ApiConfig.baseUrl, "/index.php", map, params, TaskType.FILE, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 上传语音
     */
    private void uploadAudio() {
        uploadFile(UserSession.getInstance().getToken(), "audio", mediaPath);
    }

    /**
     * 上传视频
     */
    private void uploadVideo() {
        uploadFile(UserSession.getInstance().getToken(), "video", mediaPath);
    }

    /**
     * Uploads one audio or video file. type is both the upload type in the request map and the
     * multipart field name. On success, the first returned item gives the URL and md, and the
     * reply is posted at once.
     */
    private void uploadFile(String accessToken, final String type, String path) {
        ApiRequest request = new ApiRequest<UploadResouceRetBean>(new ResponseCallback<UploadResouceRetBean>() {
            @Override
            public void onFailure(String errorMsg, UploadResouceRetBean bean) {
                try {
                    throw new ServerFailedException("202", errorMsg);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getBaseContext(), e);
                }
            }

            @Override
            public void onSuccess(final UploadResouceRetBean bean) {
                final UploadResouceBean uploadResult = bean.getData().get(0);
                //保存资源地址并提交

                String md = null;
                String audioMd = null;

                // Only the matching md is set: a video md goes in the videoMD argument and an
                // audio md in the voiceMD argument; the other stays null. The URL is kept in a
                // field for completeSubmit.
                if (type.equals("video")) {
                    md = uploadResult.getMd();
                    videoUrl = uploadResult.getUrl();
                } else if (type.equals("audio")) {
                    audioUrl = uploadResult.getUrl();
                    audioMd = uploadResult.getMd();
                }
                if(pageType == TYPE_ANSWER){
                    sendAnswer(UserSession.getInstance().getToken(), questionId, content, null, null, md, audioMd);
                }else{
                    sendQuestion(UserSession.getInstance().getToken(), answerId, content,null, md, audioMd);
                }
            }

            @Override
            public void onError(String errorMsg, UploadResouceRetBean bean) {
                try {
                    if (errorMsg != null && !errorMsg.equals(ApiConstants.IGNORED_ERROR_MESSAGE)) {
                        throw new ServerFailedException("201", errorMsg);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getBaseContext(), e);
                }
            }
        }, UploadResouceRetBean.class);
        Map<String, String> map = ApiRequestParams.upload(accessToken, type);
        RequestParams params = new RequestParams(map);
        File file = new File(path);
        try {
            params.put(type, file, "application/octet-stream");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        request.setTimeout(180000);
        request.requestWithParams(this, ApiConfig.baseUrl, "/index.php", map, params, TaskType.FILE, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Hides the panel and keyboard, but only when the panel is visible.
     */
    private void hidePanel() {
        if (panelLayout.getVisibility() == View.VISIBLE) {
            PanelSwitchUtil.hidePanelAndKeyboard(panelLayout);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the panel is visible, the back key-down is swallowed, and dispatchKeyEvent hides
        // the panel on key-up. So the first back press closes the panel and the next one finishes
        // the screen without setting a result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (panelLayout.getVisibility() == View.VISIBLE) {
                return true;
            }
            finish();//finish返回按钮
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // Every result is offered to both the image picker and the video picker.
        super.onActivityResult(requestCode, resultCode, data);
        imagePicker.onActivityResult(requestCode, resultCode, data, new ImagePickerHelper.ImagePickCallback() {
            @Override
            public void onMultiplePicked(String[] imageLinks) {

                if (imageLinks != null) {
                    if (imageLinks.length > 0) {
                        LogUtil.info(TAG, "图片数 = " + imageLinks.length + "，第一张图链接 = " + imageLinks[0]);
                    }

                    List<ItemModel> mModels = new ArrayList<>();
                    for (String link : imageLinks) {
                        ItemModel m = new ItemModel();
                        m.mPath = link;
                        mModels.add(m);
                    }
                    // A multiple pick replaces the whole selection. The picker was opened with the
                    // current models, so the returned links stand for the full set. The grid is
                    // then refilled from the same list so both stay in step.
                    mModelsList.clear();
                    mModelsList.addAll(mModels);
                    LogUtil.info(TAG, "takePictureCallback:" + mModels);
                    imageWall.getImageModels().clear();
                    imageWall.getImageModels().addAll(mModelsList);
                    imageWall.notifyDataChanged();
                    resourceType = RESOURCE_TYPE_IMAGE;
                    refreshResourceButtons();
                } else {
                    mModelsList.clear();
                    imageWall.getImageModels().clear();
                    imageWall.notifyDataChanged();
                    resourceType = RESOURCE_TYPE_TEXT;
                    refreshResourceButtons();
                }
            }

            @Override
            public void onSinglePicked(String imageLink) {
                String imagePath = imageLink;
                LogUtil.info(TAG, "图i片路径 = " + imagePath);
                if (imagePath != null) {
                    if (!imagePath.contains("file://")) {
                        imagePath = "file://" + imagePath;
                    }
                    ItemModel imageModel = new ItemModel();

                    List<ItemModel> imageList = new ArrayList<>();
                    imageModel.mPath = imagePath;
                    imageList.add(imageModel);
                    mModelsList.add(imageModel);
                    imageWall.addImageModels(imageList);
                    resourceType = RESOURCE_TYPE_IMAGE;
                    refreshResourceButtons();
                    imageWall.notifyDataChanged();
                }
            }
        });

        videoPicker.onActivityResult(requestCode, resultCode, data, new PhotoPicker.PhotoCallback() {
            @Override
            public void onVideoPicked(final String path, String thumbPath) {
                LogUtil.info(TAG, "callbackPath-path:" + path);

                // A picked video becomes the single attachment. Its preview is shown, and the
                // buttons are disabled because refreshResourceButtons has no video case.
                mediaPath = path;
                resourceType = RESOURCE_TYPE_VIDEO;
                showResourcePreview(RESOURCE_TYPE_VIDEO, mediaPath, 0);
                refreshResourceButtons();
                //展示预览

            }
        });
    }

    /**
     * 按钮点击
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.activity_course_btn_take_picture) {
            //选择图片
            if (panelLayout.getVisibility() == View.VISIBLE) {
                PanelSwitchUtil.hidePanelAndKeyboard(panelLayout);
            }
            // When the grid already holds maxPictures images, a toast is shown instead of opening
            // the picker. Otherwise the grid's current models are passed in as the existing
            // selection.
            if (imageWall.getImageModels().size() == maxPictures) {
                Toast.makeText(CourseReplyActivity.this, "最多" + maxPictures + "张图片", Toast.LENGTH_SHORT).show();
            } else {
                mModelsList.clear();
                mModelsList.addAll(imageWall.getImageModels());
                imagePicker.pickMultiple(CourseReplyActivity.this, maxPictures, mModelsList);
            }
        } else if (id == R.id.activity_course_btn_take_photo) {
            //拍照
            if (panelLayout.getVisibility() == View.VISIBLE) {
                PanelSwitchUtil.hidePanelAndKeyboard(panelLayout);
            }
            try {
                if (imageWall.getImageModels().size() == maxPictures) {
                    Toast.makeText(CourseReplyActivity.this, "最多" + maxPictures + "张图片", Toast.LENGTH_SHORT).show();
                } else {
                    imagePicker.takePhoto(CourseReplyActivity.this);
                }
            } catch (Exception e) {
                ErrorHandler.showException(this, e);
                e.printStackTrace();
            }

        } else if (id == R.id.activity_course_btn_recording) {
            //录音
            if (panelLayout.getVisibility() == View.VISIBLE) {
                PanelSwitchUtil.hidePanelAndKeyboard(panelLayout);
            }
        } else if (id == R.id.activity_course_btn_video) {
            //视频
            if (panelLayout.getVisibility() == View.VISIBLE) {
                PanelSwitchUtil.hidePanelAndKeyboard(panelLayout);
            } else {
                videoPicker.pickVideo();
            }
        } else if (id == R.id.cancel_recode_iv) {
            hidePanel();
        }
    }

    /**
     * 刷新控制按钮是否可点击
     *
     */
    private void refreshResourceButtons() {
        if (panelLayout.getVisibility() == View.VISIBLE) {
            PanelSwitchUtil.hidePanelAndKeyboard(panelLayout);
        }
        takePictureButton.setClickable(false);
        takePictureButton.setBackgroundResource(R.drawable.take_picture_forbidden_icon);
        takePhotoButton.setClickable(false);
        takePhotoButton.setBackgroundResource(R.drawable.take_photo_forbidden_icon);
        recordingButton.setClickable(false);
        recordingButton.setBackgroundResource(R.drawable.recording_forbidden_icon);
        videoButton.setClickable(false);
        videoButton.setBackgroundResource(R.drawable.take_video_forbidden_icon);

        switch (resourceType) {
            case RESOURCE_TYPE_TEXT:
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
                takePictureButton.setClickable(true);
                takePictureButton.setBackgroundResource(R.drawable.take_picture_icon);
                takePhotoButton.setClickable(true);
                takePhotoButton.setBackgroundResource(R.drawable.take_photo_icon);
                break;
        }
    }

    /**
     * 展示资源预览
     *
     * @param resourceType
     * @param path
     * @param index
     */
    private void showResourcePreview(int resourceType, final String path, int index) {
        if (path.length() == 0) {
            Toast.makeText(CourseReplyActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            return;
        }
        resContainer.setVisibility(View.VISIBLE);

        ImageView resImageView = (ImageView) findViewById(R.id.res_iv);
        ImageView deleteView = (ImageView) findViewById(R.id.del_iv);

        switch (resourceType) {
            case RESOURCE_TYPE_VIDEO:
                resImageView.setImageDrawable(getResources().getDrawable(R.drawable.default_video_06));
                resImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VideoPlayerLauncher.play(CourseReplyActivity.this, path);
                    }
                });
                deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CourseReplyActivity.this.resourceType = RESOURCE_TYPE_TEXT;
                        mediaPath = "";
                        resContainer.setVisibility(View.GONE);
                        refreshResourceButtons();
                    }
                });
                break;
            case RESOURCE_TYPE_VOICE:
                resImageView.setImageDrawable(getResources().getDrawable(R.drawable.voice_cover));
                // VoicePlayer2 acts as the click listener, so tapping the voice cover plays the
                // recording.
                resImageView.setOnClickListener(new VoicePlayer2(path,resImageView,CourseReplyActivity.this)
                );
                deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CourseReplyActivity.this.resourceType = RESOURCE_TYPE_TEXT;
                        mediaPath = "";
                        resContainer.setVisibility(View.GONE);
                        refreshResourceButtons();
                    }
                });
                break;
        }
    }

    public QuestionDetailRetBean getQuestionDetail() {
        return questionDetail;
    }

    public void setQuestionDetail(QuestionDetailRetBean questionDetail) {
        this.questionDetail = questionDetail;
    }


    /**
     * Marks one image as uploaded and then checks whether all are done. Both methods are
     * synchronized on the activity, and the nested call re-enters the same lock. A reply with no
     * data leaves the flag at 0, so the reply is never posted.
     */
    private synchronized void onImageUploaded(UploadResouceRetBean bean, ItemModel model) {
        if (bean.getData() != null && !bean.getData().isEmpty()) {
            UploadResouceBean uploadResult = bean.getData().get(0);
            model.isUpload = 1;
            model.uploadUrl = uploadResult.getUrl();
            model.uploadMd = uploadResult.getMd();
            submitUploadedResources();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Hides an open panel when the back key is released and consumes the event; onKeyDown has
        // already swallowed the matching key-down.
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (panelLayout.getVisibility() == View.VISIBLE) {
                PanelSwitchUtil.hidePanelAndKeyboard(panelLayout);
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Text-only submit: every attachment argument is null.
     */
    public void doCreate(){
        if(pageType == TYPE_ANSWER){
            sendAnswer(UserSession.getInstance().getToken(), questionId, content, null, null, null, null);
        }else{
            sendQuestion(UserSession.getInstance().getToken(), answerId, content,null, null, null);
        }
    }

    /**
     * Posts an answer to question qid. The continue-answer flag and parent id from the launch
     * extras are added here. On success, the stored media URLs go to completeSubmit.
     */
    private void sendAnswer(String token, String qid, String content, String images, String imagesMD, String videoMD, String voiceMD){
        ApiRequest request = new ApiRequest<CallbackBean>(new ResponseCallback<CallbackBean>() {
            @Override
            public void onFailure(String errorMsg, CallbackBean bean) {
                try {
                    throw new ServerFailedException("202", errorMsg);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getBaseContext(), e);
                }
            }

            @Override
            public void onSuccess(CallbackBean bean) {
                completeSubmit(bean, imageUrls, videoUrl, audioUrl, audioTime);
            }

            @Override
            public void onError(String errorMsg, CallbackBean bean) {
                try {
                    if (errorMsg != null && !errorMsg.equals(ApiConstants.IGNORED_ERROR_MESSAGE)) {
                        throw new ServerFailedException("201", errorMsg);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getBaseContext(), e);
                }
            }
        }, CallbackBean.class);
        Map<String, String> map = ApiRequestParams.answerQuestion(token, qid, content, images, imagesMD, videoMD, voiceMD, continueAnswerFlag, answerParentId);//答案
        request.request(this, ApiConfig.baseUrl, "/index.php", map, TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Posts a follow-up on answer aid through the create parameter set; the many null arguments
     * leave those fields unset.
     */
    private void sendQuestion(String token, String aid, String content, String images, String videoMD, String voiceMD){
        ApiRequest request = new ApiRequest<CallbackBean>(new ResponseCallback<CallbackBean>() {
            @Override
            public void onFailure(String errorMsg, CallbackBean bean) {
                try {
                    throw new ServerFailedException("202", errorMsg);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getBaseContext(), e);
                }
            }

            @Override
            public void onSuccess(CallbackBean bean) {
                completeSubmit(bean, imageUrls, videoUrl, audioUrl, audioTime);
            }

            @Override
            public void onError(String errorMsg, CallbackBean bean) {
                try {
                    if (errorMsg != null && !errorMsg.equals(ApiConstants.IGNORED_ERROR_MESSAGE)) {
                        throw new ServerFailedException("201", errorMsg);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getBaseContext(), e);
                }
            }
        }, CallbackBean.class);
        Map<String, String> map = ApiRequestParams.create(token, null, null, null, images, null, content, null, null, null, null, null, null, videoMD, voiceMD, aid);//追问
        request.request(this, ApiConfig.baseUrl, "/index.php", map, TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Puts the server id, the text and the media URLs onto this activity's own launch intent,
     * returns it with result code 2001 and closes the screen. The image list becomes a String[],
     * e.g. two URLs give a two-element array.
     */
    private void completeSubmit(CallbackBean bean, List imageUrls, String videoUrl, String audioUrl, String audioTime){
        String[] imageUrlss = (String[]) imageUrls.toArray(new String[imageUrls.size()]);
        Intent intent = getIntent();
        intent.putExtra("callbackId", bean.getData().getId());
        intent.putExtra("content", content);
        intent.putExtra("image_urls", imageUrlss);
        intent.putExtra("video_url", videoUrl);
        intent.putExtra("audio_url", audioUrl);
        intent.putExtra("audio_time", audioTime);
        setResult(2001, intent);
        finish();
    }

    /**
     * Grid callback. onFiles replaces mModelsList with the reported paths, and an empty or null
     * list switches back to text mode. A non-empty list leaves resourceType unchanged.
     */
    private ImagePickerCallback imageCallback = new ImagePickerCallback() {
        @Override
        public void onStart() {

        }

        @Override
        public void onItemSelected(ItemModel infoModel) {

        }

        @Override
        public void onFiles(String[] fileIDs) {
            LogUtil.info(TAG, "paths:" + fileIDs);
            mModelsList.clear();
            if (fileIDs == null || fileIDs.length == 0) {
                resourceType = RESOURCE_TYPE_TEXT;
                refreshResourceButtons();
            } else {
                for (int index = 0; index < fileIDs.length; index++) {
                    ItemModel model = new ItemModel();
                    model.setmPath(fileIDs[index]);
                    mModelsList.add(model);
                }
            }
        }

        @Override
        public void onFinish() {

        }
    };
}
