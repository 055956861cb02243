/*
 * Supplies a fixed list of seven tabs, each a title paired with a page fragment class name, and
 * keeps its instance across configuration changes.
 */
package unnamed;

import java.util.ArrayList;

public class ClassTabFragment2 extends BaseTabFragment {
    @Override
    public void initData() {
    }

    public ClassTabFragment2(){
        setRetainInstance(true);
    }

    @Override
    public ArrayList<String[]> initTitleFragment() {
        ArrayList<String[]> tabList = new ArrayList<>();


        // Tabs appear in the order they are added.
        tabList.add(new String[]{"综合评价", TeachOverallMeritFragment.class.getName()});
        tabList.add(new String[]{"班级小组", TeachGroupFragment.class.getName()});
        tabList.add(new String[]{"班级教学", ClassTeachFragment.class.getName()});
        tabList.add(new String[]{"班级作业", ClassHomeworkFragment.class.getName()});
        tabList.add(new String[]{"班级问答", ClassQuestionFragment.class.getName()});
        tabList.add(new String[]{"上课记录", TeachRecordFragment.class.getName()});
        tabList.add(new String[]{"班级文件", TeachOrgFileFragment.class.getName()});

        return tabList;
    }
}
