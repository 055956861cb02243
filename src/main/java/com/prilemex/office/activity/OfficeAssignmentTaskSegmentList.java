/*
 * Shows the segments of one task as a list and lets the user add, edit or delete a segment.
 * initData reads the task id and entry point from the intent, and when an id is given
 * getSegmentList posts a request. On success, initDisplayInfo turns each TaskSegmentDetailBean
 * into a TaskAndSection row in listDatas, so segmentList and listDatas hold the same segments at
 * the same indexes. Tapping a row stores curOpPosition and opens a popup whose choice arrives in
 * refushData, which either confirms and calls deleteSegment or opens the edit screen. The static
 * NEED_REFRESH flag, once set, makes the next onResume clear both lists and reload.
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
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.ixmeno.attach.bean.SelectedUserBean;
import com.prilemex.office.R;
import com.prilemex.office.adapter.OfficeAssignmentTaskAndSectionAdapter;
import com.prilemex.office.bean.ImageInfoBean;
import com.prilemex.office.bean.LeaveAttachmentBean;
import com.prilemex.office.bean.OfficeResourceInfoBean;
import com.prilemex.office.bean.OfficeSubTaskList;
import com.prilemex.office.bean.OfficeTaskSegmentListBean;
import com.prilemex.office.bean.SettingListBean;
import com.prilemex.office.bean.TaskSegmentDetailBean;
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
import unnamed.ResponseCallback;
import unnamed.UserSession;

/**
 * 任务环节列表页
 */
public class OfficeAssignmentTaskSegmentList extends BaseToolbarActivity implements OfficeAssignmentTaskAndSectionAdapter.ITaskSegmentClick, SettingListPopuListener {
    /**
     * Public and static, so any screen can set it. onResume reads it and resets it to false, so
     * one set causes exactly one reload.
     */
    public static boolean NEED_REFRESH = false;
    private ListView listSegmentView;
    private TextView txtFootDesc;

    private OfficeAssignmentTaskAndSectionAdapter adapter;
    /**
     * The adapter is built on this same list instance, so rows are added or removed in place and
     * then announced with notifyDataSetChanged; replacing the list object would leave the adapter
     * showing the old one.
     */
    private List<OfficeAssignmentTaskAndSectionAdapter.TaskAndSection> listDatas = new ArrayList<>();
    /**
     * Holds the server beans in the same order as listDatas. curOpPosition indexes both lists, so
     * every add or remove must touch both to keep them aligned.
     */
    private List<TaskSegmentDetailBean> segmentList = null;
    /**
     * Stays -1 when no "taskid" extra is given, and then initData sends no request.
     */
    private int taskId = -1;

    /**
     * Index of the row whose popup was last opened. It is reset to -1 after a successful delete,
     * and deleteSegment sends nothing while it is -1.
     */
    private int curOpPosition = -1;//当前操作的操作项
    /**
     * Defaults to 0. It is passed to the adapter and to TaskSegmentCreate, and in back() only the
     * value 0 reopens the task edit screen.
     */
    private int entry_point = 0;

    @Override
    public String getToolbarTitle() {
        return "环节列表";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.office_activity_assignment_task_segment_list;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void initData() {
        // The adapter is bound before the intent is read, so the list has an adapter even when
        // taskId is -1 and nothing is loaded.
        adapter = new OfficeAssignmentTaskAndSectionAdapter(this, listDatas, 0, this);
        listSegmentView.setAdapter(adapter);

        // Read here as an int, but back() passes it on as a String extra, while the footer click
        // passes it on as an int.
        taskId = getIntent().getIntExtra("taskid", -1);
        entry_point = getIntent().getIntExtra("entry_point", 0);
        adapter.setEntryPoint(entry_point);
        if (taskId != -1) {
            getSegmentList();
        }
    }

    /**
     * For entry point 0, reopens OfficeAssignmentEditTask with the task id and editType 1.
     * FLAG_ACTIVITY_CLEAR_TOP brings an existing instance of that screen forward and drops the
     * activities above it. Every entry point then finishes this screen.
     */
    private void back() {
        if (entry_point == 0) {
            Intent intent = new Intent(this, OfficeAssignmentEditTask.class);
            intent.putExtra("taskid", String.valueOf(taskId));
            intent.putExtra("editType", 1);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void initView() {
        // initData uses listSegmentView, so this view setup must run before initData.
        listSegmentView = (ListView) findViewById(R.id.list_segment_list);
        // Inflated without a parent and added below as the list footer. Tapping it opens
        // TaskSegmentCreate with the same task id and entry point.
        View footOptionsView = View.inflate(this, R.layout.office_activity_item_task_segment_foot, null);
        footOptionsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OfficeAssignmentTaskSegmentList.this, TaskSegmentCreate.class);
                intent.putExtra("taskid", taskId);
                intent.putExtra("entry_point", entry_point);
                startActivity(intent);
                // This screen is finished once the create screen starts, so it is not left below
                // that screen on the back stack.
                finish();
            }
        });
        txtFootDesc = (TextView) footOptionsView.findViewById(R.id.txt_desc);

