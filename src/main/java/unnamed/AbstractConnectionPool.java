/*
 * Holds the shared state of a connection pool: a set of leased pool entries, a logging and stats
 * holder, and a reentrant lock. The class adds no pool logic of its own. Per the GuardedBy
 * annotation, code that reads or changes leasedConnections must hold poolLock.
 */
package unnamed;

import cz.msebera.android.httpclient.extras.HttpClientAndroidLog;
import cz.msebera.android.httpclient.annotation.GuardedBy;
import cz.msebera.android.httpclient.impl.conn.tsccm.BasicPoolEntry;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

@Deprecated
public abstract class AbstractConnectionPool {
    
    public HttpClientAndroidLog log = new HttpClientAndroidLog(getClass());

    @GuardedBy("poolLock")
    public Set<BasicPoolEntry> leasedConnections;
    public LoggingHolder statsCounter;
    public final Lock poolLock;

    public AbstractConnectionPool() {
        this.leasedConnections = new HashSet<BasicPoolEntry>();
        this.statsCounter = new LoggingHolder();
        this.poolLock = new ReentrantLock();
    }
}
