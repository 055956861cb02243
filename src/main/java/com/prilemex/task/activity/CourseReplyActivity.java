/*
 * Builds the screen for writing an answer to a question, or a follow-up under an answer, with at
 * most one kind of attachment: images, one voice clip or one video. The launching intent's extras
 * choose the mode and the target ids, and resourceType records which attachment kind is held.
 * refreshResourceButtons reads resourceType to enable or disable the four attachment buttons, so a
 * second kind cannot be added. The send menu item calls submit, which posts text directly or first
 * uploads the attachment and posts from the upload callback. A successful post copies the returned
 * id and media URLs into the launching intent, sets it as the result and finishes.
 */
package com.prilemex.task.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmeno.attach.activity.RecorderVideoActivity;
import com.ixmeno.attach.bean.UploadResouceBean;
import com.ixmeno.attach.bean.UploadResouceRetBean;
import com.prilemex.qa.bean.QuestionDetailRetBean;
import com.prilemex.task.R;
import com.prilemex.task.bean.CallbackBean;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.UserSession;
import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.AudioRecordHelper;
import unnamed.BaseLogActivity;
import unnamed.ErrorHandler;
import unnamed.ImagePickerListener;
import unnamed.ImagePickerView;
import unnamed.JsonCallback;
import unnamed.LogUtil;
import unnamed.MediaUtil;
import unnamed.ApiRequest;
import unnamed.PermissionUtils;
import unnamed.PictureSelectHelper;
import unnamed.RequestParamBuilder;
import unnamed.ToastUtil;
import unnamed.VoicePlayer2;
import unnamed.VoiceRecordPopup;
import unnamed.KeyboardVisibilityWatcher;

/**
 * 回答或追问
 */
public class CourseReplyActivity extends BaseLogActivity implements VoiceRecordPopup.OnRecordFinishListener {

    private static final String           TAG                       = LogUtil
            .buildTag(CourseReplyActivity.class);

    private EditText contentEdit = null;
    private TextView takePictureBtn = null;
    private TextView takePhotoBtn = null;
    private TextView recordingBtn = null;
    private TextView videoBtn = null;
    private LinearLayout contentLayout = null;
    private PictureSelectHelper pickerHelper = null;

    private LinearLayout resLayout = null;

    private ImagePickerView imagePicker = null;

    private RelativeLayout resRelativeLayout;

    /**
     * Values stored in resourceType. TEXT means no attachment. The other three each mean one kind
     * is attached, which decides the upload path in submit and the enabled buttons in
     * refreshResourceButtons.
     */
    public final static int RESOURCE_TYPE_TEXT = 1;
    public final static int RESOURCE_TYPE_IMAGE = 2;
    public final static int RESOURCE_TYPE_VOICE = 3;
    public final static int RESOURCE_TYPE_VIDEO = 4;

    /**
     * Trimmed editor text captured by submit. The upload callbacks read it later for the post, so
     * it must be set before any upload starts.
     */
    private String content = null;

    /**
     * Attachment kind currently held, one of the RESOURCE_TYPE_ values. Every picker, recorder and
     * delete path updates it and then calls refreshResourceButtons, so the buttons match it.
     */
    private int resourceType;

    /**
     * TYPE_ANSWER posts to questionId through postAnswer. TYPE_ASK posts to answerId through
     * postQuestion.
     */
    private int type = TYPE_ANSWER; // 0为回答，1为追问

    private String                        questionId                = "0";                            // 提问id

    private String                        answerId                  = "0";                            // 回答id

    public final static int               TYPE_ANSWER               = 0;                              // 回答

    public final static int               TYPE_ASK                  = 1;                              // 追问

    /**
     * Kept as strings because RequestParamBuilder.answerQuestion takes them as strings. initData
     * converts the int extras, so an extra of 1 becomes "1" and a missing one becomes "0".
     */
    private String continueFlag = "0";

    private String answerParentId = "0";

    /**
     * Filled from the upload response in uploadFile and returned to the caller in
     * finishWithResult. They stay empty when no video or voice was uploaded.
     */
    private String videoUrl;

    private String audioUrl;

    /**
     * Duration of the recorded voice clip as a string, starting at "0". onFinish sets it and
     * finishWithResult returns it under "audio_time".
     */
    private String audioTime;

    /**
     * Images chosen for the reply. uploadImages sends each one, and submitMedia reads their
     * isUpload flags and upload results.
     */
    protected ArrayList<ItemModel>        selectedModels;

    private AudioRecordHelper             voiceRecorder;

    private QuestionDetailRetBean         questionDetail;

