/* Stand-in for the push SDK's unregistration packet (com.xiaomi.push.ix), which is not served: the packet's id and app id. */
package com.xiaomi.push;

public class ix extends IdPacket {
}
