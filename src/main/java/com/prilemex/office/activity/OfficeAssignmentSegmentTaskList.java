/*
 * Shows the sub-tasks of one task segment, or of one task, and lets the user add, edit or delete
 * them. initData reads the ids from the intent and calls getSubTaskList, whose success callback
 * stores the server list in listSubTasks. initDisplayInfo then turns each sub-task into a display
 * row in listDatas, which the adapter renders. A row click records curOpPos and curOpTaskId and
 * opens an operations popup. refushData then confirms and runs deleteSubTask, or opens the edit
 * screen. Both lists must stay index-aligned, because curOpPos indexes both, and the static
 * NEED_REFRESH flag makes onResume rebuild them from the server.
 */
package com.prilemex.office.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.ixmeno.attach.bean.SelectedUserBean;
import com.prilemex.office.R;
import com.prilemex.office.adapter.OfficeAssignmentTaskAndSectionAdapter;
import com.prilemex.office.bean.ImageInfoBean;
import com.prilemex.office.bean.LeaveAttachmentBean;
import com.prilemex.office.bean.OfficeResourceInfoBean;
import com.prilemex.office.bean.OfficeSubTaskDetailBean;
import com.prilemex.office.bean.OfficeSubTaskList;
import com.prilemex.office.bean.SettingListBean;
import com.prilemex.office.common.RequestOfficeTextParams;
import com.prilemex.office.itf.SettingListPopuListener;
import com.prilemex.office.view.SettingListPopu;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiConstants;
import unnamed.ApiConfig;
import unnamed.ApiRequest;
import unnamed.AppConfig;
import unnamed.BaseToolbarActivity;
import unnamed.DialogUtil;
import unnamed.ErrorHandler;
import unnamed.LogUtil;
import unnamed.ResponseCallback;
import unnamed.UserSession;

/**
 * 子任务列表
 */
public class OfficeAssignmentSegmentTaskList extends BaseToolbarActivity implements OfficeAssignmentTaskAndSectionAdapter.ITaskSegmentClick, SettingListPopuListener {

    /**segment的任务列表*/
    private List<OfficeAssignmentTaskAndSectionAdapter.TaskAndSection> listDatas = new ArrayList<>();
    /**子任务列表*/
    private List<OfficeSubTaskDetailBean> listSubTasks;
    private ListView listSegmentView; //任务分段列表
    private TextView txtFootDesc; //内容描述

    /**
     * Holds the same listDatas instance, so any change to listDatas shows up only after
     * notifyDataSetChanged is called.
     */
    private OfficeAssignmentTaskAndSectionAdapter adapter;
    /**任务分段id*/
    private int segmentId = -1;
    /**任务id*/
    private int taskId = -1;
    /**当前操作的任务列表的位置*/
    private int curOpPos = -1;
    /**当前操作的任务id*/
    private int curOpTaskId = -1;
    /**父级id*/
    private int parentid = 0;
    /**UI类型*/
    private int uIType = 0;
    //入口点
    private int entry_point = 0;

    /**刷新*/
    public static boolean NEED_REFRESH = false;

