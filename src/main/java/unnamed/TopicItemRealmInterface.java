/*
 * Realm-style realmGet$ and realmSet$ accessor pairs for a topic item: five string fields (topic
 * id, content, extra info, type, type name) and two int fields (sequence, isSelected).
 */
package unnamed;

public interface TopicItemRealmInterface {

    String realmGet$topicId();

    void realmSet$topicId(String topicId);

    String realmGet$content();

    void realmSet$content(String content);

    String realmGet$extInfo();

    void realmSet$extInfo(String extInfo);

    String realmGet$type();

    void realmSet$type(String type);

    String realmGet$typeName();

    void realmSet$typeName(String typeName);

    int realmGet$sequence();

    void realmSet$sequence(int sequence);

    int realmGet$isSelected();

    void realmSet$isSelected(int isSelected);
}
