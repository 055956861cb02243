/*
 * Reads a boolean setting from the PushResultSink instance for the owner's context, defaulting to
 * true. Only when it differs from the owner's aggregate flag does it store the new value on the
 * owner and call PushSettingsSync.onSwitchChanged.
 */
package unnamed;

/**
 * 读取聚合推送开关，状态变化时更新并通知。
 */
public class AggregatePushSwitchTask extends PushResultSink.Job {

    public final AggregatePushManager owner;

    public AggregatePushSwitchTask(AggregatePushManager owner, int code, String registerId) {
        super(code, registerId);
        this.owner = owner;
    }

    @Override
    public void run() {
        boolean aggregate = PushResultSink.getInstance(AggregatePushManager.getContext(owner)).getBooleanValue(com.xiaomi.push
            .hv.AggregatePushSwitch.a(), true);
        if (AggregatePushManager.isAggregateEnabled(owner) != aggregate) {
            AggregatePushManager.setAggregateEnabled(owner, aggregate);
            PushSettingsSync.onSwitchChanged(AggregatePushManager.getContext(owner));
        }
    }
}
