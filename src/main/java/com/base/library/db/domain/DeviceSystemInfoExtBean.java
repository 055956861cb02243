package com.base.library.db.domain;

/**
 * The extra device settings kept as JSON in DeviceSystemInfoBean.ext_json.
 */
public class DeviceSystemInfoExtBean {
    public String cron_task_json;
    public boolean disable_auto_reboot_by_net_disable;
    public boolean net_disable;
    public int face_attendance_mode;
    public String face_auth_code;
    public boolean face_auth_register;
    public int face_popup_location;
    public long update_homepage_time_cell;
}
