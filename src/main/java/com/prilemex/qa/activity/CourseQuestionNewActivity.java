/*
 * Composes a question from typed text plus one kind of attachment (picked images, one recorded
 * voice clip or one recorded video), uploads any attachment, then posts the question and hands the
 * outcome back to the launching screen. submitType picks the submit path, while state only drives
 * which attach buttons refreshButtons enables. fileBeans backs the adapter rows, itemModels holds
 * the picked images, and filePath holds the single voice or video file. For images, every file
 * upload runs at once and each success checks whether all are done before the question is posted.
 * For voice and video, the question is posted from the single upload's success callback. initData
 * uses fileRecycler and confirmTv, so initView must have assigned them first.
 */
package com.prilemex.qa.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.imagepicker.models.ItemModel;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.RequestParams;
import com.ixmeno.attach.activity.RecorderVideoActivity;
import com.ixmeno.attach.bean.UploadResouceBean;
import com.ixmeno.attach.bean.UploadResouceRetBean;
import com.prilemex.qa.R;
import com.prilemex.qa.adapter.CourseQuestionNewAdapter;
import com.prilemex.qa.bean.CallbackBean;
import com.prilemex.qa.bean.CourseQuestionFileBean;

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
import unnamed.ImagePickerView;
import unnamed.JsonCallback;
import unnamed.LogUtil;
import unnamed.MediaUtil;
import unnamed.ApiRequest;
import unnamed.PermissionUtils;
import unnamed.PictureSelectHelper;
import unnamed.RequestParamBuilder;
import unnamed.ToastUtil;
import unnamed.VoiceRecordPopup;

/**
 * Each attachment flow ends in submitQuestion, and each successful post ends in finishWithResult,
 * which closes the screen with a result.
 */
public class CourseQuestionNewActivity extends BaseLogActivity {
    public ConstraintLayout photoLayout;
    public LinearLayout videoLayout;
    public LinearLayout voiceLayout;
    public EditText contentEt;
    public RecyclerView fileRecycler;
    public TextView confirmTv;
    /**
     * Intent extra key for the question id, later sent as objectId when the question is created.
     */
    public static final String KEY_ID = "id";

    public ImageView photoImg;
    public ImageView videoImg;
    public ImageView voiceImg;
    public TextView photoTv;
    public TextView videoTv;
    public TextView voiceTv;

    public LinearLayout rootLayout;

    public CourseQuestionNewAdapter adapter;
    /**
     * These codes are shared by state and submitType; NONE disables every attach button, and TEXT
     * enables them all.
     */
    public static final int RESOURCE_TYPE_NONE = 0;
    public static final int RESOURCE_TYPE_TEXT = 1;
    public static final int RESOURCE_TYPE_IMAGE = 2;
    public static final int RESOURCE_TYPE_VOICE = 3;
    public static final int RESOURCE_TYPE_VIDEO = 4;

    /**
     * Picked images, kept index-aligned with fileBeans while images are the attachment, so the
     * image delete handler can remove the same position from both lists.
     */
    public ArrayList<ItemModel> itemModels;
    /**
     * Read only by refreshButtons; it can differ from submitType, as after a recording, where
     * state is NONE but submitType names the media.
     */
    public int state;
    public int submitType;
    public String questionId;

    /**
     * Upload URLs kept so finishWithResult can return them to the caller; they stay null if no
     * such upload finished.
     */
    public String videoUrl;
    public String audioUrl;
    public String audioTime;

    public String content;
    /**
     * Read from the intent; a value of 1 makes getSubmitType return "0" whatever the target type.
     */
    public long dynamicFlag;
    public long classId;
    /**
     * Rebuilt from itemModels once every image has uploaded, and returned to the caller as
     * image_urls.
     */
    public List<String> uploadUrls;
    /**
     * Upper limit on images passed to the picker.
     */
    public final int maxCount = 9;
    /**
     * Target description from the intent extra "params"; its target type, id and sub id feed every
     * question post.
     */
    public SchemeParamsBean params = null;
    public int remainCount = 0;

    public PictureSelectHelper imagePicker = null;
    public AudioRecordHelper popupWindow = null;

    public String pendingText = "";
    public ImagePickerView pendingTask = null;
    public String filePath = "";
    /**
     * Read from the intent extra "cur" with default -1, and sent as the classRoomId string, so an
     * absent value goes out as "-1".
     */
    public int curPosition = 0;
    public List<CourseQuestionFileBean> fileBeans = new ArrayList<>();

