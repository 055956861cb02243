/*
 * Passes each info and error call to two Logger6 instances, first and then second, and skips
 * either one if it is null. An exception thrown by first stops the call before second is reached.
 */
package unnamed;

public class CompositeLogger implements Logger6 {

    public Logger6 first;
    public Logger6 second;

    public CompositeLogger(Logger6 first, Logger6 second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void info(String message) {
        if (first != null) {
            first.info(message);
        }
        if (second != null) {
            second.info(message);
        }
    }

    @Override
    public void error(String message, Throwable e) {
        if (first != null) {
            first.error(message, e);
        }
        if (second != null) {
            second.error(message, e);
        }
    }
}
