/*
 * Declares a byte store that takes written buffers, serves reads at a given offset, reports how
 * much is available, and can be completed, closed or checked for being stopped.
 */
package unnamed;

import com.danikula.videocache.ProxyCacheException;

public interface CacheSource
{
    boolean isStopped();
    
    long available() throws ProxyCacheException;
    
    void writeBuffer(final byte[] data, final int length) throws ProxyCacheException;
    
    int readAt(final byte[] buffer, final long offset, final int length) throws ProxyCacheException;
    
    void close() throws ProxyCacheException;
    
    void complete() throws ProxyCacheException;
}
