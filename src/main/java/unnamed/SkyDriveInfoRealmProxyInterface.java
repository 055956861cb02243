package unnamed;

/**
 * Stored fields of a sky drive file, as realmGet$/realmSet$ pairs.
 */
public interface SkyDriveInfoRealmProxyInterface {
    int realmGet$ctime();
    long realmGet$download_id();
    String realmGet$download_path();
    int realmGet$download_progress();
    String realmGet$download_speed();
    int realmGet$download_status();
    int realmGet$download_task_flag();
    String realmGet$face_md();
    String realmGet$fileSize();
    int realmGet$id();
    int realmGet$is_selected();
    int realmGet$mtime();
    String realmGet$name();
    int realmGet$org_target_id();
    int realmGet$org_type();
    int realmGet$parent_id();
    int realmGet$resource_id();
    int realmGet$resource_type();
    int realmGet$status();
    int realmGet$type();
    int realmGet$user_id();
    void realmSet$ctime(int ctime);
    void realmSet$download_id(long download_id);
    void realmSet$download_path(String download_path);
    void realmSet$download_progress(int download_progress);
    void realmSet$download_speed(String download_speed);
    void realmSet$download_status(int download_status);
    void realmSet$download_task_flag(int download_task_flag);
    void realmSet$face_md(String face_md);
    void realmSet$fileSize(String fileSize);
    void realmSet$id(int id);
    void realmSet$is_selected(int is_selected);
    void realmSet$mtime(int mtime);
    void realmSet$name(String name);
    void realmSet$org_target_id(int org_target_id);
    void realmSet$org_type(int org_type);
    void realmSet$parent_id(int parent_id);
    void realmSet$resource_id(int resource_id);
    void realmSet$resource_type(int resource_type);
    void realmSet$status(int status);
    void realmSet$type(int type);
    void realmSet$user_id(int user_id);
}
