/*
 * Runs the class photo album screen: a fragment tab host shows one album tab and four
 * resource-list tabs, and each tab's fragment receives the launching intent's extras plus its tab
 * name. Toolbar items and a bottom bar switch a select mode, which is passed to the visible
 * fragment through SelectableResourcePage. Rename, move and delete first copy that fragment's
 * selection into selectedItems. Delete then posts at once, while rename and move open another
 * screen whose result comes back through onActivityResult. That method offers every result to the
 * visible fragment and then to each helper in turn, and their callbacks build ResourceInfoBean
 * lists for the upload screen or post the rename and move requests. The class id and admin flag
 * come from the intent extras, and the class room permissions load asynchronously and can hide the
 * add item.
 */
package com.prilemex.teach.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.greendroid.widget.MyFragmentTabHost;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.helper.ResourceHelper;
import com.prilemex.office.bean.SettingListBean;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.GetClassRoomAppRetBean;
import com.prilemex.teach.bean.TeachClassPhotoAlbumResourceBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.BaseToolbarActivity;
import unnamed.InputDialogHelper;
import unnamed.ListPageCallback;
import unnamed.PictureSelectHelper;
import unnamed.ResourceUploader;
import unnamed.SchoolApi;
import unnamed.SelectableResourcePage;
import unnamed.SettingPopupHelper;
import unnamed.ActivityNavigator2;
import unnamed.TeachClassApi;
import unnamed.TeachClassPhotoAlbumFragment;
import unnamed.TeachClassPhotoResourceFragment;
import unnamed.ToastUtil;
import unnamed.ToolbarUtils;
import unnamed.DialogUtil;

/**
 * 班级相册界面
 * */
public class TeachClassPhotoActivity extends BaseToolbarActivity implements ListPageCallback {
    /**
     * Bottom bar that holds the edit, move and delete buttons; initView hides it, enterEditMode
     * shows it, and both exitEditMode and refreshAfterOperation hide it again.
     */
    public LinearLayout adminOperationLayout;
    public LinearLayout editLayout;
    public LinearLayout moveLayout;
    public LinearLayout deleteLayout;
    /**
     * The three menu items are assigned only in onCreateOptionsMenu, so every method that toggles
     * their visibility depends on the menu having been created first.
     */
    public MenuItem adminMenuItem;
    public MenuItem cancelMenuItem;

    /**
     * Assigned in initView; its getCurFragment is the only way the activity reaches the fragment
     * of the visible tab.
     */
    public MyFragmentTabHost tabHost = null;
    public ResourceHelper resourceHelper;
    public PictureSelectHelper mediaSelector;
    public MenuItem addMenuItem;
    /**
     * Both values default to 0 and are reread from the "class_id" and "admin_flag" extras by
     * initParam; an adminFlag of 1 shows the admin item on every tab except the album tab.
     */
    public long classId;
    public long adminFlag;
    /**
     * Filled by refreshSelectedItems just before an operation starts, and read again later by the
     * rename and move result callbacks, so those requests use the selection captured when the
     * button was pressed.
     */
    public List<TeachClassPhotoAlbumResourceBean> selectedItems;
    //班级信息
    public GetClassRoomAppRetBean classRoomInfo;
    public ImageView tabIconView;

    @Override
    public int getLayoutResId() {
        return R.layout.teach_activity_class_photo_layout;
    }

    @Override
    public void initData() {
        // Both helpers must exist before any result reaches onActivityResult, which calls into
        // each of them.
        resourceHelper = new ResourceHelper(this);
        mediaSelector = new PictureSelectHelper();
        initParam();
        //拉取权限
        loadClassRoomInfo();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // initParam resets classId and adminFlag to 0 and reloads them from the same extras, so
        // running it again here gives the menu code the same values even if the menu is built
        // before initData.
        initParam();
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.teach_class_photo_menu, menu);

        addMenuItem = menu.findItem(R.id.mi_add);
        adminMenuItem = menu.findItem(R.id.mi_admin);
        cancelMenuItem = menu.findItem(R.id.mi_cancel);

