/*
 * Delivers queued events on a given looper's thread, draining a queue inside handler messages.
 * enqueue adds a node and posts a message only when none is pending. handleMessage delivers nodes
 * until the queue is empty or the time budget runs out, then posts itself again. The handlerActive
 * flag, read and written under this object's lock during enqueue and the empty-queue check, stops
 * duplicate messages from being posted.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import org.greenrobot.eventbus.EventBusException;

public class AsyncPoster extends Handler implements Worker {

    public final BlockingNodeQueue queue;
    public final int maxMillisInsideHandler;
    public final EventBus2 eventBus;
    public boolean handlerActive;

    public AsyncPoster(EventBus2 eventBus, Looper looper, int maxMillisInsideHandler) {
        super(looper);
        this.eventBus = eventBus;
        this.maxMillisInsideHandler = maxMillisInsideHandler;
        queue = new BlockingNodeQueue();
    }

    @Override
    public void enqueue(ObjectKeyPair node, Object event) {
        QueueNode pendingPost = QueueNode.create(node, event);
        // Enqueueing and checking the flag under one lock keeps this step from running between the
        // handler's final empty check and its clearing of the flag, so an event is never left
        // queued with no message pending.
        synchronized (this) {
            queue.enqueue(pendingPost);
            if (!handlerActive) {
                handlerActive = true;
                if (!sendMessage(obtainMessage())) {
                    throw new EventBusException("Could not send handler message");
                }
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        boolean rescheduled = false;
        boolean idle = false;
        try {
            long started = SystemClock.uptimeMillis();
            while (true) {
                // The first dequeue takes no lock; only an empty result pays for the locked
                // recheck.
                QueueNode queueNode = queue.dequeue();
                if (queueNode == null) {
                    synchronized (this) {
                        // Check again, this time in synchronized
                        queueNode = queue.dequeue();
                        if (queueNode == null) {
                            handlerActive = false;
                            idle = true;
                            return;
                        }
                    }
                }
                eventBus.deliver(queueNode);
                long timeInMethod = SystemClock.uptimeMillis() - started;
                // With a budget of 10 ms, a run that reaches 12 ms after some delivery posts a
                // fresh message and returns, so other messages on the looper get a turn before
                // draining resumes.
                if (timeInMethod >= maxMillisInsideHandler) {
                    if (!sendMessage(obtainMessage())) {
                        throw new EventBusException("Could not send handler message");
                    }
                    rescheduled = true;
                    return;
                }
            }
        } finally {
            // The flag stays true only when a follow-up message was posted. Otherwise it is
            // cleared so the next enqueue posts again. An empty queue clears it under the lock.
            if (!idle) {
                handlerActive = rescheduled;
            }
        }
    }

}
