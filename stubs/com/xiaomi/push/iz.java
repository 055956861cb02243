/* Stand-in for the push SDK's unsubscription packet (com.xiaomi.push.iz), which is not served: the packet's id and app id. */
package com.xiaomi.push;

public class iz extends IdPacket {
}
