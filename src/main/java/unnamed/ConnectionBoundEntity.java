/*
 * Wraps an HTTP entity so that finishing with its content also ends its hold on a
 * ConnectionManager. The release paths (writeTo, consumeContent, releaseConnection, isJpeg, isGif)
 * first either close the content and call shutdown2 when reuseConnection is set, or call
 * closeExpiredConnections otherwise; then discardConnection calls releaseConnection on the manager
 * and clears the field. abortConnection and isPng call abortConnection on the manager instead.
 * Once connection is null, these methods leave the manager alone. getContent hands this object to
 * a WatchedInputStream, and the entity reports itself as not repeatable.
 */
package unnamed;

import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.conn.ConnectionReleaseTrigger;
import cz.msebera.android.httpclient.entity.HttpEntityWrapper;
import cz.msebera.android.httpclient.annotation.NotThreadSafe;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketException;

@Deprecated
@NotThreadSafe
public class ConnectionBoundEntity extends HttpEntityWrapper implements ConnectionReleaseTrigger, ImageFormatDetector {
    /**
     * Set to null by abortConnection and discardConnection; null means the entity no longer holds
     * the manager.
     */
    public ConnectionManager connection;
    public final boolean reuseConnection;

    public ConnectionBoundEntity(HttpEntity dataSource, ConnectionManager connectionManager, boolean reuseConnection) {
        super(dataSource);
        Args.notNull(connectionManager, "Connection");
        this.connection = connectionManager;
        this.reuseConnection = reuseConnection;
    }


    @Override
    public void abortConnection() throws IOException {
        if (this.connection != null) {
            try {
                this.connection.abortConnection();
            } finally {
                // Cleared even when the abort throws, so no later path touches the manager again.
                this.connection = null;
            }
        }
    }


    @Override
    @Deprecated
    public void consumeContent() throws IOException {
        releaseConnection();
    }


    @Override
    public void writeTo(OutputStream outputStream) throws IOException {
        super.writeTo(outputStream);
        // Runs only after the wrapped entity has written successfully; if writing throws, the
        // connection is kept.
        releaseConnection();
    }


    @Override
    public boolean isPng(InputStream inputStream) throws IOException {
        if (this.connection != null) {
            // Unlike abortConnection, this leaves the field set, so a later release path still
            // calls the manager.
            this.connection.abortConnection();
        }
        return false;
    }

    @Override
    public boolean isJpeg(InputStream inputStream) throws IOException {
        try {
            if (this.connection != null) {
                if (this.reuseConnection) {
                    inputStream.close();
                    this.connection.shutdown2();
                } else {
                    this.connection.closeExpiredConnections();
                }
            }
            return false;
        } finally {
            discardConnection();
        }
    }


    @Override
    public boolean isGif(InputStream inputStream) throws IOException {
        try {
            if (this.connection != null) {
                if (this.reuseConnection) {
                    // Open state is read before closing, so a SocketException from closing a
                    // connection that was already not open is swallowed, while one from an open
                    // connection propagates.
                    boolean isOpen = this.connection.isOpen();
                    try {
                        inputStream.close();
                        this.connection.shutdown2();
                    } catch (SocketException e) {
                        if (isOpen) {
                            throw e;
                        }
                    }
                } else {
                    this.connection.closeExpiredConnections();
                }
            }
            return false;
        } finally {
            discardConnection();
        }
    }


    @Override
    public InputStream getContent() throws IOException {
        return new WatchedInputStream(this.wrappedEntity.getContent(), this);
    }


    @Override
    public boolean isRepeatable() {
        return false;
    }

    public final void releaseConnection() throws IOException {
        if (this.connection != null) {
            try {
                if (this.reuseConnection) {
                    HttpEntityUtils.closeEntity(this.wrappedEntity);
                    this.connection.shutdown2();
                } else {
                    this.connection.closeExpiredConnections();
                }
                // discardConnection runs on both the normal and the error path; on error the
                // original Throwable is rethrown afterwards.
                discardConnection();
            } catch (Throwable error) {
                discardConnection();
                throw error;
            }
        }
    }

    public void discardConnection() throws IOException {
        if (this.connection != null) {
            try {
                this.connection.releaseConnection();
            } finally {
                this.connection = null;
            }
        }
    }
}
