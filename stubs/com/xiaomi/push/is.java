/* Stand-in for the push SDK's feedback report packet (com.xiaomi.push.is), which is not served: the packet's id and app id. */
package com.xiaomi.push;

public class is extends IdPacket {
}
