package unnamed;

/**
 * One end of a {@link CacheKey}.
 */
public class Endpoint {
}
