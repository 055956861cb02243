/*
 * Shows one course's details as a list of typed rows and offers schedule adjustment actions for
 * it. initView reads the course id from the intent, binds the views and attaches the adapter;
 * initData relies on those fields, so it must run after initView. initData sends the request, and
 * on success the response is stored in detailInfo and manageFlag, and fillData rebuilds the rows
 * and sets the bottom bar. Row taps are routed by view type, and the exchange button opens a popup
 * whose choice comes back through refushData. The static NEED_REFRESH flag lets other screens ask
 * for a reload on the next resume.
 */
package com.prilemex.office.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.base.library.bean.UserInfoBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.player.exo.PlayerSettingPopup;
import com.player.exo.bean.SettingListBean;
import com.prilemex.office.R;
import com.prilemex.office.adapter.OfficeCourseDetailAdapter;
import com.prilemex.office.bean.OfficeCourseDetailInfoBean;
import com.prilemex.office.bean.OfficeCurriculumDetailBean;
import com.prilemex.office.bean.OfficeCurriculumDetailInfo;
import com.prilemex.office.common.RequestOfficeTextParams;
import com.prilemex.office.helper.OfficeHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.ApiConfig;
import unnamed.UserSession;
import unnamed.BaseLogActivity;
import unnamed.DeleteActionListener;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import unnamed.ApiRequest;
import unnamed.ToastUtil;

public class OfficeCourseDetailInfo extends BaseLogActivity implements DeleteActionListener {

    /**
     * Action code handed to the popup and checked in refushData, so only choices from the adjust
     * menu start an adjustment.
     */
    private static final int SETTING_LIST_TYPE_ADJUST = 0;

    /**
     * Static, so it is shared by every instance; any code can set it to true, and onResume clears
     * it and reloads.
     */
    public static boolean NEED_REFRESH = false;

    private ListView listContent;

    /**
     * The adapter holds this same list, so fillData clears and refills it in place and then calls
     * notifyDataSetChanged instead of replacing it.
     */
    private List<OfficeCourseDetailInfoBean> listData = new ArrayList<>();

    private OfficeCourseDetailAdapter adapter;

    /**
     * Defaults to 0 when the intent carries no "courseid" extra.
     */
    private int courseId;

    private LinearLayout llBotOperate;

    /**
     * Null until the first successful response; onSuccess replaces it on each reload.
     */
    private OfficeCurriculumDetailBean detailInfo;

    /**
     * Taken from the response's manage flag; a value of 1 shows the bottom bar to users who are
     * not the teacher, and the flag is passed to the adjust screens.
     */
    private int manageFlag = 0;

    private TextView tvApplyExchange;
    private TextView tvApplySubstitute;

