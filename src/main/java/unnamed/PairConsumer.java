package unnamed;

/**
 * Takes two strings at once (e.g. user name and password).
 */
public interface PairConsumer {

    void accept(String first, String second);
}
