/*
 * Lets the user browse network-disk folders from a starting directory, pick one and return its id
 * and name to the caller, optionally creating a new folder along the way. A stack of DirectoryBean
 * holds the path: the top entry is the folder being listed, opening a row pushes it, and back
 * pops. doRequest always lists the top of the stack, paging with pageNum, which is reset to 1
 * whenever the folder changes and increases after each successful page. A first-page response
 * replaces the shown rows and later pages append. Folder creation posts under the top folder and
 * then refreshes the list.
 */
package com.ixmeno.attach.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.AbstractBaseBean;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.ixmeno.attach.R;
import com.ixmeno.attach.bean.DirectoryBean;
import com.ixmeno.attach.bean.GetDirectoryListRetBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.ApiRequest;
import unnamed.ApiRequestParams2;
import unnamed.UserSession;
import unnamed.BaseToolbarActivity;
import unnamed.CreateFolderDialog;
import unnamed.DialogUtil;
import unnamed.DirectoryAdapter;
import unnamed.DirectoryChooseView;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;

/**
 * 描述：网盘的目录选择
 */
public class SkyDrivePathSelectActivity extends BaseToolbarActivity implements DirectoryChooseView{
    public PullToRefreshListView listView = null;
    /**
     * -1 is the starting value and the value system back resets it to; other paths store a
     * directory id, or a row position in clickSelectItem.
     */
    public int currentDirectoryId = -1;
    public int rootDirectoryId=0;
    public Toolbar toolbar;
    public TextView navTitle;
    public TextView navBack;
    public TextView navCancel;
    public TextView ensureButton;
    public TextView createFolderButton;
    /**
     * Next 1-based page to request; pageSize is sent as the limit, so each page holds up to 10
     * entries.
     */
    public int pageNum = 1;
    public int pageSize = 10;
    public CreateFolderDialog dialog;
    public String createFolderName;
    public TextView pathInfoView;
    public DirectoryAdapter adapter = null;
    public List<DirectoryBean> directories = null;
    /**
     * After initData it always holds at least the root entry, because both back paths pop only
     * while more than one entry remains.
     */
    public List<DirectoryBean> pathStack = null;

    @Override
    public int getLayoutResId() {
        return R.layout.attach_activity_sky_drive_path_select;
    }

    @Override
    public String getToolbarTitle() {
        return "";
    }

