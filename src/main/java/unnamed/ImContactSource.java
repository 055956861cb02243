/*
 * Joins ImItemSource and ItemCollection into one type, adding no members.
 */
package unnamed;

public interface ImContactSource extends ImItemSource, ItemCollection {
}
