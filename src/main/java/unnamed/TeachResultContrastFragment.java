package unnamed;

/**
 * Comparison of a student's last exams (or of one subject), a web page given by the "url"
 * argument.
 */
public class TeachResultContrastFragment extends DefaultWebFragment {
}
