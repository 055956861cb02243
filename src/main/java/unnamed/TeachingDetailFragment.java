/*
 * Shows one classroom's detail as a non-refreshable list of typed rows, loaded by id from the
 * fragment arguments. onCourseLoaded rebuilds the rows in a fixed order each time, and
 * handleItemClick sends subject, student-info and task rows to their pages. Results from those
 * pages come back through onActivityResult and trigger doRequest, which reloads the list. A
 * grade-subject choice is first saved to the server and then reloads. items is shared by the
 * adapter and the click handler, so it is only cleared and refilled in place.
 */
package unnamed;

import android.content.Intent;
import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachCourseDetailBean;
import com.prilemex.teach.bean.TeachTaskBean;
import com.prilemex.teach.bean.TeachTeachingDetailItemBean;

import java.util.ArrayList;
import java.util.List;

public class TeachingDetailFragment extends BaseFragment2 implements TeachApi.TeachCourseListener {
    public PullToRefreshListView listView;
    public TeachingDetailAdapter adapter;
    public List<TeachTeachingDetailItemBean> items;
    /**
     * Stays 0 when no arguments are given; a missing "id" key also reads as 0.
     */
    public long classId = 0;
    public GradeSubjectHelper teachHelper = null;

    public TeachingDetailFragment() {
        // Keeps this instance, with its items and classId, when the host activity is recreated.
        setRetainInstance(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.base_pulllist_view_layout;
    }

    @Override
    public void initView(View view) {
        listView = view.findViewById(R.id.pullListView);
        items = new ArrayList<>();
        adapter = new TeachingDetailAdapter(getActivity(), items);

        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setAdapter(adapter);

        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        listView.setEmptyView(emptyView);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions are treated as one past the items index, except position 0, which
                // maps to the first row.
                if (position > 0) {
                    position = position - 1;
                }
                TeachTeachingDetailItemBean bean = items.get(position);
                handleItemClick(bean);
            }
        });
        teachHelper = new GradeSubjectHelper();
    }

    @Override
    public void initData() {
        BaseBundle args = getArguments();
        if (args != null) {
            classId = args.getLong("id");
        }
        doRequest();
    }

    public final void doRequest(){
        TeachApi.getCourseDetail(getActivity(),true,UserSession.getInstance().getToken(),classId,this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both result handlers get every result. A confirmed result reloads, and a grade-subject
        // selection is saved for this class id.
        ActivityNavigator2.onResult(requestCode, resultCode, data, new ActivityCallbacks.ResultCallback() {
            @Override
            public void onResultOk() {
                doRequest();
            }
        });
        GradeSubjectHelper.handleSelectionResult(requestCode, resultCode, data, new GradeSubjectHelper.SelectionCallback() {
            @Override
            public void onSelected(long gradeId, String gradeName, long subjectId, String subjectName, long semesterId, String semesterName) {
                // The list reloads after the update call returns, whatever the returned bean
                // holds. The ids are sent as strings.
                TeachApi.updateCourseGradeSubject(getActivity(),false,UserSession.getInstance().getToken(),classId+"",subjectId+"",gradeId+"",semesterId+"",null,new SchoolApi.ResultCallback() {
                    @Override
                    public void onBeanResult(IllegalArgumentBean result) {
                        doRequest();
                    }
                });
            }
        });
    }

    public final void handleItemClick(TeachTeachingDetailItemBean bean){
        // Title, time, line, space and hint rows do nothing when clicked.
        if (bean.getViewType() == TeachTeachingDetailItemBean.VIEW_TYPE_SUBJECT){
            GradeSubjectHelper.startSelectGradeSubject(getActivity(),"选择年级学科","0");
        }else if(bean.getViewType() == TeachTeachingDetailItemBean.VIEW_TYPE_STUDENT_INFO){
            ActivityNavigator2.openTeachingStudentInfo(getActivity(), classId);
        }else if(bean.getViewType() == TeachTeachingDetailItemBean.VIEW_TYPE_TASK){
            SchemeRouter.openWebPage(getActivity(), bean.getTask().getWebapp_detail_url(), "课堂内容", false, false);
        }
    }

    @Override
    public void onCourseLoaded(TeachCourseDetailBean courseDetailBean) {
        // A null response keeps the current rows and only shows a toast.
        if (courseDetailBean == null){
            ToastUtil.show(getActivity(), "课堂数据异常");
            return;
        }
        // The rows run in this order: title, line, time, space, subject, line, student info,
        // space, the "课堂内容" hint, then a space and one row per published task when any exist. With
        // two tasks that gives 12 rows.
        items.clear();
        TeachTeachingDetailItemBean classTime = new TeachTeachingDetailItemBean();
        classTime.setViewType(TeachTeachingDetailItemBean.VIEW_TYPE_TITLE);
        classTime.setDetail(courseDetailBean.getDetail());
        items.add(classTime);

        TeachTeachingDetailItemBean split = new TeachTeachingDetailItemBean();
        split.setViewType(TeachTeachingDetailItemBean.VIEW_TYPE_LINE);
        items.add(split);

        TeachTeachingDetailItemBean classRemind = new TeachTeachingDetailItemBean();
        classRemind.setViewType(TeachTeachingDetailItemBean.VIEW_TYPE_TIME);
        classRemind.setDetail(courseDetailBean.getDetail());
        items.add(classRemind);

        TeachTeachingDetailItemBean gap4 = new TeachTeachingDetailItemBean();
        gap4.setViewType(TeachTeachingDetailItemBean.VIEW_TYPE_SPACE);
        items.add(gap4);

        TeachTeachingDetailItemBean gradeInfo = new TeachTeachingDetailItemBean();
        gradeInfo.setViewType(TeachTeachingDetailItemBean.VIEW_TYPE_SUBJECT);
        gradeInfo.setDetail(courseDetailBean.getDetail());
        items.add(gradeInfo);

        // Saves the course's stage, grade and subject so the selection screen can start from them.
        // The long ids are cast to int.
        GradeSubjectHelper.saveSelection((int)  courseDetailBean.getDetail().getStage_id(),
                courseDetailBean.getDetail().getStage_name(),
                (int) courseDetailBean.getDetail().getGrade_id(),
                courseDetailBean.getDetail().getGrade_name(),
                (int) courseDetailBean.getDetail().getSubject_id(),
                courseDetailBean.getDetail().getSubject_name());

        TeachTeachingDetailItemBean split2 = new TeachTeachingDetailItemBean();
        split2.setViewType(TeachTeachingDetailItemBean.VIEW_TYPE_LINE);
        items.add(split2);

        TeachTeachingDetailItemBean studentInfo = new TeachTeachingDetailItemBean();
        studentInfo.setViewType(TeachTeachingDetailItemBean.VIEW_TYPE_STUDENT_INFO);
        studentInfo.setDetail(courseDetailBean.getDetail());
        items.add(studentInfo);

        TeachTeachingDetailItemBean gap5 = new TeachTeachingDetailItemBean();
        gap5.setViewType(TeachTeachingDetailItemBean.VIEW_TYPE_SPACE);
        items.add(gap5);

        TeachTeachingDetailItemBean courseContent = new TeachTeachingDetailItemBean();
        courseContent.setViewType(TeachTeachingDetailItemBean.VIEW_TYPE_HINT);
        courseContent.setContent("课堂内容");
        items.add(courseContent);

        if (courseDetailBean.getPublished_task_list() != null && courseDetailBean.getPublished_task_list().size() > 0){
            TeachTeachingDetailItemBean split6 = new TeachTeachingDetailItemBean();
            split6.setViewType(TeachTeachingDetailItemBean.VIEW_TYPE_SPACE);
            items.add(split6);

            for (TeachTaskBean teachTaskBean : courseDetailBean.getPublished_task_list()) {
                TeachTeachingDetailItemBean teachingTask = new TeachTeachingDetailItemBean();
                teachingTask.setViewType(TeachTeachingDetailItemBean.VIEW_TYPE_TASK);
                teachingTask.setTask(teachTaskBean);
                items.add(teachingTask);
            }
        }
        // The adapter is notified only once, after the whole list is rebuilt.
        adapter.notifyDataSetChanged();
    }
}
