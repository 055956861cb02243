package unnamed;

// 将本地资源存储到Realm数据库中
public interface ResourceRealmInterface {

    /**
     * 获取id
     */
    int realmGet$id();

    /**
     * 设置id
     */
    void realmSet$id(int id);

    /**
     * 获取资源类型
     */
    int realmGet$resource_type();

    /**
     * 设置资源类型
     */
    void realmSet$resource_type(int resourceType);

    /**
     * 获取内容
     */
    String realmGet$content();

    /**
     * 设置内容
     */
    void realmSet$content(String content);

    /**
     * 获取资源路径
     */
    String realmGet$resource_path();

    /**
     * 设置资源路径
     */
    void realmSet$resource_path(String resourcepath);

    /**
     * 获取资源 md 值
     */
    String realmGet$resource_md();

    /**
     * 设置资源 md 值
     */
    void realmSet$resource_md(String resourcemd);

    /**
     * 获取是否上传
     */
    int realmGet$uploaded();

    /**
     * 设置是否上传
     */
    void realmSet$uploaded( int uploaded);
}
