package unnamed;

/**
 * Stored fields of a sky drive upload, as realmGet$/realmSet$ pairs.
 */
public interface SkyDriveUploadInfoRealmProxyInterface {
    int realmGet$ctime();
    String realmGet$fileSize();
    int realmGet$file_count();
    int realmGet$is_selected();
    String realmGet$name();
    String realmGet$path();
    int realmGet$resource_type();
    String realmGet$total_size();
    int realmGet$type();
    int realmGet$upload_progress();
    String realmGet$upload_speed();
    int realmGet$upload_status();
    int realmGet$user_id();
    void realmSet$ctime(int ctime);
    void realmSet$fileSize(String fileSize);
    void realmSet$file_count(int file_count);
    void realmSet$is_selected(int is_selected);
    void realmSet$name(String name);
    void realmSet$path(String path);
    void realmSet$resource_type(int resource_type);
    void realmSet$total_size(String total_size);
    void realmSet$type(int type);
    void realmSet$upload_progress(int upload_progress);
    void realmSet$upload_speed(String upload_speed);
    void realmSet$upload_status(int upload_status);
    void realmSet$user_id(int user_id);
}
