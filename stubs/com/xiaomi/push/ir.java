/* Stand-in for the push SDK's registration packet (com.xiaomi.push.ir), which is not served: the packet's id and app id. */
package com.xiaomi.push;

public class ir extends IdPacket {
}
