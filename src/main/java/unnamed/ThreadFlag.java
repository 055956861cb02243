/*
 * Per-thread boolean flag that starts false on each thread, and isFlagSet reads the calling
 * thread's value.
 */
package unnamed;

public class ThreadFlag {

    public static ThreadLocal<Boolean> flag = new ThreadLocal<Boolean>() {
        @Override
        public Boolean initialValue() {
            return false;
        }
    };

    public static boolean isFlagSet() {
        return flag.get();
    }

}
