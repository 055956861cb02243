package unnamed;

/**
 * Analysis of one test, a web page given by the "url" argument.
 */
public class TeachResultTestAnalysisFragment extends DefaultWebFragment {
}
