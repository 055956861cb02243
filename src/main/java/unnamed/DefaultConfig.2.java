package unnamed;

/**
 * Declares no members, so it behaves exactly like BaseConfig.
 */
public class DefaultConfig extends BaseConfig {
}
