/*
 * Screen where a user submits, views or resubmits the answer to a task: free text plus a grid of
 * image, video and audio resources, and a read-only grid of annotation resources from the server.
 * initView reads the fragment arguments, builds views, adapters and capture helpers, and then
 * initData fetches any existing answer. If that answer has content or resources, the screen
 * switches to review mode and fills both grids. Capture callbacks and onActivityResult append
 * local items marked not uploaded. Submitting first hands those items to
 * ResourceUploader.openResourceList; its result, received in onActivityResult, marks the items
 * uploaded and calls doSubmit again, which then posts the text and a packed resource string.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.hud.ProgressHUD;
import com.base.library.net.AbstractBaseBean;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.bean.ResourceInfoNewTBean;
import com.ixmeno.attach.bean.UploadResource;
import com.ixmeno.attach.view.NoScrollGridView;
import com.prilemex.task.R;
import com.prilemex.task.bean.GetUserTaskAnswerRetBean;
import com.prilemex.office.bean.SettingListBean;
import com.prilemex.task.bean.TaskUserResourceGridItemBean;
import com.prilemex.task.bean.UserTaskAnswerBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TaskAchievementSubmitFragment extends BaseFragment2 {
    private Toolbar toolbar;
    private TextView backText;
    private TextView titleText;
    private TextView finishText;
    /**
     * True while an existing answer is shown read-only. It is set from the "is_review" argument,
     * then from the loaded answer, and cleared when the finish button switches to edit mode.
     */
    private Boolean isReview;
    private String taskId, userId;

    private NoScrollGridView resourceGrid;
    /**
     * Wraps resourceList, so every change to that list needs notifyDataSetChanged; delete mode is
     * on only while the screen is editable.
     */
    private TaskUserResourceGridAdapter resourceAdapter;
    //批注资源
    private TextView titleTe;
    private NoScrollGridView resourceGridTe;
    private TaskUserResourceGridAdapter adapterTe;
    /**
     * Annotation resources from the server; this grid is only displayed, never edited or
     * submitted.
     */
    private List<TaskUserResourceGridItemBean> listTe;

    /**
     * The answer's own resources. Items loaded from the server have isUpload 1; items added here
     * start at 0 until the upload result matches them by local URL.
     */
    private List<TaskUserResourceGridItemBean> resourceList;
    private EditText contentEdit = null;
    private LinearLayout optionsLayout;
    /**
     * Used for the camera option and for routing image results in onActivityResult.
     */
    private ImagePickerHelper multiFilePicker;
    /**
     * Used for the gallery option, limited to the number of free slots.
     */
    private PictureSelectHelper resourceUploader;
    /**
     * Shows the audio recording popup; its finish callback in initView adds the recording.
     */
    private AudioRecordHelper imageSelector;
    /**
     * Starts video recording; the video comes back through onActivityResult.
     */
    private PhotoPicker videoRecorder;
    private ResourceUploader resourceHelper;
    /**
     * Shown only for the final submit request and cancelled in every callback of
     * submitAnswerRequest.
     */
    private ProgressHUD progressHud;
    /**
     * Becomes true whenever a local item is added and false once an upload result arrives. While
     * it is false, doSubmit posts straight away without checking the upload state.
     */
    private boolean needUpload = true; //需要上传

    /**
     * setRetainInstance(true) keeps this instance across configuration changes, so the lists and
     * flags survive activity recreation; isReview stays false until initView reads the argument.
     */
    public TaskAchievementSubmitFragment() {
        isReview = false;
        setRetainInstance(true);
    }

    //所有资源都上传成功
    private boolean allUploaded() {
        for (int i = 0; i < resourceList.size(); i++) {
            TaskUserResourceGridItemBean item = resourceList.get(i);
            if (item.uploadResource.getIsUpload() == 0) {
                return false;
            }
        }
        return true;
    }

    //照片来源
    private void showMediaSourceDialog() {
        // The cap is 60 resources in total, counted by getRemainingSlots.
        if (getRemainingSlots() <= 0) {
            ToastUtil.show(getContext(), "最多支持上传60个资源");
            return;
        }
        SettingPopupHelper helper = new SettingPopupHelper(getActivity(), new ListPageCallback() {
            @Override
            public void refushData(SettingListBean entity, int pos) {
                if (entity.getId() == 1) {
                    // Camera start-up can throw; the error is logged and the user only sees a
                    // toast.
                    try {
                        multiFilePicker.takePhoto(getActivity());
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "无法打开相机", Toast.LENGTH_SHORT).show();
                    }
                } else if (entity.getId() == 2) {
                    resourceUploader.selectImages(getActivity(), getRemainingSlots(), null);
                }
            }
        });
        List<SettingListBean> dataList = new ArrayList<>();
        SettingListBean listBean = new SettingListBean();
        listBean.setValue("照片来源");
        // Title row of the popup; its id matches no branch in the callback.
        listBean.setId(-1);
        dataList.add(listBean);

        listBean = new SettingListBean();
        listBean.setValue("相机");
        listBean.setId(1);
        dataList.add(listBean);
        listBean = new SettingListBean();
        listBean.setValue("相册");
        listBean.setId(2);
        dataList.add(listBean);
        helper.showPopup(optionsLayout, dataList, 0);
    }

    /**
     * Refuses when the 60-resource cap is reached; the recorded video arrives later in
     * onActivityResult as a type "2" item.
     */
    private void openVideoRecorder() {
        if (getRemainingSlots() <= 0) {
            ToastUtil.show(getContext(), "最多支持上传60个资源");
            return;
        }
        videoRecorder.recordVideo(120);
    }

    /**
     * Same cap check as for photos; the recording is added by the OnRecordFinishListener built in
     * initView.
     */
    private void openAudioRecorder() {
        if (getRemainingSlots() <= 0) {
            ToastUtil.show(getContext(), "最多支持上传60个资源");
            return;
        }
        imageSelector.showRecordPopup(optionsLayout);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.task_fragment_stu_achievement_submit;
    }

    /**
     * In review mode the finish button does not submit; it only makes the loaded answer editable.
     * In edit mode it rejects a submit only when the text is empty and there are no resources;
     * either one alone is enough.
     */
    private void onFinishClick() {
        if (isReview) {
            isReview = false;
            setReadOnly(isReview);
        } else {
            if (TextUtils.isEmpty(contentEdit.getText().toString()) && resourceList.size() == 0) {
                Toast.makeText(getActivity(), "提交数据不得为空", Toast.LENGTH_SHORT).show();
                return;
            }
            doSubmit();
        }
    }

    /**
     * Chooses review mode when the server returns an answer with non-empty content or at least one
     * resource. A null answer, or one with neither, leaves edit mode.
     */
    private void loadAnswer(String token, String taskId, String userId) {
        ApiRequest<GetUserTaskAnswerRetBean> request = new ApiRequest<>(new JsonCallback<GetUserTaskAnswerRetBean>() {
            @Override
            public void onSuccess(GetUserTaskAnswerRetBean retBean) {
                UserTaskAnswerBean answer = retBean.getData();
                if (answer == null) {
                    isReview = false;
                } else if (!TextUtils.isEmpty(answer.getContent())) {
                    isReview = true;
                } else if (answer.getResource_list() != null && answer.getResource_list().size() != 0) {
                    isReview = true;
                } else {
                    isReview = false;
                }
                // Mode is applied before the lists are filled so the adapter's delete mode is
                // already set when fillAnswer notifies it.
                setReadOnly(isReview);
                fillAnswer(answer);
            }

            @Override
            public void onError(String apiCode, GetUserTaskAnswerRetBean retBean) {
                // fillAnswer(null) returns at once, so on an API error the screen keeps the mode
                // chosen in initView and shows no data.
                fillAnswer(null);

            }

            @Override
            public void onFailure(String msg, GetUserTaskAnswerRetBean retBean) {
                try {
                    // Thrown and caught at once only so ErrorHandler receives an exception object
                    // carrying code "202" and the message.
                    throw new ServerFailedException("202", msg);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }

            }
        }, GetUserTaskAnswerRetBean.class);
        request.request(getActivity(), ApiConfig.baseUrl, "/index.php",
                TaskRequestParams.getUserTaskAnswerParams(token, taskId, userId),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * On success the host activity finishes with RESULT_OK, so the caller sees a completed submit.
     * The resourceList parameter is the packed string from doSubmit, not the field.
     */
    private void submitAnswerRequest(String token, String taskId, String userId, String content, String resourceList) {
        ApiRequest<AbstractBaseBean> request = new ApiRequest<>(new JsonCallback<AbstractBaseBean>() {
            @Override
            public void onSuccess(AbstractBaseBean abstractBaseBean) {
                if (progressHud != null) {
                    progressHud.cancel();
                }
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }

            @Override
            public void onError(String apiCode, AbstractBaseBean abstractBaseBean) {
                if (progressHud != null) {
                    progressHud.cancel();
                }
                // An error callback whose code is null or equals the success code closes the HUD
                // and shows nothing.
                if (apiCode != null && !apiCode.equals(ApiConstants.SUCCESS_CODE)) {
                    try {
                        throw new ServerFailedException("201", apiCode);
                    } catch (Exception e) {
                        ErrorHandler.showException(getActivity(), e);
                    }
                }
            }

            @Override
            public void onFailure(String msg, AbstractBaseBean abstractBaseBean) {
                if (progressHud != null) {
                    progressHud.cancel();
                }
                try {
                    throw new ServerFailedException("202", msg);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }
        }, AbstractBaseBean.class);
        // The request's own loading indicator is suppressed because progressHud is already on
        // screen.
        request.setLoadingType(LoadingType.UNSHOW);
        request.request(getActivity(), ApiConfig.baseUrl, "/index.php",
                TaskRequestParams.submitTaskAnswerParams(token, taskId, content, null, userId,
                        null, null, resourceList, "1"),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Returns 60 minus the item count, never below 0. For example, 58 items leave 2 slots and 60
     * or more leave 0. A null list, before initView runs, counts as 60 free slots.
     */
    private int getRemainingSlots() {
        if (resourceList == null) {
            return 60;
        } else if (resourceList.size() < 60) {
            return 60 - resourceList.size();
        }
        return 0;
    }

    /**
     * Switches title, button text, text editing, item deletion and the add-resource row together.
     * finishText visibility is not changed here, so if initToolbar hid it for an is_review
     * argument it stays hidden.
     */
    private void setReadOnly(Boolean isReadOnly) {
        if (isReadOnly) {
            titleText.setText("查看成果");
            finishText.setText("重新提交");
            contentEdit.setEnabled(false);
            resourceAdapter.setDeleteMode(false);
            resourceAdapter.notifyDataSetChanged();
            optionsLayout.setVisibility(View.GONE);
        } else {
            titleText.setText("提交成果");
            finishText.setText("提交");
            contentEdit.setEnabled(true);
            resourceAdapter.setDeleteMode(true);
            resourceAdapter.notifyDataSetChanged();
            optionsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turns each server resource into a grid item already marked uploaded, carrying its id, md and
     * url, so doSubmit can send it without uploading it again. Items are appended to the existing
     * lists rather than replacing them.
     */
    private void fillAnswer(UserTaskAnswerBean answer) {
        if (answer == null) {
            return;
        }
        contentEdit.setText(answer.getContent());
        if (answer.getResource_list() == null || answer.getResource_list().size() <= 0) {
        } else {
            Iterator<ResourceInfoNewTBean> iter = answer.getResource_list().iterator();
            while (iter.hasNext()) {
                ResourceInfoNewTBean resItem = iter.next();
                UploadResource uploadResource = new UploadResource();
                uploadResource.setIsUpload(1);
                uploadResource.setUploadId(resItem.getId() + "");
                uploadResource.setUploadMd(resItem.getMd());
                uploadResource.setUploadUrl(resItem.getUrl());
                // Thumbnail fallback: face if present, else abbreviations_url, else the full url.
                // A resource with only a url therefore uses that url as its thumbnail.
                if (!TextUtils.isEmpty(resItem.getFace())) {
                    uploadResource.setUploadFace(resItem.getFace());
                } else if (!TextUtils.isEmpty(resItem.getAbbreviations_url())) {
                    uploadResource.setUploadFace(resItem.getAbbreviations_url());
                } else {
                    uploadResource.setUploadFace(resItem.getUrl());
                }
                uploadResource.setUploadName(resItem.getName());
                uploadResource.setUploadType(resItem.getType() + "");
                // Duration is stored as display text, for example 12 becomes "12秒".
                uploadResource.setUploadTime(resItem.getTime() + "秒");
                uploadResource.setTranscode_flag(resItem.getTranscode_flag());
                TaskUserResourceGridItemBean item = new TaskUserResourceGridItemBean();
                item.uploadResource = uploadResource;
                item.annotateList = new ArrayList<>();
                if (resItem.getAnnotate_list() != null) {
                    // Only the answer's own resources keep their annotation lists; annotation
                    // items below get an empty list.
                    item.annotateList.addAll(resItem.getAnnotate_list());
                }
                resourceList.add(item);
            }
            resourceAdapter.notifyDataSetChanged();
        }

        //批注资源数据
        if (answer.getFormat_annotation_resource() == null || answer.getFormat_annotation_resource().size() <= 0) {

        } else {
            // initView hides this section, so it becomes visible only when the server sent at
            // least one annotation resource.
            titleTe.setVisibility(View.VISIBLE);
            resourceGridTe.setVisibility(View.VISIBLE);
            Iterator<ResourceInfoNewTBean> iter = answer.getFormat_annotation_resource().iterator();
            while (iter.hasNext()) {
                ResourceInfoNewTBean resItem = iter.next();
                UploadResource uploadResource = new UploadResource();
                uploadResource.setIsUpload(1);
                uploadResource.setUploadId(resItem.getId() + "");
                uploadResource.setUploadMd(resItem.getMd());
                uploadResource.setUploadUrl(resItem.getUrl());
                if (!TextUtils.isEmpty(resItem.getFace())) {
                    uploadResource.setUploadFace(resItem.getFace());
                } else if (!TextUtils.isEmpty(resItem.getAbbreviations_url())) {
                    uploadResource.setUploadFace(resItem.getAbbreviations_url());
                } else {
                    uploadResource.setUploadFace(resItem.getUrl());
                }
                uploadResource.setUploadName(resItem.getName());
                uploadResource.setUploadType(resItem.getType() + "");
                uploadResource.setUploadTime(resItem.getTime() + "秒");
                uploadResource.setTranscode_flag(resItem.getTranscode_flag());
                TaskUserResourceGridItemBean item = new TaskUserResourceGridItemBean();
                item.uploadResource = uploadResource;
                item.annotateList = new ArrayList<>();
                listTe.add(item);
            }
            adapterTe.notifyDataSetChanged();
        }
    }

    /**
     * Works in two phases. While needUpload is set and some item has isUpload 0, it sends the
     * whole list to the upload screen and returns; the result comes back through onActivityResult,
     * which calls this method again with needUpload false. In the second phase it posts the text
     * and the resources as "type|id|md" entries joined by commas.
     */
    private void doSubmit() {
        if (needUpload && !allUploaded()) {
            ArrayList<ResourceInfoBean> list = new ArrayList<>();
            // Every item is sent, including uploaded ones, so the upload screen sees the full
            // list; only uploaded items with an id keep it and their name, the rest go with id 0.
            for (int i = 0; i < resourceList.size(); i++) {
                ResourceInfoBean item = new ResourceInfoBean();
                UploadResource res = resourceList.get(i).uploadResource;
                item.setUrl(res.getUrl());
                item.setFace(res.getUploadFace());
                // The upload type must be a numeric string. Local items use "1", "2" or "3";
                // server items use their numeric type.
                item.setType(Integer.parseInt(res.getUploadType()));
                item.setId(0);
                if (res.getIsUpload() == 1 && !TextUtils.isEmpty(res.getUploadId())) {
                    item.setId(Integer.parseInt(res.getUploadId()));
                    item.setName(res.getUploadName());
                }
                list.add(item);
            }
            ResourceUploader.openResourceList(getActivity(), list);
        } else {
            // The HUD stays up until a submit callback cancels it; its cancel listener does
            // nothing.
            progressHud = ProgressHUD.show(getActivity(), "提交中......", true, false,
                    new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {

                        }
                    });
            String content = contentEdit.getText().toString();
            // Example: an image with id 5 and md a, then audio with id 7 and md b, gives
            // "1|5|a,3|7|b".
            String resIds = "";
            for (int i = 0; i < resourceList.size(); i++) {
                UploadResource res = resourceList.get(i).uploadResource;
                // An item of type "0" ends the loop, so it and every later item are left out of
                // the submitted string.
                if (res.getUploadType().equals("0")) {
                    break;
                } else {
                    if (!TextUtils.isEmpty(resIds)) {
                        resIds += ",";
                    }
                    resIds += res.getUploadType() + "|" + res.getUploadId() + "|" + res.getUploadMd();
                }
            }
            submitAnswerRequest(UserSession.getInstance().getToken(), taskId, userId, content, resIds);
        }
    }

    /**
     * The toolbar grows by the status bar height and is padded at the top by the same amount, so
     * it reaches under the status bar while its text stays below it.
     */
    private void initToolbar(View view) {
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        //设置toolbar的高度
        ViewGroup.LayoutParams toolBarObj = toolbar.getLayoutParams();
        toolBarObj.height = toolBarObj.height + getStatusBarHeight();
        //设置toolbar的顶部距离
        toolbar.setPadding(0, getStatusBarHeight(), 0, 0);

        backText = (TextView) view.findViewById(R.id.txt_nav_back);
        titleText = (TextView) view.findViewById(R.id.txt_nav_title);
        finishText = (TextView) view.findViewById(R.id.txt_nav_finish);
        backText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the activity without setting a result.
                getActivity().finish();
            }
        });
        finishText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFinishClick();
            }
        });
        // When opened with is_review the finish button is hidden, so the answer cannot be switched
        // to edit mode from this toolbar.
        if (isReview) {
            finishText.setVisibility(View.GONE);
        }
        //非彩色样式时使用深色文字和白色背景
        if (!ToolbarUtils.isDarkToolbar(ToolbarUtils.getDefaultToolbarType())) {
            backText.setTextColor(getResources().getColor(R.color.tab_main_indicator_colors_dark));
            titleText.setTextColor(getResources().getColor(R.color.tab_main_indicator_colors_dark));
            finishText.setTextColor(getResources().getColor(R.color.tab_main_indicator_colors_dark));
            toolbar.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Arguments must be read before initToolbar, which depends on isReview. The lists are created
     * here and shared with their adapters, so later additions appear only after
     * notifyDataSetChanged.
     */
    @Override
    public void initView(View view) {
        Bundle bundle = getArguments();
        // Defaults: the current session's uid as text for the user, and "0" for the task.
        userId = bundle.getString("user_id", UserSession.getInstance().getUid()+"");
        taskId = bundle.getString("task_id", "0");
        isReview = bundle.getBoolean("is_review", false);
        initToolbar(view);
        resourceGrid = view.findViewById(R.id.nsgv_resource);
        resourceList = new ArrayList<TaskUserResourceGridItemBean>();
        resourceAdapter = new TaskUserResourceGridAdapter(getActivity(), resourceList, null);
        // Delete mode starts off; setReadOnly at the end of this method sets the real value.
        resourceAdapter.setDeleteMode(false);
        resourceGrid.setAdapter(resourceAdapter);

        //批注资源
        titleTe = view.findViewById(R.id.tv_title_te);
        resourceGridTe = view.findViewById(R.id.nsgv_resource_te);
        listTe = new ArrayList<TaskUserResourceGridItemBean>();
        adapterTe = new TaskUserResourceGridAdapter(getActivity(), listTe, null);
        adapterTe.setDeleteMode(false);
        resourceGridTe.setAdapter(adapterTe);
        // Annotation section stays hidden until fillAnswer receives annotation resources.
        titleTe.setVisibility(View.GONE);
        resourceGridTe.setVisibility(View.GONE);

        contentEdit = (EditText) view.findViewById(R.id.content_et);
        optionsLayout = (LinearLayout) view.findViewById(R.id.resource_options_ll);
        View btnAddImg = view.findViewById(R.id.add_image_btn);
        btnAddImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TaskAchievementSubmitFragment.this.showMediaSourceDialog();
            }
        });
        View btnAddAudio = view.findViewById(R.id.add_audio_btn);
        btnAddAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TaskAchievementSubmitFragment.this.openAudioRecorder();
            }
        });
        View btnAddVideo = view.findViewById(R.id.add_video_btn);
        btnAddVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openVideoRecorder();
            }
        });

        resourceUploader = new PictureSelectHelper();
        multiFilePicker = new ImagePickerHelper();
        // A finished recording becomes a type "3" item with its local path, a duration like "8秒",
        // and isUpload 0.
        imageSelector = new AudioRecordHelper(getActivity(), new VoiceRecordPopup.OnRecordFinishListener() {
            @Override
            public void onFinish(String filePath, int timecount) {
                UploadResource res = new UploadResource();
                res.setUploadType("3");
                res.setUrl(filePath);
                res.setIsUpload(0);
                res.setUploadTime(timecount + "秒");
                TaskUserResourceGridItemBean item = new TaskUserResourceGridItemBean();
                item.uploadResource = res;
                resourceList.add(item);
                resourceAdapter.notifyDataSetChanged();
                needUpload = true;
            }
        }, true);
        videoRecorder = new PhotoPicker(getActivity());
        resourceHelper = new ResourceUploader();

        // Runs last because it touches the toolbar texts, contentEdit, optionsLayout and
        // resourceAdapter, all created above.
        setReadOnly(isReview);
    }

    @Override
    public void initData() {
        loadAnswer(UserSession.getInstance().getToken(), taskId, userId);
    }

    /**
     * Each result is offered to the image helper, the video helper and the upload-result handler
     * in turn. Picked images become type "1" items and videos type "2" items with a thumbnail
     * path; all start with isUpload 0 and set needUpload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        multiFilePicker.onActivityResult(requestCode, resultCode, data, new ImagePickerHelper.ImagePickCallback() {
            @Override
            public void onMultiplePicked(String[] imgPaths) {
                for (int i = 0; i < imgPaths.length; i++) {
                    UploadResource res = new UploadResource();
                    res.setUploadType("1");
                    res.setUrl(imgPaths[i]);
                    res.setIsUpload(0);
                    TaskUserResourceGridItemBean item = new TaskUserResourceGridItemBean();
                    item.uploadResource = res;
                    resourceList.add(item);
                }
                resourceAdapter.notifyDataSetChanged();
                needUpload = true;
            }

            @Override
            public void onSinglePicked(String imgPath) {
                UploadResource res = new UploadResource();
                res.setUploadType("1");
                res.setUrl(imgPath);
                res.setIsUpload(0);
                TaskUserResourceGridItemBean item = new TaskUserResourceGridItemBean();
                item.uploadResource = res;
                resourceList.add(item);
                resourceAdapter.notifyDataSetChanged();
                needUpload = true;
            }
        });

        videoRecorder.onActivityResult(requestCode, resultCode, data, new PhotoPicker.PhotoCallback() {
            @Override
            public void onVideoPicked(String videoUrl, String imgUrl) {
                UploadResource res = new UploadResource();
                res.setUploadType("2");
                res.setUrl(videoUrl);
                res.setUploadFace(imgUrl);
                res.setIsUpload(0);
                TaskUserResourceGridItemBean item = new TaskUserResourceGridItemBean();
                item.uploadResource = res;
                resourceList.add(item);
                resourceAdapter.notifyDataSetChanged();
                needUpload = true;
            }
        });
        // Upload result: each returned entry is matched by URL against items not yet uploaded, and
        // the first match receives its id and md and is marked uploaded. Example: local items
        // a.jpg and b.mp4 with one entry for a.jpg mark only a.jpg; b.mp4 stays at 0.
        ResourceUploader.onResourceListResult(requestCode, resultCode, data, new ResourceUploader.ResourceListListener() {
            @Override
            public void onResult(ArrayList<ResourceInfoBean> resourceInfoBeenList) {
                Iterator<ResourceInfoBean> iter = resourceInfoBeenList.iterator();
                while(iter.hasNext()) {
                    ResourceInfoBean item = iter.next();
                    for (int i = 0; i < resourceList.size(); i++) {
                        UploadResource itemres = resourceList.get(i).uploadResource;
                        // Uploaded items are skipped so a server resource is never overwritten by
                        // a returned entry.
                        if(itemres.getIsUpload() == 1) {
                            continue;
                        }
                        if(itemres.getUrl().equals(item.getUrl())) {
                            itemres.setUploadId(item.getId()+"");
                            itemres.setUploadMd(item.getMd());
                            itemres.setIsUpload(1);
                            break;
                        }
                    }
                }
                // Cleared even if some items found no match, so the following doSubmit posts
                // instead of opening the upload screen again.
                needUpload = false; //标识不需要再次上传附件
                doSubmit(); //执行提交操作
            }
        });
    }
}
