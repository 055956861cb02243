/*
 * Lets the user write a description and attach either up to nine images or one video, then uploads
 * any attachments not yet on the server and posts the result as a work (sourceType 6) or an
 * achievement (sourceType 7). detailList is the model shared with the list adapter: a text row,
 * then an image-grid row that ends in an add tile, which showVideo swaps for a video row and
 * resetMedia swaps back. Picks arrive in onActivityResult from the image picker, the video helper
 * or the cloud-drive helper. They update those rows along with mediaType and imageCount, which
 * decide what the attach menu offers and how many images may still be picked. The confirm item
 * runs submit, which collects the rows and sends attachments through uploadImages; each upload's
 * completion calls publishWithImages, which posts only once every item is uploaded. A successful
 * post returns result code 2001 and finishes.
 */
package com.ixmeno.act.activity;

import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.imagepicker.models.ItemModel;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.player.exo.PlayerSettingPopup;
import com.player.exo.bean.SettingListBean;
import com.ixmeno.act.R;
import com.ixmeno.act.bean.DiscussDetailInfo;
import com.ixmeno.act.bean.ImageResourceBean;
import com.ixmeno.act.bean.PublishEvementInfo;
import com.ixmeno.act.bean.SelectMenuListBean;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.bean.UploadResouceBean;
import com.ixmeno.attach.bean.UploadResource;
import com.ixmeno.attach.helper.ResourceHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.DeleteActionListener;
import unnamed.LogUtil;
import unnamed.ApiRequestParams;
import unnamed.VideoPlayerLauncher;
import unnamed.ResourceSelectListener;
import unnamed.BaseLogActivity;
import unnamed.PictureUploader;
import unnamed.ErrorHandler;
import unnamed.PhotoPicker;
import unnamed.UserSession;
import unnamed.ApiConstants;
import unnamed.ResourceUploader;
import unnamed.SelectMenuPopup;
import unnamed.ApiConfig;
import unnamed.JsonCallback;
import unnamed.DiscussDetailAdapter;
import unnamed.ApiRequest;

/**
 * Passed to DiscussDetailAdapter as both of its listeners, so taps that add, delete or play media
 * in a row come back to this activity.
 */
public class DiscussTheDetailUploadActivity extends BaseLogActivity implements ResourceSelectListener , DiscussDetailAdapter.OnMediaActionListener{

    /**
     * Cloud-drive picker whose selections reach onActivityResult with a server md, so they are
     * stored as already uploaded.
     */
    ResourceHelper resourceHelper = null;

    private static final String TAG = LogUtil.buildTag(DiscussTheDetailUploadActivity.class);

    private PullToRefreshListView listView;
    private DiscussDetailAdapter adapter;
    /**
     * The same list object is handed to the adapter, so it is only changed in place and each
     * change is followed by notifyDataSetChanged; it is assigned only in initView.
     */
    private List<DiscussDetailInfo> detailList;
    private List<SelectMenuListBean> menuList;

    private String targetId;
    private int sourceType;
    private int mediaType = 0;//0-既可以是视频，也可以是图片 1-图片 2-视频
    /**
     * Counts image entries in the grid, not the add tile, or is 1 while a video is shown;
     * handleMenuAction passes 9 minus this value to the image picker.
     */
    private int imageCount = 0; //大于0表明不能为视频

    private PictureUploader imagePicker;

    private PhotoPicker cameraHelper;//视频

    private SelectMenuPopup selectMenu;

