/*
 * Shows a swipeable detail view of one class album's resources, opened at a given position, and
 * offers per-resource actions. Launch extras are read by initParam into the list, position, class,
 * album and admin fields. The pager's adapter builds an image, player or fallback page per
 * resource type. Every page change runs showResource, which updates the title, counter, info panel
 * and menu visibility. Rename, move, delete, cover and download actions run from the popup through
 * refushData and onActivityResult. Any successful change sets isResultChange, so doFinish returns
 * RESULT_OK to the caller.
 */
package com.prilemex.teach.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.base.library.bean.IllegalArgumentBean;
import com.player.exo.PlayerCustomFragment;
import com.player.exo.player.PlayingType;
import com.player.exo.utils.OrientationDetector;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.prilemex.office.bean.SettingListBean;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachClassPhotoAlbumResourceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BaseToolbarActivity;
import unnamed.DialogUtil;
import unnamed.FileDownloader;
import androidx.fragment.app.FragmentPagerAdapter;
import unnamed.ImageDetailFragment2;
import unnamed.InputDialogHelper;
import unnamed.ListPageCallback;
import unnamed.LogUtil;
import unnamed.OrientationListener;
import unnamed.UserSession;
import unnamed.SchoolApi;
import unnamed.SettingPopupHelper;
import unnamed.TeachClassApi;
import unnamed.ToastUtil;
import unnamed.ToolbarUtils;
import unnamed.ActivityNavigator2;
import unnamed.UnknownDetailFragment;
import unnamed.PlayInfoBuilder;

/**
 * Gets its popup choices through ListPageCallback.refushData and rotation changes through
 * OrientationListener.onScreenOrientation.
 */
public class TeachClassPhotoResourceDetailActivity extends BaseToolbarActivity implements ListPageCallback, OrientationListener {
    /**
     * Serves as the Context for the API calls and toasts in the callbacks below.
     */
    private Context context = this;

    private ViewPager viewPager;
    /**
     * Kept as a field so onPageSelected can reach the fragment of the page being left.
     */
    private ResourcePagerAdapter pagerAdapter;

    /**
     * 当前页的索引
     */
    private int index;
    /**
     * 资源列表
     */
    private ArrayList<TeachClassPhotoAlbumResourceBean> resourceList;
    private long classId;
    private long photoAlbumId;
    /**
     * Compared only with 1: at 1 the more menu is shown for every resource, and the set-cover
     * entry may be offered.
     */
    private long adminFlag;
    /**
     * Set by each successful rename, move, delete or set-cover, and read by doFinish to decide the
     * activity result.
     */
    private boolean isResultChange = false;

    private FileDownloader downloader;

    /**
     * toolbar-右侧按钮菜单
     */
    private MenuItem moreMenuItem;

    private TextView indexText;

    private LinearLayout indexLayout;
    private LinearLayout resInfoLayout;
    private TextView nameText;
    private TextView userText;
    private TextView timeText;

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.teach_activity_class_photo_resource_detail_layout;
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public void initData() {
        // The view setup must already have run, because showResource writes into the views that
        // initView looks up.
        downloader = new FileDownloader(this);
        showResource(index);
    }

    private void initParam() {
        // With no extras, the defaults set below apply: an empty list, position 0 and zero ids.
        Bundle bundle = getIntent().getExtras();
        resourceList = new ArrayList<>();
        index = 0;
        classId = 0l;
        photoAlbumId = 0l;
        adminFlag = 0;
        if (bundle != null) {
            resourceList = bundle.getParcelableArrayList("resource_list");
            index = bundle.getInt("position", index);
            classId = bundle.getLong("class_id", classId);
            photoAlbumId = bundle.getLong("photo_album_id", photoAlbumId);
            adminFlag = bundle.getLong("admin_flag", adminFlag);
        }
    }

