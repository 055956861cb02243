/*
 * Boolean latch guarded by the object's own monitor. trySet raises the flag once and wakes every
 * waiter, await blocks until the flag is raised, and takeAndReset reads the flag and clears it so
 * it can be raised again.
 */
package unnamed;

/**
 * 单次信号控件
 */
public final class OneShotSignal {
    public boolean signaled;
    public OneShotSignal() {
    }

    /**
     * 等待信号
     * @throws InterruptedException 等待时被中断
     */
    public synchronized void await() throws InterruptedException{
        // The flag is rechecked after every wake-up, so a spurious wake does not return early; if
        // the flag is already set, await returns at once without clearing it.
        while (!this.signaled) {
            wait();
        }
    }

    /**
     * 读取并重置信号状态
     * @return 重置前是否已发出信号
     */
    public synchronized boolean takeAndReset() {
        boolean flag = this.signaled;
        this.signaled = false;
        return flag;
    }

    /**
     * 发出信号
     * @return 已发出过信号时返回false
     */
    public synchronized boolean trySet() {
        if(this.signaled) {
            return false;
        } else {
            this.signaled = true;
            this.notifyAll();
            return true;
        }
    }
}
