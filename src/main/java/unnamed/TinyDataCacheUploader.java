/*
 * Fills in missing fields on a batch of hu items and uploads them in groups keyed by each item's
 * c() value. uploadTinyData runs groupItems, which calls prepareItem on every item before
 * bucketing it. It then runs uploadGroups, which sends each non-empty bucket to the
 * TinyDataUploader with the bucket's first e() value and its key. Null or empty input only logs a
 * line, and a failure in one bucket's upload is swallowed so the others still go out.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.push.hu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TinyDataCacheUploader {

    public static HashMap<String, ArrayList<hu>> groupItems(Context context, List<hu> list) {
        // Null rather than an empty map signals that there is no input, and uploadTinyData checks
        // for both null and empty.
        if (list == null || list.size() == 0) {
            return null;
        }
        HashMap<String, ArrayList<hu>> hashMap = new HashMap<>();
        for (hu item : list) {
            prepareItem(context, item);
            ArrayList<hu> arrayList = hashMap.get(item.c());
            if (arrayList == null) {
                arrayList = new ArrayList<>();
                hashMap.put(item.c(), arrayList);
            }
            arrayList.add(item);
        }
        return hashMap;
    }

    public static void prepareItem(Context context, hu item) {
        if (item.a_9) {
            item.a("push_sdk_channel");
        }
        if (TextUtils.isEmpty(item.d())) {
            item.f(ClientInfoProvider.getClientInfo());
        }
        // Only the timestamp passed to b() is overwritten on every call; the other steps fill
        // blanks, apart from the fixed channel string applied when a_9 is set.
        item.b(System.currentTimeMillis());
        if (TextUtils.isEmpty(item.e())) {
            item.e(context.getPackageName());
        }
        if (TextUtils.isEmpty(item.c())) {
            item.e(item.e());
        }
    }

    public static void uploadGroups(Context context, TinyDataUploader tinyDataUploader, HashMap<String, ArrayList<hu>> hashMap) {
        for (Map.Entry<String, ArrayList<hu>> entry : hashMap.entrySet()) {
            try {
                ArrayList<hu> value = entry.getValue();
                if (value != null && value.size() != 0) {
                    // The first item's e() value is sent for the whole bucket, together with the
                    // key the bucket was grouped under.
                    tinyDataUploader.upload(value, value.get(0).e(), entry.getKey());
                }
            } catch (Exception ignored) {
            }
        }
    }

    public static void uploadTinyData(Context context, TinyDataUploader tinyDataUploader, List<hu> list) {
        HashMap<String, ArrayList<hu>> groups = groupItems(context, list);
        if (groups == null || groups.size() == 0) {
            Log2.log("TinyData TinyDataCacheUploader.uploadTinyData itemsUploading == null || itemsUploading.size() == 0  ts:" + System.currentTimeMillis());
        } else {
            uploadGroups(context, tinyDataUploader, groups);
        }
    }
}