        listSegmentView.addFooterView(footOptionsView);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_confirm_view, menu);
        // The confirm item is the exit path for this screen, because onKeyDown swallows the back
        // key and the home-up arrow is turned off. Returning false leaves any further handling of
        // the click to the framework.
        menu.findItem(R.id.menu_item_confirm).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                back();
                return false;
            }
        });
        return true;
    }

    /**
     * 获取任务环节
     */
    private void getSegmentList() {
        // Both onFailure and onError route the problem to ErrorHandler by wrapping the message or
        // code in a ServerFailedException, tagged "202" or "201" respectively.
        ApiRequest<OfficeTaskSegmentListBean> listApiRequest = new ApiRequest<OfficeTaskSegmentListBean>(new ResponseCallback<OfficeTaskSegmentListBean>() {
            @Override
            public void onSuccess(OfficeTaskSegmentListBean bean) {
                // The response's list may be null, and then initDisplayInfo adds no rows.
                segmentList = bean.getSegmentList();
                initDisplayInfo();
            }

            @Override
            public void onFailure(String s, OfficeTaskSegmentListBean bean) {
                try {
                    // The exception is thrown and caught on the spot only so that the server
                    // message reaches ErrorHandler.showException in exception form.
                    throw new ServerFailedException("202", s);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(OfficeAssignmentTaskSegmentList.this, e);
                }
            }

            @Override
            public void onError(String code, OfficeTaskSegmentListBean bean) {
                try {
                    // Only a non-null code other than ApiConstants.SUCCESS_CODE is reported. A null
                    // or success code shows nothing.
                    if (code != null && !code.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", code);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(OfficeAssignmentTaskSegmentList.this, e);
                }
            }
        }, OfficeTaskSegmentListBean.class);

        // POSTs to /index.php on the configured base URL, sending the session token and the task
        // id as a string.
        listApiRequest.request(this, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.getTaskSegmentList(UserSession.getInstance().getToken(), String.valueOf(taskId)),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Appends rows without clearing first, so callers must empty listDatas themselves, as onResume
     * does. Example: a segment with public_flag 1, two images and an owner becomes one row with
     * isPublic true, two ImageInfoBean entries in listImages and one user in listSelected.
     */
    private void initDisplayInfo() {
        if (segmentList == null)
            return;
        for (int i = 0; i < segmentList.size(); i++) {
            OfficeAssignmentTaskAndSectionAdapter.TaskAndSection section = new OfficeAssignmentTaskAndSectionAdapter.TaskAndSection();
            TaskSegmentDetailBean taskSegmentDetailBean = segmentList.get(i);
            // Any flag value other than 1 counts as not public.
            section.isPublic = taskSegmentDetailBean.getPublic_flag() == 1;
            section.title = taskSegmentDetailBean.getTitle();
            section.content = taskSegmentDetailBean.getDescription();
            section.segmentId = taskSegmentDetailBean.getId();
            section.taskid = taskSegmentDetailBean.getAssignment_id();

            section.status = taskSegmentDetailBean.getStatus();

            // 音频
            List<OfficeResourceInfoBean> resourceInfoBeen = taskSegmentDetailBean.getSegmentRes().getListAudios();
            if (resourceInfoBeen != null && resourceInfoBeen.size() > 0) {
                section.audioPath = resourceInfoBeen.get(0).getUrl();
            }
            // 图片
            List<OfficeResourceInfoBean> imageInfoBeen = taskSegmentDetailBean.getSegmentRes().getListImages();
            // listImages is assigned only when at least one image exists, and each image keeps
            // just its URL.
            if (imageInfoBeen != null && imageInfoBeen.size() > 0) {
                section.listImages = new ArrayList<>();
                for (int j = 0; j < imageInfoBeen.size(); j++) {
                    ImageInfoBean imageInfoBean = new ImageInfoBean(imageInfoBeen.get(j).getUrl());
                    section.listImages.add(imageInfoBean);
                }
            }

            // 附件
            List<OfficeResourceInfoBean> attachInfoBeen = taskSegmentDetailBean.getSegmentRes().getListEnclosures();

            if (attachInfoBeen != null && attachInfoBeen.size() > 0) {
                section.listAttach = new ArrayList<>();
                for (int j = 0; j < attachInfoBeen.size(); j++) {
                    // Each enclosure is converted with toResourceInfoBean before it is wrapped as
                    // an attachment.
                    LeaveAttachmentBean leaveAttachmentBean = new LeaveAttachmentBean(attachInfoBeen.get(j).toResourceInfoBean());
                    section.listAttach.add(leaveAttachmentBean);
                }
            }

            // A row gets at most one selected user, the segment owner, and only when an owner is
            // present.
            if (taskSegmentDetailBean.getOwner() != null) {
                section.listSelected = new ArrayList<>();
                SelectedUserBean user = new SelectedUserBean();
                user.setLogo(taskSegmentDetailBean.getOwner().getLogo());
                user.setName(taskSegmentDetailBean.getOwner().getName());
                user.setUserId(taskSegmentDetailBean.getOwner().getUid());
                section.listSelected.add(user);
            }
            section.taskNum = taskSegmentDetailBean.getChild_assignment_nr();
            listDatas.add(section);
        }
        // The adapter is notified once, after the whole loop has finished.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onTaskSegmentClick(int position) {
        curOpPosition = position;
        showOps();
    }

    private void showOps() {
        SettingListPopu settingListPopu = new SettingListPopu(this, this);
        // This local list shadows the field of the same name; the row status below is read through
        // this.listDatas.
        List<SettingListBean> listDatas = new ArrayList<>();

        // The entry ids must match refushData: -1 is the header and does nothing, 0 is delete and
        // 1 is edit.
        SettingListBean settingListBeanTitle = new SettingListBean();
        settingListBeanTitle.setValue("环节操作");
        settingListBeanTitle.setId(-1);
        listDatas.add(settingListBeanTitle);

        // Delete is offered only for segments with status 0. For example, a row with status 1
        // shows just the header and the edit entry.
        if (this.listDatas.get(curOpPosition).status == 0) {
            SettingListBean settingListBeanDelete = new SettingListBean();
            settingListBeanDelete.setValue("删除");
            settingListBeanDelete.setId(0);
            listDatas.add(settingListBeanDelete);
        }


        SettingListBean settingListBeanEdit = new SettingListBean();
        settingListBeanEdit.setValue("编辑");
        settingListBeanEdit.setId(1);
        listDatas.add(settingListBeanEdit);
        settingListPopu.showPopu(getWindow().getDecorView(), listDatas, 0);
    }

    @Override
    public void refushData(SettingListBean settingListBean, int code) {
        if (code == 0) {
            if (settingListBean.getId() == 0) {
                // 删除环节
                DialogUtil.showImageDialog(OfficeAssignmentTaskSegmentList.this, R.drawable.remind, getResources().getString(R.string.office_del_ensure), getResources().getString(R.string.office_cancel_delete), getResources().getString(R.string.office_delete), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 取消
                        DialogUtil.dismissImageDialog();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 确定
                        DialogUtil.dismissImageDialog();
                        // The dialog is closed before the request starts, and curOpPosition still
                        // points at the chosen row.
                        deleteSegment();
                    }
                });
            } else if (settingListBean.getId() == 1) {
                Intent intent = new Intent(OfficeAssignmentTaskSegmentList.this, OfficeAssignmentSegmentEdit.class);
                // The bean at curOpPosition is sent as an extra, so TaskSegmentDetailBean must
                // match one of the putExtra overloads.
                intent.putExtra("tasksegmentdetail", segmentList.get(curOpPosition));
                startActivity(intent);
            }
        }
    }

    private void deleteSegment() {
        ApiRequest<OfficeSubTaskList> requestOfficeListBean2ApiRequest = new ApiRequest<OfficeSubTaskList>(new ResponseCallback<OfficeSubTaskList>() {
            @Override
            public void onSuccess(OfficeSubTaskList subTaskList) {
                // The same index is removed from both lists to keep them aligned. For example,
                // deleting row 2 of 5 leaves 4 rows, and the old rows 3 and 4 move to 2 and 3.
                // curOpPosition is then reset, so a repeated call sends nothing.
                listDatas.remove(curOpPosition);
                segmentList.remove(curOpPosition);
                curOpPosition = -1;
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String s, OfficeSubTaskList subTaskList) {
                try {
                    throw new ServerFailedException("202", s);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(OfficeAssignmentTaskSegmentList.this, e);
                }
            }

            @Override
            public void onError(String code, OfficeSubTaskList subTaskList) {
                try {
                    if (code != null && !code.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", code);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(OfficeAssignmentTaskSegmentList.this, e);
                }
            }
        }, OfficeSubTaskList.class);
        // The segment id comes from segmentList at the stored index, and a request is made only
        // while a row is selected.
        if (curOpPosition != -1) {
            requestOfficeListBean2ApiRequest.request(this, ApiConfig.baseUrl, "/index.php",
                    RequestOfficeTextParams.segmentDelete(UserSession.getInstance().getToken(), String.valueOf(segmentList.get(curOpPosition).getId())),
                    TaskType.POST, TaskCacheType.UN_READ_CACHE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared first so later resumes do not reload again. Both lists are emptied
        // because initDisplayInfo only appends.
        if (NEED_REFRESH) {
            NEED_REFRESH = false;
            listDatas.clear();
            segmentList.clear();
            getSegmentList();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 拦截返回键的处理
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consumes the back key so it does nothing here; all other keys go to the default
            // handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
