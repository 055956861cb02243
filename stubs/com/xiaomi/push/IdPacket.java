/* Stand-in for the push SDK's packets that carry an id and an app id (com.xiaomi.push), which are not served: their shared fields and how they are written and read. */
package com.xiaomi.push;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public abstract class IdPacket implements jb {

    public String id = "";
    public String appId = "";

    @Override
    public void a(DataOutput out) throws IOException {
        out.writeUTF(id);
        out.writeUTF(appId);
    }

    @Override
    public void b(DataInput in) throws IOException {
        id = in.readUTF();
        appId = in.readUTF();
    }
}
