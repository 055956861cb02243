/*
 * Maps each push command constant's ordinal to a case number from 1 to 6, for switch statements on
 * that enum. Each assignment has its own guard against NoSuchFieldError, so the table still loads
 * when the enum lacks a constant.
 */
package unnamed;

/**
 * 推送命令类型的 switch 映射表
 */
public class PushActionSwitchMap {
    /**
     * The array is sized to the enum's value count, and slots left unset stay 0, which matches
     * none of the case numbers.
     */
    public static final int[] $SwitchMap$com$xiaomi$mipush$sdk$au = new int[com.xiaomi.mipush.sdk.au.values().length];

    static {
        try {
            $SwitchMap$com$xiaomi$mipush$sdk$au[com.xiaomi.mipush.sdk.au.DISABLE_PUSH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xiaomi$mipush$sdk$au[com.xiaomi.mipush.sdk.au.ENABLE_PUSH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xiaomi$mipush$sdk$au[com.xiaomi.mipush.sdk.au.UPLOAD_HUAWEI_TOKEN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xiaomi$mipush$sdk$au[com.xiaomi.mipush.sdk.au.UPLOAD_FCM_TOKEN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xiaomi$mipush$sdk$au[com.xiaomi.mipush.sdk.au.UPLOAD_COS_TOKEN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xiaomi$mipush$sdk$au[com.xiaomi.mipush.sdk.au.UPLOAD_FTOS_TOKEN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
