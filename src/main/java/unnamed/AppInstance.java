package unnamed;

/**
 * The settings of the app for one package, as RequestBuilder and PackageScopedInstance give them.
 */
public interface AppInstance {
}
