/*
 * Shows a swipeable gallery of images whose comma-separated URLs, ids and annotation ids arrive in
 * the launching intent, with a "current / total" counter and a rotate button for the visible page.
 * initView creates the shared resource list, pager and adapter, and initData then fills that list,
 * refreshes the adapter and jumps to the requested one-based index kept in curIndex. When the
 * intent asks for it, a "more" menu opens a popup whose choice comes back through refushData to
 * download, open in another app, save to the cloud drive, start annotation or delete an
 * annotation, each acting on the entry at curIndex - 1. Saving to the drive is split in two: a
 * directory picker is started, and its result, handled in onActivityResult, sends the save
 * request. A repeating task runs while the activity is resumed and closes it once it has been open
 * long enough.
 */
package com.ixmeno.attach.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.AbstractBaseBean;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.player.exo.PlayerSettingPopup;
import com.player.exo.bean.SettingListBean;
import com.ixmeno.attach.R;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.helper.ResourceHelper;
import com.ixmeno.attach.view.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.SchoolApi;
import unnamed.FileUtil;
import unnamed.DeleteActionListener;
import unnamed.SchoolApi2;
import unnamed.Base64ImageUtil;
import unnamed.ApiRequestParams2;
import unnamed.BaseLogActivity;
import unnamed.ErrorHandler;
import unnamed.DialogUtil;
import unnamed.UserSession;
import unnamed.ApiConstants;
import unnamed.FileDownloader;
import unnamed.ToastUtil;
import unnamed.ApiConfig;
import unnamed.JsonCallback;
import unnamed.ImageDetailFragment2;
import unnamed.ToolbarUtils;
import unnamed.ApiRequest;
import unnamed.DateUtil;

/**
 * The activity is passed as the listener to the popup and to the rotate button, so the popup's
 * choice lands in refushData and rotate clicks land in onClick.
 */
public class AttachImageList2Activity extends BaseLogActivity implements DeleteActionListener
{
    private ViewPagerFixed pager;
    private ImagePagerAdapter adapter;
    private TextView indexText;
    private ImageView rotateButton;
    private LinearLayout indexLayout;
    /**
     * Equals resourceList's size once initData has run; 0 makes updateIndexText show "0 / 0".
     */
    private int imageCount;
    /**
     * One-based position of the visible image, so every lookup into resourceList uses curIndex - 1
     * and needs at least one image.
     */
    private int curIndex;
    private View rootView;
    private ResourceHelper resourceHelper;//选择保存目录的
    private ArrayList<ResourceInfoBean> resourceList;
    /**
     * Only the value 1 adds the annotate and delete-annotation items to the popup.
     */
    private int enableEdit;
    /**
     * Must split on commas into exactly seven parts, or the annotate action does nothing.
     */
    private String editInfo = "";
    private FileDownloader fileDownloader = null;

    /**
     * Seconds between cron runs; the runnable multiplies it by 1000 for postDelayed.
     */
    private long refreshInterval = 1;
    private Handler handler = new Handler();
    /**
     * beginTime and curTime are epoch seconds; beginTime is taken in initView, and the activity's
     * age is measured from it.
     */
    private long beginTime = 0, curTime = 0, maxRunningSecond = 600; // 最大独占执行时间（秒）

    /**
     * Reschedules itself after every run, even when onCommonCronTask throws, because the exception
     * is caught before postDelayed; the loop ends only when onPause removes it.
     */
    private Runnable cronTask = new Runnable() {
        public void run() {
        try {
            onCommonCronTask();
        } catch (Exception e) {
            e.printStackTrace();
        }
            handler.postDelayed(this, refreshInterval * 1000);
        }
    };

