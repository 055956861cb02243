package unnamed;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

/**
 * Numbers a connection failure for the push statistics: 105 read timeout, 109 connection reset,
 * 110 broken pipe, 199 any other socket or I/O error, and 0 for a failure that is not a socket
 * error. ExceptionMapper adds the number to a stage's success code.
 */
public final class ExceptionCodes {

    public static int codeOf(Throwable e) {
        if (e instanceof SocketTimeoutException) {
            return 105;
        }
        if (e instanceof SocketException) {
            String message = e.getMessage();
            if (message != null && message.contains("reset")) {
                return 109;
            }
            if (message != null && message.contains("Broken pipe")) {
                return 110;
            }
            return 199;
        }
        if (e instanceof IOException) {
            return 199;
        }
        return 0;
    }
}
