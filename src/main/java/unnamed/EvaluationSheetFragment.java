package unnamed;

/**
 * Web page of an evaluation sheet (or its print preview), given by the "url" argument.
 */
public class EvaluationSheetFragment extends DefaultWebFragment {
}
