package unnamed;

/**
 * Push server hosts beside the production and sandbox ones in PushConfig.
 */
public final class PushHosts {

    public static final String STAGING_HOST = "staging.app.chat.xiaomi.net";
}