    /**
     * Local file path of the recorded voice or video, sent by uploadFile. It is reset to empty
     * when that attachment is deleted.
     */
    private String resourcePath = "";

    /**
     * Server URLs of the uploaded images, rebuilt by submitMedia and returned as the "image_urls"
     * array.
     */
    private List<String> uploadUrls;
    @Override
    public int getLayoutResId() {
        return R.layout.activity_course_reply;
    }

    @Override
    public String getToolbarTitle() {

        // Bundle.getInt returns 0 when the key is missing, and 0 equals TYPE_ANSWER, so a missing
        // "type" gives the answer title. The field is set here as well, and initData reads it
        // again.
        type = getIntent().getExtras().getInt("type");
        if (type == TYPE_ASK) { // 追问
            return "追问";

        } else {

            return "回答";
        }
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void initData() {
        videoUrl = "";
        audioUrl = "";
        audioTime = "0";
        uploadUrls = new ArrayList<>();
        Bundle extras = getIntent().getExtras();
        // questionId and answerId come from string extras. Only the one that matches type is sent.
        questionId = extras.getString("questionId");
        answerId = extras.getString("answerId");
        type = extras.getInt("type", TYPE_ANSWER);

        // Appending "" turns the int extras into the strings that postAnswer sends.
        continueFlag = extras.getInt("continue_answer_flag", 0) + "";
        answerParentId = extras.getInt("answer_parent_id", 0) + "";
        LogUtil.info(TAG,"questionId:"+questionId);
        // The hint tells the user that only one attachment kind is allowed. refreshResourceButtons
        // enforces this.
        if (type == TYPE_ASK) { // 追问
            contentEdit.setHint("请输入您的追问。图片、音频、视频只能附带一种");

        } else {

            contentEdit.setHint("请输入您的回答。图片、音频、视频只能附带一种");
        }

        // This activity is passed as the OnRecordFinishListener, so a finished recording comes
        // back through onFinish.
        voiceRecorder = new AudioRecordHelper(this,this);
        // Starting as TEXT enables all four attachment buttons.
        resourceType = RESOURCE_TYPE_TEXT;
        refreshResourceButtons();
    }

    @Override
    public void initView() {
        contentEdit = (EditText) findViewById(R.id.activity_course_edit_reply_content);
        takePictureBtn = (TextView) findViewById(R.id.activity_course_btn_take_picture);
        takePhotoBtn = (TextView) findViewById(R.id.activity_course_btn_take_photo);
        recordingBtn = (TextView) findViewById(R.id.activity_course_btn_recording);
        videoBtn = (TextView) findViewById(R.id.activity_course_btn_video);
        contentLayout = (LinearLayout) findViewById(R.id.activity_course_content_layout);
        resLayout = (LinearLayout) findViewById(R.id.activity_course_res_layout);
        resRelativeLayout = (RelativeLayout) findViewById(R.id.res_rl);
        resRelativeLayout.setVisibility(View.GONE);


        // The activity handles clicks for all four buttons in onClick, which tells them apart by
        // view id.
        takePictureBtn.setOnClickListener(this);
        takePhotoBtn.setOnClickListener(this);
        recordingBtn.setOnClickListener(this);
        videoBtn.setOnClickListener(this);
        selectedModels = new ArrayList<>();
        pickerHelper = new PictureSelectHelper();

        selectedModels = new ArrayList<>();


        // This builds the image picker inside resLayout. Both selectedModels and resRelativeLayout
        // must already be set, because initMediaLayout uses them.
        initMediaLayout(resLayout);
    }

    /**
     * Callback from the picker view. onFiles replaces selectedModels with the paths it reports and
     * returns to TEXT when none are left.
     */
    ImagePickerListener pickerCallback = new ImagePickerListener() {

        @Override
        public void onStart() {
        }

        @Override
        public void onFiles(String[] paths) {
            LogUtil.info(TAG,"paths:"+paths);
            // The list is cleared before rebuilding, so the reported paths replace the old
            // selection rather than adding to it.
            selectedModels.clear();
            if ((paths==null)||(paths.length==0)){
                resourceType = RESOURCE_TYPE_TEXT;
                refreshResourceButtons();
                return;
            }
            else {

                for (int i = 0; i < paths.length; i++) {
                    ItemModel model = new ItemModel();
                    model.setmPath(paths[i]);
                    selectedModels.add(model);

                }
            }
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onItemSelected(ItemModel item) {

        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 10001 is the request code used in startVideoRecord.
        if(requestCode == 10001 && resultCode == Activity.RESULT_OK){//录制成功，显示已录制区域
            // RecorderVideoActivity returns the recording as a Uri under "uri". MediaUtil resolves
            // it to a file path for the upload.
            Uri videoUri = intent.getParcelableExtra("uri");

            String file_path = MediaUtil.getFilePath(this,videoUri);
            // When no path can be resolved, the toast is shown and resourceType and resourcePath
            // keep their earlier values.
            if ((file_path == null)||(file_path.length() == 0)){
                Toast.makeText(this,"视频处理异常",Toast.LENGTH_SHORT).show();
                return;
            }
            resourcePath = file_path;
            resourceType = RESOURCE_TYPE_VIDEO;
            showResource(RESOURCE_TYPE_VIDEO,file_path,0);
            refreshResourceButtons();
            return;

        } else {
            // Results for any other request code are handed to pickerHelper. This includes a video
            // recording that ends without RESULT_OK.
            pickerHelper.onActivityResult(requestCode, resultCode, intent, new PictureSelectHelper.ResultCallback() {

                @Override
                public void onPhotoTaken(String photoPath) {
                    if (photoPath != null && !photoPath.contains("file://")) {
                        photoPath = "file://" + photoPath;
                    }
                    List<ItemModel> mModelsList = new ArrayList<ItemModel>();
                    ItemModel item = new ItemModel();
                    item.mPath = photoPath;
                    mModelsList.add(item);
                    // The new photo is appended to the models the picker view already shows.
                    imagePicker.addModels(mModelsList);
                    resourceType =  RESOURCE_TYPE_IMAGE;
                    refreshResourceButtons();
                }

                @Override
                public void onImagesSelected(String[] photoPaths) {
                    // A non-empty result replaces both selectedModels and the picker's own model
                    // list, then redraws, so the two stay the same.
                    if (photoPaths != null && photoPaths.length > 0) {

                        List<ItemModel> mModelsList = new ArrayList<ItemModel>();
                        for (String path : photoPaths) {
                            ItemModel item = new ItemModel();
                            if (path != null && !path.contains("file://")) {
                                path = "file://" + path;
                            }
                            item.mPath = path;
                            mModelsList.add(item);
                        }

                        selectedModels.clear();
                        selectedModels.addAll(mModelsList);
                        LogUtil.info(TAG,"takePictureCallback:" + mModelsList);
                        imagePicker.getModels().clear();
                        imagePicker.getModels().addAll(selectedModels);
                        imagePicker.refresh();
                        resourceType =  RESOURCE_TYPE_IMAGE;
                        refreshResourceButtons();
                    }

                    else {
                        // An empty or null selection clears both lists and returns to TEXT, which
                        // enables all four buttons again.
                        selectedModels.clear();
                        imagePicker.getModels().clear();
                        imagePicker.refresh();
                        resourceType = RESOURCE_TYPE_TEXT;
                        refreshResourceButtons();
                    }
                }

                @Override
                public void onImageCropped(String photoPath) {

                }
            });
        }

    }

    /**
     * 显示资源
     */
    private void showResource(int type,final String path,int voiceLength){
        // Called with a non-empty voice or video path. An empty path only shows a toast and leaves
        // the preview area hidden.
        if (path.length() == 0){
            Toast.makeText(this,"数据异常",Toast.LENGTH_SHORT).show();
            return;
        }
        // res_iv and del_iv are looked up on each call. The listeners set here replace those from
        // any earlier preview.
        resRelativeLayout.setVisibility(View.VISIBLE);
        ImageView resImage = (ImageView) findViewById(R.id.res_iv);
        ImageView delImage = (ImageView) findViewById(R.id.del_iv);
        switch (type){
            case 2:
                break;

            case 3://音频
                resImage.setImageDrawable(getResources().getDrawable(R.drawable.voice_cover));
                // Tapping the cover hands the clip to VoicePlayer2, which is set as the click
                // listener together with the image view.
                resImage.setOnClickListener(new VoicePlayer2(path,resImage,this));
                delImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deleting the clip returns to TEXT and clears resourcePath, so submit
                        // then posts text only.
                        resourceType = RESOURCE_TYPE_TEXT;
                        resourcePath = "";
                        resRelativeLayout.setVisibility(View.GONE);
                        refreshResourceButtons();
                    }
                });
                break;

            case 4:
                resImage.setImageDrawable(getResources().getDrawable(R.drawable.default_video_06));
                resImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the cover plays the local file through MediaUtil.playVideo. The
                        // delete button below resets state the same way the voice case does.
                        MediaUtil.playVideo(CourseReplyActivity.this,path);
                    }
                });
                delImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        resourceType = RESOURCE_TYPE_TEXT;
                        resourcePath = "";
                        resRelativeLayout.setVisibility(View.GONE);
                        refreshResourceButtons();
                    }
                });
                break;
        }

    }

    /**
     * View.setBackground was added in API level 16, hence the annotation.
     */
    @TargetApi(16)
    private void refreshResourceButtons(){
        /*
        * 禁用所有按钮
          */
        takePictureBtn.setClickable(false);
        takePictureBtn.setBackground(getResources().getDrawable(R.drawable.take_picture_forbidden_icon));
        takePhotoBtn.setClickable(false);
        takePhotoBtn.setBackground(getResources().getDrawable(R.drawable.take_photo_forbidden_icon));
        recordingBtn.setClickable(false);
        recordingBtn.setBackground(getResources().getDrawable(R.drawable.recording_forbidden_icon));
        videoBtn.setClickable(false);
        videoBtn.setBackground(getResources().getDrawable(R.drawable.take_video_forbidden_icon));

        // All four buttons are first disabled, then re-enabled by kind. TEXT enables all four,
        // IMAGE enables only the picker and camera so more images can be added, and VIDEO and
        // VOICE leave all four disabled. For example, after a recording, video and image buttons
        // stay off until the preview's delete button sets TEXT again.
        switch (resourceType){
            case RESOURCE_TYPE_IMAGE:
                takePictureBtn.setClickable(true);
                takePictureBtn.setBackground(getResources().getDrawable(R.drawable.take_picture_icon));
                takePhotoBtn.setClickable(true);
                takePhotoBtn.setBackground(getResources().getDrawable(R.drawable.take_photo_icon));
                break;

            case RESOURCE_TYPE_TEXT:
                takePictureBtn.setClickable(true);
                takePictureBtn.setBackground(getResources().getDrawable(R.drawable.take_picture_icon));
                takePhotoBtn.setClickable(true);
                takePhotoBtn.setBackground(getResources().getDrawable(R.drawable.take_photo_icon));
                recordingBtn.setClickable(true);
                recordingBtn.setBackground(getResources().getDrawable(R.drawable.recording_icon));
                videoBtn.setClickable(true);
                videoBtn.setBackground(getResources().getDrawable(R.drawable.take_video_icon));
                break;

            case RESOURCE_TYPE_VIDEO:
                break;

            case RESOURCE_TYPE_VOICE:
                break;

            default:
                break;
        }
    }
    private void doCreate() {


        // Text-only path from submit. Every media argument is null, because nothing was uploaded.
        if (type == TYPE_ANSWER) {

            postAnswer(UserSession.getInstance().getToken(), questionId,
                    content, null, null, null, null);

        } else{ // 追问

            postQuestion(UserSession.getInstance().getToken(), answerId, content,
                    null,null,null);
        }
    }

    /**
     * 提交回答的网络任务
     */
    private void postAnswer(String token, String questionId, String content,
                            String attaches, String mds, String videoMd, String voiceMd) {
        // POSTs the answer to baseUrl plus "/index.php" with parameters from
        // RequestParamBuilder.answerQuestion, which include continueFlag and answerParentId. Each
        // caller in this class passes null for attaches, and uploaded images travel in mds as
        // comma-joined values.
        new ApiRequest<CallbackBean>(new JsonCallback<CallbackBean>() {

            @Override
            public void onError(String error, CallbackBean response) {
                try {
                    // A null code or the success code shows nothing. Any other code is wrapped in
                    // a ServerFailedException with "201" and shown through ErrorHandler.
                    if ((error != null)&& !error.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException(
                                "201",
                                error);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(
                            CourseReplyActivity.this.getBaseContext(), e);
                }
            }

            @Override
            public void onFailure(String reason, CallbackBean response) {
                try {
                    // A transport failure is wrapped with "202" and shown the same way, and the
                    // screen stays open.
                    throw new ServerFailedException(
                            "202",
                            reason);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(
                            CourseReplyActivity.this.getBaseContext(), e);
                }

            }

            @Override
            public void onSuccess(CallbackBean response) {
                // The values come from the fields, not the arguments, so the URLs set by the
                // upload callbacks are the ones returned.
                finishWithResult(response,uploadUrls,videoUrl,audioUrl,audioTime);
            }
        },CallbackBean.class).request(CourseReplyActivity.this,
                ApiConfig.baseUrl,
                "/index.php",
                RequestParamBuilder.answerQuestion(token,
                        questionId, content, attaches, mds,
                        videoMd, voiceMd,this.continueFlag,this.answerParentId), TaskType.POST,TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 提交追问的网络任务
     */
    private void postQuestion(String token, String answerId,
                              String content, String mds, String videoMd,
                              String voiceMd) {
        // Same flow as postAnswer, but RequestParamBuilder.create takes many positional arguments.
        // Only mds, content, videoMd, voiceMd and answerId are filled, so their positions must not
        // shift.
        new ApiRequest<CallbackBean>(new JsonCallback<CallbackBean>() {

            @Override
            public void onError(String error, CallbackBean response) {
                try {
                    if ((error != null)&& !error.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException(
                                "201",
                                error);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(
                            CourseReplyActivity.this.getBaseContext(), e);
                }

            }

            @Override
            public void onFailure(String reason, CallbackBean response) {
                try {
                    throw new ServerFailedException(
                            "202",
                            reason);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(
                            CourseReplyActivity.this.getBaseContext(), e);
                }

            }

            @Override
            public void onSuccess(CallbackBean response) {
                finishWithResult(response,uploadUrls,videoUrl,audioUrl,audioTime);
            }
        },CallbackBean.class).request(CourseReplyActivity.this,
                ApiConfig.baseUrl,
                "/index.php",
                RequestParamBuilder.create(token,
                        null, null, null, mds, null,
                        content, null, null, null, null, null,
                        null, videoMd, voiceMd, answerId),
                TaskType.POST,TaskCacheType.UN_READ_CACHE);
    }

    private void finishWithResult(CallbackBean response,List<String> uploadUrls,String videoUrl,String voiceUrl,String video_time){
        // Converts the image URLs to an array. With no images uploaded the array is empty, not
        // null.
        String[] image_urls = new String[uploadUrls.size()];
        image_urls = uploadUrls.toArray(image_urls);

        // The extras are written onto the intent that started this activity, which is then sent
        // back as the result.
        Intent intent = getIntent();
        intent.putExtra("callbackId",response.getData().getId());
        intent.putExtra("content",content);
        intent.putExtra("image_urls",image_urls);
        intent.putExtra("video_url",videoUrl);
        intent.putExtra("audio_url",voiceUrl);
        // The value passed as video_time is stored under "audio_time". Both post paths pass
        // audioTime for it.
        intent.putExtra("audio_time",video_time);

        // Result code 2001 is what the caller receives on success. Leaving with back never calls
        // setResult.
        setResult(2001,intent);
        finish();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.activity_course_btn_take_picture) { //点击选择图片
            // Limits the picker to 9 images in total. With 3 already selected it allows 6. If the
            // count were ever above 9, say 12, the difference of -3 resets to 9.
            int maxCount = 9 - selectedModels.size();
            if (maxCount<0){
                maxCount = 9;
            }
            pickerHelper.selectImages(this,maxCount,selectedModels);
        } else if (id == R.id.activity_course_btn_take_photo) {//点击相机
            try {
                // Failures opening the camera are caught here and shown as a toast, so the screen
                // stays usable.
                pickerHelper.takePhoto(this);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.activity_course_btn_recording) {//点击录音
            startRecording();
        } else if (id == R.id.activity_course_btn_video) {//点击视频
            startVideoRecord();
        } else if (id == R.id.activity_course_question_btn_select) {//追问选择
            startActivityOf(CourseQuestionObjActivity.class);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The send item is relabelled, and its click runs submit.
        getMenuInflater().inflate(R.menu.send_menu_view, menu);
        MenuItem item = menu.findItem(R.id.menuItem_send);
        item.setTitle("确定");
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                try {
                    // Errors from submit are caught here and shown through ErrorHandler. This
                    // includes the empty-content ServerFailedException.
                    submit();
                } catch (Exception e) {
                    ErrorHandler.showException(
                            CourseReplyActivity.this.getBaseContext(), e);

                }
                return false;
            }
        });
        return true;
    }
    /**
     * 点击提交的流程
     *
     * @throws Exception
     */
    private void submit() throws Exception {
        // Content is trimmed, so input made only of whitespace counts as empty. The exception is
        // shown by the menu click handler through ErrorHandler.
        String trim = contentEdit.getText().toString().trim();
        content = trim;
        if (content == null || content.equals("")) {
            throw new ServerFailedException(
                    "201", "请输入内容");
        }

        // The attachment kind picks the path. TEXT posts at once, while IMAGE, VIDEO and VOICE
        // upload first and post from the upload callback.
        switch (resourceType){
            case RESOURCE_TYPE_IMAGE:
                uploadImages();
                break;

            case RESOURCE_TYPE_TEXT:
                doCreate();
                break;

            case RESOURCE_TYPE_VIDEO:
                uploadVideo();
                break;

            case RESOURCE_TYPE_VOICE:
                uploadAudio();
                break;

            // An unknown kind sends nothing.
            default:
                break;

        }
    }

    protected void startActivityOf(Class<? extends Activity> order) {
        Intent intent = new Intent(this, order);
        startActivity(intent);// 跳转到指定的Activity
    }
    /**
     * 初始化图片
     */
    private void initMediaLayout(LinearLayout layout) {
        // Hides the voice and video preview area, then builds the image picker inside the given
        // layout.
        resRelativeLayout.setVisibility(View.GONE);
        LogUtil.info(TAG, "bean.getImages():" + selectedModels);
        initImagePicker(layout);
    }
    private void startRecording() {
        // The popup is anchored to the window's decor view. Its result arrives in onFinish.
        voiceRecorder.showRecordPopup(getWindow().getDecorView());
    }

    /**
     * Asks PermissionUtils for permission before recording. On success it starts
     * RecorderVideoActivity for request code 10001, the code onActivityResult checks for. On
     * refusal it shows a toast and starts nothing.
     */
    private void startVideoRecord(){
        //校验权限
        PermissionUtils.requestPermission(getActivity(),
                6, new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        //存储空间和相机权限允许，开启录像
                        Intent intent = new Intent(CourseReplyActivity.this, RecorderVideoActivity.class);
                        // Sets "record_type" to 1 on the recorder's intent.
                        intent.putExtra("record_type",1);
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivityForResult(intent, 10001);

                    }

                    @Override
                    public void onFailure(String reason) {
                        ToastUtil.show(getActivity(),"需要相机，麦克风，存储该权限才能录制音视频");
                    }
                });


    }

    /**
     * 上传视频资源
     */
    private void uploadVideo(){
        // Both uploadVideo and uploadAudio send resourcePath. The type string picks the form field
        // name and which URL and md uploadFile fills in.
        uploadFile(UserSession.getInstance().getToken(),"video",this.resourcePath);
    }

    /**
     * 上传音频资源
     */
    private void uploadAudio(){
        uploadFile(UserSession.getInstance().getToken(),"audio",this.resourcePath);
    }
    /**
     * 上传图片资源
     */
    private void uploadImages(){
        LogUtil.info(TAG,"mModelsList:"+selectedModels);
        // Every flag is reset to 0 first, so submitMedia waits for this round of uploads and
        // ignores flags left from an earlier attempt.
        for (ItemModel itemModel : selectedModels) {
            itemModel.isUpload = 0;
        }
        // One upload request starts per image, and they may finish in any order. With an empty
        // list no request starts, so nothing is posted.
        for (ItemModel itemModel : selectedModels) {
            uploadImage(UserSession.getInstance().getToken(),"image",itemModel);
        }
    }

    private void uploadFile(String token,final String type,final String path){
        // Uploads one voice or video file as a multipart form and, when it succeeds, posts the
        // reply with the returned md.
        ApiRequest<UploadResouceRetBean> netRequest = new ApiRequest<UploadResouceRetBean>(new JsonCallback<UploadResouceRetBean>() {

            @Override
            public void onError(String code, UploadResouceRetBean response) {
                try {
                    if ((code != null)&& !code.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException(
                                "201",
                                code);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(
                            CourseReplyActivity.this.getBaseContext(), e);
                }

            }

            @Override
            public void onFailure(String reason, UploadResouceRetBean response) {
                try {
                    throw new ServerFailedException(
                            "202",
                            reason);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(
                            CourseReplyActivity.this.getBaseContext(), e);
                }

            }

            @Override
            public void onSuccess(UploadResouceRetBean response) {

                // Only the first element of the response data is read. The md goes to the post,
                // and the URL goes to the field returned in finishWithResult.
                final UploadResouceBean item = response.getData().get(0);
                String videoMd = null;
                String voiceMd = null;
                if (type.equals("video")){
                    videoMd = item.getMd();
                    videoUrl = item.getUrl();
                }
                else if (type.equals("audio")){
                    voiceMd = item.getMd();
                    audioUrl = item.getUrl();
                }
                // The qualified name is needed because the parameter type, "video" or "audio",
                // hides the int field of the same name.
                if (CourseReplyActivity.this.type == TYPE_ANSWER) {

                    postAnswer(UserSession.getInstance().getToken(), questionId,
                            content, null, null, videoMd, voiceMd);

                } else{ // 追问

                    postQuestion(UserSession.getInstance().getToken(), answerId, content,
                            null,videoMd,voiceMd);
                }

            }
        },UploadResouceRetBean.class);

        // The same map serves as the plain form fields and as the base of the multipart params.
        Map<String, String> formParam = RequestParamBuilder.upload(token,type);
        RequestParams params = new RequestParams(formParam);
        File file = new File(path);
        try {
            // The file part's key equals the type string. A FileNotFoundException is only printed,
            // and the request is still sent.
            params.put(type, file, "application/octet-stream");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 3 * 60 * 1000 ms gives a 180000 ms (three-minute) timeout for large media uploads.
        netRequest.setTimeout(3*60*1000);
        netRequest.requestWithParams(CourseReplyActivity.this,
                ApiConfig.baseUrl,//环境变量
                "/index.php",//Api路径
                formParam,//普通参数
                params,//上传文件参数
                TaskType.FILE,//请求类型
                TaskCacheType.UN_READ_CACHE);//无需缓存
    }

    private void uploadImage(String token,final String type, final ItemModel selectedModel){
        // Uploads one selected image. The response goes to onImageUploaded for that same model,
        // which links each result to its image.
        ApiRequest<UploadResouceRetBean> netRequest = new ApiRequest<UploadResouceRetBean>(new JsonCallback<UploadResouceRetBean>() {

            @Override
            public void onError(String code, UploadResouceRetBean response) {
                try {
                    if ((code != null)&& !code.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException(
                                "201",
                                code);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(
                            CourseReplyActivity.this.getBaseContext(), e);
                }

            }

            @Override
            public void onFailure(String reason, UploadResouceRetBean response) {
                try {
                    throw new ServerFailedException(
                            "202",
                            reason);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(
                            CourseReplyActivity.this.getBaseContext(), e);
                }

            }

            @Override
            public void onSuccess(UploadResouceRetBean response) {

                onImageUploaded(response,selectedModel);

            }
        },UploadResouceRetBean.class);

        Map<String, String> formParam = RequestParamBuilder.upload(token,type);
        RequestParams params = new RequestParams(formParam);
        // The file is taken from ImageLoader's disk cache, keyed by the model's path, and not read
        // from the path directly. The log prints its length, or 0 when the cache returns null.
        File file = ImageLoader.getInstance().getDiskCache().get(selectedModel.mPath);
        LogUtil.info(TAG,"file:"+(file == null ? 0 : file.length()));
        try {
            // Unlike uploadFile, the part name is always "image".
            params.put("image", file, "application/octet-stream");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        netRequest.setTimeout(3*60*1000);
        netRequest.requestWithParams(CourseReplyActivity.this,
                ApiConfig.baseUrl, // 环境变量
                "/index.php",// Api路径
                formParam, // 普通参数
                params, // 上传文件参数
                TaskType.FILE, // 请求类型
                TaskCacheType.UN_READ_CACHE);// 无需缓存
    }

    /**
     * Synchronized with submitMedia, so upload callbacks that finish close together do not
     * interleave their flag updates and the final check.
     */
    private synchronized void onImageUploaded(UploadResouceRetBean response,ItemModel selectedModel){
        // An empty or missing response leaves this model at isUpload 0, so submitMedia will not
        // post for this round.
        if ((response.getData()==null)||(response.getData().isEmpty())){
            return;
        }

        final UploadResouceBean item = response.getData().get(0);


        // Marks the image done and keeps its URL and md for the comma-joined post.
        selectedModel.isUpload=1;
        selectedModel.uploadUrl = item.getUrl();
        selectedModel.uploadMd = item.getMd();

        submitMedia();

    }

    /**
     * Each finished image calls this method. Only the call that finds every flag set goes on to
     * post. With three images, the first two calls return at the check, and the third posts.
     */
    private synchronized void submitMedia(){
        // 所有图片上传完成后才提交
        for (ItemModel itemModel : selectedModels) {
            if (itemModel.isUpload==0){
                LogUtil.info(TAG,"model-not:"+itemModel.isUpload);
                return;
            }

        }

        // Joins the results in selectedModels order. URLs a, b, c become "a,b,c", and the md
        // values are joined the same way.
        StringBuffer strUrls = new StringBuffer();
        StringBuffer strMd = new StringBuffer();
        // Rebuilt from scratch, so a retried submit does not repeat URLs.
        uploadUrls.clear();
        for (int i = 0; i < selectedModels.size(); i++) {
            ItemModel itemModel = selectedModels.get(i);
            strUrls.append(itemModel.uploadUrl);
            uploadUrls.add(itemModel.uploadUrl);
            // The comma goes between items only, so one image gives "a" with no trailing comma.
            if (i<selectedModels.size() - 1){
                strUrls.append(",");
            }

            strMd.append(itemModel.uploadMd);
            if (i<selectedModels.size() - 1){
                strMd.append(",");
            }

        }



        LogUtil.info(TAG,"strUrls.toString():"+strUrls.toString());
        LogUtil.info(TAG," strMd.toString():"+ strMd.toString());

        // Only the joined md string goes to the server. strUrls is logged, and the URLs reach the
        // caller through uploadUrls.
        if (type == TYPE_ANSWER) {

            postAnswer(UserSession.getInstance().getToken(), questionId,
                    content, null,  strMd.toString(), null, null);

        } else{ // 追问

            postQuestion(UserSession.getInstance().getToken(), answerId, content,
                    strMd.toString(),null,null);
        }


    }

    /**
     * 回调音频录制结果
     * @param filePath
     */
    @Override
    public void onFinish(String filePath,int timeLen) {
        // Records the voice file path for uploadAudio. The duration is kept for the result.
        resourceType = RESOURCE_TYPE_VOICE;
        resourcePath = filePath;//保存语音
        // The duration is stored as a string, so 12 becomes "12".
        audioTime = String.valueOf(timeLen);
        // Shows the voice preview with its play and delete handlers, then disables all four
        // buttons for VOICE.
        showResource(RESOURCE_TYPE_VOICE,filePath,timeLen);
        refreshResourceButtons();
    }

    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event){
        // Back finishes without setResult, so the caller receives none of the result extras.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            finish();
            return true;
        }

        return super.onKeyDown(keyCode,event);
    }

    public QuestionDetailRetBean getQuestionDetail() {
        return questionDetail;
    }

    public void setQuestionDetail(QuestionDetailRetBean questionDetail) {
        this.questionDetail = questionDetail;
    }


    /**
     * Creates the picker view over the given layout with pickerCallback as its listener. The
     * add-click listener is empty.
     */
    private void initImagePicker(LinearLayout layout) {
        LogUtil.info(TAG, "initWedimg....");
        ViewParams callbackParams = new ViewParams(
                getResources().getDisplayMetrics());
        configImagePicker(callbackParams);
        ImagePickerView.OnAddClickListener addListener = new ImagePickerView.OnAddClickListener() {
            @Override
            public void onAddClick(){
            }
        };
        imagePicker = new ImagePickerView(layout, callbackParams,
                pickerCallback, null, addListener);
        imagePicker.setFragmentManager(getSupportFragmentManager());
        imagePicker.setTextColor(getResources().getColor(
                R.color.while_text_color));
        imagePicker.setOnImageDeleteListener(new ImagePickerView.OnImageDeleteListener() {

            @Override
            public void onDelete(String path) {
                // The size is checked before removal, so deleting the last remaining image returns
                // to TEXT.
                if (selectedModels.size() == 1) {
                    resourceType = RESOURCE_TYPE_TEXT;
                    refreshResourceButtons();
                }
                // Removes the first model with the same path. The break stops the for-each right
                // after the removal, which would otherwise throw ConcurrentModificationException.
                for (ItemModel item : selectedModels) {
                    if (item.getmPath().equals(path)) {
                        selectedModels.remove(item);
                        break;
                    }
                }
            }
        });
    }
    /**
     * Sets the picker's look: stack transition, view-and-delete style, multi-select, an add
     * button, five thumbnails per row, and the loading, back and delete drawables.
     */
    private void configImagePicker(
            com.base.library.greendroid.imagepicker.models.ViewParams callbackParams) {
        ArrayList<ViewParams.TransitionEffect> effectList = new ArrayList<ViewParams.TransitionEffect>();
        effectList.add(ViewParams.TransitionEffect.Stack);
        callbackParams.setTransitionEffects(effectList);
        callbackParams
                .setShownStyle(com.base.library.greendroid.imagepicker.models.ViewParams.ShownStyle.ViewAndDelete);
        callbackParams.setSingleSelect(false);
        callbackParams.setShowAddButton(true);
        callbackParams.setNumPerRow(5);// 设置同一行显示图片数量
        callbackParams.setLoadingDrawable(getResources().getDrawable(
                R.drawable.image_view_loading_default));// 设置缩略图默认加载图片
        callbackParams.setBackDrawable(getResources().getDrawable(
                R.drawable.btn_back_while_bg));
        callbackParams.setDeleteDrawable(getResources().getDrawable(
                R.drawable.icon_1_delete));// 设置删除图片的按钮资源
        callbackParams.setTabBarColor(getResources().getColor(
                R.color.image_picker_tarb_color));
    }

    @Override
    public void dealloc() {
        // Hides the soft keyboard, using the root view as the anchor.
        KeyboardVisibilityWatcher.hideKeyboard(this, findViewById(R.id.rootView));
    }
}
