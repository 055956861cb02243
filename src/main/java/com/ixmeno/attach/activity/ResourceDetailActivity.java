/*
 * Shows one resource's details in a tab host with seven fragment tabs, and picks one tab from the
 * resource's numeric type. initView builds the tabs and helpers. initData needs the tab host from
 * initView: it reads the resource from the intent and switches tabs, and for type 4 with no view
 * URL it first requests the courseware images. The tab-change listener then feeds the current
 * fragment: playback for audio and video, a url/menu_type bundle for images, or url/view_url for
 * the web view. A more button, added only when the intent's menu_type is 1, opens a popup whose
 * choices refushData handles: download, save to the cloud drive through a directory picker and
 * onActivityResult, or download and open in another app.
 */
package com.ixmeno.attach.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.widget.MyFragmentTabHost;
import com.base.library.net.AbstractBaseBean;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.base.library.utils.SchemeUtil;
import com.player.exo.PlayInfoData;
import com.player.exo.PlayerSettingPopup;
import com.player.exo.bean.SettingListBean;
import com.player.exo.player.PlayingType;
import com.player.exo.utils.OrientationDetector;
import com.ixmeno.attach.R;
import com.ixmeno.attach.bean.GetCoursewareImgRetBean;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.helper.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImagesDetailFragment;
import unnamed.FileUtil;
import unnamed.DeleteActionListener;
import unnamed.LogUtil;
import unnamed.UnknownDetailFragment;
import unnamed.PermissionUtils;
import unnamed.ApiRequestParams2;
import unnamed.BaseLogActivity;
import unnamed.OrientationListener;
import unnamed.ErrorHandler;
import unnamed.FileOperationFragment;
import unnamed.UserSession;
import unnamed.ApiConstants;
import unnamed.FileDownloader;
import unnamed.ToastUtil;
import unnamed.RequestParamBuilder;
import unnamed.ApiConfig;
import unnamed.JsonCallback;
import unnamed.ImageDetailFragment2;
import unnamed.AudioDetailFragment;
import unnamed.ToolbarUtils;
import unnamed.ApiRequest;
import unnamed.PlayerCallback;
import unnamed.WebviewFileDetailFragment;
import unnamed.PlayInfoBuilder;

/**
 * 文件详情页
 */
public class ResourceDetailActivity extends BaseLogActivity implements OrientationListener, DeleteActionListener {
    public static final String TAG = LogUtil.buildTag(ResourceDetailActivity.class);

    /**
     * Holds the seven detail tabs in the order initView adds them; every setCurrentTab index used
     * elsewhere depends on that order.
     */
    private MyFragmentTabHost tabHost = null;
    private View parentView;
    private RelativeLayout detailLayout = null;
    /**
     * Hidden at start, then shown or hidden each time detailLayout is clicked.
     */
    private LinearLayout detailContainer = null;//文件详情布局
    private LinearLayout extraContainer = null; //额外的item布局
    private TextView fileSizeView;
    private TextView fileTypeView;
    private TextView fileMtimeView;
    private TextView filePathView;
    /**
     * Copied from the intent's menu_type in onCreateOptionsMenu and handed to the image tab; it
     * stays 0 until that method runs.
     */
    private int menuType;

    private Handler handler = new Handler();
    private ResourceHelper resourceHelper = null;
    private FileDownloader downloader = null;

    /**
     * Set by initData from the resource_info extra; the tab listener, the menu actions and the
     * upload callback all read it.
     */
    private ResourceInfoBean resourceInfo;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_sky_drive_file_detail;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public String getToolbarTitle() {
        return "文件详情";
    }

