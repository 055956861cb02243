/*
 * Turns a push message into a PushAction by parsing its payload and handing the action type and
 * data to a factory.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public class PushMessageHelper {

    public static PushAction getAction(Context context, com.xiaomi.mipush.sdk.e message) {
        return buildAction(context, message);
    }

    public static PushAction buildAction(Context context, com.xiaomi.mipush.sdk.e message) {
        PushPayloadParser.ParsedPayload payload = PushPayloadParser.parse(message);

        // A missing payload or an empty type or data yields null, so callers must handle a null
        // action.
        if (payload == null || TextUtils.isEmpty(payload.actionType) || TextUtils.isEmpty(payload.actionData)) {
            return null; // 数据不完整，忽略
        }

        return (PushAction) PushActionFactory.create(payload.actionType, payload.actionData, context);
    }
}
