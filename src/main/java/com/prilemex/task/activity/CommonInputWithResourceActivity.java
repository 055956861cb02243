/*
 * Collects a text entry plus at most one kind of attachment (up to 9 images, one audio recording
 * or one video), uploads whatever is not yet on the server, and hands the text, upload ids and
 * URLs back to the caller through setResult. The mediaType field is the shared state: the add
 * buttons, pickers, delete handlers and the finish menu item all read or change it, and
 * RESOURCE_TYPE_TEXT means nothing is attached. A previous submission can arrive in the intent
 * extras. Its resources are marked as already uploaded and are reused, not sent again, while they
 * stay selected. The finish item picks an upload chain by mediaType, and each successful chain
 * ends in finishWithResource, which writes the extras and closes the screen.
 */
package com.prilemex.task.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.hud.ProgressHUD;
import com.base.library.greendroid.imagepicker.models.ItemModel;
import com.base.library.greendroid.imagepicker.models.ViewParams;
import com.base.library.utils.SchemeUtil;
import com.ixmeno.attach.bean.UploadResource;
import com.ixmeno.attach.helper.ResourceHelper;
import com.ixmeno.attach.util.luban.OnCompressListener;
import com.prilemex.task.R;
import com.prilemex.task.bean.NewResourceInfoBean;
import com.prilemex.task.bean.ResourceInfoBean;
import com.prilemex.office.bean.SettingListBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.AudioRecordHelper;
import unnamed.BaseLogActivity;
import unnamed.ErrorHandler;
import unnamed.ImagePickerHelper;
import unnamed.ImagePickerListener;
import unnamed.ImagePickerView;
import unnamed.ListPageCallback;
import unnamed.LoadCallback2;
import unnamed.LogUtil;
import unnamed.MediaUtil;
import unnamed.PhotoPicker;
import unnamed.PictureSelectHelper;
import unnamed.PictureUploader;
import unnamed.ResourceUploader;
import unnamed.SettingPopupHelper;
import unnamed.VoicePlayer2;
import unnamed.VoiceRecordPopup;

public class CommonInputWithResourceActivity extends BaseLogActivity {

    private static final String TAG = LogUtil.buildTag(CommonInputWithResourceActivity.class);

    /**
     * 任务用途类型
     * 用于区分任务场景
     */
    public static final String KEY_USE_TYPE = "use_type";

    /**
     * Value of KEY_USE_TYPE that switches the title, the hint and the extra result fields to
     * topic-answer mode.
     */
    public static final int USE_TYPE_INPUT_TOPIC_ANSWER = 1;

    /**
     * Read from the intent in getToolbarTitle. It stays 0 (generic input) when the extra is
     * absent.
     */
    private int useType = 0;

    private EditText contentEdit = null;

    /**
     * Resources restored from the intent extras in initData, each already marked uploaded.
     * uploadVideo and uploadAudio match currentPath against their upload URLs to skip uploading
     * again.
     */
    private List<UploadResource> uploadResources = null;

    private PictureUploader pictureUploader = null;

    private PhotoPicker photoPicker = null;

    private AudioRecordHelper audioRecordHelper = null;

    private ResourceUploader resourceUploader = null;

    private LinearLayout resourceLayout = null;

    private ImagePickerView imagePickerView = null;

    /**
     * Current image selection. Each ItemModel carries an upload flag, and once uploaded its upload
     * id and URL. uploadImages walks this list and addImage caps it at 9.
     */
    private ArrayList<ItemModel> selectedImages = null;

    private ArrayList<ItemModel> tempItems = null;

    private ProgressHUD progressHud = null;

    /**
     * Play overlay that showResource makes visible only for a video.
     */
    private ImageView playIcon = null;

    /**
     * Local attachment kinds stored in mediaType. They differ from the result codes passed to
     * finishWithResource ("0" text, "1" image, "2" video, "3" audio) and from the incoming
     * user_resource_type codes.
     */
    public static final int RESOURCE_TYPE_TEXT = 1;

    public static final int RESOURCE_TYPE_IMAGE = 2;

    public static final int RESOURCE_TYPE_VOICE = 3;

    public static final int RESOURCE_TYPE_VIDEO = 4;

    private ResourceHelper resourceHelper;

    private int lastType = 0;

    /**
     * Local file path or remote URL of the single audio or video being shown. The delete handlers
     * in showResource reset it to empty.
     */
    private String currentPath = "";

