package unnamed;

/**
 * Settings of the learning client. The message-sheet tab of the evaluation screens is offered
 * only when messageListEnabled is set (and the user's role allows it, see RoleFlags).
 */
public class NsLearnClientConfig {
    public static boolean messageListEnabled = false;
}
