/*
 * Joins LifecycleCallback and ResultCallback5 into one deprecated type that adds no members.
 */
package unnamed;

@Deprecated
public interface LegacyCompositeCallback extends LifecycleCallback, ResultCallback5
{
}
