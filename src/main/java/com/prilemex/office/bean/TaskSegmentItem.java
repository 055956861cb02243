/*
 * Wraps one TaskSegmentBean for a list UI, adding a LeaveUserSelectAdapter over the segment's
 * responsible users plus edit and focus flags. Title, content and responsible-user accessors read
 * and write straight through to the wrapped bean, so changes land in the bean itself. The edit
 * flag is mirrored into the adapter whenever setEditAble runs.
 */
package com.prilemex.office.bean;

import android.content.Context;

import com.ixmeno.attach.bean.SelectedUserBean;
import com.prilemex.office.R;
import com.prilemex.office.adapter.LeaveUserSelectAdapter;

import java.io.Serializable;
import java.util.List;

/**
 * 对任务分部对象的封装，增加了一些ui上面的使用.
 */
public class TaskSegmentItem implements Serializable {
    private TaskSegmentBean taskSegment;
    private LeaveUserSelectAdapter userAdapter;
    private boolean isEditAble = false;      // 当前item是否可以编辑
    private boolean isFocused = false;      // 当前item是否处于编辑状态

    public TaskSegmentItem(Context context,TaskSegmentBean taskSegment) {
        this.taskSegment = taskSegment;
        // taskSegment must not be null here. The adapter is built from the bean's responsible-user
        // list at construction.
        userAdapter = new LeaveUserSelectAdapter(context, taskSegment.getListResponsible());
        // isEditAble is still false at this point, so every new item starts with a non-editable
        // adapter until setEditAble(true) is called.
        userAdapter.setEditable(isEditAble);
        userAdapter.setMemAddResourec(R.drawable.office_add_task_user);
    }

    public void setEditAble(boolean isEditAble) {
        this.isEditAble = isEditAble;
        userAdapter.setEditable(isEditAble);
    }

    public void setUserAdapter(LeaveUserSelectAdapter userAdapter) {
        this.userAdapter = userAdapter;
        // The replacement adapter gets the add-user icon again, but its editable state is not set
        // here.
        userAdapter.setMemAddResourec(R.drawable.office_add_task_user);
    }

    public List<SelectedUserBean> getListResponsible() {
        return taskSegment.getListResponsible();
    }

    public String getSegmentContent() {
        return taskSegment.getSegmentContent();
    }

    public String getSegmentTitle() {
        return taskSegment.getSegmentTitle();
    }

    public TaskSegmentBean getTaskSegment() {
        return taskSegment;
    }

    public LeaveUserSelectAdapter getUserAdapter() {
        return userAdapter;
    }

    public boolean isEditAble() {
        return isEditAble;
    }

    public boolean isFocused() {
        return isFocused;
    }

    public void setFocused(boolean isFocused) {
        this.isFocused = isFocused;
    }

    public void setListResponsible(List<SelectedUserBean> listResponsible) {
        this.taskSegment.setListResponsible(listResponsible);
    }

    public void setSegmentContent(String segmentContent) {
        this.taskSegment.setSegmentContent(segmentContent);
    }

    public void setSegmentTitle(String segmentTitle) {
        this.taskSegment.setSegmentTitle(segmentTitle);
    }

    public void setTaskSegment(TaskSegmentBean taskSegment) {
        // Only the bean reference changes; userAdapter keeps whatever it was built with.
        this.taskSegment = taskSegment;
    }
}
