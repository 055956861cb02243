/*
 * Shows a group's files in a single-tab fragment host and lets the user add a file either from the
 * device or from the cloud drive. The add menu item opens a popup, and a choice of row id 0 or 1
 * asks ResourceHelper to start the matching file selection. The result comes back through
 * onActivityResult: a cloud resource is registered with the group straight away, while a local
 * path is first uploaded with ResourceUploader and its upload id is then registered. When the
 * add-file POST succeeds, the current GroupFileListFragment is told to pullDown so the list
 * reloads. initData must have set groupId, and initView must have set tabHost and resourceHelper,
 * before any result arrives.
 */
package com.prilemex.openim.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.base.library.greendroid.widget.MyFragmentTabHost;
import com.base.library.net.AbstractBaseBean;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.bean.UploadResource;
import com.ixmeno.attach.helper.ResourceHelper;
import com.prilemex.office.R;
import com.prilemex.office.bean.SettingListBean;
import com.prilemex.office.itf.SettingListPopuListener;
import com.prilemex.office.view.SettingListPopu;
import com.prilemex.openim.common.ex.ServerFailedException;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseLogActivity;
import unnamed.ErrorHandler;
import unnamed.GroupFileListFragment;
import unnamed.ApiRequest;
import unnamed.UserSession;
import unnamed.ToastUtil;
import unnamed.ResourceUploader;
import unnamed.ApiConfig;
import unnamed.JsonCallback;
import unnamed.RequestParams2;
import unnamed.ToolbarUtils;

/**
* @Description 群文件列表页面
*/
public class GroupFileListActivity extends BaseLogActivity implements SettingListPopuListener {
    /**
     * Set in initView; onActivityResult and the add-request success callback read it to reach the
     * fragment currently shown.
     */
    public MyFragmentTabHost tabHost = null;
    /**
     * Read from the "group_id" extra and sent as the group id of every add-file request.
     */
    public String groupId;
    /**
     * Anchor view that the file-source popup is shown against.
     */
    public View contentView;

    public ResourceHelper resourceHelper;
    //上传工具
    public ResourceUploader uploader;

    @Override
    public int getLayoutResId() {
        return com.prilemex.openim.R.layout.im_activity_group_file_list_layout;
    }

