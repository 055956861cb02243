/*
 * Fragment for submitting a piece of work made of a text description and attached images, videos
 * or voice clips. initView reads the type, id, user id and allowed resource types from the
 * arguments, shows only the matching add buttons and sets up the pickers. Each picker result lands
 * in onActivityResult as an UploadResource with isUpload 0 in the shared resources list. doSubmit,
 * the SubmitWorkCallback entry point, first passes the items to ResourceUploader.openResourceList.
 * When that result comes back, matched items are marked uploaded, submitReady turns false and
 * doSubmit runs again to post the content with a JSON list of resource ids.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.library.bean.ApiResourceBean;
import com.base.library.bean.BaseArrayTypeItemBean;
import com.base.library.bean.IllegalArgumentBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.bean.UploadResource;
import com.prilemex.teach.R;
import com.prilemex.teach.activity.TeachSubmitOnlineWorkActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @description:网络作品提交的fragment
 */
public class SubmitOnlineWorkFragment extends BaseFragment2
                                      implements TeachSubmitOnlineWorkActivity.SubmitWorkCallback {

    /**
     * 0 is the only value initView acts on, switching the hint and the attachment title text.
     */
    public int type = 0;
    /**
     * Work id passed to submitOnlineWork; 0 when the arguments lack it.
     */
    public long id = 0;
    /**
     * Passed as the last id argument of submitOnlineWork; 0 when the arguments lack it.
     */
    public long userId = 0;

    //支持的资源类型(1-图片 2-视频 3-语音)
    public String jsonResType;

    public LinearLayout resourceOptionsLl;
    public TextView resourceTitleTv;
    public LinearLayout addImageBtn;
    public LinearLayout addAudioBtn;
    public LinearLayout addVideoBtn;

    //上传的资源放在列表里展示
    public PullToRefreshListView listView = null;
    public ResourceAdapter4 adapter = null;
    /**
     * The same list object is handed to the adapter, so adding an item and calling
     * notifyDataSetChanged is enough to show it.
     */
    public List<UploadResource> resources = null;

    public EditText contentEdit = null;

    //为false时跳过上传,直接提交
    public boolean submitReady = true;

    public PictureSelectHelper mediaPicker;
    public AudioRecordHelper optionsPopup;
    /**
     * Used for picking videos in pickVideos and in onActivityResult.
     */
    public PhotoPicker audioRecorder;
    public ResourceUploader resourceHelper;

    /**
     * True when no item has isUpload 0, which includes an empty list; any value other than 0
     * counts as uploaded.
     */
    public final boolean allUploaded() {
        for (int i = 0; i < resources.size(); i++) {
            UploadResource resourceItem = resources.get(i);
            if (resourceItem.getIsUpload() == 0) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void doSubmit() {
        // The uploader opens only while submitReady is true and something is still pending.
        // Otherwise the work is posted directly, e.g. with no attachments allUploaded is true and
        // the post goes out with an empty resource_json.
        if (submitReady && allUploaded() == false) {
            //有些文件没有上传过,打开资源选择器去上传
            ArrayList<ResourceInfoBean> resourceList = new ArrayList<>();
            // Every item is passed on, already uploaded ones included, so the uploader sees the
            // full list.
            for (int i = 0; i < resources.size(); i++) {
                ResourceInfoBean resourceBean = new ResourceInfoBean();
                UploadResource resourceItem = resources.get(i);

                resourceBean.setUrl(resourceItem.getUrl());
                resourceBean.setFace(resourceItem.getUploadFace());
                // The type string set by the pickers ("1" image, "2" video, "3" voice) is turned
                // back into an int.
                resourceBean.setType(Integer.parseInt(resourceItem.getUploadType()));
                // Pending items keep id 0; uploaded items with a numeric upload id carry that id
                // and their name.
                resourceBean.setId(0);
                if (resourceItem.getIsUpload() == 1) {
                    if (TextUtils.isEmpty(resourceItem.getUploadId()) == false) {
                        // A parse failure here is only logged, so the item keeps id 0 and is still
                        // added.
                        try {
                            resourceBean.setId(Integer.parseInt(resourceItem.getUploadId()));
                            resourceBean.setName(resourceItem.getUploadName());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                resourceList.add(resourceBean);
            }
            // The uploader's result comes back through onActivityResult via onResourceListResult.
            ResourceUploader.openResourceList(getActivity(), resourceList);
        } else {
            String content = contentEdit.getText().toString();

            //把资源Json转成String
            String resource_json = "";
            // With no attachments resource_json stays the empty string.
            if (resources.size() > 0) {
                List<ApiResourceBean> apiResourceBeans = new ArrayList<>();
                for (UploadResource resourceItem : resources) {
                    // An item whose type or id fails to parse, such as a pending item with no
                    // upload id, stops the submit with a message, and the next submit opens the
                    // uploader again.
                    try {
                        ApiResourceBean apiResourceBean = new ApiResourceBean();
                        apiResourceBean.setType(Integer.parseInt(resourceItem.getUploadType()));
                        apiResourceBean.setResource_id(Long.parseLong(resourceItem.getUploadId()));
                        apiResourceBean.setResource_md(resourceItem.getUploadMd());
                        apiResourceBeans.add(apiResourceBean);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        ToastUtil.show(getActivity(), "有附件未上传成功,请重试");
                        submitReady = true;
                        return;
                    }
                }

                // The whole list goes to the server as one string parameter.
                resource_json = new JsonConverter().toJson(apiResourceBeans);
            }

            //调用接口提交作品信息
            TeachApi.submitOnlineWork(getActivity(), true, UserSession.instance().getToken(), id,
                    content, resource_json, userId, new ApiBase.BeanCallback() {
                        @Override
                        public void onBeanResult(IllegalArgumentBean b) {
                            // Code 0 means success, and the host is finished only when it is a
                            // TeachSubmitOnlineWorkActivity. Any other code shows the server
                            // message and leaves the form and list as they are.
                            if (b.getCode() == 0) {
                                if (getActivity() instanceof TeachSubmitOnlineWorkActivity) {
                                    ((TeachSubmitOnlineWorkActivity) getActivity()).doFinish(true);
                                }
                            } else {
                                ToastUtil.show(getActivity(), b.getMessage());
                            }
                        }
                    });
        }
    }

    @Override
    public void initView(View mainView) {
        // Defaults are set first, so any missing argument leaves type 0, ids 0 and no resource
        // types.
        type = 0;
        id = 0;
        userId = 0;
        jsonResType = "";
        BaseBundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type", 0);
            id = bundle.getLong("id", 0);
            userId = bundle.getLong("user_id", 0);
            jsonResType = bundle.getString("json_res_type", "");
        }

        listView = mainView.findViewById(R.id.pullListView);
        resources = new ArrayList<>();
        adapter = new ResourceAdapter4(getActivity(), resources);
        // Pull-to-refresh is off; the list only shows the picked attachments.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setAdapter(adapter);
        adapter.setDeleteMode(true);

        contentEdit = mainView.findViewById(R.id.et_content);

        resourceTitleTv = mainView.findViewById(R.id.tv_resource_title);
        if (type == 0) {
            contentEdit.setHint("请输入作品描述");
            resourceTitleTv.setText("作品附件");
        }

        //添加资源的按钮
        resourceOptionsLl = mainView.findViewById(R.id.ll_resource_options);
        addImageBtn = mainView.findViewById(R.id.add_image_btn);
        addAudioBtn = mainView.findViewById(R.id.add_audio_btn);
        addVideoBtn = mainView.findViewById(R.id.add_video_btn);
        // Each button calls the matching method below, and their results return through
        // onActivityResult or the recording listener.
        addImageBtn.setOnClickListener((e) -> this.pickImages());
        addAudioBtn.setOnClickListener((e) -> this.showAudioOptions());
        addVideoBtn.setOnClickListener((e) -> this.pickVideos());

        //根据jsonResType显示资源的按钮
        addImageBtn.setVisibility(View.GONE);
        // All add buttons and the title start hidden, and only the JSON below can reveal them.
        addVideoBtn.setVisibility(View.GONE);
        addAudioBtn.setVisibility(View.GONE);
        resourceTitleTv.setVisibility(View.GONE);
        // Each item with resource_type 1, 2 or 3 reveals the image, video or audio button plus the
        // title; other values are ignored. For example, items of types 1 and 3 show the image and
        // audio buttons only. If the JSON fails to parse, the exception is logged and the buttons
        // stay hidden.
        if(!TextUtils.isEmpty(jsonResType)){
            try{
                JsonConverter converter = new JsonConverter();
                TypeToken<List<BaseArrayTypeItemBean>> boxType = new TypeToken<List<BaseArrayTypeItemBean>>(){};

                List<BaseArrayTypeItemBean> resTypeItems = (List<BaseArrayTypeItemBean>) converter.fromJson(jsonResType,boxType.getType());
                for (BaseArrayTypeItemBean resTypeItem:resTypeItems) {
                    if(resTypeItem.getResource_type()==1){
                        addImageBtn.setVisibility(View.VISIBLE);
                        resourceTitleTv.setVisibility(View.VISIBLE);
                    }
                    else if(resTypeItem.getResource_type()==2){
                        addVideoBtn.setVisibility(View.VISIBLE);
                        resourceTitleTv.setVisibility(View.VISIBLE);
                    }
                    else if(resTypeItem.getResource_type()==3){
                        addAudioBtn.setVisibility(View.VISIBLE);
                        resourceTitleTv.setVisibility(View.VISIBLE);
                    }
                }
            }
            catch (Exception ex){
                ex.printStackTrace();
            }
        }


        //图片选择
        mediaPicker = new PictureSelectHelper();

        //声音录制
        optionsPopup = new AudioRecordHelper(getActivity(), new VoiceRecordPopup.OnRecordFinishListener() {
            @Override
            public void onFinish(String url, int second) {
                // A finished recording becomes a pending type "3" item. Its time label is the
                // seconds count with a suffix, so 12 seconds gives "12秒".
                UploadResource resourceInfo = new UploadResource();
                resourceInfo.setUploadType("3");
                resourceInfo.setUrl(url);
                resourceInfo.setIsUpload(0);
                resourceInfo.setUploadTime(second + "秒");
                resources.add(resourceInfo);
                adapter.notifyDataSetChanged();

                // Each new pending item sets submitReady back to true, so the next submit uploads
                // it before posting; the image, photo and video handlers below do the same.
                submitReady = true;
            }
        });
        //视频选择
        audioRecorder = new PhotoPicker(getActivity());

        //资源上传管理
        resourceHelper = new ResourceUploader();
    }

    //选择图片
    public final void pickImages() {
        mediaPicker.selectImages(getActivity(), 9, null);
    }

    //语音录制
    public final void showAudioOptions() {
        // The finished recording arrives through the listener set in initView.
        optionsPopup.showAt(resourceOptionsLl);
    }

    //视频选择
    public final void pickVideos() {
        audioRecorder.pickVideo();
    }

    /*
     * 所有的资源选择事件都统一在这里回调
     * */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The same result is offered to all three handlers in turn, and each helper decides for
        // itself whether to react.
        super.onActivityResult(requestCode, resultCode, data);

        //图片选择和拍摄
        mediaPicker.onActivityResult(requestCode, resultCode, data, new PictureSelectHelper.ResultCallback() {
            @Override
            public void onImagesSelected(String[] urls) {
                for (String picUrl : urls) {
                    UploadResource resourceInfo = new UploadResource();
                    resourceInfo.setUploadType("1");
                    resourceInfo.setUrl(picUrl);
                    resourceInfo.setIsUpload(0);
                    resources.add(resourceInfo);
                    // The list is refreshed once for each selected image.
                    adapter.notifyDataSetChanged();
                }
                submitReady = true;
            }

            @Override
            public void onImageCropped(String url) {

            }

            @Override
            public void onPhotoTaken(String url) {
                UploadResource resourceInfo = new UploadResource();
                resourceInfo.setUploadType("1");
                resourceInfo.setUrl(url);
                resourceInfo.setIsUpload(0);
                resources.add(resourceInfo);
                adapter.notifyDataSetChanged();

                submitReady = true;
            }
        });

        //视频选择和拍摄
        audioRecorder.onActivityResult(requestCode, resultCode, data, new PhotoPicker.PhotoCallback() {
            @Override
            public void onVideoPicked(String url, String face) {
                UploadResource resourceInfo = new UploadResource();
                resourceInfo.setUploadType("2");
                resourceInfo.setUrl(url);
                // A video also carries its face value, which doSubmit passes to the uploader.
                resourceInfo.setUploadFace(face);
                resourceInfo.setIsUpload(0);
                resources.add(resourceInfo);
                adapter.notifyDataSetChanged();

                submitReady = true;
            }
        });

        //从资源选择器回来的事件
        ResourceUploader.onResourceListResult(requestCode, resultCode, data, new ResourceUploader.ResourceListListener() {
            @Override
            public void onResult(ArrayList<ResourceInfoBean> uploadedFiles) {
                //更新上传过的文件列表
                for (ResourceInfoBean item : uploadedFiles) {
                    //根据url找出需要更新内容的上传资源
                    for (int i = 0; i < resources.size(); i++) {
                        UploadResource resourceItem = resources.get(i);
                        if (resourceItem.getIsUpload() == 1) {
                            continue;
                        }

                        if (resourceItem.getUrl().equals(item.getUrl())) {
                            // The numeric id is stored as a string and is parsed back with
                            // Long.parseLong when the work is posted.
                            resourceItem.setUploadId(item.getId() + "");
                            resourceItem.setUploadMd(item.getMd());
                            resourceItem.setIsUpload(1);
                            break;
                        }
                    }
                }

                //文件已经上传过了,接下来直接提交
                submitReady = false;
                // Because submitReady is false, this call goes straight to the submit branch and
                // does not reopen the uploader. Pending items that got no match then stop the
                // submit with a message.
                doSubmit();
            }
        });
    }

    @Override
    public int getLayoutResId() {
        // Layout inflated for this fragment; its views are looked up in initView.
        return R.layout.teach_fragment_submit_online_work_layout;
    }

    @Override
    public void initData() {

    }
}
