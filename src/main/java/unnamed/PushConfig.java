/*
 * Holds the settings of one push request: its type, target, callback, payload, enabled flag and
 * host. getHost resolves the host lazily: a value from setHost comes first, then getDefaultHost,
 * which returns a process-wide override if one is set and otherwise picks by build flags between a
 * sandbox host, the staging fallback and a default host.
 */
package unnamed;

import java.util.Map;

public class PushConfig {
    static final String fallbackHost = PushHosts.STAGING_HOST;
    /**
     * This is static, so setting it changes the default host for every instance that has not yet
     * resolved its host.
     */
    private static String overrideHost;
    private RequestCallback callback;
    private boolean enabled = PushSettings.enabledDefault;
    private String host;
    private boolean active = true;
    private String payload;
    private String target;
    private int type;

    public PushConfig(Map<String, Integer> map, int type, String target, RequestCallback callback) {
        init(map, type, target, callback);
    }

    public static final String getDefaultHost() {
        if (overrideHost != null) {
            return overrideHost;
        }
        if (BuildConfigFlags.isSandbox()) {
            return "sandbox.xmpush.xiaomi.com";
        }
        return BuildConfigFlags.isStaging() ? fallbackHost : "app.chat.xiaomi.net";
    }

    public static final void setOverrideHost(String host) {
        overrideHost = host;
    }

    public int getType() {
        return this.type;
    }

    private void init(Map<String, Integer> map, int type, String target, RequestCallback requestCallback) {
        this.type = type;
        this.target = target;
        this.callback = requestCallback;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public byte[] getBytes() {
        throw null;
    }

    public String getPayload() {
        return this.payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public String getHost() {
        if (this.host == null) {
            // The default is resolved once and cached, so a later setOverrideHost does not change
            // this instance's host.
            this.host = PushConfig.getDefaultHost();
        }
        return this.host;
    }

    public void setHost(String host) {
        this.host = host;
    }
}
