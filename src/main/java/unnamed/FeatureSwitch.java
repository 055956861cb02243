/*
 * Global on/off flag, false by default, set directly and read through getEnabled.
 */
package unnamed;

public class FeatureSwitch {

    public static boolean enabled = false;


    public static boolean getEnabled() {
        return enabled;
    }
}