    @Override
    public void initData() {
        requestData();
        listContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // View type 1 is the teacher row, added only when teacher info exists, and type 10
                // is the attendance row; taps on other rows do nothing.
                if (adapter.getItemViewType(position) == 1) {
                    //详情
                    Intent intent = new Intent(OfficeCourseDetailInfo.this,UserInfoActivity.class);
                    UserInfoBean userDetailBean = detailInfo.getTeacher_user_info();
                    // Any failure while building or starting the intent shows a toast instead of
                    // leaving the screen.
                    try {
                        intent.putExtra("need_sync",1);
                        intent.putExtra("user_base_info",userDetailBean);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(OfficeCourseDetailInfo.this, "用户数据异常", Toast.LENGTH_SHORT).show();
                    }
                }
                else if (adapter.getItemViewType(position) == 10) {
                    OfficeHelper.startCurriculumAttendanceDetail(OfficeCourseDetailInfo.this,detailInfo);
                }
            }
        });
    }

    @Override
    public void initView() {
        listContent = (ListView)findViewById(R.id.list_course_detail);
        // 0 is used when the extra is absent, and it is sent as-is in the request.
        courseId = getIntent().getIntExtra("courseid", 0);
        llBotOperate = (LinearLayout)findViewById((R.id.ll_bot_operate));
        tvApplyExchange = (TextView)findViewById(R.id.tv_apply_exchange);
        tvApplySubstitute =(TextView) findViewById(R.id.tv_apply_substitute);
        tvApplyExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAdjustMenu();
            }
        });
        tvApplySubstitute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The substitute button passes mode 1 directly; the popup choices map to modes 0
                // and 2.
                OfficeHelper.startCurriculumAdjustApply(OfficeCourseDetailInfo.this,1,detailInfo, manageFlag);
            }
        });
        // Hidden until resetBottomBar decides, once data has arrived.
        llBotOperate.setVisibility(View.GONE);
        adapter = new OfficeCourseDetailAdapter(this,listData);
        listContent.setAdapter(adapter);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.office_activity_course_detail_info;
    }

    @Override
    public String getToolbarTitle() {
        return "课程信息";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared before the request so that a second resume does not reload again.
        if (NEED_REFRESH) {
            NEED_REFRESH = false;
            requestData();
        }
    }

    private void requestData() {
        ApiRequest<OfficeCurriculumDetailInfo> request = new ApiRequest<>(new JsonCallback<OfficeCurriculumDetailInfo>() {
            @Override
            public void onSuccess(OfficeCurriculumDetailInfo info) {
                // The attendance flag is copied onto the detail bean so it travels with detailInfo
                // to the attendance and adjust screens.
                detailInfo = info.getData();
                manageFlag = info.getManage_flag();
                detailInfo.attendance_flag = info.getAttendance_flag();
                fillData();
            }

            @Override
            public void onFailure(String code, OfficeCurriculumDetailInfo info) {
                ServerFailedException serverFailedException = new ServerFailedException("202",code);
                try {
                    // Thrown and caught at once only so the failure code reaches ErrorHandler as
                    // an exception, tagged "202".
                    throw serverFailedException;
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(OfficeCourseDetailInfo.this, e);
                }
            }

            @Override
            public void onError(String code, OfficeCurriculumDetailInfo info) {
                try {
                    // The catch sends any failure from showing the toast to ErrorHandler.
                    ToastUtil.showToast(OfficeCourseDetailInfo.this, "获取课程信息失败");
                }catch (Exception e) {
                    ErrorHandler.showException(OfficeCourseDetailInfo.this, e);
                }
            }
        },OfficeCurriculumDetailInfo.class);

        // Sent as a POST with the session token, the course id and a fixed 1.
        request.request(this, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.getCurriculumDetail
                        (UserSession.getInstance().getToken(), courseId,1),
                TaskType.POST, TaskCacheType.UN_READ_CACHE
        );
    }

    /**
     * Row order is name (type 4), separator (2), optional teacher (1), separator, class (5), gap
     * (0), attendance (10), then schedule blocks of a gap and four type 6 rows, each followed by a
     * separator. With a teacher and two schedule entries that gives 7 + 2 × 9 = 25 rows.
     */
    private void fillData() {
        // The bar is updated before the rows are rebuilt, using the detailInfo and manageFlag that
        // were just stored.
        resetBottomBar();
        listData.clear();
        OfficeCourseDetailInfoBean data = new OfficeCourseDetailInfoBean();
        data.setTitle("名称");
        data.setDesc(detailInfo.getSubject_name());
        data.setViewType(4);
        listData.add(data);

        data = new OfficeCourseDetailInfoBean();
        data.setViewType(2);
        listData.add(data);

        // Without teacher info the row is left out, so no type 1 row can be tapped.
        if (detailInfo.getTeacher_user_info() != null) {
            data = new OfficeCourseDetailInfoBean();
            data.setTitle("授课老师");
            data.setDesc(detailInfo.getTeacher_user_info().getName());
            data.setHeadLogo(detailInfo.getTeacher_user_info().getLogo());
            data.setViewType(1);
            listData.add(data);
        }


        data = new OfficeCourseDetailInfoBean();
        data.setViewType(2);
        listData.add(data);

        data = new OfficeCourseDetailInfoBean();
        data.setTitle("上课班级");
        data.setDesc(detailInfo.getTarget_name());
        data.setViewType(5);
        listData.add(data);

        data = new OfficeCourseDetailInfoBean();
        data.setViewType(0);
        listData.add(data);

        /**课时考勤框*/
        data = new OfficeCourseDetailInfoBean();
        data.setViewType(10);
        data.setTitle("课时考勤");
        data.setDesc(detailInfo.statistic);
        listData.add(data);

        List<OfficeCurriculumDetailBean.OverAllInfo> overallInfo = detailInfo.getOverall_info();

        // A null list falls back to one block built from the course's own fields; an empty,
        // non-null list adds no schedule rows at all.
        if (overallInfo != null) {
            for (int i = 0; i < overallInfo.size(); i++) {
                OfficeCurriculumDetailBean.OverAllInfo info = overallInfo.get(i);

                data = new OfficeCourseDetailInfoBean();
                data.setViewType(0);
                listData.add(data);

                data = new OfficeCourseDetailInfoBean();
                data.setTitle("周数");
                data.setDesc(info.getWeek_desc());
                data.setViewType(6);
                listData.add(data);

                data = new OfficeCourseDetailInfoBean();
                data.setViewType(2);
                listData.add(data);

                data = new OfficeCourseDetailInfoBean();
                data.setTitle("节数");
                data.setDesc(info.getIndex_desc());
                data.setViewType(6);
                listData.add(data);

                data = new OfficeCourseDetailInfoBean();
                data.setViewType(2);
                listData.add(data);

                data = new OfficeCourseDetailInfoBean();
                data.setTitle("上课时间");
                data.setDesc(info.getFormat_begin_time());
                data.setViewType(6);
                listData.add(data);

                data = new OfficeCourseDetailInfoBean();
                data.setViewType(2);
                listData.add(data);

                data = new OfficeCourseDetailInfoBean();
                data.setTitle("上课地点");
                data.setDesc(info.getBuilding_room_desc());
                data.setViewType(6);
                listData.add(data);

                data = new OfficeCourseDetailInfoBean();
                data.setViewType(2);
                listData.add(data);
            }
        }

        else {
            data = new OfficeCourseDetailInfoBean();
            data.setViewType(0);
            listData.add(data);

            data = new OfficeCourseDetailInfoBean();
            data.setTitle("周数");
            // For example, a last week of 18 gives "1-18周".
            data.setDesc("1-"+detailInfo.getLast_week()+"周");
            data.setViewType(6);
            listData.add(data);

            data = new OfficeCourseDetailInfoBean();
            data.setViewType(2);
            listData.add(data);

            data = new OfficeCourseDetailInfoBean();
            data.setTitle("节数");
            data.setDesc("第"+detailInfo.getLesson_index()+"节");
            data.setViewType(6);
            listData.add(data);

            data = new OfficeCourseDetailInfoBean();
            data.setViewType(2);
            listData.add(data);

            data = new OfficeCourseDetailInfoBean();
            data.setTitle("上课时间");
            // Start and end times are joined with "~" into one row.
            data.setDesc(detailInfo.getFormat_start_time()+"~"+detailInfo.getFormat_end_time());
            data.setViewType(6);
            listData.add(data);

            data = new OfficeCourseDetailInfoBean();
            data.setViewType(2);
            listData.add(data);

            data = new OfficeCourseDetailInfoBean();
            data.setTitle("上课地点");
            data.setDesc(detailInfo.getBuilding_room_name());
            data.setViewType(6);
            listData.add(data);

            data = new OfficeCourseDetailInfoBean();
            data.setViewType(2);
            listData.add(data);
        }

        adapter.notifyDataSetChanged();
    }


    /**
     * Parses the course date as yyyy-MM-dd and compares it with today formatted and parsed the
     * same way, so both are at midnight. A course dated today is not over, and only strictly
     * earlier dates return true. A parse failure returns false, so the bar logic still runs.
     */
    private boolean isOverDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = sdf.parse(detailInfo.getDate());
            long itemTime = date.getTime();
            Date now = sdf.parse(sdf.format(Calendar.getInstance().getTime()));
            long nowTime = now.getTime();
            if (itemTime < nowTime) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A past course hides the bar; the course's teacher sees it with the layout's labels; other
     * users see it with relabelled buttons only when manageFlag is 1; everyone else gets it
     * hidden.
     */
    private void resetBottomBar(){
        if (isOverDate()) {
            llBotOperate.setVisibility(View.GONE);
        }
        else {
            // The teacher id is turned into a string by appending "" so it can be compared with
            // the session uid string.
            if (UserSession.getInstance().getUid().equals(detailInfo.getTeacher_user_id() + "")) {
                llBotOperate.setVisibility(View.VISIBLE);
            }
            else {
                if (manageFlag == 1) {
                    tvApplyExchange.setText("换课调整");
                    tvApplySubstitute.setText("代课调整");
                    llBotOperate.setVisibility(View.VISIBLE);
                }
                else {
                    llBotOperate.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The first entry, id -1, is a heading; refushData ignores it because it matches neither
     * branch. The popup reports the choice back to this activity as its DeleteActionListener.
     */
    private void showAdjustMenu() {
        PlayerSettingPopup popup = new PlayerSettingPopup(this,this);
        List<SettingListBean> list = new ArrayList<SettingListBean>();
        SettingListBean left = new SettingListBean();
        left.setValue("选择调课方式");
        left.setId(-1);
        list.add(left);

        SettingListBean one = new SettingListBean();
        one.setValue("换课调课");
        one.setId(0);
        list.add(one);

        SettingListBean two = new SettingListBean();
        two.setValue("不换课调课");
        two.setId(1);
        list.add(two);
        popup.showSettingPopup(parentView,list,SETTING_LIST_TYPE_ADJUST);
    }

    @Override
    public void refushData(SettingListBean data, int action) {
        // Choice id 0 starts the adjust screen in mode 0 and id 1 in mode 2, separate from the
        // substitute button's mode 1.
        if (action == SETTING_LIST_TYPE_ADJUST) {
            if (data.getId() == 0) {
                OfficeHelper.startCurriculumAdjustApply(this,0,detailInfo, manageFlag);
            } else if (data.getId() == 1) {
                OfficeHelper.startCurriculumAdjustApply(this,2,detailInfo, manageFlag);
            }
        }
    }

}
