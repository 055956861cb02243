// Plain stand-in for the OPPO (Heytap) push SDK's callback type, com.heytap.msp.push.callback.IDataMessageCallBackService.
package com.heytap.msp.push.callback;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;

/**
 * Receives the data messages of the push service.
 */
public interface IDataMessageCallBackService {

    void processMessage(Context context, DataMessage message);
}