    @Override
    public String getToolbarTitle() {
        // The title comes from the "title" extra; with no extras or an empty title the default
        // "群文件" is used.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String title= bundle.getString("title", "");
            if(!TextUtils.isEmpty(title))
                return title;
        }
        return "群文件";
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras the activity closes after a toast, and the return leaves groupId
        // unassigned.
        if(bundle == null){
            ToastUtil.showToast(this, "参宿异常");
            finish();
            return;
        }
        // Falls back to "0" when the extra is missing.
        groupId = bundle.getString("group_id", "0");
    }

    @Override
    public void initView() {
        contentView = findViewById(com.prilemex.openim.R.id.parentView);
        resourceHelper = new ResourceHelper(this);
        uploader = new ResourceUploader();
        // Each fragment the host switches to is given this activity's own intent extras as
        // arguments, so it sees the same group_id and title.
        tabHost = initFragment(this, findViewById(com.prilemex.openim.R.id.parentView), getSupportFragmentManager(), new MyFragmentTabHost.FragmentChangedListener() {
            @Override
            public void onChanaged(Fragment fragment) {
                fragment.setArguments(getIntent().getExtras());
            }
        });
        // The only tab; icon 0 makes setBackgroundResource clear the indicator image instead of
        // setting one.
        addCustomTab(this, "文件列表", "file_list", 0, GroupFileListFragment.class, tabHost);
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String s) {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.prilemex.openim.R.menu.add_menu_view, menu);
        MenuItem menuItem = menu.findItem(com.prilemex.openim.R.id.menuItem_add);
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                showFileMenu();
                // Returning false leaves the click unconsumed, so normal menu handling still runs
                // after the popup opens.
                return false;
            }
        });
        // On a light toolbar the icon is swapped for the dark variant; a dark toolbar keeps the
        // icon from the menu resource.
        if (!ToolbarUtils.isDarkToolbar(getToolbarType())) {
            menuItem.setIcon(getResources().getDrawable(com.prilemex.openim.R.drawable.base_add_dark));
        }
        return true;
    }

    @Override
    public void dealloc() {

    }

    public final void showFileMenu(){
        showSelectFileMenu();
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    public MyFragmentTabHost initFragment(Context context, View view, FragmentManager fragmentManager, MyFragmentTabHost.FragmentChangedListener listener) {
        // The tab host is looked up inside the given view, and setup makes android.R.id.tabcontent
        // the container that tab fragments are placed in.
        MyFragmentTabHost fragmentTabHost = (MyFragmentTabHost) view.findViewById(com.ixmeno.act.R.id.tabhost);
        fragmentTabHost.setChanagedListener(listener);
        fragmentTabHost.setup(context, fragmentManager, android.R.id.tabcontent);
        return fragmentTabHost;
    }

    public void addCustomTab(Context context, String tabTitle, String tabTag, int icon, Class<?> cls, MyFragmentTabHost fragmentTabHost) {
        // Each tab gets a custom indicator view, inflated from tab_customtab, that holds the icon
        // and title.
        View inflate = LayoutInflater.from(context).inflate(R.layout.tab_customtab, null);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.tab_icon);
        TextView textView = (TextView) inflate.findViewById(R.id.tabtitle);
        imageView.setBackgroundResource(icon);
        textView.setText(tabTitle);
        TabHost.TabSpec newTabSpec = fragmentTabHost.newTabSpec(tabTag);
        newTabSpec.setIndicator(inflate);
        // No arguments are passed here; the change listener set in initView supplies them when the
        // fragment is shown.
        fragmentTabHost.addTab(newTabSpec, cls, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes to the visible fragment first, and then resourceHelper sees the same
        // result, so both get every activity result.
        Fragment currentTabFragment = tabHost.getCurFragment();
        if (currentTabFragment != null) {
            currentTabFragment.onActivityResult(requestCode, resultCode, data);
        }
        resourceHelper.onResult(requestCode, resultCode, data, new ResourceHelper.OnFileSelectedListener() {
            @Override
            public void onResourceSelected(ResourceInfoBean info) {
                // A cloud-drive pick is registered directly, with its numeric id turned into a
                // string and "401" passed unchanged as artifactsId.
                doAddGroupFileRequest(UserSession.getInstance().getToken(), groupId, "401", info.getId()+"");
            }

            @Override
            public void onLocalFileSelected(String path) {
                final UploadResource res = new UploadResource();
                res.setUrl(path.replace("file://", ""));
                uploader.uploadResource(GroupFileListActivity.this, UserSession.getInstance().getToken(), res, new ResourceUploader.SingleUploadListener() {
                    @Override
                    public void onUploaded(UploadResource final_res) {
                        // The group file is added only after the upload finishes, using the id the
                        // upload returned.
                        doAddGroupFileRequest(UserSession.getInstance().getToken(), groupId, "401", final_res.getUploadId());
                    }
                });
            }
        }, null);
    }


    /**
     * 显示选择文件来源菜单
     */
    public final void showSelectFileMenu() {
        // This activity is passed as the popup's listener, so a tapped row comes back through
        // refushData.
        SettingListPopu popu = new SettingListPopu(this, this);
        List<SettingListBean> itemArray = new ArrayList<SettingListBean>();
        // Row id -1 is a heading; refushData acts only on ids 0 and 1, so tapping it does nothing.
        SettingListBean bean = new SettingListBean();
        bean.setValue("选择");
        bean.setId(-1);
        itemArray.add(bean);

        SettingListBean bean1 = new SettingListBean();
        bean1.setValue("本地选择");
        bean1.setId(0);
        itemArray.add(bean1);

        SettingListBean bean2 = new SettingListBean();
        bean2.setValue("网盘选择");
        bean2.setId(1);
        itemArray.add(bean2);

        // View type 1 tags this popup, and refushData checks for it before acting.
        popu.showPopu(contentView, itemArray, 1);
    }

    @Override
    public void refushData(SettingListBean bean, int viewType) {
        // Calls from any other view type are ignored, as is any row id other than 0 or 1.
        if(viewType == 1){
            if(bean.getId() == 0){
                selectFileFromLocal();
            }else if(bean.getId() == 1){
                selectFileFromSkyDrive();
            }
        }
    }

    /**
     * 从本地导入
     */
    public final void selectFileFromLocal() {
        resourceHelper.startSelectLocalFile(0);
    }

    /**
     * 从网盘导入
     */
    public final void selectFileFromSkyDrive() {
        resourceHelper.startSelectFile(0);
    }

    /**
     * 添加群文件
     */
    public final void doAddGroupFileRequest(final String token, final String hx_group_id,
                              final String artifactsId, final String artifactsInfoId){
        // The request callback runs for one add-file call; success triggers a list reload and each
        // failure path reports to the user.
        ApiRequest<AbstractBaseBean> request = new ApiRequest<AbstractBaseBean>(new JsonCallback<AbstractBaseBean>() {

            @Override
            public void onSuccess(AbstractBaseBean serverTime) {
                Fragment currentTabFragment = tabHost.getCurFragment();
                // The cast assumes the visible fragment is the single GroupFileListFragment tab
                // added in initView.
                if (currentTabFragment != null) {
                    ((GroupFileListFragment)currentTabFragment).pullDown();
                }
            }

            @Override
            public void onError(String errCode, AbstractBaseBean obj) {
                // A server-side error only shows a toast, while a transport failure goes to
                // ErrorHandler wrapped with code "202".
                ToastUtil.showToast(GroupFileListActivity.this, "添加群文件失败");
            }
            @Override
            public void onFailure(String errCode, AbstractBaseBean obj) {
                Exception e = new ServerFailedException("202", errCode);
                ErrorHandler.handleException(getBaseContext(), e);
            }
        }, AbstractBaseBean.class);
        // No loading indicator is shown while the request runs.
        request.setLoadingType(LoadingType.UNSHOW);
        // The request is a POST to /index.php that skips the cache, with "1" passed as the final
        // request parameter.
        request.request(this, ApiConfig.baseUrl, "/index.php",
                RequestParams2.addGroupFile(token, hx_group_id, artifactsId, artifactsInfoId, "1"),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

}
