/*
 * Listens to a push connection's state changes and reports a single bind outcome. register
 * attaches the listener to the connection manager and stores the service's connection watcher; it
 * must run before reportConnectionResult, which reads that watcher. The state callback keeps only
 * the first change out of binding, with its reason code, and posts a BindStatsJob to the service
 * on every change. reportConnectionResult detaches the listener. If a state was recorded and the
 * reason is not 11, it builds a stats event whose code depends on the recorded state and reason,
 * adds the watcher description and manager fields, and passes the event to h.e().i.
 */
package unnamed;

import com.xiaomi.push.fh;
import com.xiaomi.push.fi;
import com.xiaomi.push.h;
import com.xiaomi.push.service.XMPushService;
import com.xiaomi.push.service.az;

public class PushConnectionListener implements az.b.a {
    public az.b connectionManager;

    public az.c connectionState;

    public boolean stateRecorded = false;

    public int errorCode;

    public XMPushService pushService;

    public PushConnection connectionWatcher;

    public PushConnectionListener(XMPushService xMPushService, az.b connectionManager) {
        this.pushService = xMPushService;
        // Starts as binding, which stays the stored state until the first change out of binding is
        // recorded.
        this.connectionState = az.c.binding;
        this.connectionManager = connectionManager;
    }

    public void register() {
        this.connectionManager.i(this);
        this.connectionWatcher = this.pushService.a_5();
    }

    public final void unregister() {
        this.connectionManager.n(this);
    }

    public final void reportConnectionResult() {
        // Detaching comes first, so the listener is removed even when nothing is reported.
        unregister();

        if (!this.stateRecorded) {
            return;
        }
        if (this.errorCode == 11) {
            return;
        }

        fi statsEvent = h.e().a();

        fh errorReason;
        // unbind with reason 17 gives BIND_TCP_READ_TIMEOUT and reason 21 gives BIND_TIMEOUT; any
        // other reason takes its code and message from ExceptionMapper.bindError. binded gives
        // BIND_SUCCESS, and any other state leaves the event without a code.
        switch (connectionState) {
            case unbind:
                if (this.errorCode == 17) {
                    errorReason = fh.BIND_TCP_READ_TIMEOUT;
                    statsEvent.a_7 = errorReason.a();
                } else if (this.errorCode == 21) {
                    errorReason = fh.BIND_TIMEOUT;
                    statsEvent.a_7 = errorReason.a();
                } else {
                    try {
                        ExceptionMapper.ErrorInfo errorInfo = ExceptionMapper.bindError(h.f().a());
                        statsEvent.a_7 = errorInfo.errorCode.a();
                        statsEvent.c(errorInfo.errorMessage);
                    } catch (NullPointerException e) {
                        // A null event skips the whole report below.
                        statsEvent = null;
                    }
                }
                break;
            case binded:
                errorReason = fh.BIND_SUCCESS;
                statsEvent.a_7 = errorReason.a();
                break;
            default:
                break;
        }

        if (statsEvent != null) {
            statsEvent.b(this.connectionWatcher.getDescription());
            statsEvent.d(this.connectionManager.b_3);
            statsEvent.b_4 = 1;

            try {
                // The manager's h string is parsed and narrowed to a byte, so "5" gives 5 and
                // "300" wraps to 44; non-numeric text leaves the field unset.
                statsEvent.a((byte) Integer.parseInt(this.connectionManager.h));
            } catch (NumberFormatException e) {
            }
            h.e().i(statsEvent);
        }
    }

    /**
     * Static form of reportConnectionResult.
     */
    public static void reportConnection(PushConnectionListener connListener) {
        connListener.reportConnectionResult();
    }

    // --
    // -- methods of ConnectionListener
    // --
    @Override
    public void a(az.c oldState, az.c newState, int reason) {
        // remember the first state only.
        if (!stateRecorded && oldState == az.c.binding) {
            this.connectionState = newState;
            this.errorCode = reason;
            this.stateRecorded = true;
        }
        // Posted on every state change, whether or not that change was recorded.
        this.pushService.a(new BindStatsJob(this, 4));
    }
}
