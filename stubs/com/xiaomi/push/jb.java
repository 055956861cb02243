/* Stand-in for the push SDK's packet interface (com.xiaomi.push.jb), which is not served: a packet writes its fields to a stream and reads them back. */
package com.xiaomi.push;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface jb {

    /** Writes the packet's fields. */
    void a(DataOutput out) throws IOException;

    /** Reads the packet's fields, in the order a() wrote them. */
    void b(DataInput in) throws IOException;
}
