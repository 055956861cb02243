package unnamed;

import android.content.Context;

import com.heytap.msp.push.callback.IDataMessageCallBackService;
import com.heytap.msp.push.mode.BaseMode;

/**
 * Handles one kind of push message.
 */
public interface MessageProcessor {
    void process(Context context, BaseMode baseMode, IDataMessageCallBackService service);
}
