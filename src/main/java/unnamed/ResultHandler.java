/*
 * A Handler bound to a given Looper that takes a TaskDispatcher.Task from each message's obj. It
 * calls onStart for what 0 and onFinish for what 1, so those callbacks run on that looper's
 * thread; other codes do nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class ResultHandler extends Handler {
    public final TaskDispatcher owner;

    public ResultHandler(TaskDispatcher owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {

        // The cast runs before the switch, so a message of any code whose obj is not a Task throws
        // here.
        TaskDispatcher.Task task = (TaskDispatcher.Task) msg.obj;

        switch (msg.what) {
            case 0:
                task.onStart();
                break;
            case 1:
                task.onFinish();
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
