package unnamed;

import android.content.Context;
import android.content.Intent;

import com.heytap.msp.push.mode.BaseMode;

public interface PushMessageParser<T> {
    /**
     * Builds a BaseMode from the intent for the given switchType.
     */
    BaseMode parse(Context context, int switchType, Intent intent);
}
