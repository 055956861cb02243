/* Stand-in for the push SDK's send-message packet (com.xiaomi.push.it), which is not served: the packet's id and app id. */
package com.xiaomi.push;

public class it extends IdPacket {
}
