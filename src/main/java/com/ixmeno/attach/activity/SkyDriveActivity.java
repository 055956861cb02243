/*
 * Browses one level of a cloud-drive folder tree as a paged pull-to-refresh list, reusing this
 * activity for each nested folder and opening SkyDriveFileDetailActivity for files. Filters live
 * in UserPreferenceSettingRealm: doRequest reads the sort and file-type settings, combines them
 * with useType into request parameters, and requestDirectoryList appends each returned page to
 * directories, which backs the adapter. onResume reloads only when those stored settings differ
 * from the ones the last request used. A chosen directory id climbs back through onActivityResult
 * and finishWithDirectory, one level at a time, until the top level (parentId 0) fetches that
 * directory's detail and returns a ResourceInfoBean to its own caller.
 */
package com.ixmeno.attach.activity;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.db.UserPreferenceSettingRealm;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.ixmeno.attach.R;
import com.ixmeno.attach.bean.DirectoryBean;
import com.ixmeno.attach.bean.GetDirectoryDetailRetBean;
import com.ixmeno.attach.bean.GetDirectoryListRetBean;
import com.ixmeno.attach.bean.ResourceInfoBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ApiConfig;
import unnamed.ApiRequestParams2;
import unnamed.UserSession;
import unnamed.BaseLogActivity;
import unnamed.ErrorHandler;
import unnamed.FileTypePopup;
import unnamed.JsonCallback;
import unnamed.ApiRequest;
import unnamed.ResultCodes;
import unnamed.SkyDriveAdapter;
import unnamed.SkyDriveSortPopup2;

public class SkyDriveActivity extends BaseLogActivity {

    //跳转其他界面时的KEY
    public final static String KEY_ID = "parent_id";
    /**
     * getToolbarTitle reads this extra, so a nested level is titled with the name of the folder
     * that was tapped.
     */
    public final static String KEY_NAME = "parent_name";
    public final static String KEY_IS_SELECT = "is_select";
    public final static String KEY_USE_TPE = "use_type";
    public final static String KEY_LIMIT_NR = "limit_nr";

    private List<DirectoryBean> directories = null;
    private PullToRefreshListView listView = null;
    private SkyDriveAdapter directoryAdapter = null;

    private LinearLayout sortTypeLayout;//排序布局
    private TextView sortTypeText;
    private LinearLayout fileTypeLayout;//文件类型布局
    private TextView fileTypeText;
    private LinearLayout createFolderLayout;//创建文件夹
    private TextView createFolderText;
    private LinearLayout filterLayout;//筛选布局

    private SkyDriveSortPopup2 sortPopup = null;//排序弹出框
    private FileTypePopup fileTypePopup = null;//文件类型弹出框

    //使用类型
    private int useType = 0;
    /**
     * Read from KEY_IS_SELECT. A value of 1 sets enable_select to 1 on every loaded row, and any
     * other value sets it to 0; the value is forwarded unchanged to nested levels.
     */
    private int isSelect = 0;

    /**
     * Id of the folder being listed, read from KEY_ID. A value of 0 marks the top level, which is
     * the only level that requests directory detail before finishing.
     */
    private int parentId = 0;
    /**
     * Next page to request. Pull-down and filter changes reset it to 1, and only a successful load
     * advances it, so a pull-up continues after the last page that actually arrived.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    private UserPreferenceSettingRealm settings = null;

    /**
     * Together with fileTypeIds, this holds the values the last doRequest read from settings;
     * doRefreshWithFilter compares the current settings against them to decide whether to reload.
     */
    private int sortTypeId = 0;

    private String sortTypeName = "";

    private String fileTypeIds = "";
    private String fileTypeName = "";