    @Override
    public int getToolbarType() {
        return 0;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    public void initData() {
        Intent in = getIntent();
        // Without extras the root id is 0 and its name is null; loadDirectoryList shows a null
        // name as "网盘".
        rootDirectoryId = in.getIntExtra("directory_id", 0);
        String directoryName = in.getStringExtra("directory_name");
        pathStack = new ArrayList<>();
        DirectoryBean rootDirectory = new DirectoryBean();
        rootDirectory.setId(rootDirectoryId);
        rootDirectory.setName(directoryName);
        // The stack starts with the root DirectoryBean built from the extras, so the first listing
        // uses that bean's getId().
        pathStack.add(rootDirectory);
        doRequest();
    }

    public final void doRequest() {
        if (pathStack != null) {
            // The id is turned into a string by concatenation, for example root id 0 becomes "0";
            // the null check skips requests before initData has built the stack.
            String directoryId = "" + pathStack.get(pathStack.size() - 1).getId();
            // org_id and dir_type are "0" and the search text is empty; after one successful load
            // pageNum is 2, so a pull-up requests page "2".
            loadDirectoryList(UserSession.getInstance().getToken(), directoryId, "0", "0", "","" + pageNum, "" + pageSize);
        }
    }

    @Override
    public void initView() {
        initToolbar();

        pathInfoView = (TextView) findViewById(R.id.tv_path_info);
        listView = (PullToRefreshListView) findViewById(R.id.move_pullListView);
        directories = new ArrayList<>();
        adapter = new DirectoryAdapter(this, directories, this);
        // The adapter shares the directories list and gets this activity as its
        // DirectoryChooseView, so row taps reach clickListViewItem and clickSelectItem.
        listView.setAdapter(adapter);

        createFolderButton = (TextView) findViewById(R.id.st_create_fold);
        ensureButton = (TextView) findViewById(R.id.st_choice_ensure);
        navTitle.setText("网盘");
        pathInfoView.setText("目标文件夹(已选, 我的网盘)");
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting the page makes onSuccess clear the rows before adding; pull-up keeps
                // pageNum so the next page is appended.
                pageNum = 1;
                doRequest();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                doRequest();
            }
        });

        ensureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen folder is the top of the stack, meaning the folder being viewed, not
                // a tapped row; the extras are added to the launching intent and returned with
                // RESULT_OK.
                int nPid = pathStack.get(pathStack.size() - 1).getId();
                String foldname = pathStack.get(pathStack.size() - 1).getName();

                Intent intent = getIntent();
                intent.putExtra("parentid", nPid);
                intent.putExtra("foldname", foldname);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        createFolderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCreateFolderDialog();
            }
        });
    }

    @Override
    public void clickListViewItem(int position) {
        // The page is reset before the push so the child folder's first page replaces the parent's
        // rows.
        pageNum = 1;
        currentDirectoryId = pathStack.get(pathStack.size() -1).getId();
        // position indexes the shown directories list and is read before the push changes which
        // folder is listed.
        DirectoryBean directory = directories.get(position);
        pathStack.add(directory);
        doRequest();
    }

    @Override
    public void clickSelectItem(int position) {
        currentDirectoryId = position;
    }

    public final void loadDirectoryList(String token,String directoryId, String org_id, String dir_type,String search_value,String page,String limit) {
        // The path label and title are set before the request is sent, so they show the new folder
        // even if the request fails.
        DirectoryBean directory = pathStack.get((pathStack.size() - 1));
        String name=directory.getName();
        if (name ==null)
            name = "网盘";
        pathInfoView.setText("目标文件夹(已选," + name + ")");
        navTitle.setText(name);

        new ApiRequest<>(new JsonCallback<GetDirectoryListRetBean>() {
            @Override
            public void onSuccess(GetDirectoryListRetBean result) {
                listView.onRefreshComplete();
                // Example: the first page returns 10 entries and pageNum becomes 2; a pull-up then
                // appends the next 10 and pageNum becomes 3.
                if (pageNum == 1) {
                    directories.clear();
                }

                List<DirectoryBean> directoryBeans = result.getData();
                for (DirectoryBean directoryBean : directoryBeans) {
                    directories.add(directoryBean);
                }
                adapter.setData(directories);
                // The page number advances only here, so after a failed pull-up the same page is
                // requested again.
                pageNum++;
            }

            @Override
            public void onFailure(String code, GetDirectoryListRetBean result) {
                listView.onRefreshComplete();
                // Only a failed first-page load empties the list; rows from earlier pages stay
                // when a later page fails.
                if (pageNum == 1) {
                    directories.clear();
                    adapter.notifyDataSetInvalidated();
                }

                try {
                    // Thrown and caught only to route the code through ErrorHandler as a
                    // ServerFailedException tagged 202.
                    throw new ServerFailedException("202", code);
                } catch (ServerFailedException e) {
                    ErrorHandler.handle(SkyDrivePathSelectActivity.this, e);
                }
            }

            @Override
            public void onError(String errCode, GetDirectoryListRetBean result) {
                listView.onRefreshComplete();
                if (pageNum == 1) {
                    directories.clear();
                    adapter.notifyDataSetInvalidated();
                }
                try {
                    // A null code or the success code is treated as no error and nothing is shown;
                    // any other code is reported tagged 201.
                    if (errCode == null || errCode.equals(ApiConstants.SUCCESS_CODE)) {
                    } else {
                        throw new ServerFailedException("201", errCode);
                    }
                } catch (Exception e) {
                    ErrorHandler.handle(SkyDrivePathSelectActivity.this, e);
                }
            }
        }, GetDirectoryListRetBean.class).request(this,
                ApiConfig.baseUrl, "/index.php",
                ApiRequestParams2.directoryListParams(token, directoryId, org_id, "0", dir_type,search_value, page, limit, null), TaskType.POST,TaskCacheType.UN_READ_CACHE);
    }

    public final void initToolbar() {
        setToolbarHide(true);
        toolbar = (Toolbar) findViewById(R.id.toolbar_skydrive_path_select);
        // The toolbar is made taller by the status bar height and padded on top by the same
        // amount, so its contents sit below the status bar while its background reaches under it.
        toolbar.getLayoutParams().height += (getStatusBarHeight());
        toolbar.setPadding(0, getStatusBarHeight(), 0, 0);
        navTitle = (TextView) toolbar.findViewById(R.id.txt_nav_title);
        navBack = (TextView) toolbar.findViewById(R.id.txt_nav_back);
        navCancel = (TextView) toolbar.findViewById(R.id.txt_nav_cancel);

        navCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        navBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops one level and reloads the new top folder from page 1; at the root it closes
                // without setting a result.
                int  nSize = pathStack.size();
                if (nSize > 1) {
                    pathStack.remove(nSize -1);
                    pageNum = 1;

                    currentDirectoryId = pathStack.get(pathStack.size() - 1).getId();
                    doRequest();
                } else {
                    finish();
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Same pop-and-reload as the toolbar back, except currentDirectoryId goes to -1; at the
        // root the default back behaviour runs.
        int nSize = pathStack.size();
        if (nSize > 1) {
            pathStack.remove(nSize - 1);
            pageNum = 1;
            currentDirectoryId = -1;
            doRequest();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void dealloc() {
    }

    public final void showCreateFolderDialog() {
        // Cleared before showing the dialog so a name typed in an earlier dialog cannot be
        // submitted.
        createFolderName = null;
        dialog = DialogUtil.showInputDialog(SkyDrivePathSelectActivity.this,
                R.drawable.file_icon_audio,
                "新建文件夹",
                "请输入文件夹名称",
                "关闭",
                "确定",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogUtil.dismissInputDialog();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogUtil.dismissInputDialog();
                        // The dialog closes either way; with an empty or null name no request is
                        // sent.
                        if (TextUtils.isEmpty(createFolderName)) return;
                        // The new folder is created under the folder currently on top of the
                        // stack.
                        String parentId = pathStack.get(pathStack.size() - 1).getId() + "";
                        createFolder(UserSession.getInstance().getToken(),createFolderName, parentId, "0", null, null);

                    }
                },
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The name is captured on every change and the length shown through
                        // dialog, which holds the value returned by showInputDialog.
                        setCreateFolderName(s.toString());
                        dialog.updateCount(s.length());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
    }

    public final void createFolder(String token,String dir_name, final String parent_id, String is_channel, String school_id, String is_share) {
        new ApiRequest<>(new JsonCallback<AbstractBaseBean>() {
            @Override
            public void onSuccess(AbstractBaseBean result) {
                // The page is reset so the refresh started here reloads the current folder from
                // its first page, replacing the rows and including the new folder.
                pageNum = 1;
                listView.autoRefresh();
            }

            @Override
            public void onFailure(String code, AbstractBaseBean result) {
                try {
                    throw new ServerFailedException("202", code);
                } catch (ServerFailedException e) {
                    // 创建文件夹失败
                    ErrorHandler.handle(SkyDrivePathSelectActivity.this,e);
                }
            }

            @Override
            public void onError(String errCode, AbstractBaseBean result) {
                try {
                    // Same rule as the listing: a null or success code returns quietly; any other
                    // code is reported tagged 201.
                    if (errCode == null || errCode.equals(ApiConstants.SUCCESS_CODE)) return;
                    throw new ServerFailedException("201", errCode);
                } catch (Exception e) {
                    ErrorHandler.handle(SkyDrivePathSelectActivity.this, e);
                }
            }
        }, AbstractBaseBean.class).request(this, ApiConfig.baseUrl, "/index.php",
                    ApiRequestParams2.createDirectoryParams(token,dir_name, parent_id, is_channel, school_id, is_share, "0", "0"), TaskType.POST,TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Called by the dialog's text watcher to keep createFolderName in step with the input field.
     */
    public void setCreateFolderName(String createFolderName) {
        this.createFolderName = createFolderName;
    }
}
