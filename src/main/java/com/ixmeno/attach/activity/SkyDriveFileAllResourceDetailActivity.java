/*
 * Shows a swipeable detail view over a list of cloud-drive resources passed in the launching
 * intent, one page per entry, with a page chosen by the entry's resource type. initView calls
 * initParam to drop type 0 entries into playableList and remap the start index, then binds the
 * pager adapter to that list. initData registers the operation receiver, reads the option extras
 * and calls showPage, so it needs initView to have run first, because showPage uses the pager and
 * the index label. Each showPage call updates the label and toolbar title, syncs the pager, and
 * posts a directory detail request. The response is kept only if it still matches the entry on
 * screen.
 */
package com.ixmeno.attach.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.player.exo.PlayerCustomFragment;
import com.player.exo.bean.SettingListBean;
import com.player.exo.player.PlayingType;
import com.player.exo.utils.OrientationDetector;
import com.ixmeno.attach.R;
import com.ixmeno.attach.bean.DirectoryBean;
import com.ixmeno.attach.bean.GetDirectoryDetailRetBean;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.util.SkyDriveFileOperationReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.ImagesDetailFragment;
import unnamed.DeleteActionListener;
import unnamed.LogUtil;
import unnamed.UnknownDetailFragment;
import unnamed.DownloadListener2;
import unnamed.ApiRequestParams2;
import unnamed.BaseToolbarActivity;
import unnamed.OrientationListener;
import unnamed.ErrorHandler;
import unnamed.FileOperationFragment;
import unnamed.UserSession;
import unnamed.ApiConstants;
import unnamed.ApiConfig;
import unnamed.JsonCallback;
import unnamed.SchoolApi3;
import unnamed.ApiRequest;
import unnamed.WebviewFileDetailFragment;
import unnamed.PlayViewListener;
import unnamed.PlayInfoBuilder;

public class SkyDriveFileAllResourceDetailActivity extends BaseToolbarActivity implements DeleteActionListener, OrientationListener, DownloadListener2, PlayViewListener {

    /**
     * Public request/result code; nothing in this class reads it.
     */
    public static final int RESULT_CODE_SELECT_FILE = 22500;

    public static final String KEY_RESOURCE_LIST = "resource_list";
    public static final String KEY_ID = "directory_id";
    public static final String KEY_ENABLE_FILE_OP = "enable_file_op";
    public static final String KEY_DISABLE_DELETE_OP = "disable_delete_op";
    public static final String KEY_NO_NEED_SELECT = "no_need_select";

    /**
     * Read from the KEY_ID extra in initData, default 0, and sent as the first detail request.
     */
    public int directoryId = 0;
    public int selectCount = 0;

    // 是否支持文件操作
    public boolean enableFileOp = true;
    // 是否屏蔽删除操作
    public boolean disableDeleteOp = false;

