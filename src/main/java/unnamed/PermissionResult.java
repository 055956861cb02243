package unnamed;

/**
 * The answer for one runtime permission: granted, or refused with or without the user having
 * chosen not to be asked again (shouldShowRationale is true while asking again is allowed).
 */
public class PermissionResult {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRationale;

    public PermissionResult(String name, boolean granted, boolean shouldShowRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRationale = shouldShowRationale;
    }
}
