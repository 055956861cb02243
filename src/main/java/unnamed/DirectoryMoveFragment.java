/*
 * Lets the user browse a folder tree page by page and pick a destination folder, then returns its
 * id and name to the calling activity. The open path is kept in pathStack, and its top entry is
 * the folder shown. initData seeds it from intent extras, item clicks push, back presses pop, and
 * each change resets paging and calls doRequest. doRequest sends the top folder's id with the
 * current pageNum, and a successful response appends that page and advances pageNum. Folders can
 * also be created under the top folder, after which the list reloads.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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

public class DirectoryMoveFragment extends BaseFragment2 implements DirectoryChooseView, View.OnClickListener, BackPressListener {

    public PullToRefreshListView listView;

    public TextView pathInfoView;

    public TextView createFolderButton;

    public TextView confirmButton;

    public LinearLayout operationBar;

    /**
     * Next page to request. It starts at 1, goes back to 1 whenever the shown folder changes or a
     * refresh starts, and rises by one after each successful page.
     */
    public int pageNum = 1;

    public int pageSize = 10;

    // 文件目录结果集合
    public List<DirectoryBean> dirList = null;
    // 文件目录适配器
    public DirectoryAdapter adapter = null;

    // 目录的层次栈
    public List<DirectoryBean> pathStack = null;
    // 点击的索引
    public int selectedIndex = -1;

    // 父ID
    public int parentId = 0;

    // 新建文件夹的名字
    public String keyword;

    public CreateFolderDialog inputDialog;

    public DirectoryMoveFragment() {
        // Keeps this fragment instance, with its path stack and loaded list, across configuration
        // changes of the host activity.
        setRetainInstance(true);
    }

    //新建文件夹
    public final void createFolder(String accessToken, String directoryName, String parentId, String type, String schoolCircleId, String groupId) {
        String url = "/index.php";

        JsonCallback<AbstractBaseBean> callback= new JsonCallback<AbstractBaseBean>() {
            @Override
            public void onError(String msg, AbstractBaseBean bean) {
                try {
                    // An error whose message equals the success code is not reported; any other
                    // non-null message is shown through ErrorHandler.
                    if (msg != null && !msg.equals(ApiConstants.successCode)) {
                        throw new ServerFailedException("201", msg);
                    }
                } catch (Exception e1) {
                    ErrorHandler.showException(getContext(), e1);
                }
            }

            @Override
            public void onSuccess(AbstractBaseBean bean) {
                // 刷新数据
                pageNum = 1;
                // Paging is reset first so that the reload shows the folder list from page one
                // instead of appending to it.
                listView.autoRefresh();
            }

            @Override
            public void onFailure(String msg, AbstractBaseBean bean) {
                try {
                    throw new ServerFailedException("202", msg);
                } catch (ServerFailedException e1) {
                    ErrorHandler.showException(getContext(), e1);
                }
            }
        };
        // Posts the create request for the folder under parentId, adding the current user's school
        // id as a string.
        new ApiRequest<AbstractBaseBean>(callback, AbstractBaseBean.class)
                .request(getContext(), ApiConfig.baseUrl, url,
                        ApiRequestParams2.createDirectory(
                                accessToken,
                                directoryName,
                                parentId,
                                type,
                                schoolCircleId,
                                groupId,
                                "5",
                                UserSession.getInstance().getSchoolId() + ""),
                        TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    // 更新文件目录列表
    public final void requestDirectoryList(String access_token,
                                      String groupID,
                                      String subject,
                                      String category,
                                      String title,
                                      String pageNum,
                                      String pageSize) {

        // 设置路径信息
        String currName = pathStack.get(pathStack.size()-1).getName();
        // The top of pathStack is the folder being browsed; a missing name means the root folder,
        // shown with the root label.
        if (currName == null) {
            currName = "校文件柜";
        }
        pathInfoView.setText("目标文件夹(已选," + currName + ")");

        JsonCallback<GetDirectoryListRetBean> callback = new JsonCallback<GetDirectoryListRetBean>() {
            @Override
            public void onError(String msg, GetDirectoryListRetBean bean) {
                listView.onRefreshComplete();

                // The bottom operation bar is shown only when the response marks the user as admin
                // with is_admin 1; a null bean hides it.
                if (bean != null && bean.getIs_admin() == 1) {
                    operationBar.setVisibility(View.VISIBLE);
                } else {
                    operationBar.setVisibility(View.GONE);
                }

                // Qualified with DirectoryMoveFragment.this because the String parameter pageNum
                // shadows the field inside this method. On a failed first page, the previous
                // folder's entries are cleared so they do not appear under the new path.
                if (DirectoryMoveFragment.this.pageNum == 1) {
                    dirList.clear();
                    adapter.notifyDataSetInvalidated();
                }

                try {
                    if (msg != null && !msg.equals(ApiConstants.successCode)) {
                        throw new ServerFailedException("201", msg);
                    }
                } catch (Exception e1) {
                    ErrorHandler.showException(getContext(), e1);
                }
            }

            @Override
            public void onSuccess(GetDirectoryListRetBean bean) {
                listView.onRefreshComplete();

                if (bean != null && bean.getIs_admin() == 1) {
                    operationBar.setVisibility(View.VISIBLE);
                } else {
                    operationBar.setVisibility(View.GONE);
                }

                if (DirectoryMoveFragment.this.pageNum == 1) {
                    dirList.clear();
                }

                // Appends rather than replaces, so pages accumulate. After page 1 (cleared above)
                // with 10 entries and page 2 with 3, the list holds 13 and pageNum becomes 3.
                for (DirectoryBean version : bean.getData()) {
                    dirList.add(version);
                }
                adapter.setData(dirList);
                DirectoryMoveFragment.this.pageNum++;

            }

            @Override
            public void onFailure(String msg, GetDirectoryListRetBean bean) {
                listView.onRefreshComplete();

                if (bean != null && bean.getIs_admin() == 1) {
                    operationBar.setVisibility(View.VISIBLE);
                } else {
                    operationBar.setVisibility(View.GONE);
                }

                if (DirectoryMoveFragment.this.pageNum == 1) {
                    dirList.clear();
                    adapter.notifyDataSetInvalidated();
                }

                try {
                    // Failures are reported with code 202 whatever the message, unlike errors,
                    // which are checked against the success code.
                    throw new ServerFailedException("202", msg);
                } catch (ServerFailedException e1) {
                    ErrorHandler.showException(getContext(), e1);
                }
            }
        };

        new ApiRequest<GetDirectoryListRetBean>(callback, GetDirectoryListRetBean.class)
                .request(getContext(), ApiConfig.baseUrl, "/index.php",
                        ApiRequestParams2.getDirectoryListWithOrg(access_token, groupID, subject, "0", category, title, pageNum, pageSize,
                                null, "5", UserSession.getInstance().getSchoolId() + "", null, null, null, null,
                                "1"), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }


    @Override
    public int getLayoutResId() {
        return R.layout.attach_activity_sky_drive_path_select;
    }

    @Override
    public void initView(View rootView) {

        pathInfoView = (TextView) rootView.findViewById(R.id.tv_path_info);

        listView = (PullToRefreshListView) rootView.findViewById(R.id.move_pullListView);
        dirList = new ArrayList<DirectoryBean>();
        adapter = new DirectoryAdapter(getActivity(), dirList, this);
        // dirList is created before the adapter and passed to it; the request callbacks later
        // clear and fill this same list.
        listView.setAdapter(adapter);
        createFolderButton = (TextView) rootView.findViewById(R.id.st_create_fold);
        confirmButton = (TextView) rootView.findViewById(R.id.st_choice_ensure);

        // 初始化父文件夹名
        pathInfoView.setText("目标文件夹(已选, 校文件柜)");

        operationBar = (LinearLayout) rootView.findViewById(R.id.ll_bot_move_operation);

        // Pull-down restarts from page 1. Pull-up keeps the current pageNum, which already points
        // at the page after the last one loaded.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 刷新
                pageNum = 1;
                doRequest();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                doRequest();
            }
        });

        // 选择当前的文件夹
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the folder on top of the stack, not a tapped row. A folder with id 0 and
                // no name is reported under the root label.
                int parentId = pathStack.get(pathStack.size() - 1).getId();
                String foldName = pathStack.get(pathStack.size() - 1).getName();
                if (parentId == 0 && TextUtils.isEmpty(foldName)) {
                    foldName = "校文件柜";
                }
                // The result goes into the activity's own launch intent, under the keys parentid
                // and foldname, and that intent is passed to setResult.
                Intent intent = getActivity().getIntent();
                intent.putExtra("parentid", parentId);
                intent.putExtra("foldname", foldName);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });

        // 创建文件夹的的点击事件
        createFolderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCreateFolderDialog();
            }
        });
    }

    @Override
    public void initData() {

        // 相关参数初始化
        Intent intent = getActivity().getIntent();
        // A missing directory_id makes id 0 the starting folder.
        parentId = intent.getIntExtra("directory_id", 0);
        String foldName = intent.getStringExtra("directory_name");
        if (TextUtils.isEmpty(foldName)) {
            foldName = "校文件柜";
        }

        // 目录的路径栈
        pathStack = new ArrayList<>();
        DirectoryBean bean = new DirectoryBean();
        bean.setId(parentId);
        bean.setName(foldName);
        pathStack.add(bean);

        // 加载父文件目录
        doRequest();
    }

    public final void doRequest() {
        // Sends no request while pathStack is still null. Subject and category are fixed at 0 and
        // the title filter is empty.
        if (pathStack != null) {
            String organizeId = pathStack.get(pathStack.size()-1).getId()+"";
            String access_token = UserSession.getInstance().getToken();
            String subject = "0";
            String category = "0";
            String title = "";
            String pageNum = "" + DirectoryMoveFragment.this.pageNum;
            String pageSize = "" + DirectoryMoveFragment.this.pageSize;
            requestDirectoryList(access_token, organizeId, subject, category, title, pageNum, pageSize);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void clickListViewItem(int position) {

        // 刷新数据
        pageNum = 1;

        // 获取当前已经选中的目录
        selectedIndex = pathStack.get(pathStack.size() - 1).getId();
        // Entering a folder pushes the tapped row's bean, so the next request lists that folder's
        // children from page 1.
        DirectoryBean bean = dirList.get(position);
        pathStack.add(bean);

        doRequest();
    }

    @Override
    public void clickSelectItem(int position) {

        selectedIndex = position;
    }

    @Override
    public void onBackPressed() {
        int size = pathStack.size();
        // The first entry is never popped; pressing back there closes the activity instead.
        if (size > 1) {
            pathStack.remove(size-1);
            pageNum = 1;
            selectedIndex = -1;
            doRequest();
        } else {
            getActivity().finish();
        }
    }

    // 设置创建文件夹的名字
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    //创建文件夹弹出框
    public final void showCreateFolderDialog() {
        // Cleared before the dialog opens so that a name typed in an earlier dialog cannot be used
        // when the new one is confirmed empty.
        keyword = null;
        inputDialog = DialogUtil.showInputDialog(getContext(), R.drawable.file_icon_audio, "新建文件夹", "请输入文件夹名称", "关闭", "确定",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.dismissInputDialog();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.dismissInputDialog();
                        // An empty name only closes the dialog. Otherwise the folder is created,
                        // with type 0, under the folder on top of the stack.
                        if (!TextUtils.isEmpty(keyword)) {
                            String parentId = "" + pathStack.get(pathStack.size() - 1).getId();
                            createFolder(UserSession.getInstance().getToken(), keyword, parentId, "0", null, null);
                        }
                    }
                }, new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Each keystroke stores the whole current text as the folder name and
                        // passes its length to the dialog's counter.
                        setKeyword(s.toString());
                        inputDialog.updateCount(s.length());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
    }
}