    @Override
    public void dealloc() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_discuss_the_detail_up;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        return "上传成果";
    }

    /**
     * Uses detailList and adapter, which initView creates, so initView must already have run. The
     * extras must hold sourceType and targetId. A sourceType other than 6 or 7 leaves the text row
     * with no limit or hint and keeps the default toolbar title.
     */
    @Override
    public void initData() {
        BaseBundle bundle = getIntent().getExtras();
        sourceType = bundle.getInt("sourceType");
        targetId = bundle.getString("targetId");

        //自定义一条文本
        DiscussDetailInfo item = new DiscussDetailInfo();
        item.setViewType(DiscussDetailInfo.ACTION_VIEWTYPE_CONTENT_1);
        if (sourceType == 6) {
            item.setTextLength(3000);
            item.setHintText("请输入对作品的描述,字数控制在3000字以内");
            getToolbarTextView().setText("上传作品");
        }
        if (sourceType == 7) {
            item.setTextLength(200);
            item.setHintText("请输入对成果的描述，字数控制在200字以内");
            getToolbarTextView().setText("上传成果");
        }
        detailList.add(item);
        //自定义图片集
        List<ImageResourceBean> pathList = new ArrayList<>();
        // The grid starts with only the add tile (ACTION_VIEWTYPE_1), which updateImageList and
        // removeImage later strip and append again.
        ImageResourceBean operating = new ImageResourceBean();
        operating.setViewType(ImageResourceBean.ACTION_VIEWTYPE_1);
        pathList.add(operating);
        DiscussDetailInfo item2 = new DiscussDetailInfo();
        item2.setViewType(DiscussDetailInfo.ACTION_VIEWTYPE_IMG_2);
        item2.setImageList(pathList);
        detailList.add(item2);
        adapter.notifyDataSetChanged();
    }

    /**
     * Pull-to-refresh is disabled, so the widget works as a plain list.
     */
    @Override
    public void initView() {
        listView = (PullToRefreshListView) findViewById(R.id.activity_discuss_the_detail_pullListView);
        //默认数据
        detailList = new ArrayList<>();
        adapter = new DiscussDetailAdapter(this, getSupportFragmentManager(), detailList, this, this);
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        imagePicker = new PictureUploader();
        cameraHelper = new PhotoPicker(this);
        resourceHelper = new ResourceHelper(this);
        resourceHelper.initSelectFileFilter(1);
        initSelectMenu();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * * 更新图片集合
     * * 删除“选择更多”
     * * 重新设置图片
     * * 重新加上一个“选择更多”
     *
     * @param imageList
     */
    private void updateImageList(List<ImageResourceBean> imageList) {
        Iterator<DiscussDetailInfo> iterator = detailList.iterator();
        while (iterator.hasNext()) {
            DiscussDetailInfo p = iterator.next();
            if (p.getViewType() != DiscussDetailInfo.ACTION_VIEWTYPE_IMG_2) continue;
            List<ImageResourceBean> list = p.getImageList();
            Iterator<ImageResourceBean> iterator2 = list.iterator();
            while (iterator2.hasNext()) {
                ImageResourceBean o = iterator2.next();
                if (o.getViewType() != ImageResourceBean.ACTION_VIEWTYPE_1) continue;
                // Every add tile is dropped before the new images are appended, so the tile ends
                // up last and appears only once.
                iterator2.remove();
            }
            list.addAll(imageList);
            p.setImageList(list);
            // Counted before a tile is appended again, so the count covers images only.
            imageCount = p.getImageList().size();
            // Example: 3 images plus the tile, and 2 more picked. The tile is dropped, 5 images
            // remain, imageCount becomes 5 and a new tile goes last. At 9 images no tile is added.
            if (p.getImageList().size() > 8) continue;
            ImageResourceBean operating = new ImageResourceBean();
            operating.setViewType(ImageResourceBean.ACTION_VIEWTYPE_1);
            p.addImageOperating(operating);
        }


    }


    /**
     * 删除视频
     */
    @Override
    public void onDeleteVideo() {
        try {
            resetMedia();
        } catch (Exception e) {
            ErrorHandler.showException(this, e);
            e.printStackTrace();
        }
    }

    /**
     * 播放视频
     *
     * @param source
     */
    @Override
    public void onPlayerVideo(ImageResourceBean source) {
        // A null source is ignored. Otherwise the player opens the item's path, which is a local
        // path or, for a cloud-drive pick, the URL from the resource info.
        if (source != null) {
            VideoPlayerLauncher.start(this, "", source.getPath());
        }
    }

    /**
     * 展示视频
     *
     * @param source
     */
    private void showVideo(ImageResourceBean source) {
        // Removes every image-grid row so images and the video are not shown together, then
        // appends the video row after the text row.
        Iterator<DiscussDetailInfo> iterator = detailList.iterator();
        while (iterator.hasNext()) {
            DiscussDetailInfo p = iterator.next();
            if (p.getViewType() == DiscussDetailInfo.ACTION_VIEWTYPE_IMG_2) {
                iterator.remove();
            }
        }
        DiscussDetailInfo pathInfo = new DiscussDetailInfo();
        pathInfo.setVideoInfo(source);
        pathInfo.setViewType(DiscussDetailInfo.ACTION_VIEWTYPE_VIDEO_3);
        detailList.add(pathInfo);
        adapter.notifyDataSetChanged();
        // Counts the video as one attachment; resetMedia sets it back to 0.
        imageCount = 1;
    }


    /**
     * 所有附件都已上传时拼接附件信息并提交
     *
     * @param attachList
     */
    private void publishWithImages(PublishEvementInfo attachList) {
        // Called after each upload completes, and once directly when no upload was needed. It
        // returns at the first item still marked not uploaded, so only a call that finds every
        // item uploaded submits.
        StringBuffer optionData = new StringBuffer();
        for (ImageResourceBean p : attachList.getImageList()) {
            UploadResource resource = p.getResource();
            if (resource.getIsUpload() == 0) {
                return;
            }
            // Each item adds "type,md" followed by '|'. Example: an image with md abc and a video
            // with md def give "1,abc|2,def|", and the trailing bar is cut to leave "1,abc|2,def".
            optionData.append(String.format("%s,%s", p.getResourceType() + "", resource.getUploadMd()));
            optionData.append("|");
        }
        String data = optionData.toString();
        // An empty list leaves data as "", which is sent unchanged.
        if (!TextUtils.isEmpty(data)) {
            int count = data.lastIndexOf("|");
            data = data.substring(0, count);
        }
        LogUtil.info(TAG, "optionData:" + data);
        submitDiscuss(UserSession.instance().getToken(), targetId + "", attachList.getContent(), data);
    }

    /**
     * 上传图片或视频
     *
     * @param attachList
     */
    private void uploadImages(final PublishEvementInfo attachList) {
        //这个是上传图片资源的工具类
        ResourceUploader uploader = new ResourceUploader();
        // One uploader serves every file in this submit, and each file gets its own completion
        // listener.
        ResourceUploader.SingleUploadListener mMessageUploadListener = null;
        boolean allUploaded = true;
        for (ImageResourceBean p : attachList.getImageList()) {
            // Type 1, and any type other than 2, uploads as "image"; type 2 uploads as "video".
            String uploadResouceType = "image";
            if (p.getResourceType() == 1) {
                uploadResouceType = "image";
            } else if (p.getResourceType() == 2) {
                uploadResouceType = "video";
            }
            // An item whose resource is marked uploaded, such as a cloud-drive pick, is not
            // uploaded again. When every item is already uploaded, the completeness check runs
            // once after the loop.
            if (p.getResource() != null && p.getResource().getIsUpload() == 1) {
                //如果图片已上传，则跳过上传
                continue;
            } else {
                allUploaded = false;
                // A new UploadResource replaces any earlier one, so an item left unuploaded by an
                // earlier submit starts again from its local path.
                UploadResource resource = new UploadResource();
                resource.setUrl(p.getPath());
                p.setResource(resource);
                mMessageUploadListener =
                        new ResourceUploader.SingleUploadListener() {
                            @Override
                            public void onUploaded(UploadResource uploadResource) {
                                try {
                                    publishWithImages(attachList);
                                } catch (Exception e) {
                                    ErrorHandler.showException(DiscussTheDetailUploadActivity.this, e);
                                }
                            }
                        };
                uploader.uploadFileOfType(this, UserSession.instance().getToken(),
                        uploadResouceType, resource, mMessageUploadListener);
            }
        }
        if (allUploaded) {
            publishWithImages(attachList);
        }
    }

    /**
     * Removes the deleted image only if it is the same object and has ACTION_VIEWTYPE_0. It also
     * strips the add tile, recounts, and appends the tile again when 8 or fewer images remain.
     * Example: deleting one of 9 images leaves 8, so imageCount is 8 and the tile returns.
     */
    private void removeImage(ImageResourceBean deletedPath) {
        Iterator<DiscussDetailInfo> iterator = detailList.iterator();
        while (iterator.hasNext()) {
            DiscussDetailInfo p = iterator.next();
            if (p.getViewType() != DiscussDetailInfo.ACTION_VIEWTYPE_IMG_2) continue;
            List<ImageResourceBean> list = p.getImageList();
            Iterator<ImageResourceBean> iterator2 = list.iterator();
            while (iterator2.hasNext()) {
                ImageResourceBean o = iterator2.next();
                if (o.getViewType() == ImageResourceBean.ACTION_VIEWTYPE_0) {
                    if (o == deletedPath) iterator2.remove();
                } else if (o.getViewType() == ImageResourceBean.ACTION_VIEWTYPE_1) {
                    iterator2.remove();
                }
            }
            imageCount = p.getImageList().size();
            if (p.getImageList().size() > 8) continue;
            ImageResourceBean operating = new ImageResourceBean();
            operating.setViewType(ImageResourceBean.ACTION_VIEWTYPE_1);
            p.addImageOperating(operating);
        }
        // When the last image is gone, mediaType falls back to 0, which brings back the video
        // option in showAttachMenu.
        if (imageCount > 0) {
            mediaType = 1;
        } else {
            mediaType = 0;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSelectedResource() {
        try {
            showAttachMenu();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDeleteImage(ImageResourceBean deletedPath) {
        this.removeImage(deletedPath);
    }

    public void onRefreshImage(List<ItemModel> list) {

    }

    /**
     * Removes the video row and appends a new grid holding just the add tile, so the grid again
     * follows the text row. Both counters return to 0, so the menu offers video again.
     */
    private void resetMedia() throws Exception {
        //删除视频
        Iterator<DiscussDetailInfo> iterator2 = detailList.iterator();
        while (iterator2.hasNext()) {
            DiscussDetailInfo o = iterator2.next();
            if (o.getViewType() == DiscussDetailInfo.ACTION_VIEWTYPE_VIDEO_3) {
                iterator2.remove();
            }
        }
        //重新定义一个添加图标
        List<ImageResourceBean> pathList = new ArrayList<>();
        ImageResourceBean operating = new ImageResourceBean();
        operating.setViewType(ImageResourceBean.ACTION_VIEWTYPE_1);
        pathList.add(operating);
        DiscussDetailInfo item2 = new DiscussDetailInfo();
        item2.setViewType(DiscussDetailInfo.ACTION_VIEWTYPE_IMG_2);
        item2.setImageList(pathList);
        detailList.add(item2);
        adapter.notifyDataSetChanged();
        mediaType = 0;
        imageCount = 0;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        imagePicker.onActivityResult(requestCode, resultCode, data, new PictureUploader.PickResultListener() {
            @Override
            public void onMultipleSelected(String[] localPaths) {
                if (localPaths != null) {
                    if (localPaths.length > 0) {
                        LogUtil.info(TAG, "图片数 = " + localPaths.length + "，第一张图链接 = " + localPaths[0]);
                    }
                    List<ImageResourceBean> paths = new ArrayList<>();
                    for (String u : localPaths) {
                        if (!u.contains("file://")) {
                            u = "file://" + u;
                        }
                        ImageResourceBean source = new ImageResourceBean();
                        source.setResourceType(1);
                        source.setPath(u);
                        paths.add(source);
                    }
                    updateImageList(paths);
                    adapter.notifyDataSetChanged();
                    // mediaType 1 hides the video option and switches the cloud drive to filter 3.
                    mediaType = 1;
                }
            }

            @Override
            public void onSingleSelected(String localPath) {
                LogUtil.info(TAG, "图i片路径 = " + localPath);
                if (localPath != null) {
                    String u = localPath;
                    if (!localPath.contains("file://")) {
                        u = "file://" + localPath;
                    }
                    List<ImageResourceBean> paths = new ArrayList<>();
                    ImageResourceBean source = new ImageResourceBean();
                    source.setPath(u);
                    source.setResourceType(1);
                    paths.add(source);
                    updateImageList(paths);
                    adapter.notifyDataSetChanged();
                    mediaType = 1;
                }

            }

            @Override
            public void onUploaded(List<UploadResouceBean> localPath) {
                if (localPath != null && localPath.size() > 0) {
                    LogUtil.info(TAG, "图片数 = " + localPath.size() + "，第一张图链接 = " + localPath.get(0).getUrl());
                }
            }
        });
        cameraHelper.handleResult(requestCode, resultCode, data, new PhotoPicker.PhotoCallback() {
            @Override
            public void onVideoPicked(String path, String face) {
                LogUtil.info(TAG, "callbackPath-path:" + path);
                ImageResourceBean source = new ImageResourceBean();
                source.setPath(path);
                source.setResourceType(2);
                showVideo(source);
                mediaType = 2;
            }
        });
        resourceHelper.onResult(requestCode, resultCode, data, new ResourceHelper.OnFileSelectedListener() {
            @Override
            public void onResourceSelected(ResourceInfoBean resourceInfoBean) {
                if (resourceInfoBean.getType() == 1) {
                    //图片
                    ImageResourceBean imageBean = new ImageResourceBean();
                    imageBean.setPath(resourceInfoBean.getUrl());
                    imageBean.setResourceType(1);
                    imageBean.setFace(resourceInfoBean.getFace());

                    // Cloud-drive items already exist on the server: isUpload 1 makes uploadImages
                    // skip them, and publishWithImages sends their md as it is.
                    UploadResource resouce = new UploadResource();
                    resouce.setUploadMd(resourceInfoBean.getMd());
                    resouce.setUploadType(resourceInfoBean.getType() + "");
                    resouce.setIsUpload(1);
                    imageBean.setResource(resouce);

                    List<ImageResourceBean> paths = new ArrayList<>();
                    paths.add(imageBean);
                    updateImageList(paths);
                    adapter.notifyDataSetChanged();
                    mediaType = 1;
                } else if (resourceInfoBean.getType() == 2) {
                    //视频
                    ImageResourceBean imageBean = new ImageResourceBean();
                    imageBean.setPath(resourceInfoBean.getUrl());
                    imageBean.setResourceType(2);
                    imageBean.setFace(resourceInfoBean.getFace());

                    UploadResource resouce = new UploadResource();
                    resouce.setUploadMd(resourceInfoBean.getMd());
                    resouce.setUploadType(resourceInfoBean.getType() + "");
                    resouce.setIsUpload(1);
                    imageBean.setResource(resouce);

                    // A cloud-drive video replaces the grid in the same way as a recorded one.
                    showVideo(imageBean);
                    mediaType = 2;
                }
            }

            @Override
            public void onLocalFileSelected(String path) {

            }


        }, null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen at once and sets no result, so any text and picks are dropped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the confirm item, retitled "完成", which runs submit.
        getMenuInflater().inflate(R.menu.menu_confirm_view, menu);
        menu.findItem(R.id.menu_item_confirm).setTitle("完成");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Errors from submit, including the empty-description check, are shown by ErrorHandler.
        // Every item returns true, so super.onOptionsItemSelected is never called.
        if (item.getItemId() == R.id.menu_item_confirm) {
            try {
                submit();
            } catch (Exception e) {
                ErrorHandler.showException(this, e);
                e.printStackTrace();
            }
            return true;
        } else {
            return true;
        }
    }

    private void submit() throws Exception {
        // Collects the rows into a PublishEvementInfo, then routes it by sourceType.
        PublishEvementInfo uploadInfo = new PublishEvementInfo();
        for (DiscussDetailInfo detailInfo : detailList) {
            switch (detailInfo.getViewType()) {
                case DiscussDetailInfo.ACTION_VIEWTYPE_CONTENT_1:
                    //内容
                    if (TextUtils.isEmpty(detailInfo.getContent())) {
                        if (mediaType == 0) {
                            throw new ServerFailedException("201", "请输入描述信息");
                        } else {
                            detailInfo.setContent("");
                        }
                    }
                    uploadInfo.setContent(detailInfo.getContent().toString().trim());
                    break;
                case DiscussDetailInfo.ACTION_VIEWTYPE_IMG_2:
                    //图片
                    List<ImageResourceBean> deleteFile = new ArrayList<>(detailInfo.getImageList());
                    Iterator<ImageResourceBean> files = deleteFile.iterator();
                    while (files.hasNext()) {
                        ImageResourceBean file = files.next();
                        if (file.getViewType() == ImageResourceBean.ACTION_VIEWTYPE_1) {
                            files.remove();
                        }
                    }
                    uploadInfo.setImageList(deleteFile);
                    break;
                case DiscussDetailInfo.ACTION_VIEWTYPE_VIDEO_3:
                    //视频
                    List<ImageResourceBean> videoPath = new ArrayList<>();
                    // The video row becomes a one-item attachment list.
                    ImageResourceBean path = detailInfo.getVideoInfo();
                    videoPath.add(path);
                    uploadInfo.setImageList(videoPath);
                    break;
                default:
                    break;
            }
        }

        switch (sourceType) {
            // With no attachments, the grid is reset to hold only the add tile. The submit then
            // goes through publishWithImages, so optionData is sent as "".
            case 6:
                //提交作品
                if (uploadInfo.getImageList() == null || uploadInfo.getImageList().isEmpty()) {
                    //如果没有附件，需要置为空
                    List<ImageResourceBean> pathList = new ArrayList<>();
                    ImageResourceBean operating = new ImageResourceBean();
                    operating.setViewType(ImageResourceBean.ACTION_VIEWTYPE_1);
                    pathList.add(operating);
                    for (DiscussDetailInfo dd : detailList) {
                        if (dd.getViewType() == DiscussDetailInfo.ACTION_VIEWTYPE_IMG_2) {
                            dd.setImageList(pathList);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    uploadInfo.setImageList(new ArrayList<ImageResourceBean>());
                    publishWithImages(uploadInfo);
                } else {
                    uploadImages(uploadInfo);
                }
                break;
            case 7:
                //添加成果
                if (uploadInfo.getImageList() == null || uploadInfo.getImageList().isEmpty()) {
                    //如果没有附件，需要置为空
                    submitDiscuss(UserSession.instance().getToken(), targetId + "", uploadInfo.getContent(), null);
                } else {
                    uploadImages(uploadInfo);
                }
                break;
            // Any other sourceType posts nothing.
            default:
                break;
        }
    }

    /**
     * Reports result code 2001 with an empty intent to the caller, then closes.
     */
    private void callback() {
        setResult(2001, new Intent());
        finish();
    }

    /**
     * Posts to /index.php on ApiConfig.baseUrl, using the parameter builder for the current
     * sourceType and TaskCacheType.UN_READ_CACHE. A sourceType other than 6 or 7 sends nothing.
     * Only onSuccess closes the screen; errors and failures are shown and the screen stays open
     * for another try.
     */
    private void submitDiscuss(String token, String targetId, String content, String optionData) {
        ApiRequest<IllegalArgumentBean> request = new ApiRequest<>(new JsonCallback<IllegalArgumentBean>() {
            @Override
            public void onSuccess(IllegalArgumentBean illegalArgumentBean) {
                callback();
            }

            @Override
            public void onError(String description, IllegalArgumentBean illegalArgumentBean) {
                try {
                    // A null description or ApiConstants.IGNORED_MESSAGE shows nothing. Other
                    // messages are wrapped with code "201" only to pass through ErrorHandler;
                    // failures below use "202".
                    if (description != null && !description.equals(ApiConstants.IGNORED_MESSAGE)) {
                        throw new ServerFailedException("201", description);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(DiscussTheDetailUploadActivity.this, e);
                }
            }


            @Override
            public void onFailure(String description, IllegalArgumentBean illegalArgumentBean) {
                try {
                    // Thrown only to be caught at once and shown with code "202".
                    throw new ServerFailedException("202", description);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(DiscussTheDetailUploadActivity.this, e);
                }
            }
        }, IllegalArgumentBean.class);
        switch (sourceType) {
            case 6:
                //提交作品
                request.request(this, ApiConfig.baseUrl, "/index.php", ApiRequestParams.buildSubmitExhibitionParams(token, targetId, content, optionData), TaskType.POST, TaskCacheType.UN_READ_CACHE);
                break;
            case 7:
                //添加成果
                request.request(this, ApiConfig.baseUrl, "/index.php", ApiRequestParams.buildPublishAchievementParams(token, targetId, content, optionData), TaskType.POST, TaskCacheType.UN_READ_CACHE);
                break;
            default:
                break;
        }
    }

    //AttachMenu
    //弹框
    private void showAttachMenu() {
        PlayerSettingPopup settingPopup;
        settingPopup = new PlayerSettingPopup(this, new DeleteActionListener() {
            @Override
            public void refushData(SettingListBean data, int indext) {
                try {
                    if (data.getId() == 1) {
                        //视频
                        handleMenuAction(1);
                    } else if (data.getId() == 2) {
                        //文件
                        handleMenuAction(2);
                    } else if (data.getId() == 0) {
                        //图片
                        handleMenuAction(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Menu ids map to the handleMenuAction cases with the same number. The header entry has id
        // -1, which no branch handles.
        List<SettingListBean> settingList = new ArrayList<>();
        SettingListBean sb3 = new SettingListBean();
        sb3.setValue("添加附件");
        sb3.setId(-1);
        settingList.add(sb3);

        SettingListBean sb = new SettingListBean();
        sb.setValue("相片");
        sb.setId(0);
        settingList.add(sb);

        // Video is left out while images are in the grid (mediaType 1); while a video is chosen
        // (mediaType 2) it is still listed.
        if (mediaType != 1) {
            SettingListBean sb2 = new SettingListBean();
            sb2.setValue("视频");
            sb2.setId(1);
            settingList.add(sb2);
        }


        SettingListBean sb4 = new SettingListBean();
        sb4.setValue("网盘");
        sb4.setId(2);
        settingList.add(sb4);

        settingPopup.showSettingPopup(findViewById(R.id.parentView), settingList, 0);
    }

    /**
     * 0 opens the image picker with room for 9 - imageCount more, so 4 images leave 5, and after a
     * video imageCount is 1, giving 8. 1 starts video recording. 2 opens the cloud drive with
     * filter 1 when nothing is chosen and 3 when images are, and does nothing while a video is
     * chosen.
     */
    private void handleMenuAction(int menuIndex) throws Exception {
        switch (menuIndex) {
            case 0:
                //image
                imagePicker.startPicker(this, 9 - imageCount, null);
                break;
            case 1:
                //video
                cameraHelper.startRecordVideo();
                break;
            case 2:
                //file
                if (mediaType == 0) {
                    resourceHelper.startSelectFile(1);
                } else if (mediaType == 1) {
                    resourceHelper.startSelectFile(3);
                }
                break;
            default:
                break;
        }
    }


    //下拉菜单popup

    private void initSelectMenu() {
        // Builds a popup over an empty menuList whose types 0, 1 and 2 map to the same
        // handleMenuAction cases as the ids in showAttachMenu.
        menuList = new ArrayList<>();
        selectMenu = new SelectMenuPopup(this, menuList, new SelectMenuPopup.OnSelectListener() {
            @Override
            public void onSelect(SelectMenuListBean data) {
                try {
                    switch (data.getType()) {
                        case 0:
                            //图片
                            handleMenuAction(0);
                            break;
                        case 1:
                            //视频
                            handleMenuAction(1);
                            break;
                        case 2:
                            //网盘
                            handleMenuAction(2);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