    @Override
    public String getToolbarTitle() {
        return "图片列表";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.attach_activity_image_list_layout;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void initData()
    {
        Bundle bundle = getIntent().getExtras();
        String urls = bundle.getString("urls", "");
        String ids = bundle.getString("ids", "");
        String annotateIds = bundle.getString("annotate_ids", "");
        this.enableEdit = bundle.getInt("enable_edit", 0);
        this.editInfo = bundle.getString("edit_info", "");
        this.curIndex = bundle.getInt("cur_index", 1);//最小值就是1
        // With no URLs the list stays empty and the activity closes before any page is built.
        if (TextUtils.isEmpty(urls)) {
            ToastUtil.showToast(this, "数据异常");
            finish();
            return;
        }

        String[] urlArray = urls.split(",");
        // Splitting an empty string yields one empty element, so when ids or annotate_ids are
        // absent each entry keeps id 0 and an empty annotation id.
        String[] idArray = ids.split(",");
        String[] annotateIdArray = annotateIds.split(",");

        String baseDate = "";
        try {
            baseDate = DateUtil.getDateString();
        } catch (Exception e) {
            baseDate = "image";
            e.printStackTrace();

        }

        // The same URL serves both for display and for download.
        for(int i = 0; i < urlArray.length; i++) {
            ResourceInfoBean info = new ResourceInfoBean();
            info.setType(1);
            info.setDownload_url(urlArray[i]);
            info.setUrl(urlArray[i]);
            //设置id
            info.setId(0);
            info.setAnnotate_id("");
            // Ids are matched by position; if ids has fewer entries than urls, or an entry is not
            // a number, that image keeps id 0, which hides "save to drive" for it.
            if (idArray != null && idArray.length > i && !TextUtils.isEmpty(idArray[i])) {
                try {
                    info.setId(Integer.parseInt(idArray[i]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (annotateIdArray != null && annotateIdArray.length > i && !TextUtils.isEmpty(annotateIdArray[i])) {
                info.setAnnotate_id(annotateIdArray[i]);
            }
            // Example: the third image gets "<date>_3.jpg", or "image_3.jpg" when the date lookup
            // threw; this name is used for downloads and drive saves.
            info.setName(baseDate+"_"+(i+1) + ".jpg");
            resourceList.add(info);
        }

        // The list is shared with the adapter, so it must be filled before notifyDataSetChanged
        // for the pages to appear.
        this.imageCount = resourceList.size();
        this.updateIndexText();
        this.adapter.notifyDataSetChanged();

        // cur_index 3 opens the third image (page 2); a value of 0 or less leaves the pager on its
        // first page.
        if(this.curIndex >= 1) {
            this.pager.setCurrentItem(this.curIndex - 1);
        }
    }

    @Override
    public void initView()
    {
        // Creates the list, adapter and counter view that initData later fills and updates, so
        // this must run first.
        this.rootView = findViewById(R.id.rootView);
        this.pager = (ViewPagerFixed) findViewById(R.id.pager);
        this.resourceList = new ArrayList<>();
        this.adapter = new ImagePagerAdapter(getSupportFragmentManager(), resourceList);
        this.pager.setAdapter(this.adapter);

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int pos) {
                // The pager reports zero-based pages; adding 1 keeps curIndex one-based.
                curIndex = pos + 1;
                updateIndexText();
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {}

            @Override
            public void onPageScrollStateChanged(int arg0) {}
        });

        this.indexLayout = (LinearLayout) findViewById(R.id.ll_images_index);
        this.indexText = (TextView) findViewById(R.id.tv_images_index);
        this.indexLayout.setVisibility(View.VISIBLE);
        rotateButton = (ImageView) findViewById(R.id.iv_image_rotate);
        rotateButton.setOnClickListener(this);

        fileDownloader = new FileDownloader(this);
        this.resourceHelper = new ResourceHelper(this);
        // Start of the period that onCommonCronTask measures.
        beginTime = System.currentTimeMillis() / 1000;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //判断是否 显示"..."
        Bundle bundle = getIntent().getExtras();
        // Without menu_type 1 no "more" item is inflated, so showOperationMenu cannot be reached.
        int menuType = bundle != null ? bundle.getInt("menu_type", 0) : 0;
        if(menuType == 1) {
            getMenuInflater().inflate(R.menu.base_more_menu, menu);
            MenuItem menuItem = menu.findItem(R.id.menu_item_more);
            menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    showOperationMenu();
                    return false;
                }
            });
            // Light toolbars get the dark icon so it stays visible.
            if(!ToolbarUtils.isDarkToolbar(getToolbarType())) {
                menuItem.setIcon(R.drawable.base_nav_more_dark);
            }
        }

        return true;
    }

