// Plain stand-in for the OPPO (Heytap) push SDK's message base type, com.heytap.msp.push.mode.BaseMode.
package com.heytap.msp.push.mode;

/**
 * A message delivered by the push service; {@link #getType()} tells its kind (4103: data message).
 */
public abstract class BaseMode {

    public abstract int getType();
}
