package unnamed;

/**
 * Score analysis of one exam, the web page of the "url" argument
 * (ActivityNavigator2.openExaminationDetail).
 */
public class ExaminationDetailFragment extends DefaultWebFragment {
}