    /**
     * Builds the popup entries for the image at curIndex - 1; the id -1 entry is a title row, and
     * ids 1 to 5 are the actions refushData dispatches on.
     */
    private void showOperationMenu()
    {
        PlayerSettingPopup playerSettingPopup = new PlayerSettingPopup(this, this);
        List<SettingListBean> list = new ArrayList<>();

        SettingListBean tempBean = new SettingListBean();
        tempBean.setValue("文件操作");
        tempBean.setId(-1);
        list.add(tempBean);

        tempBean = new SettingListBean();
        tempBean.setValue("下载到本地");
        tempBean.setId(1);
        list.add(tempBean);

        tempBean = new SettingListBean();
        tempBean.setValue("保存到网盘");
        tempBean.setId(2);
        //id大于0的才允许保存到网盘
        ResourceInfoBean mResource = resourceList.get(curIndex - 1);
        if(mResource.getId() > 0){
            list.add(tempBean);
        }

        tempBean = new SettingListBean();
        tempBean.setValue("用其他应用打开");
        tempBean.setId(3);
        list.add(tempBean);

        // Editing enabled adds "annotate"; removing an annotation also needs the current image to
        // carry a non-empty annotation id.
        if(this.enableEdit == 1) {
            tempBean = new SettingListBean();
            tempBean.setValue("批注");
            tempBean.setId(4);
            list.add(tempBean);
        }

        //如果有删除的权限
        if(this.enableEdit == 1 && !TextUtils.isEmpty(resourceList.get(curIndex - 1).getAnnotate_id())) {
            tempBean = new SettingListBean();
            tempBean.setValue("删除批注");
            tempBean.setId(5);
            list.add(tempBean);
        }
        // Request code 100 is the value refushData checks before acting.
        playerSettingPopup.showSettingPopup(this.rootView, list, 100);
    }

