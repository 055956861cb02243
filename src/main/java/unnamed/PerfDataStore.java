/*
 * Aggregates performance records in a two-level map handed in by the caller and persists them as
 * files under the external "perf" directory. collect must run first, since addRecord and onCancel
 * do nothing while the map is null. addRecord merges records that share a group key and record key
 * by summing their count and total. onCancel writes each group to a file and clears the map.
 * uploadPending moves saved files into "perfUploading", then reads, deletes and uploads each one.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class PerfDataStore implements PerfRecordProcessor {
    public Context context;
    /**
     * Outer key is "id#key" from buildKey; inner key comes from core.buildRecordKey. The map is
     * only ever assigned by collect.
     */
    public HashMap<String, HashMap<String, StyleValue>> cache;

    public PerfDataStore(Context context) {
        this.context = context;
    }

    @Override
    public void uploadPending() {
        ClientUtils.moveFilesWithLock(context, "perf", "perfUploading");
        File[] files = ClientUtils.listExternalFiles(context, "perfUploading");
        if (files == null || files.length <= 0) {
            return;
        }
        for (File file : files) {
            if (file != null) {
                List<String> res = core.readLines(context, file.getAbsolutePath());
                // The file is deleted right after reading and before upload, so from here on its
                // lines exist only in res.
                file.delete();
                upload(res);
            }
        }
    }

    @Override
    public void onCancel() {
        if(cache==null) {
            return;
        }
        if (cache.size() > 0) {
            Iterator<String> urls = cache.keySet().iterator();
            while(urls.hasNext()) {
                String url=urls.next();
                HashMap<String,StyleValue> infos=cache.get(url);
                if(infos!=null&&infos.size()>0) {
                    // Empty groups are skipped because saveRecords reads records[0]. Each
                    // non-empty group goes to its own file.
                    StyleValue[] records=new StyleValue[infos.size()];
                    infos.values().toArray(records);
                    saveRecords(records);
                }
            }
        }
        // Clearing happens after every group has been written, so a later addRecord starts from
        // empty totals.
        cache.clear();
    }

    @Override
    public void collect(HashMap<String, HashMap<String, StyleValue>> cache) {
        this.cache=cache;
    }

    @Override
    public void addRecord(StyleValue record) {
        if(!(record instanceof PerfRecord)) {
            return;
        }
        if(cache==null) {
            return;
        }
        PerfRecord perfRecord=(PerfRecord)record;
        String url=buildKey(perfRecord);
        String key=core.buildRecordKey(perfRecord);
        HashMap<String,StyleValue> infos=cache.get(url);
        // A new group map is stored in the cache by the put at the end of the method.
        if(infos==null) {
            infos=new HashMap<>();
        }
        PerfRecord oldInfo=(PerfRecord)infos.get(key);
        // The incoming record absorbs the old one's sums and then replaces it. For example, old
        // count 3 and total 120 plus new count 1 and total 40 store one record with count 4 and
        // total 160.
        if(oldInfo!=null) {
            perfRecord.count+=oldInfo.count;
            perfRecord.total+=oldInfo.total;
        }
        infos.put(key,perfRecord);
        cache.put(url,infos);
    }

    public void upload(List<String> res) {
        throw null;
    }

    // SAVE
    public void saveRecords(StyleValue[] records) {
        String filePath = findAvailableFile(records[0]);
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        core.writeRecords(filePath, records);
    }

    public final String getFilePath(StyleValue record) {
        int id = record.id;
        String key=record.key;
        String name = "";
        // The name is built only when id > 0 and key is non-empty. For example, id 7 and key "img"
        // give "7#img"; otherwise the name stays "".
        if (id > 0&&!TextUtils.isEmpty(key)) {
            name=id+"#"+key;
        }
        File dir = context.getExternalFilesDir("perf");
        if (dir == null) {
            LogUtil2.log("cannot get folder when to write perf");
            return null;
        }
        if (!dir.exists()) {
            // Creates the folder so that files inside it can be written later.
            dir.mkdirs();
        }
        File file = new File(dir, name);
        return file.getAbsolutePath();
    }

    /**
     * There is no guard here: id 0 with a null key gives "0#null".
     */
    public static String buildKey(StyleValue record) {
        return record.id+"#"+record.key;
    }

    public final String findAvailableFile(StyleValue record) {
        String query = getFilePath(record);
        if (TextUtils.isEmpty(query)) {
            return null;
        }
        // Tries numeric suffixes 0 to 19, e.g. ".../perf/7#img0", then "7#img1", and returns the
        // first path that passes the size-limit check. After 20 failures it returns null, and
        // saveRecords then drops the records.
        for (int i = 0; i < 20; i++) {
            String filePath = query + String.valueOf(i);
            if (ClientUtils.checkFileSizeLimit(context, filePath)) {
                return filePath;
            }
        }
        return null;
    }
}
