/*
 * A commit task tied to a PrefsStore that, on commit, writes the current time in milliseconds
 * under its key into the store's preferences. The skipRecord flag turns that write off, and
 * preparation is left to the base task.
 */
package unnamed;

public class CommitTimeRecorder extends PrefsStore.CommitTask {
    public final String key;
    public final PrefsStore prefsStore;
    /**
     * Fixed at construction; when true, onCommit writes nothing.
     */
    public final boolean skipRecord;

    public CommitTimeRecorder(PrefsStore prefsStore, PrefsStore.Callback callback, boolean skipRecord, String key) {
        super(callback);
        this.prefsStore = prefsStore;
        this.skipRecord = skipRecord;
        this.key = key;
    }

    @Override
    public void onCommit() {
        // Stores the current time under the key unless recording is skipped
        if (!this.skipRecord) {
            PrefsStore.getPreferences(this.prefsStore).edit().putLong(this.key, System.currentTimeMillis()).commit();
        }
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
    }
}
