/*
 * Declares nine separate yes-or-no checks on a string; implementers define each rule, and no order
 * between them is fixed.
 */
package unnamed;

public interface StringMatcher {
    boolean matchesRuleA(String text);

    boolean matchesRuleB(String text);

    boolean matchesRuleC(String text);

    boolean matchesRuleD(String text);

    boolean matchesRuleE(String text);

    boolean matchesRuleF(String text);

    boolean matchesRuleG(String text);

    boolean matchesRuleH(String text);

    boolean matchesRuleI(String text);
}