    @Override
    public String getToolbarTitle() {
        return "提问";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.course_question_new;
    }

    @Override
    public void dealloc() {

    }



    /**
     * Reads the launch extras, builds the voice recorder helper and the file list with its footer
     * of attach buttons, then wires the listeners, which need those footer views.
     */
    @Override
    public void initData() {
        imagePicker = new PictureSelectHelper();
        uploadUrls = new ArrayList<>();
        submitType = RESOURCE_TYPE_TEXT;
        params = getIntent().getExtras().getParcelable("params");

        itemModels = new ArrayList<>();
        Intent intent = getIntent();
        curPosition = intent.getExtras().getInt("cur",-1);
        dynamicFlag = intent.getLongExtra("dynamic_flag", 0);
        LogUtil.debug("tavi","dynamicFlag = "+dynamicFlag);
        classId = intent.getLongExtra("class_id", 0);
        questionId = intent.getStringExtra(KEY_ID);

        // Runs when a voice recording finishes: it keeps the file path and length, adds one voice
        // row and refreshes the buttons.
        popupWindow = new AudioRecordHelper(CourseQuestionNewActivity.this, new VoiceRecordPopup.OnRecordFinishListener() {
            @Override
            public void onFinish(String filePath, int audioLength) {
                CourseQuestionNewActivity.this.filePath = filePath;
                audioTime = String.valueOf(audioLength);
                state = RESOURCE_TYPE_VOICE;
                submitType = RESOURCE_TYPE_VOICE;

                // state ends as NONE, so refreshButtons disables all three attach buttons;
                // submitType stays VOICE, so submit uploads the recording.
                state = RESOURCE_TYPE_NONE;
                CourseQuestionFileBean bean = new CourseQuestionFileBean(RESOURCE_TYPE_VOICE);
                fileBeans.add(bean);
                adapter.setNewData(fileBeans);
                refreshButtons();

            }
        });



        // The adapter is built over the fileBeans list itself, so later changes to that list show
        // up after notifyDataSetChanged or setNewData.
        adapter = new CourseQuestionNewAdapter(fileBeans);
        fileRecycler.setAdapter(adapter);

        // The attach buttons live in this footer, so they must be looked up here before
        // initListener sets click listeners on them.
        View footView = LayoutInflater.from(getContext()).inflate(R.layout.add_question_foot_layout, null, false);
        adapter.addFooterView(footView);

        photoImg = footView.findViewById(R.id.question_photo_img);
        photoTv = footView.findViewById(R.id.question_photo_tv);
        videoTv = footView.findViewById(R.id.course_question_new_video_tv);
        videoImg = footView.findViewById(R.id.course_question_new_video_img);
        voiceImg = footView.findViewById(R.id.course_question_new_voice_img);
        voiceTv = footView.findViewById(R.id.course_question_new_voice_tv);
        photoLayout = footView.findViewById(R.id.course_question_new_photo);
        videoLayout = footView.findViewById(R.id.course_question_new_video);
        voiceLayout = footView.findViewById(R.id.course_question_new_voice);

        initListener();


    }