        // All three listeners return false, so Android does not treat the click as consumed and
        // its normal options-item handling still runs after each action.
        addMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                showMediaPicker();
                return false;
            }
        });

        adminMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                enterEditMode();
                return false;
            }
        });

        cancelMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                exitEditMode();
                return false;
            }
        });


        // When the toolbar is not dark, the admin and add items get the dark-colored icons; on a
        // dark toolbar they get the light ones.
        if (!ToolbarUtils.isDarkToolbar(getToolbarType())){
            //深色
            adminMenuItem.setIcon(getResources().getDrawable(R.drawable.teach_class_alb_fit_bal));
            addMenuItem.setIcon(getResources().getDrawable(R.drawable.base_add_dark));

        }else {
            adminMenuItem.setIcon(getResources().getDrawable(R.drawable.teach_class_alb_fit_whi));
            addMenuItem.setIcon(getResources().getDrawable(R.drawable.base_nav_add));
        }
        // Admin and cancel always start hidden; later the tab change listener, exitEditMode and
        // refreshAfterOperation decide when admin appears. Users of type 2 never get the add item
        // here.
        adminMenuItem.setVisible(false);
        cancelMenuItem.setVisible(false);

        if (UserSession.getInstance().getUserType() == 2){
            addMenuItem.setVisible(false);
        }
        return true;
    }

    /**
     * Leaves only the cancel item in the toolbar and shows the operation bar. The visible fragment
     * is told to enter select mode only if it implements SelectableResourcePage; any other
     * fragment gets no call.
     */
    public final void enterEditMode() {
        cancelMenuItem.setVisible(true);
        adminMenuItem.setVisible(false);
        addMenuItem.setVisible(false);
        adminOperationLayout.setVisibility(View.VISIBLE);
        if (tabHost.getCurFragment() instanceof SelectableResourcePage){
            SelectableResourcePage fragment = (SelectableResourcePage) tabHost.getCurFragment();
            fragment.onEnterSelectMode();
        }
    }

    /**
     * Builds the three popup entries with ids -1, 0 and 1. The choice arrives in refushData, where
     * id 0 starts the cloud-drive picker and id 1 starts the local picker, while id -1 matches
     * neither branch there.
     */
    public final void showMediaPicker() {
        SettingPopupHelper popupHelper = new SettingPopupHelper(this, this);
        List<SettingListBean> list = new ArrayList<>();
        SettingListBean data = new SettingListBean();
        data.setValue("上传照片或视频");
        data.setId(-1);
        list.add(data);
        data = new SettingListBean();
        data.setValue("从网盘选择");
        data.setId(0);
        list.add(data);
        data = new SettingListBean();
        data.setValue("从本地选择");
        data.setId(1);
        list.add(data);
        popupHelper.showPopup(parentView, list, 0);
    }



    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        return "相册";
    }

    @Override
    public void initView() {
        // On every tab change this gives the new fragment an empty Bundle if it has no arguments,
        // so fragments can read their arguments without a null check.
        tabHost = initFragment(TeachClassPhotoActivity.this, findViewById(R.id.parent_id), getSupportFragmentManager(), new MyFragmentTabHost.OnChanagedListener() {
            @Override
            public void onChanaged(Fragment tabContent) {
                if (tabContent.getArguments() == null)
                    tabContent.setArguments(new Bundle());
            }
        });


        // The tags "photo", "picture", "video", "parent_upload" and "self_upload" are compared as
        // strings in the change listener and in exitEditMode. The listener also reaches the
        // indicators by child index 0 to 4, so this order must not change. Only the album tab
        // starts with its selected icon.
        addCustomTab(TeachClassPhotoActivity.this, "相册", "photo", R.drawable.teach_class_alb_set, TeachClassPhotoAlbumFragment.class, tabHost);
        addCustomTab(TeachClassPhotoActivity.this, "相片", "picture", R.drawable.teach_class_pic_unset, TeachClassPhotoResourceFragment.class, tabHost);
        addCustomTab(TeachClassPhotoActivity.this, "视频", "video", R.drawable.teach_class_vid_unset, TeachClassPhotoResourceFragment.class, tabHost);
        addCustomTab(TeachClassPhotoActivity.this, "家长同步", "parent_upload", R.drawable.teach_class_synpa_unset, TeachClassPhotoResourceFragment.class, tabHost);
        addCustomTab(TeachClassPhotoActivity.this, "自己上传", "self_upload", R.drawable.teach_class_upl_unset, TeachClassPhotoResourceFragment.class, tabHost);
        //相册  相片 视频 家长同步  自己上传

        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {

                // Admin visibility is recomputed on each switch. With adminFlag 1 it shows on
                // every tab but "photo"; otherwise only a user of type 3 on "self_upload" sees it.
                // For example, adminFlag 0 and user type 3 switching to "video" leaves it hidden.
                adminMenuItem.setVisible(false);

                if (adminFlag == 1){
                    if (!tabId.equals("photo")){
                        adminMenuItem.setVisible(true);
                    }
                }else {
                    if (UserSession.getInstance().getUserType() == 3){
                        if (tabId.equals("self_upload")){
                            adminMenuItem.setVisible(true);
                        }
                    }
                }


                // All five indicator icons are first reset to their unselected drawables, and then
                // only the tab whose tag matches gets its selected icon and its toolbar title; the
                // child indexes must follow the addCustomTab order.
                tabIconView = tabHost.getTabWidget().getChildAt(0).findViewById(R.id.tab_icon);
                tabIconView.setImageDrawable(getResources().getDrawable(R.drawable.teach_class_alb_unset));

                tabIconView = tabHost.getTabWidget().getChildAt(1).findViewById(R.id.tab_icon);
                tabIconView.setImageDrawable(getResources().getDrawable(R.drawable.teach_class_pic_unset));

                tabIconView = tabHost.getTabWidget().getChildAt(2).findViewById(R.id.tab_icon);
                tabIconView.setImageDrawable(getResources().getDrawable(R.drawable.teach_class_vid_unset));

                tabIconView = tabHost.getTabWidget().getChildAt(3).findViewById(R.id.tab_icon);
                tabIconView.setImageDrawable(getResources().getDrawable(R.drawable.teach_class_synpa_unset));

                tabIconView = tabHost.getTabWidget().getChildAt(4).findViewById(R.id.tab_icon);
                tabIconView.setImageDrawable(getResources().getDrawable(R.drawable.teach_class_upl_unset));

                if(tabId.equals("photo")){
                    getToolbarTextView().setText("相册");
                    tabIconView = tabHost.getTabWidget().getChildAt(0).findViewById(R.id.tab_icon);
                    tabIconView.setImageDrawable(getResources().getDrawable(R.drawable.teach_class_alb_set));
                }
                if(tabId.equals("picture")){
                    getToolbarTextView().setText("相片");
                    tabIconView = tabHost.getTabWidget().getChildAt(1).findViewById(R.id.tab_icon);
                    tabIconView.setImageDrawable(getResources().getDrawable(R.drawable.teach_class_pic_set));

                }

                if(tabId.equals("video")){
                    getToolbarTextView().setText("视频");
                    tabIconView = tabHost.getTabWidget().getChildAt(2).findViewById(R.id.tab_icon);
                    tabIconView.setImageDrawable(getResources().getDrawable(R.drawable.teach_class_vid_set));
                }

                if(tabId.equals("parent_upload")){
                    getToolbarTextView().setText("家长同步");
                    tabIconView = tabHost.getTabWidget().getChildAt(3).findViewById(R.id.tab_icon);
                    tabIconView.setImageDrawable(getResources().getDrawable(R.drawable.teach_class_synpa_set));
                }

                if(tabId.equals("self_upload")){
                    getToolbarTextView().setText("自己上传");
                    tabIconView = tabHost.getTabWidget().getChildAt(4).findViewById(R.id.tab_icon);
                    tabIconView.setImageDrawable(getResources().getDrawable(R.drawable.teach_class_upl_set));
                }
            }
        });
        // These views can only be looked up after the layout is set; their clicks go to this
        // activity's onClick, which tells them apart by view id.
        adminOperationLayout = findViewById(R.id.ll_admin_operation);
        editLayout = findViewById(R.id.ll_edit);
        moveLayout = findViewById(R.id.ll_move);
        deleteLayout = findViewById(R.id.ll_delete);
        adminOperationLayout.setVisibility(View.GONE);

        editLayout.setOnClickListener(this);
        moveLayout.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
    }

    /**
     * Inflates a custom indicator with an icon and a title, and registers the fragment class under
     * tabSign as the tab tag.
     */
    public void addCustomTab(Context mContext, String tabName, String tabSign, int draw, Class<?> clss, MyFragmentTabHost tabHost) {
        //自定义tab ui
        View tabHostView = LayoutInflater.from(mContext).inflate(R.layout.office_attendance_tab_custom, null);
        ImageView icon = (ImageView ) tabHostView.findViewById(R.id.tab_icon);
        TextView tabHostTitle = (TextView ) tabHostView.findViewById(R.id.tabtitle);

        icon.setImageResource(draw);
        tabHostTitle.setText(tabName);

        //FragmentTabHost.TabSpec是管理每一个选项卡的标签和内容的类。
        TabHost.TabSpec spec = tabHost.newTabSpec(tabSign);
        spec.setIndicator(tabHostView);
        // The fragment receives the activity's extras, such as class_id and admin_flag when
        // present, with "tab_name" added; without extras it receives a Bundle holding only
        // "tab_name".
        Bundle argsbBundle = getIntent().getExtras();
        if (argsbBundle == null) {
            argsbBundle = new Bundle();
        }
        argsbBundle.putString("tab_name", tabName);//把tabName当做fragment的参数传入进去
        tabHost.addTab(spec, clss, argsbBundle);//把信息添加进tabhost
    }

    /**
     * Finds the tab host inside parentView and attaches the change listener before setup, so the
     * listener is already in place when tabs are added afterwards.
     */
    public MyFragmentTabHost initFragment(Context context, View parentView, FragmentManager fragmentManager, MyFragmentTabHost.OnChanagedListener iChangedListener) {

        MyFragmentTabHost tabHost = (MyFragmentTabHost) parentView.findViewById(R.id.tabhost);

        tabHost.setChanagedListener(iChangedListener);


        // Fragments are placed in the android.R.id.tabcontent container, so the tab host layout
        // must contain a view with that id.
        tabHost.setup(context, fragmentManager, android.R.id.tabcontent);

        return tabHost;

    }

    /**
     * If there are no extras, or a key is missing, the matching value stays 0.
     */
    public final void initParam() {
        adminFlag = 0;
        classId = 0;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            classId = bundle.getLong("class_id", 0);
            adminFlag = bundle.getLong("admin_flag", 0);
        }

    }

    @Override
    public void dealloc() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes to the current fragment first, if there is one. The same request code,
        // result code and data are then offered to every helper below in turn.
        if (tabHost.getCurFragment() != null)
            tabHost.getCurFragment().onActivityResult(requestCode, resultCode, data);

        // Handles the cloud-drive picker. A chosen resource is sent alone to the upload screen
        // with the fourth argument 0, while a local file path is wrapped in a ResourceInfoBean of
        // type 1 and sent with 1.
        resourceHelper.onResult(requestCode, resultCode, data, new ResourceHelper.OnFileSelectedListener() {
            @Override
            public void onResourceSelected(ResourceInfoBean resourceInfoBean) {
                ArrayList<ResourceInfoBean> resourceInfoBeanList = new ArrayList<>();
                resourceInfoBeanList.add(resourceInfoBean);
                //打开上传页面
                ActivityNavigator2.openClassPhotoAlbumUploadResource(TeachClassPhotoActivity.this, classId, 0, "", 0, resourceInfoBeanList, adminFlag);
            }

            @Override
            public void onLocalFileSelected(String filePath) {
                ResourceInfoBean fileBean = new ResourceInfoBean();
                fileBean.setType(1);
                fileBean.setUrl(filePath);
                ArrayList<ResourceInfoBean> resourceInfoBeanList = new ArrayList<>();
                resourceInfoBeanList.add(fileBean);
                //打开上传页面
                ActivityNavigator2.openClassPhotoAlbumUploadResource(TeachClassPhotoActivity.this, classId, 0, "", 1, resourceInfoBeanList, adminFlag);
            }
        }, null);

        mediaSelector.onActivityResult(requestCode, resultCode, data, new PictureSelectHelper.ResultCallback() {
            @Override
            public void onImagesSelected(String[] imagePaths) {
                ArrayList<ResourceInfoBean> dataArray = new ArrayList<>();
                ResourceInfoBean data = null;
                for (String path : imagePaths) {
                    if (!path.contains("file://")) {
                        path = "file://" + path;
                    }
                    data = new ResourceInfoBean();
                    data.setType(1);
                    data.setId(0);
                    data.setUrl(path);
                    data.setFace_url(path);
                    dataArray.add(data);
                }
                //打开上传页面
                ActivityNavigator2.openClassPhotoAlbumUploadResource(TeachClassPhotoActivity.this, classId, 0, "", 1, dataArray, adminFlag);
            }

            @Override
            public void onPhotoTaken(String photoPath) {

            }

            @Override
            public void onImageCropped(String croppedImagePath) {

            }
        });


        // A local media choice opens the resource list screen; its result comes back through
        // onResourceListResult below and ends on the upload screen. A null or empty list stops
        // here.
        resourceHelper.onResult(requestCode, resultCode, data, new ResourceHelper.OnLocalMediaSelectedListener() {
            @Override
            public void onLocalMediaSelected(ArrayList<ResourceInfoBean> localMedias) {
                if (localMedias == null || localMedias.size() == 0)
                    return;
                ResourceUploader.openResourceList(TeachClassPhotoActivity.this, localMedias);
            }
        });

        ResourceUploader.onResourceListResult(requestCode, resultCode, data, new ResourceUploader.ResourceListListener() {
            @Override
            public void onResult(ArrayList<ResourceInfoBean> list) {
                //打开上传页面
                ActivityNavigator2.openClassPhotoAlbumUploadResource(TeachClassPhotoActivity.this, classId, 0, "", 1, list, adminFlag);
            }
        });

        // The rename dialog result joins the selected ids with commas, so ids 5 and 8 become
        // "5,8", and posts them with the token and the new name. Code 0 resets the screen through
        // refreshAfterOperation, any other code shows the server message, and a null bean shows a
        // fixed failure toast.
        InputDialogHelper.handleActivityResult(requestCode, resultCode, data, new InputDialogHelper.InputResultCallback() {

            @Override
            public void onTextResult(String newName) {
                String resourceIds = "";
                for (int i = 0; i < selectedItems.size(); i++){
                    if (resourceIds.length() > 0) {
                        resourceIds += ",";
                    }
                    resourceIds += selectedItems.get(i).id;
                }
                TeachClassApi.postRequestWithThreeStrings(TeachClassPhotoActivity.this, true, UserSession.getInstance().getToken(), newName, resourceIds, new SchoolApi.ResultCallback() {
                    @Override
                    public void onBeanResult(IllegalArgumentBean illegalArgumentBean) {
                        if (illegalArgumentBean != null){
                            if (illegalArgumentBean.getCode() == 0){
                                //操作成功
                                refreshAfterOperation();
                            }else {
                                ToastUtil.show(TeachClassPhotoActivity.this, illegalArgumentBean.getMessage());
                            }
                        }else {
                            ToastUtil.show(TeachClassPhotoActivity.this, "曹组失败");
                        }
                    }
                });
            }
        });

        // The album picker result joins one "photo_album_id,resource_id" pair per selected item
        // with "|", so album 3 holding resources 7 and 9 gives "3,7|3,9"; this string is posted
        // with the target albumId and the response is handled the same way as a rename.
        ActivityNavigator2.handleAlbumSelectResult(requestCode, resultCode, data, new ActivityNavigator2.AlbumSelectListener() {
            @Override
            public void onAlbumSelected(long albumId, String albumName) {
                String newIds = "";
                for (int i = 0; i < selectedItems.size(); i++){
                    if (newIds.length() > 0) {
                        newIds += "|";
                    }
                    newIds += selectedItems.get(i).photo_album_id + "," + selectedItems.get(i).resource_id;
                }

                TeachClassApi.postRequestWithIdAndText(TeachClassPhotoActivity.this, true, UserSession.getInstance().getToken(), albumId, newIds, new SchoolApi.ResultCallback() {
                    @Override
                    public void onBeanResult(IllegalArgumentBean illegalArgumentBean) {
                        if (illegalArgumentBean != null){
                            if (illegalArgumentBean.getCode() == 0){
                                //操作成功
                                refreshAfterOperation();
                            }else {
                                ToastUtil.show(TeachClassPhotoActivity.this, illegalArgumentBean.getMessage());
                            }
                        }else {
                            ToastUtil.show(TeachClassPhotoActivity.this, "曹组失败");
                        }
                    }
                });
            }
        });

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_edit){
            renameSelected();

        }else if (id == R.id.ll_move){
            moveSelected();

        }else if (id == R.id.ll_delete){
            deleteSelected();

        }
    }

    /**
     * Stops with a toast when nothing is selected; otherwise it asks for confirmation and shows
     * the count, for example "该3项" for three items. On confirm it posts the same
     * "album,resource|…" pair string as a move, along with the literal 4 and classId.
     */
    public final void deleteSelected() {
        refreshSelectedItems();
        if (selectedItems == null || selectedItems.size() == 0){
            ToastUtil.show(this, "至少选择一项");
            return;
        }

        DialogUtil.showImageDialog(this,R.drawable.global_delete_logo_icon, "确定删除该"+selectedItems.size()  +"项资源？该操作将无法恢复", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissImageDialog();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissImageDialog();
                //删除资源 功能
                String newIds = "";
                for (int i = 0; i < selectedItems.size(); i++){
                    if (newIds.length() > 0) {
                        newIds += "|";
                    }
                    newIds += selectedItems.get(i).photo_album_id + "," + selectedItems.get(i).resource_id;
                }

                TeachClassApi.postRequestWithTwoTextsAndIds(TeachClassPhotoActivity.this, true, UserSession.getInstance().getToken(), newIds, 4, classId, new SchoolApi.ResultCallback() {
                    @Override
                    public void onBeanResult(IllegalArgumentBean illegalArgumentBean) {
                        if (illegalArgumentBean != null){
                            if (illegalArgumentBean.getCode() == 0){
                                //操作成功
                                refreshAfterOperation();
                            }else {
                                ToastUtil.show(TeachClassPhotoActivity.this, illegalArgumentBean.getMessage());
                            }
                        }else {
                            ToastUtil.show(TeachClassPhotoActivity.this, "曹组失败");
                        }
                    }
                });
            }
        });


    }

    /**
     * Runs after a rename, move or delete succeeds. Unlike exitEditMode, it shows the admin item
     * based only on adminFlag and shows the add item to every user except type 2, without checking
     * the photo permission; it then tells the fragment the operation is done.
     */
    public final void refreshAfterOperation() {
        cancelMenuItem.setVisible(false);
        if (adminFlag == 1){
            adminMenuItem.setVisible(true);
        }else {
            adminMenuItem.setVisible(false);
        }
        if (UserSession.getInstance().getUserType() == 2){
            addMenuItem.setVisible(false);
        }else {
            addMenuItem.setVisible(true);
        }
        adminOperationLayout.setVisibility(View.GONE);

        if (tabHost.getCurFragment() instanceof SelectableResourcePage){
            SelectableResourcePage fragment = (SelectableResourcePage) tabHost.getCurFragment();
            fragment.onOperationDone();
        }
    }

    public final void renameSelected() {
        refreshSelectedItems();
        if (selectedItems == null || selectedItems.size() == 0){
            ToastUtil.show(this, "至少选择一项");
            return;
        }
        // The limit of 20 is used both in the hint text and as the length passed to the dialog.
        // The entered name comes back through InputDialogHelper.handleActivityResult in
        // onActivityResult.
        int charMaxCount = 20;
        InputDialogHelper.showInputDialog(TeachClassPhotoActivity.this, "修改名称", "", "最多不超过" + charMaxCount + "个字", charMaxCount, false);
    }

    public final void moveSelected() {

        refreshSelectedItems();
        if (selectedItems == null || selectedItems.size() == 0){
            ToastUtil.show(this, "至少选择一项");
            return;
        }

        //打开选择目录页面
        ActivityNavigator2.openClassPhotoAlbumSelect(this, classId, 0, adminFlag);
    }

    //退出选择模式
    public final void exitEditMode() {
        // Rebuilds the toolbar state from the same rules the tab listener uses: the admin item
        // shows with adminFlag 1, or for a user of type 3 when "self_upload" is the current tab.
        cancelMenuItem.setVisible(false);
        if (adminFlag == 1){
            adminMenuItem.setVisible(true);
        }else {
            adminMenuItem.setVisible(UserSession.getInstance().getUserType() == 3 && "self_upload".equals(tabHost.getCurrentTabTag()));
        }
        if (UserSession.getInstance().getUserType() == 2){
            addMenuItem.setVisible(false);
        }else if (classRoomInfo != null && classRoomInfo.getPermission().getPhoto_flag() == 0){
            addMenuItem.setVisible(false);
        }else {
            addMenuItem.setVisible(true);
        }
        adminOperationLayout.setVisibility(View.GONE);

        if (tabHost.getCurFragment() instanceof SelectableResourcePage){
            SelectableResourcePage fragment = (SelectableResourcePage) tabHost.getCurFragment();
            fragment.onExitSelectMode();
        }
    }

    //从Fragment获取选择项
    public final void refreshSelectedItems() {
        // If the visible fragment does not implement SelectableResourcePage, the list is left
        // empty and the caller shows its "至少选择一项" toast. A null returned by the fragment is also
        // caught by the caller's null check.
        if (selectedItems == null){
            selectedItems = new ArrayList<>();
        }
        selectedItems.clear();
        if (tabHost.getCurFragment() instanceof SelectableResourcePage){
            SelectableResourcePage fragment = (SelectableResourcePage) tabHost.getCurFragment();
            selectedItems = fragment.getSelectedResources();
        }
    }

    @Override
    public void refushData(SettingListBean data, int index) {
        // Popup callback: it acts only when index is 0, and uses the chosen entry's id to pick a
        // source. The picker results then come back through the resourceHelper.onResult listeners
        // in onActivityResult.
        if (index == 0) {
            if (data.getId() == 0) {
                resourceHelper.startSelectFile(1, 9);
            } else if (data.getId() == 1) {
                ResourceHelper.startSelectLocalImageAndVideo(this, "本地文件", 0, 9L);
            }
        }
    }

    public final void loadClassRoomInfo(){
        //获取班级相关信息
        TeachClassApi.fetchClassRoomApp(getActivity(), false, UserSession.getInstance().getToken(), 10, new TeachClassApi.ClassRoomAppCallback() {
            @Override
            public void onResult(GetClassRoomAppRetBean bean) {
                if(bean != null && bean.getData().size() > 0){
                    classRoomInfo = bean;
                    GetClassRoomAppRetBean.Permission permission = classRoomInfo.getPermission();
                    //班级公告
                    int announcementFlag = permission.getAnnouncement_flag();
                    //班级动态
                    int dynamicFlag = permission.getDynamic_flag();
                    //班级文件
                    int fileFlag = permission.getFile_flag();
                    //上传相片
                    int photoFlag = permission.getPhoto_flag();
                    //发起提问
                    int questionFlag = permission.getQuestion_flag();
                    //发起信息
                    int newsFlag = permission.getNews_flag();
                    //布置作业
                    int taskFlag = permission.getTask_flag();


                    // A photo flag of 0 hides the add item. Since this reply is asynchronous, it
                    // may arrive after the menu visibility has already been set.
                    if (photoFlag == 0){
                        addMenuItem.setVisible(false);
                    }
                }
            }
        });
    }
}
