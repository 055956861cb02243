/*
 * Posts runnables to a Handler on the looper of the thread that builds this object, while tracking
 * each pending one in a doubly linked list so it can later be cancelled by identity. wrapRunnable
 * links a Node just before head and returns the node's ScheduledRunnable, which is what the
 * handler queues; when that runs, it unlinks its node and then runs the task. cancel finds the
 * newest node for the runnable, unlinks it and removes its handle from the handler. All nodes
 * share one lock.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class MainThreadExecutor {
    /**
     * 对于多个线程对执行的线程的访问执行锁
     */
    @NonNull
    public Lock lock = new ReentrantLock();
    /**
     * 进行线程任务维护的同步链表
     */
    @VisibleForTesting
    @NonNull
    public final Node head = new Node(lock, null);
    /**
     * 消息回调，始终为空
     */
    public final Handler.Callback callback = null;
    /**
     * 执行包装后任务的Handler
     **/
    public final CallbackHandler handler = new CallbackHandler();

    /**
     * Cancels one pending entry per call; if the same runnable was posted twice, the most recent
     * posting goes and the other still runs.
     */
    public final void cancel(final Runnable runnable) {
        ScheduledRunnable handle = this.head.removeRunnable(runnable);
        if (handle != null) {
            this.handler.removeCallbacks(handle);
        }
    }

    public final @NonNull
    ScheduledRunnable wrapRunnable(@NonNull Runnable runnable) {
        if (runnable == null) {
            throw new NullPointerException("Runnable can't be null");
        }
        // The node holds the only strong reference to the runnable, and head keeps the node
        // reachable through the prev chain, so the handle's weak references stay valid while the
        // task is pending.
        Node newNode = new Node(lock, runnable);
        this.head.insertBefore(newNode);
        return newNode.handle;
    }

    public final boolean post(@NonNull Runnable r) {
        return this.handler.post(this.wrapRunnable(r));
    }

    public final boolean postDelayed(Runnable r, long delayMillis) {
        return this.handler.postDelayed(this.wrapRunnable(r), delayMillis);
    }

    public final void removeCallbacksAndMessages(Object token) {
        this.handler.removeCallbacksAndMessages(token);
    }

    /**
     * 使用弱引用持有Runnable以及所属链表节点Node，执行前先将节点从链表中移除
     */
    public static class ScheduledRunnable implements Runnable {
        public final WeakReference<Runnable> runnableRef;
        public final WeakReference<Node> nodeRef;

        public ScheduledRunnable(WeakReference<Runnable> runnableWeakReference,
                                 WeakReference<Node> nodeWeakReference) {
            this.runnableRef = runnableWeakReference;
            this.nodeRef = nodeWeakReference;
        }

        @Override
        public void run() {
            // Unlinking before running means a cancel issued from inside the task, or after it
            // started, finds nothing and leaves the handler alone.
            Runnable runnable = this.runnableRef.get();
            Node node = this.nodeRef.get();
            if (node != null) {
                node.unlink();
            }

            if (runnable != null) {
                runnable.run();
            }

        }
    }

    /**
     * 链表节点，持有等待执行的Runnable
     */
    public static class Node {
        @NonNull
        public Lock lock;
        @Nullable
        public Node next;
        @Nullable
        public Node prev;
        @NonNull
        public final ScheduledRunnable handle;
        @NonNull
        public final Runnable runnable;

        /**
         * 传入全局的锁和Runnable创建作为包装类的Node
         */
        public Node(@NonNull Lock lock, @NonNull Runnable runnable) {
            this.runnable = runnable;
            this.lock = lock;
            this.handle = new ScheduledRunnable(new WeakReference(runnable),
                    new WeakReference(this));
        }

        /**
         * Splices node between this node and its current predecessor; called on head, this adds
         * the newest entry, so head.prev is the latest one.
         */
        public void insertBefore(@NonNull Node node) {
            this.lock.lock();

            try {
                if (this.prev != null) {
                    this.prev.next = node;
                }

                node.prev = this.prev;
                this.prev = node;
                node.next = this;
            } finally {
                this.lock.unlock();
            }

        }

        /**
         * 从链表中移除自身，返回自己的线程句柄
         */
        public ScheduledRunnable unlink() {
            this.lock.lock();

            try {
                if (this.next != null) {
                    this.next.prev = this.prev;
                }

                if (this.prev != null) {
                    this.prev.next = this.next;
                }

                // Clearing both links makes a second unlink of the same node leave its former
                // neighbours alone.
                this.next = null;
                this.prev = null;
            } finally {
                this.lock.unlock();
            }

            return this.handle;
        }

        @Nullable
        public ScheduledRunnable removeRunnable(Runnable r) {
            this.lock.lock();

            try {
                // Walks from newest to oldest and compares by reference, so an equal but distinct
                // Runnable is not matched. unlink takes the same lock again, which works because
                // it is a ReentrantLock shared by every node.
                for (Node x = this.prev; x != null; x = x.prev) {
                    if (x.runnable == r) {
                        return x.unlink();
                    }
                }
            } finally {
                this.lock.unlock();
            }
            return null;
        }
    }
    /**
     * 将消息交给弱引用持有的回调处理
     */
    public static class CallbackHandler extends Handler {
        /**
         * 消息回调的弱引用
         */
        public final WeakReference<Handler.Callback> callbackRef = null;

        @Override
        public void handleMessage(@NonNull Message msg) {
            // callbackRef is always null here, so every message is dropped; posted runnables are
            // unaffected because Handler runs a message's callback without calling handleMessage.
            if (this.callbackRef == null) {
                return;
            }

            Handler.Callback callback = this.callbackRef.get();
            if (callback == null) {
                return;
            }

            callback.handleMessage(msg);
        }
    }


}
