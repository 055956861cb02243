package unnamed;

/**
 * The options an {@link AGConnectInstance} is made for; one instance is kept per options object.
 */
public class AGConnectOptions {
}
