package unnamed;

import android.annotation.SuppressLint;

/**
 * One page of the teacher's lesson list (TaskWeikeListTeActivity): list type 1 mine, 2 published,
 * 3 all (filtered by stage, grade and subject), 4 shared to me, 5 collected, 7 my shares. A course
 * flag of 0 lists lessons, any other value lists albums. The title is what the screen's filter
 * label shows for this page.
 */
public class WeikeListFragment extends AllLessonFragment {

    public static final int SHARE_TO_ME = 4;
    public static final int MY_SHARE = 7;

    public String title = "全部";

    public WeikeListFragment() {
        super();
    }

    @SuppressLint("ValidFragment")
    public WeikeListFragment(int type, int courseFlag) {
        super(type, courseFlag == 0, false);
        if (type == SHARE_TO_ME) {
            title = "共享给我";
        }
    }

    public String getTitle() {
        return title;
    }

    /**
     * Switches the shared page between what others shared to me (4) and what I shared (7), and
     * loads it from page 1.
     */
    public void setShareMode(int mode) {
        title = mode == MY_SHARE ? "我的共享" : "共享给我";
        setListType(mode);
    }

    /**
     * Filters the list by the stage, grade and subject picked in the grade/subject selector.
     */
    public void refreshShareInfo(String gradeId, String sectionId, String gradeTitle, String sectionTitle,
                                 String subjectId, String subjectTitle) {
        title = sectionTitle + subjectTitle;
        setFilter(sectionId, gradeId, subjectId);
    }

    /**
     * Reloads the page after a lesson was shared, published or collected elsewhere.
     */
    public void refreshFragments() {
        pullDown();
    }
}