    private String videoUrl;  //用于存放视频上传后服务器端路径

    private String audioUrl;  //用于存放音频上传后服务器端路径

    /**
     * Filled by uploadImages with each uploaded image URL, in the same order as the joined upload
     * ids, then put into the result bean.
     */
    private List<String> imageUrls;  //用于存放图片上传后服务器端路径

    /**
     * Starts as "0"; only the reuse branch of uploadAudio overwrites it.
     */
    private String audioTime;  //用于存放音频时长

    /**
     * Kind of attachment selected. Each add method accepts a new attachment only when this is TEXT
     * or already the same kind.
     */
    private int mediaType;

    private PictureSelectHelper pictureSelectHelper;

    private ImagePickerHelper imagePickerHelper;

    @Override
    public String getToolbarTitle() {
        // useType is assigned here, and initView reads it to pick the hint text.
        useType = getIntent().getIntExtra(KEY_USE_TYPE, 0);
        if (useType == USE_TYPE_INPUT_TOPIC_ANSWER) {
            int stype_id = getIntent().getIntExtra("stype_id", 0);
            // In answer mode, stype_id 4 and 5 each get their own question title. Any other value
            // gets the generic submit title.
            if (stype_id == 4) {
                return "填空题";
            } else if (stype_id == 5) {
                return "简答题";
            }
            return "提交答案";
        }
        return "输入";
    }


