/*
 * Keeps one device's system settings in its own Realm file as a single row whose id is 1, and
 * offers typed getters and setters over that row. open() must run first: it creates the Realm
 * instance that every other method reads through and seeds the default row. The setters rely on
 * that row because they fetch it with first() and write to it without checking that it exists.
 * Plain columns are written inside short manual transactions, while optional settings live in one
 * JSON string column that the ext setters parse, change by one field and write back whole. Getters
 * fall back to empty, zero, false or null defaults when the row or the JSON is missing.
 */
package com.base.library.db;

import android.text.TextUtils;

import com.base.library.db.domain.DeviceSystemInfoBean;
import com.base.library.db.domain.DeviceSystemInfoExtBean;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.annotations.RealmModule;

import unnamed.JsonParser;
import unnamed.ProgressCallback;
import unnamed.RealmCollectionList;
import unnamed.RealmEntity;
import com.google.gson.reflect.TypeToken;

/**
 * 设备系统信息
 */
public class DeviceSystemInfoRealm {
    /**
     * Set only by open(); every query goes through it, so calling any other method before open()
     * dereferences null.
     */
    private Realm realm;
    /**
     * Column name and value that pick out the single settings row; initFirstData inserts that row
     * with this same id, and every query and setter filters on it.
     */
    private String uniqueKey = "id";
    private long uniqueValue = 1L;
    /**
     * Declared above realmConfig on purpose: field initializers run in order, so moving it below
     * would pass null to the migration call in the builder.
     */
    private ProgressCallback realmMigration = new ProgressCallback() {
        @Override
        public void onProgress(RealmEntity jh, long i, long l) {
            jh.migrate();
        }

        @Override
        public boolean equals(Object obj) {
            return obj instanceof ProgressCallback;
        }

        @Override
        public int hashCode() {
            return 18;
        }
    };
    /**
     * Configuration for a dedicated file at schema version 1, whose module limits the schema to
     * DeviceSystemInfoBean.
     */
    private final RealmConfiguration realmConfig = new RealmConfiguration.Builder()
            .name("app.device_system_info.realm")
            .schemaVersion(1)
            .modules(new DeviceSystemInfoModule())
            .d()
            .migration(realmMigration)
            .build();

    /**
     * Returns the JSON text of the optional settings, or an empty string when the row is missing;
     * every ext getter and setter treats that empty string as meaning nothing has been saved yet.
     */
    private String getExtJson() {
        RealmCollectionList<DeviceSystemInfoBean> deviceSystemInfoBeans = realm
                .where(DeviceSystemInfoBean.class)
                .equalTo(uniqueKey, uniqueValue)
                .findAll();
        if (deviceSystemInfoBeans.size() != 0) {
            DeviceSystemInfoBean deviceSystemInfoBean = deviceSystemInfoBeans.first();
            if (deviceSystemInfoBean != null) {
                return deviceSystemInfoBean.getExt_json();
            }
        }
        return "";
    }

    private void setExtJson(String ext_json) {
        // Opened before the query so the lookup and the write happen in one transaction.
        realm.beginTransaction();
        try {
            DeviceSystemInfoBean deviceSystemInfoBean = realm.where(DeviceSystemInfoBean.class)
                    .equalTo(uniqueKey, uniqueValue)
                    .findAll()
                    .first();
            deviceSystemInfoBean.setExt_json(ext_json);
            realm.commitTransaction();
        } catch (RuntimeException e) {
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            throw e;
        }
    }

    /**
     * Returns a two-element array with the username first and the password second; both entries
     * are empty strings when no row exists.
     */
    public String[] getAdminInfo() {
        RealmCollectionList<DeviceSystemInfoBean> deviceSystemInfoBeans = realm
                .where(DeviceSystemInfoBean.class)
                .equalTo(uniqueKey, uniqueValue)
                .findAll();
        if (deviceSystemInfoBeans.size() != 0) {
            DeviceSystemInfoBean deviceSystemInfoBean = deviceSystemInfoBeans.first();
            if (deviceSystemInfoBean != null) {
                return new String[]{deviceSystemInfoBean.getAdmin_username(),deviceSystemInfoBean.getAdmin_password()};
            }
        }
        return new String[]{"",""};
    }

