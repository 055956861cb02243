/*
 * Builds a submission screen that takes typed text plus at most one kind of attachment (a grid of
 * images, one video or one voice recording) and sends it to one of four server calls chosen by the
 * "type" argument. Camera, picker and recorder callbacks set resType together with resPath or
 * modelsList, and updateResourceViews then locks or unlocks the add buttons to match. On submit,
 * doSubmit clears earlier upload identifiers and either calls submitNote at once for text only, or
 * first uploads the files, whose success callbacks store the returned md identifiers and then call
 * submitNote. Images upload in parallel, one request per model, and collectUploadMds holds back
 * the submission until every model is marked uploaded. A created item with a positive id finishes
 * the host activity with that id in its result intent.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.library.bean.NoteDataBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.imagepicker.models.ItemModel;
import com.base.library.greendroid.imagepicker.models.ViewParams;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmeno.act.bean.PublishAchievementDataBean;
import com.ixmeno.act.bean.SubmitExhibitionDataBean;
import com.ixmeno.attach.bean.UploadResouceBean;
import com.ixmeno.attach.bean.UploadResouceRetBean;
import com.prilemex.qa.bean.QuestionDataBean;
import com.prilemex.teach.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Serves as the click listener for the cancel, submit, select-user and three add buttons, and
 * dispatches them by view id in onClick.
 */
public class SubmitTaskFragment extends BaseFragment2 implements View.OnClickListener {
    private static final String TAG = LogUtil.buildTag(SubmitTaskFragment.class);

    private TextView tvCancel;
    private TextView tvTitle, tvSelectUser;
    private TextView tvSubmit;
    private EditText etContent;
    private LinearLayout llSelectUser;
    private ImageView ivAddImage, ivAddAudio, ivAddVideo;
    private LinearLayout resContainer;
    // view stuff
    private View rootView;
    /**
     * These five values are filled from the fragment arguments in initParam and keep their
     * defaults when there are no arguments.
     */
    private String title;
    private long teachId = 0;
    private int type = 0, subType = 0;
    private int sectionId = 0;
    /**
     * When arguments exist but lack "type_id", Bundle.getString returns null and replaces this
     * default, so the server calls then receive the string "null".
     */
    private String typeId = "0";

    private AudioRecordHelper filePicker = null;
    private SelectUserHelper selectUserHelper = null;
    private PictureSelectHelper takePhotoHelper = null;
    private PhotoPicker cameraHelper;
    private ImagePickerView imagePicker = null;

    /**
     * Images chosen for upload; each add, select or delete path updates this list together with
     * the picker's own items so the two stay in step.
     */
    private ArrayList<ItemModel> modelsList;
    private ArrayList<ItemModel> selectedModels;

    /**
     * Preview box for the single video or voice attachment; image attachments are shown in
     * resContainer instead.
     */
    private RelativeLayout resLayout;
    private int resType = 0; // 0:empty 1:image 2:video 3:voice
    private ImageView resCover;
    private ImageView resDelButton;
    /**
     * File path of the current video or voice attachment; uploadMediaFile reads it at submit time
     * and the preview's delete button clears it.
     */
    private String resPath = "";