    @Override
    public String getToolbarTitle() {

        // Nested levels receive their folder's name under KEY_NAME; the top level gets none and
        // falls back to the default title.
        String title = getIntent().getStringExtra(KEY_NAME);
        if (title != null && title.length() > 0) {
            return title;
        }

        return "我的网盘";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_sky_drive;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void initView() {

        directories = new ArrayList<>();

        listView = (PullToRefreshListView) findViewById(R.id.sky_drive_pullListView);
        //项目适配器
        directoryAdapter = new SkyDriveAdapter(this, directories, null);
        listView.setAdapter(directoryAdapter);
        // BOTH enables pull-down, which restarts at page 1, and pull-up, which requests pageNo as
        // it currently stands.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo = 1;
                doRequest();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                doRequest();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                //注意:下标从1开始
                int itemIndex = position > 0 ? position - 1 : position;
                // The list reports positions one past the directories index, so position 3 reads
                // directories[2]; position 0 is kept at 0 instead of becoming -1.
                DirectoryBean bean = directories.get(itemIndex);

                // Type 0 is treated as a folder. Id, name, the select flag and the use type are
                // passed on to the nested level.
                if (bean.getType() == 0) {//文件夹

                    Intent intent = new Intent(SkyDriveActivity.this, SkyDriveActivity.class);
                    intent.putExtra(SkyDriveActivity.KEY_ID, bean.getId());
                    intent.putExtra(SkyDriveActivity.KEY_NAME, bean.getName());
                    intent.putExtra(SkyDriveActivity.KEY_IS_SELECT, isSelect);
                    intent.putExtra(SkyDriveActivity.KEY_USE_TPE, useType);
                    // Request code 9999 marks a nested folder level; onActivityResult handles its
                    // result the same way as 9998 from the file detail screen.
                    startActivityForResult(intent, 9999);

                } else {//文件类型
                    Intent intent = new Intent(SkyDriveActivity.this, SkyDriveFileDetailActivity.class);
                    intent.putExtra("directory_id", bean.getId());
                    startActivityForResult(intent, 9998);
                }
            }
        });

        //点击事件
        sortTypeLayout = (LinearLayout) findViewById(R.id.sort_type_ll);
        fileTypeLayout = (LinearLayout) findViewById(R.id.file_type_ll);
        createFolderLayout = (LinearLayout) findViewById(R.id.create_folder_ll);
        filterLayout = (LinearLayout) findViewById(R.id.filter_ll);
        sortTypeText = (TextView) findViewById(R.id.sort_type_tv);
        fileTypeText = (TextView) findViewById(R.id.file_type_tv);
        createFolderText = (TextView) findViewById(R.id.create_folder_tv);

        sortTypeLayout.setOnClickListener(this);
        fileTypeLayout.setOnClickListener(this);
        createFolderLayout.setOnClickListener(this);

        //排序对话框
        sortPopup = new SkyDriveSortPopup2(this, sortTypeText);
        //文件类型
        fileTypePopup = new FileTypePopup(this, 1, fileTypeText);

    }

    @Override
    public void onClick(View view) {

        int id = view.getId();

        if (id == R.id.sort_type_ll) {
            sortPopup.togglePopup(filterLayout);
        } else if (id == R.id.file_type_ll) {
            fileTypePopup.togglePopup(filterLayout);
        }
    }

    @Override
    public void initData() {

        // Missing extras default to 0, so a launch without extras lists the top level with
        // isSelect and useType both 0.
        parentId = getIntent().getIntExtra(KEY_ID, 0);
        isSelect = getIntent().getIntExtra(KEY_IS_SELECT, 0);
        useType = getIntent().getIntExtra(KEY_USE_TPE, 0);

        // The settings object is kept for the activity's lifetime; doRequest and
        // doRefreshWithFilter read the filter values from it.
        settings = new UserPreferenceSettingRealm();
        settings.open();

        //刷新筛选的状态
        refreshFilterLabels();

        //请求
        doRequest();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 加载菜单文件
        getMenuInflater().inflate(R.menu.finish_menu_view, menu);

        // 获取到动作菜单
        MenuItem create = menu.findItem(R.id.menuItem_finish);
        create.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The finish menu item hands the first selected row to doFinish.
                doFinish();
                return false;
            }
        });

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Both kinds of child put the chosen id under directory_id; any other result, such as one
        // that is not RESULT_OK, is ignored here.
        if (resultCode == RESULT_OK && (requestCode == 9999 || requestCode == 9998)) {
            int directoryId = data.getIntExtra("directory_id", 0);
            finishWithDirectory(directoryId);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, including a return from a child level. The list reloads from page
        // 1 only if the stored filters have changed.
        doRefreshWithFilter();
    }

    @Override
    public void dealloc() {
        // Releases the settings store held since initData.
        settings.close();
    }

    private void finishWithDirectory(int directoryId) {
        //第一层执行网络请求
        if (parentId == 0) {
            // The int id is sent as a string; requestDirectoryDetail parses it back with
            // Integer.parseInt when it builds the result.
            requestDirectoryDetail(UserSession.getInstance().getToken(), directoryId + "");
        } else {
            // A nested level hands the id to its parent through its own launching intent. The
            // parent's onActivityResult then calls this method again, so the id climbs until a
            // level with parentId 0 is reached.
            Intent intent = getIntent();
            intent.putExtra("directory_id", directoryId);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    //刷新筛选的状态
    private void refreshFilterLabels() {

        settings.open();
        fileTypeName = settings.getSkyDriveFileTypeName();
        sortTypeName = settings.getSkyDriveSortYypeName();
        settings.close();

        // A label is replaced only by a non-empty name, so the layout's default text stays when no
        // filter has been chosen.
        if (sortTypeName != null && sortTypeName.length() > 0) {
            sortTypeText.setText(sortTypeName);
        }

        if (fileTypeName != null && fileTypeName.length() > 0) {
            fileTypeText.setText(fileTypeName);
        }
    }

    /**
     * 界面刷新时重新检查筛选的参数
     */
    protected void doRefreshWithFilter() {
        //单独处理筛选的重新加载的情况
        int newSortType = settings.getSkyDriveSortYypeId();
        String newFileTypeId = settings.getSkyDriveFileTypeIds();

        //刷新筛选的状态
        refreshFilterLabels();

        // Example: the last request used sort 0 and the settings now hold 2, so pageNo returns to
        // 1 and the list is replaced. With unchanged values, nothing is requested.
        if (newSortType != sortTypeId || !newFileTypeId.equals(fileTypeIds)) {
            pageNo = 1;
            doRequest();
        }
    }

    private void doRequest() {

        // The values read here are recorded so that doRefreshWithFilter can detect later changes.
        sortTypeId = settings.getSkyDriveSortYypeId();
        sortTypeName = settings.getSkyDriveSortYypeName();
        fileTypeIds = settings.getSkyDriveFileTypeIds();
        fileTypeName = settings.getSkyDriveFileTypeName();

        // useType picks the default type list: 1 gives "0,1,2", 2 gives "0,1,2,4", and any other
        // value gives an empty string.
        String fileTypeListV2 = "";
        if (useType == 1) {
            fileTypeListV2 = "0,1,2";
        } else if (useType == 2) {
            fileTypeListV2 = "0,1,2,4";
        }

        //排序规则
        String sortRule = "0";
        // Any non-zero sort id is sent as rule "1"; a sort id of 0 is sent as "0".
        if (sortTypeId != 0) {
            sortRule = "1";
        }

        String fileTypes = "";
        if (fileTypeIds != null && fileTypeIds.length() > 0) {
            // A chosen filter whose name contains 其他 is sent in fileTypes, and the useType list is
            // kept; any other filter replaces that list. Example: useType 2 with ids "3" under a
            // name without 其他 sends "3" as the list and an empty fileTypes.
            if (fileTypeName.contains("其他")) {
                fileTypes = fileTypeIds;
            } else {
                fileTypeListV2 = fileTypeIds;
            }
        }
        requestDirectoryList(UserSession.getInstance().getToken(), parentId + "", sortRule, fileTypeListV2, fileTypes, pageNo + "", pageSize + "");
    }

    private void doFinish() {

        // Only rows loaded so far are searched, and the first row with is_selected equal to 1 is
        // used. If none is found, a short toast is shown and the activity stays open.
        DirectoryBean selected = null;
        for (DirectoryBean item : directories) {
            if (item.getIs_selected() == 1) {
                selected = item;
                break;
            }
        }

        if (selected != null) {
            finishWithDirectory(selected.getId());
        } else {
            Toast.makeText(SkyDriveActivity.this, "尚未完成选择", Toast.LENGTH_SHORT).show();
        }

    }


    private void requestDirectoryList(String userId, String directoryId, String sortRule, String fileTypeListVlse
            , String fileTypes, String pageNo, String pageSize) {

        JsonCallback callBack = new JsonCallback<GetDirectoryListRetBean>() {
            @Override
            public void onSuccess(GetDirectoryListRetBean retBean) {

                // The pull indicator is stopped first in every callback, whatever the outcome.
                listView.onRefreshComplete();
                //第一页 清除原来的数据
                if (SkyDriveActivity.this.pageNo == 1) {
                    directories.clear();
                    directoryAdapter.notifyDataSetInvalidated();
                }

                List<DirectoryBean> data = retBean.getData();

                for (DirectoryBean item : data) {

                    // Each row takes its enable_select value from this level's isSelect.
                    if (isSelect == 1) {
                        item.setEnable_select(1);
                    } else {
                        item.setEnable_select(0);
                    }

                    directories.add(item);
                }
                directoryAdapter.notifyDataSetInvalidated();

                // The field is advanced only here, so after two successful loads pageNo is 3 and
                // the next pull-up asks for page 3.
                SkyDriveActivity.this.pageNo = SkyDriveActivity.this.pageNo + 1;
            }

            @Override
            public void onFailure(String errorCode, GetDirectoryListRetBean failureBean) {
                listView.onRefreshComplete();
                //第一页 清除原来的数据
                if (SkyDriveActivity.this.pageNo == 1) {
                    directories.clear();
                    directoryAdapter.notifyDataSetInvalidated();
                }
                try {
                    // The code is wrapped in an exception only to pass it to ErrorHandler, with
                    // "202" for failures.
                    throw new ServerFailedException("202", errorCode);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(SkyDriveActivity.this, e);
                }
            }

            @Override
            public void onError(String errorCode, GetDirectoryListRetBean errorBean) {
                listView.onRefreshComplete();
                //第一页 清除原来的数据
                if (SkyDriveActivity.this.pageNo == 1) {
                    directories.clear();
                    directoryAdapter.notifyDataSetInvalidated();
                }
                try {
                    // Only a non-null code other than SUCCESS_CODE is reported, under "201".
                    if (errorCode != null && !errorCode.equals(ResultCodes.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", errorCode);
                    }

                } catch (Exception e) {
                    ErrorHandler.showException(SkyDriveActivity.this, e);
                }
            }
        };

        ApiRequest<GetDirectoryListRetBean> apiRequest2 = new ApiRequest<GetDirectoryListRetBean>(callBack, GetDirectoryListRetBean.class);

        Map<String, String> params = ApiRequestParams2.getDirectoryList(userId, directoryId, sortRule, "-1", fileTypeListVlse,
                fileTypes, pageNo, pageSize, null);
        apiRequest2.request(SkyDriveActivity.this, ApiConfig.baseUrl, "/index.php", params, TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }


    /**
     * 请求目录信息
     */
    private void requestDirectoryDetail(String userId, final String directoryId) {

        JsonCallback callBack = new JsonCallback<GetDirectoryDetailRetBean>() {
            @Override
            public void onSuccess(GetDirectoryDetailRetBean retBean) {


                // The detail fields are copied into a ResourceInfoBean, which goes back to the
                // caller under the extra "data" together with the chosen directory id.
                DirectoryBean data = retBean.getData();

                //封装新的数据
                ResourceInfoBean fileBean = new ResourceInfoBean();

                fileBean.setId(data.getResource_id());
                fileBean.setType(data.getResource_type());
                fileBean.setUrl(data.getUrl());
                fileBean.setMd(data.getResource_md());
                fileBean.setFace(data.getFace());
                // directoryId was built from an int in finishWithDirectory, so parsing it restores
                // that value.
                fileBean.setDirectory_id(Integer.parseInt(directoryId));

                // The launching intent is reused as the result, so its original extras travel back
                // along with "data".
                Intent intent = getIntent();
                intent.putExtra("data", fileBean);
                setResult(RESULT_OK, intent);
                finish();

            }

            @Override
            public void onFailure(String errorCode, GetDirectoryDetailRetBean failureBean) {
                try {
                    throw new ServerFailedException("202", errorCode);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(SkyDriveActivity.this, e);
                }
            }

            @Override
            public void onError(String errorCode, GetDirectoryDetailRetBean errorBean) {
                try {
                    if (errorCode != null && !errorCode.equals(ResultCodes.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", errorCode);
                    }

                } catch (Exception e) {
                    ErrorHandler.showException(SkyDriveActivity.this, e);
                }
            }
        };

        ApiRequest<GetDirectoryDetailRetBean> apiRequest2 = new ApiRequest<GetDirectoryDetailRetBean>(callBack, GetDirectoryDetailRetBean.class);

        Map<String, String> params = ApiRequestParams2.getDirectoryDetail(userId, directoryId);
        apiRequest2.request(SkyDriveActivity.this, ApiConfig.baseUrl, "/index.php", params, TaskType.POST, TaskCacheType.UN_READ_CACHE);

    }

}
