package unnamed;

/**
 * Context a TreeTypeAdapter hands to the JsonSerializer2 it runs.
 */
public interface JsonSerializationContext {
}
