package unnamed;

import java.util.ArrayList;

/**
 * The academic evaluation screen of the users who are not teachers: the national course and the
 * school club evaluations, each a tab of AcademicEvaluationFragment, which picks its list by the
 * tab's name.
 */
public class AcademicEvaluationPaFragment extends BaseTabFragment {

    @Override
    public ArrayList<String[]> initTitleFragment() {
        ArrayList<String[]> tabs = new ArrayList<>();
        tabs.add(new String[]{"国家课程", AcademicEvaluationFragment.class.getName()});
        tabs.add(new String[]{"校本社团", AcademicEvaluationFragment.class.getName()});
        return tabs;
    }

    @Override
    public void initData() {
    }
}
