/* Stand-in for the push SDK's packet container (com.xiaomi.push.im), which is not served: one packet's bytes with its action, app and target, as the push channel carries it. */
package com.xiaomi.push;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class im implements jb {

    private hq action;
    /** Whether the packet is a request (true) or an answer. */
    public boolean b_5;
    private boolean encrypted;
    private String appId = "";
    private String target = "";
    private byte[] payload = new byte[0];

    public im() {
    }

    public im(hq action, boolean request, String appId, String target, byte[] payload) {
        this.action = action;
        this.b_5 = request;
        this.appId = appId == null ? "" : appId;
        this.target = target == null ? "" : target;
        this.payload = payload;
    }

    /** The packet's action. */
    public hq a() {
        return action;
    }

    /** Whether the packet's bytes are encrypted. */
    public boolean b_5() {
        return encrypted;
    }

    /** The packet's bytes. */
    public byte[] a_11() {
        return payload;
    }

    @Override
    public void a(DataOutput out) throws IOException {
        out.writeUTF(action == null ? "" : action.name());
        out.writeBoolean(b_5);
        out.writeBoolean(encrypted);
        out.writeUTF(appId);
        out.writeUTF(target);
        out.writeInt(payload.length);
        out.write(payload);
    }

    @Override
    public void b(DataInput in) throws IOException {
        String name = in.readUTF();
        action = name.length() == 0 ? null : hq.valueOf(name);
        b_5 = in.readBoolean();
        encrypted = in.readBoolean();
        appId = in.readUTF();
        target = in.readUTF();
        payload = new byte[in.readInt()];
        in.readFully(payload);
    }
}
