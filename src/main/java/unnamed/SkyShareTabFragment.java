/*
 * Shows a paged, pull-to-refresh list of shared entries and the actions on them. `mode` chooses
 * the list: when it equals SkyShareAdapter.MODE_MY_SHARE, doRequest posts getShareFile parameters;
 * otherwise it posts getShareToMe parameters. The adapter reports row taps through the
 * SkyShareItemListener methods. Those methods record `selectedDirectory` or `clickedPosition`,
 * then open popups, dialogs or pickers whose choices become POST requests to "/index.php". Replies
 * either reload from page 1 or change `directories` in place and notify the adapter. doRequest
 * uses `listView`, `adapter` and `directories`, which initView creates, so initView must run
 * before initData starts the first load.
 */
package unnamed;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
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

import com.base.library.common.ex.ServerFailedException;
import com.base.library.db.SkyDriveInfoRealm;
import com.base.library.db.UserPreferenceSettingRealm;
import com.base.library.db.domain.SkyDriveInfo;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.AbstractBaseBean;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixmeno.attach.R;
import com.ixmeno.attach.activity.SkyDirectoryDetailActivity;
import com.ixmeno.attach.activity.SkyDriveFileDetailActivity;
import com.ixmeno.attach.bean.CreateDirectoryChainRetBean;
import com.ixmeno.attach.bean.DirectoryBean;
import com.ixmeno.attach.bean.GetDirectoryListRetBean;
import com.ixmeno.attach.bean.GetSharedUsersRetBean;
import com.ixmeno.attach.bean.ResourceInfoBean;
import com.ixmeno.attach.bean.SelectMenuListBean;
import com.ixmeno.attach.bean.SelectedUserBean;
import com.ixmeno.attach.bean.TargetUserBean;
import com.ixmeno.attach.bean.UserInfoBean;
import com.ixmeno.attach.helper.ResourceHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The fragment owns the row list and the paging state and acts as the adapter's item listener, so
 * every row action comes back here with a position into `directories`.
 */
