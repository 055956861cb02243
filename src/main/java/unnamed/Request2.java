package unnamed;

/**
 * A request that loads a resource into an {@link ImageTarget2}.
 */
public interface Request2 {
    void begin();

    void clear();

    boolean isRunning();

    boolean isComplete();

    boolean isCleared();

    void recycle();
}
