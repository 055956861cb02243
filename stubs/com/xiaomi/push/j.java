/* Stand-in for the push SDK's packet codec (com.xiaomi.push.j), which is not served: turns a packet into bytes and fills a packet from bytes. */
package com.xiaomi.push;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class j {

    /** The packet's bytes. */
    public static byte[] d(jb packet) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            packet.a(new DataOutputStream(bytes));
        } catch (IOException e) {
            // A byte array stream does not fail.
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /** Fills the packet from bytes that d() made. */
    public static void c(jb packet, byte[] data) throws jg {
        if (data == null) {
            throw new jg("no packet data");
        }
        try {
            packet.b(new DataInputStream(new ByteArrayInputStream(data)));
        } catch (IOException e) {
            throw new jg(e);
        }
    }
}
