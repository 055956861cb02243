package unnamed;

/**
 * Holds the statistics client whose kept task outcomes a HolderRunnable reports; the target may
 * be set or changed until the runnable runs.
 */
public class ViewModelHolder {
    public volatile TaskExecutor target;
}
