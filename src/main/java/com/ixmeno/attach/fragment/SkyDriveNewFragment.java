/*
 * Shows one level of a cloud-drive directory tree in a pull-to-refresh list, where the user can
 * browse, filter, sort, search, multi-select, download, move, rename, delete, share and publish
 * entries. A navigation stack of DirectoryBean holds the path: doRequest always loads the
 * directory on top of it, so pushing descends and popping goes back. doRequest turns the sort and
 * file-type settings into query strings for loadDirectoryList, whose callbacks replace the rows
 * when page is 1, append them otherwise, and advance page after a success. Mutating calls reload
 * by setting page to 1 and calling autoRefresh, and a broadcast receiver and onResume start the
 * same reload under time throttles. Popups, menus and results from other activities talk to each
 * other through shared fields such as curDirectory, selId and groupType, so the order in which
 * those fields are set matters.
 */
package com.ixmeno.attach.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.db.UserPreferenceSettingRealm;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.AbstractBaseBean;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.ixmeno.attach.R;
import com.ixmeno.attach.activity.AlbumSelectActivity;
import com.ixmeno.attach.activity.SkyDriveFileAllResourceDetailActivity;
import com.ixmeno.attach.activity.SkyDriveNewActivity;
import com.ixmeno.attach.activity.SkyDriveSearchActivity;
import com.ixmeno.attach.bean.CreateDirectoryChainRetBean;
import com.ixmeno.attach.bean.DirectoryBean;
import com.ixmeno.attach.bean.GetDirectoryDetailRetBean;
import com.ixmeno.attach.bean.GetDirectoryListRetBean;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.bean.SelectMenuListBean;
import com.ixmeno.attach.bean.SelectedUserBean;
import com.ixmeno.attach.helper.ResourceHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActionMenuPopup;
import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.ApiRequest;
import unnamed.ApiRequestParams2;
import unnamed.UserSession;
import unnamed.BaseFragment2;
import unnamed.BitmapTarget;
import unnamed.CreateFolderDialog;
import unnamed.DialogUtil;
import unnamed.DirectoryAdapter;
import unnamed.DownloadHelper;
import unnamed.ErrorHandler;
import unnamed.FileDownloader;
import unnamed.FileTypePopup;
import com.bumptech.glide.Glide;
import unnamed.ItemActionCallback;
import unnamed.JsonCallback;
import unnamed.LogUtil;
import unnamed.Matcher2;
import unnamed.NavigationCallback;
import unnamed.NetworkUtil;
import unnamed.SchoolApi;
import unnamed.SchoolApi3;
import unnamed.SearchPopup;
import unnamed.SelectUserHelper;
import unnamed.SharePopup;
import unnamed.SkyDriveSortPopup2;
import unnamed.StoragePathHelper;
import unnamed.ToastUtil;
import unnamed.ToastUtil;
import unnamed.ToolbarUtils;
import unnamed.UploadPopupWindow;

/**
 * Implements the adapter's item callbacks, the page callbacks and View.OnClickListener, so row
 * buttons, page events and every clickable view wired below report back to this one object;
 * onClick tells the views apart by id.
 */
public class SkyDriveNewFragment extends BaseFragment2 implements NavigationCallback, ItemActionCallback, View.OnClickListener {
    /**
     * Backing rows for the list. The adapter is built on this same instance, so callbacks clear
     * and add to it in place and then notify the adapter rather than replacing the reference.
     */
    public List<DirectoryBean> directoryList = null;
    public PullToRefreshListView listView = null;
    public DirectoryAdapter adapter = null;
    /**
     * Directory path from the root the activity was opened with down to the one on screen. Element
     * 0 comes from the intent extras, and the last element's id is what doRequest requests. The
     * back handlers only remove while more than one element remains, so the root entry stays.
     */
    public List<DirectoryBean> navStack = null;
    public Context appContext;
    public SkyDriveSortPopup2 sortPopup = null;
    public FileTypePopup filterPopup = null;
    public SearchPopup dirPopup = null;

    /* Navigation bar */
    public Toolbar toolbar;
    public LinearLayout navLayout;
    public ImageView navBackView;
    public ImageView multiSelectView;
    public TextView titleView;

    /* Multi-select mode bar */
    public LinearLayout selectLayout;
    public TextView selectAllView;
    public TextView selectTitleView;

    public ImageView sortView;
    public TextView fileTypeView;
    public TextView searchView;
    public ImageView newFolderView;
    public ImageView uploadView;

    public int useType = 0;
    /**
     * Pick mode from the "is_select" extra. Value 1 hides the new-folder button and marks every
     * loaded row selectable; value 2 hides the new-folder button and turns the options menu off.
     */
    public int pickMode = 0;
    /**
     * Passed to the list requests together with selfFlag; both are forced to 0 when orgType is 5.
     */
    public int userFlag = 0;
    public int selfFlag = 1;
    /**
     * Id of the directory this screen was opened on. onPageSelected2 checks it for 0 to decide
     * whether a pick returns full resource details or only a directory id.
     */
    public int parentId = 0;
    /**
     * One-based page number of the next list request. Each reload path sets it to 1 before
     * requesting, and a successful load increments it, so a pull-up asks for the page after the
     * last one received.
     */
    public int page = 1;
    public int pageSize = 40;
    /**
     * Set from the "multi_select_flag" argument; a value of 1 hides the multi-select button in the
     * toolbar.
     */
    public int multiSelectMode = 0;
    /**
     * Access domain from the intent. Value 2 hides new-folder and upload; 1 or 2 turn on the
     * adapter's operation bar; it also decides which file operations the detail screen receives.
     */
    public int domain = 0;
    /**
     * Owner kind for the listing. Value 5 switches to the organization list endpoint, its title,
     * admin-gated buttons and token-bearing download URLs. Value 0 makes initData replace orgId
     * with the signed-in user's id.
     */
    public long orgType = 0;
    public long orgId = 0;

    public UserPreferenceSettingRealm settings = null;
    public TextView moveView;
    public TextView shareView;
    public TextView deleteView;
    public TextView downloadView;
    /**
     * Sort code read from the preference store. doRequest maps 0, 1 and 2 to the matching string;
     * any other value is sent as an empty string.
     */
    public int sortType = 0;
    public String sortName = "";
    /**
     * Filter keys and their display name, read together from the preference store when the filter
     * popup changes. doRequest inspects the text of the name to decide how the keys are sent.
     */
    public String fileTypeKeys = "";
    public String fileTypeName = "";
    /**
     * Live text of the create-folder dialog, written on each keystroke by its TextWatcher and set
     * to "" after the folder has been created.
     */
    public String newDirName = null;
    public String renameStr = null;
    /**
     * Search keyword from the search popup or searchInDirectory. Once set, it is sent with every
     * later list request.
     */
    public String searchKeyword = null;
    /**
     * Per-row action menu. btn_more rebuilds it on each tap so its items match curDirectory at
     * that moment.
     */
    public ActionMenuPopup moreMenu;
    public List<SelectMenuListBean> menuList = new ArrayList<>();
    public List<SelectMenuListBean> saveList = new ArrayList<>();
    public ActionMenuPopup saveMenu;
    /**
     * Row most recently touched through its ll_pull view. The save menu, the more menu, the share
     * popup, the publish button and the share result all read it, so it has to be set before any
     * of them run.
     */
    public DirectoryBean curDirectory = null;
    /**
     * True when the "is_search" argument is 1. It makes folder taps open a new activity instead of
     * descending, hides the toolbar and top bar, and changes how onResume decides to reload.
     */
    public boolean isSearchable = false;
    /**
     * Receives REFRESH_ACTION broadcasts; initData registers it and onDestroy unregisters it.
     */
    public RefreshReceiver receiver = new SkyDriveNewFragment.RefreshReceiver();
    /**
     * Time of the last reload started by a broadcast, a resume or a successful change. The
     * receiver skips reloads within 3000 ms of it, and onResume in normal mode reloads only after
     * 60000 ms.
     */
    public long lastRefreshTime = System.currentTimeMillis();

    /**
     * Action string the receiver is registered for; a broadcast with it reloads the list, subject
     * to the 3000 ms throttle.
     */
    public static String REFRESH_ACTION = "com.ixmeno.attach.fragment.SkyDriveNewFragment";
    /**
     * Static flag that onResume reads and clears, in searchable mode only, before deciding whether
     * to reload.
     */
    public static boolean needRefresh = false;

    public SharePopup sharePopup = null;
    /**
     * Comma-joined ids of the entries waiting for a destination directory. It is set before a
     * directory picker starts, read when the picked directory comes back, and cleared by
     * showMoveSuccess.
     */
    public String selId = "";
    /**
     * Tells onDirectorySelected which call to make with selId and the picked directory: 0 calls
     * saveAlbumResource, 1 calls fetchByTripleChecked, 2 calls fetchByTripleCoded.
     */
    public int groupType = 0;
    /**
     * is_admin value from the last first-page load when orgType is 5; enterSelectMode hides delete
     * and move while it is 0.
     */
    public int adminFlag = 0;

