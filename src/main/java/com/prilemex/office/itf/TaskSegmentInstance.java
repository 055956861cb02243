/*
 * Process-wide holder for one list of TaskSegmentBean objects, created lazily on the first
 * instance() call, so screens can share segments without passing them around.
 */
package com.prilemex.office.itf;

import com.prilemex.office.bean.TaskSegmentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 待办事务分段的保存类
 */
public class TaskSegmentInstance {

    private static TaskSegmentInstance self;

    private List<TaskSegmentBean> listTaskSegments;
    private TaskSegmentInstance() {
        listTaskSegments = new ArrayList<>();
    }

    public static TaskSegmentInstance instance() {
        if (null == self) {
            self = new TaskSegmentInstance();
        }
        return self;
    }

    public List<TaskSegmentBean> getTaskSegments() {
        // Returns the stored list itself, not a copy, so changes made by one caller are seen by
        // every other caller.
        return listTaskSegments;
    }

    public void setTaskSegments(List<TaskSegmentBean> itemCategories) {
        // Replaces the shared reference; later getTaskSegments calls return this exact list, or
        // null if null was passed.
        this.listTaskSegments = itemCategories;
    }
}
