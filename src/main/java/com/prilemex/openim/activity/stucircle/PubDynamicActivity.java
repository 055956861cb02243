/*
 * Builds the screen for composing and posting a dynamic: required text plus at most one kind of
 * attachment, either up to nine images, one recorded voice clip or one video. The shared field
 * dynamicType records which kind is active. The pickers, the voice recorder and the delete
 * handlers change it and then call refreshFunctionButtons, which works out which capture buttons
 * stay usable. Submitting checks the input, re-encodes images into cacheDir and hands the
 * attachments to ResourceUploader. The upload result arrives through onActivityResult and is
 * posted with the chosen visibility, and on success the screen flags the trend list for refresh
 * and closes. Visibility comes from a popup when domain is 1 and from SimpleInputActivity
 * otherwise.
 */
package com.prilemex.openim.activity.stucircle;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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

import com.base.library.bean.BaseGroupInfoBean;
import com.base.library.bean.BaseIdNameBean;
import com.base.library.greendroid.imagepicker.models.ItemModel;
import com.base.library.greendroid.imagepicker.models.ViewParams;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.prilemex.openim.R;
import com.prilemex.openim.common.ex.ServerFailedException;
import com.prilemex.openim.huanxin.bean.IllegalArgumentBean;
import com.prilemex.office.bean.SettingListBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.ApiRequest;
import unnamed.UserSession;
import unnamed.AudioRecordHelper;
import unnamed.BaseLogActivity;
import unnamed.BitmapUtil;
import unnamed.StucircleTrendFragment;
import unnamed.ErrorHandler;
import unnamed.ImagePickerHelper;
import unnamed.ImagePickerListener;
import unnamed.ImagePickerView;
import unnamed.JsonCallback;
import unnamed.JsonParser;
import unnamed.ListPageCallback;
import unnamed.LogUtil;
import unnamed.MediaResultHelper;
import unnamed.PhotoPicker;
import unnamed.RequestParams2;
import unnamed.ResourceUploader;
import unnamed.SchoolApi;
import unnamed.SettingPopupHelper;
import unnamed.StoragePathHelper;
import unnamed.VideoPlayerLauncher;
import unnamed.VoicePlayer2;
import unnamed.VoiceRecordPopup;

/**
 * 添加动态
 */
public class PubDynamicActivity extends BaseLogActivity {
    private static final String TAG = LogUtil.buildTag(PubDynamicActivity.class);

    /**
     * Intent extra keys read in initView. PARAM_TYPE should carry one of the DYNAMIC_TYPE_ values,
     * and any other number falls back to text. PARAM_PATH, when non-empty, puts the screen in the
     * locked edit mode of refreshFunctionButtons.
     */
    public static String PARAM_TYPE = "type";   //动态类型
    public static String PARAM_PATH = "path";   //图片路径
    /**
     * The four values that dynamicType may take. The switch in refreshFunctionButtons and the
     * branches of submit are both keyed on them.
     */
    public static final int DYNAMIC_TYPE_TEXT = 1;
    public static final int DYNAMIC_TYPE_IMAGE = 2;
    public static final int DYNAMIC_TYPE_VOICE = 3;
    public static final int DYNAMIC_TYPE_VIDEO = 4;
    /**
     * Request code for SimpleInputActivity. onActivityResult only reads the permission label when
     * this code comes back with RESULT_OK.
     */
    private final int REQUEST_SUBMIT_PERMISSION = 1000;    //发表权限

    private EditText contentEt;
    private LinearLayout permissionLl;
    private TextView permissionTv;
    private LinearLayout resourceLl;
    private TextView pictureTv;
    private TextView cameraTv;
    private TextView voiceTv;
    private TextView videoTv;
    private LinearLayout bottomFuncLl;
    private RelativeLayout videoRl; //视频或音频播放布局



    private String content;
    /**
     * Only one attachment kind is allowed at a time. Choosing or recording media sets this field,
     * and deleting the last image, the voice clip or the video puts it back to DYNAMIC_TYPE_TEXT.
     */
    private int dynamicType;//动态类型 1文字，2图片，3音频，4视频
    /**
     * Created in initView before initImagePicker and refreshFunctionButtons run, because the
     * picker callbacks and the image edit branch both write into it. The pick handlers in
     * onActivityResult keep it and the picker view's own list in step.
     */
    private ArrayList<ItemModel> selectedItems = null;//已经选择的图片
    /**
     * An empty string means nothing was chosen. submit tests the length of each path before
     * posting a video or voice dynamic.
     */
    private String videoPath = "";//视频地址
    private String voicePath = "";//音频地址
    private ImagePickerView imagePicker = null;
    /**
     * Passed to pickMultiple as the selection cap. configureImagePicker and the click checks use
     * the same limit of 9 as a literal.
     */
    private final int maxImageCount = 9;//最多可显示的图片个数。
    private int itemCount = 0; //照片个数

