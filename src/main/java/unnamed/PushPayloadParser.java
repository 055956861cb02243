package unnamed;

import java.util.EnumMap;
import java.util.Map;

/**
 * What the app has registered for each phone maker's push channel: the class of its PushAction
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

    private static final Map<com.xiaomi.mipush.sdk.e, ParsedPayload> PAYLOADS =
            new EnumMap<>(com.xiaomi.mipush.sdk.e.class);

    public static synchronized void register(com.xiaomi.mipush.sdk.e channel, String actionType, String actionData) {
        PAYLOADS.put(channel, new ParsedPayload(actionType, actionData));
    }

    /** The channel's registration, or null when the app registered none. */
    public static synchronized ParsedPayload parse(com.xiaomi.mipush.sdk.e channel) {
        return channel == null ? null : PAYLOADS.get(channel);
    }
}