    /**
     * Starts the directory picker and interprets its result in onActivityResult.
     */
    public ResourceHelper resourceHelper;
    public FileDownloader fileSaver;
    /**
     * Starts user selection for sharing; created in initData and fed results from
     * onActivityResult.
     */
    public SelectUserHelper userPicker;
    public UploadPopupWindow uploadPopupWindow;

    /**
     * Lets onResume skip its first call, since initData has already started the first request.
     */
    public boolean isFirstResume = true;
    /**
     * Holds whichever input dialog is open, create or rename, so that dialog's TextWatcher can
     * update its character counter.
     */
    public CreateFolderDialog tipDialog = null;

    public LinearLayout topOperationLayout;
    public LinearLayout bottomOperationLayout;

    /* Multi-select state */
    public boolean isAllSelected = false;
    /**
     * True while multi-select mode is on. Row taps toggle selection instead of opening entries,
     * and back or a refresh broadcast leaves the mode first.
     */
    public boolean editing = false;

    /**
     * setRetainInstance(true) keeps this instance across configuration changes, so the path, page
     * and selection fields survive a rotation instead of being rebuilt.
     */
    public SkyDriveNewFragment() {
        setRetainInstance(true);
    }

    /**
     * Called by the create dialog's TextWatcher on each change, so newDirName always holds the
     * current input.
     */
    public void setNewFolderName(String newFolderName){
        this.newDirName = newFolderName;
    }

    /**
     * Called by the rename dialog's TextWatcher on each change; renameStr is what the confirm
     * button reads.
     */
    public void setRenameText(String name){
        this.renameStr = name;
    }

