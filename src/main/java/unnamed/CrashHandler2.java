/*
 * Routes every uncaught thread exception to handleException, always passing the fixed type code 3.
 */
package unnamed;

public abstract class CrashHandler2 implements java.lang.Thread.UncaughtExceptionHandler{

    @Override
    public final void uncaughtException(Thread t, Throwable e) {
        handleException(t, e, 3);
    }

    public abstract void handleException(Thread t, Throwable e, int type);

}
