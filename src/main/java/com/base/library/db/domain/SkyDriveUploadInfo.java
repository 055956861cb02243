/*
 * Records one local upload as a Realm object keyed by the file path. It holds the name, file
 * count, sizes and owner, plus live upload status, progress and speed. Public getters and setters
 * delegate to the realmGet$/realmSet$ accessors of SkyDriveUploadInfoRealmProxyInterface, which on
 * a plain instance simply read and write the private fields. A subclass that overrides the
 * accessors therefore changes the source of every value. The constructor links such a subclass to
 * its context first.
 */
package com.base.library.db.domain;

import io.realm.RealmObject;
import unnamed.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

import unnamed.SkyDriveUploadInfoRealmProxyInterface;

public class SkyDriveUploadInfo extends RealmObject implements SkyDriveUploadInfoRealmProxyInterface {
    /**
     * The path is the primary key, so two uploads of the same path map to one stored row: a plain
     * insert of a duplicate is rejected, and an insert-or-update replaces the earlier record. A
     * new object's path is null until setPath is called.
     */
    @PrimaryKey
    private String path;//主键
    private int type;
    private int resource_type;
    private int file_count;
    private String name;//名称
    /**
     * total_size and fileSize are both text, so comparing or adding them needs parsing first.
     */
    private String total_size;//总大小
    private int upload_status;//上传状态
    /**
     * Taken as given; no setter here limits the progress range.
     */
    private int upload_progress;//上传进度
    private String upload_speed;//上传速度
    private int ctime;
    private String fileSize;//文件大小
    private int user_id;//上传者id
    private int is_selected;//多选的时候，是否选中

    /**
     * A plain new SkyDriveUploadInfo() fails the instanceof test and does nothing; only a
     * RealmObjectProxy subclass has its context injected, and that happens before any accessor is
     * used.
     */
    public SkyDriveUploadInfo() {
        // Realm proxies need their object context injected on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Each public getter returns through its accessor, never the field, so an overriding subclass
     * supplies the answer.
     */
    public int getCtime() {
        return realmGet$ctime();
    }

    public String getFileSize() {
        return realmGet$fileSize();
    }

    public int getFile_count() {
        return realmGet$file_count();
    }

    public int getIs_selected() {
        return realmGet$is_selected();
    }

    public String getName() {
        return realmGet$name();
    }

    public String getPath() {
        return realmGet$path();
    }

    public int getResource_type() {
        return realmGet$resource_type();
    }

    public String getTotal_size() {
        return realmGet$total_size();
    }

    public int getType() {
        return realmGet$type();
    }

    public int getUpload_progress() {
        return realmGet$upload_progress();
    }

    public String getUpload_speed() {
        return realmGet$upload_speed();
    }

    public int getUpload_status() {
        return realmGet$upload_status();
    }

    public int getUser_id() {
        return realmGet$user_id();
    }

    /**
     * Plain-object accessors: each realmGet$ returns its field and each realmSet$ below overwrites
     * it without checks, so a null name or a negative file count is kept as given.
     */
    @Override
    public int realmGet$ctime() {
        return ctime;
    }

    @Override
    public String realmGet$fileSize() {
        return fileSize;
    }

    @Override
    public int realmGet$file_count() {
        return file_count;
    }

    @Override
    public int realmGet$is_selected() {
        return is_selected;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$path() {
        return path;
    }

    @Override
    public int realmGet$resource_type() {
        return resource_type;
    }

    @Override
    public String realmGet$total_size() {
        return total_size;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public int realmGet$upload_progress() {
        return upload_progress;
    }

    @Override
    public String realmGet$upload_speed() {
        return upload_speed;
    }

    @Override
    public int realmGet$upload_status() {
        return upload_status;
    }

    @Override
    public int realmGet$user_id() {
        return user_id;
    }

    @Override
    public void realmSet$ctime(int ctime) {
        this.ctime = ctime;
    }

    @Override
    public void realmSet$fileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    @Override
    public void realmSet$file_count(int file_count) {
        this.file_count = file_count;
    }

    @Override
    public void realmSet$is_selected(int is_selected) {
        this.is_selected = is_selected;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    /**
     * Writing the key on a plain object is just an assignment; uniqueness is enforced only once
     * the object is stored.
     */
    @Override
    public void realmSet$path(String path) {
        this.path = path;
    }

    @Override
    public void realmSet$resource_type(int resource_type) {
        this.resource_type = resource_type;
    }

    @Override
    public void realmSet$total_size(String total_size) {
        this.total_size = total_size;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }

    @Override
    public void realmSet$upload_progress(int upload_progress) {
        this.upload_progress = upload_progress;
    }

    @Override
    public void realmSet$upload_speed(String upload_speed) {
        this.upload_speed = upload_speed;
    }

    @Override
    public void realmSet$upload_status(int upload_status) {
        this.upload_status = upload_status;
    }

    @Override
    public void realmSet$user_id(int user_id) {
        this.user_id = user_id;
    }

    /**
     * Public setters pass straight to the realmSet$ accessors, so checks added here would not
     * cover callers of the accessors.
     */
    public void setCtime(int ctime) {
        realmSet$ctime(ctime);
    }

    public void setFileSize(String fileSize) {
        realmSet$fileSize(fileSize);
    }

    public void setFile_count(int file_count) {
        realmSet$file_count(file_count);
    }

    public void setIs_selected(int is_selected) {
        realmSet$is_selected(is_selected);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setPath(String path) {
        realmSet$path(path);
    }

    public void setResource_type(int resource_type) {
        realmSet$resource_type(resource_type);
    }

    public void setTotal_size(String total_size) {
        realmSet$total_size(total_size);
    }

    public void setType(int type) {
        realmSet$type(type);
    }

    public void setUpload_progress(int upload_progress) {
        realmSet$upload_progress(upload_progress);
    }

    public void setUpload_speed(String upload_speed) {
        realmSet$upload_speed(upload_speed);
    }

    public void setUpload_status(int upload_status) {
        realmSet$upload_status(upload_status);
    }

    public void setUser_id(int user_id) {
        realmSet$user_id(user_id);
    }

    /**
     * Lists all 13 fields through the accessors, in an order that differs from the declarations
     * (file_count follows name); String values are single-quoted, so a null one prints as 'null'.
     */
    @Override
    public String toString() {
        return "SkyDriveUploadInfo{" +
                "path='" + realmGet$path() + '\'' +
                ", type=" + realmGet$type() +
                ", resource_type=" + realmGet$resource_type() +
                ", name='" + realmGet$name() + '\'' +
                ", file_count=" + realmGet$file_count() +
                ", total_size='" + realmGet$total_size() + '\'' +
                ", upload_status=" + realmGet$upload_status() +
                ", upload_progress=" + realmGet$upload_progress() +
                ", upload_speed='" + realmGet$upload_speed() + '\'' +
                ", ctime=" + realmGet$ctime() +
                ", fileSize='" + realmGet$fileSize() + '\'' +
                ", is_selected=" + realmGet$is_selected() +
                ", user_id=" + realmGet$user_id() +
                '}';
    }
}