    @Override
    public int getToolbarType() {
        // Uses the intent's toolbar_type extra when present, else the base class choice;
        // onCreateOptionsMenu also reads this to choose the more icon.
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("toolbar_type")) {
            return extras.getInt("toolbar_type", super.getToolbarType());
        } else {
            return super.getToolbarType();
        }
    }

    @Override
    public void initData() {
        resourceInfo = getIntent().getExtras().getParcelable("resource_info");
        // A missing resource or type 0 closes the screen before any tab is chosen.
        if(resourceInfo == null || resourceInfo.getType() == 0){
            Toast.makeText(this,"资源数据异常",Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        LogUtil.info(TAG, "resourceInfoBean:" + resourceInfo.getUrl());

        // Type decides the tab. For 4 and 5, a view URL opens the web view tab (6); without one, 4
        // fetches its page images and 5 shows tab 4. Types 2 and 18 use the video tab, 3 the audio
        // tab, and any other type the unknown tab. Type 1 keeps tab 0, the first one added.
        if (resourceInfo.getType() == 4) {
            if (!TextUtils.isEmpty(resourceInfo.getView_url())) {
                showWebFragment();
            } else {
                // The image list arrives asynchronously; openImageViewer switches to tab 3 only
                // when the response succeeds.
                requestCoursewareImages(UserSession.getInstance().getToken(),""+resourceInfo.getId());
            }

        } else if (resourceInfo.getType() == 5) {
            if (!TextUtils.isEmpty(resourceInfo.getView_url())) {
                showWebFragment();
            } else {
                tabHost.setCurrentTab(4);
            }
        } else if (resourceInfo.getType() == 1) {
            // 图片详情页是默认页
        } else if (resourceInfo.getType() == 2 || resourceInfo.getType() == 18) {
            LogUtil.debug("kim","resource info bean url = "+resourceInfo.getUrl());
            showVideoDetailTab();
        } else if (resourceInfo.getType() == 3) {
            showAudioDetailTab();
        } else {
            showUnknownTab();
        }
    }

    /**
     * Finds the tab host inside v, registers the change listener, and binds it to the fragment
     * manager with android.R.id.tabcontent as the container for tab fragments.
     */
    public MyFragmentTabHost initFragment(Context context, View v, FragmentManager fragmentManager,
                                          MyFragmentTabHost.OnChanagedListener listener) {
        MyFragmentTabHost tabHost = (MyFragmentTabHost) v.findViewById(R.id.tabhost);
        tabHost.setChanagedListener(listener);

        tabHost.setup(context, fragmentManager, android.R.id.tabcontent);

        return tabHost;
    }

    @Override
    public void initView() {

        parentView = findViewById(R.id.parentView);
        detailLayout = (RelativeLayout) findViewById(R.id.file_detail_rl);
        detailContainer = (LinearLayout) findViewById(R.id.file_detail_ll);
        fileSizeView = (TextView) findViewById(R.id.file_size_tv);
        fileTypeView = (TextView) findViewById(R.id.file_type_tv);
        fileMtimeView = (TextView) findViewById(R.id.file_mtime_tv);
        filePathView = (TextView) findViewById(R.id.file_path_tv);

        detailContainer.setVisibility(View.GONE);
        detailLayout.setOnClickListener(this);

        // This first listener gives each switched-in fragment the activity's intent extras as its
        // arguments.
        tabHost = initFragment(this, findViewById(R.id.parentView), getSupportFragmentManager(),
                new MyFragmentTabHost.OnChanagedListener() {
                    @Override
                    public void onChanaged(final Fragment fragment) {
                        fragment.setArguments(getIntent().getExtras());
                    }
                });

        // The order of these calls fixes the indices used by showVideoDetailTab (1),
        // showAudioDetailTab (2), openImageViewer (3), the type 5 fallback (4), showUnknownTab (5)
        // and showWebFragment (6). Reordering the calls changes which fragment each index shows.
        // The video and audio tabs both use AudioDetailFragment.
        addCustomTab(this, "图片详情", "image", 0, ImageDetailFragment2.class, tabHost);
        addCustomTab(this, "视频详情", "video", 0, AudioDetailFragment.class, tabHost);
        addCustomTab(this, "音频详情", "audio", 0, AudioDetailFragment.class, tabHost);
        addCustomTab(this, "文档详情", "document", 0, ImagesDetailFragment.class, tabHost);
        addCustomTab(this, "压缩包详情", "compress", 0, FileOperationFragment.class, tabHost);
        addCustomTab(this, "未知文件详情", "unknown", 0, UnknownDetailFragment.class, tabHost);
        addCustomTab(this, "webview详情", "webview", 0, WebviewFileDetailFragment.class, tabHost);

        // Registered after all tabs exist; it pushes type-specific data into the fragment that has
        // just become current.
        tabHost.setChanagedListener(new MyFragmentTabHost.OnChanagedListener() {
            @Override
            public void onChanaged(final Fragment fragment) {
                // Ignores tab changes that happen before initData sets resourceInfo.
                if (resourceInfo == null) {
                    return;
                }
                if (resourceInfo.getType() == 3) {
                    playAudio(resourceInfo.getUrl());
                } else if (resourceInfo.getType() == 2) {
                    playVideo(resourceInfo.getUrl());
                } else if (resourceInfo.getType() == 18) {
                    // Type 18 plays its format URL rather than its plain URL.
                    playVideo(resourceInfo.getFormat_url());
                } else if (resourceInfo.getType() == 1) {
                    //图片传递数据包括 url 和 menu_type
                    Bundle bundle = new Bundle();
                    // The cast below relies on tab 0 being current for type 1, since initData does
                    // not switch tabs for that type.
                    bundle.putString("url", resourceInfo.getUrl());
                    bundle.putInt("menu_type", menuType);
                    ((ImageDetailFragment2) tabHost.getCurFragment()).refreshArguments(bundle);
                } else if (resourceInfo.getType() == 4 || resourceInfo.getType() == 5) {
                    // Without a view URL nothing is passed here: type 4 is served by the image
                    // request and type 5 by tab 4.
                    if (!TextUtils.isEmpty(resourceInfo.getView_url())) {
                        //webview传递数据包括 url 和 view_url
                        Bundle bundle = new Bundle();
                        bundle.putString("url", resourceInfo.getUrl());
                        bundle.putString("view_url", resourceInfo.getView_url());
                        ((WebviewFileDetailFragment)tabHost.getCurFragment()).restoreArgumentsDelayed(getSupportFragmentManager(),bundle);
                    }
                }
            }
        });

        // Created after the tabs; onActivityResult and refushData use both, and onDestroy
        // unregisters the downloader's receiver.
        resourceHelper = new ResourceHelper(this);
        downloader = new FileDownloader(this);
    }

    /**
     * 更多
     */
    private void showOperationList() {
        // Builds the popup rows, whose ids are what refushData switches on: -1 is the title row
        // and triggers nothing, 1 downloads, 2 saves to the cloud drive, 3 opens in another app.
        // The last argument to showSettingPopup, 1, comes back to refushData as dataType.
        PlayerSettingPopup popup = new PlayerSettingPopup(this, this);
        List<SettingListBean> settingsData = new ArrayList<>();
        SettingListBean settingBean = new SettingListBean();
        settingBean.setValue("文件操作");
        settingBean.setId(-1);
        settingsData.add(settingBean);

        settingBean = new SettingListBean();
        settingBean.setValue("下载到本地");
        settingBean.setId(1);
        settingsData.add(settingBean);

        settingBean = new SettingListBean();
        settingBean.setValue("保存到网盘");
        settingBean.setId(2);
        settingsData.add(settingBean);

        settingBean = new SettingListBean();
        settingBean.setValue("用其他应用打开");
        settingBean.setId(3);
        settingsData.add(settingBean);

        popup.showSettingPopup(parentView,settingsData, 1);
    }

    private void showUnknownTab() {
        tabHost.setCurrentTab(5);
    }

    private void showAudioDetailTab() {
        tabHost.setCurrentTab(2);
    }

    private void showVideoDetailTab() {
        tabHost.setCurrentTab(1);
    }

    private void openImageViewer(ArrayList<String> urls) {
        // Switching to tab 3 first makes getCurFragment return the ImagesDetailFragment before the
        // URLs are loaded into it.
        tabHost.setCurrentTab(3);
        ImagesDetailFragment imagesDetailFragment = (ImagesDetailFragment) tabHost.getCurFragment();
        imagesDetailFragment.loadImages(getSupportFragmentManager(), urls, null);
    }

    private void showWebFragment() {
        tabHost.setCurrentTab(6);
    }

    /**
     * POSTs the courseware image request for the given resource id to /index.php without reading
     * the cache.
     */
    private void requestCoursewareImages(String token, String id){
        new ApiRequest<>(new JsonCallback<GetCoursewareImgRetBean>(){

            @Override
            public void onError(String errorTips, GetCoursewareImgRetBean bean) {
                try {
                    // Null tips and the ignored-tips marker are dropped silently; any other tip is
                    // wrapped with code 201 and shown through ErrorHandler.
                    if (errorTips != null && !errorTips.equals(ApiConstants.IGNORED_ERROR_TIPS)) {
                        throw new ServerFailedException("201", errorTips);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(ResourceDetailActivity.this, e);
                }
            }

            @Override
            public void onFailure(String errorTips, GetCoursewareImgRetBean bean) {
                try {
                    // Failures are always reported, with code 202.
                    throw new ServerFailedException("202", errorTips);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(ResourceDetailActivity.this, e);
                }
            }

            @Override
            public void onSuccess(GetCoursewareImgRetBean bean) {
                List<ResourceInfoBean> resourceinfoBeans = bean.getData();
                ArrayList<String> imgs = new ArrayList<>();
                // Keeps only type 1 entries, in their order; for example, entries of types 1, 2, 1
                // give two URLs.
                for(ResourceInfoBean resourceinfoBean : resourceinfoBeans){
                    if(resourceinfoBean.getType() == 1){
                        imgs.add(resourceinfoBean.getUrl());
                    }
                }
                LogUtil.debug("kim","imgs size = "+imgs.size());
                openImageViewer(imgs);
            }

        },GetCoursewareImgRetBean.class).request(this, ApiConfig.baseUrl,"/index.php",
                RequestParamBuilder.getCoursewareImg(token,""+id), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    private void playAudio(String url) {
        // Adds the file scheme when the URL is not already a file URL, builds music play info, and
        // plays it only if the current fragment implements PlayerCallback; otherwise nothing
        // plays.
        if (!SchemeUtil.isFileUrl(url)) {
            url = SchemeUtil.getFileScheme() + url;
        }
        LogUtil.debug("kim","url = "+url);
        PlayInfoData playInfoData = new PlayInfoBuilder().build("audio", url,
                PlayingType.MUSIC);
        Fragment fragment = tabHost.getCurFragment();
        if (fragment instanceof PlayerCallback) {
            ((PlayerCallback) fragment).play(playInfoData);
        }
    }

    private void playVideo(String url) {
        if (!SchemeUtil.isFileUrl(url)) {
            url = "file://" + url;
        }
        PlayInfoData playInfoData = new PlayInfoBuilder().build("video", url,
                PlayingType.UNLIVE);

        Fragment fragment = tabHost.getCurFragment();
        if (fragment instanceof PlayerCallback) {
            ((PlayerCallback) fragment).play(playInfoData);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Lets the helper read the result; when a directory was picked, the resource is saved
        // under it.
        resourceHelper.onResult(requestCode, resultCode, data, null, new ResourceHelper.OnDirectorySelectedListener() {
            @Override
            public void onDirectorySelected(int resourceId, String path) {
                String resourceIdStr = "" + resourceInfo.getId();
                String resourceName = "" + resourceInfo.getName();
                String resourceType = "" + resourceInfo.getType();
                // Argument order matters: the picked directory id fills the path parameter, which
                // becomes parent_id in the create request. Example: resource 42 of type 3 named
                // a.mp3, picked into directory 7, sends name a.mp3, parent_id 7, op_type 1,
                // sub_source 3, sub_source_id 42.
                doUploadResourceToSkyDrive(resourceType, resourceIdStr, resourceName, "" + resourceId, path);
            }
        });
    }

    private void doUploadResourceToSkyDrive(String resourceType, String resourceId, String resourceName, String path, String url) {
        doCreateDirectoryRequest(UserSession.getInstance().getToken(), resourceName, path, "1", resourceType, resourceId, url);
    }


    /**
     * Posts a createDirectory request that records the resource under parent_id; on success it
     * only shows a toast.
     */
    private void doCreateDirectoryRequest(String token, String name, String parent_id, String op_type,
                                          String sub_source, final String sub_source_id, String url) {

        new ApiRequest<>(new JsonCallback<AbstractBaseBean>() {

            @Override
            public void onError(String errorTips, AbstractBaseBean model) {
                try {
                    if (errorTips != null && !errorTips.equals(ApiConstants.IGNORED_ERROR_TIPS)) {
                        throw new ServerFailedException("201", errorTips);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(ResourceDetailActivity.this, e);
                }
            }

            @Override
            public void onFailure(String errorTips, AbstractBaseBean model) {
                try {
                    throw new ServerFailedException("202", errorTips);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(ResourceDetailActivity.this, e);
                }
            }

            @Override
            public void onSuccess(AbstractBaseBean model) {
                ToastUtil.show(ResourceDetailActivity.this,"成功保存到网盘");
            }

        }, AbstractBaseBean.class).request(this, ApiConfig.baseUrl, "/index.php",
                ApiRequestParams2.createDirectory(token, name, parent_id, op_type, sub_source, sub_source_id,"0", "0"), TaskType.POST, TaskCacheType.UN_READ_CACHE);

    }


    @Override
    public void onClick(View v) {

        // Clicking the detail header switches the detail panel between visible and gone.
        if (v.getId() == R.id.file_detail_rl) {
            if (detailContainer.getVisibility() == View.VISIBLE)
                detailContainer.setVisibility(View.GONE);
            else
                detailContainer.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // menu_type 1 is the only value that adds the more button; the value is also kept in
            // menuType for the image tab.
            int menuType = bundle.getInt("menu_type", 0);
            this.menuType = menuType;
            if (menuType == 1) {
                getMenuInflater().inflate(R.menu.base_more_menu, menu);
                MenuItem item = menu.findItem(R.id.menu_item_more);
                item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        showOperationList();

                        // Returning false lets normal menu item handling continue after the popup
                        // is shown.
                        return false;
                    }
                });

                // Light toolbars get the dark more icon.
                if (!ToolbarUtils.isDarkToolbar(getToolbarType())) {
                    item.setIcon(R.drawable.base_nav_more_dark);
                }
            }
        }

        return true;
    }

    @Override
    public void onDestroy() {
        // Releases the downloader's receiver before the base class teardown.
        downloader.unregisterReceiver();
        super.onDestroy();
    }

    /**
     * Height of the current fragment's view, saved on a landscape change and restored on a
     * portrait change; it is 0 until a landscape change has been seen.
     */
    private int savedLayoutHeight = 0;

    @Override
    public void onScreenOrientation(OrientationDetector.Direction direction) {
        if (direction == OrientationDetector.Direction.LANDSCAPE) {

            // Landscape makes the current fragment's view fill the screen and hides the toolbar;
            // the current fragment must already have a view.
            ViewGroup.LayoutParams params = tabHost.getCurFragment().getView().getLayoutParams();
            savedLayoutHeight = params.height;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            tabHost.getCurFragment().getView().setLayoutParams(params);

            setToolbarHide(true);

        } else {

            // Portrait keeps full width and restores the saved height.
            ViewGroup.LayoutParams params = tabHost.getCurFragment().getView().getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = savedLayoutHeight;
            tabHost.getCurFragment().getView().setLayoutParams(params);

            setToolbarHide(false);
        }
    }

    @Override
    public void refushData(SettingListBean bean, int dataType) {
        // Only the popup from showOperationList passes dataType 1; any other dataType or row id
        // does nothing.
        if (dataType == 1) {
            if (bean.getId() == 1) {
                //下载到本地
                String fileName = ResourceHelper.getLocalFilename(resourceInfo);
                downloader.downloadToDownloads(resourceInfo.getDownload_url(), fileName, new FileDownloader.DownloadCallback() {
                    @Override
                    public void onFileReady(String filePath) {
                        ToastUtil.show(ResourceDetailActivity.this, "文件保存在：" + filePath);
                    }
                });
            } else if (bean.getId() == 2) {
                // Opens the directory picker; the choice returns through onActivityResult.
                resourceHelper.startSelectDirectoryDir(0,0L,0L);
            } else if (bean.getId() == 3) {
                final String fileName = ResourceHelper.getLocalFilename(resourceInfo);

                // Request code 11 asks for storage access. Only after it is granted is the file
                // downloaded and an open intent built. File types that FileUtil cannot map get a
                // toast instead.
                PermissionUtils.requestPermission(this, 11,new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        downloader.downloadToDownloadsWithUri(resourceInfo.getDownload_url(), fileName, new FileDownloader.DownloadCallback() {
                            @Override
                            public void onFileReady(String filePath) {
                                Intent intent = FileUtil.getOpenFileIntent(filePath);
                                if (intent != null) {
                                    ResourceDetailActivity.this.startActivity(intent);
                                } else {
                                    Toast.makeText(ResourceDetailActivity.this, "不识别的文件类型", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(String tips) {
                        ToastUtil.show(ResourceDetailActivity.this.getContext(),"请授予存储权限");
                    }
                });
            }
        }
    }


    public void addCustomTab(Context context, String title, String tag, int drawableId, Class<?> fragmentContent, MyFragmentTabHost tabHost) {
        // Inflates a custom indicator with the title and icon, then adds a tab tagged tag that
        // shows fragmentContent with no arguments; the change listeners supply data later.
        View view = LayoutInflater.from(context).inflate(R.layout.tab_customtab, null);
        ImageView iconIv = (ImageView) view.findViewById(R.id.tab_icon);
        TextView titleTv = (TextView) view.findViewById(R.id.tabtitle);

        titleTv.setText(title);
        // All callers pass 0, which clears the icon background.
        iconIv.setBackgroundResource(drawableId);

        TabHost.TabSpec tabSpec = tabHost.newTabSpec(tag);
        tabSpec.setIndicator(view);

        tabHost.addTab(tabSpec, fragmentContent, null);
    }
}
