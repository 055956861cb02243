/*
 * Shows the attendance details of one curriculum session as a pull-to-refresh list and lets the
 * user open an attendance editor for a single student. initData takes the session from the host
 * activity's intent and asks OfficeApiHelper for its attendance. The callback hands the result to
 * fillData, which rebuilds the rows behind the adapter. Tapping a student in the grid row opens
 * the attendance setter, and an OK return from it reloads the data.
 */
package com.prilemex.office.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.office.R;
import com.prilemex.office.activity.OfficeCourseDetailInfo;
import com.prilemex.office.adapter.OfficeCurriculumAttendanceDetailAdapter;
import com.prilemex.office.bean.OfficeCurriculumAttendanceBean;
import com.prilemex.office.bean.OfficeCurriculumAttendanceItemBean;
import com.prilemex.office.bean.OfficeCurriculumDetailBean;
import com.prilemex.office.config.OfficeContants;
import com.prilemex.office.helper.OfficeApiHelper;
import com.prilemex.office.helper.OfficeHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.BaseFragment2;

public class OfficeCurriculumAttendanceDetailFragment extends BaseFragment2 {

    private PullToRefreshListView pullListView;
    private List<OfficeCurriculumAttendanceItemBean> mListData = new ArrayList<OfficeCurriculumAttendanceItemBean>();
    private OfficeCurriculumAttendanceDetailAdapter mAdapter;

    /**
     * Session read from the intent extra curriculum_detail; doRequest and the member click both
     * read it, so initData must set it before either runs.
     */
    private OfficeCurriculumDetailBean detailBean;

    /**
     * Last non-null response; the member click indexes into its student list, the same list that
     * fillData gave to the grid row.
     */
    private OfficeCurriculumAttendanceBean attendanceDetail;

    @Override
    public int getLayoutResId() {
        return R.layout.base_pulllist_view_layout;
    }

    @Override
    public void initData() {
        detailBean = (OfficeCurriculumDetailBean) getActivity().getIntent().getSerializableExtra("curriculum_detail");
        doRequest();
    }

    @Override
    public void initView(View v) {
        pullListView = (PullToRefreshListView) v.findViewById(R.id.pullListView);
        mAdapter = new OfficeCurriculumAttendanceDetailAdapter(getContext(), mListData);
        mAdapter.setOnMemberClickListen(new OfficeCurriculumAttendanceDetailAdapter.OnClickMemberListener() {
            @Override
            public void onClickMemberListen(int member) {
                // member is an index into attendanceDetail.student. The editor opens only when the
                // session's attendance_flag is 1 and the tapped student exists with a non-empty
                // status list; otherwise the tap does nothing.
                if (detailBean.attendance_flag == 1 && attendanceDetail !=null && attendanceDetail.student != null && attendanceDetail.student.size()>0 &&  attendanceDetail.student.get(member) != null && attendanceDetail.student.get(member).status != null && attendanceDetail.student.get(member).status.size()!=0) {
                    SchemeParamsBean schemeParamsBean = new SchemeParamsBean();
                    // User id, session date and session id tell the editor which student and
                    // session to edit.
                    schemeParamsBean.setUser_id(attendanceDetail.student.get(member).uid);
                    schemeParamsBean.setDate(detailBean.getDate());
                    schemeParamsBean.setSubject_id(detailBean.getId());
                    schemeParamsBean.setAttendance_type(1);
                    OfficeHelper.startSetStAttendanceData(getActivity(), schemeParamsBean);
                }
            }
        });

    }

    /**
     * Rows are built in a fixed order: a spacer, the teacher, a divider, the class time, a
     * divider, the attending-students summary from statistic, a divider, and the student grid,
     * eight rows in all.
     */
    private void fillData(OfficeCurriculumAttendanceBean detail) {
        mListData.clear();
        // A null response empties the list so no rows show; attendanceDetail keeps its previous
        // value.
        if(detail == null){
            mAdapter.notifyDataSetChanged();
            pullListView.setAdapter(mAdapter);
            return;
        }
        attendanceDetail = detail;
        OfficeCurriculumAttendanceItemBean item = new OfficeCurriculumAttendanceItemBean();
        item.setViewType(OfficeCurriculumAttendanceItemBean.CURRICULUM_ATTENDANCE_VIEWTYPE_SPACE);
        mListData.add(item);
        item = new OfficeCurriculumAttendanceItemBean();
        item.setViewType(OfficeCurriculumAttendanceItemBean.CURRICULUM_ATTENDANCE_VIEWTYPE_CONTENT);
        // With no teacher the row shows empty text, and the null teacher bean is still passed to
        // the adapter.
        item.setDesc(detail.teacher != null ? detail.teacher.getName() : "");
        item.setUserInfoBean(detail.teacher);
        // Row titles are shown as given: teaching teacher, class time and attending students.
        item.setTitle("授课老师");
        mListData.add(item);
        item = new OfficeCurriculumAttendanceItemBean();
        item.setViewType(OfficeCurriculumAttendanceItemBean.CURRICULUM_ATTENDANCE_VIEWTYPE_SPLITLINE);
        mListData.add(item);
        item = new OfficeCurriculumAttendanceItemBean();
        item.setViewType(OfficeCurriculumAttendanceItemBean.CURRICULUM_ATTENDANCE_VIEWTYPE_CONTENT);
        item.setTitle("上课时间");
        item.setDesc(detail.date);
        mListData.add(item);
        item = new OfficeCurriculumAttendanceItemBean();
        item.setViewType(OfficeCurriculumAttendanceItemBean.CURRICULUM_ATTENDANCE_VIEWTYPE_SPLITLINE);
        mListData.add(item);
        item = new OfficeCurriculumAttendanceItemBean();
        item.setViewType(OfficeCurriculumAttendanceItemBean.CURRICULUM_ATTENDANCE_VIEWTYPE_CONTENT);
        item.setTitle("上课学员");
        item.setDesc(detail.statistic);
        mListData.add(item);
        item = new OfficeCurriculumAttendanceItemBean();
        item.setViewType(OfficeCurriculumAttendanceItemBean.CURRICULUM_ATTENDANCE_VIEWTYPE_SPLITLINE);
        mListData.add(item);
        item = new OfficeCurriculumAttendanceItemBean();
        item.setViewType(OfficeCurriculumAttendanceItemBean.CURRICULUM_ATTENDANCE_VIEWTYPE_GRID);
        item.setListStudents(detail.student);
        mListData.add(item);
        // Setting the adapter again makes the list re-read the rebuilt mListData.
        pullListView.setAdapter(mAdapter);
    }

    private void doRequest() {
        // Each call fetches the whole detail again; fillData clears mListData before adding rows,
        // so repeated calls do not duplicate rows.
        OfficeApiHelper.getCurriculumAttendanceDetail(getContext(), true, UserSession.getInstance().getToken(), detailBean.getId() + "", new OfficeApiHelper.IGetCurriculumAttendance() {

            @Override
            public void onGetCurtticulumAttendance(OfficeCurriculumAttendanceBean detail) {
                fillData(detail);
            }
        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the attendance-setter request code reloads; the static
        // NEED_REFRESH flag on OfficeCourseDetailInfo is set as well.
        if (Activity.RESULT_OK == resultCode) {
            if (OfficeContants.REQUEST_CODE_SET_ST_ATTENDANCE == requestCode) {
                doRequest();
                OfficeCourseDetailInfo.NEED_REFRESH = true;
            }
        }
    }

}
