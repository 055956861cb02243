package unnamed;

/**
 * The evaluation form calls and their callbacks (EvaluationFormApi) under the name the teaching
 * evaluation screens use.
 */
public class TeachEvaluateApi extends EvaluationFormApi {
}