    /**
     * Text captured from etContent when submit is pressed.
     */
    private String content = null;
    /**
     * Comma-joined md identifiers of every uploaded image, for example "a,b,c", used by the
     * question and note calls.
     */
    private String uploadMds = null;
    /**
     * Set only by a successful video or audio upload, each attempt starting from null in doSubmit.
     */
    private String videoMd = null;
    private String audioMd = null;
    /**
     * Pipe-separated "kind,md" entries used by the achievement and exhibition calls: kind 1 for
     * each image, 2 for a video, 3 for audio, as in "1,a|1,b" or "2,v".
     */
    private String uploadMdList = null;
    /**
     * First shows the preview box and disables all three add buttons with their forbidden icons,
     * then the switch re-enables what the current resType allows. Type 0 hides both containers and
     * enables all buttons; type 1 hides the preview box, shows the image grid and enables only the
     * image button so more pictures can be added; types 2 and 3 leave every button disabled, so a
     * single video or voice clip blocks any other attachment.
     */
    private void updateResourceViews() {
        resLayout.setVisibility(View.VISIBLE);

        ivAddImage.setClickable(false);
        ivAddImage.setImageDrawable(getResources().getDrawable(R.drawable.take_photo_forbidden_icon));
        ivAddAudio.setClickable(false);
        ivAddAudio.setImageDrawable(getResources().getDrawable(R.drawable.recording_forbidden_icon));
        ivAddVideo.setClickable(false);
        ivAddVideo.setImageDrawable(getResources().getDrawable(R.drawable.take_video_forbidden_icon));

        switch (resType) {
            case 0:
                resLayout.setVisibility(View.GONE);
                resContainer.setVisibility(View.GONE);

                ivAddImage.setClickable(true);
                ivAddImage.setImageDrawable(getResources().getDrawable(R.drawable.take_photo_icon));
                ivAddAudio.setClickable(true);
                ivAddAudio.setImageDrawable(getResources().getDrawable(R.drawable.recording_icon));
                ivAddVideo.setClickable(true);
                ivAddVideo.setImageDrawable(getResources().getDrawable(R.drawable.take_video_icon));
                break;
            case 1:
                resLayout.setVisibility(View.GONE);
                resContainer.setVisibility(View.VISIBLE);

                ivAddImage.setClickable(true);
                ivAddImage.setImageDrawable(getResources().getDrawable(R.drawable.take_photo_icon));
                break;
            case 2:
                resContainer.setVisibility(View.VISIBLE);
                break;
            case 3:
                resContainer.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Called after each image upload succeeds, and returns early while any model still has
     * isUpload 0, so only the callback that completes the last upload builds the lists and
     * submits. With three models whose md values are a, b and c, the first two callbacks return
     * here and the third produces uploadMds "a,b,c" and uploadMdList "1,a|1,b|1,c".
     */
    private synchronized void collectUploadMds() {
        for (ItemModel model : modelsList) {
            if (model.isUpload == 0) {
                LogUtil.info(TAG, "model-not:" + model.isUpload);
                return;
            }
        }

        uploadMds = "";
        uploadMdList = "";
        for (int i=  0; i < modelsList.size(); i++) {
            ItemModel model = modelsList.get(i);
            // The separator is added only once the string holds something, so the first entry has
            // no leading comma or pipe.
            if (!TextUtils.isEmpty(uploadMds)) {
                uploadMds = uploadMds + ",";
            }
            uploadMds = uploadMds + model.getUploadMd();

            if (!TextUtils.isEmpty(uploadMdList)) {
                uploadMdList = uploadMdList + "|";
            }
            uploadMdList = uploadMdList + "1," + model.getUploadMd();
        }

        submitNote();
    }

    /**
     * Picks the server call from type: 53 creates a question, 52 adds a note, 56 publishes an
     * achievement and 55 submits an exhibition; any other type sends nothing and the screen stays
     * open. Types 52 and 53 send image, video and audio identifiers in separate fields, while 55
     * and 56 send only the combined uploadMdList. Each callback closes the screen only when the
     * returned id is positive and otherwise shows a failure toast.
     */
    private void submitNote() {
      if (type == 53) {
          QuestionApi.createQuestion(getContext(), true, UserSession.getInstance().getToken(), null, null, null, uploadMds,
                  null, content, null, null, null, "6", ""+ typeId, null, videoMd, audioMd, null,
                  "" + sectionId, null,null, new QuestionApi.QuestionCallback() {
                      @Override
                      public void onData(QuestionDataBean data) {
                          if (data != null && data.id > 0) {
                              finishWithResult(data.id);
                          } else {
                              LogUtil.showToast(getContext(), "提交失败");
                          }
                      }
                  });
      } else if (type == 52) {
          SchoolApi.addNote(getContext(), true, UserSession.getInstance().getToken(), "2", "" + typeId,
                  content, null, uploadMds, videoMd, audioMd, "" + sectionId,
                  new SchoolApi.AddNoteCallback() {
                      @Override
                      public void onNoteData(NoteDataBean data) {
                          if (data != null && data.id > 0) {
                              finishWithResult(data.id);
                          } else {
                              LogUtil.showToast(getContext(), "提交失败");
                          }

                      }
                  });
      } else if (type == 56) {
         AchievementApi.publishAchievement(getContext(), true, UserSession.getInstance().getToken(), "" + typeId,
                 content, uploadMdList, new AchievementApi.PublishAchievementCallback() {
                     @Override
                     public void onData(PublishAchievementDataBean data) {
                         if (data != null && data.id > 0) {
                             finishWithResult(data.id);
                         } else {
                             LogUtil.showToast(getContext(), "提交失败");
                         }
                     }
                 });
      } else if (type == 55) {
          AchievementApi.submitExhibition(getContext(), true, UserSession.getInstance().getToken(), "" + typeId,
                  content, uploadMdList, new AchievementApi.SubmitExhibitionCallback() {
                      @Override
                      public void onData(SubmitExhibitionDataBean data) {
                          // The exhibition response reports its new record as user_answer_id
                          // rather than id.
                          if (data != null && data.user_answer_id > 0) {
                              finishWithResult(data.user_answer_id);
                          } else {
                              LogUtil.showToast(getContext(), "提交失败");
                          }
                      }
                  });
      }
    }

    /**
     * A positive id stores "type" and "id" on the activity's own launching intent and returns it
     * with RESULT_OK; the cancel button passes 0, which skips the result so the caller sees the
     * default cancelled result.
     */
    private void finishWithResult(long id) {
        if (id > 0) {
            Intent intent = getActivity().getIntent();
            intent.putExtra("type", type);
            intent.putExtra("id", id);
            getActivity().setResult(Activity.RESULT_OK, intent);
        }
        getActivity().finish();
    }

    /**
     * Uploads one image as a multipart file request and hands a successful response to
     * handleImageUploaded with the same model. The file is taken from Universal Image Loader's
     * disk cache under model.mPath instead of opening the path directly. If the error or failure
     * callback fires instead, the model's isUpload stays 0, so collectUploadMds will not submit
     * this batch.
     */
    private void uploadImageFile(String token, String attach_encode, final ItemModel model) {
        final ApiRequest<UploadResouceRetBean> request = new ApiRequest<>(new JsonCallback<UploadResouceRetBean>() {

            @Override
            public void onError(String errorCode, UploadResouceRetBean obj) {
                try {
                    model.isError = 0;
                    // A null or success code counts as no error and shows nothing; any other code
                    // is wrapped in a ServerFailedException only so ErrorHandler can display it.
                    if (errorCode == null || errorCode.equals(ApiConstants.successCode)) {
                    } else {
                        throw new ServerFailedException("201", errorCode);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getContext(), e);
                }
            }

            @Override
            public void onFailure(String errorCode, UploadResouceRetBean data) {
                try {
                    throw new ServerFailedException("202", errorCode);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getContext(), e);
                }
            }

            @Override
            public void onSuccess(UploadResouceRetBean data) {
                handleImageUploaded(data, model);
            }
        }, UploadResouceRetBean.class);
        Map<String, String> params = RequestParamBuilder.upload(token, attach_encode);

        RequestParams requestParams = new RequestParams(params);
        File pictureFile = ImageLoader.getInstance().getDiskCache().get(model.mPath);
        LogUtil.info(TAG, "file:" + (pictureFile == null ? 0 : pictureFile.length()));
        try {
            // The server reads the image from the "image" form field.
            requestParams.put("image", pictureFile, "application/octet-stream");
        } catch (
                FileNotFoundException e)

        {
            e.printStackTrace();
            ErrorHandler.showException(getContext(), e);
            // Without the file the request is not sent, so this model never becomes uploaded.
            return;
        }

        // 180000 ms is a three-minute timeout for large files.
        request.setTimeout(180000);
        request.requestWithParams(getContext(), ApiConfig.baseUrl, "/index.php", params, requestParams,
                TaskType.FILE, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Uploads the single video or voice file at filePath; attach_encode, "video" or "audio", names
     * both the upload kind and the form field that carries the file. On success the first returned
     * md becomes videoMd or audioMd, uploadMdList is set to the single entry "2,md" or "3,md", and
     * submitNote runs straight away since only one file is involved.
     */
    private void uploadMediaFile(String token, final String attach_encode, String filePath) {
        final ApiRequest<UploadResouceRetBean> request = new ApiRequest<>(new JsonCallback<UploadResouceRetBean>() {

            @Override
            public void onError(String errorCode, UploadResouceRetBean obj) {
                try {
                    if (errorCode == null || errorCode.equals(ApiConstants.successCode)) {
                    } else {
                        throw new ServerFailedException("201", errorCode);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getContext(), e);
                }
            }

            @Override
            public void onSuccess(UploadResouceRetBean data) {
                UploadResouceBean bean = data.getData().get(0);

                if (attach_encode.equals("video")) {
                    videoMd = bean.getMd();
                    uploadMdList = "2," + bean.getMd();
                } else if (attach_encode.equals("audio")) {
                    audioMd = bean.getMd();
                    uploadMdList = "3," + bean.getMd();
                }
                submitNote();
            }

            @Override
            public void onFailure(String errorCode, UploadResouceRetBean data) {
                try {
                    throw new ServerFailedException("202", errorCode);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getContext(), e);
                }
            }
        }, UploadResouceRetBean.class);
        Map<String, String> params = RequestParamBuilder.upload(token, attach_encode);

        RequestParams requestParams = new RequestParams(params);
        File pictureFile = new File(filePath);
        try {
            requestParams.put(attach_encode, pictureFile, "application/octet-stream");
        } catch (
                FileNotFoundException e)

        {
            // Only the stack trace is printed here, and the code below still sends the request.
            e.printStackTrace();
        }

        request.setTimeout(180000);
        request.requestWithParams(getContext(), ApiConfig.baseUrl, "/index.php", params, requestParams,
                TaskType.FILE, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Creates the image grid inside resContainer with the settings from configImageParams and
     * shows it through the activity's support fragment manager. The delete listener resets resType
     * to 0 when the list holds just one model before removal, which is the last image, and then
     * removes the first model whose path matches.
     */
    private void initImagePicker(LinearLayout resContainer) {
        resLayout.setVisibility(View.GONE);
        ViewParams params = new ViewParams(getResources().getDisplayMetrics());
        configImageParams(params);

        imagePicker = new ImagePickerView(resContainer, params, imagePickerListener, new ImagePickerView.OnImageCheckedListener() {
            @Override
            public void onChecked(String path) {

            }
        }, new ImagePickerView.OnAddClickListener() {
            @Override
            public void onAddClick() {
            }
        });
        imagePicker.show(getActivity().getSupportFragmentManager());
        imagePicker.setTextColor(getResources().getColor(R.color.while_text_color));
        imagePicker.setOnImageDeleteListener(new ImagePickerView.OnImageDeleteListener() {
            @Override
            public void onDelete(String path) {
                if (modelsList.size() == 1) {
                    resType = 0;
                    updateResourceViews();
                }

                for (ItemModel itemModel : modelsList) {
                    if (itemModel.getmPath().equals(path)) {
                        modelsList.remove(itemModel);
                        break;
                    }
                }
            }
        });
    }

    /**
     * Sets up a four-column grid limited to nine images, with a stack transition, editing and a
     * delete button on each shown item.
     */
    private void configImageParams(ViewParams params) {
        ArrayList<ViewParams.TransitionEffect> effects = new ArrayList<ViewParams.TransitionEffect>();
        effects.add(ViewParams.TransitionEffect.Stack);
        params.setTransitionEffects(effects);
        params.setShownStyle(ViewParams.ShownStyle.ViewAndDelete);
        params.setEditable(true);// 是否可编辑
        params.setColumnCount(4);//4列
        params.setMaxCount(9);//最多选择数量
        params.setLoadingDrawable(getResources().getDrawable(R.drawable.image_view_loading_default));//上传图片时转菊花的那个
        params.setBackDrawable(getResources().getDrawable(R.drawable.btn_back_while_bg));
        params.setDeleteDrawable(getResources().getDrawable(R.drawable.icon_1_delete));
        params.setBarColor(getResources().getColor(R.color.image_picker_tarb_color));
    }

    /**
     * Receives the picker's full path list: a non-empty list replaces modelsList with fresh
     * unuploaded models and leaves resType as it is, while a null or empty list also resets the
     * attachment state to none.
     */
    private ImagePickerListener imagePickerListener = new ImagePickerListener() {
        @Override
        public void onFiles(String[] paths) {
            LogUtil.info(TAG, "paths:" + paths);
            modelsList.clear();
            if (paths == null || paths.length == 0) {
                resType = 0;
                updateResourceViews();
            } else {
                for (int i = 0; i < paths.length; i++) {
                    ItemModel model = new ItemModel();
                    model.setmPath(paths[i]);
                    modelsList.add(model);
                }
            }
        }

        @Override
        public void onItemSelected(ItemModel itemModel) {

        }


        @Override
        public void onStart() {
        }

        @Override
        public void onFinish() {
        }
    };

    /**
     * Shows the preview box for a video (2) or voice (3) attachment, with a cover that plays it
     * when tapped and a delete button that drops it; other type values only make the box visible.
     * An empty path shows a toast and leaves the state unchanged.
     */
    private void showResPreview(int resType, final String path, int time) {
        if (path.length() == 0) {
            Toast.makeText(getContext(), "数据异常", Toast.LENGTH_SHORT).show();
            return;
        }

        resLayout.setVisibility(View.VISIBLE);
        switch (resType) {
            case 2:
                resCover.setImageDrawable(getResources().getDrawable(R.drawable.default_video_06));
                resCover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Playback uses the path captured when the preview was built, not the
                        // current resPath.
                        MediaUtil.playVideo(getActivity(), path);
                    }
                });
                resDelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The resType parameter shadows the field, so the field is named through
                        // the outer instance; resetting it to 0 lets updateResourceViews re-enable
                        // all three add buttons.
                        SubmitTaskFragment.this.resType = 0;
                        resPath = "";
                        resLayout.setVisibility(View.GONE);
                        updateResourceViews();
                    }
                });
              break;
            case 3:
                resCover.setImageDrawable(getResources().getDrawable(R.drawable.voice_cover));
                // VoicePlayer2 serves as the cover's click listener, so tapping the cover plays
                // the recording.
                resCover.setOnClickListener(new VoicePlayer2(path, resCover, getActivity()));
                resDelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SubmitTaskFragment.this.resType = 0;
                        resPath = "";
                        resLayout.setVisibility(View.GONE);
                        updateResourceViews();
                    }
                });
                break;
        }
    }

    /**
     * Marks the model uploaded and keeps its returned url and md, then lets collectUploadMds check
     * whether the batch is complete. An empty or null data list returns before the model is
     * marked, so the batch does not submit. This method and collectUploadMds lock the same
     * fragment instance, so completion checks and string building from concurrent callbacks cannot
     * interleave.
     */
    private synchronized void handleImageUploaded(UploadResouceRetBean data, ItemModel model) {
        if (data.getData() == null || data.getData().isEmpty())
            return;

        UploadResouceBean item = data.getData().get(0);
        model.isUpload = 1;
        model.isError = 1;
        model.uploadUrl = item.getUrl();
        model.uploadMd = item.getMd();

        collectUploadMds();
    }

    /**
     * Clears the upload identifiers so values from an earlier attempt cannot leak into this one.
     * Only the text-only case requires non-empty content; with an attachment, empty text is still
     * submitted.
     */
    private void doSubmit() {
        content =  etContent.getText().toString();
        uploadMds = null;
        videoMd = null;
        audioMd = null;
        uploadMdList = null;
        switch (resType) {
            case 0: // empty
                if (TextUtils.isEmpty(content)) {
                    LogUtil.showToast(getContext(), "输入不得为空");
                    return;
                }

                submitNote();
                break;
            case 1: // image
                uploadImage();
                break;
            case 2: // video
                submitVideo();
                break;
            case 3: // voice
                uploadAudio();
                break;
        }

    }

    /**
     * Reads the launch arguments and shows the title, so it needs tvTitle from initView to have
     * been bound first.
     */
    private void initParam() {
        Bundle bundle = getArguments();
        title = "";
        if (bundle != null) {
            title = bundle.getString("title");
            teachId = bundle.getLong("teach_id");
            type = bundle.getInt("type");
            subType = bundle.getInt("sub_type");
            typeId  = bundle.getString("type_id");
            sectionId = bundle.getInt("section_id");
        }

        tvTitle.setText(title);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.pad_teaching_task_submit_fragment;
    }

    /**
     * Binds every view, registers this fragment for clicks, then creates the image picker, the
     * voice recorder and the video picker helper. A finished recording becomes the voice
     * attachment: resType 3, a preview of resPath and locked add buttons.
     */
    @Override
    public void initView(View contentView) {
        tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        tvSubmit = (TextView) contentView.findViewById(R.id.tv_submit);
        etContent = (EditText) contentView.findViewById(R.id.et_content);
        llSelectUser = (LinearLayout) contentView.findViewById(R.id.ll_select_user);
        tvSelectUser = (TextView) contentView.findViewById(R.id.tv_select_user);
        ivAddImage = (ImageView) contentView.findViewById(R.id.iv_add_image);
        ivAddAudio = (ImageView) contentView.findViewById(R.id.iv_add_audio);
        ivAddVideo = (ImageView) contentView.findViewById(R.id.iv_add_video);
        resContainer = (LinearLayout) contentView.findViewById(R.id.ll_res_container);
        resLayout = (RelativeLayout) contentView.findViewById(R.id.rl_res);
        resCover = (ImageView) contentView.findViewById(R.id.iv_res_cover);
        resDelButton = (ImageView) contentView.findViewById(R.id.iv_res_del);
        rootView = contentView.findViewById(R.id.rootView);

        tvCancel.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        llSelectUser.setOnClickListener(this);
        ivAddImage.setOnClickListener(this);
        ivAddAudio.setOnClickListener(this);
        ivAddVideo.setOnClickListener(this);

        takePhotoHelper = new PictureSelectHelper();
        modelsList = new ArrayList<>();
        selectedModels = new ArrayList<>();

        initImagePicker(resContainer);
        filePicker = new AudioRecordHelper(getActivity(), new VoiceRecordPopup.OnRecordFinishListener() {
            @Override
            public void onFinish(String filePath, int duration) {
                resPath = filePath;
                resType = 3;
                showResPreview(resType, resPath, duration);
                updateResourceViews();
            }
        });
        cameraHelper = new PhotoPicker(getActivity());
    }

    /**
     * Offers the same activity result to each of four helpers in order: camera photo, camera
     * video, picked video and selected photos.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        CameraUtil.onTakePictureResult(requestCode, resultCode, intent, new TakePictureCallback() {
            @Override
            public void onPicturePath(String path) {
                if (path != null && !path.contains("file://")) {
                    path = "file://" + path;
                }
                List<ItemModel> items = new ArrayList<>();
                ItemModel item = new ItemModel();
                item.mPath = path;
                items.add(item);
                // The new picture is added to both modelsList and the picker so the grid and the
                // upload list agree.
                modelsList.add(item);
                imagePicker.addItems(items);
                resType = 1;
                updateResourceViews();
                imagePicker.refresh();
            }
        });

        CameraUtil.onTakeVideoResult(requestCode, resultCode, intent, new TakeVideoCallback() {
            @Override
            public void onVideoPath(String path) {
                resPath = path;
                resType = 2;
                showResPreview(resType, resPath, 0);
                updateResourceViews();
            }
        });

        cameraHelper.handleActivityResult(requestCode, resultCode, intent, new PhotoPicker.PhotoCallback() {
            @Override
            public void onVideoPicked(String videoPath, String thumbsPath) {
                // A picked video replaces any earlier video or voice path.
                resPath = videoPath;
                resType = 2;
                showResPreview(resType, resPath, 0);
                updateResourceViews();
            }
        });

        takePhotoHelper.onActivityResult(requestCode, resultCode, intent, new PictureSelectHelper.ResultCallback() {
            @Override
            public void onPhotoTaken(String image) {
                if (image != null && !image.contains("file://")) {
                    image = "file://" + image;
                }
                List<ItemModel> items = new ArrayList<>();
                ItemModel item = new ItemModel();
                item.mPath = image;
                items.add(item);
                modelsList.add(item);
                imagePicker.addItems(items);
                resType = 1;
                updateResourceViews();
                imagePicker.refresh();
            }

            @Override
            public void onImageCropped(String image) {
            }

            // A selection replaces the whole image set in both lists; an empty or null selection
            // clears both and resets the attachment state to none.
            @Override
            public void onImagesSelected(String[] images) {
                if (images != null && images.length > 0) {
                    List<ItemModel> items = new ArrayList<>();
                    for (String item : images) {
                        ItemModel itemModel = new ItemModel();
                        if (item != null && !item.contains("file://")) {
                            item = "file://" + item;
                        }
                        itemModel.mPath = item;
                        items.add(itemModel);
                    }
                    modelsList.clear();
                    modelsList.addAll(items);
                    LogUtil.info(TAG, "takePictureCallback:" + items);
                    imagePicker.getItems().clear();
                    imagePicker.getItems().addAll(modelsList);
                    imagePicker.refresh();
                    resType = 1;
                    updateResourceViews();
                } else {
                    modelsList.clear();
                    imagePicker.getItems().clear();
                    imagePicker.refresh();
                    resType = 0;
                    updateResourceViews();
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // Cancel closes the screen with no result, since id 0 skips setResult.
                finishWithResult(0);
                break;
            case R.id.tv_submit:
                doSubmit();
                break;
            case R.id.ll_select_user:
                selectUserHelper.startSelect("0");
                break;
            case R.id.iv_add_image:
                // The image button opens the system camera through CameraUtil, and the photo it
                // returns is handled in onActivityResult.
                CameraUtil.startSystemTakePicture(getActivity());
                break;
            case R.id.iv_add_audio:
                // The recording popup is shown over rootView, and its finish listener from
                // initView stores the clip.
                filePicker.showAt(rootView);
                break;
            case R.id.iv_add_video:
                //camera video
                CameraUtil.startSystemTakeVideo(getActivity());
                break;
        }
    }

    /**
     * All models are reset to isUpload 0 in a separate loop before any request starts, so a fast
     * response cannot find a later model still marked from an earlier attempt and submit early. An
     * empty modelsList starts no uploads and submits nothing.
     */
    private void uploadImage() {
        LogUtil.info(TAG, "mModelsList:" + modelsList);
        for (ItemModel model : modelsList) {
            model.isUpload = 0;
        }
        for (ItemModel model : modelsList) {
            uploadImageFile(UserSession.getInstance().getToken(), "image", model);
        }
    }

    /**
     * Sends the stored video path; on success uploadMediaFile submits the note itself.
     */
    private void submitVideo() {
        uploadMediaFile(UserSession.getInstance().getToken(), "video", resPath);
    }

    private void uploadAudio() {
        uploadMediaFile(UserSession.getInstance().getToken(), "audio", resPath);
    }

    /**
     * Argument reading runs here rather than in initView.
     */
    @Override
    public void initData() {
        initParam();
    }
}
