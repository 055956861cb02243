/*
 * Declares realmSet$ and realmGet$ accessor pairs for the content, last_update_time and user_name
 * strings.
 */
package unnamed;

public interface ContentRecordProxy {
    void realmSet$content(String value);

    String realmGet$content();

    void realmSet$last_update_time(String value);

    String realmGet$last_update_time();

    void realmSet$user_name(String value);

    String realmGet$user_name();
}
