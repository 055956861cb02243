package unnamed;

/**
 * Stored fields of a topic part, as realmGet$/realmSet$ pairs.
 */
public interface TopicPartRealmInterface {
    String realmGet$partId();
    void realmSet$partId(String partId);
    String realmGet$content();
    void realmSet$content(String content);
}
