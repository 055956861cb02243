package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the performance files: one record a line, as JSON with the keys id, key,
 * count and total.
 */
public class PerfFileIO {

    /** The lines of the file; empty when it can't be read. */
    public List<String> readLines(Context context, String path) {
        List<String> lines = new ArrayList<>();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(path));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.length() > 0) {
                    lines.add(line);
                }
            }
        } catch (IOException e) {
            LogUtil2.error(e);
        } finally {
            FileHelper.closeQuietly(reader);
        }
        return lines;
    }

    /** Records with the same id and key are summed under one key. */
    public String buildRecordKey(PerfRecord record) {
        return record.id + "#" + record.key;
    }

    /** Appends the records to the file. */
    public void writeRecords(String path, StyleValue[] records) {
        PrintWriter writer = null;
        try {
            File file = new File(path);
            FileHelper.ensureFileExists(file);
            writer = new PrintWriter(new FileWriter(file, true));
            for (StyleValue record : records) {
                if (record == null) {
                    continue;
                }
                JSONObject json = new JSONObject();
                json.put("id", record.id);
                json.put("key", record.key);
                if (record instanceof PerfRecord) {
                    json.put("count", ((PerfRecord) record).count);
                    json.put("total", ((PerfRecord) record).total);
                }
                writer.println(json.toString());
            }
        } catch (IOException | JSONException e) {
            LogUtil2.error(e);
        } finally {
            FileHelper.closeQuietly(writer);
        }
    }
}
