/*
 * Declares a test of a value of type R against a MatchContext, which is a marker with no members.
 */
package unnamed;

public interface Matcher2<R> {

    public static interface MatchContext {
    }

    boolean test(R r, MatchContext mc);
}
