/*
 * Holds one mutable static group key, null until assigned.
 */
package unnamed;

public final class GroupConstants {

    public static String groupKey;


}
