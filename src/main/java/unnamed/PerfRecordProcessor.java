package unnamed;

import java.util.HashMap;

/**
 * Keeps performance records grouped by id#key, writes them to files and uploads the files.
 */
public interface PerfRecordProcessor {
    /** Reads and writes the performance files. */
    PerfFileIO core = new PerfFileIO();

    void uploadPending();

    void onCancel();

    void collect(HashMap<String, HashMap<String, StyleValue>> cache);

    void addRecord(StyleValue record);
}
