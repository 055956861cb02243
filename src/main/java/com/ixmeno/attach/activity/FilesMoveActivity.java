/*
 * Lets the user choose a destination folder for the items whose ids arrive as a comma-separated
 * intent extra, then posts the move request, with the option to create a folder along the way. The
 * pathStack list holds the shared navigation state: its last entry is both the folder being shown
 * and the target for a move or a new folder. Tapping a row pushes a folder onto the stack, and
 * both back paths pop one off. Each change resets pageIndex to 1 before doRequest reloads.
 * Folder-list replies are paged into the directories list behind the adapter; stale replies are
 * dropped by a request serial and the items being moved are filtered out.
 */
package com.ixmeno.attach.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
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
import com.ixmeno.attach.fragment.SkyDriveNewFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.ApiRequestParams2;
import unnamed.UserSession;
import unnamed.BaseToolbarActivity;
import unnamed.CreateFolderDialog;
import unnamed.DialogUtil;
import unnamed.DirectoryAdapter;
import unnamed.DirectoryChooseView;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import unnamed.ApiRequest;
import unnamed.ToastUtil;

/**
 * Passes itself to DirectoryAdapter as the DirectoryChooseView, so the adapter can report row taps
 * through clickSelectItem and clickListViewItem.
 */
public class FilesMoveActivity extends BaseToolbarActivity implements DirectoryChooseView {
    private TextView pathInfoView;
    private PullToRefreshListView listView;
    /**
     * 1-based page of the folder list to request next. It is reset to 1 whenever the shown folder
     * changes and incremented after each successful page, so a pull-up asks for the following
     * page.
     */
    private int pageIndex = 1;
    /**
     * Page size sent with every list request, as text.
     */
    private int pageSize = 10;
    /* 目录列表请求序号，只处理最近一次请求的结果 */
    private int directoryRequestSerial = 0;
    private DirectoryAdapter adapter = null;
    /**
     * Rows the adapter shows for the current folder; a page-1 reply replaces them and later pages
     * are appended.
     */
    private List<DirectoryBean> directories = null;
    /**
     * Path from the top level to the shown folder. It never becomes empty, because both back
     * handlers pop only while more than one entry remains.
     */
    private List<DirectoryBean> pathStack = null;
    private int selectedId = -1;
    /**
     * Comma-separated ids of the items being moved, read from the directory_id extra. They are
     * used as the move source and also to hide those items from the list.
     */
    private String directoryIds = "";
    private TextView moveTextView;
    private TextView createFolderView;

    private String createFolderName; // 新建文件夹

    private CreateFolderDialog dialog = null;
    /* 自定义导航条 */
    private Toolbar mToolbar;
    /* 自定义导航条标题 */
    private TextView toolbarTitleView;
    /* 自定义取消  */
    private TextView cancelMoveView;
    /* 自定义返回 */
    private TextView backView;
    private Button moveButton;

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public int getToolbarType() {
        return 0;
    }

    @Override
    public void dealloc() {

    }

