/*
 * Deprecated single-method contract that turns TransformParams into a Result.
 */
package unnamed;

@Deprecated
public interface Transformer {

    Result transform(TransformParams params);

}
