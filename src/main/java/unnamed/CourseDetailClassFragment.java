/*
 * Lists the classes of one course, taken from the fragment arguments, and opens a class's detail
 * screen on tap. initData reads the course, course id and optional select id, then loadClasses
 * runs a filtered query when a select id exists and a paged one otherwise. Both queries feed
 * updateClassList, which refills the one list the adapter shows. The static needsLoad flag, shared
 * by every instance, lets a later visibility change rerun initData once.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.prilemex.course.R;
import com.prilemex.course.activity.CourseClassDetailInfoActivity;
import com.prilemex.course.activity.CourseDetailActivity;
import com.prilemex.course.bean.CCourseClassInfoBean;
import com.prilemex.course.bean.CCourseDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程班
 *
 */

public class CourseDetailClassFragment extends BaseFragment2 {
    public CCourseDetailBean courseDetail;
    public ListView listView;
    public CourseClassListAdapter adapter;
    public List<CCourseClassInfoBean> classList;
    /**
     * Static, so setting it affects every instance; the first instance made visible clears it.
     */
    public static boolean needsLoad;
    public String tag = "CourseDetailClassFragment";
    public String courseId;
    public String selectId;

    public CourseDetailClassFragment() {
        // Created here so the adapter built in initView always gets a non-null list, even before
        // any load.
        classList = new ArrayList<CCourseClassInfoBean>();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.course_fragment_course_detail_class;
    }

    @Override
    public void initData() {
        courseDetail = getArguments().getParcelable("coursedetail");
        courseId = getArguments().getString(CourseDetailActivity.ARG_COURSE_ID_KEY);
        selectId = getArguments().getString(CourseDetailActivity.ARG_COURSE_SELECT_ID);

        LogUtil.debug(tag, "mData=" + (courseDetail == null ? "null":"非空"));
        // Without the course argument nothing is loaded and the list stays empty.
        if ( courseDetail != null){
            //已选课
            if ( courseDetail.getSelection_flag() == 1){
                // Used only when selectId is null, as all_flag and user_flag: selected courses ask
                // for their own classes (0), others for all classes (1).
                loadClasses(0,1);
            }else{
                loadClasses(1,1);
            }
        }
    }

    @Override
    public void initView(View view) {
        this.listView = (ListView) view.findViewById(R.id.list_course_class);
        adapter = new CourseClassListAdapter(this.getContext(), classList);
        listView.setAdapter(adapter);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), CourseClassDetailInfoActivity.class);
                Bundle b = new Bundle();
                // There are no header rows here, so the tap position indexes classList directly.
                b.putParcelable("ARG_COURSE_CLASS_DETAIL", classList.get(position));
                // The detail screen gets the selection flag as a boolean and the score flag
                // narrowed to int.
                b.putBoolean("ARG_COURSE_SELECTED", courseDetail.getSelection_flag() == 1);
                b.putString("ARG_COURSE_ID", courseDetail.getId());
                b.putInt("ARG_COURSE_MARKED", (int)courseDetail.getScore_flag());
                intent.putExtras(b);
                startActivity(intent);
            }
        });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        LogUtil.debug(tag,"setUserVisibleHint");
        if (isVisibleToUser && needsLoad) {
            // Cleared before reloading so a repeated visibility callback does not start a second
            // load.
            needsLoad = false;
            initData();
        }
    }

    public final void loadClasses(int pageNum, int pageSize) {
        // With a select id, pageNum and pageSize go unused: the filtered query passes the fixed
        // strings "1", "1000" and "1", then "1" or "0" from the selection flag.
        if ( selectId != null) {
            CourseApi.getCourseClassInfoByFilter(getActivity(), UserSession.instance().getToken(), selectId, courseDetail.getId(), "1", "1000", "1",
                courseDetail.getSelection_flag() == 1 ? "1" : "0", new CourseApi.ClassInfoCallback() {
                        @Override
                        public void callback(List<CCourseClassInfoBean> classInfo) {
                            updateClassList(classInfo);
                        }
                    });
        }else{
            // Here the two ints are sent as strings; e.g. loadClasses(0, 1) sends "0" and "1".
            CourseApi.getCourseClassInfo(getActivity(), UserSession.instance().getToken(), courseDetail.getId(),
                    pageNum + "", pageSize + "", new CourseApi.ClassInfoCallback() {
                        @Override
                        public void callback(List<CCourseClassInfoBean> classInfo) {
                            updateClassList(classInfo);
                        }
                    });
        }
    }

    public final void updateClassList(List<CCourseClassInfoBean> classList) {
        // An empty or null result keeps whatever was shown before rather than clearing the list.
        if (classList == null || classList.size() == 0) {
            return;
        }
        // The parameter shadows the field, so this.classList is the adapter's own list, refilled
        // in place.
        this.classList.clear();
        this.classList.addAll(classList);
        adapter.notifyDataSetChanged();
    }
}