    private ImagePickerHelper photoPicker;
    private PhotoPicker videoPicker;
    private ResourceUploader resourcePicker;
    private AudioRecordHelper voiceRecorder;


    /**
     * Comes from PARAM_PATH. When it is non-empty, every capture button is disabled, and an image
     * dynamic starts with this path as its first item.
     */
    private String initialPath;//初始化的地址，通过编辑动态跳转进来时

    //发表权限设置相关
    private int permissionType; //发动态的权限

    //多媒体文件的存放的文件夹
    private String cacheDir = "";

    private int pendingFlag = 0;

    /**
     * domain 1 marks the class circle, which switches both the initial visibility and
     * choosePermission to class scopes. Each scope string holds entries of the form "2,<classId>"
     * joined by "|". visibleScope is the value actually posted. selectedScope holds all of the
     * user's classes, and defaultScope holds only the current class.
     */
    private int domain = 0; //作用域
    private long domainId = 0;
    private String visibleScope = ""; //可见班级列表
    private String selectedScope = "";    //选择可见班级列表
    private String defaultScope = ""; //默认可见班级

    //图片控件的选择回调
    private ImagePickerListener imageCallback = new ImagePickerListener() {
        // Rebuilds selectedItems from the picker's paths, so the list matches exactly what the
        // view reports. A null or empty array means every image is gone, so the type falls back to
        // text and the buttons are refreshed.
        @Override
        public void onFiles(String[] paths) {
            selectedItems.clear();
            if (paths != null && paths.length != 0) {
                for (int i = 0; i < paths.length; i++) {
                    ItemModel item = new ItemModel();
                    item.setmPath(paths[i]);
                    selectedItems.add(item);
                }
            } else {
                dynamicType = DYNAMIC_TYPE_TEXT;
                refreshFunctionButtons();
            }
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onItemSelected(ItemModel item) {
        }

        @Override
        public void onFinish() {
            // Runs after onFiles has rebuilt the list, so the count matches the final selection.
            itemCount = selectedItems.size();
        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.activity_pub_dynamic;
    }

    @Override
    public int getNavToolbarLayoutResId() {
        return 0;
    }

    @Override
    public String getToolbarTitle() {
        return "发动态";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }
    @Override
    public void initData(){
        // Starts with permission type 0 until the user picks one. The media directory is the
        // storage root plus "dynamic" plus a separator, and submit appends file names to it
        // directly.
        this.permissionType = 0;
        this.cacheDir = StoragePathHelper.getRootPath() + "dynamic" + File.separator;
    }


    /**
     * 根据设置刷新按键状态及动态类型
     */
    private void refreshFunctionButtons() {
        // Edit mode wins over type. With an initial path, the resource area is shown, the bottom
        // bar is hidden and all four buttons are disabled, whatever dynamicType holds.
        if(this.initialPath != null && this.initialPath.length() > 0){ //已有地址，不允许编辑资源
            this.resourceLl.setVisibility(View.VISIBLE);
            this.bottomFuncLl.setVisibility(View.GONE);
            this.pictureTv.setClickable(false);
            this.pictureTv.setBackgroundResource(R.drawable.take_picture_forbidden_icon);

            this.cameraTv.setClickable(false);
            this.cameraTv.setBackgroundResource(R.drawable.take_photo_forbidden_icon);

            this.voiceTv.setClickable(false);
            this.voiceTv.setBackgroundResource(R.drawable.recording_forbidden_icon);


            this.videoTv.setClickable(false);
            this.videoTv.setBackgroundResource(R.drawable.take_video_forbidden_icon);

            // For an image being edited, the initial path is placed at index 0 of selectedItems
            // and the picker view is told to redraw.
            if(this.dynamicType == DYNAMIC_TYPE_IMAGE){ //编辑动态图片
                List<ItemModel> items = new ArrayList<ItemModel>();
                ItemModel item = new ItemModel();
                item.setmPath(this.initialPath);
                items.add(item);
                if (items.size() > 0) {
                    this.selectedItems.addAll(0,items);
                    imagePicker.notifyDataChanged();
                }
                this.itemCount = selectedItems.size();
            }
        }else {
            // Outside edit mode, the type decides the button states. Voice and video lock all four
            // buttons, because only one clip is allowed. Image keeps gallery and camera usable so
            // more pictures can be added. Text enables everything and hides the resource area.
            this.bottomFuncLl.setVisibility(View.VISIBLE);
            switch (this.dynamicType){
            case DYNAMIC_TYPE_VOICE:
                this.resourceLl.setVisibility(View.VISIBLE);
                this.pictureTv.setClickable(false);
                this.pictureTv.setBackgroundResource(R.drawable.take_picture_forbidden_icon);

                this.cameraTv.setClickable(false);
                this.cameraTv.setBackgroundResource(R.drawable.take_photo_forbidden_icon);

                this.voiceTv.setClickable(false);
                this.voiceTv.setBackgroundResource(R.drawable.recording_forbidden_icon);

                this.videoTv.setClickable(false);
                this.videoTv.setBackgroundResource(R.drawable.take_video_forbidden_icon);
                break;

            case DYNAMIC_TYPE_IMAGE:
                this.resourceLl.setVisibility(View.VISIBLE);
                this.pictureTv.setClickable(true);
                this.pictureTv.setBackgroundResource(R.drawable.take_picture_icon);

                this.cameraTv.setClickable(true);
                this.cameraTv.setBackgroundResource(R.drawable.take_photo_icon);

                this.voiceTv.setClickable(false);
                this.voiceTv.setBackgroundResource(R.drawable.recording_forbidden_icon);

                this.videoTv.setClickable(false);
                this.videoTv.setBackgroundResource(R.drawable.take_video_forbidden_icon);
                break;

            case DYNAMIC_TYPE_VIDEO:
                this.resourceLl.setVisibility(View.VISIBLE);
                this.pictureTv.setClickable(false);
                this.pictureTv.setBackgroundResource(R.drawable.take_picture_forbidden_icon);

                this.cameraTv.setClickable(false);
                this.cameraTv.setBackgroundResource(R.drawable.take_photo_forbidden_icon);

                this.voiceTv.setClickable(false);
                this.voiceTv.setBackgroundResource(R.drawable.recording_forbidden_icon);

                this.videoTv.setClickable(false);
                this.videoTv.setBackgroundResource(R.drawable.take_video_forbidden_icon);
                break;

            case DYNAMIC_TYPE_TEXT:
                this.resourceLl.setVisibility(View.GONE);
                this.pictureTv.setClickable(true);
                this.pictureTv.setBackgroundResource(R.drawable.take_picture_icon);

                this.cameraTv.setClickable(true);
                this.cameraTv.setBackgroundResource(R.drawable.take_photo_icon);

                this.voiceTv.setClickable(true);
                this.voiceTv.setBackgroundResource(R.drawable.recording_icon);

                this.videoTv.setClickable(true);
                this.videoTv.setBackgroundResource(R.drawable.take_video_icon);
                break;


            }

        }
    }

    /**
     * The order of steps matters here. The helpers are built before the click listeners can fire.
     * selectedItems exists before initImagePicker hands out imageCallback. imagePicker exists
     * before refreshFunctionButtons, whose edit branch calls notifyDataChanged, and before the
     * delete listener is attached.
     */
    @Override
    public void initView(){
        Intent intent = getIntent();
        // An unknown type is normalised to text. For example, a type of 7 becomes
        // DYNAMIC_TYPE_TEXT, so the switch in refreshFunctionButtons always meets a known value.
        this.dynamicType = intent.getIntExtra(PARAM_TYPE,DYNAMIC_TYPE_TEXT);
        if(this.dynamicType != DYNAMIC_TYPE_IMAGE && this.dynamicType != DYNAMIC_TYPE_TEXT
                && this.dynamicType != DYNAMIC_TYPE_VIDEO && this.dynamicType != DYNAMIC_TYPE_VOICE ){
            this.dynamicType = DYNAMIC_TYPE_TEXT;
        }
        this.initialPath = intent.getStringExtra(PARAM_PATH); //编辑状态时有地址，初始化显示
        // Both extras default to 0 when absent, which keeps the screen outside the class circle
        // branch.
        this.domain = intent.getIntExtra("domain",0);
        this.domainId = intent.getLongExtra("domain_id",0);

        this.contentEt = (EditText) findViewById(R.id.content_et);

        this.permissionLl = (LinearLayout) findViewById(R.id.permission_ll);
        this.permissionTv = (TextView) findViewById(R.id.permission_tv);

        this.resourceLl = (LinearLayout) findViewById(R.id.resource_ll);
        this.pictureTv = (TextView) findViewById(R.id.picture_tv);
        this.cameraTv = (TextView) findViewById(R.id.camera_tv);
        this.voiceTv = (TextView) findViewById(R.id.voice_tv);
        this.videoTv = (TextView) findViewById(R.id.video_tv);

        this.bottomFuncLl = (LinearLayout) findViewById(R.id.bottom_func_ll);

        this.videoRl = (RelativeLayout) findViewById(R.id.video_rl);

        this.pictureTv.setOnClickListener(this);
        this.cameraTv.setOnClickListener(this);
        this.voiceTv.setOnClickListener(this);
        this.videoTv.setOnClickListener(this);

        initHelpers();

        this.permissionLl.setOnClickListener(this);

        // Hidden at first. refreshFunctionButtons shows it again for any non-text type or in edit
        // mode.
        this.resourceLl.setVisibility(View.GONE);

        this.selectedItems = new ArrayList<ItemModel>();
        this.initImagePicker(this.resourceLl);
        this.contentEt.setHint("请输入您要发布的内容。图片、音频、视频只能附带一种");
        refreshFunctionButtons();
        // In the class circle, the user's class list is fetched asynchronously to build
        // selectedScope. For example, classes 3 and 9 give "2,3|2,9". selectedScope stays empty
        // until this callback runs, and a null class list leaves it unchanged.
        if(this.domain == 1){ //班级
            SchoolApi.getSelfGroupList(this,true,UserSession.getInstance().getToken(),
                    "2",null,new SchoolApi.GroupListCallback() {
                        @Override
                        public void onGroupList(List<BaseGroupInfoBean> groups,
                                                List<BaseGroupInfoBean> classes, List<BaseGroupInfoBean> schools) {
                            if(classes != null){
                                selectedScope = "";
                                for(BaseGroupInfoBean ele : classes){
                                    if(!TextUtils.isEmpty(selectedScope)){
                                        selectedScope += "|";
                                    }
                                    selectedScope += "2,"+ele.class_id;
                                }
                            }
                        }
                    });
            this.permissionTv.setText("仅当前班级可见");
            // The visibility starts as the current class only. For example, domainId 12 gives
            // "2,12".
            this.defaultScope = "2,"+this.domainId;
            this.visibleScope = this.defaultScope;
        }

        //设置图片删除事件
        imagePicker.setOnImageDeleteListener(new ImagePickerView.OnItemDeleteListener() {
            @Override
            public void onDelete(String filePath) {
                // When the last remaining image is deleted, the type switches back to text before
                // the item is removed. The loop removes only the first item whose path matches and
                // then breaks, so iteration stops right after the list is modified.
                if (selectedItems.size() == 1) {    //最后一张图片
                    dynamicType = DYNAMIC_TYPE_TEXT;
                    refreshFunctionButtons();
                }
                for (ItemModel item : selectedItems) {
                    if (item.getmPath().equals(filePath)) {
                        selectedItems.remove(item);
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void dealloc() {

    }

    /**
     * Each result goes through the permission check and is then offered in turn to the photo
     * helper, the video picker, the class selector and the upload list. This method passes
     * requestCode on to each of them without filtering it first.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        if (requestCode == REQUEST_SUBMIT_PERMISSION && resultCode == RESULT_OK) {
            //使用Bundle对象来接收返回的结果
            Bundle bundle = data.getExtras();
            String retStr = bundle.getString("user_data");
            this.permissionTv.setText(retStr);

            // Both "all classes" labels map to PERMISSION_TYPE_ALL. Any other label, including the
            // partial option, maps to PERMISSION_TYPE_PARTIAL.
            if(retStr.equals(ApiConstants.PERMISSION_ALL_TAUGHT_CLASSES)){
                this.permissionType = ApiConstants.PERMISSION_TYPE_ALL;
            }else if(retStr.equals(ApiConstants.PERMISSION_ALL_CLASSES)){
                this.permissionType = ApiConstants.PERMISSION_TYPE_ALL;
            }else{
                this.permissionType = ApiConstants.PERMISSION_TYPE_PARTIAL;
            }
        }
        this.photoPicker.onActivityResult(requestCode, resultCode, data, new ImagePickerHelper.ImagePickCallback() {
            @Override
            public void onSinglePicked(String filePath) {
                // A single result comes from the camera, so it is appended to the existing images
                // rather than replacing them.
                LogUtil.info(TAG,"图i片路径 = " + filePath);
                if(filePath != null){
                    String absFileName;
                    if(!filePath.contains("file://")){
                        absFileName = "file://" + filePath;
                    }else{
                        absFileName = filePath; //已经添加了file://
                    }
                    List<ItemModel> items = new ArrayList<ItemModel>();
                    ItemModel item = new ItemModel();
                    item.setmPath(absFileName);
                    items.add(item);
                    selectedItems.add(item);
                    imagePicker.addImages(items);
                    dynamicType = DYNAMIC_TYPE_IMAGE;
                    refreshFunctionButtons();
                    imagePicker.notifyDataChanged();
                }
            }

            @Override
            public void onMultiplePicked(String[] filePathList) {
                // The gallery returns the whole selection, because onUIButtonClick passed the
                // current images in as preselected. That is why both lists are replaced rather
                // than appended to. A null result clears everything and reverts to text.
                if(filePathList != null){
                    if(filePathList.length > 0){
                        LogUtil.info(TAG,"图片数 = " + filePathList.length + "，第一张图链接 = " + filePathList[0]);
                    }
                    List<ItemModel> items = new ArrayList<ItemModel>();
                    for(String absFileName : filePathList){
                        ItemModel item = new ItemModel();
                        item.setmPath(absFileName);
                        items.add(item);
                    }
                    selectedItems.clear();
                    selectedItems.addAll(items);
                    LogUtil.info(TAG, "takePictureCallback:" + items);
                    // The picker view keeps its own list, so it is refilled from selectedItems to
                    // stay in step before redrawing.
                    imagePicker.getSelectedImages().clear();
                    imagePicker.getSelectedImages().addAll(selectedItems);
                    imagePicker.notifyDataChanged();
                    dynamicType = DYNAMIC_TYPE_IMAGE;
                    refreshFunctionButtons();
                }else{
                    selectedItems.clear();
                    imagePicker.getSelectedImages().clear();
                    imagePicker.notifyDataChanged();
                    dynamicType = DYNAMIC_TYPE_TEXT;
                    refreshFunctionButtons();
                }
            }
        });

        this.videoPicker.handleResult(requestCode, resultCode, data, new PhotoPicker.PhotoCallback() {
            @Override
            public void onVideoPicked(String path, String thumbPath) {
                // The preview is shown before the buttons are refreshed. This makes the play and
                // delete handlers point at the new path.
                LogUtil.info(TAG,"callbackPath-path:" + path);
                videoPath = path;
                dynamicType = DYNAMIC_TYPE_VIDEO;
                showResourcePreview(dynamicType,videoPath,0);
                refreshFunctionButtons();
            }
        });
        //班级、用户选择返回
        MediaResultHelper.onSelectResult(requestCode, resultCode, data, new MediaResultHelper.MediaListCallback() {
            @Override
            public void onSelected(List<BaseIdNameBean> selectedList, boolean isTeach, long domainId) {
                // Selected classes replace whatever visibleScope held. With "2,5" and a selection
                // of 7 and 8 the result is "2,7|2,8". The label is rewritten on every pass, so the
                // last one stands.
                visibleScope = "";
                // An empty selection leaves visibleScope empty and the permission label unchanged.
                // When isTeach is true, user type 1 gets the "all taught classes" label and other
                // users get the "all enrolled classes" label.
                for (BaseIdNameBean ele : selectedList) {
                    if (!TextUtils.isEmpty(visibleScope)) {
                        visibleScope += "|";
                    }
                    //当前选择的都是班级
                    visibleScope += "2," + ele.getId();
                    if(isTeach){
                        if(UserSession.getInstance().getUserType() == 1){
                            permissionTv.setText("全部所教班级可见");
                        }else{
                            permissionTv.setText("全部所在班级可见");
                        }
                    }else{
                        permissionTv.setText("部分班级成员可见");
                    }
                }
            }
        });
        ResourceUploader.onResourceListResult(requestCode, resultCode, data, new ResourceUploader.ResourceListListener() {
            @Override
            public void onResult(ArrayList<ResourceInfoBean> resourceList) {
                // Each uploaded resource becomes a map holding its type as a string and its md
                // value. For example, one image becomes a single map with type "1". The list is
                // serialised to JSON and posted with the text read from the editor again at this
                // point. This is the only path that posts a dynamic with attachments.
                List<HashMap<String,String>> attaches = new ArrayList<HashMap<String,String>>();
                for(ResourceInfoBean ele : resourceList){
                    HashMap<String,String> attach = new HashMap<String,String>();
                    attach.put("type",ele.getType()+"");
                    attach.put("md",ele.getMd());
                    attaches.add(attach);
                }
                //提交动态
                content = contentEt.getText().toString();
                postDynamic(content, new JsonParser().toJson(attaches).toString());
            }
        });
    }

    /**
     * Hooks the submit menu item. Its listener returns false, so the click is not consumed there
     * and normal menu item handling still runs.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.submit_menu_view,menu);
        MenuItem item = menu.findItem(R.id.menuItem_submit);
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                submit();
                return false;
            };
        });
        return true;
    }

    /**
     * 提交动态
     */
    private void submit(){
        // Text is required for every type, even when media is attached. Each type then checks for
        // its own attachment and shows a toast and returns if it is missing.
        content = contentEt.getText().toString();
        List<String> pictureList = null;    //发图片列表
        String userVoicePath = null;
        String userVideoPath = null;
        if(content.length() == 0){
            Toast.makeText(this,"请输入内容",Toast.LENGTH_SHORT).show();
            return;
        }else {
            // A text dynamic needs no upload, so publishAttachments posts it straight away.
            if(this.dynamicType == DYNAMIC_TYPE_TEXT){//文字
                publishAttachments(content,null,null,null);
            } else if(this.dynamicType == DYNAMIC_TYPE_IMAGE) {
                if (selectedItems.size() <= 0) {
                    Toast.makeText(this,"请添加图片",Toast.LENGTH_SHORT).show();
                    return;
                }
                pictureList = new ArrayList<String>();
                for (int i = 0; i < selectedItems.size(); i++) {
                    // Function items are skipped. Each real image is looked up in the ImageLoader
                    // disk cache by its path, and an image that is not found there is left out of
                    // the upload.
                    if(!selectedItems.get(i).isFunctionItem){
                        File f = ImageLoader.getInstance().getDiskCache().get(selectedItems.get(i).mPath);
                        if (f != null && f.exists()) {
                            // The image is decoded down to at most 640 by 800 and saved as a JPEG
                            // named after the current millisecond in cacheDir. The saved path is
                            // what gets uploaded, not the original file.
                            Bitmap bitMap = BitmapUtil.decodeSampledBitmap(f.getAbsolutePath(), 640, 800);
                            long nowTime = System.currentTimeMillis();
                            BitmapUtil.saveBitmapAsJpeg(nowTime + ".jpg", cacheDir, bitMap);
                            pictureList.add(cacheDir + nowTime + ".jpg");
                        }
                    }
                }
                publishAttachments(content,pictureList,null,null);
            }else if(this.dynamicType == DYNAMIC_TYPE_VIDEO){
                if(videoPath.length() == 0){
                    Toast.makeText(this,"请添加视频",Toast.LENGTH_SHORT).show();
                    return;
                }
                userVideoPath = videoPath;
                publishAttachments(content,null,null,userVideoPath);
            }else if(this.dynamicType == DYNAMIC_TYPE_VOICE){
                if(voicePath.length() == 0){
                    Toast.makeText(this,"请添加音频",Toast.LENGTH_SHORT).show();
                    return;
                }
                userVoicePath = voicePath;
                publishAttachments(content,null,userVoicePath,null);
            }else{
                Toast.makeText(this,"尚未支持，敬请期待",Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Every view that registered this activity as its listener is routed through
        // onUIButtonClick.
        onUIButtonClick(view);
    }

    /**
     * activity界面View的click点击事件处理
     * @param view
     */
    private void onUIButtonClick(View view){
        int id = view.getId();
        switch (id){
        case R.id.permission_ll:
            choosePermission();
            break;
        case R.id.picture_tv:
            // The cap check uses the picker view's own list and stops at exactly 9 images,
            // matching maxImageCount.
            if(this.imagePicker.getSelectedImages().size() == 9){
                Toast.makeText(this,"最多9张图片",Toast.LENGTH_SHORT).show();
                return;
            }
            try{
                // selectedItems is reset to the images the picker currently shows and passed to
                // pickMultiple, so the gallery opens with them preselected. Any exception is only
                // printed.
                this.selectedItems.clear();
                this.selectedItems.addAll(this.imagePicker.getSelectedImages());
                this.photoPicker.pickMultiple(this,maxImageCount,this.selectedItems);
            }catch(Exception e){
                e.printStackTrace();
            }
            break;
        case R.id.camera_tv:
            // The camera uses the same cap. Only this branch tells the user when the helper
            // throws.
            if(this.imagePicker.getSelectedImages().size() == 9){
                Toast.makeText(this,"最多9张图片",Toast.LENGTH_SHORT).show();
                return;
            }
            try{
                this.photoPicker.takePhoto(this);
            }catch(Exception e){
                e.printStackTrace();
                Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            }
            break;
        case R.id.voice_tv:
            this.startVoiceRecord();
            break;

        case R.id.video_tv:
            this.videoPicker.takeVideo();
            break;
        default:
            break;
        }
    }

    /**
     * 选择部分班级成员
     */
    private void choosePermission() {
        // The class circle uses the in-page popup. Other domains open SimpleInputActivity with
        // three "|"-separated options, and its answer comes back under REQUEST_SUBMIT_PERMISSION.
        if(this.domain == 1){//如果是班级圈，不允许全校可见
            showVisibilityDialog();
        }else {
            Intent intent = new Intent(this,SimpleInputActivity.class);
            intent.putExtra("type",2);
            intent.putExtra("title","设置动态权限");
            intent.putExtra("ext_str",ApiConstants.PERMISSION_ALL_TAUGHT_CLASSES
                    +"|"+ApiConstants.PERMISSION_ALL_CLASSES
                    +"|"+ApiConstants.PERMISSION_PARTIAL_CLASSES);
            //启动此Activity，并等待返回结果
            startActivityForResult(intent,REQUEST_SUBMIT_PERMISSION);
        }
    }

    /**
     * 初始化图片选择控件
     * @param parent
     */
    private void initImagePicker(LinearLayout parent) {
        // The voice and video preview stays hidden until media is chosen. The image grid is built
        // inside the given layout, which initView passes as resourceLl, using display metrics and
        // the settings from configureImagePicker. The check and add listeners do nothing, so
        // selection changes arrive only through imageCallback.
        videoRl.setVisibility(View.GONE);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        ViewParams styleParams = new ViewParams(dm);
        //设置样式参数
        this.configureImagePicker(styleParams);
        this.imagePicker = new ImagePickerView(parent, styleParams,this.imageCallback,
                new ImagePickerView.OnItemCheckedListener() {
                    @Override
                    public void onChecked(String compoundPath) {

                    }
                },new ImagePickerView.OnAddClickListener() {
                    @Override
                    public void onAddClick() {

                    }
                });
        imagePicker.show(getSupportFragmentManager());
        //底部菜單欄的textview顏色
        imagePicker.setTextColor(getResources().getColor(R.color.while_text_color));
    }

    /**
     * 下面是配置图片控件的参数，可根据自己的需求配置
     * @param styleParams
     */
    public void configureImagePicker(ViewParams styleParams) {
        // Sets a stack transition, a view-and-delete display, multi-select mode, four columns and
        // a maximum of 9 images. The maximum matches the checks in onUIButtonClick.
        ArrayList<ViewParams.TransitionEffect> transitionList = new ArrayList<ViewParams.TransitionEffect>();
        transitionList.add(ViewParams.TransitionEffect.Stack);
        styleParams.setTransitionEffects(transitionList);

        styleParams.setShownStyle(ViewParams.ShownStyle.ViewAndDelete);
        styleParams.setSingleMode(false);
        styleParams.setNumColumns(4);
        styleParams.setMaxCount(9);

        styleParams.setLoadingDrawable(getResources().getDrawable(R.drawable.image_view_loading_default));

        styleParams.setBackDrawable(getResources().getDrawable(R.drawable.btn_back_while_bg));

        styleParams.setDeleteDrawable(getResources().getDrawable(R.drawable.icon_1_delete));

        styleParams.setTabBarColor(getResources().getColor(R.color.image_picker_tarb_color));
    }

    /**
     * 初始化图片、视频、音频的选择器
     */
    private void initHelpers(){
        // Creates the photo, video and upload helpers. When a recording finishes, the recorder's
        // callback stores the clip path, switches to the voice type, shows its preview and
        // refreshes the buttons.
        this.photoPicker = new ImagePickerHelper();
        this.videoPicker = new PhotoPicker(this);
        this.resourcePicker = new ResourceUploader();

        this.voiceRecorder = new AudioRecordHelper(getActivity(), new VoiceRecordPopup.OnRecordFinishListener() {
            @Override
            public void onFinish(String path, int duration) {
                dynamicType = DYNAMIC_TYPE_VOICE;
                voicePath = path;
                showResourcePreview(dynamicType,voicePath, 0);
                refreshFunctionButtons();
            }
        },true);
    }

    private void startVoiceRecord(){
        // The recorder popup is anchored on the videoTv view.
        this.voiceRecorder.show(this.videoTv);
    }

    /**
     * 显示视频或音频
     * @param path
     */
    private void showResourcePreview(final int resourceType,final String path, int fromChoose){
        // An empty path shows a toast and returns without changing the layout. The play and delete
        // listeners are replaced on each call, so they always act on the latest path. Deleting
        // clears the matching path, hides the preview and reverts to text.
        ImageView resourceCoverView = (ImageView)findViewById(R.id.video_iv);
        ImageView resourceDeleteView = (ImageView)findViewById(R.id.del_iv);

        if(path.length() == 0){ //路径为空，提示异常
            Toast.makeText(this,"数据异常",Toast.LENGTH_SHORT).show();
            return;
        }

        this.videoRl.setVisibility(View.VISIBLE);
        // 使用默认封面
        if(resourceType == DYNAMIC_TYPE_VOICE){
            resourceCoverView.setImageDrawable(getResources().getDrawable(R.drawable.voice_cover));
            resourceCoverView.setOnClickListener(new VoicePlayer2(path, resourceCoverView, this));
            resourceDeleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dynamicType = DYNAMIC_TYPE_TEXT;
                    voicePath = "";
                    videoRl.setVisibility(View.GONE);
                    refreshFunctionButtons();
                }
            });
        }else if(resourceType == DYNAMIC_TYPE_VIDEO) {
            resourceCoverView.setImageDrawable(getResources().getDrawable(R.drawable.default_video_06));
            resourceCoverView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VideoPlayerLauncher.play(PubDynamicActivity.this,path);
                }
            });
            resourceDeleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dynamicType = DYNAMIC_TYPE_TEXT;
                    videoPath = "";
                    videoRl.setVisibility(View.GONE);
                    refreshFunctionButtons();
                }
            });
        }
    }

    /**
     * Builds four rows: a placeholder with id -1, all classes with id 0, the current class with id
     * 1 and selected classes with id 2. Id 0 copies selectedScope into visibleScope, and id 1
     * restores defaultScope. Any other id opens the class selector, whose answer returns through
     * onSelected in onActivityResult.
     */
    private void showVisibilityDialog() {
        SettingPopupHelper popupHelper = new SettingPopupHelper(this,new ListPageCallback(){
            @Override
            public void refushData(SettingListBean returnBean, int currentPosition) {
                if(returnBean.getId() == 0){    //全部班级可见
                    visibleScope = selectedScope;
                    if(UserSession.getInstance().getUserType() == 1){
                        permissionTv.setText("全部所教班级可见");
                    }else{
                        permissionTv.setText("全部所在班级可见");
                    }
                }else if(returnBean.getId() == 1){      //仅当前班级可见
                    visibleScope = defaultScope;
                    permissionTv.setText("仅当前班级可见");
                }else { //部分班级成员可见
                    MediaResultHelper.startSelect(PubDynamicActivity.this,"选择班级","",0);
                }
            }});
        List<SettingListBean> beanList = new ArrayList<SettingListBean>();
        SettingListBean settingBean = null;
        settingBean = new SettingListBean();
        settingBean.setValue("请选择");
        settingBean.setId(-1);
        beanList.add(settingBean);

        settingBean = new SettingListBean();
        if(UserSession.getInstance().getUserType() == 1
                ){
            settingBean.setValue("全部所教班级可见");
        }else{
            settingBean.setValue("全部所在班级可见");
        }
        settingBean.setId(0);
        beanList.add(settingBean);

        settingBean = new SettingListBean();
        settingBean.setValue("仅当前班级可见");
        settingBean.setId(1);
        beanList.add(settingBean);

        settingBean = new SettingListBean();
        settingBean.setValue("部分班级成员可见");
        settingBean.setId(2);
        beanList.add(settingBean);

        // The row list starts the popup at position 0, the placeholder row, and the popup is
        // anchored on parentView.
        popupHelper.showPopup(this.parentView,beanList,0);
    }

    /**
     * A text dynamic is posted at once with an empty attachment string. Otherwise one
     * ResourceInfoBean is built per file: type 1 for images, with the local path as both url and
     * face_url, type 2 for video and type 3 for voice. A picture list takes precedence over the
     * other two paths. The list then goes to ResourceUploader, and the post happens later in
     * onActivityResult.
     */
    private void publishAttachments(String content,List<String> pictureList,
                                    String voicePath,String videoPath){
        if(this.dynamicType == DYNAMIC_TYPE_TEXT){
            postDynamic(content,"");
        }else{
            ArrayList<ResourceInfoBean> attachList = new ArrayList<ResourceInfoBean>();
            if(pictureList != null){
                for(String path : pictureList){
                    ResourceInfoBean bean = new ResourceInfoBean();
                    bean.setType(1);
                    bean.setUrl(path);
                    bean.setFace_url(path);
                    attachList.add(bean);
                }
            }else if(videoPath != null){
                ResourceInfoBean bean = new ResourceInfoBean();
                bean.setType(2);
                bean.setUrl(videoPath);
                attachList.add(bean);
            }else if(voicePath != null){
                ResourceInfoBean bean = new ResourceInfoBean();
                bean.setType(3);
                bean.setUrl(voicePath);
                attachList.add(bean);
            }
            ResourceUploader.openResourceList(this, attachList);
        }
    }

    /**
     * Sends a POST to "/index.php" under ApiConfig.baseUrl without reading the cache. The fields
     * are the token, the content, permissionType, four null fields, domain, visibleScope and the
     * attachment JSON. Success closes the screen through callback. A failure is wrapped as
     * ServerFailedException with code "202" and given to ErrorHandler.
     */
    private void postDynamic(String content,String attachments){
        new ApiRequest<IllegalArgumentBean>(new JsonCallback<IllegalArgumentBean>() {

            @Override
            public void onSuccess(IllegalArgumentBean result) {
                callback();
            }

            @Override
            public void onFailure(String failedInfo, IllegalArgumentBean requestParams) {
                try {
                    throw new ServerFailedException("202", failedInfo);
                } catch (ServerFailedException e) {
                    ErrorHandler.handleException(PubDynamicActivity.this.getBaseContext(), e);
                }
            }

            @Override
            public void onError(String failedInfo, IllegalArgumentBean errorInfo) {
                try{
                    // An error whose info is null or equals the success code is ignored. Anything
                    // else is wrapped with code "201" and given to ErrorHandler.
                    if(failedInfo == null || failedInfo.equals(ApiConstants.SUCCESS_CODE)) return;
                    throw new ServerFailedException("201",failedInfo);
                }catch(Exception e){
                    ErrorHandler.handleException(PubDynamicActivity.this.getBaseContext(), e);
                }
            }
        },IllegalArgumentBean.class)
                .request(this, ApiConfig.baseUrl, "/index.php",
                        RequestParams2.addDynamic(UserSession.getInstance().getToken(),content,this.permissionType+"",
                                null,null,null,null,this.domain+"",this.visibleScope,attachments),
                        TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Sets the static needRefresh flag on StucircleTrendFragment and then finishes this activity.
     */
    private void callback(){
        StucircleTrendFragment.needRefresh = true;
        this.finish();
    }

    /**
     * Every key event is passed on to the superclass unchanged.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) {
            int keyCode = event.getKeyCode();
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Back closes the screen at once and consumes the key, so a draft is dropped without asking.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
