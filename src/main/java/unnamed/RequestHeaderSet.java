package unnamed;

/**
 * The settings a request carries of its own, through RequestConfigurable.
 */
public class RequestHeaderSet {
}
