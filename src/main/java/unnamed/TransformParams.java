package unnamed;

/**
 * Input handed to a Transformer for one call.
 */
public class TransformParams {
}