    /**
     * Tapping this layout toggles fileDetailInfoLayout, which initView hides at start.
     */
    public RelativeLayout fileDetailLayout = null;
    public LinearLayout fileDetailInfoLayout = null;
    public TextView fileSizeView;
    public TextView fileTypeView;
    public TextView fileMtimeView;
    public TextView filePathView;


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is created only in initData, so the null check covers an activity destroyed
        // before initData ran.
        if (operationReceiver != null){
            unregisterReceiver(operationReceiver);

        }
    }

    public SkyDriveFileOperationReceiver operationReceiver;

    @Override
    public void dealloc() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_sky_driver_file_all_resource_detail_layout;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public void initView() {
        // Must run before the adapter is built below, because the adapter is handed the
        // playableList instance that initParam creates.
        initParam();

        indexView = (TextView) findViewById(R.id.tv_index);
        viewPager = (ViewPager) findViewById(R.id.vp_fragment);

        fileDetailLayout = (RelativeLayout) findViewById(R.id.file_detail_rl);
        fileDetailInfoLayout = (LinearLayout) findViewById(R.id.file_detail_ll);
        fileSizeView = (TextView) findViewById(R.id.file_size_tv);
        fileTypeView = (TextView) findViewById(R.id.file_type_tv);
        fileMtimeView = (TextView) findViewById(R.id.file_mtime_tv);
        filePathView = (TextView) findViewById(R.id.file_path_tv);

        fileDetailInfoLayout.setVisibility(View.GONE);


        fileDetailLayout.setOnClickListener(this);

        // The adapter and this activity share the same playableList object, so the page count and
        // showPage indices refer to one list.
        pagerAdapter = new SkyDriveFileDetailPagerAdapter(getSupportFragmentManager(), playableList);
        viewPager.setAdapter(pagerAdapter);

        // When this fires, the position field still holds the page being left, because showPage
        // updates it only afterwards.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                /** 如果滑到的位置不为此时位置，并且此位置为可播放音频或视频，停止播放 */
                if (page != position && (playableList.get(position).getResource_type() == 2 ||
                        playableList.get(position).getResource_type() == 3) && pagerAdapter.getFragment(position) instanceof PlayerCustomFragment) {
                    ((PlayerCustomFragment) pagerAdapter.getFragment(position)).pausePlayback();
                }

                // Also starts a new detail request for the page now shown.
                showPage(page);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void initData() {
        //注册广播
        operationReceiver = new SkyDriveFileOperationReceiver();
        // The receiver is unregistered in onDestroy; register and unregister must stay paired
        // across the activity's life.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SkyDriveFileOperationReceiver.receiverName);
        registerReceiver(operationReceiver,intentFilter);

        directoryId = getIntent().getIntExtra(KEY_ID, 0);
        // Defaults allow file operations and keep deletion shown; both flags are copied into every
        // page fragment's arguments in getItem.
        enableFileOp = getIntent().getBooleanExtra(KEY_ENABLE_FILE_OP, true);
        disableDeleteOp = getIntent().getBooleanExtra(KEY_DISABLE_DELETE_OP, false);

        String token = UserSession.getInstance().getToken();
        // The directory from the extras is requested first, and showPage below requests the
        // current entry again. The first response is dropped unless its id equals the current
        // entry's id.
        loadDirectoryDetail(token,directoryId+"");
        showPage(position);

    }

    /**
     * Posts a directory detail request for one id. Results come back through the callback below,
     * which checks them against the entry shown at that moment.
     */
    public final void loadDirectoryDetail(String token,final String directoryId) {
        final ApiRequest<GetDirectoryDetailRetBean> request = new ApiRequest<>(new JsonCallback<GetDirectoryDetailRetBean>() {
            @Override
            public void onError(String errCode, GetDirectoryDetailRetBean bean) {
                // A null error code, or one equal to the success code, shows nothing.
                try {
                    if (errCode != null && !errCode.equals(ApiConstants.SUCCESS_CODE)) {
                        // The exception is thrown only so ErrorHandler can show it; "201" marks
                        // this path and "202" marks onFailure.
                        throw new ServerFailedException("201", errCode);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(SkyDriveFileAllResourceDetailActivity.this, e);
                }
            }

            @Override
            public void onSuccess(GetDirectoryDetailRetBean bean) {
                // Drops responses that arrive after the user has moved on. Example: a request for
                // id 10 is sent, the user swipes to the entry with id 12, and the late reply for
                // 10 returns here because "10" does not equal "12".
                if (!directoryId.equals(playableList.get(position).getId() + "")) {
                    return;
                }
                DirectoryBean currentDir = bean.getData();

                // Stored in a static field on the receiver class, so that class sees the detail of
                // the page last loaded.
                SkyDriveFileOperationReceiver.currentDirectory = currentDir;

                Bundle bundle = new Bundle();
                // Codes follow the comments in getItem: 1 image, 2 video, 3 audio, 4 external
                // link, 5 other file.
                switch (bean.getData().getResource_type()) {
                    case 1://图片
                        bundle.putString("url",bean.getData().getUrl());
                        break;
                    case 2://视频
                        int status = bean.getData().getResource_status();
                        // Status 2 shows the transcoding-in-progress toast and status 3 the
                        // transcoding-failed toast, whatever the URL holds. Only other statuses
                        // with a non-empty URL reach the last branch.
                        if (status == 2) {
                            Toast.makeText(SkyDriveFileAllResourceDetailActivity.this, "转码中，请稍后", Toast.LENGTH_SHORT).show();
                        }else if (bean.getData().getResource_status() == 3) {
                            Toast.makeText(SkyDriveFileAllResourceDetailActivity.this, "转码失败，请重新上传", Toast.LENGTH_SHORT).show();
                        }else if (TextUtils.isEmpty(bean.getData().getUrl())) {
                            Toast.makeText(SkyDriveFileAllResourceDetailActivity.this, "转码中，请稍后", Toast.LENGTH_SHORT).show();
                        }else {
                            bundle.putString("url", bean.getData().getUrl());
                            LogUtil.debug("kim","before onVideoPlayer");

                            LogUtil.debug("kim","end onVideoPlayer");
                        }
                        break;
                    case 3://音频
                        bundle.putString("url",bean.getData().getUrl());
                        break;
                    case 4://外链
                        break;
                    case 5://其他文件
                        // Either key is added only when its string is non-empty, so a key may be
                        // missing.
                        if (!TextUtils.isEmpty(bean.getData().getUrl())) {
                            bundle.putString("url",bean.getData().getUrl());
                        }
                        if (!TextUtils.isEmpty(bean.getData().getView_url())) {
                            bundle.putString("view_url", bean.getData().getView_url());
                        }
                        break;
                    default:
                        bundle.putString("url",bean.getData().getUrl());
                        break;
                }
            }

            @Override
            public void onFailure(String errMsg, GetDirectoryDetailRetBean bean) {
                try {
                    // Thrown and caught at once only to route the message through ErrorHandler,
                    // with code "202".
                    throw new ServerFailedException("202", errMsg);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(SkyDriveFileAllResourceDetailActivity.this, e);
                }
            }
        }, GetDirectoryDetailRetBean.class);

        // Sent as POST to /index.php under the configured base URL, with the cached response not
        // read.
        request.request(this, ApiConfig.baseUrl, "/index.php", ApiRequestParams2.getDirectoryDetail(token,directoryId), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    @Override
    public void refushData(SettingListBean bean, int type_size) {

    }

    public SkyDriveFileDetailPagerAdapter pagerAdapter;
    public int position;
    public ViewPager viewPager;
    public TextView indexView;
    public ArrayList<DirectoryBean> playableList;
    public ArrayList<DirectoryBean> allResources;
    public long reservedId;
    public long reservedParentId;
    public long reservedTargetId;
    public Fragment currentFragment;
    /**
     * Evaluated at construction, so this holds the activity itself.
     */
    public Context context = SkyDriveFileAllResourceDetailActivity.this;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * doFinish sends RESULT_OK only when this is true. Otherwise the caller receives the default
     * result.
     */
    public boolean resultSet = false;
    /**
     * Read from the "org_type" extra. onDownloadFile acts only when it equals 5.
     */
    public long orgType = 0;
    public long orgTargetId = 0;
    public int reservedCount = 0;


    @Override
    public void onBackPressed() {
        // Back goes through doFinish so the result flag is honoured before finishing.
        doFinish();
    }

    public final void doFinish() {
        if(resultSet) {
            // Returns the launching intent unchanged as the result data.
            setResult(Activity.RESULT_OK, getIntent());
        }
        finish();
    }

    public final void initParam() {
        // Resets all list and index state before reading extras, so with no extras both lists are
        // empty and position is 0.
        Bundle bundle = getIntent().getExtras();
        playableList = new ArrayList<DirectoryBean>();
        allResources = new ArrayList<DirectoryBean>();
        position = 0;
        reservedParentId = 0L;
        reservedTargetId = 0L;
        reservedId = 0L;
        if (bundle != null) {
            // Every entry of type 0 is left out of playableList, and each one before the start index
            // moves position back by one, so a start index meant for allResources becomes an index
            // into playableList. Example:
            // entries [type 0, image, image] with position 1 give position 0, the first image.
            allResources = (ArrayList<DirectoryBean>) bundle.getSerializable(KEY_RESOURCE_LIST);
            position = bundle.getInt("position",0);
            orgType = bundle.getLong("org_type", 0L);
            orgTargetId = bundle.getLong("org_target_id", 0L);
        }
        // 跳过目录项，位置随之前移
        int start = position;
        for (int i = 0; i < allResources.size(); i++) {
            DirectoryBean dir = allResources.get(i);
            if (dir.getResource_type() ==0) {
                if (i < start) {
                    position--;
                }
                continue;
            }
            playableList.add(dir);
        }
    }

    /**
     * Makes page the current index in the shared position field, refreshes the label and toolbar
     * title, then requests the detail of that entry.
     */
    public final void showPage(int page) {
        position = page;
        // One-based for display: page 0 of three entries shows "1/3".
        indexView.setText((page + 1) + "/" + playableList.size());
        getToolbarTextView().setText(this.playableList.get(page).getName());
        // Moves the pager only when it differs, so calls from onPageSelected don't set the page
        // again, while the call from initData moves the pager to the start page.
        if (viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }


        String token = UserSession.getInstance().getToken();
        loadDirectoryDetail(token,this.playableList.get(position).getId()+"");
    }

    /**
     * Builds one fragment per playableList entry. It also records each fragment's tag, so later
     * lookups can fetch the live fragment from the FragmentManager.
     */
    public class SkyDriveFileDetailPagerAdapter extends FragmentPagerAdapter {

        public ArrayList<DirectoryBean> directories;
        public FragmentManager fragmentManager;
        /**
         * Maps page index to the tag the FragmentManager gave that page's fragment. Filled in
         * instantiateItem.
         */
        public Map<Integer, String> fragmentTags;

        public SkyDriveFileDetailPagerAdapter(FragmentManager fm, ArrayList<DirectoryBean> dir) {
            super(fm);
            this.fragmentManager = fm;
            this.fragmentTags = new HashMap<Integer, String>();
            this.directories = dir;
        }

        /**
         * Returns null for a page whose fragment was never instantiated. Otherwise the fragment is
         * looked up by its stored tag.
         */
        public Fragment getFragment(int position) {
            String tag = fragmentTags.get(position);
            if (tag == null)
                return null;
            return fragmentManager.findFragmentByTag(tag);
        }


        @Override
        public Fragment getItem(int position)
        {
            Fragment fragment = null;
            Bundle bundle = new Bundle();
            // Every page type gets the two file-operation flags, whatever fragment is chosen
            // below.
            bundle.putBoolean("enableFileOp", enableFileOp);
            bundle.putBoolean("disableDeleteOp", disableDeleteOp);
            DirectoryBean dir = playableList.get(position);
            switch (dir.getResource_type()) {
                case 1://图片
                    ResourceInfoBean resourceInfo = new ResourceInfoBean();
                    resourceInfo.setType(dir.getResource_type());
                    // Both branches use the entry's URL; the face value only selects a branch.
                    if (!TextUtils.isEmpty(dir.getFace())) {
                        resourceInfo.setUrl(dir.getUrl());
                    } else {
                        resourceInfo.setUrl(dir.getUrl());
                    }
                    bundle.putParcelable("resource_info", resourceInfo);
                    break;
                case 2://视频
                    // Video and audio pages are built not to start playing on their own;
                    // onPageSelected pauses the page being left.
                    bundle.putBoolean("auto_play", false);
                    PlayInfoBuilder builder = new PlayInfoBuilder();
                    if (dir.getResource_type() == 2) {
                        bundle.putParcelable("playInfo", builder.build("video", dir.getUrl() , PlayingType.UNLIVE));
                    } else {
                        bundle.putParcelable("playInfo", builder.build("audio", dir.getUrl() , PlayingType.MUSIC));
                    }
                    break;
                case 3://音频
                    bundle.putBoolean("auto_play", false);
                    bundle.putParcelable("playInfo", new PlayInfoBuilder().build("audio", dir.getUrl() , PlayingType.MUSIC));
                    break;
                case 4://外链
                    ResourceInfoBean videoOuter = new ResourceInfoBean();
                    videoOuter.setType(dir.getResource_type());
                    // Both URL keys are passed even when empty, unlike the detail callback.
                    bundle.putString("url", dir.getUrl());
                    bundle.putString("view_url", dir.getView_url());
                    break;
                case 5://其他文件
                    bundle.putString("url", dir.getUrl());
                    bundle.putString("view_url",dir.getView_url());
                    break;
            }

            // The fragment class is picked by the same type code: images use the image fragment,
            // and types 2 and 3 both use the player fragment.
            if (dir.getResource_type() == 1)
                fragment = Fragment.instantiate(SkyDriveFileAllResourceDetailActivity.this, ImagesDetailFragment.class.getName(), bundle);
            else if (dir.getResource_type() == 2){//视频
                fragment = Fragment.instantiate(SkyDriveFileAllResourceDetailActivity.this, PlayerCustomFragment.class.getName(), bundle);
            }else if (dir.getResource_type() == 3){//音频
                fragment = Fragment.instantiate(SkyDriveFileAllResourceDetailActivity.this, PlayerCustomFragment.class.getName(), bundle);
            } else if (dir.getResource_type() == 4){//外链
                fragment = Fragment.instantiate(SkyDriveFileAllResourceDetailActivity.this, WebviewFileDetailFragment.class.getName(), bundle);
            }else if (dir.getResource_type() == 5) {
                // A type 5 entry with an empty view_url gets the file operation page. One with a
                // view_url is shown in the web view page.
                if(TextUtils.isEmpty(dir.getView_url())) {
                    fragment = Fragment.instantiate(SkyDriveFileAllResourceDetailActivity.this, FileOperationFragment.class.getName(), bundle);
                }else {
                    fragment = Fragment.instantiate(SkyDriveFileAllResourceDetailActivity.this, WebviewFileDetailFragment.class.getName(), bundle);
                }
            }else {
                // Any type outside 1 to 5 falls back to the unknown-type page.
                fragment = Fragment.instantiate(SkyDriveFileAllResourceDetailActivity.this, UnknownDetailFragment.class.getName(), bundle);
            }
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass may return an existing fragment rather than calling getItem, so the
            // tag is recorded on every call.
            Object obj = super.instantiateItem(container, position);
            if (obj instanceof Fragment) {
                Fragment f = (Fragment) obj;
                String tag = f.getTag();
                fragmentTags.put(position, tag);
            }
            return obj;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object)
        {
            // Tracks the page the pager treats as current; updated each time the primary item
            // changes.
            currentFragment = (Fragment) object;
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public int getCount()
        {
            // A null list counts as zero pages.
            return directories == null ? 0 : directories.size();
        }

    }

    public void onDeleteFile() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.file_detail_rl:
                // Each tap flips the info panel between shown and gone.
                if (fileDetailInfoLayout.getVisibility() == View.VISIBLE) {
                    fileDetailInfoLayout.setVisibility(View.GONE);
                }else {
                    fileDetailInfoLayout.setVisibility(View.VISIBLE);
                }
                break;
        }

    }

    @Override
    public void onScreenOrientation(OrientationDetector.Direction direction) {
        // Landscape hides the toolbar, and any other direction shows it again.
        if (direction == OrientationDetector.Direction.LANDSCAPE) {
            setToolbarHide(true);
        } else {
            setToolbarHide(false);
        }
    }

    @Override
    public void onClickPlayView(View view) {
        switch (view.getId()){
            // Only the download control is handled; other views in the player do nothing here.
            case R.id.txt_download:
                onDownloadFile();
                break;
        }
    }

    @Override
    public void onDownloadFile() {
        // orgType is turned into a string for the switch, so only an org type of exactly 5
        // triggers a request. The request uses the id of the entry at the current position.
        switch (String.valueOf(orgType)){
            case "5":

                SchoolApi3.fetchSimpleResult(this, false, UserSession.getInstance().getToken(),playableList.get(position).getId()+"",null);

                break;
            default:
                break;
        }



    }
}
