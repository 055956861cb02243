/*
 * Lets the user browse a directory tree page by page and pick a target folder, then returns that
 * folder's id and name to the hosting activity. The adapter shows directoryList, and pathStack
 * records the folders entered, with its last element as the current one. Tapping an entry pushes
 * it and reloads, and back pops it and reloads; once the stack is empty, back finishes the
 * activity. Every load goes through doRequest, which sends a root request when the stack is empty
 * and a per-directory request otherwise. Both kinds of request share pageIndex, which decides
 * whether a response replaces the list or extends it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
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

public class DirectoryChooseFragment extends BaseFragment2 implements DirectoryChooseView, SkyDriveDirectorySelectActivity.BackPressHandler {

    public Context context;
    public TextView pathInfoView;
    public TextView createFolderView;//新建文件夹
    public TextView confirmView;//确定
    public String newFolderName;//新的文件夹名字
    public CreateFolderDialog inputDialog;//新建文件夹对话框
    public int page = 1;
    /**
     * Next page to request, starting at 1. Every successful load increments it, and every
     * navigation or pull-down resets it to 1. A response that arrives while it is 1 replaces the
     * list instead of appending to it.
     */
    public int pageIndex = 1;
    public int pageSize = 10;//默认一页10个文件
    public int lastId = -1;
    /**
     * Entries shown by the adapter. initView hands this same instance to the adapter, and the
     * callbacks clear it or append to it in place.
     */
    public List<DirectoryBean> directoryList = null; //目录数据
    /**
     * Folders entered so far, with the root side first. The last element is the current directory
     * and the one returned on confirm. An empty stack means nothing is selected yet.
     */
    public List<DirectoryBean> pathStack = new ArrayList<>(); // 目录栈

    public PullToRefreshListView pullListView = null;
    public DirectoryAdapter adapter = null;
    public int selectedPosition = -1;

    @Override
    public void initView(View contentView) {
        // The list is created before the adapter because the adapter is built with this instance.
        directoryList = new ArrayList<DirectoryBean>();
        context = getContext();
        adapter = new DirectoryAdapter(getActivity(), directoryList, this);
        pullListView = (PullToRefreshListView) contentView.findViewById(R.id.move_pullListView);
        View empty = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        pathInfoView = (TextView) contentView.findViewById(R.id.tv_path_info);
        pathInfoView.setText("目标文件夹(空)");
        createFolderView = (TextView) contentView.findViewById(R.id.st_create_fold);
        confirmView = (TextView) contentView.findViewById(R.id.st_choice_ensure);

        pullListView.setEmptyView(empty);
        pullListView.setAdapter(adapter);

        // BOTH enables both gestures: pull-down reloads from page 1, and pull-up keeps pageIndex
        // so that the next page is appended.
        pullListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to 1 makes the next response clear the list before filling it.
                pageIndex = 1;
                doRequest();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageIndex already points past the last page loaded, so after two successful
                // loads it is 3 and page 3 is appended.
                doRequest();
            }
        });

        //确定按钮事件
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm returns the top of the stack. A root entry with id 0 and an empty name
                // gets the display name 网盘. The extras are set on the activity's own intent before
                // it finishes with RESULT_OK.
                if (pathStack.size() != 0) {
                    int parentid = pathStack.get(pathStack.size() - 1).getId();
                    String foldname = pathStack.get(pathStack.size() - 1).getName();
                    if (parentid == 0 && TextUtils.isEmpty(foldname)) {
                        foldname = "网盘";
                    }
                    Intent intent = getActivity().getIntent();
                    intent.putExtra("parentid", parentid);
                    intent.putExtra("foldname", foldname);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                } else {
                    ToastUtil.showToast(getContext(), "请选择目标文件夹");
                }
            }
        });

        //新建文件夹按钮
        createFolderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Creating a folder needs a parent, so an empty stack blocks the dialog. The
                // dialog's confirm handler relies on this when it reads the top of the stack.
                if (pathStack.size() == 0) {
                    ToastUtil.showToast(getActivity(), "请选择一个文件夹");
                    return;
                }
                showCreateFolderDialog();
            }
        });
    }

    @Override
    public void initData() {
        // The first load is the root request, since pathStack is still empty at this point.
        loadCurrentDirectory();
    }

    @Override
    public void clickListViewItem(int position) {
        // position must be a valid index into directoryList. pageIndex is reset before the push
        // and reload so that the first page of the entered folder replaces the old listing.
        pageIndex = 1;
        DirectoryBean floderTreeItem = directoryList.get(position);
        pathStack.add(floderTreeItem);
        // 重新更新当前目录与目录资源
        doRequest();
    }

    @Override
    public void clickSelectItem(int position) {

    }

    /**
     * 加载目录栈顶目录的内容，目录栈为空时加载根目录
     */
    public final void doRequest() {
        // For a selected folder, the top entry's id is sent as text, with sort type and zone type
        // "0", an empty keyword, and the current page values. With an empty stack the root request
        // runs instead, and the label is reset to the empty-selection text.
        if (pathStack != null && pathStack.size() > 0) {
            String directoryId = "" + pathStack.get(pathStack.size() - 1).getId();
            loadDirectories(UserSession.getInstance().getToken(), // 当前登陆用户
                    directoryId, "0", "0", "", pageIndex + "", pageSize + "");
        } else {
            loadCurrentDirectory();
            pathInfoView.setText("目标文件夹(空)");
        }
    }

    /**
     * Root request: it sends an empty directory id, classification 0, and empty field and
     * department ids, using the current pageIndex and pageSize.
     */
    public final void loadCurrentDirectory() {
        loadSubDirectories(UserSession.getInstance().getToken(), pageIndex, pageSize, "", 0, "", "");
    }

    /**
     * 加载子目录
     *
     * @param strDirectoryId 目录ID
     * @param page           第几页 传数字
     * @param pageCount      每页数量
     */
    public final void loadDirectories(String token, String strDirectoryId, String sortType, String zone_type, String keyword, String page, String pageCount) {

        // Precondition: pathStack is non-empty, which doRequest checks before calling. The label
        // shows the current directory's name, or the empty text when the name is null.
        DirectoryBean currentDirectory = pathStack.get(pathStack.size() - 1);
        String strDirectoryName = currentDirectory.getName();
        if (strDirectoryName != null) {
            pathInfoView.setText("目标文件夹(已选," + strDirectoryName + ")");
        } else {
            pathInfoView.setText("目标文件夹(空)");
        }
        new ApiRequest<GetDirectoryListRetBean>(new JsonCallback<GetDirectoryListRetBean>() {
            @Override
            public void onError(String hashCode, GetDirectoryListRetBean response) {
                pullListView.onRefreshComplete();
                // When a first page fails, the previous directory's entries are cleared so they do
                // not stay under the new label.
                if (pageIndex == 1) {
                    directoryList.clear();
                    adapter.notifyDataSetInvalidated();
                }
                try {
                    // Only a non-null code that differs from the success code is reported.
                    // Throwing and catching at once passes it to ErrorHandler as an exception.
                    if (hashCode != null && !hashCode.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", hashCode);
                    }
                } catch (Exception ex) {
                    ErrorHandler.showException(getContext(), ex);
                }
            }

            @Override
            public void onSuccess(GetDirectoryListRetBean o) {
                pullListView.onRefreshComplete();
                if (pageIndex == 1) {
                    directoryList.clear();
                }
                // Unlike the root load, this keeps every returned entry with no type filter.
                for (DirectoryBean mdirectoryBean : o.getData()) {
                    directoryList.add(mdirectoryBean);
                }
                adapter.setData(directoryList);
                // pageIndex advances only on success, so a failed pull-up requests the same page
                // again.
                pageIndex++;
            }

            @Override
            public void onFailure(String s, GetDirectoryListRetBean fail) {
                pullListView.onRefreshComplete();
                if (pageIndex == 1) {
                    directoryList.clear();
                    adapter.notifyDataSetInvalidated();
                }
                try {
                    // Throwing and catching here routes the failure message through ErrorHandler
                    // in the same way as onError.
                    throw new ServerFailedException("202", s);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getContext(), e);
                }
            }
        }, GetDirectoryListRetBean.class).request(getContext(),
                ApiConfig.baseUrl,
                "/index.php",
                ApiRequestParams2.getDirectoryListByUser(token, strDirectoryId, sortType, "0", zone_type, keyword, page, pageCount, null, 0, 1),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * The pageIndex and pageSize parameters shadow the fields. The request uses the parameters,
     * while the callbacks read and advance the field through DirectoryChooseFragment.this.
     */
    public final void loadSubDirectories(String token, int pageIndex, int pageSize, String strDirectoryId, int clasify, String fieldId, String departmentId) {
        new ApiRequest<GetDirectoryListRetBean>(new JsonCallback<GetDirectoryListRetBean>() {
            @Override
            public void onError(String hashCode, GetDirectoryListRetBean response) {
                pullListView.onRefreshComplete();
                if (DirectoryChooseFragment.this.pageIndex == 1) {
                    directoryList.clear();
                    adapter.notifyDataSetInvalidated();
                }
                try {
                    if (hashCode != null && !hashCode.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", hashCode);
                    }
                } catch (Exception ex) {
                    ErrorHandler.showException(getContext(), ex);
                }
            }

            @Override
            public void onSuccess(GetDirectoryListRetBean o) {
                pullListView.onRefreshComplete();

                if (DirectoryChooseFragment.this.pageIndex == 1) {
                    directoryList.clear();
                    adapter.notifyDataSetInvalidated();
                }
                for (DirectoryBean mdirectoryBean : o.getData()) {
                    // Only entries whose type is 0 are listed. Because others are dropped, a page
                    // can add fewer rows than pageSize.
                    if (mdirectoryBean.getType() == 0) {
                        directoryList.add(mdirectoryBean);
                    }
                }
                adapter.notifyDataSetInvalidated();
                adapter.notifyDataSetChanged();
                DirectoryChooseFragment.this.pageIndex++;
            }

            @Override
            public void onFailure(String s, GetDirectoryListRetBean fail) {
                pullListView.onRefreshComplete();
                if (DirectoryChooseFragment.this.pageIndex == 1) {
                    directoryList.clear();
                    adapter.notifyDataSetInvalidated();
                }
                try {
                    throw new ServerFailedException("202", s);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getContext(), e);
                }
            }
        }, GetDirectoryListRetBean.class).request(getContext(), ApiConfig.baseUrl,
                "/index.php",
                ApiRequestParams2.getShareToMe(token, clasify == 1 ? "2" : clasify + "", fieldId + "", departmentId + "", pageIndex + "", pageSize + "", strDirectoryId),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    public final void showCreateFolderDialog() {
        newFolderName = null;

        inputDialog = DialogUtil.showInputDialog(getContext(),
                R.drawable.file_icon_audio,
                "新建文件夹",
                "请输入文件夹名称",
                "关闭",
                "确定",
                new View.OnClickListener() {//左按钮事件

                    @Override
                    public void onClick(View v) {
                        DialogUtil.dismissInputDialog();
                    }
                }, new View.OnClickListener() {//右按钮事件

                    @Override
                    public void onClick(View v) {
                        DialogUtil.dismissInputDialog();
                        // newFolderName is set only by the text watcher. It is cleared when the
                        // dialog opens, so it stays empty until text is typed in this dialog.
                        if (!TextUtils.isEmpty(newFolderName)) {
                            int parentid = pathStack.get(pathStack.size() - 1).getId();
                            // The new folder goes under the top of the stack, with clasify "0" and
                            // no school or class id.
                            createDirectory(UserSession.getInstance().getToken(), newFolderName, parentid + "", "0", null, null);
                        }
                    }
                }, new TextWatcher() {


                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count,
                                                  int after) {


                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before,
                                              int count) {
                        setNewFolderName(s.toString());
                        // Each change stores the whole current text as the folder name and passes
                        // its length to the dialog's counter.
                        inputDialog.updateCount(s.length());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {


                    }
                });
    }

    /**
     * 创建文件夹
     *
     * @param directoryName 目录名称
     * @param directoryId   目录父ID
     */
    public final void createDirectory(String token, String directoryName, String directoryId, String clasify, String schoolId, String classId) {

        new ApiRequest<AbstractBaseBean>(new JsonCallback<AbstractBaseBean>() {
            @Override
            public void onError(String message, AbstractBaseBean baseBean) {
                try {
                    if (message != null && !message.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", message);
                    }
                } catch (Exception ex) {
                    ErrorHandler.showException(getContext(), ex);
                }
            }

            @Override
            public void onSuccess(AbstractBaseBean baseBean) {
                // pageIndex is set to 1 so that the reload after autoRefresh replaces the current
                // listing instead of appending to it.
                pageIndex = 1;
                pullListView.autoRefresh();
            }

            @Override
            public void onFailure(String message, AbstractBaseBean baseBean) {
                try {
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getContext(), e);
                }
            }
        }, AbstractBaseBean.class).request(getContext(),
                ApiConfig.baseUrl,
                "/index.php",
                ApiRequestParams2.createDirectory(token, directoryName, directoryId, clasify, schoolId, classId, "0", "0"), TaskType.POST,
                TaskCacheType.UN_READ_CACHE);
    }


    public void setNewFolderName(String newFolderName) {
        this.newFolderName = newFolderName;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.attach_directory_share_choice_fragment;
    }

    @Override
    public void onBackPressed() {
        // Back first climbs one level: it pops the top and reloads page 1 of the parent, or of the
        // root once the stack empties. It finishes the activity only when there is nothing to pop,
        // so a stack of two entries takes three presses to close.
        if (pathStack != null) {
            int stackSize = pathStack.size();
            if (stackSize > 0) {
                pathStack.remove(stackSize - 1);
                pageIndex = 1;
                // 重新更新当前目录与目录资源
                doRequest();
                return;
            } else {
                getActivity().finish();
            }
        } else {
            getActivity().finish();
        }

    }
}
