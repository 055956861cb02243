package unnamed;

/**
 * A request that carries its own request settings.
 */
public interface RequestConfigurable {

    RequestHeaderSet getAllHeaders2();
}
