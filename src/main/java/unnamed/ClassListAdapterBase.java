/*
 * Empty class that implements ListAdapterContract and adds no members.
 */
package unnamed;

public class ClassListAdapterBase implements ListAdapterContract {
}
