/* Stand-in for the push SDK's notification answer packet (com.xiaomi.push.ih), which is not served: the packet's id, app id and whether it must be acknowledged. */
package com.xiaomi.push;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class ih implements jb {

    public String id = "";
    public String appId = "";
    private boolean requireAck;

    /** Sets whether the receiver must acknowledge the packet. */
    public ih a(boolean requireAck) {
        this.requireAck = requireAck;
        return this;
    }

    @Override
    public void a(DataOutput out) throws IOException {
        out.writeUTF(id);
        out.writeUTF(appId);
        out.writeBoolean(requireAck);
    }

    @Override
    public void b(DataInput in) throws IOException {
        id = in.readUTF();
        appId = in.readUTF();
        requireAck = in.readBoolean();
    }
}
