/*
 * Handles received push messages for the topic that getTopic returns.
 */
package unnamed;

public interface PushHandler {
    String getTopic();

    void onReceive(com.xiaomi.push.ip pushMessage, com.xiaomi.push.hq command, com.xiaomi.push.id subCommand);
}
