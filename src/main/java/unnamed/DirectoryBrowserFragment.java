/*
 * Shows one directory of a school-scoped network drive as a paged pull-to-refresh list, and lets
 * the user open, multi-select, download, move, delete, rename, share and create items in it.
 * initData reads the directory id from the hosting activity's intent and calls pullDown, which
 * resets to page 1 and goes through doRequest to SchoolApi3.fetchDirectoryList. Results come back
 * in onDirectoryList, which fills directoryList, advances pageIndex and stores the admin flag that
 * enterEditMode later reads. Taps on a row's child views set selectedDirectory and
 * pendingTargetIds, which the menus, share popup and directory-picker result callbacks then read.
 * Multi-select state lives in each bean's is_selected field, and refreshSelectionState recounts it
 * to drive the bottom bar and the ToggleListener.
 */
package unnamed;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.db.UserPreferenceSettingRealm;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.AbstractBaseBean;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.ixmeno.attach.R;
import com.ixmeno.attach.activity.SkyDirectoryDetailActivity;
import com.ixmeno.attach.activity.SkyDriveFileDetailActivity;
import com.ixmeno.attach.activity.SkyDriveSearchActivity;
import com.ixmeno.attach.bean.CreateDirectoryChainRetBean;
import com.ixmeno.attach.bean.DirectoryBean;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.bean.SelectMenuListBean;
import com.ixmeno.attach.helper.ResourceHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class DirectoryBrowserFragment extends BaseFragment2
        implements DirectoryItemListener, View.OnClickListener,
        SchoolApi3.DirectoryListCallback {

    /**
     * Runs in BOTH modes: pulling down reloads page 1 through pullDown, and pulling up appends the
     * page named by pageIndex through pullUp.
     */
    private PullToRefreshListView listView;
    private DirectoryListAdapter adapter;
    /**
     * Backing list shared with the adapter. Click handlers index into it by adapter position, and
     * the is_selected value on its beans is the only record of multi-select state.
     */
    private List<DirectoryBean> directoryList;

    /**
     * Read from the intent's "use_type" extra. onDirectoryList takes a parameter with the same
     * name and uses that one, not this field.
     */
    private int useType = 0;
    /**
     * A value of 2 turns off the options menu in initData.
     */
    private int isSelect;
    /**
     * Id of the shown directory. It is sent as the parent on every list request and is also the id
     * of the single entry placed in directoryPath.
     */
    private int parentId;
    private int userFlag;
    private int selfFlag = 1;
    private int _talking_data_codeless_plugin_modified;
    /**
     * Next page to request. pullDown and resetAndReload set it to 1, and onDirectoryList
     * increments it only when a page returns items. For example, a first load of 40 items leaves
     * it at 2, so the next pull-up asks for page 2. An empty page leaves it unchanged, so the same
     * page is asked for again.
     */
    private int pageIndex = 1;
    /**
     * Sent as the page size on every list request.
     */
    private int pageSize = 40;
    private int pageType = 0;

    /**
     * Both dialogs are rebuilt every time they open, so their items match the current
     * selectedDirectory.
     */
    SelectMenuDialog moreMenu, downloadMenu;

    // 弹窗菜单项
    List<SelectMenuListBean> moreMenuItems = new ArrayList<SelectMenuListBean>();
    List<SelectMenuListBean> downloadMenuItems = new ArrayList<SelectMenuListBean>();


    /**
     * Set only by a tap on a row's ll_pull view. The more menu, download menu, publish button and
     * share popup callbacks all act on whatever bean it holds at that moment.
     */
    private DirectoryBean selectedDirectory = null;
    /**
     * Sort id from the preferences: 0, 1 and 2 map to the request's sort string, and any other
     * value sends an empty sort.
     */
    private int sortTypeId = 0;
    private String sortTypeName = "";
    /**
     * Comma-separated type ids from the preferences. Empty means no filter, and together with
     * fileTypeName it picks the filter branch in doRequest.
     */
    private String fileTypeIds = "";
    private String fileTypeName = "";
    private ImageView sortView;
    private TextView fileTypeView;
    private ImageView newButtonView;
    private TextView searchView;
    /**
     * Created in initData. The sort and type listeners wrap each read in open and close, so this
     * must exist before either popup reports a change.
     */
    private UserPreferenceSettingRealm preferenceSettings = null;
    private SkyDriveSortPopup2 sortMenu = null;
    private FileTypePopup fileTypeMenu = null;
    private SearchPopup searchPopup = null;
    private LinearLayout topOperationBar = null;

    private LinearLayout bottomOperationBar = null;
    private TextView downloadButton, deleteButton, moveButton;

    /**
     * Needs mView to be inflated already. All three buttons are routed to this fragment's onClick.
     */
    private void initBottomBar() {
        bottomOperationBar = (LinearLayout) mView.findViewById(R.id.ll_bot_select_operation);
        downloadButton = (TextView) bottomOperationBar.findViewById(R.id.txt_download);
        deleteButton = (TextView) bottomOperationBar.findViewById(R.id.txt_delete);
        moveButton = (TextView) bottomOperationBar.findViewById(R.id.txt_move);
        downloadButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        moveButton.setOnClickListener(this);

    }

    @Override
    public int getLayoutResId() {
        return R.layout.attach_fragment_sky_school_drive_layout;
    }

    @Override
    public void initView(View layout) {
        // Wires the list, the empty view, the top bar popups, the search popup and the share
        // popup. It also builds an initial more menu while selectedDirectory is still null.
        listView = (PullToRefreshListView) layout.findViewById(R.id.sky_drive_pullListView);
        directoryList = new ArrayList<>();
        // The adapter shares directoryList by reference, so each change to that list must be
        // followed by notifyDataSetChanged.
        adapter = new DirectoryListAdapter(
                getActivity(), directoryList, this);
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullDown();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullUp();
            }
        });
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions reported by this list run one past the directoryList index. For
                // example, tapping position 3 reads index 2, and position 0 is left as 0.
                position = position > 0 ? position - 1 : position;
                // In multi-select mode a tap only flips is_selected between 1 and 0 and recounts
                // the selection. It does not open the item.
                if (multiSelectMode) {
                    directoryList.get(position).setIs_selected(directoryList.get(position).getIs_selected() == 1 ? 0 : 1);
                    adapter.notifyDataSetChanged();
                    refreshSelectionState();
                } else {
                    DirectoryBean directoryBean = directoryList.get(position);
                    // A type of 0 is a folder. It opens in a new detail activity that has the
                    // user, self and multi-select flags set to 0, domain 6, org type 5 and the
                    // current school id.
                    if (directoryBean.getType() == 0) { //文件夹
                        int newParentId = directoryBean.getId();
                        Intent intent = new Intent(getActivity(), SkyDirectoryDetailActivity.class);
                        intent.putExtra("parent_id", newParentId);
                        intent.putExtra("parent_name", directoryBean.getName());
                        intent.putExtra("user_flag", 0);
                        intent.putExtra("self_flag", 0);
                        intent.putExtra("multi_select_flag", 0);
                        intent.putExtra("domain", 6);
                        intent.putExtra("org_type", 5L);
                        intent.putExtra("org_target_id",UserSession.getInstance().getSchoolId());
                        getActivity().startActivity(intent);
                    } else {                               //文件
                        Intent intent = new Intent(getContext(), SkyDriveFileDetailActivity.class);
                        intent.putExtra("directory_id", directoryBean.getId());
                        intent.putExtra("no_need_select", 1);
                        intent.putExtra("enable_file_op", true);
                        intent.putExtra("disable_delete_op", true);
                        intent.putExtra("org_type", 5L);
                        intent.putExtra("org_target_id",UserSession.getInstance().getSchoolId());

                        // Request code 1111. The result arrives in onActivityResult, which hands
                        // every result to resourceHelper.
                        startActivityForResult(intent, 1111);
                    }
                }
            }
        });

        topOperationBar = (LinearLayout) layout.findViewById(R.id.ll_top_operation);
        sortView = (ImageView) layout.findViewById(R.id.img_file_sort);
        sortView.setOnClickListener(this);
        fileTypeView = (TextView) layout.findViewById(R.id.txt_file_type);
        fileTypeView.setOnClickListener(this);
        newButtonView = (ImageView) layout.findViewById(R.id.img_file_new);
        newButtonView.setOnClickListener(this);
        searchView = (TextView) layout.findViewById(R.id.txt_file_search);
        searchView.setOnClickListener(this);
        // When the sort changes, the new sort is read back from the preferences and not from the
        // popup, and the list then restarts at page 1.
        sortMenu = new SkyDriveSortPopup2(getActivity(), null);
        sortMenu.setSortChangeListener(
                new SkyDriveSortPopup2.SortChangeListener() {
                    @Override
                    public void onSortChanged() {
                        preferenceSettings.open();
                        sortTypeId = preferenceSettings.getSkyDriveSortYypeId();
                        sortTypeName = preferenceSettings.getSkyDriveSortYypeName();
                        preferenceSettings.close();
                        resetAndReload();
                    }
                });

        // Same pattern as the sort popup: the chosen type ids and name are read from the
        // preferences, the label is updated, and the list reloads from page 1.
        fileTypeMenu = new FileTypePopup(getActivity(), 0, fileTypeView);
        fileTypeMenu.setOnFileTypeChangeListener(new FileTypePopup.OnFileTypeChangeListener() {

            @Override
            public void onFileTypeChanged() {
                preferenceSettings.open();
                fileTypeIds = preferenceSettings.getSkyDriveFileTypeIds();
                fileTypeName = preferenceSettings.getSkyDriveFileTypeName();
                preferenceSettings.close();

                resetAndReload();
            }
        });

        // Built with the current searchKeyword. A search stores the key, shows it in the search
        // text view and reloads page 1 with it as a filter.
        searchPopup = new SearchPopup(getContext(), new SearchPopup.SearchCallback() {
            @Override
            public void onSearch(String key) {
                searchKeyword = key;
                searchView.setText(searchKeyword);
                pullDown();
            }
        }, searchKeyword);

        initBottomBar();
        buildMoreMenu();

        // 分享
        sharePopup = new SharePopup(getActivity(), new SharePopup.OnShareActionListener() {
            // Copies the all_share_url of selectedDirectory. This assumes a row was picked through
            // ll_pull before the popup was opened.
            @Override
            public void onCopyLink() { // 复制到剪切板
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(selectedDirectory.getAll_share_url());
                ToastUtil.showToast(getActivity(), "链接已复制到剪切板");
            }

            @Override
            public void onCancelPublic() { // 取消公开
                // Sends the id as a string to cancelPublish, which asks for the public flag to be
                // set to "0".
                cancelPublish(selectedDirectory.getId() + "");
            }

            @Override
            public void onSaveQrCode() { // 保存图片
                // Saving goes ahead only when the bean has a QR code URL. publishDirectory stores
                // that URL on success.
                String qrCodeUrl = selectedDirectory.getQrcode_url();
                if (!TextUtils.isEmpty(qrCodeUrl)) {
                    // Glide loads the image as a Bitmap and calls onResourceReady when it is
                    // ready. Nothing is written if the load never completes.
                    Glide.with(getContext()).asBitmap().load(qrCodeUrl).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            try {
                                //指定文件名
                                String prefix = "";
                                // The file name prefix is the name before its first dot. For
                                // example, "plan.v2.docx" gives "plan", so the file saved is
                                // "plan_二维码.jpg".
                                if (!TextUtils.isEmpty(selectedDirectory.getName())) {
                                    String[] strs = selectedDirectory.getName().split("\\.");
                                    if (strs != null && strs.length > 0) {
                                        prefix = strs[0];
                                    }
                                }
                                // Falls back to the id when the name is empty or starts with a
                                // dot. For example, ".cfg" splits into "" and "cfg", so the prefix
                                // becomes the id.
                                if (TextUtils.isEmpty(prefix)) {
                                    prefix += selectedDirectory.getId();
                                }
                                String fileName = prefix + "_二维码.jpg";
                                // The file goes in the "image" directory from StoragePathHelper.
                                // An existing file with the same name is overwritten.
                                File file = new File(
                                        StoragePathHelper.getDirectory("image"), fileName);
                                try {
                                    FileOutputStream fos = new FileOutputStream(file);
                                    //用输出流写到本地
                                    resource.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                    fos.flush();
                                    fos.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // The media-scanner broadcast asks the system to index the new
                                // file, so that it shows up in gallery apps.
                                Uri uri = Uri.fromFile(file);
                                //通知相册更新
                                getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                                ToastUtil.showToast(getContext(), "成功下载二维码到本地");
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtil.showToast(getContext(), "下载二维码失败");
                            }
                        }
                    });
                } else
                {
                    ToastUtil.showToast(getContext(), "二维码链接为空，无法下载");

                }
            }
        });

        // Handles the directory picker used by move and save-to-drive, and passes activity results
        // back through onActivityResult.
        resourceHelper = new ResourceHelper(getActivity());
        fileDownloader =new FileDownloader(getActivity());
    }


    @Override
    public void initData() {

        // The path holds only the root entry built from the intent. The search and new-folder
        // actions use its last entry as the current directory.
        directoryPath = new ArrayList<>();
        DirectoryBean root = new DirectoryBean();
        // parent_id defaults to 0 and self_flag defaults to 1 when the intent lacks them.
        parentId = getActivity().getIntent().getIntExtra("parent_id", 0);
        String parentName = getActivity().getIntent().getStringExtra("parent_name");
        root.setId(parentId);
        root.setName(parentName);
        directoryPath.add(root);
        isSelect = getActivity().getIntent().getIntExtra("is_select", 0);
        useType = getActivity().getIntent().getIntExtra("use_type", 0);
        userFlag = getActivity().getIntent().getIntExtra("user_flag", 0);
        selfFlag = getActivity().getIntent().getIntExtra("self_flag", 1);
        // 先隐藏新建按钮
        newButtonView.setVisibility(View.GONE);

        //无法选择
        if (isSelect == 2) {
            // Only the value 2 changes the menu. Other values of is_select leave it as it is.
            setHasOptionsMenu(false);
        }
        // Must be set before pullDown. The sort and type listeners registered in initView open
        // this object when they fire.
        preferenceSettings = new UserPreferenceSettingRealm();
        pullDown();
    }


    /**
     * Restarts paging. onDirectoryList clears directoryList only when pageIndex is 1, so this
     * reset is what makes a reload replace the items instead of appending to them.
     */
    private void pullDown() {
        pageIndex = 1;
        doRequest();
    }

    /**
     * Builds the filter arguments from the current sort and type fields and sends one page
     * request. Its result comes back through onDirectoryList.
     */
    private void doRequest() {
        String sort = "";
        String oargType = "5";
        if (sortTypeId == 0) {
            sort = "0";
        } else if (sortTypeId == 1) {
            sort = "1";
        } else if (sortTypeId == 2) {
            sort = "2";
        }


        String keyType = null;
        String resourceType = null;
        String noResourceType = "";
        //未选择类型，加载所有文件
        if (fileTypeIds == null || fileTypeIds.length() <= 0) {
            resourceType = "0,1,2,3,4,5";
        }
        /**
         * 排除其它
         */
        else if (fileTypeName.contains("其他")) {
            // resourceType stays null here, so only the exclusion list narrows the result.
            noResourceType = fileTypeIds;
        }
        /**
         * 全部，或则指定的类型
         */
        else {
            /**
             *   全部
             */
            if (fileTypeName.contains("全部")) {
                resourceType = "0,1,2,3,4,5";
            } else {
                /**
                 *   指定的类型
                 */
                keyType = "-1";
                // For example, ids "1,2" under a name without "全部" or "其他" send keyType "-1" and
                // resourceType "1,2".
                resourceType = fileTypeIds;
            }

        }
        // The org type "5" and the school id scope the listing to the current school. This
        // fragment is the callback, so the result reaches onDirectoryList.
        SchoolApi3.fetchDirectoryList(getContext(), true,
                UserSession.getInstance().getToken(),
                parentId + "", sort, keyType, resourceType, noResourceType, pageIndex + "", pageSize + "", searchKeyword, oargType, UserSession.getInstance().getSchoolId() + "", null, null, null, null, null,this);
    }

    /**
     * Sets is_selected to the given value, normally 1 or 0, on every loaded item, then redraws the
     * list and recounts so that the bar buttons and the listener stay in sync.
     */
    public void setAllSelected(int type) {
        for (int i = 0; i < directoryList.size(); i++) {
            directoryList.get(i).setIs_selected(type);
        }
        adapter.notifyDataSetChanged();
        refreshSelectionState();
    }



    /**
     * Joins the ids of selected items with commas in list order. For example, if items 12 and 15
     * are selected the result is "12,15". With nothing selected it returns "", which the move and
     * delete paths treat as no selection.
     */
    private String getSelectedIds() {
        String selectDownload = "";
        for (DirectoryBean item : directoryList) {
            if (item.getIs_selected() == 1) {
                if (!selectDownload.isEmpty()) {
                    selectDownload += ",";
                }
                selectDownload += item.getId();
            }
        }
        return selectDownload;
    }

    /**
     * Leaves multi-select mode: the top bar comes back, the bottom bar hides and every selection
     * is cleared. The move, delete and rename success paths call this after reloading.
     */
    public void exitEditMode() {
        multiSelectMode = false;
        adapter.setMultiSelectMode(false);
        topOperationBar.setVisibility(View.VISIBLE);
        bottomOperationBar.setVisibility(View.GONE);
        setAllSelected(0);
        refreshSelectionState();
    }




    /**
     * Does not reset pageIndex, so it asks for the page after the last one that returned items.
     */
    private void pullUp() {
        doRequest();
    }

    /**
     * When true, row taps toggle selection instead of opening items. enterEditMode and
     * exitEditMode keep it in step with the adapter's own mode.
     */
    private boolean multiSelectMode = false;
    /**
     * Set only by the two-argument constructor. updateSelectedCount calls it on every recount.
     */
    private ToggleListener selectionListener = null;

    /**
     * Enters multi-select mode with nothing selected. Download is always shown, but delete and
     * move appear only when the flag stored by onDirectoryList on page 1 equals 1.
     */
    public void enterEditMode() {
        multiSelectMode = true;
        adapter.setMultiSelectMode(true);
        topOperationBar.setVisibility(View.GONE);
        bottomOperationBar.setVisibility(View.VISIBLE);
        // only admin can delete or move files
        boolean isAdmin = UserSession.getInt("is_sky_school_admin", 0) == 1;
        if (isAdmin) {
            deleteButton.setVisibility(View.VISIBLE);
            moveButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
            moveButton.setVisibility(View.GONE);
        }
        setAllSelected(0);
        refreshSelectionState();
    }

    /**
     * Reports the count and whether every loaded item is selected. For example, 3 of 3 gives
     * onToggle(true) and 2 of 3 gives onToggle(false). With an empty list, a count of 0 equals the
     * size, so it reports true.
     */
    private void updateSelectedCount(int count) {
        selectionListener.onSelect(count);
        if (count == directoryList.size()) {
            selectionListener.onToggle(true);
        } else {
            selectionListener.onToggle(false);
        }
    }

    /**
     * Enables or disables all three bottom-bar buttons together. Hidden delete and move buttons
     * are still toggled.
     */
    private void setOperationsEnabled(boolean enabled) {
        moveButton.setEnabled(enabled);
        deleteButton.setEnabled(enabled);
        downloadButton.setEnabled(enabled);
    }


    /**
     * The no-argument constructor leaves both listeners null. Both constructors retain the
     * instance across configuration changes, so its fields survive activity recreation.
     */
    public DirectoryBrowserFragment() {
        this.selectionListener = null;
        this.reloadCallback = null;
        setRetainInstance(true);
    }

    /**
     * Used when a host wants selection counts and use-type updates reported back.
     */
    @SuppressLint("ValidFragment")
    public DirectoryBrowserFragment(ToggleListener selectionListener,ReloadUseTypeListener reloadUseType) {
        super();
        this.selectionListener = selectionListener;
        this.reloadCallback = reloadUseType;
        setRetainInstance(true);
    }

    /**
     * Handles every page result. It ends the refresh spinner, shows the new button only when
     * useType is 1, and forwards useType to the reload listener if one is set.
     */
    @Override
    public void onDirectoryList(int useType, List<DirectoryBean> beans) {
        listView.onRefreshComplete();
        if(useType==1){
            newButtonView.setVisibility(View.VISIBLE);

        }else{
            newButtonView.setVisibility(View.GONE);

        }
        if (reloadCallback != null) {
            reloadCallback.onReload(useType);
        }
        // On page 1 the old items are dropped, and useType is stored as is_sky_school_admin, which
        // enterEditMode later compares with 1.
        if (pageIndex == 1) {
            directoryList.clear();
            // 更新当前学校的用户管理员权限
            UserSession.putInt("is_sky_school_admin", useType);
        }
        // pageIndex advances only when items arrive. A null or empty page leaves both the list and
        // the page number as they were.
        if (beans != null && beans.size() > 0) {
            directoryList.addAll(beans);
            pageIndex++;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Optional listener. Only the two-argument constructor sets it, and onDirectoryList checks it
     * for null before calling it.
     */
    private ReloadUseTypeListener reloadCallback = null;

    /**
     * Reads resource_type for file items but leaves the holder as the adapter built it.
     */
    @Override
    public void onBindItem(DirectoryListAdapter.ViewHolder holder, int position) {
        DirectoryBean item = directoryList.get(position);
        if (item.getType() == 1) {
            item.getResource_type();
        }

    }


    /**
     * Holds the most recently shown input dialog, whether for rename or for a new folder. Each
     * text watcher calls updateCount on it, and the field is assigned as soon as showInputDialog
     * returns.
     */
    private CreateFolderDialog dialog = null;

    /**
     * Handles taps on views inside a row. Only ll_pull records selectedDirectory and
     * pendingTargetIds. The more, download and publish branches act on whichever item was recorded
     * last.
     */
    @Override
    public void onItemChildClick(View view, int position, DirectoryListAdapter.ViewHolder holder) {
        int id = view.getId();

        if (id == R.id.ll_pull) {
            selectedDirectory = directoryList.get(position);
            pendingTargetIds = selectedDirectory.getId() + "";
        }
        // 删除文件
        else if (id == R.id.btn_delete) {
            // Delete reads the row by its position instead of from selectedDirectory, so it always
            // targets the tapped row.
            DirectoryBean item = directoryList.get(position);
            confirmDelete(item.getId() + "");
        }
        // 更多
        else if (id == R.id.btn_more) {
            // Rebuilt so that the share entries match the public_flag of selectedDirectory.
            buildMoreMenu();
            moreMenu.prepare(getActivity().getWindow().getDecorView(), null);
            moreMenu.show();
        }
        // 下载
        else if (id == R.id.btn_download) {
            // buildDownloadMenu reads selectedDirectory, so a row must have been recorded through
            // ll_pull first.
            buildDownloadMenu();
            downloadMenu.prepare(getActivity().getWindow().getDecorView(), null);
            downloadMenu.show();
        }
        // 公开
        else if (id == R.id.btn_publish) {
            // A public flag of 0 requests a share link. Any other value means the item is already
            // public, so the existing share popup is shown instead.
            if (selectedDirectory.getPublic_flag() == 0) {
                publishDirectory("" + selectedDirectory.getId());
            } else {
                sharePopup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        }
    }

    /**
     * Comma-separated ids that the directory picker result acts on. A single row sets it through
     * ll_pull, and a move sets it through startMove.
     */
    private String pendingTargetIds = "";

    /**
     * Every result, including request codes 1111 and 10000, goes through resourceHelper. Only a
     * picked directory leads to any action, and the file-selection callbacks are left empty.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        resourceHelper.onResult(requestCode, resultCode, data, new ResourceHelper.OnFileSelectedListener() {
            @Override
            public void onResourceSelected(ResourceInfoBean resourceInfo) {
            }

            @Override
            public void onLocalFileSelected(String localFile) {
            }
        }, new ResourceHelper.OnDirectorySelectedListener() {
            @Override
            public void onDirectorySelected(int directoryId, String directoryName) {
                // pendingMode is 0 for a move and 1 for save-to-drive. The field is set just
                // before the picker opens.
                if (pendingMode == 0) {
                    // Moves pendingTargetIds into the picked directory. On code 0 it reloads page
                    // 1 and leaves multi-select mode. Any other code shows the server message, and
                    // a null reply shows a generic error.
                    SchoolApi3.fetchByTriple(getContext(), true, UserSession.getInstance().getToken(),
                            pendingTargetIds, directoryId + "", new SchoolApi.ResultCallback() {
                                @Override
                                public void onBeanResult(IllegalArgumentBean entity) {
                                    if (entity != null) {
                                        if (entity.getCode() == 0) {
                                            pullDown();
                                            exitEditMode();
                                        } else {
                                            ToastUtil.showToast(getActivity(), entity.getMessage());
                                        }
                                    } else {
                                        ToastUtil.showToast(getActivity(), "提交异常，请稍后重试");
                                    }
                                }
                            });
                } else {
                    // Saves pendingTargetIds into the picked directory of the user's own drive and
                    // only shows a toast. The list is not reloaded.
                    SchoolApi3.fetchByTripleChecked(getContext(), true, UserSession.getInstance().getToken(),
                            pendingTargetIds, directoryId + "", new SchoolApi.ResultCallback() {
                                @Override
                                public void onBeanResult(IllegalArgumentBean entity) {
                                    if (entity != null) {
                                        if (entity.getCode() == 0) {
                                            ToastUtil.showToast(getActivity(), "保存成功");
                                        } else {
                                            ToastUtil.showToast(getActivity(), entity.getMessage());
                                        }
                                    } else {
                                        ToastUtil.showToast(getActivity(), "提交异常，请稍后重试");
                                    }
                                }
                            });
                }
            }
        });
    }

    /**
     * Routes clicks from the top bar and the bottom bar. Opening the sort popup closes the type
     * popup and the reverse, so at most one of them is shown.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_file_sort) {
            sortMenu.togglePopup(sortView);
            fileTypeMenu.dismissIfShowing();
        } else if (id == R.id.txt_file_type) {
            fileTypeMenu.togglePopup(fileTypeView);
            sortMenu.dismissIfShowing();
        } else if (id == R.id.img_file_new || id == R.id.st_create_fold) {
            showNewFolderDialog();
        } else if (id == R.id.txt_file_search) {
            // Search runs in a separate activity scoped to the last directoryPath entry and the
            // school. It uses request code 10000, and resourceHelper receives that result.
            Intent intent = new Intent(getActivity(), SkyDriveSearchActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("directory_id", directoryPath.get(directoryPath.size() - 1).getId() + "");
            intent.putExtra("org_type", 5L);
            intent.putExtra("org_target_id",UserSession.getInstance().getSchoolId());
            startActivityForResult(intent, 10000);
        } else if (id == R.id.txt_move) {
            // An empty selection only shows a toast. Otherwise the ids are joined again and the
            // directory picker opens in move mode.
            String targetIds = getSelectedIds();
            if (targetIds == null || targetIds.isEmpty()) {
                ToastUtil.showToast(getContext(), "请选择需要移动的文件");
            } else {
                startMove(getSelectedIds());
            }
        } else if (id == R.id.txt_download) {
            // Downloads every selected item. Multi-select mode is left only when downloadSelected
            // returns true, which needs at least one item.
            List<DirectoryBean> toDownloadList = new ArrayList<>();
            for (DirectoryBean directoryBean : directoryList) {
                if (directoryBean.getIs_selected() == 1) {
                    toDownloadList.add(directoryBean);
                }
            }
            if (downloadSelected(toDownloadList)) {
                exitEditMode();
            }
        } else if (id == R.id.txt_delete) {
            // The empty-selection check is done inside confirmDelete.
            confirmDelete(getSelectedIds());
        }
    }

    /**
     * Refreshes the type label, then reloads from page 1 with the current sort and filter fields.
     */
    private void resetAndReload() {
        updateFileTypeLabel();
        pageIndex = 1;
        doRequest();
    }

    /**
     * Only the file type label is updated, and only when fileTypeName is non-empty. The sort name
     * check changes nothing.
     */
    private void updateFileTypeLabel() {
        if (sortTypeName != null && sortTypeName.length() > 0) {
        }
        if (fileTypeName != null && fileTypeName.length() > 0) {
            fileTypeView.setText(fileTypeName);
        }
    }

    /**
     * Both names are updated on every keystroke by the dialog text watchers, and the confirm
     * buttons read these fields instead of the dialog.
     */
    private String newFolderName = null;
    private String renameText = null;

    /**
     * Takes comma-separated ids and asks for confirmation before calling fetchByPair. Success
     * reloads page 1 and leaves multi-select mode. A failure code shows the server message.
     */
    private void confirmDelete(String targetIds) {
        if (targetIds == null || targetIds.isEmpty()) {
            ToastUtil.showToast(getContext(), "请选择要删除的文件");
        } else {
            DialogUtil.showImageDialog(getActivity(), -1, "是否确认删除?", "取消删除", "确认删除", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.dismissImageDialog();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.dismissImageDialog();
                    SchoolApi3.fetchByPair(getActivity(), true, UserSession.getInstance().getToken(),
                            targetIds, new SchoolApi.ResultCallback() {
                                @Override
                                public void onBeanResult(IllegalArgumentBean entity) {
                                    if (entity != null) {
                                        if (entity.getCode() == 0) {
                                            pullDown();
                                            exitEditMode();
                                        } else {
                                            ToastUtil.showToast(getActivity(), entity.getMessage());
                                        }
                                    } else {
                                        ToastUtil.showToast(getActivity(), "提交异常，请稍后重试");
                                    }
                                }
                            });
                }
            });
        }
    }

    /**
     * Renames one item. The typed text is cut to 17 characters and the item's suffix is added if
     * it is missing. The confirm button reads renameText, which the watcher keeps up to date.
     */
    private void showRenameDialog(final DirectoryBean directoryBean) {
        if (directoryBean == null) {
            return;
        }
        dialog = DialogUtil.showInputDialog(getActivity(), R.drawable.file_icon_audio, "重新命名", "请输入文件夹名称", "关闭", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissInputDialog();
                renameText = null;
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text keeps the dialog open and shows a toast.
                if (renameText == null || renameText.isEmpty()) {
                    ToastUtil.showToast(getContext(), "请输入文件名");
                } else {
                    DialogUtil.dismissInputDialog();
                    String suffix = "";
                    // Folders (type 0) get an empty suffix. Because every string ends with "",
                    // nothing is ever added to a folder name.
                    if (directoryBean.getType() != 0) {
                        suffix = "." + directoryBean.getSuffix();
                    }
                    if (renameText.toString() != null) {
                        // For example, "quarterly_report_final" on a pdf file is cut to
                        // "quarterly_report_", which does not end with ".pdf", so it becomes
                        // "quarterly_report_.pdf".
                        if (renameText.length() > 17) {
                            renameText = renameText.substring(0, 17);
                        }
                        if (!renameText.endsWith(suffix)) {
                            renameText += suffix;
                        }
                        // Sends the id, the new name and the current name. Success reloads page 1
                        // and leaves multi-select mode.
                        SchoolApi3.fetchByQuad(getActivity(), true, UserSession.getInstance().getToken(),
                                "" + directoryBean.getId(), renameText, directoryBean.getName(), new SchoolApi.ResultCallback() {
                                    @Override
                                    public void onBeanResult(IllegalArgumentBean entity) {
                                        if (entity != null) {
                                            if (entity.getCode() == 0) {
                                                pullDown();
                                                exitEditMode();
                                            } else {
                                                ToastUtil.showToast(getActivity(), entity.getMessage());
                                            }
                                        } else {
                                            ToastUtil.showToast(getActivity(), "提交异常，请稍后重试");
                                        }
                                    }
                                });
                    }
                }
            }
        }, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onRenameTextChanged(s.toString());
                // dialog is the field assigned when showInputDialog returned, so the counter shown
                // is the one on this rename dialog.
                dialog.updateCount(s.length());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Puts the current name in the input box, including the suffix for files.
        dialog.setInputText(directoryBean.getName());
    }

    public void onNewFolderNameChanged(String newText) {
        newFolderName = newText;
    }

    public void onRenameTextChanged(String newText) {
        renameText = newText;
    }

    /**
     * Records the ids and move mode before opening the picker, because the picked directory
     * arrives later in onActivityResult, which reads both fields.
     */
    private void startMove(String targetId) {
        pendingTargetIds = targetId;
        pendingMode = 0;
        // The picker is scoped to org type 5 and the current school. Save-to-drive passes 0 for
        // both values instead.
        resourceHelper.startSelectDirectoryDir(0,5L,UserSession.getInstance().getSchoolId());
    }


    /**
     * Downloads a single file to local storage for the save-to-album and open-with actions, and
     * calls back with the local path.
     */
    private FileDownloader fileDownloader;

    /**
     * Rebuilds the download options for selectedDirectory. "Download to local" is always present.
     * Save-to-drive appears only for org type 5. Files (type 1) add open-with, and add
     * save-to-album when resource_type is 1 or 2.
     */
    private void buildDownloadMenu() {
        if (downloadMenuItems != null) {
            downloadMenuItems.clear();
        }

        // 下载到本地
        SelectMenuListBean moreMenuItem0 = new SelectMenuListBean();
        moreMenuItem0.setTypeName("下载到本地");
        moreMenuItem0.setType(1);
        downloadMenuItems.add(moreMenuItem0);

        if (selectedDirectory.getOrg_type()==5) {
            SelectMenuListBean moreMenuItem1 = new SelectMenuListBean();
            moreMenuItem1.setTypeName("保存到网盘");
            moreMenuItem1.setType(2);
            downloadMenuItems.add(moreMenuItem1);
        }

        // 文件，图片
        if (selectedDirectory.getType() == 1) {
            if (selectedDirectory.getResource_type() == 1 || selectedDirectory.getResource_type() == 2) {
                SelectMenuListBean moreMenuItem2 = new SelectMenuListBean();
                moreMenuItem2.setTypeName("保存到相册");
                moreMenuItem2.setType(3);
                downloadMenuItems.add(moreMenuItem2);
            }

            SelectMenuListBean moreMenuItem3 = new SelectMenuListBean();
            moreMenuItem3.setTypeName("用其他应用打开");
            moreMenuItem3.setType(4);
            downloadMenuItems.add(moreMenuItem3);
        }

        downloadMenu = new SelectMenuDialog(getContext(),
                downloadMenuItems,
                new SelectMenuDialog.OnMenuSelectListener() {
                    @Override
                    public void onMenuSelected(SelectMenuListBean selectMenuItemBean) {
                        // 下载到本地
                        if (selectMenuItemBean.getType() == 1) {
                            // Wraps the single item so it can use the same download-queue path as
                            // multi-select.
                            List<DirectoryBean> singleSelection = new ArrayList<>();
                            singleSelection.add(selectedDirectory);
                            // Appends the token query to the download URL stored on the bean
                            // itself, so the queued entry carries it.
                            singleSelection.get(0).setDownload_url(NetworkUtil.appendQuery(singleSelection.get(0).getDownload_url(), "token=" + UserSession.getInstance().getToken()));
                            downloadSelected(singleSelection);
                        }
                        // 保存到网盘
                        else if (selectMenuItemBean.getType() == 2) {
                            // Sets save mode and opens the picker without an org scope.
                            // pendingTargetIds still holds the id recorded by the last ll_pull
                            // tap.
                            pendingMode = 1;
                            resourceHelper.startSelectDirectoryDir(0,0L,0L);
                        }
                        // 保存到相册
                        else if (selectMenuItemBean.getType() == 3) {
                            // The token is added to a local copy of the URL here, so the bean's
                            // stored URL stays unchanged.
                            String url = selectedDirectory.getDownload_url();
                            url = NetworkUtil.appendQuery(url, "token=" + UserSession.getInstance().getToken());

                            fileDownloader.downloadToDownloads(url,
                                    selectedDirectory.getFilename(),
                                    new FileDownloader.DownloadCallback() {
                                        @Override
                                        public void onFileReady(String localPath1) {
                                            ToastUtil.showToast(getContext(), "成功保存到相册");
                                        }
                                    });
                        }
                        // 用其它应用打开
                        else if (selectMenuItemBean.getType() == 4) {
                            String url = selectedDirectory.getDownload_url();
                            url = NetworkUtil.appendQuery(url, "token=" + UserSession.getInstance().getToken());
                            // Once the file is local, resourceHelper offers it to other apps by
                            // its local path.
                            fileDownloader.downloadToDownloads(url,
                                    selectedDirectory.getFilename(),
                                    new FileDownloader.DownloadCallback() {
                                        @Override
                                        public void onFileReady(String localPath1) {
                                            // 用其它应用打开
                                            resourceHelper.showLocalFileByOtherApp(getContext(), localPath1);
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * Queues items in DownloadDatabase and returns whether anything was queued. Folders are added
     * as directories and files are added with a resolved name. An empty list only shows a toast
     * and returns false.
     */
    private boolean downloadSelected(List<DirectoryBean> selectedItems) {
        int num = selectedItems.size();
        if (num == 0) {
            ToastUtil.showToast(getContext(), "请选择需要下载的文件");
            return false;
        } else {
            for (DirectoryBean item : selectedItems) {
                if (item.getType() == 0) { // 文件夹
                    DownloadDatabase database = new DownloadDatabase(getActivity());
                    database.addDirectory(item);
                } else {
                    DownloadDatabase database = new DownloadDatabase(getActivity());
                    // Top-level files (parent_id 0) use their bare name. Other files use the
                    // relative name from buildRelativeName. resolveFileName then decides the final
                    // name to store.
                    String filename = database.resolveFileName(item, item.getParent_id() == 0 ? item.getName() : database.buildRelativeName(item.getName(), item));

                    database.addFile(item, filename);
                }
            }

            ToastUtil.showToast(getContext(), "已添加至下载列表");
            return true;
        }
    }

    /**
     * Read by the picker result in onActivityResult: 0 moves the items and any other value saves
     * them to the drive.
     */
    private int pendingMode = 0;

    /**
     * Rename and move are always listed. A file also gets one share item: create a link when it is
     * not public, or view the share when it is. With a null selectedDirectory, as during initView,
     * only the first two appear.
     */
    private void buildMoreMenu() {
        if (moreMenuItems != null) {
            moreMenuItems.clear();
        }
        // 设置选择文件的弹窗菜单项
        SelectMenuListBean moreMenuItem0 = new SelectMenuListBean();
        moreMenuItem0.setTypeName("重命名");
        moreMenuItem0.setType(1);
        moreMenuItems.add(moreMenuItem0);

        SelectMenuListBean moreMenuItem1 = new SelectMenuListBean();
        moreMenuItem1.setTypeName("移动到");
        moreMenuItem1.setType(2);
        moreMenuItems.add(moreMenuItem1);

        if (selectedDirectory != null && selectedDirectory.getType() == 1) {
            if (selectedDirectory.getPublic_flag() == 0) {
                SelectMenuListBean moreMenuItem2 = new SelectMenuListBean();
                moreMenuItem2.setTypeName("创建公开分享链接");
                moreMenuItem2.setType(3);
                moreMenuItems.add(moreMenuItem2);
            }else {
                SelectMenuListBean moreMenuItem2 = new SelectMenuListBean();
                moreMenuItem2.setTypeName("查看公共分享");
                moreMenuItem2.setType(4);
                moreMenuItems.add(moreMenuItem2);
            }
        }
        moreMenu = new SelectMenuDialog(getContext(),
                moreMenuItems,
                new SelectMenuDialog.OnMenuSelectListener() {
                    @Override
                    public void onMenuSelected(SelectMenuListBean selectMenuItemBean) {
                        // Every action works on selectedDirectory, so it relies on the row
                        // recorded by the last ll_pull tap.
                        if (selectMenuItemBean.getType() == 1) {
                            showRenameDialog(selectedDirectory);
                        } else if (selectMenuItemBean.getType() == 2) {
                            // 弹出目录选择
                            startMove(selectedDirectory.getId() + "");
                        }
                        // 创建公开分享链接
                        else if (selectMenuItemBean.getType() == 3) {
                            // publishDirectory opens the share popup after it succeeds, so this
                            // item does not open it.
                            publishDirectory(selectedDirectory.getId() + "");
                        }
                        // 查看公共分享
                        else if (selectMenuItemBean.getType() == 4) {
                            sharePopup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                        }
                    }
                });
    }

    private SharePopup sharePopup = null;

    /**
     * Asks the main server to make the item public. On success it marks the bean public, stores
     * the returned QR code URL, redraws, copies the chain URL to the clipboard and opens the share
     * popup.
     */
    private void publishDirectory(String directoryId) {
        new ApiRequest<CreateDirectoryChainRetBean>(new JsonCallback<CreateDirectoryChainRetBean>() {
            @Override
            public void onError(String url, CreateDirectoryChainRetBean targetData) {
                try {
                    // Only a non-null message other than IGNORED_ERROR_MESSAGE is shown. The throw
                    // just routes it to ErrorHandler as a ServerFailedException with code 201;
                    // onFailure always reports, with 202.
                    boolean isError = url != null && !url.equals(ApiConstants.IGNORED_ERROR_MESSAGE);
                    if (isError) {
                        throw new ServerFailedException("201", url);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onSuccess(CreateDirectoryChainRetBean data) {
                // The flag is updated on the bean in memory, so the menus switch to the view-share
                // item without a reload.
                selectedDirectory.setPublic_flag(1);
                selectedDirectory.setQrcode_url(data.getQrcode_url());
                adapter.notifyDataSetChanged();
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(data.getChain_url());
                sharePopup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }

            @Override
            public void onFailure(String url, CreateDirectoryChainRetBean targetData) {
                try {
                    throw new ServerFailedException("202", url);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }
        }, CreateDirectoryChainRetBean.class)
                .request(getActivity(),
                        ApiConfig.MAIN_SERVER_DOMAIN,
                        "/index.php",
                        ApiRequestParams2.createDirectoryChain(
                                UserSession.getInstance().getToken(),
                                directoryId, "1"), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Sends the same createDirectoryChain request with "0" in place of "1". On success it clears
     * public_flag on selectedDirectory locally and redraws.
     */
    private void cancelPublish(String directoryId) {
        new ApiRequest<AbstractBaseBean>(new JsonCallback<AbstractBaseBean>() {
            @Override
            public void onError(String url, AbstractBaseBean targetData) {
                try {
                    // Follows the same message filter as publishDirectory's onError.
                    boolean isError = url != null && !url.equals(ApiConstants.IGNORED_ERROR_MESSAGE);
                    if (isError) {
                        throw new ServerFailedException("201", url);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onSuccess(AbstractBaseBean data) {
                selectedDirectory.setPublic_flag(0);
                adapter.notifyDataSetChanged();
                ToastUtil.showToast(getActivity(), "该文件已取消公开");
            }

            @Override
            public void onFailure(String url, AbstractBaseBean targetData) {
                try {
                    throw new ServerFailedException("202", url);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }
        }, AbstractBaseBean.class)
                .request(getActivity(),
                        ApiConfig.MAIN_SERVER_DOMAIN,
                        "/index.php",
                        ApiRequestParams2.createDirectoryChain(
                                UserSession.getInstance().getToken(),
                                directoryId, "0"), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Null until a search is made. It is passed as the keyword on every list request and given to
     * the search popup as its initial value.
     */
    private String searchKeyword = null;

    private ResourceHelper resourceHelper;


    // 网盘目录
    private List<DirectoryBean> directoryPath = new ArrayList<>();

    /**
     * Creates a folder in the last directoryPath entry under org type 5 and the current school.
     * Confirming with an empty name only shows a toast.
     */
    private void showNewFolderDialog() {
        dialog = DialogUtil.showInputDialog(
                getActivity(), R.drawable.file_icon_audio,
                "新建文件夹", "请输入文件夹名称", "关闭", "确定", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        DialogUtil.dismissInputDialog();

                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // TextUtils.isEmpty covers both null and "", so the dialog stays open
                        // until the watcher has stored some text.
                        if (!TextUtils.isEmpty(newFolderName)) {
                            DialogUtil.dismissInputDialog();
                            // The arguments are: name, parent id, "0", two null values, org type
                            // "5" and the school id.
                            SchoolApi3.fetchWithServerCheck(
                                    getActivity(),
                                    true,
                                    UserSession.getInstance().getToken(),
                                    newFolderName,
                                    directoryPath.get(directoryPath.size() - 1).getId() + "",
                                    "0",
                                    null,
                                    null,
                                    "5",
                                    "" + UserSession.getInstance().getSchoolId(),
                                    new SchoolApi.ResultCallback() {
                                        @Override
                                        public void onBeanResult(IllegalArgumentBean entity) {
                                            // Runs for every reply, including null or failed ones.
                                            // It clears the name and forces a refresh from page 1
                                            // through the list's own pull-down.
                                            newFolderName = "";
                                            // 刷新界面
                                            pageIndex = 1;
                                            listView.autoRefresh();
                                        }
                                    });
                            // Closes any open sort or type popup so it does not stay over the
                            // refreshed list.
                            fileTypeMenu.dismissIfShowing();
                            sortMenu.dismissIfShowing();

                        } else {
                            Toast toast5 = Toast.makeText(getActivity(),
                                    "请输入文件名", Toast.LENGTH_SHORT);
                            toast5.show();
                        }

                    }
                }, new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        onNewFolderNameChanged(s.toString());
                        dialog.updateCount(s.length());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
    }


    /**
     * Counts the selected items and reports the count to the listener. The bottom-bar buttons are
     * enabled when at least one item is selected and disabled when none is. Every selection change
     * calls it.
     */
    @Override
    public void refreshSelectionState() {
        int selectedCount = 0;
        for (int i = 0; i < directoryList.size(); i++) {
            if (directoryList.get(i).getIs_selected() == 1) {
                selectedCount++;
            }
        }
        updateSelectedCount(selectedCount);
        // Stops at the first selected item, so the buttons are enabled as soon as one is found.
        // Reaching the end means nothing is selected.
        for (DirectoryBean item : directoryList) {
            if (item.getIs_selected() == 1) {
                setOperationsEnabled(true);
                return;
            }
        }
        setOperationsEnabled(false);
    }
}
