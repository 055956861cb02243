package unnamed;

/**
 * Context a TreeTypeAdapter hands to the JsonDeserializer2 it runs.
 */
public interface JsonDeserializationContext {
}
