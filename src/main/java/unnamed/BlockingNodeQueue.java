/*
 * A thread-safe first-in, first-out queue of QueueNode objects chained through their next field.
 * Every method locks the queue, so enqueue can wake threads blocked in poll.
 */
package unnamed;

public final class BlockingNodeQueue {

  public QueueNode head;
  public QueueNode tail;

  public synchronized void enqueue(QueueNode node) {
    if (node == null) {
      throw new NullPointerException("null cannot be enqueued");
    }
    if (tail != null) {
      tail.next = node;
      tail = node;
    } else {
      if (head != null) {
        throw new IllegalStateException("Head present, but no tail");
      }
      tail = node;
      head = node;
    }
    notifyAll();
  }

  public synchronized QueueNode dequeue() {
    QueueNode node = head;
    if (node != null) {
      head = node.next;
      if (head == null) {
        tail = null;
      }
    }

    return node;
  }

  /**
   * Waits at most once, so if the queue is still empty after the timeout or a wakeup, the result
   * is null.
   */
  public synchronized QueueNode poll(int timeoutMs) throws InterruptedException{
    if (head == null) {
      wait(timeoutMs);
    }
    return dequeue();
  }
}
