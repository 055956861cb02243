package unnamed;

import cz.msebera.android.httpclient.HttpHost;
import cz.msebera.android.httpclient.conn.OperatedClientConnection;

import java.io.IOException;
import java.net.InetAddress;

/**
 * Creates, opens and upgrades client-side connections.
 */
@Deprecated
public interface ConnectionOperator {

    /**
     * Creates a new connection.
     *
     * @return  a new connection
     */
    OperatedClientConnection createConnection();

    /**
     * Opens the connection.
     *
     * @param conn      the connection to open
     * @param target    the target host to connect to
     * @param local     the local address to bind to
     * @param context   the context for the connection
     * @param params    the parameters for the connection
     *
     * @throws IOException      in case of a problem
     */
    void openConnection(OperatedClientConnection conn,
                        HttpHost target, InetAddress local,
                        AttributeHolder2 context, ConnectionParams params)
        throws IOException
        ;

    /**
     * Updates an open connection for the given target host.
     *
     * @param conn      the open connection to update
     * @param target    the target host for that connection
     * @param context   the context for the connection
     * @param params    the parameters for the connection
     *
     * @throws IOException      in case of a problem
     */
    void upgradeConnection(OperatedClientConnection conn, HttpHost target,
                           AttributeHolder2 context, ConnectionParams params)
        throws IOException
        ;

}
