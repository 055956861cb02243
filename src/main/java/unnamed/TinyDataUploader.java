package unnamed;

import com.xiaomi.push.hu;

import java.util.ArrayList;

/**
 * Uploads one group of tiny-data items, all of one channel.
 */
public interface TinyDataUploader {
    void upload(ArrayList<hu> items, String packageName, String channel);
}
