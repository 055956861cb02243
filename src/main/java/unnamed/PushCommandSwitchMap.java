/*
 * Maps each constant of the hq enum, by ordinal, to a case number from 1 to 10 so that a switch
 * can branch on a fixed int. Each assignment is wrapped on its own, so a constant missing at
 * runtime throws NoSuchFieldError, leaves its slot at 0 and does not stop the others.
 */
package unnamed;

/**
 * Ordinal lookup table for switches over {@link com.xiaomi.push.hq}.
 */

public class PushCommandSwitchMap {
    /**
     * The array is sized to the constant count at runtime; slots that are never assigned stay 0, a
     * value no case number uses.
     */
    public static final int[] $SwitchMap$com$xiaomi$push$hq = new int[com.xiaomi.push.hq.values().length];

    static {
        try {
            // For example, if Registration has ordinal 4, slot 4 holds 1 and a switch on it jumps
            // to case 1.
            $SwitchMap$com$xiaomi$push$hq[com.xiaomi.push.hq.Registration.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xiaomi$push$hq[com.xiaomi.push.hq.UnRegistration.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xiaomi$push$hq[com.xiaomi.push.hq.Subscription.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xiaomi$push$hq[com.xiaomi.push.hq.UnSubscription.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xiaomi$push$hq[com.xiaomi.push.hq.SendMessage.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xiaomi$push$hq[com.xiaomi.push.hq.AckMessage.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xiaomi$push$hq[com.xiaomi.push.hq.SetConfig.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xiaomi$push$hq[com.xiaomi.push.hq.ReportFeedback.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xiaomi$push$hq[com.xiaomi.push.hq.Notification.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xiaomi$push$hq[com.xiaomi.push.hq.Command.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
    }
}