    /**
     * The back key is consumed on key down and only tracked, so the back action happens on key up,
     * where Activity's default onKeyUp calls onBackPressed and therefore back().
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            event.startTracking();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is cleared first so one request to refresh causes one reload. Both lists are
        // emptied because initDisplayInfo appends to listDatas instead of replacing it; without
        // the clear, every row would appear twice.
        if (NEED_REFRESH){
            NEED_REFRESH = false;
            listDatas.clear();
            if (listSubTasks != null)
                listSubTasks.clear();
            getSubTaskList();
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    public void initView() {
        listSegmentView = (ListView) findViewById(R.id.list_segment_list);
        //添加foot
        View footView = View.inflate(this, R.layout.office_activity_item_task_segment_foot, null);
        // The footer opens the create screen with the same segment, task, parent, entry point and
        // UI type, then finishes this screen rather than waiting for a result.
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OfficeAssignmentSegmentTaskList.this, OfficeAssignmentCreateSubTask.class);
                intent.putExtra("segmentid", segmentId);
                intent.putExtra("taskid", taskId);
                intent.putExtra("createtype", uIType);
                intent.putExtra("parentid", parentid);
                intent.putExtra("entry_point", entry_point);
                startActivity(intent);
                finish();
            }
        });

        txtFootDesc = (TextView) footView.findViewById(R.id.txt_desc);
        txtFootDesc.setText("继续添加任务");

        // The footer is not an entry in listDatas, so adapter positions still map one-to-one onto
        // listDatas and listSubTasks.
        listSegmentView.addFooterView(footView);

        // The toolbar navigation button takes the same route as the back key, so both honour
        // uIType in back().
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    @Override
    public void initData() {
        // Passing this as ITaskSegmentClick routes row clicks back to onTaskSegmentClick with the
        // row position.
        adapter = new OfficeAssignmentTaskAndSectionAdapter(this, listDatas, 1, this);
        listSegmentView.setAdapter(adapter);
        // Missing extras default to -1 for the segment and task ids and to 0 for the parent and
        // entry point; getSubTaskList tests for these -1 defaults.
        segmentId = getIntent().getIntExtra("segmentid", -1); //任务分段id
        taskId = getIntent().getIntExtra("taskid", -1); //任务id
        parentid = getIntent().getIntExtra("parentid", 0);
        entry_point = getIntent().getIntExtra("entry_point", 0);

        // With neither id supplied, no request is made and the list shows only the footer.
        if (segmentId != -1 || taskId != -1){
            getSubTaskList();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.office_activity_assignment_segment_task_list;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        // This is the only place uIType is set, as a side effect of this query; the footer, the OK
        // menu item and back() all read it.
        uIType = getIntent().getIntExtra("uitype", 0);
        return false;
    }

    @Override
    public String getToolbarTitle() {
        return "子任务列表";
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_task_process, menu);

        // The return value of false leaves the item unconsumed, so normal options-item handling
        // still runs after this listener.
        menu.findItem(R.id.menu_item_task_process_ok).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // uIType 1 just closes the screen. Any other value goes through onBackPressed,
                // where back() first reopens the segment list when uIType is 0.
                if (uIType == 1){
                    finish();
                }else {
                    onBackPressed();
                }

                return false;
            }
        });
        return true;
    }

    @Override
    public void dealloc() {

    }

    /**
     * 获取子任务列表
     */
    private void getSubTaskList(){
        // In onError, a non-null code that differs from the success code is shown as a "201"
        // error; a null code or the success code shows nothing. onFailure always shows a "202"
        // error.
        ApiRequest request = new ApiRequest<>(new ResponseCallback<OfficeSubTaskList>() {
            @Override
            public void onError(String ex, OfficeSubTaskList officeSubTaskList) {
                try {
                    if (ex != null){
                        if (!ex.equals(ApiConstants.successCode)){
                            throw new ServerFailedException("201", ex);
                        }
                    }
                }catch (Exception e){
                    ErrorHandler.showException(OfficeAssignmentSegmentTaskList.this, e);
                }
            }

            @Override
            public void onSuccess(OfficeSubTaskList bean) {
                if (bean != null){
                    // This replaces listSubTasks with the server list; the rows are then appended
                    // to listDatas at matching indices.
                    listSubTasks = bean.getSubTaskList();
                    initDisplayInfo();
                }
            }

            @Override
            public void onFailure(String ex, OfficeSubTaskList officeSubTaskList) {
                try {
                    throw new ServerFailedException("202", ex);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(OfficeAssignmentSegmentTaskList.this, e);
                    return;
                }
            }
        }, OfficeSubTaskList.class);
        // The fetch runs without a loading indicator.
        request.setLoadingType(LoadingType.UNSHOW);
        // The segment id wins when both are set. For example, segmentid 5 with taskid 9 sends
        // segment 5 and task 0; only taskid 9 sends segment 0 and task 9.
        if (segmentId != -1){
            request.request(this, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getSubTaskList(UserSession.instance().getToken(), segmentId, 0), TaskType.POST, TaskCacheType.UN_READ_CACHE);
        }else if (taskId != -1){
            request.request(this, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getSubTaskList(UserSession.instance().getToken(), 0, taskId), TaskType.POST, TaskCacheType.UN_READ_CACHE);
        }
    }

