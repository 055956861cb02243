/* Stand-in for the push SDK's subscription packet (com.xiaomi.push.iv), which is not served: the packet's id and app id. */
package com.xiaomi.push;

public class iv extends IdPacket {
}