    @Override
    public void initView() {
        // Parameters are read first because the adapter built below needs resourceList.
        initParam();
        indexText = (TextView) findViewById(R.id.tv_index);

        viewPager = (ViewPager) findViewById(R.id.vp_fragment);
        pagerAdapter = new ResourcePagerAdapter(getSupportFragmentManager(), resourceList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LogUtil.debug("TeachClassPhotoResourceDetailActivity", "onPageScrolled position = " + position + ", positionOffset = " + positionOffset + ", positionOffsetPixels = " + positionOffsetPixels);
            }

            // When this runs, index still holds the page being left, since showResource only
            // updates it afterwards.
            @Override
            public void onPageSelected(int position) {
                // 页面更改时暂停上一页的音视频播放
                if (position != index && (resourceList.get(index).resource_type == 2 || resourceList.get(index).resource_type == 3) && pagerAdapter.getFragment(index) instanceof PlayerCustomFragment) {
                    PlayerCustomFragment fragment = (PlayerCustomFragment) pagerAdapter.getFragment(index);
                    fragment.pausePlayback();
                }
                showResource(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 滑动状态改变时执行（正在滑动、滑动完毕、加载完毕）
            }
        });

        indexLayout = (LinearLayout) findViewById(R.id.ll_index);
        resInfoLayout = (LinearLayout) findViewById(R.id.ll_res_info);
        nameText = (TextView) findViewById(R.id.tv_res_name);
        userText = (TextView) findViewById(R.id.tv_res_user);
        timeText = (TextView) findViewById(R.id.tv_res_time);

