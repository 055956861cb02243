/*
 * Holds one public, mutable static default limit, starting at 100.
 */
package unnamed;

public class AppConfig2 {

    public static long defaultLimit = 100;

}
