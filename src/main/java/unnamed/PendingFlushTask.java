package unnamed;

import android.content.Context;

import java.util.ArrayList;

public class PendingFlushTask extends TaskDispatcher.Task {

    public final Context context;

    public PendingFlushTask(Context context) {
        this.context = context;
    }

    @Override
    public void execute() {
        ArrayList copiedTaskList;
        // Snapshot and clear the pending items under the store's lock, then flush outside it
        synchronized (PendingStore.getLock()) {
            copiedTaskList = new ArrayList<>(PendingStore.getPending());
            PendingStore.getPending().clear();
        }
        // Flushing outside the lock lets new items queue meanwhile. Clearing under the lock means
        // each item is flushed once.
        PendingStore.flush(context, copiedTaskList);
    }
}
