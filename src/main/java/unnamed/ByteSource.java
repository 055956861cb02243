/*
 * Declares a single source of bytes, with no further contract.
 */
package unnamed;

public interface ByteSource {
     byte[] getBytes();
}
