/*
 * Declares getter and setter pairs for a uid, a topic info string and a task id.
 */
package unnamed;

public interface TaskTopicRealmAccess {
    public int realmGet$uid();
    public void realmSet$uid(int value);
    public String realmGet$topicInfo();
    public void realmSet$topicInfo(String value);
    public String realmGet$taskId();
    public void realmSet$taskId(String value);
}
