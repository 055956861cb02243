/*
 * Null-object InfoProvider: every getter returns null and isEnabled returns false, giving callers
 * a disabled, empty entry.
 */
package unnamed;

public class EmptyInfo implements InfoProvider {
    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public String getValue() {
        return null;
    }
}
