/*
 * Holds one network-drive entry as a Realm object: its identity and folder placement (id,
 * parent_id), the uploader and organisation it belongs to, and local download state such as
 * status, progress, speed and save path. Every public getter and setter delegates to a
 * realmGet$/realmSet$ accessor from SkyDriveInfoRealmProxyInterface. On a plain instance those
 * accessors just read and write the private fields. A subclass that overrides the accessors
 * therefore changes where every value comes from without changing the public API, which is why
 * only the accessors touch the fields. The constructor hooks such a subclass into its context
 * before any field is used.
 */
package com.base.library.db.domain;

import io.realm.RealmObject;
import unnamed.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

import unnamed.SkyDriveInfoRealmProxyInterface;

public class SkyDriveInfo extends RealmObject implements SkyDriveInfoRealmProxyInterface {
    @PrimaryKey
    private int id;//网盘id
    private String name;//资源名称
    private int type;//资源类型
    private int parent_id;//父文件夹
    private int resource_type;//文件类型
    private int resource_id;//文件id
    private String face_md;//文件码
    private int user_id;//上传者id
    private int org_type;//组织类别
    private int org_target_id;//组织id
    private int ctime;//创建时间
    private int mtime;//修改时间
    private int status;//状态
    private int download_status;//文件下载状态
    private int download_progress;//文件下载进度
    /**
     * Speed is kept as text, like fileSize below, so sorting or summing needs parsing first.
     */
    private String download_speed;//文件下载速度
    private int download_task_flag;//文件下载队列号
    /**
     * The only long field here, unlike the int fields, so it must not be narrowed to int when
     * passed around.
     */
    private long download_id;//文件下载id
    private String download_path;//下载保存的路径
    private String fileSize;//文件大小
    /**
     * Held as an int rather than a boolean, so callers decide which values mean selected; a new
     * object starts at 0.
     */
    private int is_selected;//多选的时候，是否选中

