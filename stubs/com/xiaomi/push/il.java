/* Stand-in for the push SDK's config command packet (com.xiaomi.push.il), which is not served: the packet's id and app id. */
package com.xiaomi.push;

public class il extends IdPacket {
}
