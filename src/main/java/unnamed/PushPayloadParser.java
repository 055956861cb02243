package unnamed;

/**
 * What is registered for each phone maker's push channel: the class of its PushAction
 * (actionType) and the data that class is built with (actionData, e.g. the channel's app id).
 */
public final class PushPayloadParser {

    public static final class ParsedPayload {
        public final String actionType;
        public final String actionData;

        public ParsedPayload(String actionType, String actionData) {
            this.actionType = actionType;
            this.actionData = actionData;
        }
    }

    /** The channel's registration: none, since no phone maker's push channel is set up on this build. */
    public static ParsedPayload parse(com.xiaomi.mipush.sdk.e channel) {
        return null;
    }
}