    @Override
    public void refushData(SettingListBean settingListBean, int requestCode)
    {
        if(requestCode == 100)
        {
            if(settingListBean.getId() == 1) {
                // Downloads the current image under its generated name and shows the saved path
                // once the file is ready.
                fileDownloader.downloadToDownloads(resourceList.get(curIndex - 1).getDownload_url(),resourceList.get(curIndex - 1).getName(), new FileDownloader.DownloadCallback() {
                    @Override
                    public void onFileReady(String localFileUrl)
                    {
                        ToastUtil.showToast(AttachImageList2Activity.this,"文件保存在："+localFileUrl);
                    }
                    });
            }else if(settingListBean.getId() == 2){
                // Only opens the directory picker; the save itself happens when onActivityResult
                // receives the chosen directory.
                this.resourceHelper.startSelectDirectoryDir(0, 0, 0);
            }else if(settingListBean.getId() == 3){
                // Downloads first, then asks FileUtil for a viewer intent; a null intent means no
                // handler for the type, and a toast is shown.
                fileDownloader.downloadToDownloads(resourceList.get(curIndex - 1).getDownload_url(),resourceList.get(curIndex - 1).getName(), new FileDownloader.DownloadCallback() {
                    @Override
                    public void onFileReady(String localFileUrl)
                    {
                        Intent intent = null;
                        String path = localFileUrl;
                        intent = FileUtil.getOpenFileIntent(path);
                        if(intent != null){
                            startActivity(intent);
                        }else{
                            Toast.makeText(AttachImageList2Activity.this, "不识别的文件类型", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }else if(settingListBean.getId() == 4){
                //批注
                if(TextUtils.isEmpty(editInfo))
                    return;

                // The image URL is inserted encoded and the flag "1" or "0" is appended
                // directly after "data_domain=", so the value sent there depends on whether a
                // pending data URI is set below.
                String url = ApiConfig.baseUrl + "/webapp/Index/annotateDrawing" + "?is_phone=1&" + "image_url=" + Uri.encode(resourceList.get(curIndex - 1).getUrl()) + "&data_domain=";

                //批注参数不全不给往下走
                String[] param = editInfo.split(",");
                // The seven parts are passed in order as the last string arguments of
                // startImageEdit.
                if(param.length != 7)
                    return;

                ImageDetailFragment2 currentFragment = adapter.getCurrentFragment();
                Bitmap bitmap = currentFragment.getBitmap();

                //bitmapToBase64赋值
                String pendingDataUri = "";
                // Clears any data URI left by an earlier annotation, so only a bitmap from the
                // current page can set the flag.
                Base64ImageUtil.setPendingDataUri(pendingDataUri);
                if(bitmap != null){
                    pendingDataUri = Base64ImageUtil.bitmapToBase64(bitmap);
                    Base64ImageUtil.setPendingDataUri(pendingDataUri);
                }

                // The same non-empty check picks both the "1"/"0" suffix of the URL and the final
                // int argument, so the two always agree; the image id is passed as a string.
                ResourceHelper.startImageEdit(this, null,
                        !TextUtils.isEmpty(Base64ImageUtil.getPendingDataUri())?url+"1":url+"0",
                        resourceList.get(curIndex - 1).getId() + "",
                        param[0],
                        param[1],
                        param[2],
                        param[3],
                        param[4],
                        param[5],
                        param[6],
                        !TextUtils.isEmpty(Base64ImageUtil.getPendingDataUri())?1:0);

            }else if(settingListBean.getId() == 5){

                // Cancel only dismisses the dialog; confirm sends the removal request.
                DialogUtil.showWarningDialog(AttachImageList2Activity.this, "确定删除？", "取消", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.dismissWarningDialog();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.dismissWarningDialog();
                        // Sends the session token and the current image's annotation id; the
                        // returned bean is handed to SchoolApi.onEmptyRequest with a null third
                        // argument.
                        SchoolApi2.validateArgument(AttachImageList2Activity.this, true, UserSession.getInstance().getToken(), resourceList.get(curIndex-1).getAnnotate_id(), new SchoolApi.ResultCallback(){
                            @Override
                            public void onBeanResult(IllegalArgumentBean bean)
                            {
                                SchoolApi.onEmptyRequest(AttachImageList2Activity.this, bean, null);
                            }
                        });
                    }
                });

            }
        }

    }

    @Override
    public void onClick(View v) {
        // The current fragment is null until the adapter's first setPrimaryItem, so the rotate
        // click is ignored before that.
        if (v.getId() == R.id.iv_image_rotate && adapter.getCurrentFragment() != null) {
            adapter.getCurrentFragment().rotateBitmap();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // ResourceHelper decides whether the result belongs to its directory picker; the listener
        // fires only for a chosen directory.
        this.resourceHelper.onResult(requestCode, resultCode, data, null, new ResourceHelper.OnDirectorySelectedListener()
        {
                @Override
                public void onDirectorySelected(int parentPid, String dirPath)
                {
                    // Reads the image at curIndex - 1 when the result arrives, so it targets
                    // whichever image is visible then.
                    String pid = parentPid + "";
                    String fileId = resourceList.get(curIndex-1).getId()+"";
                    String fileName = resourceList.get(curIndex - 1).getName()+"";
                    doUploadResourceToSkyDrive("1", fileId, fileName, pid, dirPath);
                }
        });
    }

    /**
     * Maps the save onto a create-directory call: the file name becomes dirName, the chosen parent
     * becomes parentDirId, and operationType is "1".
     */
    private void doUploadResourceToSkyDrive(String fromUser, String fileId, String fileName, String parentFileId, String prevChainPid) {
        doCreateDirectoryRequest(UserSession.getInstance().getToken(), fileName, parentFileId, "1", fromUser, fileId, prevChainPid);
    }

    private void doCreateDirectoryRequest(String token, String dirName, String parentDirId, String operationType, String fromUser, String fileId, String prevChainPid)
    {
        // Success shows a toast; a failure is always reported with code "202" through
        // ErrorHandler.
        ApiRequest request = new ApiRequest(new JsonCallback<AbstractBaseBean>() {
            public void onSuccess(AbstractBaseBean result)
            {
                ToastUtil.showToast(AttachImageList2Activity.this,"成功保存到网盘");
            }

            public void onFailure(String message, AbstractBaseBean result)
            {
                try {
                    // The failure is thrown and caught at once, so it is shown through
                    // ErrorHandler with code "202".
                    throw new ServerFailedException("202", message);
                }
                catch (ServerFailedException e) {
                    ErrorHandler.showException(AttachImageList2Activity.this, e);
                }
            }

            public void onError(String message, AbstractBaseBean result)
            {
                try {
                    // A null message or the silent error code shows nothing; any other message is
                    // reported with code "201".
                    if (message != null && !message.equals(ApiConstants.SILENT_ERROR_CODE)) {
                        throw new ServerFailedException("201", message);
                    }
                }
                catch (Exception e) {
                    ErrorHandler.showException(AttachImageList2Activity.this, e);
                }
            }
        }, AbstractBaseBean.class);


        // Two further "0" values are fixed, and the request is a POST to /index.php that does not
        // read the cache.
        Map params = ApiRequestParams2.createDirectory(token, dirName, parentDirId , operationType, fromUser, fileId, "0", "0");
        request.request(this, ApiConfig.baseUrl, "/index.php", params, TaskType.POST, TaskCacheType.UN_READ_CACHE);

    }

    //更新当前序号
    private void updateIndexText() {
        // Keeps the counter consistent: no images forces 0, and a stray 0 with images becomes 1;
        // example: the third of five shows "3 / 5".
        if(imageCount == 0) {
            curIndex = 0;
        }else if(curIndex == 0){
            curIndex = 1;
        }
        indexText.setText(curIndex + " / " + imageCount);
    }

    /**
     * Example: with beginTime 1000 and curTime 1600 the age is 600, reaching maxRunningSecond, so
     * the untouched-cycle time is checked.
     */
    public final void onCommonCronTask()
    {
        curTime = System.currentTimeMillis() / 1000;
        if (maxRunningSecond > 0) {
            long remainSecond = maxRunningSecond / 2;
            if (curTime - beginTime >= maxRunningSecond) {
                long touchTimeCycle = UserSession.getInstance().getUnTouchCycleTime();
                // Closes the activity only when the 600-second limit exceeds the session's
                // untouched-cycle time; otherwise it stays open and the check repeats each run.
                if (maxRunningSecond > touchTimeCycle)
                    finish();
            }
            else if (remainSecond < 30) {
                remainSecond /= 2;
            }
        }
    }

    @Override
    public void onPause() {
        // Removing the callback stops the self-rescheduling loop while the activity is paused.
        handler.removeCallbacks(cronTask);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first run is posted after refreshInterval milliseconds; later runs come every
        // refreshInterval * 1000 milliseconds from the runnable.
        handler.postDelayed(cronTask, refreshInterval);
    }

    /**
     * Holds the same list object as the activity, so changes to resourceList become pages after
     * notifyDataSetChanged.
     */
    class ImagePagerAdapter extends FragmentStatePagerAdapter
    {
        private ArrayList<ResourceInfoBean> images;
        private ImageDetailFragment2 currentFragment;

        public ImagePagerAdapter(FragmentManager fm, ArrayList<ResourceInfoBean> images)
        {
            super(fm);
            this.images = images;
        }

        @Override
        public int getCount()
        {
            return this.images == null ? 0 : this.images.size();
        }

        @Override
        public Fragment getItem(int position)
        {
            // The fragment receives a new bean carrying only the URL; id, name and annotation id
            // stay in the activity's list.
            String url = this.images.get(position).getUrl();
            Bundle bundle = new Bundle();
            ResourceInfoBean resourceInfoBean = new ResourceInfoBean();
            resourceInfoBean.setUrl(url);
            bundle.putParcelable("resource_info", resourceInfoBean);
            return ImageDetailFragment2.newInstance(bundle);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object)
        {
            // The pager calls this for the page it shows, which is how getCurrentFragment tracks
            // the visible fragment for rotate and annotate.
            currentFragment = (ImageDetailFragment2) object;
            super.setPrimaryItem(container, position, object);
        }

        /**
         * Returns null before the pager has set a primary item.
         */
        public ImageDetailFragment2 getCurrentFragment()
        {
            return currentFragment;
        }

    }

}
