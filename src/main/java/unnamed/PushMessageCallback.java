/*
 * Receives a list of push events with a description and username.
 */
package unnamed;

import java.util.List;

/**
 * 推送消息回调
 */
public interface PushMessageCallback {

    void onMessage(List<com.xiaomi.push.hu> events, String eventDesc, String username);
}