    /**
     * Returns 0 when the row is missing, the same value initFirstData seeds.
     */
    public long getDebugMode() {
        RealmCollectionList<DeviceSystemInfoBean> deviceSystemInfoBeans = realm
                .where(DeviceSystemInfoBean.class)
                .equalTo(uniqueKey, uniqueValue)
                .findAll();
        if (deviceSystemInfoBeans.size() != 0) {
            DeviceSystemInfoBean deviceSystemInfoBean = deviceSystemInfoBeans.first();
            if (deviceSystemInfoBean != null) {
                return deviceSystemInfoBean.getDebug_mode();
            }
        }
        return 0;
    }

    /**
     * Each ext getter parses the full JSON and returns one field; when nothing has been saved it
     * returns null here, and false or 0 in the others, without parsing at all.
     */
    public String getDeviceCronTaskJson() {
        JsonParser jsonParser = new JsonParser();
        String ext_json = getExtJson();
        if (TextUtils.isEmpty(ext_json)) {
            return null;
        } else {
            // Parsing repeats on every call; nothing is cached between the ext getters.
            DeviceSystemInfoExtBean deviceSystemInfoExtBean = jsonParser.fromJson(ext_json, new TypeToken<DeviceSystemInfoExtBean>() {
            }.getType());
            return deviceSystemInfoExtBean.cron_task_json;
        }
    }

    public boolean getDeviceDisableAutoRebootByNetDisable() {
        JsonParser jsonParser = new JsonParser();
        String ext_json = getExtJson();
        if (TextUtils.isEmpty(ext_json)) {
            return false;
        } else {
            DeviceSystemInfoExtBean deviceSystemInfoExtBean = jsonParser.fromJson(ext_json, new TypeToken<DeviceSystemInfoExtBean>() {
            }.getType());
            return deviceSystemInfoExtBean.disable_auto_reboot_by_net_disable;
        }
    }

    public boolean getDeviceNetDisable() {
        JsonParser jsonParser = new JsonParser();
        String ext_json = getExtJson();
        if (TextUtils.isEmpty(ext_json)) {
            return false;
        } else {
            DeviceSystemInfoExtBean deviceSystemInfoExtBean = jsonParser.fromJson(ext_json, new TypeToken<DeviceSystemInfoExtBean>() {
            }.getType());
            return deviceSystemInfoExtBean.net_disable;
        }
    }

    /**
     * Returns a detached copy, so changes made to it are not written back; use the setters to
     * persist values. Returns null when the row is missing.
     */
    public DeviceSystemInfoBean getDeviceSystemInfo() {
        RealmCollectionList<DeviceSystemInfoBean> deviceSystemInfoBeans = realm
                .where(DeviceSystemInfoBean.class)
                .equalTo(uniqueKey, uniqueValue)
                .findAll();
        if (deviceSystemInfoBeans.size() > 0) {
            DeviceSystemInfoBean deviceSystemInfoBean = deviceSystemInfoBeans.first();
            return realm.copyFromRealm(deviceSystemInfoBean);
        }
        return null;
    }

    public int getFaceAttendanceMode() {
        JsonParser jsonParser = new JsonParser();
        String ext_json = getExtJson();
        if (TextUtils.isEmpty(ext_json)) {
            return 0;
        } else {
            DeviceSystemInfoExtBean deviceSystemInfoExtBean = jsonParser.fromJson(ext_json, new TypeToken<DeviceSystemInfoExtBean>() {
            }.getType());
            return deviceSystemInfoExtBean.face_attendance_mode;
        }
    }

    public String getFaceAuthCode() {
        JsonParser jsonParser = new JsonParser();
        String ext_json = getExtJson();
        if (TextUtils.isEmpty(ext_json)) {
            return null;
        } else {
            DeviceSystemInfoExtBean deviceSystemInfoExtBean = jsonParser.fromJson(ext_json, new TypeToken<DeviceSystemInfoExtBean>() {
            }.getType());
            return deviceSystemInfoExtBean.face_auth_code;
        }
    }

    public boolean getFaceAuthRegister() {
        JsonParser jsonParser = new JsonParser();
        String ext_json = getExtJson();
        if (TextUtils.isEmpty(ext_json)) {
            return false;
        } else {
            DeviceSystemInfoExtBean deviceSystemInfoExtBean = jsonParser.fromJson(ext_json, new TypeToken<DeviceSystemInfoExtBean>() {
            }.getType());
            return deviceSystemInfoExtBean.face_auth_register;
        }
    }

