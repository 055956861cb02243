package unnamed;

/**
 * Stored fields of a course resource, as realmGet$/realmSet$ pairs.
 */
public interface ResourceInfoRealmInterface {
    String realmGet$access_method();
    String realmGet$format_time();
    String realmGet$id();
    int realmGet$time();
    String realmGet$url();
    void realmSet$access_method(String access_method);
    void realmSet$format_time(String format_time);
    void realmSet$id(String id);
    void realmSet$time(int time);
    void realmSet$url(String url);
}
