// Stand-in for the IM SDK's com.hyphenate.push.EMPushConfig (see README "Stand-ins"). It only records which
// vendor push channels the app enables; the push services themselves are stand-ins too.
package com.hyphenate.push;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The vendor push channels (and their keys) that the IM client registers for.
 */
public class EMPushConfig {

    private final Set<String> enabledPushTypes;
    private final String miAppId;
    private final String miAppKey;
    private final String oppoAppKey;
    private final String oppoAppSecret;

    private EMPushConfig(Builder builder) {
        this.enabledPushTypes = new LinkedHashSet<>(builder.enabledPushTypes);
        this.miAppId = builder.miAppId;
        this.miAppKey = builder.miAppKey;
        this.oppoAppKey = builder.oppoAppKey;
        this.oppoAppSecret = builder.oppoAppSecret;
    }

    public Set<String> getEnabledPushTypes() {
        return enabledPushTypes;
    }

    public String getMiAppId() {
        return miAppId;
    }

    public String getMiAppKey() {
        return miAppKey;
    }

    public String getOppoAppKey() {
        return oppoAppKey;
    }

    public String getOppoAppSecret() {
        return oppoAppSecret;
    }

    public static class Builder {
        private final Context context;
        private final Set<String> enabledPushTypes = new LinkedHashSet<>();
        private String miAppId;
        private String miAppKey;
        private String oppoAppKey;
        private String oppoAppSecret;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder enableHWPush() {
            enabledPushTypes.add("HMSPUSH");
            return this;
        }

        public Builder enableMiPush(String appId, String appKey) {
            miAppId = appId;
            miAppKey = appKey;
            enabledPushTypes.add("MIPUSH");
            return this;
        }

        public Builder enableOppoPush(String appKey, String appSecret) {
            oppoAppKey = appKey;
            oppoAppSecret = appSecret;
            enabledPushTypes.add("OPPOPUSH");
            return this;
        }

        public Builder enableVivoPush() {
            enabledPushTypes.add("VIVOPUSH");
            return this;
        }

        public EMPushConfig build() {
            return new EMPushConfig(this);
        }
    }
}