    /**
     * GONE rather than INVISIBLE, so the list takes the space of the hidden bar.
     */
    public final void setTopOperationVisible(boolean show) {
        topOperationLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_sky_drive_new;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // initData registers the receiver once per instance, so it is unregistered here.
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    public void initData() {
        navStack = new ArrayList<>();
        DirectoryBean rootDir = new DirectoryBean();
        // The launch directory becomes the bottom entry of navStack; with no extra it is 0, which
        // updateNavTitle shows as the drive root.
        parentId = getActivity().getIntent().getIntExtra("parent_id", 0);
        LogUtil.printf("SkyDriveNewFragment", "parentDirectoryId = "+parentId);
        String parentName = getActivity().getIntent().getStringExtra("parent_name");
        rootDir.setId(parentId);
        rootDir.setName(parentName);
        navStack.add(rootDir);

        pickMode = getActivity().getIntent().getIntExtra("is_select", 0);
        useType = getActivity().getIntent().getIntExtra("use_type", 0);
        userFlag = getActivity().getIntent().getIntExtra("user_flag", 0);
        selfFlag = getActivity().getIntent().getIntExtra("self_flag", 1);
        domain = getActivity().getIntent().getIntExtra("domain", 0);
        orgType = getActivity().getIntent().getLongExtra("org_type", 0);
        orgId = getActivity().getIntent().getLongExtra("org_target_id", 0);
        // domain 2 hides both creation buttons; any other value shows them, and the checks below
        // may hide them again, so their order decides the final state.
        if(domain == 2) {
            newFolderView.setVisibility(View.GONE);
            uploadView.setVisibility(View.GONE);
        }
        else {
            newFolderView.setVisibility(View.VISIBLE);
            uploadView.setVisibility(View.VISIBLE);
        }

        // Both pick modes hide new-folder; mode 2 also withdraws the options menu, so the finish
        // item never appears there.
        if(pickMode == 1) {
            newFolderView.setVisibility(View.GONE);
        } else if (pickMode == 2) {
                newFolderView.setVisibility(View.GONE);
                setHasOptionsMenu(false);
        }

        if(domain == 1 || domain == 2) {
            adapter.setOpBarEnable(true);
        }
        // For organization listings the buttons stay hidden until a first-page response reports
        // is_admin 1, and the ownership filters are cleared.
        if(orgType == 5) {
            newFolderView.setVisibility(View.GONE);
            uploadView.setVisibility(View.GONE);
            selfFlag = 0;
            userFlag = 0;
        }
        else if(orgType == 0){
            // When no organization type was passed, the signed-in user's id becomes orgId. If it
            // does not parse as a long, the stack trace is printed and orgId keeps the extra's
            // value.
            try {
                orgId = Long.parseLong(UserSession.getInstance().getUid());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        settings = new UserPreferenceSettingRealm();
        updateFileTypeLabel();
        // In searchable mode a second entry with the argument's parent_id is pushed, so the first
        // request loads that directory and a back press pops to the launch root.
        if (getArguments() != null){
            isSearchable = getArguments().getInt("is_search", 0) == 1;
            if (isSearchable) {
                    rootDir = new DirectoryBean();
                    rootDir.setId(getArguments().getInt("parent_id", 0));
                    navStack.add(rootDir);
            }
        }
        // Both branches request the first page; the searchable one first hides the top bar and the
        // toolbar.
        if (!isSearchable) {
            doRequest();
        } else {
            setTopOperationVisible(false);
            toolbar.setVisibility(View.GONE);
            doRequest();
        }

        userPicker = new SelectUserHelper(getActivity());

        // Registered here and unregistered in onDestroy, so broadcasts reach this instance for its
        // whole life.
        getActivity().registerReceiver(receiver, new IntentFilter(REFRESH_ACTION));
    }

    public final void updateFileTypeLabel() {
        if (sortName != null && sortName.length() > 0) {
        }
        // Only a non-empty filter name replaces the label text; an empty name leaves the text
        // already on the label.
        if (fileTypeName != null && fileTypeName.length() > 0) {
            fileTypeView.setText(fileTypeName);
        }
    }

    public final void initToolbar(View root) {
        // The toolbar is made taller by the status bar height and padded by the same amount, so
        // its content sits below the status bar.
        toolbar = root.findViewById(R.id.toolbar1);
        toolbar.getLayoutParams().height = toolbar.getLayoutParams().height + getStatusBarHeight();
        toolbar.setPadding(0,getStatusBarHeight(),0,0);
        navBackView = root.findViewById(R.id.txt_nav_back);

        navLayout = toolbar.findViewById(R.id.rl_toolbar_nav);
        multiSelectView = navLayout.findViewById(R.id.img_nav_file_select);
        multiSelectView.setOnClickListener(this);
        selectLayout = toolbar.findViewById(R.id.rl_toolbar_select);

        titleView = toolbar.findViewById(R.id.txt_nav_title);
        selectAllView = selectLayout.findViewById(R.id.txt_nav_select_all);
        selectAllView.setOnClickListener(this);
        selectLayout.findViewById(R.id.txt_nav_cancel_select).setOnClickListener(this);
        selectTitleView = selectLayout.findViewById(R.id.txt_nav_select_title);

        // On a light toolbar style, dark icons, dark text and a white background replace the
        // layout's defaults. uploadView is used here, which is why initView looks it up before
        // calling this.
        if(!ToolbarUtils.isDarkToolbar(ToolbarUtils.getDefaultToolbarType())){
            titleView.setTextColor(getResources().getColor(R.color.tab_main_indicator_colors_dark));
            navBackView.setImageResource(R.drawable.base_nav_back_dark_icon);
            uploadView.setImageResource(R.drawable.base_nav_upload_dark);
            multiSelectView.setImageResource(R.drawable.base_nav_multi_select_dark);
            toolbar.setBackgroundColor(getResources().getColor(R.color.white));
            selectAllView.setTextColor(Color.parseColor("#333333"));
            selectTitleView.setTextColor(Color.parseColor("#333333"));
            ((TextView)selectLayout.findViewById(R.id.txt_nav_cancel_select)).setTextColor(Color.parseColor("#333333"));
        }
        // Without arguments multiSelectMode stays 0 and the multi-select button is shown.
        Bundle x = getArguments();
        if(x != null)
            multiSelectMode = x.getInt("multi_select_flag", 0);
        LogUtil.debug("sam", "noNeedMultiSelect = " + multiSelectMode);
        if(multiSelectMode == 1) {
            multiSelectView.setVisibility(View.GONE);
        }
        else{
            multiSelectView.setVisibility(View.VISIBLE);
        }

    }

    public final void initBottomOperation() {
        // Looks up the bottom action bar inside mView and routes its four buttons to onClick,
        // where they act on the selected rows.
        bottomOperationLayout = mView.findViewById(R.id.ll_bot_select_operation);
        downloadView = bottomOperationLayout.findViewById(R.id.txt_download);
        shareView = bottomOperationLayout.findViewById(R.id.txt_share);
        deleteView = bottomOperationLayout.findViewById(R.id.txt_delete);
        moveView = bottomOperationLayout.findViewById(R.id.txt_move);

        downloadView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        moveView.setOnClickListener(this);
    }

    @Override
    public void initView(View v) {
        // Builds the views and all listeners; the data request itself starts later in initData.
        setHasOptionsMenu(true);
        directoryList = new ArrayList<>();
        appContext = getContext();

        // Found before initToolbar runs, because initToolbar may swap its icon for the light
        // style.
        uploadView = v.findViewById(R.id.img_nav_file_upload);
        uploadView.setOnClickListener(this);

        initToolbar(v);
        initBottomOperation();

        // The fragment is passed as the item callback, so row buttons arrive in onItemAction and
        // selection changes in onSelectionChanged.
        adapter = new DirectoryAdapter(appContext, directoryList, this);
        listView = v.findViewById(R.id.sky_drive_pullListView);
        listView.setAdapter(adapter);
        // BOTH enables pull-down, which reloads from page 1, and pull-up, which requests the next
        // page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        // Toolbar back arrow: pops one level and reloads while deeper than the root, otherwise
        // closes the activity. It does not leave select mode first, unlike onBackPressed.
        v.findViewById(R.id.txt_nav_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int curIndex = navStack.size();
                if(curIndex > 1){
                    navStack.remove(curIndex-1);
                    page = 1;
                    doRequest();
                    // Hands the adapter the same list object that the request callbacks will fill.
                    adapter.setData(directoryList);
                }else{
                    getActivity().finish();
                }
            }
        });

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                doRequest();
                adapter.setData(directoryList);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                doRequest();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the pull-to-refresh list counts its header as the first row
                if (position>0) {
                    // With the header at position 0, a tap on position 3 reads index 2 of
                    // directoryList.
                    position -= 1;
                }
                // In select mode a tap only flips is_selected between 1 and 0, redraws, and
                // refreshes the enabled state of the bottom buttons.
                if(editing) {
                    if(directoryList.get(position).getIs_selected() == 1)
                        directoryList.get(position).setIs_selected(0);
                    else
                        directoryList.get(position).setIs_selected(1);
                    adapter.notifyDataSetChanged();
                    onSelectionChanged();
                    return;
                }
                DirectoryBean directoryBean = directoryList.get(position);
                // Type 0 is a folder. In searchable mode it opens a fresh activity rooted at that
                // folder; otherwise it is pushed onto navStack and loaded from page 1.
                if(directoryBean.getType() == 0) {
                    if(isSearchable) {
                        Intent intent = new Intent(getActivity(), SkyDriveNewActivity.class);
                        intent.putExtra("parent_id", directoryBean.getId());
                        intent.putExtra("parent_name", directoryBean.getName());
                        intent.putExtra("org_type", orgType);
                        intent.putExtra("org_target_id", orgId);
                        startActivity(intent);
                    }
                    else {
                        navStack.add(directoryBean);
                        page = 1;
                        doRequest();
                    }
                }else{
                    // Any other type opens the detail screen with the whole loaded list and the
                    // tapped index. The detail screen gets file operations unless domain is 0, and
                    // delete is turned off unless domain is 1 or 2.
                    Intent intent = new Intent(appContext, SkyDriveFileAllResourceDetailActivity.class);
                    intent.putExtra("directory_id", directoryBean.getId());
                    intent.putExtra("no_need_select", 1);
                    intent.putExtra("enable_file_op", true);
                    if(domain != 1 && domain != 2) {
                        intent.putExtra("disable_delete_op", true);
                    }
                    if(domain == 0) {
                        intent.putExtra("enable_file_op", false);
                    }
                    // ArrayList is Serializable, so the list can go as one extra; the detail
                    // screen gets its own deserialized copy.
                    intent.putExtra("resource_list", (Serializable) directoryList);
                    intent.putExtra("position", position);
                    intent.putExtra("org_type", orgType);
                    intent.putExtra("org_target_id", orgId);
                    // Request code 9998 is matched in onActivityResult, which reloads page 1 when
                    // the detail screen returns RESULT_OK.
                    startActivityForResult(intent, 9998);
                }
            }
        });

        View emptyLayout = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        // Search mode gets its own empty layout; the list shows it whenever it has no rows.
        if(isSearchable)
            emptyLayout = LayoutInflater.from(getActivity()).inflate(R.layout.empty_search_resource_layout, null);
        View layout = emptyLayout;
        listView.setEmptyView(layout);

        sortView = v.findViewById(R.id.img_file_sort);
        sortView.setOnClickListener(this);

        fileTypeView = v.findViewById(R.id.txt_file_type);
        fileTypeView.setOnClickListener(this);
        newFolderView = v.findViewById(R.id.img_file_new);
        newFolderView.setOnClickListener(this);
        searchView = v.findViewById(R.id.txt_file_search);
        searchView.setOnClickListener(this);

        // On a sort change, the new id and name are read between open and close of the preference
        // store, then onPageRefresh reloads from page 1.
        sortPopup = new SkyDriveSortPopup2(getActivity(), null);
        sortPopup.setSortChangeListener(new SkyDriveSortPopup2.SortChangeListener() {
            @Override
            public void onSortChanged() {
                settings.open();
                sortType = settings.getSkyDriveSortYypeId();
                sortName = settings.getSkyDriveSortYypeName();
                settings.close();
                onPageRefresh();
            }
        });

        // Same pattern as the sort popup, but for the file-type filter keys and display name that
        // doRequest turns into query strings.
        filterPopup = new FileTypePopup(getActivity(), 0, fileTypeView);
        filterPopup.setFileTypeChangeListener(new FileTypePopup.FileTypeChangeListener() {
            @Override
            public void onFileTypeChanged() {
                settings.open();
                fileTypeKeys = settings.getSkyDriveFileTypeIds();
                fileTypeName = settings.getSkyDriveFileTypeName();
                settings.close();
                onPageRefresh();
            }
        });

        // The upload target is the directory on top of navStack. Category 0 starts the album
        // picker in mode 2, category 1 in mode 1, and other values only close the popup.
        uploadPopupWindow = new UploadPopupWindow(getContext(), new UploadPopupWindow.MediaTypeSelectedListener() {
            @Override
            public void onMediaTypeSelected(int cat) {
                DirectoryBean bean = navStack.get(navStack.size()-1);
                uploadPopupWindow.dismiss();
                if (cat == 0) {
                    AlbumSelectActivity.startActivity(getActivity(), 2, bean.getId(), bean.getName(), orgType, orgId);
                }else if (cat == 1) {
                    AlbumSelectActivity.startActivity(getActivity(), 1, bean.getId(), bean.getName(), orgType, orgId);
                }
            }
        });

        // A submitted keyword is stored, shown in the search field and sent with the next request.
        dirPopup = new SearchPopup(getContext(), new SearchPopup.SearchCallback() {
            @Override
            public void onSearch(String keyword) {
                searchKeyword = keyword;
                searchView.setText(keyword);
                doRequest();
            }
        }, searchKeyword);
        // Found before buildMoreMenu runs; at this point curDirectory is null, so only the rename
        // and move items are built.
        topOperationLayout = v.findViewById(R.id.ll_top_operation);
        buildMoreMenu();

        // All three share actions work on curDirectory, the row last touched through ll_pull.
        sharePopup = new SharePopup(getActivity(), new SharePopup.SharePopupListener() {
            @Override
            public void onCopyLink() {
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the all-share URL, which differs from the chain URL that createPublicLink
                // puts on the clipboard.
                cmb.setText(curDirectory.getAll_share_url());
                ToastUtil.showToast(getActivity(), "链接已复制到剪切板");
            }

            @Override
            public void onSaveQrCode() {
                String saveUrl = curDirectory.getQrcode_url();
                if(!TextUtils.isEmpty(saveUrl)){
                    // Glide fetches the QR code image as a Bitmap; saving happens in
                    // onResourceReady once the image has been decoded.
                    Glide.with(getContext()).asBitmap().load(saveUrl).into(new BitmapTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bm, @Nullable Matcher2<? super Bitmap> transition) {
                            File file = null;
                            try {
                                // The file name is the part of the entry name before its first
                                // dot, e.g. "report.v2.pdf" gives "report". A name such as
                                // ".profile" splits into an empty first piece, so the entry id is
                                // used instead; a fixed suffix and ".jpg" are then appended.
                                String saveFileName = "";
                                if(!TextUtils.isEmpty(curDirectory.getName())) {
                                    String[] namePieces = curDirectory.getName().split("\\.");
                                    if(namePieces != null && namePieces.length >0){
                                        saveFileName = namePieces[0];
                                    }
                                }
                                if(TextUtils.isEmpty(saveFileName))
                                    saveFileName = curDirectory.getId() +"";
                                saveFileName = saveFileName + "_二维码.jpg";
                                // The file goes into the directory StoragePathHelper reports for
                                // "image" and overwrites any file of the same name.
                                file = new File(StoragePathHelper.getDirectory("image"), saveFileName);
                                FileOutputStream out;
                                try {
                                    out = new FileOutputStream(file);
                                    // Quality 100 is the highest JPEG setting Bitmap.compress
                                    // takes.
                                    bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
                                    out.flush();
                                    out.close();
                                } catch (Exception e) {
                                    // The inner failure is rethrown so the outer catch shows the
                                    // failure toast and the success toast is skipped.
                                    throw e;
                                }
                                Uri u = Uri.fromFile(file);
                                // The media scanner broadcast lets gallery apps index the new file
                                // without waiting for a rescan.
                                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, u);
                                appContext.sendBroadcast(intent);
                                ToastUtil.showToast(getContext(), "成功下载二维码到本地");
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtil.showToast(getContext(), "下载二维码失败");
                            }
                        }
                    });
                }else{
                    ToastUtil.showToast(getContext(), "二维码链接为空，无法下载");
                }
            }

            @Override
            public void onCancelPublic() {
                // Turns public sharing off for the same row; cancelPublic's success handler clears
                // curDirectory's flag.
                cancelPublic(curDirectory.getId()+"");
            }
        });
        resourceHelper = new ResourceHelper(getActivity());
        fileSaver = new FileDownloader(getActivity());
    }

    /**
     * Rebuilds the save menu for curDirectory on each download tap. Item 1 is always present, item
     * 2 only when the entry's org_type is 5, item 3 only for files of resource type 1 or 2, and
     * item 4 for every file. An image file in an organization listing therefore shows all four
     * items.
     */
    public final void buildSaveMenu() {
        if (saveList != null) {
            saveList.clear();
        }
        SelectMenuListBean saveTitleItem = new SelectMenuListBean();
        saveTitleItem.setTypeName("下载到本地");
        saveTitleItem.setType(1);
        saveList.add(saveTitleItem);
        if(curDirectory.getOrg_type() == 5) {
            SelectMenuListBean saveToSkydriveItem = new SelectMenuListBean();
            saveToSkydriveItem.setTypeName("保存到网盘");
            saveToSkydriveItem.setType(2);
            saveList.add(saveToSkydriveItem);
        }
        if(curDirectory.getType() == 1) {
            if(curDirectory.getResource_type() == 1 || curDirectory.getResource_type() == 2) {
                SelectMenuListBean saveDirectoryItem = new SelectMenuListBean();
                saveDirectoryItem.setTypeName("保存到相册");
                saveDirectoryItem.setType(3);
                saveList.add(saveDirectoryItem);
            }

                SelectMenuListBean otherAppItem = new SelectMenuListBean();
                otherAppItem.setTypeName("用其他应用打开");
                otherAppItem.setType(4);
                saveList.add(otherAppItem);

        }

         // Handlers dispatch on the item type given above, and each one acts on curDirectory.
         saveMenu = new ActionMenuPopup(getContext(), saveList, new ActionMenuPopup.ActionMenuListener() {
            @Override
            public void onItemSelected(SelectMenuListBean menuListBean) {
                if(menuListBean.getType() == 1){
                    List<DirectoryBean> downloadList = new ArrayList<>();
                    // The list holds curDirectory itself, so appending the token below writes the
                    // token-bearing URL into that bean's download_url.
                    downloadList.add(curDirectory);
                    if(orgType == 5) {
                        downloadList.get(0).setDownload_url(NetworkUtil.appendQuery(downloadList.get(0).getDownload_url(), "token="+ UserSession.getInstance().getToken()));
                    }
                    downloadDirectories(downloadList);
                }
                else if(menuListBean.getType() == 2) {
                    // groupType 1 makes the picker result save selId, set when the row was
                    // touched, into the chosen directory of the personal drive, which is why the
                    // picker gets zero owner values.
                    groupType = 1;
                    resourceHelper.startSelectDirectoryDir(0, 0L, 0L);
                }
                else if(menuListBean.getType() == 3){
                    // Unlike item 1, this keeps the token-bearing URL in a local variable and
                    // leaves curDirectory unchanged.
                    String downloadUrl = curDirectory.getDownload_url();
                    if(orgType == 5) {
                        downloadUrl = NetworkUtil.appendQuery(curDirectory.getDownload_url(), "token="+ UserSession.getInstance().getToken());
                    }
                    fileSaver.downloadImageToGallery(downloadUrl, curDirectory.getFilename(), new FileDownloader.DownloadCallback() {
                        @Override
                        public void onFileReady(String localPath) {
                            ToastUtil.showToast(getContext(), "成功保存到相册");
                        }
                    });
                }
                else if(menuListBean.getType() == 4) {
                    String downloadUrl = curDirectory.getDownload_url();
                    if(orgType == 5) {
                        downloadUrl = NetworkUtil.appendQuery(curDirectory.getDownload_url(), "token="+ UserSession.getInstance().getToken());
                    }
                    // The file is downloaded to Downloads first, because another app can only open
                    // it from a local path.
                    fileSaver.downloadToDownloads(downloadUrl, curDirectory.getFilename(), new FileDownloader.DownloadCallback() {
                        @Override
                        public void onFileReady(String localPath) {
                            resourceHelper.showLocalFileByOtherApp(getContext(), localPath);
                        }
                    });
                }
            }
        });
    }

    /**
     * Rebuilds the more menu for curDirectory. Rename and move are always present; files also get
     * a create-link item when not yet public or a view-share item when public. The copy item needs
     * a non-organization entry and the stored is_file_cabinet_admin value 1.
     */
    public final void buildMoreMenu(){
        // The list is cleared and refilled, not replaced, so the popup created on the previous
        // call keeps its old reference to the same list.
        if (menuList != null) {
            menuList.clear();
        }
        SelectMenuListBean renameItem = new SelectMenuListBean();
        renameItem.setTypeName("重命名");
        renameItem.setType(1);
        menuList.add(renameItem);

        SelectMenuListBean moveFolderItem = new SelectMenuListBean();
        moveFolderItem.setTypeName("移动到");
        moveFolderItem.setType(2);
        menuList.add(moveFolderItem);

        if(curDirectory != null && curDirectory.getType() == 1) {
            if (curDirectory.getPublic_flag() == 0) {
                SelectMenuListBean shareItem = new SelectMenuListBean();
                shareItem.setTypeName("创建公开分享链接");
                shareItem.setType(3);
                menuList.add(shareItem);
            } else {
                SelectMenuListBean shareItem = new SelectMenuListBean();
                shareItem.setTypeName("查看公共分享");
                shareItem.setType(4);
                menuList.add(shareItem);
            }
        }

        if(curDirectory != null && curDirectory.getOrg_type() != 5 && UserSession.getLong("is_file_cabinet_admin", 0L) == 1L){
            SelectMenuListBean copyToFileCabinet = new SelectMenuListBean();
            copyToFileCabinet.setTypeName("拷贝到校文件柜");
            copyToFileCabinet.setType(5);
            menuList.add(copyToFileCabinet);
        }
        // Each item type calls the action named in its label, passing curDirectory's id as a
        // string where one is needed.
        moreMenu = new ActionMenuPopup(getContext(), menuList, new ActionMenuPopup.ActionMenuListener() {
            @Override
            public void onItemSelected(SelectMenuListBean menuListBean) {
                if(menuListBean.getType() == 1){
                    showRenameDialog(curDirectory);
                }
                else if(menuListBean.getType() == 2) {
                    startMoveSelect(curDirectory.getId()+"");
                }
                else if(menuListBean.getType() == 3) {
                    createPublicLink(curDirectory.getId()+"");
                }else if (menuListBean.getType() == 4) {
                    sharePopup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0,0);
                }else if (menuListBean.getType() == 5){
                    startSelectDestination(curDirectory.getId()+"");
                }
            }
        });
    }

    /**
     * groupType 2 makes the picked directory the target of the copy call; the picker is limited to
     * organization type 5 under the current school id.
     */
    public final void startSelectDestination(String id){
        selId = id;
        groupType = 2;
        resourceHelper.startSelectDirectoryDir(0, 5L, UserSession.getInstance().getSchoolId());
    }

    /**
     * groupType 0 makes the picked directory the move target; the picker stays within the current
     * owner. The id may be a single entry or the comma list built by getSelectedIds.
     */
    public final void startMoveSelect(String directoryId){
        selId = directoryId;
        groupType = 0;
        resourceHelper.startSelectDirectoryDir(0, orgType, orgId);
    }

    /**
     * Pushes a bare entry carrying only the id and loads its first page filtered by the keyword.
     * directoryId has to be numeric, because Integer.valueOf throws NumberFormatException
     * otherwise.
     */
    public void searchInDirectory(String keyword, String directoryId) {
        searchKeyword = keyword;
        page = 1;
        DirectoryBean bean = new DirectoryBean();
        bean.setId(Integer.valueOf(directoryId));
        navStack.add(bean);
        doRequest();
    }

    /**
     * Used when a pick is confirmed from the root: it loads the chosen directory's detail, then
     * returns it to the caller as a ResourceInfoBean.
     */
    public final void fetchDirectoryDetail(String token, String id) {
        new ApiRequest<GetDirectoryDetailRetBean>(new JsonCallback<GetDirectoryDetailRetBean>() {
            @Override
            public void onError(String errcode, GetDirectoryDetailRetBean response) {
                try {
                    // A null or success code is ignored; any other code is wrapped and shown by
                    // ErrorHandler in the catch below. The other request callbacks in this class
                    // follow the same pattern.
                    if (errcode != null && !errcode.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", errcode);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onSuccess(GetDirectoryDetailRetBean response) {
                DirectoryBean directoryBean = response.getData();
                ResourceInfoBean resourceInfoBaan = new ResourceInfoBean();
                resourceInfoBaan.setId(directoryBean.getResource_id());
                resourceInfoBaan.setType(directoryBean.getResource_type());
                resourceInfoBaan.setName(directoryBean.getName());
                resourceInfoBaan.setUrl(directoryBean.getUrl());
                resourceInfoBaan.setMd(directoryBean.getResource_md());
                resourceInfoBaan.setFace(directoryBean.getFace());
                resourceInfoBaan.setDirectory_id(directoryBean.getId());
                // The activity's launch intent is reused as the result data, so the caller
                // receives its own extras back plus "data".
                Intent data = getActivity().getIntent();
                data.putExtra("data", resourceInfoBaan);
                getActivity().setResult(Activity.RESULT_OK, data);
                getActivity().finish();
            }

            @Override
            public void onFailure(String message, GetDirectoryDetailRetBean data) {
                try {
                    // The message is wrapped in a ServerFailedException so ErrorHandler shows
                    // failures the same way as errors, with "202" for failures and "201" for error
                    // codes.
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }
        }, GetDirectoryDetailRetBean.class).request(getActivity(), ApiConfig.baseUrl, "/index.php", ApiRequestParams2.getDirectoryDetail(token, id), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    @Override
    public void onPageSelected2(int index) {
        LogUtil.debug("sam", "fragment cur_id = "+index+" parentDirectory_id = "+parentId);
        if(parentId == 0)
            fetchDirectoryDetail(UserSession.getInstance().getToken(), String.valueOf(index));
        else{
            Intent data = getActivity().getIntent();
            data.putExtra("directory_id", index);
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
        }
    }

    /**
     * Sets both the normal title and the select-mode title from the top of navStack. Id 0 shows
     * the drive label, or the file-cabinet label for organization listings; any other id shows the
     * entry name.
     */
    public final void updateNavTitle(){
        if(navStack.size() == 0)
            return;
        DirectoryBean bean = navStack.get(navStack.size() - 1);
        if(bean.getId() == 0) {
            titleView.setText("网盘");
            selectTitleView.setText("网盘");
            if(orgType == 5) {
                titleView.setText("校文件柜");
                selectTitleView.setText("校文件柜");
            }
        }
        else {
            titleView.setText(bean.getName());
            selectTitleView.setText(bean.getName());
        }
    }

    /**
     * Sends one list request. The callbacks read this.page when the response arrives, not the page
     * string passed in here, so a reload started in between changes whether old rows are cleared.
     */
    public final void loadDirectoryList(String token, String directoryId, String sortType, String typeKeys, String suffix, String page, String pageSize) {
        updateNavTitle();
        ApiRequest<GetDirectoryListRetBean> request = new ApiRequest<GetDirectoryListRetBean>(new JsonCallback<GetDirectoryListRetBean>() {
            @Override
            public void onError(String errcode, GetDirectoryListRetBean response) {
                listView.onRefreshComplete();
                // A failed first page still clears the old rows, so a failed refresh shows the
                // empty view rather than stale entries.
                if(SkyDriveNewFragment.this.page == 1) {
                    directoryList.clear();
                    adapter.notifyDataSetInvalidated();
                }
                // Organization listings show the creation buttons only when the response says
                // is_admin is 1; a missing response counts as not admin.
                if(orgType == 5 && SkyDriveNewFragment.this.page == 1){
                    if(response != null && response.getIs_admin() == 1) {
                        newFolderView.setVisibility(View.VISIBLE);
                        uploadView.setVisibility(View.VISIBLE);
                    }
                    else{
                        newFolderView.setVisibility(View.GONE);
                        uploadView.setVisibility(View.GONE);
                    }
                }

                try {
                    if (errcode != null && !errcode.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", errcode);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(getContext(), e);
                }
            }

            @Override
            public void onSuccess(GetDirectoryListRetBean response) {
                listView.onRefreshComplete();
                // Only page 1 clears. For example, the first response fills up to 40 rows and sets
                // page to 2; a pull-up then appends page 2 to them.
                if(SkyDriveNewFragment.this.page == 1) {
                    directoryList.clear();
                    adapter.notifyDataSetInvalidated();
                    if(orgType == 5){
                            // adminFlag is stored only on a successful first page, and
                            // enterSelectMode uses it later to hide delete and move.
                            adminFlag = response.getIs_admin();
                            if(response.getIs_admin() == 1) {
                                newFolderView.setVisibility(View.VISIBLE);
                                uploadView.setVisibility(View.VISIBLE);
                            }
                            else{
                                newFolderView.setVisibility(View.GONE);
                                uploadView.setVisibility(View.GONE);
                            }
                    }
                }
                for (DirectoryBean directoryBean : response.getData()) {
                    // Rows become selectable only in pick mode 1; the adapter reads the flag when
                    // it draws each row.
                    if(pickMode == 1)
                        directoryBean.setEnable_select(1);
                    else
                        directoryBean.setEnable_select(0);
                    directoryList.add(directoryBean);
                }
                adapter.notifyDataSetInvalidated();
                adapter.notifyDataSetChanged();
                // Advances only after a success, so a failed pull-up retries the same page.
                SkyDriveNewFragment.this.page++;
            }

            @Override
            public void onFailure(String message, GetDirectoryListRetBean data) {
                listView.onRefreshComplete();
                if(SkyDriveNewFragment.this.page == 1) {
                    directoryList.clear();
                    adapter.notifyDataSetInvalidated();
                    if(orgType == 5){
                        if(data != null && data.getIs_admin() == 1) {
                            newFolderView.setVisibility(View.VISIBLE);
                            uploadView.setVisibility(View.VISIBLE);
                        }
                        else{
                            newFolderView.setVisibility(View.GONE);
                            uploadView.setVisibility(View.GONE);
                        }
                    }
                }
                try {
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getContext(), e);
                }
            }
        }, GetDirectoryListRetBean.class);
        // Personal listings use POST with integer flags; organization listings, orgType 5, use GET
        // with the owner ids and flags as strings.
        if(orgType != 5) {
            request.request(getContext(), ApiConfig.baseUrl, "/index.php", ApiRequestParams2.getDirectoryList(token, directoryId, sortType, "-1", typeKeys, suffix, page, pageSize, searchKeyword, selfFlag, userFlag), TaskType.POST, TaskCacheType.UN_READ_CACHE);
        }
        else{
            request.request(getContext(), ApiConfig.baseUrl, "/index.php", ApiRequestParams2.getOrgDirectoryList(token, directoryId, sortType, "-1", typeKeys, suffix, page, pageSize, searchKeyword, orgType+"", orgId+"", selfFlag+"", userFlag+"", null, null, null), TaskType.GET, TaskCacheType.UN_READ_CACHE);
        }
    }

    @Override
    public void onPageRefresh() {
        updateFileTypeLabel();
        page = 1;
        doRequest();
    }

    public final View getRootView(){
        // Returns the first child of the activity's content frame, i.e. the root of its layout,
        // which the upload popup uses as its anchor.
        ViewGroup decorView =
                (ViewGroup) getActivity().getWindow().getDecorView();
        FrameLayout layout = decorView.findViewById(android.R.id.content);
        return layout.getChildAt(0);
    }

    /**
     * Queues downloads and reports whether anything was queued. An empty list shows a toast and
     * returns false, so callers keep select mode open.
     */
    public final boolean downloadDirectories(List<DirectoryBean> directories){
        if(directories.size() == 0) {
            ToastUtil.showToast(getContext(), "请选择需要下载的文件");
            return false;
        }
        for(DirectoryBean directory : directories){
            // Folders are queued whole; files get a save path first. A file at the top level keeps
            // its own name, while a nested one goes through makeUniqueName before getTargetPath
            // builds the final path.
            if(directory.getType() == 0) {
                DownloadHelper helper = new DownloadHelper(getActivity());
                helper.addFolderTask(directory);
            }
            else {
                DownloadHelper helper = new DownloadHelper(getActivity());
                String targetPath = "";
                if(directory.getParent_id() == 0)
                    targetPath = directory.getName();
                else
                    targetPath = helper.makeUniqueName(directory.getName(), directory);
                String savePath = helper.getTargetPath(directory, targetPath);
                helper.addFileTask(directory, savePath);
            }
        }
        ToastUtil.showToast(getContext(), "已添加至下载列表");
        return true;
    }

    @Override
    public void onItemBound(DirectoryAdapter.ItemHolder holder, int position) {
        DirectoryBean bean = directoryList.get(position);
        if(bean.getType() == 1){
            bean.getResource_type();
        }
    }

    /**
     * Reloads on REFRESH_ACTION broadcasts. A second broadcast within 3000 ms is dropped; for
     * example, broadcasts at 0 s and 1 s cause one reload, while one at 4 s causes another.
     */
    public class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.debug("sam", "on broadcast recv "+intent.toString());
            if(System.currentTimeMillis() - lastRefreshTime > 3000) {
                lastRefreshTime = System.currentTimeMillis();
                page = 1;
                listView.autoRefresh();
                // Select mode is left because the reload replaces the rows that held the
                // selection.
                if(editing)
                    exitSelectMode();
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        int curIndex = navStack.size();
        if(editing) {
            exitSelectMode();
            return true;
        }
        if(curIndex > 1){
            navStack.remove(curIndex-1);
            page = 1;
            doRequest();
            adapter.setData(directoryList);
        }else{
            getActivity().finish();
        }
        return true;
    }

    public final void doRequest() {
        // Builds the query from fields: the directory is the top of navStack, or 0 when the stack
        // is empty or missing.
        int directoryId = 0;
        if (navStack != null && navStack.size() > 0)
            directoryId = navStack.get(navStack.size() - 1).getId();

        String curSortType = "";
        if (sortType == 0)
            curSortType = "0";
        else if (sortType == 1)
            curSortType = "1";
        else if (sortType == 2)
            curSortType = "2";
        String typeKeys = null;
        String suffix = null;
        // No filter keys means all types "0,1,2,3,4,5". A name containing "其他" (other) sends the
        // keys as suffixes instead of types, and one containing "全部" (all) sends all types. Any
        // other name sends the keys as types; for example, keys "2" at the root change directoryId
        // from 0 to -1.
        if (!(fileTypeKeys == null || fileTypeKeys.length() <= 0)) {
            if (fileTypeName.contains("其他")) {
                typeKeys = null;
                suffix = fileTypeKeys;
            } else if (fileTypeName.contains("全部")) {
                typeKeys = "0,1,2,3,4,5";
                suffix = "";
            } else {
                typeKeys = "" + fileTypeKeys;
                suffix = "";
                if (directoryId == 0)
                    directoryId = -1;
            }
        } else {
            typeKeys = "0,1,2,3,4,5";
            suffix = "";
        }
        loadDirectoryList(UserSession.getInstance().getToken(), "" + directoryId, curSortType, typeKeys, suffix, "" + page,
                "" + pageSize);
    }

    @Override
    public void onClick(View view) {
        // Sort and filter popups close each other, so at most one is open.
        if (view.getId() == R.id.img_file_sort) {//排序
            sortPopup.togglePopup(sortView);
            filterPopup.dismiss();
        } else if (view.getId() == R.id.txt_file_type) {
            filterPopup.show(fileTypeView);
            sortPopup.dismissIfShowing();
        } else if (view.getId() == R.id.img_file_new
                || view.getId() == R.id.st_create_fold) {
            showCreateFolderDialog();
        }
        else if(view.getId() == R.id.txt_file_search) {
            // Search opens in its own activity, scoped to the current directory and owner;
            // CLEAR_TOP reuses an existing search activity in the task instead of stacking
            // another.
            Intent intent = new Intent(getActivity(), SkyDriveSearchActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            DirectoryBean curDirectory = navStack.get(navStack.size() -1);
            intent.putExtra("directory_id", ""+curDirectory.getId());
            intent.putExtra("org_type", orgType);
            intent.putExtra("org_target_id", orgId);
            startActivityForResult(intent, 10000);
        }
        else if(view.getId() == R.id.img_nav_file_select){
            enterSelectMode();
        }
        else if(view.getId() == R.id.txt_nav_select_all){
            toggleSelectAll();
        }
        else if(view.getId() == R.id.txt_nav_cancel_select) {
            exitSelectMode();
        }
        else if(view.getId() == R.id.txt_move) {
            // Move needs at least one selected row; the selected ids become selId through
            // startMoveSelect.
            if(getSelectedIds() == null || getSelectedIds().isEmpty()) {
                ToastUtil.showToast(getContext(), "请选择需要移动的文件");
                return;
            }
            startMoveSelect(getSelectedIds());
        }
        else if(view.getId() == R.id.img_nav_file_upload){
            uploadPopupWindow.show(getRootView());
        }
        else if(view.getId() == R.id.txt_share) {
            if(getSelectedIds() == null || getSelectedIds().isEmpty()) {
                ToastUtil.showToast(getContext(), "请选择需要共享的文件");
                return;
            }
            showShareSheet();
        }
        else if(view.getId() == R.id.txt_download) {
            // Download works on the selected beans themselves, not ids, and leaves select mode
            // only when downloadDirectories queued something.
            List<DirectoryBean> downloadList = new ArrayList<>();
            for(DirectoryBean bean : directoryList){
                if(bean.getIs_selected() == 1)
                    downloadList.add(bean);
            }
            if(downloadDirectories(downloadList)){
                exitSelectMode();
            }
        }
        else if(view.getId() == R.id.txt_delete) {
            // confirmDelete checks for an empty selection itself.
            confirmDelete(getSelectedIds());
        }
    }

    /**
     * Joins the ids of selected rows in list order with commas, e.g. rows 12 and 15 give "12,15";
     * no selection gives "".
     */
    public final String getSelectedIds(){
        String ids = "";
        for(DirectoryBean bean : directoryList) {
            if(bean.getIs_selected() == 1) {
                if(!ids.isEmpty())
                    ids = ids+",";
                ids = ids + bean.getId();
            }
        }
        return ids;
    }

    @Override
    public void onItemAction(View view, int position, DirectoryAdapter.ItemHolder holder){
        if(view.getId() == R.id.ll_pull) {
            curDirectory = directoryList.get(position);
            selId = curDirectory.getId()+"";
        }
        else if(view.getId() == R.id.btn_delete) {
            DirectoryBean deleteBean = directoryList.get(position);
            confirmDeleteItem(deleteBean.getId() + "", position, holder);
        }
        else if(view.getId() == R.id.btn_share){
            // Shares the selected rows or, with none selected, curDirectory; onActivityResult
            // decides which once the users are chosen.
            showShareSheet();
        }
        else if(view.getId() == R.id.btn_more){
            // Rebuilt before showing so the public-link and copy items match the current row;
            // refresh redraws the popup with the new list.
            buildMoreMenu();
            moreMenu.show(getActivity().getWindow().getDecorView(), null);
            moreMenu.refresh();
        }
        else if (view.getId() == R.id.btn_download){
            buildSaveMenu();
            saveMenu.show(getActivity().getWindow().getDecorView(), null);
            saveMenu.refresh();
        }
        else if (view.getId() == R.id.btn_publish){
            if(curDirectory.getPublic_flag() == 0){
               createPublicLink(curDirectory.getId()+"");
            }
            else {
                sharePopup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0,0);
            }
        }
    }

    /**
     * The confirm button needs non-empty newDirName, which the TextWatcher keeps current. It
     * creates a folder, resource type "0", in the directory on top of navStack and closes the open
     * popups.
     */
    public final void showCreateFolderDialog() {
        tipDialog = DialogUtil.showInputDialog(getActivity(), R.drawable.file_icon_audio, "新建文件夹", "请输入文件夹名称",
                "关闭", "确定", new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        DialogUtil.dismissInputDialog();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!TextUtils.isEmpty(newDirName)) {
                            DialogUtil.dismissInputDialog();

                            DirectoryBean curDirectory = navStack.get(navStack.size() -1);

                            createResource(UserSession.getInstance().getToken(), newDirName, "" + curDirectory.getId(), "0", null, null);
                            filterPopup.dismiss();
                            sortPopup.dismissIfShowing();

                        } else {
                            Toast.makeText(getActivity(), "请输入文件名", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        setNewFolderName(s.toString());
                        tipDialog.updateCount(s.length());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }
                });

    }

    public final void createResource(String token, String name, String directoryId, String resourceType, String md, String descr) {
        new ApiRequest<AbstractBaseBean>(new JsonCallback<AbstractBaseBean>() {
            @Override
            public void onError(String errcode, AbstractBaseBean response) {
                try {
                    if (errcode != null && !errcode.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", errcode);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onSuccess(AbstractBaseBean response) {
                // Cleared so the next dialog does not start with the old name accepted.
                newDirName = "";
                // The reload starts once the folder has been created.
                page = 1;
                // The timestamp is updated with the reload so a refresh broadcast arriving within
                // 3000 ms does not start a second one.
                lastRefreshTime = System.currentTimeMillis();
                listView.autoRefresh();
            }

            @Override
            public void onFailure(String message, AbstractBaseBean data) {
                try {
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }
        }, AbstractBaseBean.class).request(getActivity(), ApiConfig.baseUrl, "/index.php", ApiRequestParams2.createDirectory(token, name, directoryId, resourceType, md, descr, orgType+"", orgId+""), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    @Override
    public void onResume(){
        super.onResume();
        if(isFirstResume){
            isFirstResume = false;
            return;
        }
        if(!isSearchable) {
            int timeout = 1000 * 60;
            if (System.currentTimeMillis() - lastRefreshTime > timeout) {
                lastRefreshTime = System.currentTimeMillis();
                onPageRefresh();
            }
        }
        else{
            if(needRefresh) {
                needRefresh = false;
                if (System.currentTimeMillis() - lastRefreshTime > 3000) {
                    lastRefreshTime = System.currentTimeMillis();
                    page = 1;
                    listView.autoRefresh();
                }
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        getActivity().getMenuInflater().inflate(R.menu.finish_menu_view, menu);

        MenuItem item = menu.findItem(R.id.menuItem_finish);
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem arg0) {
                doFinish();
                return false;
            }
        });
    }

    public final void doFinish() {
        // Takes the first selected row in list order as the pick; with none selected it shows a
        // toast and returns.
        DirectoryBean directoryBean = null;
        for (DirectoryBean bean : directoryList) {
            if (bean.getIs_selected() == 1) {
                directoryBean = bean;
                break;
            }
        }
        if (directoryBean == null) {
            Toast.makeText(getActivity(), "尚未完成选择", Toast.LENGTH_SHORT).show();
            return;
        }

        onPageSelected2(directoryBean.getId());
    }

    /**
     * Swaps the title bar for the selection bar and shows the bottom actions. Organization
     * listings always hide share and, when adminFlag is 0, also delete and move. A host activity
     * implementing OnBottomTabListener is asked to hide its bottom tabs, and editing is set last.
     */
    public final void enterSelectMode(){
        navLayout.setVisibility(View.GONE);
        selectLayout.setVisibility(View.VISIBLE);
        bottomOperationLayout.setVisibility(View.VISIBLE);
        shareView.setVisibility(View.VISIBLE);
        deleteView.setVisibility(View.VISIBLE);
        moveView.setVisibility(View.VISIBLE);
        if(orgType == 5){
            shareView.setVisibility(View.GONE);
            if(adminFlag == 0){
                deleteView.setVisibility(View.GONE);
                moveView.setVisibility(View.GONE);
            }
        }
        adapter.setShowOperationBar(false);
        adapter.setShowSelector(true);
        adapter.notifyDataSetChanged();
        if (this.getActivity() instanceof OnBottomTabListener) {
            OnBottomTabListener mOnBottomTabListener = (OnBottomTabListener) this.getActivity();
            mOnBottomTabListener.onBottomTabShow(false);
        }
        editing = true;
    }

    public final void exitSelectMode(){
        // Undoes enterSelectMode, clears every selection and resets the select-all state and
        // label, so the next time select mode is entered it starts empty.
        navLayout.setVisibility(View.VISIBLE);
        selectLayout.setVisibility(View.GONE);
        bottomOperationLayout.setVisibility(View.GONE);
        adapter.setShowOperationBar(true);
        adapter.setShowSelector(false);
        adapter.notifyDataSetChanged();
        if (this.getActivity() instanceof OnBottomTabListener) {
            OnBottomTabListener mOnBottomTabListener = (OnBottomTabListener) this.getActivity();
            mOnBottomTabListener.onBottomTabShow(true);
        }
        editing = false;
        clearSelection();
        isAllSelected = false;
        selectAllView.setText("全选");
    }

    // 清空所有选中状态
    public final void clearSelection() {
        // Resets every loaded row, including rows appended from later pages.
        for (DirectoryBean bean : directoryList) {
            bean.setIs_selected(0);
        }
        adapter.notifyDataSetChanged();
    }

    // 全选/取消全选
    public final void toggleSelectAll() {
        // The new state comes from isAllSelected, not from the rows, so when the rows were all
        // tapped by hand one press still selects every row and changes the label.
        boolean newState = !isAllSelected;
        for (DirectoryBean bean : directoryList) {
            bean.setIs_selected(newState ? 1 : 0);
        }
        adapter.notifyDataSetChanged();
        isAllSelected = newState;
        selectAllView.setText(isAllSelected ? "取消全选" : "全选");
        onSelectionChanged();
    }

    @Override
    public void onSelectionChanged(){
        boolean hasSelection = false;
        for (DirectoryBean bean : directoryList) {
            if (bean.getIs_selected() == 1) {
                hasSelection = true;
                break;
            }
        }
        setBottomButtonsEnabled(hasSelection);
    }

    // 底部按钮启用/禁用
    public final void setBottomButtonsEnabled(boolean enabled) {
        // All four actions share one enabled state, so none can be pressed with an empty
        // selection.
        shareView.setEnabled(enabled);
        moveView.setEnabled(enabled);
        deleteView.setEnabled(enabled);
        downloadView.setEnabled(enabled);
    }

    public final void showMoveSuccess(String appendStr) {
        // An empty destination name falls back to the drive label in the toast. Afterwards the
        // list reloads, select mode is left and selId is cleared.
        if(TextUtils.isEmpty(appendStr)) {
            appendStr = "网盘";
        }
        ToastUtil.showToast(getActivity(),"成功移动到"+appendStr);
        page = 1;
        lastRefreshTime = System.currentTimeMillis();
        listView.autoRefresh();
        if(editing)
            exitSelectMode();
        selId = "";
    }

    /**
     * directoryId may be one id or the comma list from getSelectedIds. A success reloads the whole
     * list from page 1 instead of removing rows locally.
     */
    public final void deleteDirectory(String token, String directoryId) {
        new ApiRequest<AbstractBaseBean>(new JsonCallback<AbstractBaseBean>() {
            @Override
            public void onError(String errcode, AbstractBaseBean response) {
                try {
                    if (errcode != null && !errcode.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", errcode);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onSuccess(AbstractBaseBean response) {
                page = 1;
                lastRefreshTime = System.currentTimeMillis();
                listView.autoRefresh();
            }

            @Override
            public void onFailure(String message, AbstractBaseBean data) {
                try {
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }
        }, AbstractBaseBean.class).request(getActivity(), ApiConfig.baseUrl, "/index.php", ApiRequestParams2.deleteDirectory(token, directoryId), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Deletes one row and, on success, removes it from the loaded list at the position captured
     * when the dialog was confirmed, without reloading.
     */
    public final void deleteResourceAt(String token, String directoryId, int position, DirectoryAdapter.ItemHolder holder) {
        new ApiRequest<AbstractBaseBean>(new JsonCallback<AbstractBaseBean>() {
            @Override
            public void onError(String errcode, AbstractBaseBean response) {
                try {
                    if (errcode != null && !errcode.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", errcode);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onSuccess(AbstractBaseBean response) {
                directoryList.remove(position);
                // -1 tells the adapter that no row is in the swiped state once the swiped row has
                // been removed.
                adapter.swipedPosition = -1;
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String message, AbstractBaseBean data) {
                try {
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }
        }, AbstractBaseBean.class).request(getActivity(), ApiConfig.baseUrl, "/index.php", ApiRequestParams2.deleteDirectory(token, directoryId), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }
    /**
     * An empty id string shows a toast without opening the dialog. Confirming sends the delete,
     * closes the dialog and leaves select mode.
     */
    public final void confirmDelete(String fileIds){
        if(fileIds == null || fileIds.isEmpty()) {
            ToastUtil.showToast(getContext(), "请选择要删除的文件");
            return;
        }
        DialogUtil.showImageDialog(getActivity(), -1, "是否确认删除?", "取消删除",
                "确认删除", new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        DialogUtil.dismissImageDialog();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteDirectory(UserSession.getInstance().getToken(), fileIds);
                        DialogUtil.dismissImageDialog();
                        exitSelectMode();
                    }
                });
    }

    /**
     * Same dialog as confirmDelete, but the confirm path removes a single row locally through
     * deleteResourceAt.
     */
    public final void confirmDeleteItem(String fileId, int position, DirectoryAdapter.ItemHolder holder){
        if(fileId == null || fileId.isEmpty()) {
            ToastUtil.showToast(getContext(), "请选择要删除的文件");
            return;
        }
        DialogUtil.showImageDialog(getActivity(), -1, "是否确认删除?", "取消删除",
                "确认删除", new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        DialogUtil.dismissImageDialog();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteResourceAt(UserSession.getInstance().getToken(), fileId, position, holder);
                        DialogUtil.dismissImageDialog();
                        exitSelectMode();
                    }
                });
    }

    /**
     * A null bean does nothing. The dialog text starts as the current name, and the confirm button
     * reads renameStr as the TextWatcher keeps it.
     */
    public final void showRenameDialog(DirectoryBean bean){
        if(bean == null)
            return;
        tipDialog = DialogUtil.showInputDialog(getActivity(), R.drawable.file_icon_audio, "重新命名", "请输入文件夹名称",
                "关闭", "确定", new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        DialogUtil.dismissInputDialog();
                        // Cleared on cancel so an abandoned entry is not taken as the next
                        // rename's text.
                        renameStr = null;
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (renameStr == null || renameStr.isEmpty()) {
                            ToastUtil.showToast(appContext, "请输入文件名");
                            return;
                        } else {
                            DialogUtil.dismissInputDialog();
                            // Files keep their extension: the text is cut to 17 characters, then
                            // "." plus the suffix is added unless already present. For example,
                            // "quarterly-summary-final.docx" becomes "quarterly-summary" and then
                            // "quarterly-summary.docx". Folders have an empty suffix, which
                            // endsWith always matches, so nothing is added.
                            String suffix = "";
                            if(bean.getType() != 0)
                                suffix = "."+bean.getSuffix();
                            if(renameStr.toString() != null){
                                if(renameStr.length() > 17){
                                    renameStr = renameStr.substring(0, 17);
                                }
                                if(!renameStr.endsWith(suffix))
                                    renameStr = renameStr+suffix;
                                renameResource(UserSession.getInstance().getToken(), bean.getId()+"", renameStr);
                            }
                        }
                    }
                }, new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        setRenameText(s.toString());
                        tipDialog.updateCount(s.length());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }
                });
        tipDialog.setInputText(bean.getName());
    }

    /**
     * Same reload as onPageRefresh, without refreshing the filter label.
     */
    public final void pullDown() {
        page = 1;
        doRequest();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen returning RESULT_OK may have changed entries, so page 1 is loaded
        // again.
        if(requestCode == 9998 && resultCode == Activity.RESULT_OK){
            pullDown();
        }
        // Every result is also offered to resourceHelper and userPicker, which call back only for
        // their own selections.
        resourceHelper.onResult(requestCode, resultCode, data, new ResourceHelper.OnFileSelectedListener() {
            @Override
            public void onResourceSelected(ResourceInfoBean bean) {}

            @Override
            public void onLocalFileSelected(String path) {}
        }, new ResourceHelper.OnDirectorySelectedListener() {
            @Override
            public void onDirectorySelected(int parentId, String directoryName) {
                // The picked directory is combined with selId according to groupType, which the
                // action that opened the picker set.
                if(groupType == 0) {
                    saveAlbumResource(UserSession.getInstance().getToken(), selId, "" + parentId, directoryName);
                }else if(groupType == 1){
                    SchoolApi3.fetchByTripleChecked(getContext(), true, UserSession.getInstance().getToken(), selId, "" + parentId, new SchoolApi.ResultCallback() {
                        @Override
                        public void onBeanResult(IllegalArgumentBean bean) {
                            if (bean != null) {
                                if (bean.getCode() == 0) {
                                    ToastUtil.showToast(getActivity(), "保存成功");
                                }
                                else {
                                    ToastUtil.showToast(getActivity(), bean.getMessage());
                                }
                            } else {
                                ToastUtil.showToast(getActivity(), "提交异常，请稍后重试");
                            }
                        }
                    });
                }else if (groupType == 2){
                    SchoolApi3.fetchByTripleCoded(getContext(), true, UserSession.getInstance().getToken(), selId, "" + parentId, new SchoolApi.ResultCallback() {
                        @Override
                        public void onBeanResult(IllegalArgumentBean bean) {
                            if (bean != null) {
                                if (bean.getCode() == 0) {
                                    ToastUtil.showToast(getActivity(), "成功分享到校文件柜");
                                }
                                else {
                                    ToastUtil.showToast(getActivity(), bean.getMessage());
                                }
                            } else {
                                ToastUtil.showToast(getActivity(), "提交异常，请稍后重试");
                            }
                        }
                    });
                }
            }
        });

        userPicker.handleActivityResult(requestCode, resultCode, data, new SelectUserHelper.UserSelectCallback() {
            @Override
            public void onTargetsSelected(String msg) {}
            @Override
            public void onUsersSelected(ArrayList<SelectedUserBean> users) {
                // User ids are joined with "|", e.g. users 7 and 9 give "7|9", while resource ids
                // use commas.
                String uids = "";
                for (SelectedUserBean user : users) {
                    if (!uids.isEmpty())
                        uids = uids + "|";
                    uids = uids + user.getUserId();
                }
                // The ids are read before exitSelectMode clears the selection; with nothing
                // selected, the row from the share button supplies its id.
                String resourceIds = getSelectedIds();
                if(resourceIds.isEmpty())
                    resourceIds = resourceIds + curDirectory.getId();
                exitSelectMode();
                shareResource(UserSession.getInstance().getToken(), resourceIds, uids);
            }
        });
    }

    /**
     * Sends the move call for the comma-joined ids into the picked parent; a success goes through
     * showMoveSuccess with the destination name for its toast.
     */
    public final void saveAlbumResource(String token, String c_d_ids, String parentDirectoryId, String directoryName) {
        new ApiRequest<AbstractBaseBean>(new JsonCallback<AbstractBaseBean>() {
            @Override
            public void onError(String errcode, AbstractBaseBean response) {
                try {
                    if (errcode != null && !errcode.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", errcode);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onSuccess(AbstractBaseBean response) {
                showMoveSuccess(directoryName);
            }

            @Override
            public void onFailure(String message, AbstractBaseBean data) {
                try {
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }
        }, AbstractBaseBean.class).request(getActivity(), ApiConfig.baseUrl, "/index.php", ApiRequestParams2.moveDirectory(token, c_d_ids, parentDirectoryId), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * A success reloads from page 1 so the new name is shown in its sorted position.
     */
    public final void renameResource(String token, String c_d_id, String directoryName) {
        new ApiRequest<AbstractBaseBean>(new JsonCallback<AbstractBaseBean>() {
            @Override
            public void onError(String errcode, AbstractBaseBean response) {
                try {
                    if (errcode != null && !errcode.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", errcode);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onSuccess(AbstractBaseBean response) {
                page = 1;
                lastRefreshTime = System.currentTimeMillis();
                listView.autoRefresh();
            }

            @Override
            public void onFailure(String message, AbstractBaseBean data) {
                try {
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }
        }, AbstractBaseBean.class).request(getActivity(), ApiConfig.baseUrl, "/index.php", ApiRequestParams2.renameDirectory(token, c_d_id, directoryName), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Turns public sharing off. On success only curDirectory's flag is cleared locally, so it
     * assumes id is curDirectory's, as the share popup passes.
     */
    public final void cancelPublic(String id) {
        new ApiRequest<AbstractBaseBean>(new JsonCallback<AbstractBaseBean>() {
            @Override
            public void onError(String errcode, AbstractBaseBean response) {
                try {
                    if (errcode != null && !errcode.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", errcode);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onSuccess(AbstractBaseBean response) {
                curDirectory.setPublic_flag(0);
                adapter.notifyDataSetChanged();
                ToastUtil.showToast(getActivity(), "该文件已取消公开");
            }

            @Override
            public void onFailure(String message, AbstractBaseBean data) {
                try {
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }
        }, AbstractBaseBean.class).request(getActivity(), ApiConfig.baseUrl, "/index.php", ApiRequestParams2.setPublicFlag(UserSession.getInstance().getToken(), id, "0"), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * c_d_ids is the comma list of entries and user_id the "|" list built in onActivityResult.
     */
    public final void shareResource(String token, String c_d_ids, String user_id) {
        new ApiRequest<AbstractBaseBean>(new JsonCallback<AbstractBaseBean>() {
            @Override
            public void onError(String errcode, AbstractBaseBean response) {
                try {
                    if (errcode != null && !errcode.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", errcode);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onSuccess(AbstractBaseBean response) {
                ToastUtil.showToast(getContext(), "文件共享成功");
            }

            @Override
            public void onFailure(String message, AbstractBaseBean data) {
                try {
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }
        }, AbstractBaseBean.class).request(getActivity(), ApiConfig.baseUrl, "/index.php", ApiRequestParams2.shareDirectory(token, user_id, c_d_ids, null, null), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Clears any earlier picks before starting; the chosen users arrive through onActivityResult.
     */
    public final void showShareSheet(){
        userPicker.reset();
        userPicker.startSelect("0");
    }

    /**
     * Makes an entry public. On success curDirectory is marked public and given its QR code URL,
     * the chain URL is copied to the clipboard and the share popup opens, so the caller must have
     * set curDirectory to this entry.
     */
    public final void createPublicLink(String directoryId){
        new ApiRequest<CreateDirectoryChainRetBean>(new JsonCallback<CreateDirectoryChainRetBean>() {
            @Override
            public void onError(String errcode, CreateDirectoryChainRetBean response) {
                try {
                    if (errcode != null && !errcode.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", errcode);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onSuccess(CreateDirectoryChainRetBean response) {
                curDirectory.setPublic_flag(1);
                curDirectory.setQrcode_url(response.getQrcode_url());
                adapter.notifyDataSetChanged();
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(response.getChain_url());
                sharePopup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0,0);
            }

            @Override
            public void onFailure(String message, CreateDirectoryChainRetBean data) {
                try {
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }
        }, CreateDirectoryChainRetBean.class).request(getActivity(), ApiConfig.baseUrl, "/index.php", ApiRequestParams2.setPublicFlag(UserSession.getInstance().getToken(), directoryId, "1"), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Host activities implement this to hide their bottom tabs while select mode is on and show
     * them again when it ends.
     */
    public interface OnBottomTabListener {
        void onBottomTabShow(boolean show);
    }

}