    /**
     * 初始化时显示展示信息
     */
    private void initDisplayInfo() {
        if (listSubTasks == null)
            return;

        // Each sub-task yields exactly one row at the same index, so listDatas.get(i) always
        // describes listSubTasks.get(i).
        for (int i = 0; i < listSubTasks.size(); i++) {
            OfficeAssignmentTaskAndSectionAdapter.TaskAndSection data = new OfficeAssignmentTaskAndSectionAdapter.TaskAndSection();
            OfficeSubTaskDetailBean subTask = listSubTasks.get(i);
            data.title = subTask.getTitle();
            data.content = subTask.getDescription();
            //音频
            List<OfficeResourceInfoBean> listAudios = subTask.getTaskRes().getListAudios();
            // Only the first audio resource is shown, with its url and time; the other audio
            // entries are ignored.
            if (listAudios != null && listAudios.size() > 0){
                data.audioPath = listAudios.get(0).getUrl();
                data.audioLength = listAudios.get(0).getTime();
                LogUtil.debug("kim", "data.audioLength = " + data.audioLength);
            }
            //图片
            List<OfficeResourceInfoBean> listImages = subTask.getTaskRes().getListImages();
            // Image and attachment lists stay null on a row that has none, rather than being empty
            // lists.
            if (listImages != null && listImages.size() > 0){
                data.listImages = new ArrayList<>();
                for (int j = 0; j < listImages.size();j++){
                    ImageInfoBean imageBean = new ImageInfoBean(listImages.get(j).getUrl());
                    data.listImages.add(imageBean);
                }
            }

            //附件
            List<OfficeResourceInfoBean> listEnclosures = subTask.getTaskRes().getListEnclosures();
            if (listEnclosures != null && listEnclosures.size() > 0){
                data.listAttach = new ArrayList<>();
                for (int j = 0; j < listEnclosures.size(); j++){
                    LeaveAttachmentBean attachBean = new LeaveAttachmentBean(listEnclosures.get(j).toResourceInfoBean());
                    data.listAttach.add(attachBean);
                }
            }

            // The row's selected-user list holds at most one entry, built from the sub-task
            // owner's logo, name and uid.
            if (subTask.getOwner() != null){
                data.listSelected = new ArrayList<>();
                SelectedUserBean userBean = new SelectedUserBean();
                userBean.setLogo(subTask.getOwner().getLogo());
                userBean.setName(subTask.getOwner().getName());
                userBean.setUserId(subTask.getOwner().getUid());

                data.listSelected.add(userBean);
            }

            //状态
            data.status = subTask.getStatus();
            listDatas.add(data);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onTaskSegmentClick(int position) {
        // The position indexes both lists, and the task id is saved now so deleteSubTask can send
        // it later.
        curOpPos = position;
        curOpTaskId = listSubTasks.get(position).getId();
        showOps();
    }

    /**
     * 显示操作
     */
    private void showOps(){
        SettingListPopu settingListPopu = new SettingListPopu(OfficeAssignmentSegmentTaskList.this, OfficeAssignmentSegmentTaskList.this);
        List<SettingListBean> listData = new ArrayList<>();
        //添加标题
        SettingListBean title = new SettingListBean();
        title.setValue("任务操作");
        title.setId(-1);
        listData.add(title);
        //显示删除操作，当任务状态为0
        if (listDatas.get(curOpPos).status == 0){
            SettingListBean data1 = new SettingListBean();
            data1.setValue("删除");
            data1.setId(0); //删除
            listData.add(data1);
        }
        //显示编辑操作
        SettingListBean data2 = new SettingListBean();
        data2.setValue("编辑");
        data2.setId(1); //编辑
        listData.add(data2);

        // Popup type 0 is the value that refushData checks before acting on a selection.
        settingListPopu.showPopu(getWindow().getDecorView(), listData, 0);
    }

    private void back(){
        // With uIType 0, the segment list for the same task and entry point is opened before this
        // screen closes; other values only close it.
        if (uIType == 0){
            Intent intent = new Intent(this, OfficeAssignmentTaskSegmentList.class);
            intent.putExtra("taskid", taskId);
            intent.putExtra("entry_point", entry_point);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void refushData(SettingListBean value, int type) {
        // Only popup type 0 is handled: id 0 asks for confirmation before deleting, id 1 opens the
        // editor, and the title entry (id -1) does nothing.
        if (type == 0){
            if (value.getId() == 0){  //删除
                DialogUtil.showImageDialog(this, R.drawable.remind, getResources().getString(R.string.office_del_ensure), getResources().getString(R.string.office_cancel_delete), getResources().getString(R.string.office_delete), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.dismissImageDialog();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.dismissImageDialog();
                        //请求删除子任务
                        deleteSubTask();
                    }
                });
            }else if (value.getId() == 1){
                //编辑操作
                Intent intent = new Intent(this, OfficeAssignmentEditSubTask.class);
                // The whole sub-task bean at curOpPos is passed as an intent extra, so the edit
                // screen works on a copy of the data held here.
                intent.putExtra("subtaskdetail", listSubTasks.get(curOpPos));
                startActivity(intent);
            }
        }
    }

    /**
     * 请求删除子任务
     */
    private void deleteSubTask(){
        // Error handling matches the fetch: "201" for a non-success code in onError and "202" for
        // every failure.
        ApiRequest request = new ApiRequest<>(new ResponseCallback<OfficeSubTaskList>() {
            @Override
            public void onError(String ex, OfficeSubTaskList officeSubTaskList) {
                try {
                    if (ex != null){
                        if (!ex.equals(ApiConstants.successCode)){
                            throw new ServerFailedException("201", ex);
                        }
                    }
                }catch (Exception e){
                    ErrorHandler.showException(OfficeAssignmentSegmentTaskList.this, e);
                }
            }

            @Override
            public void onSuccess(OfficeSubTaskList bean) {
                //删除成功，移除元素
                listDatas.remove(curOpPos); //删除UI数据
                // keep the sub task list aligned with the displayed rows
                if (listSubTasks != null && curOpPos < listSubTasks.size()) {
                    listSubTasks.remove(curOpPos);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String ex, OfficeSubTaskList officeSubTaskList) {
                try {
                    throw new ServerFailedException("202", ex);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(OfficeAssignmentSegmentTaskList.this, e);
                    return;
                }
            }
        }, OfficeSubTaskList.class);
        // Nothing is sent until a row has been chosen; the chosen sub-task id is sent as a string.
        if (curOpPos != -1){
            request.request(this, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.delSubTask(UserSession.instance().getToken(), String.valueOf(curOpTaskId)), TaskType.POST, TaskCacheType.UN_READ_CACHE);
        }
    }
}