public class SkyShareTabFragment extends BaseFragment2 implements
        View.OnClickListener, SkyShareItemListener {
    /**
     * Next page to request. The value 1 means a reload: the reply replaces the list instead of
     * adding to it. Only a successful load advances it.
     */
    public int page = 1;
    /**
     * Rows asked for per request; sent as a string with each list request.
     */
    public int pageSize = 10;
    /**
     * Row index saved by openShareUsers. The user-picker result in onActivityResult shares that
     * row; the value -1 means no row, and the result is then ignored.
     */
    public int clickedPosition = -1;
    /**
     * Compared with SkyShareAdapter.MODE_MY_SHARE in doRequest, compared with 1 in the item click
     * handler, and passed to the adapter. The no-argument constructor leaves it at 0.
     */
    public int mode = 0;
    /**
     * Receives the selected count and the all-selected flag. The no-argument constructor leaves it
     * null, and every selection method calls it without a check, so select mode needs the
     * two-argument constructor.
     */
    public ToggleListener callback;
    /**
     * Set from getContext() in initView; the request and error-display calls use it, so it is null
     * before initView.
     */
    public Context context;
    /**
     * The one list instance shared with the adapter. Every load, removal and selection change
     * edits this list in place and then notifies the adapter; replacing the reference would leave
     * the adapter showing the old list.
     */
    public List<DirectoryBean> directories = null;
    public PullToRefreshListView listView = null;
    public SkyShareAdapter adapter = null;
    public ImageView sortButton;

    /**
     * Sent as the sortBy value of each list request. The sort popup listener reloads it from the
     * saved preference.
     */
    public int sortType = 0;// 排序方式
    public String searchText = "";
    public UserPreferenceSettingRealm preferenceRealm = null;
    public SkyDriveSortPopup2 sortPopup = null;
    public TextView searchView;

    /**
     * Created in initData. loadSharedUsers fills it with the current sharers before starting the
     * picker, and onActivityResult hands it each result.
     */
    public SelectUserHelper userSelectHelper = null;

    public LinearLayout operationLayout = null;
    /**
     * While true, row taps toggle selection instead of opening the entry, and pull-down refresh is
     * cancelled.
     */
    public boolean selectMode = false;


    /**
     * setRetainInstance keeps this instance across configuration changes, so the list and paging
     * state survive a rotation. `mode` stays 0 and `callback` stays null.
     */
    public SkyShareTabFragment() {
        setRetainInstance(true);
    }

    /**
     * Used when the host supplies the list mode and a listener for selection changes.
     */
    public SkyShareTabFragment(int mode, ToggleListener callback) {
        this.mode = mode;
        this.callback = callback;
        setRetainInstance(true);
    }

    /**
     * Item type codes for the file action menu; onMenuSelected compares the chosen item's type
     * with them.
     */
    private static final int MENU_RENAME = 1;
    private static final int MENU_MOVE = 2;
    private static final int MENU_CREATE_PUBLIC_LINK = 3;
    private static final int MENU_VIEW_PUBLIC_SHARE = 4;
    // type=1 重命名
    // type=2 移动到
    public ActionMenuPopup fileMenu;
    public List<SelectMenuListBean> fileMenuItems = new ArrayList<>();
    /**
     * Row picked by the last file or download menu. The share popup, rename, move, public-link and
     * download actions all read this field when they run, so they act on the row whose menu was
     * opened last.
     */
    public DirectoryBean selectedDirectory = null;

    /**
     * Rebuilt on each showDownloadMenu call, because its items depend on the chosen row's type and
     * resource_type.
     */
    public ActionMenuPopup downloadMenu;                 // 第二个菜单
    public List<SelectMenuListBean> downloadMenuItems = new ArrayList<>();
    public ResourceHelper resourceHelper;
    public FileDownloader downloadHelper;
    /**
     * Item type codes for the download menu, compared in its onMenuSelected.
     */
    private static final int DOWNLOAD_TO_DEVICE = 1;
    private static final int DOWNLOAD_TO_GALLERY = 3;
    private static final int DOWNLOAD_TO_EXTERNAL = 4;
    /**
     * Holds the id of the row being moved. showDownloadMenu and startSelectTargetDir set it;
     * onActivityResult sends it as the selected ids to moveFiles, with the picked folder as the
     * destination; onMoveSuccess clears it.
     */
    public String targetDirId = "";    // 目标目录ID（用于移动文件）
    public String pendingValueD = null;
    /**
     * Latest text of the rename dialog, kept by onRenameTextChanged. The close button resets it to
     * null, and the confirm button trims it and adds a suffix.
     */
    public String renameText = null;
    public String pendingValueF = null;
    @Override
    public void showFileMenu(int position) {
        selectedDirectory = directories.get(position);
        buildFileMenu();
        fileMenu.show(getActivity().getWindow().getDecorView(), null);
        fileMenu.dimBackground();
    }

    @Override
    public void showDownloadMenu(int position) {
        selectedDirectory = directories.get(position);
        targetDirId = selectedDirectory.getId() + "";
        buildDownloadMenu();
        downloadMenu.show(getActivity().getWindow().getDecorView(), null);
        downloadMenu.dimBackground();
    }

    public PublicSharePopup shareDialog = null;

    @Override
    public void openShareUsers(int position) {

        int fileId = directories.get(position).getId();
        clickedPosition = position;
        loadSharedUsers(UserSession.getInstance().getToken(), fileId + "");
    }

    /**
     * Resetting page before the request makes the reply replace the list instead of adding to it.
     */
    public void refreshList() {
        page = 1;
        doRequest();
    }

    /**
     * Reports the count, then reports whether every row is selected. For example, 3 of 5 selected
     * gives onSelect(3) and onToggle(false), and 5 of 5 gives onToggle(true). An empty list with a
     * count of 0 also reports true, because 0 equals the size.
     */
    public final void updateSelectionCount(int count) {
        callback.onSelect(count);
        if (count == directories.size()) {
            callback.onToggle(true);
        } else {
            callback.onToggle(false);
        }
    }

    /**
     * Enters select mode with nothing selected and hides the top operation bar. setAllSelected(0)
     * already reports a count of 0 through updateSelectionCount before the direct onSelect(0).
     */
    public void enterSelectMode() {
        selectMode = true;
        adapter.setSelectMode(true);
        operationLayout.setVisibility(View.GONE);
        setAllSelected(0);
        callback.onSelect(0);
    }

    /**
     * Mirror of enterSelectMode: it shows the operation bar again and clears every selection, so
     * no row stays marked after leaving the mode.
     */
    public void exitSelectMode() {
        selectMode = false;
        adapter.setSelectMode(false);
        operationLayout.setVisibility(View.VISIBLE);
        setAllSelected(0);
        callback.onSelect(0);
    }

    /**
     * The parameter shadows the `selectMode` field and is the value written to each row's
     * is_selected: 1 selects all, 0 clears all. The count is then taken again from the rows. For
     * example, setAllSelected(1) on 4 rows counts 4 and reports onToggle(true).
     */
    public void setAllSelected(int selectMode) {
        for (int i = 0; i < directories.size(); i++) {
            directories.get(i).setIs_selected(selectMode);
        }
        adapter.notifyDataSetChanged();
        int selected = 0;
        for (int i = 0; i < directories.size(); i++) {
            if (directories.get(i).getIs_selected() == 1) {
                selected++;
            }
        }
        updateSelectionCount(selected);
    }

    /**
     * Sets one row, then counts all rows again instead of adjusting a running total. The count
     * always matches the list, even after rows were added or removed by a reload.
     */
    public void setItemSelected(int position, int isSelected) {
        directories.get(position).setIs_selected(isSelected);
        adapter.notifyDataSetChanged();
        int selected = 0;
        for (int i = 0; i < directories.size(); i++) {
            if (directories.get(i).getIs_selected() == 1) {
                selected++;
            }
        }
        updateSelectionCount(selected);
    }

    /**
     * Joins the ids of rows whose is_selected is 1 with commas; for example, selected ids 7 and 9
     * give "7,9". The joined ids go to cancelShares. With nothing selected it shows a toast and
     * returns false, so the caller can tell whether a request was sent.
     */
    public boolean shareSelected() {
        String ids = "";
        for (DirectoryBean bean : directories) {
            if (bean.getIs_selected() == 1) {
                if (!TextUtils.isEmpty(ids)) {
                    ids += ",";
                }
                ids += bean.getId();
            }
        }
        if (TextUtils.isEmpty(ids)) {
            Toast.makeText(context, "至少选择一个", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            cancelShares(UserSession.getInstance().getToken(), ids);
            return true;
        }
    }


    /**
     * Sends the cancelShare parameters for one id or a comma-joined list of ids. On success it
     * reloads from page 1, so every cancelled entry leaves the list together.
     */
    public final void cancelShares(String token, String shareIds) {
        new ApiRequest<>(new JsonCallback<AbstractBaseBean>() {
            @Override
            public void onSuccess(AbstractBaseBean data) {
                SkyShareTabFragment.this.page = 1;
                SkyShareTabFragment.this.doRequest();
            }

            @Override
            public void onError(String errorCode, AbstractBaseBean responseString) {
                // A null code or the success code counts as no error and shows nothing. Any other
                // code is wrapped with "201" and shown; transport failures below use "202".
                try {
                    if (errorCode == null || errorCode.equals(ApiConstants.SUCCESS_CODE)) {
                        return;
                    }
                    // Throwing and catching here only routes the code through ErrorHandler to
                    // show it.
                    throw new ServerFailedException("201", errorCode);
                } catch (Exception e) {
                    ErrorHandler.showException(SkyShareTabFragment.this.context, e);
                }
            }

            @Override
            public void onFailure(String errorMessage, AbstractBaseBean responseString) {
                try {
                    throw new ServerFailedException("202", errorMessage);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(SkyShareTabFragment.this.context, e);
                }
            }
        }, AbstractBaseBean.class).request(context, ApiConfig.baseUrl, "/index.php"
                , ApiRequestParams2.cancelShare(token, shareIds), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Cancels one share with the same cancelShare parameters as the bulk path. On success it
     * removes only the matching row locally instead of reloading all pages. The `position`
     * argument plays no part in the reply.
     */
    public final void deleteShareAt(String token, String shareId, int position) {
        new ApiRequest<>(new JsonCallback<AbstractBaseBean>() {
            @Override
            public void onSuccess(AbstractBaseBean data) {
                // The row is looked up by its id when the reply arrives, so a reload or reorder
                // before then does not remove a different row.
                for (int i = 0; i < directories.size(); i++) {
                    if (shareId.equals(directories.get(i).getId() + "")) {
                        directories.remove(i);
                        break;
                    }
                }
                // Notifies even when no row matched, for example after a reload already dropped
                // it; the list is then only redrawn.
                SkyShareTabFragment.this.adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String errorCode, AbstractBaseBean responseString) {
                try {
                    if (errorCode == null || errorCode.equals(ApiConstants.SUCCESS_CODE)) {
                        return;
                    }
                    throw new ServerFailedException("201", errorCode);
                } catch (Exception e) {
                    ErrorHandler.showException(SkyShareTabFragment.this.context, e);
                }
            }

            @Override
            public void onFailure(String errorMessage, AbstractBaseBean responseString) {
                try {
                    throw new ServerFailedException("202", errorMessage);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(SkyShareTabFragment.this.context, e);
                }
            }
        }, AbstractBaseBean.class).request(context, ApiConfig.baseUrl, "/index.php"
                , ApiRequestParams2.cancelShare(token, shareId), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Posts the getShareFile parameters. The page number sent is the argument, but every callback
     * reads the `page` field at reply time. A reply for page 1 therefore clears the list only if
     * the field is still 1 when the reply arrives. `type` and `otherType` are strings already, and
     * doRequest passes "" for both and for the keyword.
     */
    public final void requestDirectoryList(String token, int page, int pageSize, String keyword,
                                      int sortBy, String type, String otherType) {
        new ApiRequest<>(new JsonCallback<GetDirectoryListRetBean>() {
            @Override
            public void onSuccess(GetDirectoryListRetBean responseString) {
                listView.onRefreshComplete();
                // A first-page reply replaces the rows; a later page is added after the existing
                // rows. For example, the first load leaves page at 2, and a pull-up then asks for
                // page 2 and appends.
                if (SkyShareTabFragment.this.page == 1) {
                    directories.clear();
                    adapter.notifyDataSetInvalidated();
                }
                for (DirectoryBean dir : responseString.getData()) {
                    directories.add(dir);
                }
                adapter.notifyDataSetInvalidated();
                adapter.notifyDataSetChanged();
                // Advanced only here. The error paths leave page unchanged, so the next pull-up
                // asks for the same page again.
                SkyShareTabFragment.this.page++;
            }

            // The refresh spinner is stopped on every outcome. On page 1 the rows are cleared even
            // on error, so the empty view shows instead of stale rows.
            @Override
            public void onError(String errorCode, GetDirectoryListRetBean responseString) {
                listView.onRefreshComplete();
                if (SkyShareTabFragment.this.page == 1) {
                    directories.clear();
                    adapter.notifyDataSetInvalidated();
                }
                try {
                    if (errorCode == null || errorCode.equals(ApiConstants.SUCCESS_CODE)) {
                        return;
                    }
                    throw new ServerFailedException("201", errorCode);
                } catch (Exception e) {
                    ErrorHandler.showException(SkyShareTabFragment.this.getContext(), e);
                }
            }

            // A transport failure is handled like an error code: the spinner stops, page 1 is
            // cleared, and a "202" message is shown.
            @Override
            public void onFailure(String errorMessage, GetDirectoryListRetBean responseString) {
                listView.onRefreshComplete();
                if (SkyShareTabFragment.this.page == 1) {
                    directories.clear();
                    adapter.notifyDataSetInvalidated();
                }
                try {
                    throw new ServerFailedException("202", errorMessage);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(SkyShareTabFragment.this.getContext(), e);
                }
            }
        }, GetDirectoryListRetBean.class).request(getContext(), ApiConfig.baseUrl, "/index.php",
                ApiRequestParams2.getShareFile(token, sortBy + "", type + "", otherType + "", page + "", pageSize + "", keyword),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Same paging and reply handling as requestDirectoryList, but it posts the getShareToMe
     * parameters. doRequest picks between the two by `mode`.
     */
    public final void requestDirectoryListPaged(String token, int page, int pageSize, String keyword,
                                           int sortBy, String type, String otherType) {
        new ApiRequest<>(new JsonCallback<GetDirectoryListRetBean>() {
            @Override
            public void onSuccess(GetDirectoryListRetBean responseString) {
                listView.onRefreshComplete();
                if (SkyShareTabFragment.this.page == 1) {
                    directories.clear();
                    adapter.notifyDataSetInvalidated();
                }
                for (DirectoryBean dir : responseString.getData()) {
                    directories.add(dir);
                }
                adapter.notifyDataSetInvalidated();
                adapter.notifyDataSetChanged();
                SkyShareTabFragment.this.page++;
            }

            @Override
            public void onError(String errorCode, GetDirectoryListRetBean responseString) {
                listView.onRefreshComplete();
                if (SkyShareTabFragment.this.page == 1) {
                    directories.clear();
                    adapter.notifyDataSetInvalidated();
                }
                try {
                    if (errorCode == null || errorCode.equals(ApiConstants.SUCCESS_CODE)) {
                        return;
                    }
                    throw new ServerFailedException("201", errorCode);
                } catch (Exception e) {
                    ErrorHandler.showException(SkyShareTabFragment.this.getContext(), e);
                }
            }

            @Override
            public void onFailure(String errorMessage, GetDirectoryListRetBean responseString) {
                listView.onRefreshComplete();
                if (SkyShareTabFragment.this.page == 1) {
                    directories.clear();
                    adapter.notifyDataSetInvalidated();
                }
                try {
                    throw new ServerFailedException("202", errorMessage);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(SkyShareTabFragment.this.getContext(), e);
                }
            }
        }, GetDirectoryListRetBean.class).request(getContext(), ApiConfig.baseUrl, "/index.php",
                ApiRequestParams2.getShareToMe(token, sortBy + "", type + "", otherType + "", page + "", pageSize + "", keyword),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);

    }

    /**
     * The only entry point for list loads. Callers set `page` first: 1 to reload, or leave it as
     * is to fetch the next page. The keyword is always empty here, and the current sortType is
     * sent.
     */
    public final void doRequest() {
        if (mode == SkyShareAdapter.MODE_MY_SHARE) {
            requestDirectoryList(UserSession.getInstance().getToken()
                    , page, pageSize, "", sortType, "", "");
        } else {
            requestDirectoryListPaged(UserSession.getInstance().getToken()
                    , page, pageSize, "", sortType, "", "");
        }
    }

    /**
     * Loads the users the target is already shared with. Each user becomes a TargetUserBean with
     * org id and org type 0. These users are preselected in the helper before the picker starts,
     * so the picker opens with the current sharers marked. The picked result returns through
     * onActivityResult.
     */
    public final void loadSharedUsers(String token, String targetId) {
        new ApiRequest<>(new JsonCallback<GetSharedUsersRetBean>() {
            @Override
            public void onSuccess(GetSharedUsersRetBean data) {
                // Clears any earlier selection first, so users from a previously opened row are
                // not carried over.
                userSelectHelper.reset();
                List<UserInfoBean> users = data.getData();
                List<TargetUserBean> bl = new ArrayList<>();
                for (UserInfoBean user : users) {
                    TargetUserBean t = new TargetUserBean();
                    t.setLogo(user.getLogo());
                    t.setUid(user.getUid());
                    t.setName(user.getName());
                    t.setTarget_org_id(0);
                    t.setTarget_org_type(0);
                    bl.add(t);
                }
                userSelectHelper.setSelectedUsers(bl);
                userSelectHelper.startSelect("0");
            }

            @Override
            public void onError(String errorCode, GetSharedUsersRetBean responseString) {
                try {
                    if (errorCode == null || errorCode.equals(ApiConstants.SUCCESS_CODE)) {
                        return;
                    }
                    throw new ServerFailedException("201", errorCode);
                } catch (Exception e) {
                    ErrorHandler.showException(SkyShareTabFragment.this.context, e);
                }
            }

            @Override
            public void onFailure(String errorMessage, GetSharedUsersRetBean responseString) {
                try {
                    throw new ServerFailedException("202", errorMessage);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(SkyShareTabFragment.this.context, e);
                }
            }
        }, GetSharedUsersRetBean.class).request(context, ApiConfig.baseUrl, "/index.php",
                ApiRequestParams2.getSharedUsers(token, targetId), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    @Override
    public void initData() {
        preferenceRealm = new UserPreferenceSettingRealm();
        userSelectHelper = new SelectUserHelper(getActivity());
        doRequest();
    }

    @Override
    public void initView(View view) {
        operationLayout = (LinearLayout) view.findViewById(R.id.ll_top_operation);
        sortButton = (ImageView) view.findViewById(R.id.img_file_sort);
        sortButton.setOnClickListener(this);
        searchView = (TextView) view.findViewById(R.id.txt_file_search);
        searchView.setOnClickListener(this);
        searchView.setVisibility(View.GONE);
        directories = new ArrayList<>();
        context = getContext();
        adapter = new SkyShareAdapter(context, directories, mode, this);
        listView = (PullToRefreshListView) view.findViewById(R.id.pullListView);
        // Inflated with a null parent and shown by the list whenever the adapter is empty, such as
        // after a failed first-page load.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        listView.setEmptyView(emptyView);
        listView.setAdapter(adapter);
        // BOTH turns on pull-down, which reloads from page 1, and pull-up, which fetches the next
        // page with the current `page`.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // In select mode, pull-down does not reload, so the current selections are kept.
                // The spinner is closed after a short delay instead. Pull-up has no such check.
                if (selectMode) {
                    finishRefreshDelayed();
                    return;
                }
                page = 1;
                doRequest();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                doRequest();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // the list header takes position 0
                if (position > 0) {
                    position--;
                }
                if (selectMode) {
                    // Flips the row: 1 becomes 0, and any other value becomes 1.
                    setItemSelected(position, directories.get(position).getIs_selected() != 1 ? 1 : 0);
                    return;
                }
                DirectoryBean bean = directories.get(position);
                // Type 0 rows are opened as directories. In mode 1 the detail screen gets
                // multi_select_flag 1 and domain 3; in any other mode it gets 0 and 2.
                if (bean.getType() == 0) {
                    int dirId = bean.getId();
                    Intent intent = new Intent(getActivity(), SkyDirectoryDetailActivity.class);
                    intent.putExtra("parent_id", dirId);
                    intent.putExtra("parent_name", bean.getName());
                    intent.putExtra("user_flag", 1);
                    intent.putExtra("self_flag", 0);
                    if (mode == 1) {
                        intent.putExtra("multi_select_flag", 1);
                        intent.putExtra("domain", 3);
                    } else {
                        intent.putExtra("multi_select_flag", 0);
                        intent.putExtra("domain", 2);
                    }
                    getActivity().startActivity(intent);
                } else {
                    // Other types open the file detail screen for result with request code 1111.
                    // Its result reaches onActivityResult, which passes every result to both
                    // helpers.
                    Intent intent = new Intent(context, SkyDriveFileDetailActivity.class);
                    intent.putExtra("directory_id", bean.getId());
                    intent.putExtra("no_need_select", 1);
                    intent.putExtra("enable_file_op", true);
                    intent.putExtra("disable_delete_op", true);
                    startActivityForResult(intent, 1111);
                }
            }
        });
        sortPopup = new SkyDriveSortPopup2(getActivity(), null, true);
        // The popup saves the chosen sort, so the listener reads it back from the preference
        // realm. The realm is opened and closed around the single read, and the list is then
        // reloaded from page 1.
        sortPopup.setSortChangeListener(new SkyDriveSortPopup2.SortChangeListener() {
            @Override
            public void onSortChanged() {
                preferenceRealm.open();
                sortType = preferenceRealm.getSkyDriveSortYypeId();
                preferenceRealm.close();
                refreshList();
            }
        });
        resourceHelper = new ResourceHelper(getActivity());
        downloadHelper = new FileDownloader(getActivity());
        // Each popup action reads selectedDirectory at the moment it runs. It therefore works on
        // the row of the last menu opened, not on a row fixed when the popup was created.
        shareDialog = new PublicSharePopup(getActivity(), new PublicSharePopup.Listener() {
            @Override
            public void onCopyLink() {
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies getAll_share_url, not the chain url that createPublicShareLink copies.
                clipboard.setText(selectedDirectory.getAll_share_url());
                ToastUtil.show(getActivity(), "链接已复制到剪切板");
            }

            @Override
            public void onDownloadQrCode() {
                String qrcodeUrl = selectedDirectory.getQrcode_url();
                // An empty or null QR url stops here with a toast, before any image load is
                // started.
                if (TextUtils.isEmpty(qrcodeUrl)) {
                    ToastUtil.show(getContext(), "二维码链接为空，无法下载");
                    return;
                }
                // Glide loads the image asynchronously. The file is written only when
                // onResourceReady receives the decoded bitmap, so selectedDirectory is read again
                // at that later moment.
                Glide.with(getContext()).asBitmap().load(qrcodeUrl).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        try {
                            // The saved file name is the part of the entry name before its first
                            // dot, plus a fixed ending. For example, "report.v2.pdf" gives
                            // "report" plus the ending. A name that is empty or begins with a dot,
                            // such as ".hidden", leaves the base empty, and the id is used
                            // instead, for example "42" plus the ending.
                            String baseName = "";
                            String name = selectedDirectory.getName();
                            if (!TextUtils.isEmpty(name)) {
                                String[] parts = name.split("\\.");
                                if (parts != null && parts.length > 0) {
                                    baseName = parts[0];
                                }
                            }
                            String fileName = (TextUtils.isEmpty(baseName) ? "" + selectedDirectory.getId() : baseName)
                                    + "_二维码.jpg";
                            File file = new File(StoragePathHelper.getDir("image"), fileName);
                            try {
                                // A failed write is passed to the outer catch, which shows the
                                // failure toast instead of the scan broadcast and success toast.
                                FileOutputStream out = new FileOutputStream(file);
                                // JPEG at quality 100 keeps the QR code as sharp as the format
                                // allows.
                                resource.compress(Bitmap.CompressFormat.JPEG, 100, out);
                                out.flush();
                                out.close();
                            } catch (Exception e) {
                                throw e;
                            }
                            Uri uri = Uri.fromFile(file);
                            // The media scanner broadcast asks the system to index the new image,
                            // so that gallery apps list it.
                            context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
                            ToastUtil.show(getContext(), "成功下载二维码到本地");
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.show(getContext(), "下载二维码失败");
                        }
                    }
                });
            }

            @Override
            public void onCancelShare() {
                // Uses the row of the last opened menu; the local public flag changes only when
                // the request succeeds.
                cancelPublicShare("" + selectedDirectory.getId());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is handed to both the resource helper and the user-select helper. The
        // request code and result are passed on unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        resourceHelper.onResult(requestCode, resultCode, data, new ResourceHelper.OnFileSelectedListener() {
            @Override
            public void onResourceSelected(ResourceInfoBean resourceInfoBean) {

            }

            @Override
            public void onLocalFileSelected(String type) {

            }
        }, new ResourceHelper.OnDirectorySelectedListener() {
            @Override
            public void onDirectorySelected(int dirId, String dirName) {
                // The picked folder is the move destination. The items moved are the id saved in
                // targetDirId by the menu that started the picker.
                moveFiles(UserSession.getInstance().getToken()
                        , targetDirId
                        , dirId + "", dirName);
            }
        });

        userSelectHelper.handleActivityResult(requestCode, resultCode, data, new SelectUserHelper.UserSelectCallback() {
            @Override
            public void onUsersSelected(ArrayList<SelectedUserBean> selectedUserBeans) {
                // Joins the picked user ids with "|", so uids 3 and 8 give "3|8". An empty
                // selection gives "".
                String userId = "";
                for (SelectedUserBean bean : selectedUserBeans) {
                    if (userId.length() > 0) {
                        userId += "|";
                    }
                    userId += bean.getUserId();
                }
                if (clickedPosition != -1) {
                    // Shares the remembered row with the joined user ids, through the shareFile
                    // parameters sent by moveResource.
                    moveResource(UserSession.getInstance().getToken(), directories.get(clickedPosition).getId() + "",
                            userId);
                }
            }

            @Override
            public void onTargetsSelected(String type) {

            }
        });

    }

    public final void onMoveSuccess(String targetName) {
        // An empty destination name is replaced with a default label before the toast.
        if (TextUtils.isEmpty(targetName)) {
            targetName = "网盘";
        }
        ToastUtil.show(getActivity(), "成功移动到" + targetName);
        // The page is reset before autoRefresh, so the refresh reloads the list from the first
        // page and does not append. targetDirId is cleared so that a later picker result cannot
        // move the same item again.
        page = 1;
        listView.autoRefresh();
        targetDirId = "";
    }

    /**
     * Posts moveDirectory with the ids to move and the destination id. The destination name is
     * used only in the success toast.
     */
    public final void moveFiles(String token, String selectedIds, String targetId, String targetName) {
        new ApiRequest<>(new JsonCallback<AbstractBaseBean>() {
            @Override
            public void onSuccess(AbstractBaseBean data) {
                onMoveSuccess(targetName);
            }

            @Override
            public void onError(String errorCode, AbstractBaseBean responseString) {
                try {
                    if (errorCode == null || errorCode.equals(ApiConstants.SUCCESS_CODE)) {
                        return;
                    }
                    throw new ServerFailedException("201", errorCode);
                } catch (Exception e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onFailure(String errorMessage, AbstractBaseBean responseString) {
                try {
                    throw new ServerFailedException("202", errorMessage);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }
        }, AbstractBaseBean.class).request(getActivity(), ApiConfig.baseUrl, "/index.php",
                ApiRequestParams2.moveDirectory(token, selectedIds, targetId), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Posts rebuildName for one entry. On success the list is refreshed from page 1, so the new
     * name comes from the server and is not patched locally.
     */
    public final void renameDirectory(String token, String directoryId, String directoryName) {
        new ApiRequest<>(new JsonCallback<AbstractBaseBean>() {
            @Override
            public void onSuccess(AbstractBaseBean data) {
                page = 1;
                listView.autoRefresh();
            }

            @Override
            public void onError(String errorCode, AbstractBaseBean responseString) {
                try {
                    if (errorCode == null || errorCode.equals(ApiConstants.SUCCESS_CODE)) {
                        return;
                    }
                    throw new ServerFailedException("201", errorCode);
                } catch (Exception e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onFailure(String errorMessage, AbstractBaseBean responseString) {
                try {
                    throw new ServerFailedException("202", errorMessage);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }
        }, AbstractBaseBean.class).request(getActivity(), ApiConfig.baseUrl, "/index.php",
                ApiRequestParams2.rebuildName(token, directoryId, directoryName), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Posts the shareFile parameters with the target user ids and the item ids, passing null for
     * the last two. On success the list is reloaded from page 1.
     */
    public final void moveResource(String token, String selectedIds, String targetUserIds) {
        new ApiRequest<>(new JsonCallback<AbstractBaseBean>() {
            @Override
            public void onSuccess(AbstractBaseBean data) {
                SkyShareTabFragment.this.page = 1;
                SkyShareTabFragment.this.doRequest();
            }

            @Override
            public void onError(String errorCode, AbstractBaseBean responseString) {
                try {
                    if (errorCode == null || errorCode.equals(ApiConstants.SUCCESS_CODE)) {
                        return;
                    }
                    throw new ServerFailedException("201", errorCode);
                } catch (Exception e) {
                    ErrorHandler.showException(SkyShareTabFragment.this.context, e);
                }
            }

            @Override
            public void onFailure(String errorMessage, AbstractBaseBean responseString) {
                try {
                    throw new ServerFailedException("202", errorMessage);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(SkyShareTabFragment.this.context, e);
                }
            }
        }, AbstractBaseBean.class).request(context, ApiConfig.baseUrl, "/index.php"
                , ApiRequestParams2.shareFile(token, targetUserIds, selectedIds, null, null), TaskType.POST, TaskCacheType.UN_READ_CACHE);

    }

    /**
     * Posts the delDirectory parameters for dirId; confirmDelete is its only caller here. On
     * success the list is refreshed from page 1.
     */
    public final void renameFolder(String token, String dirId) {
        new ApiRequest<>(new JsonCallback<AbstractBaseBean>() {
            @Override
            public void onSuccess(AbstractBaseBean data) {
                page = 1;
                listView.autoRefresh();
            }

            @Override
            public void onError(String errorCode, AbstractBaseBean responseString) {
                try {
                    if (errorCode == null || errorCode.equals(ApiConstants.SUCCESS_CODE)) {
                        return;
                    }
                    throw new ServerFailedException("201", errorCode);
                } catch (Exception e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onFailure(String errorMessage, AbstractBaseBean responseString) {
                try {
                    throw new ServerFailedException("202", errorMessage);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }
        }, AbstractBaseBean.class).request(getActivity(), ApiConfig.baseUrl, "/index.php",
                ApiRequestParams2.delDirectory(token, dirId), TaskType.POST, TaskCacheType.UN_READ_CACHE);

    }

    @Override
    public void onClick(View v) {
        // Only the sort button is handled. The search view is registered as well but falls to the
        // default branch.
        switch (v.getId()) {
            case R.id.img_file_sort: {//显示排序弹窗
                sortPopup.togglePopup(sortButton);
            }
            break;
            default:
                break;
        }
    }

    /**
     * A null row returns before any dialog is built. The dialog object is kept in renameCounter,
     * and the text watcher calls renameCounter.updateCount, so the prefilled name is set only
     * after that field is assigned.
     */
    public final void showRenameDialog(final DirectoryBean bean) {
        if(bean == null) return;
        renameCounter = DialogUtil.showInputDialog(getActivity(), R.drawable.file_icon_audio
                , "重新命名", "请输入文件夹名称", "关闭", "确定"
                , new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.dismissInputDialog();
                        renameText = null;
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty or untouched name keeps the dialog open and shows a toast, so
                        // no request is sent with no name.
                        if (renameText == null || renameText.isEmpty()) {
                            ToastUtil.show(context, "请输入文件名");
                        } else {
                            DialogUtil.dismissInputDialog();
                            String suffix = "";
                            // Only non-directory rows get a suffix. For directories the suffix
                            // stays "", and the endsWith check below then adds nothing.
                            if(bean.getType() != 0){
                                suffix = "." + bean.getSuffix();
                            }
                            if (renameText.toString() != null) {
                                // The name is cut to 17 characters before the suffix is added. For
                                // example, a 20-character name for a "pdf" file becomes its first
                                // 17 characters plus ".pdf", 21 in all. A typed suffix is removed
                                // before the cut and is then added back.
                                if (renameText.length() > 17) {//限制输入字符
                                    if (!suffix.isEmpty() && renameText.endsWith(suffix)) {
                                        renameText = renameText.substring(0, renameText.length() - suffix.length());
                                    }
                                    renameText = renameText.substring(0, Math.min(renameText.length(), 17));
                                }
                                // The suffix is added only if the name does not already end with
                                // it. For example, "notes" with suffix "txt" becomes "notes.txt",
                                // while a typed "notes.txt" is left as it is.
                                if(!renameText.endsWith(suffix)){
                                    renameText = renameText + suffix;
                                }
                                renameDirectory(UserSession.getInstance().getToken(),
                                        bean.getId() + "", renameText);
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
                        renameCounter.updateCount(s.length());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
        renameCounter.setInputText(bean.getName());
    }

    /**
     * Called from the watcher on every keystroke, so renameText always holds the dialog's current
     * text.
     */
    public void onRenameTextChanged(String s) {
        renameText = s;
    }
    public CreateFolderDialog renameCounter = null;


    /**
     * Rename and move are always offered. A third item is added only for rows of type 1: "create
     * public link" when public_flag is 0, and "view public share" for any other value.
     */
    public final void buildFileMenu() {
        if (fileMenuItems != null) fileMenuItems.clear();

        // 重命名
        SelectMenuListBean item1 = new SelectMenuListBean();
        item1.setTypeName("重命名");
        item1.setType(MENU_RENAME);
        fileMenuItems.add(item1);

        // 移动到
        SelectMenuListBean item = new SelectMenuListBean();
        item.setTypeName("移动到");
        item.setType(MENU_MOVE);
        fileMenuItems.add(item);

        if (selectedDirectory != null && selectedDirectory.getType() == 1) {
            if (selectedDirectory.getPublic_flag() == 0) {
                SelectMenuListBean menu = new SelectMenuListBean();
                menu.setTypeName("创建公开分享链接");
                menu.setType(MENU_CREATE_PUBLIC_LINK);
                fileMenuItems.add(menu);
            } else {
                SelectMenuListBean menu = new SelectMenuListBean();
                menu.setTypeName("查看公共分享");
                menu.setType(MENU_VIEW_PUBLIC_SHARE);
                fileMenuItems.add(menu);
            }

        }

        // The listener compares the chosen item's type with the MENU_ codes. Each branch reads
        // selectedDirectory when it runs.
        fileMenu = new ActionMenuPopup(getContext(), fileMenuItems,
                new ActionMenuPopup.ActionMenuListener() {
                    @Override
                    public void onMenuSelected(SelectMenuListBean bean) {
                        if (bean.getType() == MENU_RENAME) {
                            showRenameDialog(selectedDirectory);
                        } else if (bean.getType() == MENU_MOVE) {
                            startSelectTargetDir(selectedDirectory.getId() + "");
                        } else if (bean.getType() == MENU_CREATE_PUBLIC_LINK) {
                            createPublicShareLink(selectedDirectory.getId() + "");
                        } else if (bean.getType() == MENU_VIEW_PUBLIC_SHARE){
                            shareDialog.showAtLocation(SkyShareTabFragment.this.getActivity().getWindow().getDecorView(), Gravity.BOTTOM,0,0);
                        }
                    }
                });
    }

    /**
     * Posts createDirectoryChain with the flag "0", the value createPublicShareLink replaces with
     * "1". On success only the local public_flag is set to 0 and the row is redrawn, so the next
     * file menu offers link creation again.
     */
    public final void cancelPublicShare(String dirId){
        new ApiRequest<>(new JsonCallback<AbstractBaseBean>() {
            @Override
            public void onSuccess(AbstractBaseBean data) {
                selectedDirectory.setPublic_flag(0);
                adapter.notifyDataSetChanged();
                ToastUtil.show(getActivity(), "该文件已取消公开");
            }

            @Override
            public void onError(String errorCode, AbstractBaseBean responseString) {
                try {
                    if (errorCode == null || errorCode.equals(ApiConstants.SUCCESS_CODE)) {
                        return;
                    }
                    throw new ServerFailedException("201", errorCode);
                } catch (Exception e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onFailure(String errorMessage, AbstractBaseBean responseString) {
                try {
                    throw new ServerFailedException("202", errorMessage);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }
        }, AbstractBaseBean.class).request(getActivity(), ApiConfig.baseUrl, "/index.php",
                ApiRequestParams2.createDirectoryChain(UserSession.getInstance().getToken(),dirId,"0"),
                TaskType.POST,TaskCacheType.UN_READ_CACHE);
    }

    /**
     * An empty or null id stops with a toast before the confirm dialog. On confirm, the request is
     * sent and the adapter items are reset at once, without waiting for the reply; the list itself
     * is refreshed only in the request's success handler.
     */
    public final void confirmDelete(final String dirId) {
        if(dirId == null || dirId.isEmpty()){
            ToastUtil.show(getContext(), "请选择要删除的文件");
            return;
        }
        DialogUtil.showConfirmDialog(getActivity(),-1,"是否确认删除?",
                "取消删除", "确认删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.dismissImageDialog();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        renameFolder(UserSession.getInstance().getToken(), dirId);
                        DialogUtil.dismissImageDialog();
                        adapter.resetItems();
                    }
                });
    }

    /**
     * "Download to local" is always offered. For rows of type 1, "save to gallery" is added when
     * resource_type is 1 or 2, and "open with another app" is always added. For example, a type 1
     * row with resource_type 3 gets two items, and a type 0 row gets one.
     */
    public final void buildDownloadMenu() {
                if (downloadMenuItems != null) {
                    downloadMenuItems.clear();
        }

        SelectMenuListBean item = new SelectMenuListBean();
        item.setTypeName("下载到本地");
        item.setType(DOWNLOAD_TO_DEVICE);
        downloadMenuItems.add(item);

        if (selectedDirectory.getType() == 1) {
            if (selectedDirectory.getResource_type() == 1
                    || selectedDirectory.getResource_type() == 2) {
                item = new SelectMenuListBean();
                item.setTypeName("保存到相册");
                item.setType(DOWNLOAD_TO_GALLERY);
                downloadMenuItems.add(item);
            }
            item = new SelectMenuListBean();
            item.setTypeName("用其他应用打开");
            item.setType(DOWNLOAD_TO_EXTERNAL);
            downloadMenuItems.add(item);
        }
        downloadMenu = new ActionMenuPopup(getContext(), downloadMenuItems,
                new ActionMenuPopup.ActionMenuListener() {
                    @Override
                    public void onMenuSelected(SelectMenuListBean bean) {
                        if (bean.getType() == DOWNLOAD_TO_DEVICE) {
                            addToDownloads();
                        } else if (bean.getType() == DOWNLOAD_TO_GALLERY) {
                            // Both the gallery and the other-app entries download through
                            // downloadToDownloads. They differ only in what happens once the local
                            // path is ready: a toast, or opening the file in another app.
                            downloadHelper.downloadToDownloads(selectedDirectory.getDownload_url()
                                    , selectedDirectory.getFilename(), new FileDownloader.DownloadCallback() {
                                @Override
                                public void onFileReady(String localPath) {
                                    ToastUtil.show(getContext(), "成功保存到相册");
                                }
                            });
                        } else if (bean.getType() == DOWNLOAD_TO_EXTERNAL) {
                            downloadHelper.downloadToDownloads(selectedDirectory.getDownload_url()
                                    , selectedDirectory.getFilename(), new FileDownloader.DownloadCallback() {
                                @Override
                                public void onFileReady(String localPath) {
                                    resourceHelper.showLocalFileByOtherApp(getContext(), localPath);
                                }
                            });
                        }
                    }
                });
    }

    public final void addToDownloads() {

        // Takes a final copy of the row reference, so the download record and the toast use one
        // row throughout.
        final DirectoryBean directoryBean = selectedDirectory;

        final DownloadPathDialog downloadPathDialog = new DownloadPathDialog(getContext());
        // For a row whose parent_id is 0, the save name is the name plus "." plus the suffix, so
        // "photo" and "jpg" give "photo.jpg". Other rows get their name from the dialog's
        // getFileName.
        downloadPathDialog.addDownload(directoryBean, downloadPathDialog.getSavePath(directoryBean,
                directoryBean.getParent_id() == 0 ? (directoryBean.getName() + "." + directoryBean.getSuffix())
                        : downloadPathDialog.getFileName(directoryBean.getName(),directoryBean)));
        ToastUtil.show(getContext(), directoryBean.getName() + "已添加至下载列表");


        // The download is also stored as a SkyDriveInfo record in the Realm database. The database
        // is opened, written and closed within this call.
        SkyDriveInfo skyDriveInfo = toSkyDriveInfo(directoryBean);

        SkyDriveInfoRealm skyDriveInfoRealm = new SkyDriveInfoRealm();
        skyDriveInfoRealm.open();
        skyDriveInfoRealm.addData(skyDriveInfo);
        skyDriveInfoRealm.close();

    }

    /**
     * Copies the row's identity, ownership, time and status fields. The download status, progress,
     * speed and task flag are fixed values (2, 10, "1M/s", 1), not measured ones.
     */
    public final SkyDriveInfo toSkyDriveInfo(DirectoryBean directoryBean){
        SkyDriveInfo skyDriveInfo = new SkyDriveInfo();
        skyDriveInfo.setId(directoryBean.getId());
        skyDriveInfo.setName(directoryBean.getName());
        skyDriveInfo.setType(directoryBean.getType());
        skyDriveInfo.setParent_id(directoryBean.getParent_id());
        skyDriveInfo.setResource_type(directoryBean.getResource_type());
        skyDriveInfo.setResource_id(directoryBean.getResource_id());
        skyDriveInfo.setUser_id(directoryBean.getUser_id());
        skyDriveInfo.setCtime(directoryBean.getCtime());
        skyDriveInfo.setMtime(directoryBean.getMtime());
        skyDriveInfo.setStatus(directoryBean.getStatus());
        skyDriveInfo.setDownload_status(2);
        skyDriveInfo.setDownload_progress(10);
        skyDriveInfo.setDownload_speed("1M/s");
        skyDriveInfo.setDownload_task_flag(1);

        return skyDriveInfo;

    }

    /**
     * The id must be stored before the picker starts, because the picker's result, handled in
     * onActivityResult, reads targetDirId to know what to move.
     */
    public final void startSelectTargetDir(String dirId) {
        this.targetDirId = dirId;
        resourceHelper.startSelectDirectoryDir(0, 0L, 0L);
    }

    /**
     * Posts createDirectoryChain with the flag "1". On success the row is marked public and keeps
     * the returned QR url, which the popup's QR download later reads. The chain url is copied to
     * the clipboard, and the share popup is shown at the bottom of the window.
     */
    public final void createPublicShareLink(String dirId) {
        new ApiRequest<>(
                new JsonCallback<CreateDirectoryChainRetBean>() {
                    @Override
                    public void onSuccess(CreateDirectoryChainRetBean data) {
                        selectedDirectory.setPublic_flag(1);
                        selectedDirectory.setQrcode_url(data.getQrcode_url());
                        adapter.notifyDataSetChanged();
                        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setText(data.getChain_url());

                        shareDialog.showAtLocation(SkyShareTabFragment.this.getActivity().getWindow().getDecorView(), Gravity.BOTTOM,0,0);
                    }

                    @Override
                    public void onFailure(String errorMessage, CreateDirectoryChainRetBean data) {
                        try {
                            throw new ServerFailedException("202", errorMessage);
                        } catch (ServerFailedException e) {
                            ErrorHandler.showException(getActivity(), e);
                        }
                    }

                    @Override
                    public void onError(String errorCode, CreateDirectoryChainRetBean data) {
                        try {
                            // As in the other requests, a null code or the success code is not
                            // shown as an error.
                            if (errorCode == null || errorCode.equals(ApiConstants.SUCCESS_CODE)) return;
                            throw new ServerFailedException("201", errorCode);
                        } catch (Exception e) {
                            ErrorHandler.showException(getActivity(), e);
                        }
                    }
                },
                CreateDirectoryChainRetBean.class
        ).request(
                getActivity(),
                ApiConfig.baseUrl,
                "/index.php",
                ApiRequestParams2.createDirectoryChain(
                        UserSession.getInstance().getToken(),
                        dirId,
                        "1"
                ),
                TaskType.POST,
                TaskCacheType.UN_READ_CACHE
        );
    }

    @Override
    public void deleteItem(int position) {
        // Deletion goes through the confirm dialog using the row's id; nothing is removed until
        // the request succeeds and the list refreshes.
        confirmDelete("" + directories.get(position).getId());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_sky_share_tab;
    }

    /**
     * The 100 ms delay lets the spinner start before it is closed. new Handler() uses the calling
     * thread's looper, so the callback runs on the thread that called this method.
     */
    public final void finishRefreshDelayed() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                listView.onRefreshComplete();
            }
        }, 100L);
    }

    @Override
    public void onItemAction(int position) {
    }

    @Override
    public void confirmCancelShare(int position) {
        // The row id is read from `directories` when the confirm button is tapped, not when the
        // dialog opens. The request then removes the matching row by id, and the adapter items are
        // reset at once.
        DialogUtil.showConfirmDialog(context, R.drawable.global_delete_logo_icon, "确定取消分享？",
                "取消", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.dismissImageDialog();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteShareAt(UserSession.getInstance().getToken(),
                                "" + directories.get(position).getId(), position);
                        DialogUtil.dismissImageDialog();
                        adapter.resetItems();
                    }
                });
    }

}
