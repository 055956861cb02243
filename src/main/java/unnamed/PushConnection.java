package unnamed;

/**
 * The push service's connection to a push server.
 */
public class PushConnection {

    private final String host;
    private boolean connected;

    public PushConnection(String host) {
        this.host = host;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public String getDescription() {
        return host + (connected ? " connected" : " not connected");
    }
}
