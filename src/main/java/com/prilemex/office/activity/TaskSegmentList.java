/*
 * Lists the task segments held in the shared TaskSegmentInstance and lets the user add, delete or
 * edit them. Each onResume calls updateData, which rebuilds listData from the shared list,
 * installs a new TaskSegmentAdapter and changes the footer text depending on whether any segment
 * exists. When the adapter reports a tap through onSegmentOp, the item and its position are stored
 * and an options popup is shown. The popup's choice comes back in refushData, which deletes the
 * stored segment or opens TaskSegmentCreate with its position. A tap on the footer opens
 * TaskSegmentCreate with no position.
 */
package com.prilemex.office.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.prilemex.office.R;
import com.prilemex.office.adapter.TaskSegmentAdapter;
import com.prilemex.office.bean.SettingListBean;
import com.prilemex.office.bean.TaskSegmentBean;
import com.prilemex.office.bean.TaskSegmentItem;
import com.prilemex.office.itf.SettingListPopuListener;
import com.prilemex.office.itf.TaskSegmentInstance;
import com.prilemex.office.view.SettingListPopu;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseLogActivity;

public class TaskSegmentList extends BaseLogActivity implements TaskSegmentAdapter.ISegmentOp,SettingListPopuListener {


    /**
     * Index of the segment last chosen through onSegmentOp, or -1 when none is chosen. listData is
     * built in the same order as the shared segment list, so this index is also the segment's
     * index in that list, and that is what the edit screen receives.
     */
    private int currentPos = -1;

    /**
     * Wrappers around the shared TaskSegmentBean objects, created in initData and cleared and
     * refilled on every updateData.
     */
    private List<TaskSegmentItem> listData;

    private ListView             listSegmentView;
    private TaskSegmentAdapter   segmentAdapter;

    private void addTaskSegment(){
        Intent intent = new Intent(this,TaskSegmentCreate.class);
        startActivity(intent);
    }

    /**
     * Segment the popup acts on; set by onSegmentOp and cleared after a delete.
     */
    private TaskSegmentItem currentOperatorSegment;

    /**
     * Requires onSegmentOp to have set currentOperatorSegment first. The bean must also leave the
     * shared list, because the next onResume rebuilds listData from that list and would bring the
     * segment back.
     */
    private void deleteCurrentOperatorSegment(){
        listData.remove(currentOperatorSegment);
        TaskSegmentInstance.instance().getTaskSegments().remove(currentOperatorSegment.getTaskSegment());
        currentOperatorSegment = null;
        currentPos = -1;
        segmentAdapter.notifyDataSetChanged();
    }

    private void showOps(){
        SettingListPopu pupu = new SettingListPopu(this,this);
        List<SettingListBean> list = new ArrayList<SettingListBean>();
        SettingListBean bean = new SettingListBean();
        bean.setValue("环节操作");
        bean.setId(-1);
        list.add(bean);
        bean = new SettingListBean();
        bean.setValue("删除");
        bean.setId(0);
        list.add(bean);
        bean = new SettingListBean();
        bean.setValue("编辑");
        bean.setId(1);
        list.add(bean);
        pupu.showPopu(findViewById(R.id.parentView),list,0);
    }


    @Override
    public void onSegmentOp(TaskSegmentItem item, int pos) {
        // Turns off the edit flag on the segment chosen before, so at most one row is in edit
        // state when the popup opens.
        if(currentOperatorSegment != null){
            currentOperatorSegment.setEditAble(false);
            segmentAdapter.notifyDataSetChanged();
        }
        currentOperatorSegment  = item;
        currentPos              = pos;
        showOps();
    }

    private TextView txtFootDesc;

    private void updateData(){
        List<TaskSegmentBean> segments = TaskSegmentInstance.instance().getTaskSegments();
        // With no segments the footer shows the first "add" wording; otherwise it shows the "add
        // more" wording.
        if(segments.size() == 0){
            txtFootDesc.setText("添加环节");
        }else{
            txtFootDesc.setText("继续添加环节");
        }
        listData.clear();
        for(int i=0;i<segments.size();i++){
            TaskSegmentItem item = new TaskSegmentItem(this,segments.get(i));
            listData.add(item);
        }
        // A new adapter is built on every call, so changes another screen made to the shared list
        // appear after returning here.
        segmentAdapter = new TaskSegmentAdapter(this, listData,this);
        listSegmentView.setAdapter(segmentAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateData();
    }

    @Override
    public void refushData(SettingListBean bean, int position) {
        // Acts only when position is 0. The header entry has id -1, matches neither branch and
        // does nothing.
        if(position == 0){
            if(bean.getId() == 0 ){
                deleteCurrentOperatorSegment();
            }else if(bean.getId() == 1){
                Intent intent = new Intent(this,TaskSegmentCreate.class);
                // Passes the index of the chosen segment; the footer's add path starts the same
                // activity without this extra.
                intent.putExtra("segmentpos",currentPos);
                startActivity(intent);
            }

        }

    }

    @Override
    public String getToolbarTitle() {
        return "环节列表";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.office_activity_task_segment_list_layout;
    }

    @Override
    public void initData() {
        listData = new ArrayList<>();
    }

    @Override
    public void initView() {
        listSegmentView = (ListView)findViewById(R.id.list_segment_list);
        View footer  = View.inflate(this,R.layout.office_activity_item_task_segment_foot,null);
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addTaskSegment();
            }
        });
        txtFootDesc = (TextView)footer.findViewById(R.id.txt_desc);
        // The footer sits under the last row and is the only way to reach the add flow.
        listSegmentView.addFooterView(footer);
    }

    @Override
    public void dealloc() {

    }
}