    /**
     * On a plain new SkyDriveInfo() the instanceof test is false and nothing happens; only a
     * subclass implementing RealmObjectProxy gets realm$injectObjectContext() called, and that
     * happens before any accessor runs.
     */
    public SkyDriveInfo() {
        // Realm proxies need their object context injected on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Like every public getter below, this returns through the accessor rather than the field, so
     * an overriding subclass supplies the value; on a plain object ctime is 0 until set.
     */
    public int getCtime() {
        return realmGet$ctime();
    }

    public long getDownload_id() {
        return realmGet$download_id();
    }

    /**
     * Returns null until a path is set; all String fields start as null rather than empty.
     */
    public String getDownload_path() {
        return realmGet$download_path();
    }

    public int getDownload_progress() {
        return realmGet$download_progress();
    }

    public String getDownload_speed() {
        return realmGet$download_speed();
    }

    public int getDownload_status() {
        return realmGet$download_status();
    }

    public int getDownload_task_flag() {
        return realmGet$download_task_flag();
    }

    public String getFace_md() {
        return realmGet$face_md();
    }

    public String getFileSize() {
        return realmGet$fileSize();
    }

    public int getId() {
        return realmGet$id();
    }

    public int getIs_selected() {
        return realmGet$is_selected();
    }

    public int getMtime() {
        return realmGet$mtime();
    }

    public String getName() {
        return realmGet$name();
    }

    public int getOrg_target_id() {
        return realmGet$org_target_id();
    }

    public int getOrg_type() {
        return realmGet$org_type();
    }

    public int getParent_id() {
        return realmGet$parent_id();
    }

    public int getResource_id() {
        return realmGet$resource_id();
    }

    public int getResource_type() {
        return realmGet$resource_type();
    }

    public int getStatus() {
        return realmGet$status();
    }

    public int getType() {
        return realmGet$type();
    }

    public int getUser_id() {
        return realmGet$user_id();
    }

    /**
     * Plain-object accessors: each realmGet$ returns its field and each realmSet$ below assigns it
     * with no checks, so a negative progress or a null name is stored exactly as given.
     */
    @Override
    public int realmGet$ctime() {
        return ctime;
    }

    @Override
    public long realmGet$download_id() {
        return download_id;
    }

    @Override
    public String realmGet$download_path() {
        return download_path;
    }

    @Override
    public int realmGet$download_progress() {
        return download_progress;
    }

    @Override
    public String realmGet$download_speed() {
        return download_speed;
    }

    @Override
    public int realmGet$download_status() {
        return download_status;
    }

    @Override
    public int realmGet$download_task_flag() {
        return download_task_flag;
    }

    @Override
    public String realmGet$face_md() {
        return face_md;
    }

    @Override
    public String realmGet$fileSize() {
        return fileSize;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$is_selected() {
        return is_selected;
    }

    @Override
    public int realmGet$mtime() {
        return mtime;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public int realmGet$org_target_id() {
        return org_target_id;
    }

    @Override
    public int realmGet$org_type() {
        return org_type;
    }

    @Override
    public int realmGet$parent_id() {
        return parent_id;
    }

    @Override
    public int realmGet$resource_id() {
        return resource_id;
    }

    @Override
    public int realmGet$resource_type() {
        return resource_type;
    }

    @Override
    public int realmGet$status() {
        return status;
    }

    @Override
    public int realmGet$type() {
        return type;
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
    public void realmSet$download_id(long download_id) {
        this.download_id = download_id;
    }

    @Override
    public void realmSet$download_path(String download_path) {
        this.download_path = download_path;
    }

    @Override
    public void realmSet$download_progress(int download_progress) {
        this.download_progress = download_progress;
    }

    @Override
    public void realmSet$download_speed(String download_speed) {
        this.download_speed = download_speed;
    }

    @Override
    public void realmSet$download_status(int download_status) {
        this.download_status = download_status;
    }

    @Override
    public void realmSet$download_task_flag(int download_task_flag) {
        this.download_task_flag = download_task_flag;
    }

    @Override
    public void realmSet$face_md(String face_md) {
        this.face_md = face_md;
    }

    @Override
    public void realmSet$fileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * On a plain object, changing the primary key here is only a field write; the uniqueness rule
     * applies when the object is stored.
     */
    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$is_selected(int is_selected) {
        this.is_selected = is_selected;
    }

    @Override
    public void realmSet$mtime(int mtime) {
        this.mtime = mtime;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$org_target_id(int org_target_id) {
        this.org_target_id = org_target_id;
    }

    @Override
    public void realmSet$org_type(int org_type) {
        this.org_type = org_type;
    }

    @Override
    public void realmSet$parent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    @Override
    public void realmSet$resource_id(int resource_id) {
        this.resource_id = resource_id;
    }

    @Override
    public void realmSet$resource_type(int resource_type) {
        this.resource_type = resource_type;
    }

    @Override
    public void realmSet$status(int status) {
        this.status = status;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }

    @Override
    public void realmSet$user_id(int user_id) {
        this.user_id = user_id;
    }

    /**
     * Public setters mirror the getters: each passes straight to its realmSet$ accessor, so
     * validation added here would not cover code that calls the accessors directly.
     */
    public void setCtime(int ctime) {
        realmSet$ctime(ctime);
    }

    public void setDownload_id(long download_id) {
        realmSet$download_id(download_id);
    }

    public void setDownload_path(String download_path) {
        realmSet$download_path(download_path);
    }

    /**
     * Progress is taken as given; nothing here limits its range.
     */
    public void setDownload_progress(int download_progress) {
        realmSet$download_progress(download_progress);
    }

    public void setDownload_speed(String download_speed) {
        realmSet$download_speed(download_speed);
    }

    public void setDownload_status(int download_status) {
        realmSet$download_status(download_status);
    }

    public void setDownload_task_flag(int download_task_flag) {
        realmSet$download_task_flag(download_task_flag);
    }

    public void setFace_md(String face_md) {
        realmSet$face_md(face_md);
    }

    public void setFileSize(String fileSize) {
        realmSet$fileSize(fileSize);
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public void setIs_selected(int is_selected) {
        realmSet$is_selected(is_selected);
    }

    public void setMtime(int mtime) {
        realmSet$mtime(mtime);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setOrg_target_id(int org_target_id) {
        realmSet$org_target_id(org_target_id);
    }

    public void setOrg_type(int org_type) {
        realmSet$org_type(org_type);
    }

    public void setParent_id(int parent_id) {
        realmSet$parent_id(parent_id);
    }

    public void setResource_id(int resource_id) {
        realmSet$resource_id(resource_id);
    }

    public void setResource_type(int resource_type) {
        realmSet$resource_type(resource_type);
    }

    public void setStatus(int status) {
        realmSet$status(status);
    }

    public void setType(int type) {
        realmSet$type(type);
    }

    public void setUser_id(int user_id) {
        realmSet$user_id(user_id);
    }

    /**
     * Builds a one-line dump of all 21 fields through the accessors, so an overriding subclass
     * shows its own values; String fields are wrapped in single quotes and a null one prints as
     * 'null'. For example, id 5 and name a.txt give SkyDriveInfo{id=5, name='a.txt', ...}.
     */
    @Override
    public String toString() {
        return "SkyDriveInfo{" +
                "id=" + realmGet$id() +
                ", name='" + realmGet$name() + '\'' +
                ", type=" + realmGet$type() +
                ", parent_id=" + realmGet$parent_id() +
                ", resource_type=" + realmGet$resource_type() +
                ", resource_id=" + realmGet$resource_id() +
                ", face_md='" + realmGet$face_md() + '\'' +
                ", user_id=" + realmGet$user_id() +
                ", org_type=" + realmGet$org_type() +
                ", org_target_id=" + realmGet$org_target_id() +
                ", ctime=" + realmGet$ctime() +
                ", mtime=" + realmGet$mtime() +
                ", status=" + realmGet$status() +
                ", download_status=" + realmGet$download_status() +
                ", download_progress=" + realmGet$download_progress() +
                ", download_speed='" + realmGet$download_speed() + '\'' +
                ", download_task_flag=" + realmGet$download_task_flag() +
                ", download_id=" + realmGet$download_id() +
                ", download_path='" + realmGet$download_path() + '\'' +
                ", fileSize='" + realmGet$fileSize() + '\'' +
                ", is_selected=" + realmGet$is_selected() +
                '}';
    }
}
