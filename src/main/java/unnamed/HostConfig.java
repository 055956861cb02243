package unnamed;

/**
 * Addresses of the login-node directory: requestDomain is where nodes are listed, nodeDomain the
 * node the user picked and apiDomain the server its requests go to. Settings, empty until set.
 */
public class HostConfig {
    public static String requestDomain = "";
    public static String nodeDomain = "";
    public static String apiDomain = "";
}
