/* Stand-in for the push SDK's acknowledgement packet (com.xiaomi.push.ig), which is not served: the packet's id and app id. */
package com.xiaomi.push;

public class ig extends IdPacket {
}