    /**
     * Grows the custom toolbar by the status bar height and pads its top by the same amount, so
     * its content sits below the status bar. Cancel always closes the screen; back goes up one
     * level.
     */
    private void initToolbar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar_file_move);
        ViewGroup.LayoutParams toolbarLayoutParams = mToolbar.getLayoutParams();
        toolbarLayoutParams.height += getStatusBarHeight();
        mToolbar.setPadding(0, getStatusBarHeight(), 0, 0);

        toolbarTitleView = (TextView) mToolbar.findViewById(R.id.nav_toolbar_title);
        cancelMoveView = (TextView) mToolbar.findViewById(R.id.txt_nav_cancel_move);
        backView = (TextView) mToolbar.findViewById(R.id.txt_nav_back);

        cancelMoveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FilesMoveActivity.this.finish();
            }
        });

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops one level and reloads page 1 of the parent; when only the root entry is
                // left, it closes the activity instead.
                int length = FilesMoveActivity.this.pathStack.size();
                if (length > 1) {
                    FilesMoveActivity.this.pathStack.remove(length - 1);
                    FilesMoveActivity.this.pageIndex = 1;
                    // After the pop, selectedId takes the id of the folder that is now shown.
                    FilesMoveActivity.this.selectedId = pathStack.get(FilesMoveActivity.this.pathStack.size()-1).getId();
                    doRequest();
                } else {
                    FilesMoveActivity.this.finish();
                }
            }
        });
    }

    @Override
    public void initView() {
        // The base toolbar is hidden because this screen uses its own toolbar,
        // R.id.toolbar_file_move.
        setToolbarHide(true);
        initToolbar();

        pathInfoView = (TextView)findViewById(R.id.tv_path_info);
        listView = (PullToRefreshListView)findViewById(R.id.move_pullListView);
        moveButton = (Button)findViewById(R.id.btn_move);

        pathStack = new ArrayList<>();
        // Seeds the stack with a default entry for the top level, so every last-entry lookup in
        // doRequest and the click handlers finds an element.
        pathStack.add(new DirectoryBean());
        directories = new ArrayList<>();
        adapter = new DirectoryAdapter(this, directories, this);
        listView.setAdapter(adapter);
        /* 获取选择文件资源的ID */
        directoryIds = this.getIntent().getStringExtra("directory_id");

        createFolderView = (TextView)findViewById(R.id.st_create_fold);
        moveTextView = (TextView)findViewById(R.id.st_move);
        // Requires the directory_id extra, since split is called on it directly; the count is the
        // number of ids, e.g. "12,15,20" shows 3.
        moveTextView.setText("移动" + "(" + directoryIds.split(",").length + ")");
        toolbarTitleView = (TextView)findViewById(R.id.nav_toolbar_title);
        toolbarTitleView.setText("网盘");
        pathInfoView.setText("目标文件夹" + "(已选, " + "我的网盘" + ")");
    }

    @Override
    public void initData() {
        // Loads page 1 of the top level as soon as the data setup runs.
        doRequest();
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pulling down restarts at page 1, so the next successful reply clears the list
                // before adding rows.
                pageIndex = 1;
                doRequest();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pulling up keeps pageIndex, which the last success already advanced, so the new
                // rows are appended.
                doRequest();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Row taps are ignored here; going into a folder is handled by clickListViewItem.
                return;
            }
        });

        moveTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The destination is the shown folder, the last entry on the stack.
                String parentId = pathStack.get(pathStack.size() - 1).getId() + "";
                requestMoveFiles(UserSession.getInstance().getToken(), directoryIds + "", parentId + "");
            }
        });

        createFolderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCreateFolderDialog();
            }
        });

    }

    /**
     * Clears any earlier name, then shows an input dialog. Its text watcher keeps createFolderName
     * and the dialog's character counter in step with each edit.
     */
    private void showCreateFolderDialog() {
        createFolderName = null;
        dialog = DialogUtil.showInputDialog(this, R.drawable.file_icon_audio, "新建文件夹", "请输入文件夹名称",  "关闭", "确定",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.dismissInputDialog();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.dismissInputDialog();

                        // With a null or empty name, confirm only closes the dialog and sends no
                        // request.
                        if (!TextUtils.isEmpty(FilesMoveActivity.this.createFolderName)) {
                            List<DirectoryBean> directories = FilesMoveActivity.this.pathStack;
                            int size = directories.size();
                            int parentId = directories.get(size - 1).getId();
                            // The new folder goes under the shown folder, with "0" for isYunVoice
                            // and no image path or source ids.
                            requestCreateFolder(UserSession.getInstance().getToken(),
                                    FilesMoveActivity.this.createFolderName, parentId + ""
                                    , "0", null, null);
                        }
                    }
                },
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                        FilesMoveActivity.this.setCreateFolderName(charSequence.toString());
                        // Relies on dialog already being assigned from showInputDialog's return
                        // value when the first edit arrives.
                        dialog.updateCount(charSequence.length());
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Pops a level like the toolbar back button but resets selectedId to -1; system back
        // closes the screen only at the top level.
        int size = this.pathStack.size();

        if (size > 1) {
            this.pathStack.remove(size - 1);
            pageIndex = 1;
            selectedId = -1;
            doRequest();
        } else {
            super.onBackPressed();
        }
    }

    /* 新建文件夹，成功后重新加载目录列表 */
    private void requestCreateFolder(String token, String folderName, String parentId, String isYunVoice,
                                     String imgLocalPath, String srcDirectoryIds) {
        ApiRequest<AbstractBaseBean> directoryRequest = new ApiRequest<>(new JsonCallback<AbstractBaseBean>() {
            @Override
            public void onSuccess(AbstractBaseBean result) {
                // Reloads page 1 so the new folder appears in the current listing.
                pageIndex = 1;
                FilesMoveActivity.this.doRequest();
                // A static flag that SkyDriveNewFragment can check to know a folder was created
                // here.
                SkyDriveNewFragment.needRefresh = true;  //标记有新建文件夹
            }

            @Override
            public void onFailure(String code, AbstractBaseBean errorResult) {
                try {
                    // The failure code is wrapped in a ServerFailedException tagged "202" so that
                    // ErrorHandler can display it; the throw is caught at once.
                    throw new ServerFailedException("202", code);
                } catch (ServerFailedException e1) {
                    ErrorHandler.showException(FilesMoveActivity.this, e1);
                }
            }

            @Override
            public void onError(String message, AbstractBaseBean errorResult) {
                try {
                    // A null message or ApiConstants.SUCCESS shows nothing; any other message is
                    // shown as a "201" ServerFailedException.
                    if (message == null || message.equals(ApiConstants.SUCCESS)) {

                    } else {
                        throw new ServerFailedException("201", message);
                    }

                } catch (Exception exception) {
                    ErrorHandler.showException(FilesMoveActivity.this, exception);
                }

            }
        },AbstractBaseBean.class);

        directoryRequest.execute(this, ApiConfig.baseUrl, "/index.php",
                ApiRequestParams2.createDirectory(token, folderName, parentId,
                        isYunVoice, imgLocalPath, srcDirectoryIds, "0", "0"), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Posts the move of sourceIds into toDirectoryIds. On success it shows a toast, returns
     * RESULT_OK to the caller and closes; on failure the error is shown and the screen stays open.
     */
    private void requestMoveFiles(String token, String sourceIds, String toDirectoryIds){
        ApiRequest<AbstractBaseBean> directoryRequest = new ApiRequest<>(new JsonCallback<AbstractBaseBean>() {
            @Override
            public void onSuccess(AbstractBaseBean result) {
                ToastUtil.show(FilesMoveActivity.this, R.string.text_sky_move_file_success);
                setResult(RESULT_OK);
                FilesMoveActivity.this.finish();
            }

            @Override
            public void onFailure(String code, AbstractBaseBean errorResult) {
                try {
                    throw new ServerFailedException("202", code);
                } catch (ServerFailedException e1) {
                    ErrorHandler.showException(FilesMoveActivity.this, e1);
                }
            }

            @Override
            public void onError(String message, AbstractBaseBean errorResult) {
                try {
                    if (message == null || message.equals(ApiConstants.SUCCESS)) {

                    } else {
                        throw new ServerFailedException("201", message);
                    }

                } catch (Exception exception) {
                    ErrorHandler.showException(FilesMoveActivity.this, exception);
                }

            }
        },AbstractBaseBean.class);

        directoryRequest.execute(this, ApiConfig.baseUrl, "/index.php",
                ApiRequestParams2.moveDirectory(token, sourceIds, toDirectoryIds), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Requests the current pageIndex of the folder on top of pathStack; the null check skips calls
     * made before initView has built the stack.
     */
    private void doRequest() {
        if(pathStack != null) {
            int size = pathStack.size();
            int directoryId = pathStack.get(size - 1).getId();
            requestDirectoryList(UserSession.getInstance().getToken(), directoryId + "", "0", "0",
                    "", pageIndex + "", pageSize + "");
        }
    }

    @Override
    public String getToolbarTitle() {
        return "网盘";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_files_move;
    }


    /**
     * Updates the path label and toolbar title for the shown folder, tags this request with a
     * fresh serial, then posts the list query.
     */
    private void requestDirectoryList(String token, String parentId, String isChild, String isHaveCF,
                                      String keyword, String pageText, String sizeText) {

        int index = pathStack.size() - 1;
        String moveTargetName = pathStack.get(index).getName();

        // An entry with no name is shown under the default label.
        if(moveTargetName == null) {
            moveTargetName = "网盘";
        }
        pathInfoView.setText("目标文件夹" + "(已选," + moveTargetName + ")");
        this.getToolbarTextView().setText(moveTargetName);
        // Each call takes the next serial. For example, tapping into a folder while its parent's
        // page 1 is still loading makes the parent's reply carry serial 1 against a current value
        // of 2, so onSuccess drops it.
        final int requestSerial = ++directoryRequestSerial;

        ApiRequest<GetDirectoryListRetBean> directoryRequest = new ApiRequest<>(new JsonCallback<GetDirectoryListRetBean>() {
            @Override
            public void onSuccess(GetDirectoryListRetBean result) {
               if (requestSerial != directoryRequestSerial) {
                   return;
               }
               listView.onRefreshComplete();
               // A page-1 reply replaces the list; any later page is added after the existing
               // rows.
               if(pageIndex == 1) {
                   directories.clear();
               }

                List<DirectoryBean> data = result.getData();
                for(DirectoryBean directoryBean : data) {
                    // Skips the items being moved, so none of them is offered as a destination.
                    if(!isDirectoryIdSelected(directoryBean.getId() +"")) {
                        directories.add(directoryBean);
                    }
                }
                adapter.setData(directories);
                // Advances only after a success, so a failed page is requested again on the next
                // pull-up.
                pageIndex++;
            }

            @Override
            public void onFailure(String code, GetDirectoryListRetBean errorResult) {
                listView.onRefreshComplete();
                // When page 1 fails, the previous folder's rows are cleared so they are not shown
                // under the new path.
                if (pageIndex == 1) {
                    directories.clear();
                    adapter.notifyDataSetInvalidated();
                }
                try {
                    throw new ServerFailedException("202", code);
                } catch (ServerFailedException e1) {
                    ErrorHandler.showException(FilesMoveActivity.this, e1);
                }
            }

            @Override
            public void onError(String message, GetDirectoryListRetBean errorResult) {
                listView.onRefreshComplete();
                if (pageIndex == 1) {
                    directories.clear();
                    adapter.notifyDataSetInvalidated();
                }
                try {
                    if (message == null || message.equals(ApiConstants.SUCCESS)) {

                    } else {
                        throw new ServerFailedException("201", message);
                    }
                } catch (Exception exception) {
                    ErrorHandler.showException(FilesMoveActivity.this, exception);
                }
            }
        },GetDirectoryListRetBean.class);

        directoryRequest.execute(this, ApiConfig.baseUrl, "/index.php",
                ApiRequestParams2.getDirectoryList(token, parentId, isChild, "0", isHaveCF,
                        keyword, pageText, sizeText, null), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    @Override
    public void clickSelectItem(int position) {
        // Stores the position the adapter reports, not a folder id.
        this.selectedId = position;
    }

    @Override
    public void clickListViewItem(int position) {
        // Goes into the tapped folder: position indexes directories, the adapter's own list, and
        // that bean becomes the top of pathStack before page 1 loads.
        pageIndex = 1;
        selectedId = pathStack.get(pathStack.size() - 1).getId();
        DirectoryBean bean = directories.get(position);
        pathStack.add(bean);
        doRequest();
    }


    /* 判断目录是否属于正在移动的文件 */
    private boolean isDirectoryIdSelected(String id){
        // Compares whole strings after the split, e.g. ids "3,17" match "17" but not "1".
        String[] ids = directoryIds.split(",");
        for (String item : ids) {
            if (item.compareTo(id) == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called by the dialog's text watcher on every edit, so this field always holds the current
     * input.
     */
    public void setCreateFolderName(String createFolderName) {
        this.createFolderName = createFolderName;
    }
}
