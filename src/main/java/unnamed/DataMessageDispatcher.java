/*
 * Passes a push message to the callback service only when the message is non-null, its type code
 * is 4103 and a service exists; anything else is dropped silently.
 */
package unnamed;

import android.content.Context;

import com.heytap.msp.push.callback.IDataMessageCallBackService;
import com.heytap.msp.push.mode.BaseMode;
import com.heytap.msp.push.mode.DataMessage;

public class DataMessageDispatcher implements MessageProcessor {
    @Override
    public void process(Context context, BaseMode baseMode, final IDataMessageCallBackService service) {
        if (baseMode == null) {
            return;
        }
        if (baseMode.getType() == 4103) {
            final DataMessage message = (DataMessage) baseMode;
            if (service != null) {
                // The service call runs in a Runnable handed to ThreadPoolHelper.execute, not
                // inside process itself.
                ThreadPoolHelper.execute(new Runnable() {
                    @Override
                    public void run() {
                        service.processMessage(context, message);
                    }
                });
            }
        }
    }
}
