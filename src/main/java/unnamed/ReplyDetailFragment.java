/*
 * Screen for writing a reply to a post. The user types text and may attach pictures, a video or
 * voice recordings, taken from a cloud drive, from local storage or recorded. Every pick, whatever
 * its source, becomes a ResourceInfoNewTBean in resourceList, sets mode and calls
 * updateResourceButtons, and the buttons then allow only that kind. isSelected validates and
 * submits. With attachments, the list first goes to ResourceUploader.openResourceList, and its
 * result comes back through onActivityResult, whose comma-joined ids reach submitComment. initView
 * creates the helpers and lists that all later callbacks use.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.library.retrofit.BaseParams;
import com.base.library.retrofit.BaseResult2;
import com.base.library.retrofit.observer.NoBaseObserver;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.bean.ResourceInfoNewTBean;
import com.ixmeno.attach.helper.ResourceHelper;
import com.prilemex.bloglibrary.R;
import com.prilemex.bloglibrary.view.KeyboardLayout;
import com.prilemex.office.bean.SettingListBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReplyDetailFragment extends BaseFragment2 implements View.OnClickListener,
        Selectable, ListPageCallback, OnImageItemClickListener {

    @Override
    public void onItemClickDetail(int position) {

    }

    //底部文字长度
    public TextView textLenView;
    //底部功能按钮容器（图片，录音）
    public LinearLayout funcContainer;
    //资源图片容器
    public LinearLayout resourceContainer;
    //编辑文本
    public EditText contentEdit;

    //拍照、视频、录音按钮
    public TextView pictureButton, voiceButton, videoButton;

    //帖子ID、文件夹
    public String blogId = "", dynamicDir = "";

    public KeyboardLayout keyboardLayout;

    //是否选择图片、视频、录音 0=无选择，1-图片 2-视频 3-语音
    public int mode = 0, pictureMode = 1, videoMode = 2, voiceMode = 3;

    //最多选择照片、录音数量
    public final int maxCount = 60;

    //评论内容
    public String content = "";

    public PhotoPicker photoPicker;
    public ResourceHelper resourceHelper;

    //已选择文件的信息
    public ArrayList<ResourceInfoBean> selectedFiles = null;

    //上传到服务器的参数
    public List<ResourceInfoNewTBean> resourceList = null;

    public AudioRecordHelper voiceRecorder;

    @Override
    public int getLayoutResId() {
        return R.layout.reply_fragment_view_detail;
    }

    @Override
    public void initData() {

        // Requires the hosting activity's intent to carry extras that include blogId.
        Intent intent = getActivity().getIntent();
        Bundle bundle = intent.getExtras();
        blogId = bundle.getString("blogId");

        dynamicDir = StoragePathHelper.getRootPath() + "dynamic" + File.separator;

        bundle.getString("name");

    }

    @Override
    public void initView(View rootView) {

        textLenView = rootView.findViewById(R.id.bottom_text_len);

        funcContainer = rootView.findViewById(R.id.bottom_func_ll);
        resourceContainer = rootView.findViewById(R.id.resource_ll);

        contentEdit = rootView.findViewById(R.id.content_et);

        pictureButton = rootView.findViewById(R.id.picture_tv);
        voiceButton = rootView.findViewById(R.id.voice_tv);
        videoButton = rootView.findViewById(R.id.video_tv);

        keyboardLayout = (KeyboardLayout) rootView.findViewById(R.id.kl_blog_detail);
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current character count as String length, the same measure as the 1000
                // limit in validateContent.
                textLenView.setText(String.valueOf(s.toString().length()));
            }
        });
        pictureButton.setOnClickListener(this);
        voiceButton.setOnClickListener(this);
        videoButton.setOnClickListener(this);

        initPhotoPicker();
        initVoice();

        resourceHelper = new ResourceHelper(getActivity());

        // Both lists start empty here; the result handlers append to resourceList, so it must
        // exist before any result arrives.
        selectedFiles = new ArrayList<>();
        resourceList = new ArrayList<>();
    }

    public final boolean validateContent() {

        // Also stores the text in content, which submitComment later sends as the description.
        content = contentEdit.getText().toString();

        if (content.length() == 0) {
            Toast.makeText(getActivity(), "请输入内容", Toast.LENGTH_SHORT).show();
            return false;
        }

        // 1000 is the largest length allowed; exactly 1000 characters passes.
        if (content.length() > 1000) {
            Toast.makeText(getActivity(), "评论内容不得多余1000", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    @Override
    public boolean isSelected() {
        // Returns true as soon as submission starts; the outcome of the request is not reflected
        // here.
        if (validateContent()) {
            submit();
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is offered in turn to all four handlers below, each with the same
        // requestCode, resultCode and data.
        super.onActivityResult(requestCode, resultCode, data);

        //本地选择视频返回
        photoPicker.handleResult(requestCode, resultCode, data, new PhotoPicker.PhotoCallback() {
            @Override
            public void onVideoPicked(String url, String face_url) {

                ResourceInfoNewTBean resourceInfo = new ResourceInfoNewTBean();
                resourceInfo.setUrl(url);
                // A local video gets id 0 and the cover returned by the picker.
                resourceInfo.setType(videoMode);
                resourceInfo.setId(0);
                resourceInfo.setFace(face_url);

                resourceList.add(resourceInfo);
                mode = videoMode;
                updateResourceButtons();
            }

        });

        //网盘选择返回
        resourceHelper.onResult(requestCode, resultCode, data, new ResourceHelper.OnFileSelectedListener() {
            @Override
            public void onResourceSelected(ResourceInfoBean file) {

                ResourceInfoNewTBean resourceInfo = new ResourceInfoNewTBean();
                resourceInfo.setUrl(file.getUrl());
                // The cloud file's own type becomes mode, so a type other than 1, 2 or 3 matches
                // no branch in updateResourceButtons.
                resourceInfo.setType(file.getType());
                resourceInfo.setId(file.getId());
                resourceInfo.setFace(file.getFace_url());
                // A non-empty face replaces face_url as the cover.
                if (!TextUtils.isEmpty(file.getFace())) {
                    //视频截取出来的图片
                    resourceInfo.setFace(file.getFace());
                }

                resourceList.add(resourceInfo);
                mode = file.getType();
                updateResourceButtons();

            }

            @Override
            public void onLocalFileSelected(String fielPath) {

            }
        }, null);


        //本地选择图片返回
        resourceHelper.onResult(requestCode, resultCode, data, new ResourceHelper.OnLocalMediaSelectedListener() {
            @Override
            public void onLocalMediaSelected(ArrayList<ResourceInfoBean> files) {

                // An empty pick leaves mode and the buttons unchanged.
                if (files == null || files.size() == 0) {
                    return;
                }

                for (ResourceInfoBean resourceInfoBean : files) {
                    ResourceInfoNewTBean resourceInfo = new ResourceInfoNewTBean();
                    resourceInfo.setUrl(resourceInfoBean.getUrl());
                    // Every locally picked item is stored as a picture, whatever its own type.
                    resourceInfo.setType(pictureMode);
                    resourceInfo.setId(resourceInfoBean.getId());
                    resourceList.add(resourceInfo);
                }
                mode = pictureMode;
                updateResourceButtons();

            }
        });

        ResourceUploader.onResourceListResult(requestCode, resultCode, data, new ResourceUploader.ResourceListListener() {
            @Override
            public void onResult(ArrayList<ResourceInfoBean> resourceList) {
                // Joins the ids in list order, e.g. ids 5, 7 and 9 give "5,7,9"; an empty list
                // gives an empty string.
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < resourceList.size(); i++) {
                    ResourceInfoBean attachInfoBean = resourceList.get(i);
                    sb.append(attachInfoBean.getId());
                    if (i != resourceList.size() - 1) {
                        sb.append(",");
                    }
                }
                String string = sb.toString();
                submitComment(string);

            }
        });


    }

    /**
     * 更新界面状态
     * 如已经选择图片或视频就不能再选择语音或另外一种文件类型
     */
    public final void updateResourceButtons() {

        // Each branch tests mode together with a non-empty list; when items exist but mode matches
        // none of the branches, the buttons keep their state.
        if (mode == pictureMode && resourceList.size() > 0) {
            //已经选择图片

            //图片可以点击
            pictureButton.setClickable(true);
            pictureButton.setBackgroundResource(R.drawable.take_picture_icon);

            //语音不可以点击
            voiceButton.setClickable(false);
            voiceButton.setBackgroundResource(R.drawable.recording_forbidden_icon);

            //视频不可以
            videoButton.setClickable(false);
            videoButton.setBackgroundResource(R.drawable.take_video_forbidden_icon);

        } else if (mode == voiceMode && resourceList.size() > 0) {
            //已经选择录音

            //图片不可以点击
            pictureButton.setClickable(false);
            pictureButton.setBackgroundResource(R.drawable.take_picture_forbidden_icon);

            //语音可以
            voiceButton.setClickable(true);
            voiceButton.setBackgroundResource(R.drawable.recording_icon);

            //视频不可以
            videoButton.setClickable(false);
            videoButton.setBackgroundResource(R.drawable.take_video_forbidden_icon);

        } else if (mode == videoMode && resourceList.size() > 0) {
            //已经选择视频

            //图片不可以点击
            pictureButton.setClickable(false);
            pictureButton.setBackgroundResource(R.drawable.take_picture_forbidden_icon);

            //语音不可以
            voiceButton.setClickable(false);
            voiceButton.setBackgroundResource(R.drawable.recording_forbidden_icon);

            //视频可以
            videoButton.setClickable(true);
            videoButton.setBackgroundResource(R.drawable.take_video_icon);

        } else if (resourceList.size() == 0) {
            //未选择任何资源，全部可以点击
            pictureButton.setClickable(true);
            pictureButton.setBackgroundResource(R.drawable.take_picture_icon);

            voiceButton.setClickable(true);
            voiceButton.setBackgroundResource(R.drawable.recording_icon);

            videoButton.setClickable(true);
            videoButton.setBackgroundResource(R.drawable.take_video_icon);
        }

        // The grid is rebuilt on every call from resourceList, with this fragment passed as the
        // listener for its items.
        ResourceHelper.initResourceGridView(getActivity(), resourceContainer, resourceList, 1L, this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.picture_tv) {
            // The limit check compares against exactly 60 items, the same number as maxCount.
            if (resourceList.size() == 60) {
                ToastUtil.showToast(getActivity(), "最多选择60张照片");
                return;
            }
            showPickerDialog(pictureMode);
        } else if (id == R.id.voice_tv) {
            if (resourceList.size() == 60) {
                ToastUtil.showToast(getActivity(), "最多选择60个音频");
                return;
            }
            // The recorder popup is anchored on the tapped button; a finished recording arrives in
            // the callback set up in initVoice.
            voiceRecorder.showRecorder(v);

        } else if (id == R.id.video_tv) {
            if (resourceList.size() == 60) {
                ToastUtil.showToast(getActivity(), "最多选择60个视频");
                return;
            }
            showPickerDialog(videoMode);

        }
    }

    @Override
    public void onItemClickView(int position, View view) {

        // The buttons and grid are refreshed only when the list becomes empty, at which point mode
        // returns to 0.
        resourceList.remove(position);

        if (resourceList.size() == 0) {
            mode = 0;
            updateResourceButtons();
        }

    }

    /**
     * 显示上传图片、视频弹窗
     *
     * @param modeTemp 1 图片 2 视频
     */
    public final void showPickerDialog(int modeTemp) {

        // refushData matches the type passed here and the ids set below: -1 is the title row, 0
        // the cloud drive and 1 local storage.
        SettingPopupHelper settingPopupHelper = new SettingPopupHelper(getActivity(), this);
        List<SettingListBean> settingDataList = new ArrayList<>();

        SettingListBean settingGuide = new SettingListBean();

        // A modeTemp other than picture or video leaves the title row without text.
        if (modeTemp == pictureMode) {
            settingGuide.setValue("上传照片");
        } else if (modeTemp == videoMode) {
            settingGuide.setValue("上传视频");
        }

        settingGuide.setId(-1);
        settingDataList.add(settingGuide);

        SettingListBean upload = new SettingListBean();
        upload.setValue("从网盘选择");
        upload.setId(0);
        settingDataList.add(upload);

        SettingListBean photo = new SettingListBean();
        photo.setValue("从本地选择");
        photo.setId(1);
        settingDataList.add(photo);

        settingPopupHelper.showPopup(keyboardLayout, settingDataList, modeTemp);
    }

    /**
     * Starts the chosen source for the kind given as type; the title row's id -1 and any other id
     * do nothing.
     */
    @Override
    public void refushData(SettingListBean settingListBean, int type) {

        if (type == pictureMode) {
            if (settingListBean.getId() == 0) {
                //从网盘选择

                resourceHelper.startSelectFile("1", 1);

            } else if (settingListBean.getId() == 1) {
                //本地选择，只选择图片
                try {
                    //从本地选择
                    long selectCount = ((60 - resourceList.size()));
                    // Asks for at most the remaining room: with 12 items already chosen, 60 - 12
                    // allows 48.
                    ResourceHelper.startSelectLocalImageAndVideo(getActivity(), "本地文件", 1, selectCount);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        } else if (type == videoMode) {
            if (settingListBean.getId() == 0) {
                //从网盘选择视频
                resourceHelper.startSelectFile("2", 1);
            } else if (settingListBean.getId() == 1) {
                //本地选择视频
                photoPicker.selectLocalVideo();

            }
        }

    }

    /*************************************************        业务流程处理*******************************************************/

    public final Map<String, String> buildParams(String COL_ID, String refID, String refType, String content) {
        // Starts from the shared base parameters and adds four keys; submitComment passes an empty
        // title and the comment text as description.
        Map<String, String> params = BaseParams.getBaseParams();
        params.put("blog_id", COL_ID);
        params.put("title", refID); //留着备用，暂时是传空
        params.put("description", refType);
        params.put("ids", content);
        return params;
    }

    /**
     * 提交评论
     * 文件id以逗号隔开
     */
    public final void submitComment(String resourceIds) {
        // Sends blogId, the text saved by validateContent and the comma-joined ids, so
        // validateContent must have run first.
        ApiClient.create(getContext()).requestWithFragment(this, this.buildParams(String.valueOf(blogId), "", content, resourceIds), new NoBaseObserver<BaseResult2>() {
            @Override
            public void onSuccess(BaseResult2 result) {
                // Only error code "0" counts as success: the screen returns RESULT_OK with its own
                // intent and closes. Any other code ends silently in this callback.
                if ("0".equals(result.getError_code())) {
                    ToastUtil.showToast(getContext(), "评论成功");

                    Intent intent = getActivity().getIntent();
                    getActivity().setResult(Activity.RESULT_OK, intent);

                    getActivity().finish();
                }
            }
        });
    }

    public final void submit() {

        // Without attachments, the comment is sent at once with an empty id list; otherwise the
        // ids arrive only after the resource list screen returns its result.
        if (resourceList == null || resourceList.size() == 0) {
            submitComment("");
            return;
        }

        if (resourceList.size() > 0) {
            previewResources(resourceList);

        }
    }

    /*************************************************     视频、照片、本地选择预览处理*******************************************************/

    /**
     * 本地选择的视频或照片的界面方式展开
     *
     * @param resources 本地选择的视频或照片
     */
    public final void previewResources(List<ResourceInfoNewTBean> resources) {
        if (resources == null || resources.size() == 0) {
            return;
        }
        // This local list shadows the field with the same name.
        ArrayList<ResourceInfoBean> resourceList = new ArrayList<>();

        for (ResourceInfoNewTBean dataBean : resources) {
            ResourceInfoBean resourceInfoBean = new ResourceInfoBean();
            resourceInfoBean.setUrl(dataBean.getUrl());
            resourceInfoBean.setType(dataBean.getType());
            resourceInfoBean.setId(dataBean.getId());

            // Type 1 equals pictureMode, so only pictures use their own url as the cover.
            if (dataBean.getType() == 1) {
                //已选择资源是图片，而且没有视频第一帧当封面图
                resourceInfoBean.setFace(dataBean.getUrl());
            }

            resourceList.add(resourceInfoBean);

        }

        //界面方式展开已选择的视频或照片
        ResourceUploader.openResourceList(getActivity(), resourceList);
    }

    public final void initPhotoPicker() {
        photoPicker = new PhotoPicker(getActivity());
    }

    public final void initVoice() {
        // Each finished recording is added as a voice item with id 0; the duration is not stored.
        voiceRecorder = new AudioRecordHelper(getActivity(), new VoiceRecordPopup.OnRecordFinishListener() {
            @Override
            public void onFinish(String filePath, int duration) {
                ResourceInfoNewTBean resourceInfo = new ResourceInfoNewTBean();
                resourceInfo.setUrl(filePath);
                resourceInfo.setType(voiceMode);
                resourceInfo.setId(0);

                resourceList.add(resourceInfo);
                mode = voiceMode;
                updateResourceButtons();
            }

        }, true, false);


    }

}
