/*
 * Lets a user write a question, attach at most one kind of media (images, one voice recording or
 * one video), upload that media and post the question to the server. Picker, camera, recorder and
 * delete callbacks set resourceType and resourcePath, and updateResourceButtons then enables only
 * the buttons that fit that type. The send menu item calls submitQuestion, which checks the text
 * and branches on resourceType. Plain text posts at once. Images upload one request per item, and
 * each success marks its model and calls postAfterUploads, which posts only after every model is
 * marked. Voice or video uploads once and posts from its success callback. A successful post
 * writes the text and uploaded URLs into the launching intent, sets the result and finishes.
 */
package com.prilemex.qa.activity;

import android.app.Activity;
import android.content.Intent;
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
import com.base.library.keyboard.widget.KPSwitchPanelLinearLayout;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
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
import unnamed.BaseLogActivity;
import unnamed.ErrorHandler;
import unnamed.ImagePickerListener;
import unnamed.ImagePickerView;
import unnamed.JsonCallback;
import unnamed.PanelSwitchUtil;
import unnamed.KeyboardVisibilityUtil;
import unnamed.KeyboardVisibilityWatcher;
import unnamed.LogUtil;
import unnamed.MediaUtil;
import unnamed.PhotoPicker;
import unnamed.PictureUploader;
import unnamed.RequestParamBuilder;
import unnamed.OnSelectObjListener;
import unnamed.VoicePlayer2;
import unnamed.VoiceRecordHelper;

/**
 * Receives tab-fragment change events and object selections, and handles the clicks of every view
 * that initView registers with this as its listener.
 */