    @Override
    public void initData() {
        {
            //初始化资源路径
            videoUrl = "";
            audioTime = "0";
            audioUrl = "";
            imageUrls = new ArrayList<>();
        }
        // A finished recording becomes the single voice attachment, and its file path is shown in
        // the preview.
        audioRecordHelper = new AudioRecordHelper(this, new VoiceRecordPopup.OnRecordFinishListener() {
            @Override
            public void onFinish(String filePath, int videoLength) {
                mediaType = RESOURCE_TYPE_VOICE;
                currentPath = filePath;
                showResource(mediaType, filePath, videoLength);
            }
        });

        mediaType = RESOURCE_TYPE_TEXT;
        uploadResources = new ArrayList<>();

        // Restores a previous submission passed in by the caller, both its text and its uploaded
        // resource.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String userContent = bundle.getString("user_content", "");
            int userResourceType = bundle.getInt("user_resource_type", 0);
            NewResourceInfoBean resourceInfoBean = bundle.getParcelable("user_resource");
            String userResourceMds = bundle.getString("user_resource_mds","");

            if (!TextUtils.isEmpty(userContent)) {
                // Stored text uses <br> as its line break, so it is turned back into newlines for
                // editing. finishWithResource returns the edited text as typed.
                if (userContent.contains("<br>")) {
                    String finalContent = userContent.replace("<br>", "\n");
                    contentEdit.setText(finalContent);
                } else {
                    contentEdit.setText(userContent);
                }
            }

            // Restoring needs a nonzero type, a bean, and a non-empty comma-separated id list with
            // one id per resource. For example, two images with "a1,b2" are paired by index, while
            // two images with only "a1" restore no attachment.
            if (userResourceType != 0 && resourceInfoBean != null) {
                LogUtil.debug("kim", "userResourceType = " + userResourceType);
                LogUtil.debug("kim", "userResourceMds = " + userResourceMds);
                LogUtil.debug("kim", "resourceInfoBean = " + resourceInfoBean);
                if(TextUtils.isEmpty(userResourceMds)){
                    // Returning here keeps mediaType at TEXT, so only the text is restored.
                    return;
                }
                String[] mds = userResourceMds.split(",");
                // 传入的资源类型：1 图片，2 视频，3 音频
                if (userResourceType == 1 && resourceInfoBean.getImage() != null && resourceInfoBean.getImage().size() > 0 && resourceInfoBean.getImage().size() == mds.length) {
                    List<String> images = resourceInfoBean.getImage();
                    List<ItemModel> imageList = new ArrayList<>();
                    for (int i = 0; i < images.size(); i++) {
                        UploadResource uploadResource = new UploadResource();
                        uploadResource.setUrl(images.get(i));
                        uploadResource.setUploadUrl(images.get(i));
                        uploadResource.setUploadMd(mds[i]);
                        uploadResource.setIsUpload(1);
                        uploadResources.add(uploadResource);

                        ItemModel imageModel = new ItemModel();
                        imageModel.mPath = images.get(i);
                        imageModel.setUploadMd(mds[i]);
                        imageModel.setIsUpload(1);
                        imageModel.setUploadUrl(images.get(i));
                        imageList.add(imageModel);
                    }
                    resourceLayout.setVisibility(View.VISIBLE);
                    selectedImages.clear();
                    selectedImages.addAll(imageList);
                    imagePickerView.getItems().clear();
                    imagePickerView.getItems().addAll(selectedImages);
                    imagePickerView.refresh();
                    mediaType = RESOURCE_TYPE_IMAGE;
                } else if (userResourceType == 3 && resourceInfoBean.getAudio() != null && resourceInfoBean.getAudio().size() == 1 && resourceInfoBean.getAudio().size() == mds.length) {
                    List<ResourceInfoBean> audios = resourceInfoBean.getAudio();
                    for (int i = 0; i < audios.size(); i++) {
                        UploadResource uploadResource = new UploadResource();
                        uploadResource.setUrl(audios.get(i).getUrl());
                        uploadResource.setUploadUrl(audios.get(i).getUrl());
                        uploadResource.setUploadMd(mds[i]);
                        uploadResource.setIsUpload(1);
                        uploadResources.add(uploadResource);
                    }
                    mediaType = RESOURCE_TYPE_VOICE;
                    resourceLayout.setVisibility(View.VISIBLE);
                    // currentPath is set to the same URL that was stored as the upload URL.
                    // uploadAudio can then find the match and reuse the id while this audio stays
                    // selected.
                    currentPath = audios.get(0).getUrl();
                    showResource(mediaType, currentPath, audios.get(0).getTime());  //显示第一个音频
                } else if (userResourceType == 2 && resourceInfoBean.getVideo() != null && resourceInfoBean.getVideo().size() == 1 && resourceInfoBean.getVideo().size() == mds.length) {
                    List<ResourceInfoBean> videos = resourceInfoBean.getVideo();
                    for (int i = 0; i < videos.size(); i++) {
                        UploadResource uploadResource = new UploadResource();
                        uploadResource.setUrl(videos.get(i).getUrl());
                        uploadResource.setUploadUrl(videos.get(i).getUrl());
                        uploadResource.setUploadMd(mds[i]);
                        uploadResource.setIsUpload(1);
                        uploadResources.add(uploadResource);
                    }
                    mediaType = RESOURCE_TYPE_VIDEO;
                    resourceLayout.setVisibility(View.VISIBLE);
                    // Same matching rule as for audio, so uploadVideo reuses this video's id
                    // instead of compressing and uploading it again.
                    currentPath = videos.get(0).getUrl();
                    showResource(mediaType, currentPath, 0);  //显示第一个视频
                }
            }
        }
    }

    @Override
    public void initView() {

        contentEdit = (EditText) findViewById(R.id.content_et);
        resourceLayout = (LinearLayout) findViewById(R.id.resource_ll);
        playIcon = (ImageView) findViewById(R.id.task_publish_audio_item_audio_player);
        // The single-media preview stays hidden until showResource is called.
        resourceRoot = (RelativeLayout) findViewById(R.id.res_rl);
        resourceRoot.setVisibility(View.GONE);

        // Both hints say only one of image, audio or video may be attached, matching the checks in
        // the add methods.
        if (useType == USE_TYPE_INPUT_TOPIC_ANSWER) {
            contentEdit.setHint("请输入答案，图片、音频、视频只能附带其中一种");
        } else {
            contentEdit.setHint("请输入内容，图片、音频、视频只能附带其中一种");
        }

        pictureUploader = new PictureUploader();
        photoPicker = new PhotoPicker(this);
        resourceUploader = new ResourceUploader();
        resourceHelper = new ResourceHelper(this);

        // selectedImages must exist before resetResourceView, because initImagePicker checks it to
        // decide whether to show the layout.
        selectedImages = new ArrayList<>();
        tempItems = new ArrayList<>();

        // Needs resourceRoot assigned above. It also creates imagePickerView, which initData's
        // image restore and the picker callbacks use.
        resetResourceView(resourceLayout);

        pictureSelectHelper = new PictureSelectHelper();
        imagePickerHelper = new ImagePickerHelper();

        findViewById(R.id.add_image_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addImage();
            }
        });
        findViewById(R.id.add_audio_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addAudio();
            }
        });
        findViewById(R.id.add_video_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addVideo();
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_common_input_with_resource;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is offered first to the image helper and then to the photo picker. State
        // changes only inside the callbacks they invoke.
        imagePickerHelper.onActivityResult(requestCode, resultCode, data, new ImagePickerHelper.ImagePickCallback() {
            @Override
            public void onMultiplePicked(String[] filePath) {
                // A multiple pick replaces the whole selection with the returned list. Any earlier
                // selection is dropped unless it comes back in that list.
                resourceLayout.setVisibility(View.VISIBLE);
                if (filePath != null && filePath.length > 0) {
                    List<ItemModel> imageList = new ArrayList<>();
                    for (int i = 0; i < filePath.length; i++) {
                        String path = filePath[i];
                        if (path != null && !path.contains("file://") && !path.contains("http://") && !path.contains("https://")) {
                            path = "file://" + path;
                        }
                        ItemModel itemModel = new ItemModel();
                        // A remote path is an image restored from earlier. Its upload id and URL
                        // are copied from the picker item with the same path.
                        if (SchemeUtil.isHttpUrl(path)) {
                            itemModel.isUpload = 1;
                            for (ItemModel oldItem : imagePickerView.getItems()) {
                                if (path.equals(oldItem.mPath)) {
                                    itemModel.uploadMd = oldItem.uploadMd;
                                    itemModel.uploadUrl = oldItem.uploadUrl;
                                    break;
                                }
                            }
                        }
                        itemModel.mPath = path;
                        imageList.add(itemModel);
                    }
                    selectedImages.clear();
                    selectedImages.addAll(imageList);
                    imagePickerView.getItems().clear();
                    imagePickerView.getItems().addAll(selectedImages);
                    imagePickerView.refresh();
                    mediaType = RESOURCE_TYPE_IMAGE;
                } else {
                    // An empty result clears the selection and returns to text-only, which lets
                    // audio or video be added again.
                    selectedImages.clear();
                    imagePickerView.getItems().clear();
                    imagePickerView.refresh();
                    mediaType = RESOURCE_TYPE_TEXT;
                }
            }

            @Override
            public void onSinglePicked(String filePath) {
                resourceLayout.setVisibility(View.VISIBLE);
                // A single pick is appended to the current selection rather than replacing it.
                if (filePath != null && !filePath.contains("file://")) {
                    filePath = "file://" + filePath;
                }
                ItemModel itemModel = new ItemModel();
                itemModel.mPath = filePath;
                selectedImages.add(itemModel);
                imagePickerView.getItems().clear();
                imagePickerView.getItems().addAll(selectedImages);
                imagePickerView.refresh();
                mediaType = RESOURCE_TYPE_IMAGE;
            }
        });
        // Only the video callback is handled here. It goes to onVideoPicked, which makes the video
        // the attachment.
        photoPicker.onActivityResult(requestCode, resultCode, data, new PhotoPicker.PhotoCallback() {
            @Override
            public void onVideoPicked(String videoPath, String videoPic) {
                CommonInputWithResourceActivity.this.onVideoPicked(videoPath, videoPic);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.finish_menu_view, menu);
        MenuItem send = menu.findItem(R.id.menuItem_finish);
        send.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The HUD is dismissed in finishWithResource or when image compression fails. Any
                // other branch that never reaches it leaves the HUD showing.
                progressHud = ProgressHUD.show(CommonInputWithResourceActivity.this, "处理中，请稍候...", true, false, null);
                // Each branch, when it succeeds, ends in finishWithResource, which dismisses the
                // HUD and closes the screen.
                if (mediaType == RESOURCE_TYPE_TEXT) {
                    finishWithResource("0", "");
                } else if (mediaType == RESOURCE_TYPE_IMAGE) {
                    uploadImages();
                } else if (mediaType == RESOURCE_TYPE_VIDEO) {
                    uploadVideo();
                } else if (mediaType == RESOURCE_TYPE_VOICE) {
                    uploadAudio();
                }
                // Returning false leaves the click unconsumed, so other handlers for the menu item
                // can still run.
                return false;
            }
        });
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            default:
                break;
        }
    }

    private void recordVideo() {
        photoPicker.takeVideo();
    }

    private void recordAudio() {
        audioRecordHelper.showRecordPopup(resourceLayout);
    }

    /**
     * Recording starts only when nothing is attached. Otherwise the user sees either the
     * one-kind-only message or the one-video limit.
     */
    private void addVideo() {
        if (mediaType != RESOURCE_TYPE_VIDEO) {
            if (mediaType == RESOURCE_TYPE_TEXT) {
                recordVideo();
            } else {
                try {
                    // Thrown and caught at once so the message is shown the same way as other
                    // errors, through ErrorHandler.
                    throw new ServerFailedException("201", "图片、视频、音频只能选择一种");
                } catch (Exception e) {
                    ErrorHandler.showException(this, e);
                }
            }
        } else {
            try {
                throw new ServerFailedException("201", "最多支持一个视频");
            } catch (Exception e) {
                ErrorHandler.showException(this, e);
            }
        }
    }

    /**
     * Makes the picked video the attachment and previews it. videoPic is not used here.
     */
    private void onVideoPicked(String videoPath, String videoPic) {
        resourceLayout.setVisibility(View.VISIBLE);
        currentPath = videoPath;
        mediaType = RESOURCE_TYPE_VIDEO;
        showResource(mediaType, videoPath, 0);  //显示第一个视频
    }

    /**
     * Same rule as addVideo: recording opens only from the text-only state, with the one-audio
     * limit shown when audio is already attached.
     */
    private void addAudio() {
        if (mediaType != RESOURCE_TYPE_VOICE) {
            if (mediaType == RESOURCE_TYPE_TEXT) {
                recordAudio();
            } else {
                try {
                    throw new ServerFailedException("201", "图片、视频、音频只能选择一种");
                } catch (Exception e) {
                    ErrorHandler.showException(this, e);
                }
            }
        } else {
            try {
                throw new ServerFailedException("201", "最多支持一个音频");
            } catch (Exception e) {
                ErrorHandler.showException(this, e);
            }
        }
    }

    /**
     * resource_type is a result code: "0" text, "1" image, "2" video, "3" audio. Empty text is
     * rejected only for "0", so an attachment with no text still finishes.
     */
    private void finishWithResource(String resource_type, String resource_mds) {
        // On rejection the HUD is dismissed and the screen stays open so the user can keep typing.
        if (resource_type.equals("0") && contentEdit.getText().toString().length() == 0) {
            Toast.makeText(this, "输入不得为空", Toast.LENGTH_SHORT).show();
            if (progressHud != null) {
                progressHud.dismiss();
            }
            return;
        }
        // Answer mode echoes topic_id back, converts stype_id and options to strings (absent ints
        // become "0"), and repeats the text as show_answer.
        if (useType == USE_TYPE_INPUT_TOPIC_ANSWER) {
            getIntent().putExtra("topic_id", getIntent().getStringExtra("topic_id"));
            getIntent().putExtra("stype_id", getIntent().getIntExtra("stype_id", 0) + "");
            getIntent().putExtra("options", getIntent().getIntExtra("options", 0) + "");
            getIntent().putExtra("show_answer", contentEdit.getText().toString());
        }
        // The results are written into the launching intent itself, which is then passed to
        // setResult.
        getIntent().putExtra("content", contentEdit.getText().toString());
        getIntent().putExtra("resource_type", resource_type + "");
        getIntent().putExtra("resource_mds", resource_mds + "");
        // The bean holds only the kind named by resource_type. For "0" it is returned with no
        // resources set.
        NewResourceInfoBean resourceInfoBean = new NewResourceInfoBean();
        if (resource_type.equals("1")) {  //图片
            resourceInfoBean.setImage(imageUrls);
        } else if (resource_type.equals("2")) {  //视频
            List<ResourceInfoBean> resourceInfoBeans = new ArrayList<>();
            ResourceInfoBean resourceInfoBean1 = new ResourceInfoBean();
            resourceInfoBean1.setUrl(videoUrl);
            resourceInfoBeans.add(resourceInfoBean1);
            resourceInfoBean.setVideo(resourceInfoBeans);
        } else if (resource_type.equals("3")) { //音频
            List<ResourceInfoBean> resourceInfoBeans = new ArrayList<>();
            ResourceInfoBean resourceInfoBean1 = new ResourceInfoBean();
            resourceInfoBean1.setUrl(audioUrl);
            resourceInfoBeans.add(resourceInfoBean1);
            resourceInfoBean.setAudio(resourceInfoBeans);
        }
        getIntent().putExtra("resource", resourceInfoBean);
        LogUtil.debug("kim", "resource = " + resourceInfoBean.toString());
        setResult(RESULT_OK, getIntent());
        if (progressHud != null) {
            progressHud.dismiss();
        }
        finish();
    }

    /**
     * 上传音频、视频
     *
     * @param resourceType "video" 为视频，"audio" 为音频
     * @param path         音频文件地址、视频文件地址
     */
    private void uploadMedia(String token, final String resourceType, String path) {
        // The upload listener supplies the server id (uploadMd) and URL. resourceType picks the
        // result code: "video" gives "2", "audio" gives "3", and any other value finishes nothing.
        UploadResource uploadResource = new UploadResource();
        uploadResource.setUrl(path);
        ResourceUploader.uploadFileOfTypeWithLoading(this, token, resourceType, uploadResource, false, new ResourceUploader.SingleUploadListener() {
            @Override
            public void onUploaded(UploadResource uploadResource) {
                String resource_mds = uploadResource.getUploadMd();
                if (resourceType.equals("video")) {
                    videoUrl = uploadResource.getUploadUrl();
                    finishWithResource("2", resource_mds);
                } else if (resourceType.equals("audio")) {
                    audioUrl = uploadResource.getUploadUrl();
                    finishWithResource("3", resource_mds);
                }
            }
        });
    }

    /**
     * Picker set-up: stack transition, view-and-delete display, no cropping, multi-select in a
     * 4-column grid, and themed drawables and title-bar colour.
     */
    private void configureViewParams(ViewParams vps) {
        ArrayList<ViewParams.TransitionEffect> tes = new ArrayList<>();
        tes.add(ViewParams.TransitionEffect.Stack);
        vps.setTransitionEffects(tes);
        vps.setShownStyle(ViewParams.ShownStyle.ViewAndDelete);
        vps.setCropEnabled(false);
        vps.setMultiSelect(true);
        vps.setNumColumns(4);
        vps.setLoadingDrawable(getResources().getDrawable(R.drawable.image_view_loading_default));
        vps.setBackDrawable(getResources().getDrawable(R.drawable.btn_back_while_bg));
        vps.setDeleteDrawable(getResources().getDrawable(R.drawable.icon_1_delete));
        vps.setTitleBarColor(getResources().getColor(R.color.image_picker_tarb_color));
    }

    private ImagePickerListener imagePickerListener = new ImagePickerListener() {
        @Override
        public void onFiles(String[] fileList) {
            LogUtil.info(TAG, "paths:" + fileList);
            selectedImages.clear();
            if (fileList == null || fileList.length == 0) {
                mediaType = RESOURCE_TYPE_TEXT;
            } else {
                for (int i = 0; i < fileList.length; i++) {
                    ItemModel itemModel = new ItemModel();
                    itemModel.setmPath(fileList[i]);
                    selectedImages.add(itemModel);
                }
            }

        }

        @Override
        public void onStart() {

        }

        @Override
        public void onItemSelected(ItemModel itemModel) {

        }

        @Override
        public void onFinish() {

        }
    };

    private ImagePickerView.OnAddClickListener onAddClickListener = new ImagePickerView.OnAddClickListener() {
        @Override
        public void onAddClick() {
        }
    };

    /**
     * Builds the picker grid inside parent with the configured params, and sends deletions to
     * removeImage.
     */
    private void initImagePicker(LinearLayout parent) {
        LogUtil.info(TAG, "initWedimg....");

        DisplayMetrics dm = getResources().getDisplayMetrics();
        ViewParams vps = new ViewParams(dm);
        configureViewParams(vps);
        imagePickerView = new ImagePickerView(parent, vps, imagePickerListener, null, onAddClickListener);
        imagePickerView.setFragmentManager(getSupportFragmentManager());
        imagePickerView.setTextColor(getResources().getColor(R.color.while_text_color));

        // Shows the resource area at once when a selection already exists.
        if (selectedImages != null && !selectedImages.isEmpty()) {
            resourceLayout.setVisibility(View.VISIBLE);
        }

        imagePickerView.setOnImageDeleteListener(new ImagePickerView.OnImageDeleteListener() {
            @Override
            public void onDelete(String filePath) {
                removeImage(selectedImages, filePath);
            }
        });
    }

    /**
     * Removes every entry whose path equals filePath, and falls back to text-only when none
     * remain.
     */
    private void removeImage(ArrayList<ItemModel> mSelectedPhotos, String filePath) {
        for (int i = 0; i < mSelectedPhotos.size(); i++) {
            if (mSelectedPhotos.get(i).mPath.equals(filePath)) {
                mSelectedPhotos.remove(i);
                // Stepping back after a removal rechecks the element that shifted into slot i. For
                // example, removing a from [a, a, b]: i=0 removes a, giving [a, b]; i goes back to
                // -1, then to 0, removes a again, giving [b].
                i--;
            }
        }
        if (mSelectedPhotos.isEmpty() || mSelectedPhotos.size() == 0) {
            mediaType = RESOURCE_TYPE_TEXT;
        }
    }

    private RelativeLayout resourceRoot;

    /**
     * Previews a single audio or video. An empty path shows a toast and returns before any
     * visibility changes. Only video and voice have cases.
     */
    private void showResource(final int resourceType, final String path, int time) {
        final ImageView resourceImg = (ImageView) findViewById(R.id.res_iv);
        ImageView delImg = (ImageView) findViewById(R.id.del_iv);
        if (path.length() == 0) {
            Toast.makeText(this, "数据异常", Toast.LENGTH_SHORT).show();
            return;
        }
        resourceRoot.setVisibility(View.VISIBLE);
        resourceLayout.setVisibility(View.VISIBLE);
        playIcon.setVisibility(View.GONE);
        switch (resourceType) {
            case RESOURCE_TYPE_VIDEO:
                // Tapping the cover plays path, which may be a local file or a restored remote
                // URL.
                resourceImg.setImageDrawable(getResources().getDrawable(R.drawable.default_video_06));
                playIcon.setVisibility(View.VISIBLE);
                resourceImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MediaUtil.playVideo(CommonInputWithResourceActivity.this, path);
                    }
                });
                delImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Deleting returns to text-only and clears currentPath. A restored
                        // resource in uploadResources then no longer matches, so a new recording
                        // is uploaded afresh.
                        mediaType = RESOURCE_TYPE_TEXT;
                        currentPath = "";
                        resourceRoot.setVisibility(View.GONE);
                        resourceLayout.setVisibility(View.GONE);
                    }
                });
                break;
            case RESOURCE_TYPE_VOICE:
                resourceImg.setImageDrawable(getResources().getDrawable(R.drawable.voice_cover));
                // VoicePlayer2 is the click handler, given the path and the cover view.
                resourceImg.setOnClickListener(new VoicePlayer2(path, resourceImg, CommonInputWithResourceActivity.this));
                delImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mediaType = RESOURCE_TYPE_TEXT;
                        currentPath = "";
                        resourceRoot.setVisibility(View.GONE);
                        resourceLayout.setVisibility(View.GONE);
                    }
                });
                break;
        }
    }

    /**
     * Hides both the preview and the resource area before building the image grid inside that
     * area.
     */
    private void resetResourceView(LinearLayout resourceLayout) {
        resourceRoot.setVisibility(View.GONE);
        resourceLayout.setVisibility(View.GONE);
        initImagePicker(resourceLayout);
    }

    private void addImage(){
        // Images are allowed when images are already selected or nothing is attached.
        if(mediaType == RESOURCE_TYPE_IMAGE || mediaType == RESOURCE_TYPE_TEXT){
            try {
                // With 9 selected, leftCount is 0, so the exception is thrown, caught below and
                // shown through ErrorHandler.
                int leftCount = 9 - selectedImages.size();
                if(leftCount <= 0){
                    throw new ServerFailedException("201", "最多可选9张照片");
                }
                SettingPopupHelper settingPopupHelper = new SettingPopupHelper(this, new ListPageCallback() {
                    @Override
                    public void refushData(SettingListBean bean, int position) {
                        // Only ids 1 (camera) and 2 (album) act. The first row, with id -1, is a
                        // title and does nothing.
                        if(bean.getId() == 1){  //拍照
                            try {
                                imagePickerHelper.takePhoto(CommonInputWithResourceActivity.this);
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(CommonInputWithResourceActivity.this, "无法打开相机", Toast.LENGTH_SHORT).show();
                            }
                        }else if(bean.getId() == 2){
                            // The album picker is given the 9-image limit and the current
                            // selection.
                            pictureSelectHelper.selectImages(CommonInputWithResourceActivity.this, 9, selectedImages);
                        }
                    }
                });
                List<SettingListBean> menuItems = new ArrayList<>();
                SettingListBean settingListBean = new SettingListBean();
                settingListBean.setValue("照片来源");
                settingListBean.setId(-1);
                menuItems.add(settingListBean);
                settingListBean = new SettingListBean();
                settingListBean.setValue("相机");
                settingListBean.setId(1);
                menuItems.add(settingListBean);
                settingListBean = new SettingListBean();
                settingListBean.setValue("相册");
                settingListBean.setId(2);
                menuItems.add(settingListBean);
                settingPopupHelper.showPopup(resourceRoot, menuItems, 0);
            } catch (Exception e) {
                ErrorHandler.showException(this, e);
            }
        }else{
            try {
                throw new ServerFailedException("201", "图片、视频、音频只能选择一种");
            } catch (Exception e) {
                ErrorHandler.showException(this, e);
            }
        }
    }

    /**
     * Uploads one image per call. It finds the first item not yet uploaded, compresses it, uploads
     * it, marks the item uploaded with its id and URL, and calls itself again. When no item is
     * left, it joins the ids and finishes. For example, with three images where the first was
     * restored, two compress-and-upload rounds run, and the third call builds "id1,id2,id3".
     */
    private void uploadImages() {
        for (ItemModel itemModel : selectedImages) {
            if (itemModel.getIsUpload() == 0) {
                final UploadResource uploadResource = new UploadResource();
                uploadResource.setUrl(itemModel.mPath);
                ResourceHelper.compressImgFile(this, new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        String path = file.getAbsolutePath();
                        uploadResource.setUrl(path);
                        resourceUploader.uploadFileOfTypeWithLoading(CommonInputWithResourceActivity.this, UserSession.getInstance().getToken(), "image", uploadResource, false, new ResourceUploader.SingleUploadListener() {
                            @Override
                            public void onUploaded(UploadResource uploadResource) {
                                itemModel.setIsUpload(1);
                                itemModel.setUploadUrl(uploadResource.getUploadUrl());
                                itemModel.setUploadMd(uploadResource.getUploadMd());
                                uploadImages();
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression error is logged and the HUD is dismissed. The chain stops
                        // and finishWithResource is not reached.
                        LogUtil.dump("kim-Upload-error:" + e.toString());
                        if (progressHud != null) {
                            progressHud.dismiss();
                        }
                    }
                }, itemModel.mPath);
                // Stops the loop after starting one compression. The upload callback continues the
                // chain.
                return;
            }
        }
        String resource_mds = "";
        // Only items with a non-empty upload id are counted, and imageUrls is filled in the same
        // order as the joined ids.
        for (ItemModel itemModel : selectedImages) {
            if (!TextUtils.isEmpty(itemModel.getUploadMd())) {
                if (!TextUtils.isEmpty(resource_mds)) {
                    resource_mds += ",";
                }
                resource_mds += itemModel.getUploadMd();
                imageUrls.add(itemModel.uploadUrl);
            }
        }
        finishWithResource("1", resource_mds);
    }

    /**
     * If currentPath equals the upload URL of a restored resource, the stored id is reused with no
     * upload. Otherwise the file is compressed first and the compressed copy is uploaded.
     */
    private void uploadVideo() {
        Boolean isFind = false;
        if (uploadResources != null && uploadResources.size() > 0) {
            for (UploadResource uploadResource : uploadResources) {
                if (!TextUtils.isEmpty(uploadResource.getUploadUrl()) && uploadResource.getUploadUrl().equals(currentPath)) {
                    isFind = true;
                    videoUrl = uploadResource.getUploadUrl();
                    String resource_mds = uploadResource.getUploadMd();
                    finishWithResource("2", resource_mds);
                    break;
                }
            }
        }
        if (!isFind) {
            // Only onSuccess continues, through uploadMedia to finishWithResource.
            resourceHelper.compressVideoFile(this, currentPath, new LoadCallback2() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String compressFilePath) {
                    uploadMedia(UserSession.getInstance().getToken(), "video", compressFilePath);
                }
            });
        }
    }

    /**
     * Same reuse check as uploadVideo, but a new recording is uploaded directly from currentPath
     * without compression.
     */
    private void uploadAudio() {
        Boolean isFind = false;
        if (uploadResources != null && uploadResources.size() > 0) {
            for (UploadResource uploadResource : uploadResources) {
                if (!TextUtils.isEmpty(uploadResource.getUploadUrl()) && uploadResource.getUploadUrl().equals(currentPath)) {
                    isFind = true;
                    audioUrl = uploadResource.getUploadUrl();
                    audioTime = uploadResource.getUploadTime();
                    String resource_mds = uploadResource.getUploadMd();
                    finishWithResource("3", resource_mds);
                    break;
                }
            }
        }
        if (!isFind) {
            uploadMedia(UserSession.getInstance().getToken(), "audio", currentPath);
        }
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void dealloc() {

    }

}
