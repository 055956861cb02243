package unnamed;

/**
 * Addresses of the login-node directory: requestDomain is where nodes are listed, nodeDomain the
 * node the user picked and apiDomain the server its requests go to. They start from the JVM setting
 * ixmeno.server.url (empty when not given).
 */
public class HostConfig {
    public static String requestDomain = ApiConfig.SERVER_SETTING;
    public static String nodeDomain = ApiConfig.SERVER_SETTING;
    public static String apiDomain = ApiConfig.SERVER_SETTING;
}
