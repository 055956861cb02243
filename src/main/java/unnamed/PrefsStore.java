package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Push jobs and the preferences file where the push module records when they last ran.
 */
public class PrefsStore {

    private final SharedPreferences preferences;

    public PrefsStore(Context context) {
        this.preferences = context.getSharedPreferences("mipush_extra", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPreferences(PrefsStore store) {
        return store.preferences;
    }

    /**
     * A job. Jobs name their id by one of the getters below; getKey falls back along
     * getId, getJobId and getTaskId to whichever one a job overrides.
     */
    public abstract static class Callback implements Runnable {

        public String getKey() {
            return getId();
        }

        public String getId() {
            return getJobId();
        }

        public String getJobId() {
            return getTaskId();
        }

        public String getTaskId() {
            return null;
        }
    }

    /** Runs a job between onPrepare and onCommit. */
    public abstract static class CommitTask extends Callback {

        public final Callback callback;

        public CommitTask(Callback callback) {
            this.callback = callback;
        }

        @Override
        public String getKey() {
            return callback.getKey();
        }

        public void onPrepare() {
        }

        public abstract void onCommit();

        @Override
        public void run() {
            onPrepare();
            callback.run();
            onCommit();
        }
    }
}
