package unnamed;

/**
 * The push service's connection to a push server.
 */
public class PushConnection {

    private final String host;

    public PushConnection(String host) {
        this.host = host;
    }

    /** The server the connection is for. */
    public String getDescription() {
        return host;
    }
}