public class QAAskQuestionActivity
        extends BaseLogActivity
        implements MyFragmentTabHost.OnFragmentChangedListener,
        OnSelectObjListener {
    /**
     * Built from the class and also returned by the static getLogTag, which the anonymous
     * callbacks use.
     */
    private static final String LOG_TAG = LogUtil.buildTag(QAAskQuestionActivity.class); // 日志TAG

    private EditText contentEdit = null;            // 文本输入框(内容)
    private TextView takePictureBtn = null;
    private TextView takePhotoBtn = null;
    private TextView recordingBtn = null;            // 录音按钮
    private TextView videoBtn = null;        // 摄像按钮
    private LinearLayout contentLayout = null;    // 内容布局
    private LinearLayout resLayout = null;        // 资源布局

    private ImagePickerView imagePicker = null;    // 图片选择器
    private TextView selectObjBtn = null;            // 选择对象按钮

    // 输入的内容
    private String content = null;

    private Integer pendingCount = 0;

    /*-----------------------------------------------------*/
    //    图片类型，视频类型
    /*-----------------------------------------------------*/
    public static final int RESOURCE_TYPE_TEXT = 1;        // 纯文本
    public static final int RESOURCE_TYPE_IMAGE = 2;        // 图片
    public static final int RESOURCE_TYPE_VOICE = 3;            // 声音
    public static final int RESOURCE_TYPE_VIDEO = 4;            // 视频
    /**
     * initData sets this to RESOURCE_TYPE_TEXT. The recorder, picker, video and delete callbacks
     * change it.
     */
    private int resourceType;   // 图片类型，视频类型

    /**
     * Upper bound for one gallery pick. onClick subtracts the number of images already chosen from
     * it.
     */
    private final int maxImages = 9;   // 上传的图片的最大数量
    private int subType = 0;
    /**
     * Set by the recorder callback or the video picker, and reset to "" by the preview's delete
     * button. showResourceView refuses an empty path.
     */
    private String resourcePath = "";  // 音频或视频的路径

    /*-----------------------------------------------------*/
    //    参数
    /*-----------------------------------------------------*/
    private SchemeParamsBean params = null;  // 传过来的params


    /**
     * Images the user has chosen, in display order. After each upload succeeds, its model gets
     * isUpload, uploadUrl and uploadMd, and postAfterUploads reads them in this order.
     */
    private ArrayList<ItemModel> itemModels; // 加在组件上的图片

    private PictureUploader photoSelector;// 图片选择器(拍照与图库)
    private PhotoPicker videoSelector; // 视频选择器


    private int maxPick = 0;
    /**
     * Read from the "cur" extra, or -1 when that extra is absent. postQuestion sends it to the
     * server as a string.
     */
    private int curIndex = 0; // 当前提问
    /**
     * initData starts these at "", "" and "0". The uploadMedia success callback fills videoUrl or
     * audioUrl. Nothing in this class assigns audioTime again. finishWithResult returns all three.
     */
    private String videoUrl, audioUrl, audioTime;
    /**
     * postAfterUploads rebuilds this from the item models, and it is returned as image_urls. For
     * the other paths it stays as initData left it.
     */
    private List<String> uploadUrls;
    private KPSwitchPanelLinearLayout panelRoot;
    /**
     * Filled by onSelectObj. Every post path joins it with commas into the toTarget field.
     */
    private ArrayList<String> selectedIds; // 被选中的人的id

    private TextView voiceTimeTv, voiceHintTv;
    private ImageView recordVoiceIv, cancelRecordIv;

    private RelativeLayout resRl;

    private ArrayList<ItemModel> extraModels;

    /**
     * 组装结果并完成回调
     */
    private void finishWithResult(CallbackBean callbackBean, List<String> mUploadUrls, String videoUrl, String audioUrl, String audioTime) {
        // 回调
        String[] arr = new String[mUploadUrls.size()];
        // The extra is sent as a String[], so the list is copied into an array. An empty list
        // gives an empty array.
        for (int i = 0; i < mUploadUrls.size(); i++) {
            arr[i] = mUploadUrls.get(i);
        }
        // Reuses the launching intent, so the caller gets back the extras it sent together with
        // the new ones.
        Intent intent = getIntent();
        // A null bean gives an empty callbackId. Otherwise the id comes from the bean's data
        // object.
        if (callbackBean == null) {
            intent.putExtra("callbackId", "");
        } else {
            intent.putExtra("callbackId", callbackBean.getData().getId());
        }
        intent.putExtra("content", content);            // 内容
        intent.putExtra("image_urls", arr);    // 多张图片的网络Url
        intent.putExtra("video_url", videoUrl);    // 视频的网络Url
        intent.putExtra("audio_url", audioUrl);
        intent.putExtra("audio_time", audioTime);
        // Callers read these extras under result code 2002. finish() follows immediately, so
        // nothing else runs on this screen after a successful post.
        setResult(2002, intent);
        finish();
    }


    /**
     * 打开activity
     */
    private void openActivity(Class<? extends Activity> activityClass) {
        // Starts the activity without extras and without asking for a result.
        startActivity(new Intent(this, activityClass));
    }

    /**
     * 更新“资源”按钮
     * (点各按钮的时候就会调用显示和隐藏相应的按钮,以更新界面)
     */
    private void updateResourceButtons() {
        // 判断键盘状态
        if (panelRoot.getVisibility() == View.VISIBLE) {
            // Closes the recording panel and keyboard before any layout changes.
            PanelSwitchUtil.hidePanelAndKeyboard(panelRoot);
        }
        // First resets the screen: the preview row is shown and all four buttons are disabled with
        // their forbidden icons. Each case below re-enables only what its type allows.
        resRl.setVisibility(View.VISIBLE);
        takePictureBtn.setClickable(false);
        takePictureBtn.setBackgroundResource(R.drawable.take_picture_forbidden_icon);
        takePhotoBtn.setClickable(false);
        takePhotoBtn.setBackgroundResource(R.drawable.take_photo_forbidden_icon);
        recordingBtn.setClickable(false);
        recordingBtn.setBackgroundResource(R.drawable.recording_forbidden_icon);
        videoBtn.setClickable(false);
        videoBtn.setBackgroundResource(R.drawable.take_video_forbidden_icon);

        // TEXT hides both resource areas and enables all four buttons. IMAGE shows the image area
        // and hides the preview row, and keeps only the picture and photo buttons usable so more
        // images can be added. VOICE and VIDEO leave all four buttons disabled, so one recording
        // or video excludes every other attachment. Any other value leaves the reset state.
        switch (resourceType) {
            case RESOURCE_TYPE_TEXT:
                resRl.setVisibility(View.GONE);
                resLayout.setVisibility(View.GONE);
                takePictureBtn.setClickable(true);
                takePictureBtn.setBackgroundResource(R.drawable.take_picture_icon);
                takePhotoBtn.setClickable(true);
                takePhotoBtn.setBackgroundResource(R.drawable.take_photo_icon);
                recordingBtn.setClickable(true);
                recordingBtn.setBackgroundResource(R.drawable.recording_icon);
                videoBtn.setClickable(true);
                videoBtn.setBackgroundResource(R.drawable.take_video_icon);
                break;
            case RESOURCE_TYPE_IMAGE:
                resRl.setVisibility(View.GONE);
                resLayout.setVisibility(View.VISIBLE);
                takePictureBtn.setClickable(true);
                takePictureBtn.setBackgroundResource(R.drawable.take_picture_icon);
                takePhotoBtn.setClickable(true);
                takePhotoBtn.setBackgroundResource(R.drawable.take_photo_icon);
                break;
            case RESOURCE_TYPE_VOICE:
                resLayout.setVisibility(View.VISIBLE);
                break;
            case RESOURCE_TYPE_VIDEO:
                resLayout.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * 所有图片上传完成后提交问题
     */
    private synchronized void postAfterUploads() {
        // Returns while any model still has isUpload 0. With three images, the first two success
        // callbacks return here and the third goes on to post. If itemModels is empty, the check
        // passes at once.
        for (ItemModel model : itemModels) {
            if (model.isUpload == 0) {
                LogUtil.info(LOG_TAG, "model-not:" + model.isUpload);
                return;
            }
        }
        StringBuffer strUrls = new StringBuffer();
        StringBuffer strMd = new StringBuffer();
        // Cleared and refilled in itemModels order, so image_urls in the result matches the order
        // of the uploads.
        uploadUrls.clear();
        for (int i = 0; i < itemModels.size(); i++) {
            ItemModel item = itemModels.get(i);
            uploadUrls.add(item.uploadUrl);
            // Joins the md values with commas and no trailing comma. Three items with md values a,
            // b and c give "a,b,c".
            strMd.append(item.uploadMd);
            if (i < itemModels.size() - 1) strMd.append(",");
        }
        // Same joining rule for the chosen ids. When nothing was chosen it stays an empty string.
        StringBuffer strIds = new StringBuffer();
        if (selectedIds != null && !selectedIds.isEmpty()) {
            for (int i = 0; i < selectedIds.size(); i++) {
                strIds.append(selectedIds.get(i));
                if (i < selectedIds.size() - 1) {
                    strIds.append(",");
                }
            }
        }
        LogUtil.info(LOG_TAG, "strUrls.toString():" + strUrls.toString());
        LogUtil.info(LOG_TAG, " strMd.toString():" + strMd.toString());
        // Maps the incoming target type: 501 or 505 gives "2", 502 gives "4", and any other value
        // gives "0". getTargetType applies the same mapping.
        String targetType = "0";
        switch (params.getTarget_type()) {
            case 501:
                targetType = "2";
                break;
            case 505:
                targetType = "2";
                break;
            case 502:
                targetType = "4";
                break;
        }
        // The joined md string goes into postQuestion's type parameter and strUrls into images.
        // The last three arguments are null.
        postQuestion(UserSession.getInstance().getToken(), strMd.toString(), strUrls.toString(), content, strIds.toString(), targetType, params.getTarget_id(), null, null, null);
    }

    /**
     * 隐藏面板布局
     */
    private void hidePanel() {
        // Does nothing when the panel is already hidden.
        if (panelRoot.getVisibility() == View.VISIBLE) {
            PanelSwitchUtil.hidePanelAndKeyboard(panelRoot);
        }
    }

    @Override
    public void initView() {
        panelRoot = (KPSwitchPanelLinearLayout) findViewById(R.id.panel_root);
        contentEdit = (EditText) findViewById(R.id.activity_course_edit_content);
        takePictureBtn = (TextView) findViewById(R.id.activity_course_btn_take_picture);
        takePhotoBtn = (TextView) findViewById(R.id.activity_course_btn_take_photo);
        recordingBtn = (TextView) findViewById(R.id.activity_course_btn_recording);
        videoBtn = (TextView) findViewById(R.id.activity_course_btn_video);
        contentLayout = (LinearLayout) findViewById(R.id.activity_course_content_layout);
        resLayout = (LinearLayout) findViewById(R.id.activity_course_res_layout);
        selectObjBtn = (TextView) findViewById(R.id.activity_course_question_btn_select);
        voiceTimeTv = (TextView) findViewById(R.id.voice_time_tv);
        voiceHintTv = (TextView) findViewById(R.id.voice_hint_tv);
        recordVoiceIv = (ImageView) findViewById(R.id.recode_voice_iv);
        cancelRecordIv = (ImageView) findViewById(R.id.cancel_recode_iv);
        resRl = (RelativeLayout) findViewById(R.id.res_rl);
        // Both resource areas start hidden and appear only once an attachment exists.
        resRl.setVisibility(View.GONE);
        resLayout.setVisibility(View.GONE);
        // The cancel icon, the four attachment buttons and the select button all go through
        // onClick.
        cancelRecordIv.setOnClickListener(this);
        voiceHintTv.setText(getString(R.string.voice_recode_start));
        contentEdit.setHint("快来说说你的问题吧。图片、音频、视频只能附带其中一种");
        takePictureBtn.setOnClickListener(this);
        takePhotoBtn.setOnClickListener(this);
        recordingBtn.setOnClickListener(this);
        videoBtn.setOnClickListener(this);
        selectObjBtn.setOnClickListener(this);
        // The selectors must exist before onClick or onActivityResult uses them.
        initPickers();
        // itemModels must exist before initResourceLayout logs it and before any picker callback
        // adds to it.
        itemModels = new ArrayList<>();
        extraModels = new ArrayList<>();
        initResourceLayout(resLayout);
        // getExtras() assumes the launching intent carries extras.
        curIndex = getIntent().getExtras().getInt("cur", -1);
        // When recording finishes, switches to voice mode and stores the file path. It then shows
        // the preview, which makes resRl visible, and updates the buttons, which for VOICE keeps
        // resRl visible and disables every button.
        new VoiceRecordHelper(this, recordVoiceIv, voiceHintTv, voiceTimeTv, new VoiceRecordHelper.RecordCallback() {
            @Override
            public void onRecordFinished(String audioPath) {
                LogUtil.info(getLogTag(), "audioPath:" + audioPath);
                resourceType = RESOURCE_TYPE_VOICE;
                resourcePath = audioPath;
                showResourceView(resourceType, resourcePath, subType);
                updateResourceButtons();
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_course_question;
    }

    @Override
    public int getNavToolbarLayoutResId() {
        return 0;
    }


    @Override
    public void initData() {
        // Gives finishWithResult non-null values on the text and image paths, where no media
        // upload sets them.
        videoUrl = "";
        audioTime = "0";
        audioUrl = "";
        uploadUrls = new ArrayList<>();
        // Every post path reads getTarget_type and getTarget_id from this object.
        params = getIntent().getExtras().getParcelable("params");
        // This listener only logs keyboard show and hide events.
        KeyboardVisibilityUtil.attach(this, panelRoot, new KeyboardVisibilityUtil.OnKeyboardShowingListener() {
            @Override
            public void onKeyboardShowing(boolean isShowing) {
                LogUtil.info(getLogTag(), String.format("Keyboard is %s", isShowing ? "showing" : "hiding"));
            }
        });
        // Ties the recording button to the panel toggle. While the panel shows, the edit text
        // loses focus. When the panel hides, the edit text asks for focus again.
        PanelSwitchUtil.attach(panelRoot, recordingBtn, contentEdit, new PanelSwitchUtil.SwitchClickListener() {
            @Override
            public void onClickSwitch(boolean isShow) {
                if (isShow) {
                    contentEdit.clearFocus();
                } else {
                    contentEdit.requestFocus();

                }
            }
        });
        // Starts in text mode, so every button is enabled and both resource areas are hidden.
        resourceType = RESOURCE_TYPE_TEXT;
        updateResourceButtons();
    }

    @Override
    public void onChanaged(Fragment fragment) {

    }


    @Override
    public void dealloc() {
        // Hides the soft keyboard using the root view.
        KeyboardVisibilityWatcher.hideKeyboard(this, findViewById(R.id.rootView));
    }

    /**
     * 提交问题
     */
    private void submitQuestion() throws Exception {
        // getText().toString() is never null, and after trim() whitespace-only input counts as
        // empty.
        content = contentEdit.getText().toString().trim(); // 内容
        if (content == null || content.equals("")) {
            // The throw reaches the catch in onMenuItemClick, which shows the message. Nothing is
            // uploaded or posted.
            throw new ServerFailedException("201", "请输入内容");
        }
        // Only text posts right away. The other types post from their upload callbacks. An unknown
        // type does nothing.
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
     * 配置图片选择器参数
     */
    private void configureImagePicker(ViewParams viewParams) {
        // Stack transition, view-and-delete style, four columns, and at most 9 images in the
        // widget.
        ArrayList<ViewParams.TransitionEffect> effects = new ArrayList<>();
        effects.add(ViewParams.TransitionEffect.Stack);
        viewParams.setTransitionEffects(effects);
        viewParams.setShownStyle(ViewParams.ShownStyle.ViewAndDelete);
        viewParams.setCheckable(false);
        viewParams.setNumColumns(4);
        viewParams.setMaxImages(9);
        viewParams.setLoadingDrawable(getResources().getDrawable(R.drawable.image_view_loading_default));
        viewParams.setBackDrawable(getResources().getDrawable(R.drawable.btn_back_while_bg));
        viewParams.setDeleteDrawable(getResources().getDrawable(R.drawable.icon_1_delete));
        viewParams.setTabBarColor(getResources().getColor(R.color.image_picker_tarb_color));
    }

    /**
     * 初始化图片与视频选择器
     */
    private void initPickers() {
        // PictureUploader handles camera and gallery, and PhotoPicker handles video capture. Both
        // get their results through onActivityResult.
        photoSelector = new PictureUploader();
        videoSelector = new PhotoPicker(this);
    }

    /**
     * 拍照或图库选择图片回调
     */
    private ImagePickerListener imageCallback = new ImagePickerListener() {

        @Override
        public void onStart() {
        }

        // Replaces itemModels with the reported paths. A null or empty array switches back to text
        // mode. A non-empty array only refills the list, and resourceType stays as it was.
        @Override
        public void onFiles(String[] filesPath) {
            LogUtil.info(getLogTag(), "paths:" + filesPath);
            itemModels.clear();
            if (filesPath == null || filesPath.length == 0) {
                resourceType = RESOURCE_TYPE_TEXT;
                updateResourceButtons();
            } else {
                for (int i = 0; i < filesPath.length; i++) {
                    ItemModel model = new ItemModel();
                    model.setmPath(filesPath[i]);
                    itemModels.add(model);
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

    /**
     * 初始化图片组件
     */
    private void initImageWidget(LinearLayout mImageLayout) {
        LogUtil.info(LOG_TAG, "initWedimg....");
        // Sizes come from the screen's display metrics, and configureImagePicker sets the style.
        ViewParams viewParams = new ViewParams(getResources().getDisplayMetrics());
        configureImagePicker(viewParams);
        // Renders into the given layout, which is resLayout. The check and add listeners do
        // nothing.
        imagePicker = new ImagePickerView(mImageLayout, viewParams, imageCallback, new ImagePickerView.OnItemCheckedListener() {

            @Override
            public void onChecked(String mTitle) {
            }

        }, new ImagePickerView.OnAddClickListener() {

            @Override
            public void onAddClick() {
            }
        });
        imagePicker.show(getSupportFragmentManager());
        imagePicker.setColor(getResources().getColor(R.color.while_text_color));
    }

    /**
     * 初始化"资源"布局
     */
    private void initResourceLayout(LinearLayout mResourcesLayout) {
        // Keeps the voice and video preview row hidden while the image widget is placed into the
        // resources layout.
        resRl.setVisibility(View.GONE);
        LogUtil.info(LOG_TAG, "bean.getImages():" + itemModels);
        initImageWidget(mResourcesLayout);
    }

    /**
     * 上传图片
     */
    private void uploadImages() {
        LogUtil.info(LOG_TAG, "mModelsList:" + itemModels);
        // Every model is reset to not uploaded before any request starts. Otherwise models marked
        // in an earlier submit would count as done, and postAfterUploads could post before this
        // round finishes.
        for (ItemModel model : itemModels) {
            model.isUpload = 0;
        }
        // Starts one request per image, with no ordering between them. With an empty list no
        // request is sent and nothing is posted.
        for (ItemModel model : itemModels) {
            uploadImage(UserSession.getInstance().getToken(), "image", model);
        }
    }

    /**
     * 上传视频
     */
    private void uploadVideo() {
        // The type string picks both the upload type in the request parameters and the form field
        // name for the file.
        uploadMedia(UserSession.getInstance().getToken(), "video", resourcePath);
    }

    /**
     * 上传录音
     */
    private void uploadAudio() {
        uploadMedia(UserSession.getInstance().getToken(), "audio", resourcePath);
    }

    /**
     * 显示录音或视频资源
     */
    private void showResourceView(int resourceType, String resourcePath, int subType) {
        // The preview views are looked up again on each call.
        ImageView resIv = (ImageView) findViewById(R.id.res_iv);
        ImageView deleteIv = (ImageView) findViewById(R.id.del_iv);
        // A final copy so the anonymous video click listener can use it.
        final String path = resourcePath;
        // An empty path shows a toast and returns, and resRl is left as it was.
        if (resourcePath.length() == 0) {
            Toast.makeText(this, "数据异常", Toast.LENGTH_SHORT).show();
            return;
        }
        resRl.setVisibility(View.VISIBLE);
        // Voice: shows the cover image, and a tap plays the file through VoicePlayer2. Delete
        // returns to text mode with an empty path.
        switch (resourceType) {
            case RESOURCE_TYPE_VOICE:
                resIv.setImageDrawable(getResources().getDrawable(R.drawable.voice_cover));
                resIv.setOnClickListener(new VoicePlayer2(resourcePath, resIv, this));
                deleteIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        QAAskQuestionActivity.this.resourceType = RESOURCE_TYPE_TEXT;
                        QAAskQuestionActivity.this.resourcePath = "";
                        resRl.setVisibility(View.GONE);
                        updateResourceButtons();
                    }
                });
                break;
            // Video: a tap opens the file with MediaUtil.playVideo. Delete resets exactly as the
            // voice case does. Each call replaces the previous listeners.
            case RESOURCE_TYPE_VIDEO:
                resIv.setImageDrawable(getResources().getDrawable(R.drawable.default_video_06));
                resIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MediaUtil.playVideo(QAAskQuestionActivity.this, path);
                    }
                });
                deleteIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        QAAskQuestionActivity.this.resourceType = RESOURCE_TYPE_TEXT;
                        QAAskQuestionActivity.this.resourcePath = "";
                        resRl.setVisibility(View.GONE);
                        updateResourceButtons();
                    }
                });
                break;
        }
    }

    /**
     * 上传图片
     */
    private void uploadImage(String token, String type, final ItemModel itemModel) {
        ApiRequest apiRequest = new ApiRequest<>(new JsonCallback<UploadResouceRetBean>() {
            @Override
            public void onError(String errorCode, UploadResouceRetBean baseResponseData) {
                try {
                    // An error leaves isUpload at 0, so postAfterUploads never passes for this
                    // round and the question is not posted.
                    itemModel.isError = 0;
                    // Only codes that differ from the success code are shown. A null code or the
                    // success code is silent.
                    if (errorCode != null && !errorCode.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", errorCode);
                    }
                } catch (ServerFailedException ex) {
                    ErrorHandler.showException(getBaseContext(), ex);
                }
            }

            @Override
            public void onFailure(String errorCode, UploadResouceRetBean baseResponseData) {
                try {
                    // Always shown, with "202" as the code.
                    throw new ServerFailedException("202", errorCode);
                } catch (ServerFailedException ex) {
                    ErrorHandler.showException(getBaseContext(), ex);
                }
            }

            @Override
            public void onSuccess(UploadResouceRetBean baseResponseData) {
                // Marking the item and checking all items happen in the synchronized
                // applyUploadResult.
                applyUploadResult(baseResponseData, itemModel);
            }
        }, UploadResouceRetBean.class);

        // Base parameters come from the token and type. RequestParams wraps them and adds the file
        // part.
        Map<String, String> param = RequestParamBuilder.upload(token, type);
        RequestParams testParams = new RequestParams(param);
        // The file is read from Universal Image Loader's disk cache under mPath, so it must
        // already be cached. A missing entry is logged as 0.
        File file = ImageLoader.getInstance().getDiskCache().get(itemModel.mPath);
        LogUtil.info(LOG_TAG, "file:" + (file == null ? 0 : file.length()));
        try {
            // Sent as the "image" form field with a generic binary content type.
            testParams.put("image", file, "application/octet-stream");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ErrorHandler.showException(getBaseContext(), e);
            // When the file part fails, this item is never marked uploaded, so the question is not
            // posted.
            return;
        }
        // 180 * 1000 gives 180000.
        apiRequest.setTimeout(180 * 1000);
        // Multipart file request that does not read the cache.
        apiRequest.requestWithParams(this, ApiConfig.baseUrl, "/index.php", param, testParams, TaskType.FILE, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 上传音频或视频后提交问题
     */
    private void uploadMedia(String token, final String type, String path) {
        ApiRequest apiRequest = new ApiRequest<>(new JsonCallback<UploadResouceRetBean>() {
            @Override
            public void onError(String errorCode, UploadResouceRetBean baseResponseData) {
                try {
                    if (errorCode != null && !errorCode.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", errorCode);
                    }
                } catch (ServerFailedException ex) {
                    ErrorHandler.showException(getBaseContext(), ex);
                }
            }

            @Override
            public void onFailure(String errorCode, UploadResouceRetBean baseResponseData) {
                try {
                    throw new ServerFailedException("202", errorCode);
                } catch (ServerFailedException ex) {
                    ErrorHandler.showException(getBaseContext(), ex);
                }
            }

            @Override
            public void onSuccess(UploadResouceRetBean baseResponseData) {
                // Only the first entry of the response is used. Its URL goes into videoUrl or
                // audioUrl for the result intent.
                List<UploadResouceBean> listBeans = baseResponseData.getData();
                UploadResouceBean item = listBeans.get(0);
                String videoMd = null;
                String audioMd = null;
                // The type picks which md value is filled. The other one stays null.
                if (type.equals("video")) {
                    videoMd = item.getMd();
                    videoUrl = item.getUrl();
                } else if (type.equals("audio")) {
                    audioMd = item.getMd();
                    audioUrl = item.getUrl();
                }
                // Same comma joining of the chosen ids as in postAfterUploads.
                StringBuffer strIds = new StringBuffer();
                if (selectedIds != null && !selectedIds.isEmpty()) {
                    for (int i = 0; i < selectedIds.size(); i++) {
                        strIds.append(selectedIds.get(i));
                        if (i < selectedIds.size() - 1) {
                            strIds.append(",");
                        }
                    }
                }
                // Same target-type mapping as getTargetType.
                String targetType = "0";
                switch (params.getTarget_type()) {
                    case 501:
                        targetType = "2";
                        break;
                    case 505:
                        targetType = "2";
                        break;
                    case 502:
                        targetType = "4";
                        break;
                }
                // Arguments in order: null for audio, videoMd for video, and audioMd for audioMd.
                // The type and images fields are null.
                postQuestion(UserSession.getInstance().getToken(), null, null, content, strIds.toString(), targetType, params.getTarget_id(), null, videoMd, audioMd);
            }
        }, UploadResouceRetBean.class);
        Map<String, String> param = RequestParamBuilder.upload(token, type);
        RequestParams testParams = new RequestParams(param);
        // The file comes from resourcePath. If put fails, the exception is only printed and the
        // request below is still sent.
        File file = new File(path);
        try {
            testParams.put(type, file, "application/octet-stream");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        apiRequest.setTimeout(180 * 1000);
        apiRequest.requestWithParams(this, ApiConfig.baseUrl, "/index.php", param, testParams, TaskType.FILE, TaskCacheType.UN_READ_CACHE);
    }


    /**
     * 创建请求
     */
    private void doCreate() {
        // Joins the ids with commas, or leaves an empty string when none were chosen.
        StringBuffer strIds = new StringBuffer();
        if (selectedIds != null && !selectedIds.isEmpty()) {
            for (int i = 0; i < selectedIds.size(); i++) {
                strIds.append(selectedIds.get(i));
                if (i < selectedIds.size() - 1) {
                    strIds.append(",");
                }
            }
        }
        // A text-only question: the type, images, audio, video and md fields are all null.
        postQuestion(UserSession.getInstance().getToken(), null, null, content, strIds.toString(), getTargetType(), params.getTarget_id(), null, null, null);
    }

    /**
     * 根据目标类型得到提交用的类型值
     */
    private String getTargetType() {
        // For example, a target type of 505 returns "2", and 999 falls through to "0".
        String targetType = "0";
        switch (params.getTarget_type()) {
            case 501:
                targetType = "2";
                break;
            case 505:
                targetType = "2";
                break;
            case 502:
                targetType = "4";
                break;
        }
        return targetType;
    }

    /**
     * 提交问题请求
     */
    private void postQuestion(String token, String type, String images, String content, String toTarget, String targetType, String targetId, String audio, String video, String audioMd) {
        // On error or failure the message is shown and the activity stays open, so the user can
        // send again.
        ApiRequest apiRequest = new ApiRequest<>(new JsonCallback<CallbackBean>() {
            @Override
            public void onError(String errorCode, CallbackBean baseResponseData) {
                try {
                    if (errorCode != null && !errorCode.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", errorCode);
                    }
                } catch (ServerFailedException ex) {
                    ErrorHandler.showException(getBaseContext(), ex);
                }
            }

            @Override
            public void onFailure(String errorCode, CallbackBean baseResponseData) {
                try {
                    throw new ServerFailedException("202", errorCode);
                } catch (ServerFailedException ex) {
                    ErrorHandler.showException(getBaseContext(), ex);
                }
            }

            @Override
            public void onSuccess(CallbackBean baseResponseData) {
                // Passes the parsed response and the current URL fields to finishWithResult.
                finishWithResult(baseResponseData, uploadUrls, videoUrl, audioUrl, audioTime);
            }
        }, CallbackBean.class);
        // Positional arguments for the create request. curIndex is turned into a string, so a
        // missing "cur" extra is sent as "-1".
        Map<String, String> param = RequestParamBuilder.create(token, null, null, null, type, images, content, null, toTarget, null, targetType, targetId, "" + curIndex, video, audioMd, null);
        // Plain POST that does not read the cache.
        apiRequest.request(this, ApiConfig.baseUrl, "/index.php", param, TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 图片上传结果后处理
     */
    private synchronized void applyUploadResult(UploadResouceRetBean baseResponseData, ItemModel itemModel) {
        // Null or empty data returns without marking the item, which keeps postAfterUploads from
        // posting this round.
        if (baseResponseData.getData() == null || baseResponseData.getData().isEmpty()) {
            return;
        }
        UploadResouceBean result = baseResponseData.getData().get(0);
        // Marks the item done and stores the URL and md that postAfterUploads later collects.
        itemModel.isUpload = 1;
        itemModel.isError = 1;
        itemModel.uploadUrl = result.getUrl();
        itemModel.uploadMd = result.getMd();
        // Runs after each success. Both methods lock on the activity, so one callback's marking
        // and check cannot interleave with another's.
        postAfterUploads();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 判断是否按下的返回键
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // 如果显示的话就隐藏
            if (panelRoot.getVisibility() == View.VISIBLE) {
                PanelSwitchUtil.hidePanelAndKeyboard(panelRoot);
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to both selectors in turn.
        photoSelector.onActivityResult(requestCode, resultCode, data, new PictureUploader.PickResultListener() {
            @Override
            public void onMultipleSelected(String[] paths) {
                // A non-null array replaces the current selection and switches to image mode. A
                // null array clears everything and returns to text mode.
                if (paths != null) {
                    if (paths.length > 0) {
                        LogUtil.info(getLogTag(), "图片数 = " + paths.length + "，第一张图链接 = " + paths[0]);
                    }
                    List<ItemModel> list = new ArrayList<>();
                    for (String path : paths) {
                        ItemModel model = new ItemModel();
                        model.mPath = path;
                        list.add(model);
                    }
                    // Gallery results replace the whole selection, while onSingleSelected appends to
                    // it.
                    itemModels.clear();
                    itemModels.addAll(list);
                    LogUtil.info(getLogTag(), "takePictureCallback:" + list);
                    // Keeps the widget's own item list equal to itemModels before redrawing it.
                    imagePicker.getItems().clear();
                    imagePicker.getItems().addAll(itemModels);
                    imagePicker.refresh();
                    resourceType = RESOURCE_TYPE_IMAGE;
                    updateResourceButtons();
                } else {
                    itemModels.clear();
                    imagePicker.getItems().clear();
                    imagePicker.refresh();
                    resourceType = RESOURCE_TYPE_TEXT;
                    updateResourceButtons();
                }
            }

            @Override
            public void onSingleSelected(String path) {
                LogUtil.info(getLogTag(), "图i片路径 = " + path);
                if (path != null) {
                    String filePath = !path.contains("file://") ? "file://" + path : path;
                    List<ItemModel> list = new ArrayList<>();
                    ItemModel model = new ItemModel();
                    model.mPath = filePath;
                    list.add(model);
                    // Appended to both itemModels and the widget, so camera shots add to the
                    // images already chosen.
                    itemModels.add(model);
                    imagePicker.addItems(list);
                    resourceType = RESOURCE_TYPE_IMAGE;
                    updateResourceButtons();
                    imagePicker.refresh();
                }
            }

            @Override
            public void onUploaded(List<UploadResouceBean> list) {
                // Only logs the count and the first URL.
                if (list != null && list.size() > 0) {
                    LogUtil.info(getLogTag(), "图片数 = " + list.size() + "，第一张图链接 = " + list.get(0).getUrl());
                }
            }
        });
        videoSelector.onActivityResult(requestCode, resultCode, data, new PhotoPicker.VideoCallback() {
            @Override
            public void onVideoPicked(String path, String thumbnail) {
                LogUtil.info(getLogTag(), "callbackPath-path:" + path);
                // Stores the captured video, shows its preview and disables all buttons through
                // updateResourceButtons.
                resourcePath = path;
                resourceType = RESOURCE_TYPE_VIDEO;
                showResourceView(resourceType, resourcePath, 0);
                updateResourceButtons();
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.activity_course_btn_take_picture) {
            hidePanel();
            // The remaining room in the limit. With 3 images already chosen, the gallery allows 6
            // more.
            maxPick = maxImages - itemModels.size();
            // A count above 9 would make this negative, and it then falls back to the full 9.
            if (maxPick < 0) {
                maxPick = maxImages;
            }
            try {
                photoSelector.startPicker(this, maxPick, null);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorHandler.showException(this, e);
            }
        } else if (id == R.id.activity_course_btn_take_photo) {
            hidePanel();
            try {
                // The camera adds one image per shot.
                photoSelector.startPicker(this, 1, null);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorHandler.showException(this, e);
            }
        } else if (id == R.id.activity_course_btn_recording) {
            // A visible panel is closed. Otherwise only resourceType becomes VOICE, and the
            // buttons are not updated here.
            if (panelRoot.getVisibility() == View.VISIBLE) {
                PanelSwitchUtil.hidePanelAndKeyboard(panelRoot);
            } else {
                resourceType = RESOURCE_TYPE_VOICE;
            }
        } else if (id == R.id.activity_course_btn_video) {
            hidePanel();
            // The captured video comes back through onActivityResult.
            videoSelector.takeVideo();
        } else if (id == R.id.cancel_recode_iv) {
            hidePanel();
        } else if (id == R.id.activity_course_question_btn_select) {
            hidePanel();
            // The chosen people are delivered to onSelectObj.
            openActivity(CourseQuestionObjActivity.class);
        }
    }


    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }


    @Override
    public String getToolbarTitle() {
        return getString(R.string.text_course_question_title);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed while the panel is visible, and dispatchKeyEvent has already closed
        // the panel on key release. Otherwise the screen finishes without setting a result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (panelRoot.getVisibility() == View.VISIBLE) {
                return true;
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.qa_send_menu_view, menu);
        // Sending starts from this menu item. Any exception from submitQuestion, including empty
        // content, is shown to the user.
        menu.findItem(R.id.menuItem_send).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                LogUtil.info(getLogTag(), "item:" + item.getItemId());
                try {
                    submitQuestion();
                } catch (Exception e) {
                    ErrorHandler.showException(getBaseContext(), e);
                }
                // Returning false does not consume the click, so the usual menu handling still
                // runs.
                return false;
            }
        });
        return true;
    }


    public static String getLogTag() {
        return LOG_TAG;
    }


    @Override
    public void onSelectObj(ArrayList<String> objs) {
        // Reuses the list, so each call replaces the previous selection.
        if (selectedIds == null) {
            selectedIds = new ArrayList<>();
        } else {
            selectedIds.clear();
        }
        // Each entry must split on "-" into exactly three parts, and only the first part is kept:
        // "12-a-b" adds "12". Entries of any other shape are skipped.
        for (String info : objs) {
            String[] strings = info.split("-");
            if (strings.length != 3) continue;
            selectedIds.add(strings[0]);
        }
        // The label counts every entry, including skipped ones. An empty list leaves the label
        // unchanged.
        int size = objs.size();
        if (size > 0) {
            selectObjBtn.setText("已选 " + size + "人");
        }
    }
}
