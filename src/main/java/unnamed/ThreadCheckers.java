package unnamed;

import java.util.concurrent.Callable;

/**
 * Runs a thread check that may throw; a check that throws counts as false.
 */
public class ThreadCheckers {

    public static boolean runCheck(Callable<Boolean> check) {
        try {
            return check.call();
        } catch (Exception e) {
            return false;
        }
    }
}
