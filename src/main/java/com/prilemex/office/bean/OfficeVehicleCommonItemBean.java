/*
 * Describes one row of a vehicle-use detail list: viewType picks one of the six
 * VEHICLE_COMMON_VIEWTYPE_* kinds, and the other fields hold the row's title, description, hint,
 * time title, approval status and two SelectedUserBean lists for copied users and progress
 * watchers. The class ties no field to a particular view type and checks nothing, so callers
 * decide which fields each kind of row fills. Some fields are public and also have accessors, so
 * both routes reach the same value.
 */
package com.prilemex.office.bean;

import com.ixmeno.attach.bean.SelectedUserBean;

import java.util.List;

/**
 * 车辆记录用车详情
 */
public class OfficeVehicleCommonItemBean {

    public long approve_status;//审批状态
    private String desc;//描述
    private String hint;
    public List<SelectedUserBean> listCopy;//抄送人集合
    public List<SelectedUserBean> listProcess;//了解进度的人
    private boolean needTime;
    private String timeTitle;
    private String title;

    /**
     * Defaults to 0, which equals VEHICLE_COMMON_VIEWTYPE_LINE, so a row whose type is never set
     * counts as a line row.
     */
    private int viewType;

    /**
     * The values run 0 to 5 and must stay distinct, since viewType alone tells the kinds apart.
     */
    public static final int VEHICLE_COMMON_VIEWTYPE_LINE = 0;
    public static final int VEHICLE_COMMON_VIEWTYPE_SPACE = 1;
    public static final int VEHICLE_COMMON_VIEWTYPE_DESC1 = 2;
    public static final int VEHICLE_COMMON_VIEWTYPE_OTHER = 3;
    public static final int VEHICLE_COMMON_VIEWTYPE_CAR = 4;
    public static final int VEHICLE_COMMON_VIEWTYPE_TIME = 5;

    public long getApprove_status() {
        return approve_status;
    }

    public String getDesc() {
        return desc;
    }

    public String getHint() {
        return hint;
    }

    public List<SelectedUserBean> getListCopy() {
        return listCopy;
    }

    public List<SelectedUserBean> getListProcess() {
        return listProcess;
    }

    public String getTimeTitle() {
        return timeTitle;
    }

    public String getTitle() {
        return title;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isNeedTime() {
        return needTime;
    }

    public void setApprove_status(long approve_status) {
        this.approve_status = approve_status;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setListCopy(List<SelectedUserBean> listCopy) {
        this.listCopy = listCopy;
    }

    public void setListProcess(List<SelectedUserBean> listProcess) {
        this.listProcess = listProcess;
    }

    public void setNeedTime(boolean needTime) {
        this.needTime = needTime;
    }

    public void setTimeTitle(String timeTitle) {
        this.timeTitle = timeTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
