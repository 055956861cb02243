/*
 * Deprecated one-method interface that reports whether an implementor is in a toggled state.
 */
package unnamed;

@Deprecated
public interface Toggleable {

    boolean isToggled();

}
