/*
 * Returns a new zero-capacity ByteBuffer on each call.
 */
package unnamed;

import java.nio.ByteBuffer;

public class ByteBufferUtil {


    /**
     * 给出一个空的字节缓冲区
     */
    public static ByteBuffer emptyBuffer() {
        return ByteBuffer.allocate(0);
    }
}
