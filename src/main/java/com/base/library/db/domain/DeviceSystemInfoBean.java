package com.base.library.db.domain;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm model of this device's system settings and state, keyed by id. Times are in seconds;
 * ext_json holds the extra settings of DeviceSystemInfoExtBean as JSON.
 */
public class DeviceSystemInfoBean extends RealmObject {
    @PrimaryKey
    private long id;
    private long device_id;
    private String global_code;
    private String name;
    private String description;
    private long type_id;
    private String type_name;
    private String mac;
    private String address;
    private String ip;
    private String net_type;
    private String dhcp_flag;
    private String mask;
    private String gateway;
    private String dns;
    private String server_address;
    private String push_server_address;
    private long first_boot_time;
    private long last_boot_time;
    private long run_time;
    private long register_status;
    private long connect_status;
    private long push_status;
    private long report_face_type;
    private long report_frequency;
    private String auto_reboot_time;
    private String auto_shutdown_time;
    private String admin_username;
    private String admin_password;
    private long debug_mode;
    private String ext_json;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getDevice_id() {
        return device_id;
    }

    public void setDevice_id(long device_id) {
        this.device_id = device_id;
    }

    public String getGlobal_code() {
        return global_code;
    }

    public void setGlobal_code(String global_code) {
        this.global_code = global_code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getType_id() {
        return type_id;
    }

    public void setType_id(long type_id) {
        this.type_id = type_id;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getNet_type() {
        return net_type;
    }

    public void setNet_type(String net_type) {
        this.net_type = net_type;
    }

    public String getDhcp_flag() {
        return dhcp_flag;
    }

    public void setDhcp_flag(String dhcp_flag) {
        this.dhcp_flag = dhcp_flag;
    }

    public String getMask() {
        return mask;
    }

    public void setMask(String mask) {
        this.mask = mask;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public String getDns() {
        return dns;
    }

    public void setDns(String dns) {
        this.dns = dns;
    }

    public String getServer_address() {
        return server_address;
    }

    public void setServer_address(String server_address) {
        this.server_address = server_address;
    }

    public String getPush_server_address() {
        return push_server_address;
    }

    public void setPush_server_address(String push_server_address) {
        this.push_server_address = push_server_address;
    }

    public long getFirst_boot_time() {
        return first_boot_time;
    }

    public void setFirst_boot_time(long first_boot_time) {
        this.first_boot_time = first_boot_time;
    }

    public long getLast_boot_time() {
        return last_boot_time;
    }

    public void setLast_boot_time(long last_boot_time) {
        this.last_boot_time = last_boot_time;
    }

    public long getRun_time() {
        return run_time;
    }

    public void setRun_time(long run_time) {
        this.run_time = run_time;
    }

    public long getRegister_status() {
        return register_status;
    }

    public void setRegister_status(long register_status) {
        this.register_status = register_status;
    }

    public long getConnect_status() {
        return connect_status;
    }

    public void setConnect_status(long connect_status) {
        this.connect_status = connect_status;
    }

    public long getPush_status() {
        return push_status;
    }

    public void setPush_status(long push_status) {
        this.push_status = push_status;
    }

    public long getReport_face_type() {
        return report_face_type;
    }

    public void setReport_face_type(long report_face_type) {
        this.report_face_type = report_face_type;
    }

    public long getReport_frequency() {
        return report_frequency;
    }

    public void setReport_frequency(long report_frequency) {
        this.report_frequency = report_frequency;
    }

    public String getAuto_reboot_time() {
        return auto_reboot_time;
    }

    public void setAuto_reboot_time(String auto_reboot_time) {
        this.auto_reboot_time = auto_reboot_time;
    }

    public String getAuto_shutdown_time() {
        return auto_shutdown_time;
    }

    public void setAuto_shutdown_time(String auto_shutdown_time) {
        this.auto_shutdown_time = auto_shutdown_time;
    }

    public String getAdmin_username() {
        return admin_username;
    }

    public void setAdmin_username(String admin_username) {
        this.admin_username = admin_username;
    }

    public String getAdmin_password() {
        return admin_password;
    }

    public void setAdmin_password(String admin_password) {
        this.admin_password = admin_password;
    }

    public long getDebug_mode() {
        return debug_mode;
    }

    public void setDebug_mode(long debug_mode) {
        this.debug_mode = debug_mode;
    }

    public String getExt_json() {
        return ext_json;
    }

    public void setExt_json(String ext_json) {
        this.ext_json = ext_json;
    }
}
