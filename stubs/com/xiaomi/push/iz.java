/* Stand-in for the push SDK's unsubscription packet (com.xiaomi.push.iz), which is not served: the packet's id and app id. */
package com.xiaomi.push;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class iz implements jb {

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
