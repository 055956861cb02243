/*
 * Contract for finding one string inside another and measuring their distance.
 */
package unnamed;

public interface StringRelation {
    int indexOf( String needle, String haystack);
    int distance( String str1, String str2);
}
