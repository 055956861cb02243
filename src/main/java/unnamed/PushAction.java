package unnamed;

/**
 * A phone maker's push channel that the app can register with.
 */
public interface PushAction {

    void register();

    void connect();
}