        // A tap on either the counter bar or the info panel toggles the panel's visibility.
        indexLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (resInfoLayout.getVisibility() == View.VISIBLE) {
                    resInfoLayout.setVisibility(View.GONE);
                } else {
                    resInfoLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        resInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (resInfoLayout.getVisibility() == View.VISIBLE) {
                    resInfoLayout.setVisibility(View.GONE);
                } else {
                    resInfoLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Handles results of move and delete. On code 0 it records the change and closes the screen
     * with that result. Any other code shows the server message, and a null bean shows a generic
     * failure toast.
     */
    private void showResultToast(IllegalArgumentBean bean, String actionStr) {
        if (bean != null) {
            if (bean.getCode() == 0) {
                isResultChange = true;
                ToastUtil.showToast(context, actionStr+"成功");
                doFinish();
            } else {
                ToastUtil.showToast(context, bean.getMessage());
            }
        } else {
            ToastUtil.showToast(context, actionStr+"异常，请稍后重试");
        }

    }

    /**
     * Makes pIndex current and refreshes everything derived from it. The counter adds 1 before the
     * string is joined, so index 2 in a list of 5 reads "3/5". Title and labels fall back to
     * placeholder text when resource_info, user or their fields are absent.
     */
    private void showResource(int pIndex) {
        index = pIndex;
        indexText.setText(index + 1 + "/" + resourceList.size());
        TeachClassPhotoAlbumResourceBean resource = resourceList.get(index);
        if (resource.resource_info != null) {
            getToolbarTextView().setText(resource.resource_info.getName());
        } else {
            getToolbarTextView().setText("未命名");
        }

        // The menu item exists only after onCreateOptionsMenu. Until then this step is skipped,
        // and it is redone when that method calls here.
        if (moreMenuItem != null) {
            // Visible to admins, or when the logged-in uid matches the uploader's user_id
            // converted to a string, for example uid "15" and user_id 15.
            if (adminFlag == 1 || (resource.resource_info != null && UserSession.getInstance().getUid().equals(resource.resource_info.getUser_id() + ""))) {
                moreMenuItem.setVisible(true);
            } else {
                moreMenuItem.setVisible(false);
            }
        }

        if (resource.resource_info != null && !TextUtils.isEmpty(resource.resource_info.getName())) {
            nameText.setText("名字：" + resource.resource_info.getName());
        } else {
            nameText.setText("名字：无");
        }
        if (resource.user != null && !TextUtils.isEmpty(resource.user.getName())) {
            userText.setText("上传者：" + resource.user.getName());
        } else {
            userText.setText("上传者：无");
        }
        if (resource.resource_info != null && !TextUtils.isEmpty(resource.resource_info.getFormat_ctime())) {
            timeText.setText("上传时间：" + resource.resource_info.getFormat_ctime());
        } else {
            timeText.setText("上传时间：无");
        }

        // Moves the pager only when it is elsewhere, as on the first call with a start position.
        // After a swipe the pager is already on index.
        if (viewPager.getCurrentItem() != index) {
            viewPager.setCurrentItem(index);
        }
    }

    /**
     * Builds the popup entries with ids that refushData dispatches on. Id -1 is a header-like
     * entry with no action. Rename, move and delete require user type 1. Set cover also needs
     * adminFlag 1, an image (type 1) and an album id above 0. Download is always added.
     */
    private void showOperationMenu() {
        SettingPopupHelper popupHelper = new SettingPopupHelper(this, this);
        List<SettingListBean> beans = new ArrayList<>();
        SettingListBean bean1 = new SettingListBean();
        bean1.setValue("文件操作");
        bean1.setId(-1);
        beans.add(bean1);
        if (UserSession.getInstance().getUserType() == 1) {
            SettingListBean bean0 = new SettingListBean();
            bean0.setValue("编辑名称");
            bean0.setId(0);
            beans.add(bean0);
        }
        if (adminFlag == 1 && resourceList.get(index).resource_type == 1 && photoAlbumId > 0 && UserSession.getInstance().getUserType() == 1) {
            SettingListBean bean3 = new SettingListBean();
            bean3.setValue("设为封面");
            bean3.setId(3);
            beans.add(bean3);
        }
        if (UserSession.getInstance().getUserType() == 1) {
            SettingListBean bean1_ = new SettingListBean();
            bean1_.setValue("移动");
            bean1_.setId(1);
            beans.add(bean1_);
            SettingListBean bean2 = new SettingListBean();
            bean2.setValue("删除");
            bean2.setId(2);
            beans.add(bean2);
        }

        SettingListBean bean4 = new SettingListBean();
        bean4.setValue("下载到本地");
        bean4.setId(4);
        beans.add(bean4);
        // The 0 passed here comes back as dialogType, which refushData requires to be 0.
        popupHelper.showPopup(parentView, beans, 0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        initParam();
        getMenuInflater().inflate(R.menu.base_more_menu, menu);
        moreMenuItem = menu.findItem(R.id.menu_item_more);
        moreMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                showOperationMenu();
                return false;
            }
        });

        if (ToolbarUtils.isDarkToolbar(getToolbarType())) {
            moreMenuItem.setIcon(getResources().getDrawable(R.drawable.base_nav_more));
        } else {
            moreMenuItem.setIcon(getResources().getDrawable(R.drawable.base_nav_more_dark));
        }

        // Applies the menu-visibility rule now that moreMenuItem exists.
        showResource(index);

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //修改名称
        InputDialogHelper.handleActivityResult(requestCode, resultCode, data, new InputDialogHelper.InputResultCallback() {
            @Override
            public void onTextResult(final String result) {
                // Sends the new name with the current resource's id as a string.
                TeachClassApi.postRequestWithThreeStrings(context, true, UserSession.getInstance().getToken(),
                        result, resourceList.get(index).id + "", new SchoolApi.ResultCallback() {
                            @Override
                            public void onBeanResult(IllegalArgumentBean bean) {
                                if (bean != null) {
                                    if (bean.getCode() == 0) {
                                        // Both the list entry and its resource_info are updated,
                                        // so showResource shows the new name without reloading the
                                        // list.
                                        resourceList.get(index).resource_name = result;
                                        if (resourceList.get(index).resource_info != null) {
                                            resourceList.get(index).resource_info.setName(result);
                                        }
                                        isResultChange = true;
                                        showResource(index);
                                        ToastUtil.showToast(context, "修改成功");
                                    } else {
                                        ToastUtil.showToast(context, bean.getMessage());
                                    }
                                } else {
                                    ToastUtil.showToast(context, "修改异常，请稍后重试");
                                }
                            }
                        });
            }

        });

        // 移动到所选相册
        ActivityNavigator2.handleAlbumSelectResult(requestCode, resultCode, data, new ActivityNavigator2.AlbumSelectListener() {
            @Override
            public void onAlbumSelected(long albumId, String albumName) {
                // Sends the target album id and the current item as "photo_album_id,resource_id",
                // the same pair used for delete.
                TeachClassApi.postRequestWithIdAndText(context, true, UserSession.getInstance().getToken(),
                        albumId, resourceList.get(index).photo_album_id+","+resourceList.get(index).resource_id, new SchoolApi.ResultCallback() {
                            @Override
                            public void onBeanResult(IllegalArgumentBean bean) {
                                showResultToast(bean, "移动");
                            }
                        });
            }
        });
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void onBackPressed() {
        // Back goes through doFinish so that the caller still gets RESULT_OK after a change.
        doFinish();
    }

    private void doFinish() {
        if (isResultChange) {
            // Returns the launching intent as the data. With no change, no result is set here.
            setResult(RESULT_OK, getIntent());
        }
        this.finish();
    }

    @Override
    public void onScreenOrientation(OrientationDetector.Direction direction) {
        // Landscape hides both the toolbar and the info panel. Portrait brings back only the
        // toolbar and leaves the panel hidden until it is tapped.
        if (direction == OrientationDetector.Direction.LANDSCAPE) {
            setToolbarHide(true);
            if (resInfoLayout.getVisibility() == View.VISIBLE) {
                resInfoLayout.setVisibility(View.GONE);
            }
        } else {
            setToolbarHide(false);
        }
    }

    @Override
    public void refushData(SettingListBean info, int dialogType) {
        if (dialogType == 0) {
            if (info.getId() == 0) {
                InputDialogHelper.showInputDialog(TeachClassPhotoResourceDetailActivity.this, "", resourceList.get(index).resource_name, "名称不得为空，并且不得超过20个字", 20, false);
            } else if (info.getId() == 1) {
                ActivityNavigator2.openClassPhotoAlbumSelect(TeachClassPhotoResourceDetailActivity.this, classId, photoAlbumId, adminFlag);
            } else if (info.getId() == 2) {
                DialogUtil.showImageDialog(TeachClassPhotoResourceDetailActivity.this, R.drawable.global_delete_logo_icon, "确定删除该资源？操作将无法恢复", "取消", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.dismissImageDialog();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.dismissImageDialog();
                        // For example, album 7 and resource 42 give "7,42".
                        String idStr = resourceList.get(index).photo_album_id+","+resourceList.get(index).resource_id;
                        TeachClassApi.postRequestWithTwoTextsAndIds(context, true, UserSession.getInstance().getToken(),
                                idStr, 4L, classId, new SchoolApi.ResultCallback() {
                                    @Override
                                    public void onBeanResult(IllegalArgumentBean bean) {
                                        showResultToast(bean, "删除");
                                    }
                                });
                    }
                });
            } else if (info.getId() == 3) {
                TeachClassApi.postRequestWithTwoIds(context, true, UserSession.getInstance().getToken(),
                        photoAlbumId, resourceList.get(index).resource_id, new SchoolApi.ResultCallback() {
                            @Override
                            public void onBeanResult(IllegalArgumentBean bean) {
                                // Unlike move and delete, a successful cover change keeps the
                                // screen open and only records the change for the result.
                                if (bean != null) {
                                    if (bean.getCode() == 0) {
                                        ToastUtil.showToast(context, "设置成功");
                                        isResultChange = true;
                                    } else {
                                        ToastUtil.showToast(context, bean.getMessage());
                                    }
                                } else {
                                    ToastUtil.showToast(context, "设置失败");
                                }
                            }
                        });
            } else if (info.getId() == 4 && resourceList.get(index).resource_info != null) {
                // Download reads resource_info, and is skipped when it is absent, as showResource
                // allows.
                downloader.downloadToDownloads(resourceList.get(index).resource_info.getDownload_url(), resourceList.get(index).resource_info.getName(), new FileDownloader.DownloadCallback() {
                    @Override
                    public void onFileReady(String filePath) {
                        Toast.makeText(TeachClassPhotoResourceDetailActivity.this, "下载到" + filePath, Toast.LENGTH_LONG).show();
                    }
                });
            }
        }
    }

    /**
     * Pager adapter with a position-to-tag table, so the activity can find the live fragment for a
     * position.
     */
    public class ResourcePagerAdapter extends FragmentPagerAdapter {

        /**
         * Filled in by instantiateItem. Entries are only overwritten, never removed, so
         * getFragment checks against the FragmentManager.
         */
        private Map<Integer, String> fragmentTags;
        private FragmentManager fragmentManager;
        private ArrayList<TeachClassPhotoAlbumResourceBean> resources;

        public ResourcePagerAdapter(FragmentManager fm, ArrayList<TeachClassPhotoAlbumResourceBean> resources) {
            super(fm);
            this.fragmentManager = fm;
            this.fragmentTags = new HashMap<Integer, String>();
            this.resources = resources;
        }

        @Override
        public int getCount() {
            return resources == null ? 0 : resources.size();
        }

        @Override
        public long getItemId(int position) {
            // 每一个position的id都不一样
            return position;
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            TeachClassPhotoAlbumResourceBean resource = resourceList.get(position);
            if (resource.resource_type == 1) {
                ResourceInfoBean resourceInfoBean = new ResourceInfoBean();
                resourceInfoBean.setType(resource.resource_info.getType_id());

                // For images, primary_url is used when non-empty, otherwise url.
                if (!TextUtils.isEmpty(resource.resource_info.getPrimary_url())) {
                    resourceInfoBean.setUrl(resource.resource_info.getPrimary_url());
                } else {
                    resourceInfoBean.setUrl(resource.resource_info.getUrl());
                }
                bundle.putParcelable("resource_info", resourceInfoBean);
            } else if (resource.resource_type == 2 || resource.resource_type == 3) {
                bundle.putBoolean("auto_play", false);
                bundle.putParcelable("playInfo", resource.resource_type == 2
                        ? new PlayInfoBuilder().buildPlayInfo("video", resource.resource_info.getUrl(), PlayingType.UNLIVE)
                        : new PlayInfoBuilder().buildPlayInfo("audio", resource.resource_info.getUrl(), PlayingType.MUSIC));
            }
            if (resource.resource_type == 1) {
                return Fragment.instantiate(TeachClassPhotoResourceDetailActivity.this, ImageDetailFragment2.class.getName(), bundle);
            } else if (resource.resource_type == 2) {
                return Fragment.instantiate(TeachClassPhotoResourceDetailActivity.this, PlayerCustomFragment.class.getName(), bundle);
            } else if (resource.resource_type == 3) {
                return Fragment.instantiate(TeachClassPhotoResourceDetailActivity.this, PlayerCustomFragment.class.getName(), bundle);
            } else {
                return Fragment.instantiate(TeachClassPhotoResourceDetailActivity.this, UnknownDetailFragment.class.getName(), bundle);
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The parent may hand back an existing fragment rather than a new one from getItem, so
            // the tag is recorded on every call.
            Object obj = super.instantiateItem(container, position);
            if (obj instanceof Fragment) {
                // 保存每个Fragment的tag
                Fragment f = (Fragment) obj;
                String tag = f.getTag();
                fragmentTags.put(position, tag);
            }
            return obj;
        }

        /**
         * 得到每个Fragment的tag, 然后根据这个tag找到这个fragment.
         * @param position 某个位置的Fragment
         * @return null或者Fragment
         */
        public Fragment getFragment(int position) {
            String tag = fragmentTags.get(position);
            if (tag == null) {
                return null;
            }
            // Returns null if the manager no longer holds a fragment with that tag.
            return fragmentManager.findFragmentByTag(tag);
        }
    }
}
