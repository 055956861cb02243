/*
 * Defers handing the holder's target to TaskExecutor.execute until run is called.
 */
package unnamed;

public class HolderRunnable implements Runnable {
    public final ViewModelHolder mHolder;
    public HolderRunnable(ViewModelHolder holder) {
        mHolder = holder;
    }

    @Override
    public void run() {
        TaskExecutor.execute(mHolder.target);
    }
}
