/*
 * Lets the user browse a cloud-drive folder tree page by page, create folders, and return the
 * chosen folder to the activity that started it. directoryPath works as a stack: initData seeds it
 * with the starting folder from the intent, item clicks push a child, and back presses pop it.
 * Every reload goes through doRequest, which asks loadDirectoryList for the folders under the top
 * of that stack. The request callbacks then fill directories and advance pageIndex. initView must
 * run before initData, since the request path uses the views, adapter and list that initView
 * creates.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.AbstractBaseBean;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.ixmeno.attach.R;
import com.ixmeno.attach.activity.SkyDriveDirectorySelectActivity;
import com.ixmeno.attach.bean.DirectoryBean;
import com.ixmeno.attach.bean.GetDirectoryListRetBean;

import java.util.ArrayList;
import java.util.List;

public class DirectoryPathSelectFragment extends BaseFragment2 implements DirectoryChooseView, SkyDriveDirectorySelectActivity.BackPressHandler {
    /**
     * pageIndex is the 1-based page to fetch next. It only advances after a successful load, and
     * it is reset to 1 whenever the list must be replaced rather than extended.
     */
    public int pageIndex = 1, pageSize = 10;

    public CreateFolderDialog inputDialog;

    public String folderName;

    public PullToRefreshListView pullListView;

    public DirectoryAdapter adapter = null;
    /**
     * directories backs the adapter and holds the loaded pages of the current folder.
     * directoryPath is the navigation stack, with the starting folder at index 0 and the current
     * folder last.
     */
    public List<DirectoryBean> directories = null, directoryPath = null;

    public TextView pathInfoText, createFolderButton, ensureButton;

    /**
     * -1 means nothing is selected. clickSelectItem stores a list position here, and
     * clickListViewItem stores a folder id.
     */
    public int selectedIndex = -1;
    /**
     * Read from the "directory_id" extra, and 0 when that extra is absent.
     */
    public int initialDirectoryId = 0;

    public DirectoryPathSelectFragment() {
        // Keeps this instance, and with it the path stack and paging state, when the host activity
        // is recreated on a configuration change.
        setRetainInstance(true);
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public final void createDirectory(String token, String folderName, String parentId, String mode, String from_platform, String md5) {
        ApiRequest<AbstractBaseBean> request = new ApiRequest<>(new JsonCallback<AbstractBaseBean>() {
            @Override
            public void onSuccess(AbstractBaseBean baseBean) {
                // Resetting to page 1 first makes the refresh replace the list instead of
                // appending to it, so the new folder shows up in the first page.
                pageIndex = 1;
                pullListView.autoRefresh();
            }

            @Override
            public void onError(String code, AbstractBaseBean baseBean) {
                try {
                    // A null or success code that still arrives here is ignored. Any other code is
                    // wrapped in an exception only so that ErrorHandler shows it.
                    if (code == null || code.equals(ApiConstants.SUCCESS_CODE)) {
                        return;
                    }
                    // 201 tags this error-code path and 202 tags onFailure. The throw exists only
                    // to hand an exception to ErrorHandler.
                    throw new ServerFailedException("201", code);
                } catch (Exception e) {
                    ErrorHandler.showException(getContext(), e);
                }
            }

            @Override
            public void onFailure(String msg, AbstractBaseBean baseBean) {
                try {
                    throw new ServerFailedException("202", msg);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getContext(), e);
                }
            }
        }, AbstractBaseBean.class);
        request.request(getContext(), ApiConfig.baseUrl, "/index.php",
                ApiRequestParams2.createDirectory(token, folderName, parentId, mode, from_platform, md5, "0", "0"),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    public final void loadDirectoryList(String token, String parentId, String mode, String orderBy, String kw, String pageIndex, String pageSize) {
        // Requires directoryPath to be non-empty. This holds because initData always seeds the
        // starting entry and onBackPressed never pops it.
        String curDirectoryName = directoryPath.get(directoryPath.size() - 1).getName();

        // An entry without a name falls back to this label.
        if (curDirectoryName == null) {
            curDirectoryName = "网盘";
        }

        pathInfoText.setText("目标文件夹(已选," + curDirectoryName + ")");

        ApiRequest<GetDirectoryListRetBean> request = new ApiRequest<>(new JsonCallback<GetDirectoryListRetBean>() {
            @Override
            public void onSuccess(GetDirectoryListRetBean getDirectoryListRetBean) {
                pullListView.onRefreshComplete();

                // The qualified this is needed because the String parameter pageIndex shadows the
                // field. Example: with the field at 1, page "1" loads, the list is cleared, up to
                // 10 entries are appended and the field becomes 2. A pull-up then requests "2" and
                // appends.
                if (DirectoryPathSelectFragment.this.pageIndex == 1) {
                    directories.clear();
                }

                for (DirectoryBean b : getDirectoryListRetBean.getData()) {
                    directories.add(b);
                }

                adapter.setData(directories);
                DirectoryPathSelectFragment.this.pageIndex++;
            }

            @Override
            public void onError(String code, GetDirectoryListRetBean getDirectoryListRetBean) {
                pullListView.onRefreshComplete();

                // A failed first page leaves an empty list instead of the previous folder's
                // entries. A failed later page keeps what is already shown.
                if (DirectoryPathSelectFragment.this.pageIndex == 1) {
                    directories.clear();
                    adapter.notifyDataSetInvalidated();
                }

                try {
                    if (code == null || code.equals(ApiConstants.SUCCESS_CODE)) {
                        return;
                    }

                    throw new ServerFailedException("201", code);
                } catch (Exception e) {
                    ErrorHandler.showException(getContext(), e);
                }

            }

            @Override
            public void onFailure(String msg, GetDirectoryListRetBean listRetBean) {
                pullListView.onRefreshComplete();

                if (DirectoryPathSelectFragment.this.pageIndex == 1) {
                    directories.clear();
                    adapter.notifyDataSetInvalidated();
                }

                try {
                    throw new ServerFailedException("202", msg);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getContext(), e);
                }

            }
        }, GetDirectoryListRetBean.class);

        request.request(getContext(), ApiConfig.baseUrl, "/index.php",
                ApiRequestParams2.getDirectoryList(token, parentId, mode, "0", orderBy, kw, pageIndex, pageSize, null),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    @Override
    public void clickListViewItem(int position) {
        // Reset before pushing so that the child folder's first page replaces the parent's
        // entries.
        pageIndex = 1;

        DirectoryBean selectedDirectory = directories.get(position);
        DirectoryBean lastDirectory = directoryPath.get(directoryPath.size()-1);
        // Records the id of the folder that was current before the push.
        selectedIndex = lastDirectory.getId();

        directoryPath.add(selectedDirectory);
        doRequest();
    }

    public final void doRequest() {
        // directoryPath is null until initData runs, and in that case nothing is requested.
        if (directoryPath != null) {
            // The current folder is the last path entry, and its id is sent as the parentId of the
            // listing request.
            String parentId = directoryPath.get(directoryPath.size() - 1).getId() + "";
            loadDirectoryList(UserSession.getInstance().getToken(), parentId, "0",
                    "0", "", pageIndex + "", pageSize + "");
        }
    }

    @Override
    public void initData() {
        Intent intent = getActivity().getIntent();
        // A missing extra starts at id 0 with the fallback label.
        initialDirectoryId = intent.getIntExtra("directory_id", 0);
        String initialPath = intent.getStringExtra("directory_name");
        if (TextUtils.isEmpty(initialPath)) {
            initialPath = "网盘";
        }

        directoryPath = new ArrayList<>();

        DirectoryBean pb = new DirectoryBean();
        pb.setId(initialDirectoryId);
        pb.setName(initialPath);
        directoryPath.add(pb);

        doRequest();
    }

    @Override
    public void initView(View view) {
        pathInfoText = (TextView) view.findViewById(R.id.tv_path_info);
        pullListView = (PullToRefreshListView) view.findViewById(R.id.move_pullListView);

        // Created here, before any request, because the request callbacks clear and fill this list
        // and the adapter shares it.
        directories = new ArrayList<>();
        adapter = new DirectoryAdapter(getActivity(), directories, this);
        pullListView.setAdapter(adapter);

        createFolderButton = (TextView) view.findViewById(R.id.st_create_fold);
        ensureButton = (TextView) view.findViewById(R.id.st_choice_ensure);

        // Placeholder text until loadDirectoryList writes the current folder's name.
        pathInfoText.setText("目标文件夹(已选, 我的网盘)");
        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            // Pull down: reload from the first page.
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                pageIndex = 1;
                doRequest();
            }

            // Pull up: load the next page.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                doRequest();
            }
        });

        ensureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The returned folder is always the top of the stack, not a clicked list row.
                int parentId = directoryPath.get(directoryPath.size() - 1).getId();
                String parentName = directoryPath.get(directoryPath.size() - 1).getName();

                // Only a folder with id 0 and no name gets the fallback label.
                if (parentId == 0 && TextUtils.isEmpty(parentName)) {
                    parentName = "网盘";
                }

                // Results are written into the activity's own launch intent, so its original
                // extras travel back along with parentid and foldname.
                Intent resultIntent = getActivity().getIntent();
                resultIntent.putExtra("parentid", parentId);
                resultIntent.putExtra("foldname", parentName);

                getActivity().setResult(Activity.RESULT_OK, resultIntent);
                getActivity().finish();
            }
        });

        createFolderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buildCreateFolderDialog();
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.attach_activity_sky_drive_path_select;
    }

    @Override
    public void onBackPressed() {
        int pathSize = directoryPath.size();

        // The starting folder is never popped, so backing out from it closes the activity. A pop
        // resets paging and selection so that the parent reloads from page 1.
        if (pathSize > 1) {
            directoryPath.remove(pathSize - 1);
            pageIndex = 1;
            selectedIndex = -1;
            doRequest();
        } else {
            getActivity().finish();
        }
    }

    public final void buildCreateFolderDialog() {
        // Cleared so that text typed into an earlier dialog cannot be submitted from this one.
        folderName = null;
        inputDialog = DialogUtil.showInputDialog(getContext(),
                R.drawable.file_icon_audio,
                "新建文件夹",
                "请输入文件夹名称",
                "关闭",
                "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.dismissInputDialog();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.dismissInputDialog();

                        // An empty name sends no request, but the dialog is dismissed either way.
                        if (!TextUtils.isEmpty(folderName)) {
                            String parentId = directoryPath.get(directoryPath.size() - 1).getId() + "";
                            createDirectory(UserSession.getInstance().getToken(), folderName, parentId, "0", null, null);
                        }
                    }
                }, new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Each edit overwrites folderName, so the confirm button reads the latest
                        // text. inputDialog has been assigned by the time the user can type.
                        setFolderName(s.toString());
                        inputDialog.updateCount(s.length());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
    }

    @Override
    public void clickSelectItem(int position) {
        // Stores only the row position. The ensure button still returns the last path entry.
        selectedIndex = position;
    }
}
