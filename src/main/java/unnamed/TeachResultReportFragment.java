package unnamed;

/**
 * Score report of one exam, a web page given by the "url" argument.
 */
public class TeachResultReportFragment extends DefaultWebFragment {
}