    public int getFacePopupLocation() {
        JsonParser jsonParser = new JsonParser();
        String ext_json = getExtJson();
        if (TextUtils.isEmpty(ext_json)) {
            return 0;
        } else {
            DeviceSystemInfoExtBean deviceSystemInfoExtBean = jsonParser.fromJson(ext_json, new TypeToken<DeviceSystemInfoExtBean>() {
            }.getType());
            return deviceSystemInfoExtBean.face_popup_location;
        }
    }

    public long getUpdateHomepageTimeCell() {
        JsonParser jsonParser = new JsonParser();
        String ext_json = getExtJson();
        if (TextUtils.isEmpty(ext_json)) {
            return 0;
        } else {
            DeviceSystemInfoExtBean deviceSystemInfoExtBean = jsonParser.fromJson(ext_json, new TypeToken<DeviceSystemInfoExtBean>() {
            }.getType());
            return deviceSystemInfoExtBean.update_homepage_time_cell;
        }
    }

    /**
     * Inserts the default row only when no row with id 1 exists, so repeated open() calls keep the
     * saved settings.
     */
    public void initFirstData() {

        RealmCollectionList<DeviceSystemInfoBean> deviceSystemInfoBeans = realm
                .where(DeviceSystemInfoBean.class)
                .equalTo(uniqueKey, uniqueValue)
                .findAll();
        if (deviceSystemInfoBeans.size() == 0) {
            // Whole seconds since the epoch, e.g. 1234567 ms becomes 1234; both boot times receive
            // this same value.
            long time = System.currentTimeMillis() / 1000;
            final DeviceSystemInfoBean deviceSystemInfoBean = new DeviceSystemInfoBean();
            deviceSystemInfoBean.setId(uniqueValue);
            deviceSystemInfoBean.setDevice_id(0L);
            deviceSystemInfoBean.setName("助教终端");
            deviceSystemInfoBean.setGlobal_code("");
            deviceSystemInfoBean.setDescription("");
            deviceSystemInfoBean.setMac("");
            deviceSystemInfoBean.setAddress("");
            deviceSystemInfoBean.setIp("");
            deviceSystemInfoBean.setNet_type("");
            deviceSystemInfoBean.setDhcp_flag("0");
            deviceSystemInfoBean.setMask("");
            deviceSystemInfoBean.setGateway("");
            deviceSystemInfoBean.setDns("");
            deviceSystemInfoBean.setFirst_boot_time(time);
            deviceSystemInfoBean.setType_id(0L);
            deviceSystemInfoBean.setType_name("助教终端");
            deviceSystemInfoBean.setServer_address("");
            deviceSystemInfoBean.setPush_server_address("");
            // run_time starts at 60 and grows through updateRunningTime; ext_json starts empty, so
            // the ext getters return their defaults until an ext setter runs.
            deviceSystemInfoBean.setRun_time(60L);
            deviceSystemInfoBean.setLast_boot_time(time);
            deviceSystemInfoBean.setExt_json("");
            deviceSystemInfoBean.setRegister_status(0L);
            deviceSystemInfoBean.setReport_face_type(0L);
            deviceSystemInfoBean.setReport_frequency(0L);
            deviceSystemInfoBean.setAuto_reboot_time("");
            deviceSystemInfoBean.setAuto_shutdown_time("");
            deviceSystemInfoBean.setAdmin_username("");
            deviceSystemInfoBean.setAdmin_password("");
            deviceSystemInfoBean.setDebug_mode(0L);
            // The insert runs in its own executeTransaction because the query above ran outside
            // any transaction.
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realmHandle) {
                    realmHandle.f1(deviceSystemInfoBean);
                }
            });
        }
    }

    /**
     * Must be called before any other method; once it returns, the settings row exists for the
     * setters.
     */
    public void open() {
        realm = Realm.getInstance(realmConfig);
        initFirstData();
    }

    /**
     * Writes only when both values are non-empty and returns true in that case; otherwise nothing
     * changes and false is returned.
     */
    public boolean setAdminInfo(String username, String password) {
        boolean flag = false;
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            realm.beginTransaction();
            DeviceSystemInfoBean deviceSystemInfoBean = realm.where(DeviceSystemInfoBean.class)
                    .equalTo(uniqueKey, uniqueValue)
                    .findAll()
                    .first();
            deviceSystemInfoBean.setAdmin_username(username);
            deviceSystemInfoBean.setAdmin_password(password);
            realm.commitTransaction();
            flag = true;
        }
        return flag;
    }

    /**
     * Checks the two "HH:MM" times before storing both; returns -1 for null input or for a reboot
     * time without a shutdown time, 1 for a malformed reboot time, 2 for a malformed shutdown
     * time, -2 when the shutdown time is not later than the reboot time, and 0 after writing.
     */
    public int setAutoTimeInfo(String auto_reboot_time, String auto_shutdown_time) {
        if (auto_reboot_time == null || auto_shutdown_time == null) {
            return -1;
        }

        // Both times empty is allowed and clears the schedule; a shutdown time with an empty
        // reboot time is also allowed.
        if (auto_shutdown_time.length() == 0 && auto_reboot_time.length() != 0) {
            return -1;
        }

        // The format check covers only a length of 5 and a colon at index 2, so "8:30" returns 1,
        // while the characters around the colon are not checked.
        if (auto_reboot_time.length() != 0 && auto_reboot_time.length() != 5) {
            return 1;
        } else if (auto_reboot_time.length() == 5 && auto_reboot_time.indexOf(":") != 2) {
            return 1;
        }

        if (auto_shutdown_time.length() != 0 && auto_shutdown_time.length() != 5) {
            return 2;
        } else if (auto_shutdown_time.length() == 5 && auto_shutdown_time.indexOf(":") != 2) {
            return 2;
        }

        // String comparison orders zero-padded times: reboot "08:30" with shutdown "07:00"
        // compares below zero and returns -2, and equal times also return -2. The check is skipped
        // when the reboot time is empty.
        if (auto_reboot_time.length() == 5 && auto_shutdown_time.compareTo(auto_reboot_time) <= 0) {
            return -2;
        }

        // Reached only when every check above passes, so rejected input never changes the stored
        // times.
        realm.beginTransaction();
        DeviceSystemInfoBean deviceSystemInfoBean = realm.where(DeviceSystemInfoBean.class)
                .equalTo(uniqueKey, uniqueValue)
                .findAll()
                .first();
        deviceSystemInfoBean.setAuto_reboot_time(auto_reboot_time);
        deviceSystemInfoBean.setAuto_shutdown_time(auto_shutdown_time);
        realm.commitTransaction();
        return 0;
    }

    /**
     * The plain column setters from here on share one pattern: begin a transaction, fetch the row
     * with id 1, write, commit. They all assume open() has already seeded the row.
     */
    public void setDebugMode(final long debug_mode) {
        realm.beginTransaction();
        DeviceSystemInfoBean deviceSystemInfoBean = realm.where(DeviceSystemInfoBean.class)
                .equalTo(uniqueKey, uniqueValue)
                .findAll()
                .first();
        deviceSystemInfoBean.setDebug_mode(debug_mode);
        realm.commitTransaction();
    }

    public void setDeviceBasicInfo(String mac, String name, String address, String global_code, String description) {
        realm.beginTransaction();
        DeviceSystemInfoBean deviceSystemInfoBean = realm.where(DeviceSystemInfoBean.class)
                .equalTo(uniqueKey, uniqueValue)
                .findAll()
                .first();
        deviceSystemInfoBean.setMac(mac);
        deviceSystemInfoBean.setName(name);
        deviceSystemInfoBean.setAddress(address);
        deviceSystemInfoBean.setGlobal_code(global_code);
        deviceSystemInfoBean.setDescription(description);
        realm.commitTransaction();
    }

    public void setDeviceConnectStatus(final long connect_status) {
        realm.beginTransaction();
        DeviceSystemInfoBean deviceSystemInfoBean = realm.where(DeviceSystemInfoBean.class)
                .equalTo(uniqueKey, uniqueValue)
                .findAll()
                .first();
        deviceSystemInfoBean.setConnect_status(connect_status);
        realm.commitTransaction();
    }

    /**
     * Each ext setter reads the current JSON, starts from a new DeviceSystemInfoExtBean when it is
     * empty, changes one field and saves the whole bean again, so the other ext fields keep their
     * saved values.
     */
    public void setDeviceCronTaskJson(String cron_task_json) {
        JsonParser jsonParser = new JsonParser();
        DeviceSystemInfoExtBean deviceSystemInfoExtBean;
        String ext_json = getExtJson();
        if (TextUtils.isEmpty(ext_json)) {
            deviceSystemInfoExtBean = new DeviceSystemInfoExtBean();
        } else {
            deviceSystemInfoExtBean = jsonParser.fromJson(ext_json, new TypeToken<DeviceSystemInfoExtBean>() {
            }.getType());
        }
        deviceSystemInfoExtBean.cron_task_json = cron_task_json;
        // Serializes the whole bean, so this one string replaces the previous ext_json entirely.
        ext_json = jsonParser.toJson(deviceSystemInfoExtBean).toString();
        setExtJson(ext_json);
    }

    public void setDeviceDisableAutoRebootByNetDisable(boolean disable_auto_reboot_by_net_disable) {
        JsonParser jsonParser = new JsonParser();
        DeviceSystemInfoExtBean deviceSystemInfoExtBean;
        String ext_json = getExtJson();
        if (TextUtils.isEmpty(ext_json)) {
            deviceSystemInfoExtBean = new DeviceSystemInfoExtBean();
        } else {
            deviceSystemInfoExtBean = jsonParser.fromJson(ext_json, new TypeToken<DeviceSystemInfoExtBean>() {
            }.getType());
        }
        deviceSystemInfoExtBean.disable_auto_reboot_by_net_disable = disable_auto_reboot_by_net_disable;
        ext_json = jsonParser.toJson(deviceSystemInfoExtBean).toString();
        setExtJson(ext_json);
    }

    public void setDeviceId(final long device_id) {
        realm.beginTransaction();
        DeviceSystemInfoBean deviceSystemInfoBean = realm.where(DeviceSystemInfoBean.class)
                .equalTo(uniqueKey, uniqueValue)
                .findAll()
                .first();
        deviceSystemInfoBean.setDevice_id(device_id);
        realm.commitTransaction();
    }

    public void setDeviceNetDisable(boolean net_disable) {
        JsonParser jsonParser = new JsonParser();
        DeviceSystemInfoExtBean deviceSystemInfoExtBean;
        String ext_json = getExtJson();
        if (TextUtils.isEmpty(ext_json)) {
            deviceSystemInfoExtBean = new DeviceSystemInfoExtBean();
        } else {
            deviceSystemInfoExtBean = jsonParser.fromJson(ext_json, new TypeToken<DeviceSystemInfoExtBean>() {
            }.getType());
        }
        deviceSystemInfoExtBean.net_disable = net_disable;
        ext_json = jsonParser.toJson(deviceSystemInfoExtBean).toString();
        setExtJson(ext_json);
    }

    /**
     * This overload writes the network settings and both server addresses; the six- and
     * two-argument overloads below write only the network part or only the server part.
     */
    public void setDeviceNetInfo(String net_type, String ip, String dhcp_flag, String mask, String gateway, String dns, String server_address, String push_server_address) {
        realm.beginTransaction();
        DeviceSystemInfoBean deviceSystemInfoBean = realm.where(DeviceSystemInfoBean.class)
                .equalTo(uniqueKey, uniqueValue)
                .findAll()
                .first();
        deviceSystemInfoBean.setNet_type(net_type);
        deviceSystemInfoBean.setIp(ip);
        deviceSystemInfoBean.setDhcp_flag(dhcp_flag);
        deviceSystemInfoBean.setGateway(gateway);
        deviceSystemInfoBean.setMask(mask);
        deviceSystemInfoBean.setDns(dns);
        deviceSystemInfoBean.setServer_address(server_address);
        deviceSystemInfoBean.setPush_server_address(push_server_address);
        realm.commitTransaction();
    }

    public void setDeviceRegisterStatus(final long register_status) {
        realm.beginTransaction();
        DeviceSystemInfoBean deviceSystemInfoBean = realm.where(DeviceSystemInfoBean.class)
                .equalTo(uniqueKey, uniqueValue)
                .findAll()
                .first();
        deviceSystemInfoBean.setRegister_status(register_status);
        realm.commitTransaction();
    }

    public void setFaceAttendanceMode(int face_attendance_mode) {
        JsonParser jsonParser = new JsonParser();
        DeviceSystemInfoExtBean deviceSystemInfoExtBean;
        String ext_json = getExtJson();
        if (TextUtils.isEmpty(ext_json)) {
            deviceSystemInfoExtBean = new DeviceSystemInfoExtBean();
        } else {
            deviceSystemInfoExtBean = jsonParser.fromJson(ext_json, new TypeToken<DeviceSystemInfoExtBean>() {
            }.getType());
        }
        deviceSystemInfoExtBean.face_attendance_mode = face_attendance_mode;
        ext_json = jsonParser.toJson(deviceSystemInfoExtBean).toString();
        setExtJson(ext_json);
    }

    public void setFaceAuthCode(String face_auth_code) {
        JsonParser jsonParser = new JsonParser();
        DeviceSystemInfoExtBean deviceSystemInfoExtBean;
        String ext_json = getExtJson();
        if (TextUtils.isEmpty(ext_json)) {
            deviceSystemInfoExtBean = new DeviceSystemInfoExtBean();
        } else {
            deviceSystemInfoExtBean = jsonParser.fromJson(ext_json, new TypeToken<DeviceSystemInfoExtBean>() {
            }.getType());
        }
        deviceSystemInfoExtBean.face_auth_code = face_auth_code;
        ext_json = jsonParser.toJson(deviceSystemInfoExtBean).toString();
        setExtJson(ext_json);
    }

    public void setFaceAuthRegister(boolean face_auth_register) {
        JsonParser jsonParser = new JsonParser();
        DeviceSystemInfoExtBean deviceSystemInfoExtBean;
        String ext_json = getExtJson();
        if (TextUtils.isEmpty(ext_json)) {
            deviceSystemInfoExtBean = new DeviceSystemInfoExtBean();
        } else {
            deviceSystemInfoExtBean = jsonParser.fromJson(ext_json, new TypeToken<DeviceSystemInfoExtBean>() {
            }.getType());
        }
        deviceSystemInfoExtBean.face_auth_register = face_auth_register;
        ext_json = jsonParser.toJson(deviceSystemInfoExtBean).toString();
        setExtJson(ext_json);
    }

    public void setFacePopupLocation(int face_popup_location) {
        JsonParser jsonParser = new JsonParser();
        DeviceSystemInfoExtBean deviceSystemInfoExtBean;
        String ext_json = getExtJson();
        if (TextUtils.isEmpty(ext_json)) {
            deviceSystemInfoExtBean = new DeviceSystemInfoExtBean();
        } else {
            deviceSystemInfoExtBean = jsonParser.fromJson(ext_json, new TypeToken<DeviceSystemInfoExtBean>() {
            }.getType());
        }
        deviceSystemInfoExtBean.face_popup_location = face_popup_location;
        ext_json = jsonParser.toJson(deviceSystemInfoExtBean).toString();
        setExtJson(ext_json);
    }

    public void setLastBootTime(final long last_boot_time) {
        realm.beginTransaction();
        DeviceSystemInfoBean deviceSystemInfoBean = realm.where(DeviceSystemInfoBean.class)
                .equalTo(uniqueKey, uniqueValue)
                .findAll()
                .first();
        deviceSystemInfoBean.setLast_boot_time(last_boot_time);
        realm.commitTransaction();
    }

    public void setMac(final String mac) {
        realm.beginTransaction();
        DeviceSystemInfoBean deviceSystemInfoBean = realm.where(DeviceSystemInfoBean.class)
                .equalTo(uniqueKey, uniqueValue)
                .findAll()
                .first();
        deviceSystemInfoBean.setMac(mac);
        realm.commitTransaction();
    }

    public void setPushStatus(long push_status) {
        realm.beginTransaction();
        DeviceSystemInfoBean deviceSystemInfoBean = realm.where(DeviceSystemInfoBean.class)
                .equalTo(uniqueKey, uniqueValue)
                .findAll()
                .first();
        deviceSystemInfoBean.setPush_status(push_status);
        realm.commitTransaction();
    }

    public void setReportInfo(final long report_frequency, final long report_face_type) {
        realm.beginTransaction();
        DeviceSystemInfoBean deviceSystemInfoBean = realm.where(DeviceSystemInfoBean.class)
                .equalTo(uniqueKey, uniqueValue)
                .findAll()
                .first();
        deviceSystemInfoBean.setReport_frequency(report_frequency);
        deviceSystemInfoBean.setReport_face_type(report_face_type);
        realm.commitTransaction();
    }

    public void setUpdateHomepageTimeCell(long update_homepage_time_cell) {
        JsonParser jsonParser = new JsonParser();
        DeviceSystemInfoExtBean deviceSystemInfoExtBean;
        String ext_json = getExtJson();
        if (TextUtils.isEmpty(ext_json)) {
            deviceSystemInfoExtBean = new DeviceSystemInfoExtBean();
        } else {
            deviceSystemInfoExtBean = jsonParser.fromJson(ext_json, new TypeToken<DeviceSystemInfoExtBean>() {
            }.getType());
        }
        deviceSystemInfoExtBean.update_homepage_time_cell = update_homepage_time_cell;
        ext_json = jsonParser.toJson(deviceSystemInfoExtBean).toString();
        setExtJson(ext_json);
    }

    /**
     * Adds the argument to the stored run time instead of replacing it: a stored 60 with an
     * argument of 30 becomes 90.
     */
    public void updateRunningTime(long type) {
        realm.beginTransaction();
        DeviceSystemInfoBean deviceSystemInfoBean = realm.where(DeviceSystemInfoBean.class)
                .equalTo(uniqueKey, uniqueValue)
                .findAll()
                .first();
        deviceSystemInfoBean.setRun_time(deviceSystemInfoBean.getRun_time() + type);
        realm.commitTransaction();
    }

    /**
     * Writes type_name, name and address only; the five-argument overload writes mac, global_code
     * and description instead of type_name.
     */
    public void setDeviceBasicInfo(String type_name, String name, String address) {
        realm.beginTransaction();
        DeviceSystemInfoBean deviceSystemInfoBean = realm.where(DeviceSystemInfoBean.class)
                .equalTo(uniqueKey, uniqueValue)
                .findAll()
                .first();
        deviceSystemInfoBean.setName(name);
        deviceSystemInfoBean.setAddress(address);
        deviceSystemInfoBean.setType_name(type_name);
        realm.commitTransaction();
    }

    public void setDeviceNetInfo(String net_type, String ip, String dhcp_flag, String mask, String gateway, String dns) {
        realm.beginTransaction();
        DeviceSystemInfoBean deviceSystemInfoBean = realm.where(DeviceSystemInfoBean.class)
                .equalTo(uniqueKey, uniqueValue)
                .findAll()
                .first();
        deviceSystemInfoBean.setNet_type(net_type);
        deviceSystemInfoBean.setIp(ip);
        deviceSystemInfoBean.setDhcp_flag(dhcp_flag);
        deviceSystemInfoBean.setGateway(gateway);
        deviceSystemInfoBean.setMask(mask);
        deviceSystemInfoBean.setDns(dns);
        realm.commitTransaction();
    }

    public void setDeviceNetInfo(String server_address, String push_server_address) {
        realm.beginTransaction();
        DeviceSystemInfoBean deviceSystemInfoBean = realm.where(DeviceSystemInfoBean.class)
                .equalTo(uniqueKey, uniqueValue)
                .findAll()
                .first();
        deviceSystemInfoBean.setServer_address(server_address);
        deviceSystemInfoBean.setPush_server_address(push_server_address);
        realm.commitTransaction();
    }

    /**
     * Closes the instance opened by open(); call it before deleteRealm, and call open() again
     * before any further use.
     */
    public void close() {
        this.realm.close();
    }

    /**
     * Removes every object in this file, including the settings row; the setters then find no row
     * until initFirstData runs again, for example through open().
     */
    public void delAllData() {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realmHandle) {
                realmHandle.deleteAll();
            }
        });
    }

    /**
     * Deletes the file described by realmConfig; Realm requires every instance on that file to be
     * closed first.
     */
    public void deleteRealm() {
        Realm.deleteRealm(realmConfig);
    }

    /**
     * Returns null before open() has been called.
     */
    public Realm getRealm() {
        return realm;
    }

    /**
     * Restricts this configuration's schema to DeviceSystemInfoBean; library = true allows the
     * module to be declared inside a library.
     */
    @RealmModule(classes = {DeviceSystemInfoBean.class}, library = true)
    public class DeviceSystemInfoModule {
    }
}
