package unnamed;

/**
 * An HTTP message that a request may be aborted through. Once aborted it stays aborted; whoever
 * executes the request checks isAborted.
 */
public abstract class BaseHttpMessage extends AbstractHttpMessage {

    public volatile boolean aborted;

    public void abort() {
        this.aborted = true;
    }

    public boolean isAborted() {
        return this.aborted;
    }
}
