/*
 * Removes the score_info entry from a packet's b_6 extras map in place and returns the same
 * packet. Null packets and null maps pass through unchanged.
 */
package unnamed;

import com.xiaomi.push.id;

import java.util.Map;

/**
 * 清理score_info字段工具类
 */
public class ScoreInfoCleaner {

    /**
     * 清理 id 对象中的 score_info 字段
     */
    public static id clearScoreInfo(id packet) {
        if (packet == null) {
            return null;
        }
        
        Map<String, String> extras = packet.b_6;
        if (extras != null) {
            extras.remove("score_info");
        }
        return packet;
    }
}
