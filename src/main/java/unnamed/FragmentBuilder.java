package unnamed;

/**
 * What a tab activity's initTab builds: the controller of its fragment tabs.
 */
public interface FragmentBuilder {
}