    public final void initListener() {


        photoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickImages();

            }
        });

        videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                recordVideo();
            }
        });

        voiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMenu();
            }
        });
        // position indexes fileBeans, since the footer comes after the data rows; an image delete
        // also removes the matching itemModels entry so the next upload round skips that image.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                if (view.getId() == R.id.course_question_file_item_delete) {
                    fileBeans.remove(position);
                    itemModels.remove(position);
                } else if (view.getId() == R.id.course_question_video_item_delete) {
                    fileBeans.remove(position);
                } else if (view.getId() == R.id.course_question_voice_item_delete) {
                    fileBeans.remove(position);
                }
                CourseQuestionNewActivity.this.adapter.notifyDataSetChanged();

                // Once the last row is gone, the screen returns to text mode: every button is
                // enabled again and the stored media path is cleared.
                if (fileBeans.size() == 0) {
                    submitType = RESOURCE_TYPE_TEXT;
                    state = RESOURCE_TYPE_TEXT;
                    filePath = "";
                    refreshButtons();
                }
            }
        });

        // An empty text-only question raises ServerFailedException in submit, which is shown to
        // the user; any other exception is only printed.
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    CourseQuestionNewActivity.this.submit();
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getBaseContext(), e);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });



    }

    /**
     * Assigns the views that initData and initListener use afterwards.
     */
    @Override
    public void initView() {
        contentEt = findViewById(R.id.course_question_new_content_et);
        fileRecycler = findViewById(R.id.course_question_file_rlv);
        confirmTv = findViewById(R.id.course_question_new_confirm_tv);
        rootLayout = findViewById(R.id.course_question_new_root_layout);


        fileRecycler.setLayoutManager(new LinearLayoutManager(getContext()));


    }

    /**
     * Handles two sources: the video recorder, matched by request code 10001 and an OK result, and
     * the image picker, which receives every result, the video one included.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == 10001) {
            Uri uri = data.getParcelableExtra("uri");
            // The recorder returns a Uri in the "uri" extra; if no file path can be resolved, a
            // toast is shown and nothing else changes.
            String videoPath = MediaUtil.getFilePath(CourseQuestionNewActivity.this, uri);
            if (videoPath == null || videoPath.length() == 0) {
                Toast.makeText(CourseQuestionNewActivity.this, "视频处理异常", Toast.LENGTH_SHORT).show();

            } else {
                filePath = videoPath;
                // Video becomes the attachment, and state NONE disables all attach buttons until
                // the row is deleted.
                submitType = RESOURCE_TYPE_VIDEO;
                state = RESOURCE_TYPE_NONE;
                refreshButtons();

                CourseQuestionFileBean bean = new CourseQuestionFileBean(RESOURCE_TYPE_IMAGE);
                fileBeans.add(bean);
                adapter.setNewData(fileBeans);
            }
        }

        imagePicker.onActivityResult(requestCode, resultCode, data, new PictureSelectHelper.ResultCallback() {
            @Override
            public void onImagesSelected(String[] filePaths) {
                // A non-empty selection replaces every row: both lists are cleared and rebuilt
                // from filePaths in the same order, keeping them index-aligned.
                if(filePaths != null && filePaths.length > 0)
                {
                    List<ItemModel> newItems = new ArrayList<>();


                    fileBeans.clear();
                    for(String path : filePaths)
                    {
                        CourseQuestionFileBean bean = new CourseQuestionFileBean(1);
                        ItemModel model = new ItemModel();
                        if(path != null && !path.contains("file://"))
                        {
                            path = "file://" + path;
                        }
                        model.mPath = path;
                        newItems.add(model);

                        bean.setPath(path);
                        Log.e("nilo","path "+path);
                        fileBeans.add(bean);
                    }
                    adapter.setNewData(fileBeans);

                    itemModels.clear();
                    itemModels.addAll(newItems);

                    state = RESOURCE_TYPE_IMAGE;
                    submitType = RESOURCE_TYPE_IMAGE;
                    refreshButtons();
                }
                else
                {
                    // A null or empty selection drops all images and returns to text mode.
                    itemModels.clear();
                    fileBeans.clear();
                    adapter.notifyDataSetChanged();
                    submitType = RESOURCE_TYPE_TEXT;
                    state = RESOURCE_TYPE_TEXT;
                    refreshButtons();
                }
            }

            @Override
            public void onPhotoTaken(String filePath) {

            }

            @Override
            public void onImageCropped(String filePath) {

            }
        });


    }

    /**
     * remainCount is maxCount minus the images already held, so three picked images leave 6; a
     * negative result resets it to 9. The picker itself gets maxCount and the current itemModels.
     */
    public final void pickImages()
    {
        remainCount = maxCount - itemModels.size();
        if (remainCount < 0)
        {
            remainCount = maxCount;
        }

        imagePicker.selectImages(this, maxCount, itemModels);

    }

    /**
     * IMAGE keeps only photo enabled, so more images can be picked but no other media type; VIDEO
     * and VOICE keep only their own button. Values outside the five cases leave the buttons
     * unchanged.
     */
    public final void refreshButtons() {
        switch (state) {
            case RESOURCE_TYPE_VIDEO:
                setPhotoEnabled(false);
                setVideoEnabled(true);
                setVoiceEnabled(false);
                break;
            case RESOURCE_TYPE_VOICE:
                setPhotoEnabled(false);
                setVideoEnabled(false);
                setVoiceEnabled(true);
                break;
            case RESOURCE_TYPE_IMAGE:
                setPhotoEnabled(true);
                setVideoEnabled(false);
                setVoiceEnabled(false);
                break;

            case RESOURCE_TYPE_TEXT:
                setPhotoEnabled(true);
                setVideoEnabled(true);
                setVoiceEnabled(true);
                break;
            case RESOURCE_TYPE_NONE:
                setPhotoEnabled(false);
                setVideoEnabled(false);
                setVoiceEnabled(false);
                break;

        }
    }

    /**
     * Text, icon and the clickable layout are switched together so the look matches whether a tap
     * is accepted.
     */
    public final void setPhotoEnabled(boolean enabled) {
        photoTv.setEnabled(enabled);
        photoImg.setEnabled(enabled);
        photoLayout.setEnabled(enabled);
    }

    public final void setVideoEnabled(boolean enabled) {
        videoImg.setEnabled(enabled);
        videoTv.setEnabled(enabled);
        videoLayout.setEnabled(enabled);
    }

    public final void setVoiceEnabled(boolean enabled) {
        voiceTv.setEnabled(enabled);
        voiceImg.setEnabled(enabled);
        voiceLayout.setEnabled(enabled);
    }


    /**
     * Content is trimmed and is required only for a text-only question; with an attachment, an
     * empty text is allowed. The "201" exception is caught by the confirm listener.
     */
    public final void submit() throws Exception {
        content = contentEt.getText().toString().trim();
        if (TextUtils.isEmpty(content) && submitType == RESOURCE_TYPE_TEXT) {
            throw new ServerFailedException("201", "请输入内容");
        }

        // The upload branches post the question only later, from their upload success callbacks.
        switch (submitType) {
            case RESOURCE_TYPE_TEXT:
                // create record only
                this.doCreate();
                break;
            case RESOURCE_TYPE_IMAGE:
                // upload image then create record
                uploadImages();
                break;

            case RESOURCE_TYPE_VOICE:
                // upload voice then create record
                uploadVoice();
                break;

            case RESOURCE_TYPE_VIDEO:
                // upload video then create record
                uploadVideo();
                break;
        }
    }

    /**
     * Resets every upload flag first, so submitWhenUploaded waits for this round, then starts all
     * image uploads without waiting for any of them.
     */
    public final void uploadImages() {
        for(ItemModel model : itemModels)
        {
            model.isUpload = 0;
        }
        for(ItemModel model : itemModels)
        {
            uploadImage(UserSession.getInstance().getToken(), "image", model);
        }

    }

    /**
     * Sends one image as a multipart part named "image" to the upload endpoint; the result arrives
     * in msgCallback, and success goes to onImageUploaded.
     */
    public final void uploadImage(String token, String type, ItemModel item) {
        JsonCallback<UploadResouceRetBean> msgCallback = new JsonCallback<UploadResouceRetBean>() {

            @Override
            public void onSuccess(UploadResouceRetBean callbackBean) {
                onImageUploaded(callbackBean, item);
            }

            @Override
            public void onError(String s, UploadResouceRetBean callbackBean) {
                try {
                    item.isError = 0;
                    // Only a code other than the success code is reported, as a "201" error.
                    if (s != null && !s.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", s);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getBaseContext(), e);
                }
            }

            @Override
            public void onFailure(String s, UploadResouceRetBean callbackBean) {
                try {
                    throw new ServerFailedException("202", s);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getBaseContext(), e);
                }
            }
        };

        ApiRequest<UploadResouceRetBean> request = new ApiRequest<UploadResouceRetBean>(msgCallback, UploadResouceRetBean.class);

        Map<String, String> params = RequestParamBuilder.upload(token, type);

        RequestParams nParam = new RequestParams(params);

        String path = item.mPath;
        path = path.replaceAll("file://", "");

        File file = new File(path);

        LogUtil.info("nilo","file:"+file.length());
        try {
            nParam.put("image", file, "application/octet-stream");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ErrorHandler.showException(getBaseContext(), e);
            return;
        }

        // 3 * 60 * 1000 = 180000 ms, a three-minute timeout for the file transfer.
        request.setTimeout(3 * 60 * 1000);
        request.requestWithParams(this, ApiConfig.baseUrl, "/index.php", params, nParam, TaskType.FILE, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Synchronized with submitWhenUploaded so that two upload callbacks cannot check and post at
     * the same time. A response with no data returns without marking the item; otherwise only the
     * first returned resource is used.
     */
    public final synchronized void onImageUploaded(UploadResouceRetBean callbackBean, ItemModel item) {
        if (callbackBean.getData() == null || callbackBean.getData().isEmpty()) {
            return;
        }

        UploadResouceBean resource = callbackBean.getData().get(0);
        item.isUpload = 1;
        item.isError = 1;
        item.uploadUrl = resource.getUrl();
        item.uploadMd = resource.getMd();

        submitWhenUploaded();
    }

    /**
     * Returns until no item has isUpload 0, so only the callback for the last finished upload goes
     * on to post. It then rebuilds uploadUrls and joins the md values with commas: "a", "b", "c"
     * gives "a,b,c".
     */
    public final synchronized void submitWhenUploaded()
    {
        for (ItemModel item : itemModels)
        {
            if (item.isUpload == 0)
            {
                return;
            }
        }

        StringBuffer urlUrls = new StringBuffer();
        StringBuffer urlMds = new StringBuffer();

        uploadUrls.clear();
        for (int i = 0; i < itemModels.size(); i++)
        {
            ItemModel item = itemModels.get(i);
            uploadUrls.add(item.uploadUrl);

            urlMds.append(item.uploadMd);
            if (i < (itemModels.size() - 1))
            {
                urlMds.append(",");
            }
        }

        // Maps the target type to the question type: 801 gives "8", 1701 gives "9", 505 and 501
        // give "2", 502 gives "4", and any other value gives "0". Unlike getSubmitType,
        // dynamicFlag is not checked here.
        int target_type = params.getTarget_type();
        String type = "0";
        switch (target_type) {
            case 801:
                type = "8";
                break;
            case 1701:
                type = "9";
                break;
            case 505:
                type = "2";
                break;

            case 502:
                type = "4";
                break;
            case 501:
                type = "2";
                break;

        }

        submitQuestion(UserSession.getInstance().getToken(), urlMds.toString(),
                urlUrls.toString(), content, questionId, type, params.getTarget_id(), params.getTarget_sub_id(), null,null,null);
    }


    /**
     * Uploads the file stored by the recorder callback, using part and type name "audio".
     */
    public final void uploadVoice() {

        uploadMedia(UserSession.getInstance().getToken(), "audio", filePath);

    }

    public final void uploadVideo() {
        uploadMedia(UserSession.getInstance().getToken(), "video", filePath);

    }

    /**
     * Uploads the single voice or video file, using type both as the upload kind and as the
     * multipart part name. Its success callback posts the question with the returned md as the
     * video or voice argument.
     */
    public final void uploadMedia(String token, final String type, String path)
    {
        JsonCallback<UploadResouceRetBean> msgCallback = new JsonCallback<UploadResouceRetBean>() {

            @Override
            public void onSuccess(UploadResouceRetBean callbackBean) {

                // Only the first returned resource is used; its url is kept for the result and its
                // md is sent with the question.
                UploadResouceBean resource = callbackBean.getData().get(0);
                String video = null;
                String voice = null;
                if (type.equals("video")) {
                    video = resource.getMd();
                    videoUrl = resource.getUrl();
                } else if (type.equals("audio")) {
                    voice = resource.getMd();
                    audioUrl = resource.getUrl();
                }

                int target_type = params.getTarget_type();
                    // This local shadows the upload type parameter. From here on, it holds the
                    // mapped question type, using the same target-type table as
                    // submitWhenUploaded.
                    String type = "0";
                    switch (target_type) {
                        case 801:
                            type = "8";
                            break;
                        case 1701:
                            type = "9";
                            break;
                        case 505:
                            type = "2";
                            break;

                        case 502:
                            type = "4";
                            break;
                        case 501:
                            type = "2";
                            break;

                    }

                    submitQuestion(UserSession.getInstance().getToken(), null,
                            null, content, questionId, type, params.getTarget_id(), params.getTarget_sub_id(), null,video,voice);

            }

            @Override
            public void onError(String s, UploadResouceRetBean callbackBean) {
                try {
                    if (s != null && !s.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", s);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getBaseContext(), e);
                }
            }

            @Override
            public void onFailure(String s, UploadResouceRetBean callbackBean) {
                try {
                    throw new ServerFailedException("202", s);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getBaseContext(), e);
                }
            }
        };

        ApiRequest<UploadResouceRetBean> request = new ApiRequest<UploadResouceRetBean>(msgCallback, UploadResouceRetBean.class);

        Map<String, String> params = RequestParamBuilder.upload(token, type);

        RequestParams nParam = new RequestParams(params);

        File file = new File(path);
        try {
            nParam.put(type, file, "application/octet-stream");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        request.setTimeout(3 * 60 * 1000);
        request.requestWithParams(this, ApiConfig.baseUrl, "/index.php", params, nParam, TaskType.FILE, TaskCacheType.UN_READ_CACHE);

    }


    /**
     * Text-only path: there is no upload, and the type comes from getSubmitType, which honours
     * dynamicFlag.
     */
    public final void doCreate() {
        submitQuestion(UserSession.getInstance().getToken(), null, null, content, questionId, getSubmitType(), params.getTarget_id(), params.getTarget_sub_id(), null,null,null);
    }

    /**
     * Posts the question with whatever attachment references the caller passes (image mds, video
     * or voice). On success it closes the screen through finishWithResult; failures are shown as
     * "201" or "202" errors.
     */
    public final void submitQuestion(String token, String urlMds, String urlUrls, String content, String objectId,String type, String targetId, String stage_id, String tag, String video, String voice) {

        JsonCallback<CallbackBean> callback = new JsonCallback<CallbackBean>() {
            @Override
            public void onSuccess(CallbackBean callbackBean) {


                finishWithResult(callbackBean, uploadUrls, videoUrl, audioUrl, audioTime);
            }

            @Override
            public void onError(String s, CallbackBean callbackBean) {
                try {
                    if (s != null && !s.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", s);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getBaseContext(), e);
                }

            }

            @Override
            public void onFailure(String s, CallbackBean callbackBean) {
                try {
                    throw new ServerFailedException("202", s);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getBaseContext(), e);
                }

            }
        };

        ApiRequest<CallbackBean> request = new ApiRequest<CallbackBean>(callback, CallbackBean.class);
        String classRoomId = curPosition+"";
        // dynamicFlag and classId are sent as decimal strings, so a missing class_id extra goes
        // out as "0".
        Map<String, String> param = RequestParamBuilder.create(token, null, null, null, urlMds, urlUrls, content, null, objectId, null, type, targetId, stage_id, classRoomId, video, voice,null,dynamicFlag+"",classId+"");
        request.request(this, ApiConfig.baseUrl, "/index.php", param, TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Returns the result on the launching intent with result code 2002. A null bean gives an empty
     * callbackId. For a text-only question, images is a zero-length array, and any media URL not
     * set by an upload is null.
     */
    public final void finishWithResult(CallbackBean callbackBean, List<String> uploadUrls, String videoUrl, String audioUrl, String audioTime) {
        String[] images = new String[uploadUrls.size()];
        images = uploadUrls.toArray(images);

        Intent intent = getIntent();
        if (callbackBean == null) {
            intent.putExtra("callbackId", "");
        } else {
            intent.putExtra("callbackId", callbackBean.getData().getId());
        }
        intent.putExtra("content", content);
        intent.putExtra("image_urls", images);
        intent.putExtra("video_url", videoUrl);
        intent.putExtra("audio_url", audioUrl);
        intent.putExtra("audio_time", audioTime);
        setResult(2002, intent);

        ToastUtil.show(getContext(), "提问成功");
        finish();

    }

    /**
     * Opens the recorder only after the permission request succeeds. Request code 10001 is the one
     * onActivityResult matches to read the recorded video's Uri.
     */
    @RequiresApi(api = 17)
    public final void recordVideo() {
        PermissionUtils.requestPermission(getActivity(), 6, new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent(CourseQuestionNewActivity.this, RecorderVideoActivity.class);
                intent.putExtra("record_type", 1);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivityForResult(intent, 10001);
            }

            @Override
            public void onFailure(String s) {
                ToastUtil.show(getActivity(), "需要相机，麦克风，存储该权限才能录制音视频");
            }
        });


    }

    /**
     * Shows the voice recorder anchored on the root layout; the recording result arrives in the
     * finish listener set in initData.
     */
    public final void showMenu()
    {
        popupWindow.show(rootLayout);
    }

    /**
     * dynamicFlag 1 always yields "0". Otherwise the same target-type table applies: 1701 gives
     * "9", and an unlisted type gives "0".
     */
    public final String getSubmitType()
    {
        if(dynamicFlag == 1)
        {
            return "0";
        }

        int target_type = params.getTarget_type();
        String type = "0";
        switch (target_type) {
            case 801:
                type = "8";
                break;
            case 1701:
                type = "9";
                break;
            case 505:
                type = "2";
                break;

            case 502:
                type = "4";
                break;
            case 501:
                type = "2";
                break;

        }

        return type;
    }
}
