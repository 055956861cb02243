/*
 * Job that, when run, makes the given controller's current connection disconnect with the stored
 * error code and exception; its description text reports both values.
 */
package unnamed;

import com.xiaomi.push.service.XMPushService;

public class ConnectionShutdownJob extends XMPushService.j {
  public final int errorCode;
  public final Exception exception;
  public final FlagController connection;
 
  public ConnectionShutdownJob(FlagController connection, int type, int errorCode, Exception exception) {
    super(type);
    this.connection = connection;
    this.errorCode = errorCode;
    this.exception = exception;
  }
  
  @Override
  public String a() {
    return "shutdown the connection. " + this.errorCode + ", " + this.exception;
  }
  
  @Override
  public void b() {
    // The connection is read when the job runs, not when it is built, so whatever connection is
    // current at that moment is the one disconnected.
    this.connection.currentConnection.disconnect(this.errorCode, this.exception);
  }
}
