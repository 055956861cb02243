/*
 * Lets the user view and edit the reminder texts for clock-in (type 0), clock-out (type 1) or
 * late-leave (type 2). For clock-in and clock-out, it also lets the user pick how many minutes
 * ahead the reminder fires. initData reads the type and the minutes from the host activity's
 * intent and asks OfficeApiHelper for that type's reminders. The reply fills mListRemind, and
 * initRemindView flattens it, with headers and spacers, into mListData, the adapter's backing
 * list. Editing a row opens an input dialog whose result returns through onActivityResult, is
 * shown at once and then sent to the server; the save button returns the chosen minutes as the
 * activity result.
 */
package com.prilemex.office.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.prilemex.office.R;
import com.prilemex.office.adapter.OfficeAttendanceCommonAdapter;
import com.prilemex.office.bean.OfficeAttendanceCommonInfoBean;
import com.prilemex.office.bean.OfficeAttendanceIndividualDetail;
import com.prilemex.office.bean.OfficeAttendanceRemindBean;
import com.prilemex.office.helper.OfficeApiHelper;
import com.prilemex.office.view.OfficeAttendanceWheelSelectView;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.BaseFragment2;
import unnamed.InputDialogHelper;

/**
 * Acts both as the list's item click listener, which opens the minute wheel, and as the adapter's
 * operator listener, whose onEdit starts text editing.
 */
public class OfficeAttendanceClockRemindFragment extends BaseFragment2 implements AdapterView.OnItemClickListener, OfficeAttendanceCommonAdapter.onOperatorListener {

    /**
     * Index in mListData of the row being edited; set by onEdit and read again when the dialog
     * result and the server reply arrive.
     */
    private int currentEditPosition;
    /**
     * Bean behind the edited row; its content keeps the previous text until the server accepts an
     * edit.
     */
    private OfficeAttendanceRemindBean currentEditRemind;

    private ListView mListView;
    private OfficeAttendanceCommonAdapter mAdapter;
    private List<OfficeAttendanceCommonInfoBean> mListData = new ArrayList();//列表数据

    private List<OfficeAttendanceRemindBean> mListRemind = new ArrayList();//列表上的提醒数据
    private OfficeAttendanceIndividualDetail mData;

    /**
     * Looked up in initView, so initView must run before initData can hide it for type 2.
     */
    private FrameLayout flBottom;

    //0 为上班提醒。1为下班提醒 2为晚走关怀
    private int type = 0;

    /**
     * The row title was already set to the new text in onActivityResult. On success the bean is
     * updated to match; on failure the title is reset from the bean's content, which still holds
     * the previous text.
     */
    private void doRequestRemindEdit(String content) {

        // The anonymous callback reads this final copy of the text.
        final String fcontent = content;
        OfficeApiHelper.editReminder(getContext(), UserSession.getInstance().getToken(), true, currentEditRemind.getId() + "", content, new OfficeApiHelper.doCallback() {
            @Override
            public void callback(boolean isSuccess) {
                //返回成功 更新提醒
                if (isSuccess){
                    currentEditRemind.setContent(fcontent);
                    mListData.get(currentEditPosition).setTitle(fcontent);
                    mAdapter.notifyDataSetChanged();
                } else {
                    mListData.get(currentEditPosition).setTitle(currentEditRemind.getContent());
                    mAdapter.notifyDataSetChanged();
                }

            }
        });

    }

    public int getLayoutResId() {
        return R.layout.office_fragment_attendance_clock_remind;
    }

    /**
     * Reminder lead time in minutes, with 0 meaning off; loaded from the intent, changed by the
     * wheel and returned by the save button.
     */
    private int time = 0;

    /**
     * The late-leave layout has no minute selector: it has a header, the reminder rows and a
     * footer note.
     */
    private void initLaterLeaveRemind() {
        OfficeAttendanceCommonInfoBean commonBean = new OfficeAttendanceCommonInfoBean();
        commonBean.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SECTION);
        commonBean.setTitle("自定义晚走关怀设置");
        mListData.add(commonBean);

        initRemind();

        commonBean = new OfficeAttendanceCommonInfoBean();
        commonBean.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SECTION);
        commonBean.setTitle("以上内容会随机出现在晚上21点到凌晨12点下班打卡提醒");
        mListData.add(commonBean);
    }

    /**
     * Appends two rows per reminder: an editable row that carries the bean as its object, for
     * onEdit to read back, and a 1dp spacer. With three reminders this adds six rows.
     */
    private void initRemind() {
        for (OfficeAttendanceRemindBean remindBean : mListRemind) {
            OfficeAttendanceCommonInfoBean commonBean = new OfficeAttendanceCommonInfoBean();
            commonBean.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_CONTENT_EDIT);
            commonBean.setTitle(remindBean.getContent());
            commonBean.setObject(remindBean);
            mListData.add(commonBean);
            commonBean = new OfficeAttendanceCommonInfoBean();
            commonBean.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_TRANSPARENT_1DP);
            mListData.add(commonBean);
        }
    }


    /**
     * Builds the rows for the current type and refreshes the adapter; it appends to mListData
     * rather than replacing it, and doRequest calls it once the reminders arrive.
     */
    private void initRemindView() {
        if (type == 0) {
            initWorkOnRemind();//上班
        } else if (type == 1) {
            initWorkOffRemind();//下班
        } else if (type == 2) {
            initLaterLeaveRemind();//晚走
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Wheel labels: index 0 is the off label, and indices 1 to 56 hold 5 to 60 minutes.
     */
    private String[] listTime = new String[56+1];

    private OfficeAttendanceWheelSelectView wheelSelectView;

    private void initWheelSelect() {
        listTime[0] = "关闭";
        // Minute value i goes to index i - 4, so 5 minutes sits at index 1 and 60 minutes at index
        // 56.
        for (int i = 5; i < 61; i++) {
            listTime[i - 4] = i + "分钟";
        }
        wheelSelectView = new OfficeAttendanceWheelSelectView(getContext(), "", listTime, null, new OfficeAttendanceWheelSelectView.OnWheelListener() {
            @Override
            public void onWheel(int currentValue, int currentColumn) {
                // Reverses the label mapping: wheel index 0 gives 0 (off), index 1 gives 5 minutes
                // and index 56 gives 60.
                if (currentValue == 0) {
                    time = 0;
                } else {
                    time = currentValue + 4;
                }
                // Row 1 is the select row in both the clock-in and clock-out layouts, after the
                // spacer at row 0. Its text gets the in-advance prefix unless off is chosen.
                mListData.get(1).setDescribtion(currentValue != 0 ? "提前" + listTime[currentValue] : listTime[currentValue]);
                mAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Clock-out layout: a spacer at row 0, the minute select row at row 1, a header, the reminder
     * rows and a footer note.
     */
    private void initWorkOffRemind() {
        OfficeAttendanceCommonInfoBean commonBean = new OfficeAttendanceCommonInfoBean();
        commonBean.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_TRANSPARENT_20DP);
        mListData.add(commonBean);

        commonBean = new OfficeAttendanceCommonInfoBean();
        commonBean.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SELECT);
        commonBean.setTitle("下班打卡提醒");
        // The initial text uses time directly, and a stored 0 shows the wheel's off label.
        commonBean.setDescribtion(time != 0 ? "提前" + time + "分钟" : listTime[0]);
        mListData.add(commonBean);

        commonBean = new OfficeAttendanceCommonInfoBean();
        commonBean.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SECTION);
        commonBean.setTitle("打卡提醒设置");
        mListData.add(commonBean);

        initRemind();

        commonBean = new OfficeAttendanceCommonInfoBean();
        commonBean.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SECTION);
        commonBean.setTitle("以上内容会随机出现在下班打卡提醒");
        mListData.add(commonBean);
    }

    /**
     * Same layout as clock-out but with clock-in titles; the select row must stay at row 1 for the
     * wheel callback and onItemClick.
     */
    private void initWorkOnRemind() {
        OfficeAttendanceCommonInfoBean commonBean = new OfficeAttendanceCommonInfoBean();
        commonBean.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_TRANSPARENT_20DP);
        mListData.add(commonBean);

        commonBean = new OfficeAttendanceCommonInfoBean();
        commonBean.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SELECT);
        commonBean.setTitle("上班打卡提醒");
        commonBean.setDescribtion(time != 0 ? "提前" + time + "分钟" : listTime[0]);
        mListData.add(commonBean);

        commonBean = new OfficeAttendanceCommonInfoBean();
        commonBean.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SECTION);
        commonBean.setTitle("打卡提醒设置");
        mListData.add(commonBean);

        initRemind();

        commonBean = new OfficeAttendanceCommonInfoBean();
        commonBean.setViewType(OfficeAttendanceCommonInfoBean.VIEW_TYPE_SECTION);
        commonBean.setTitle("以上内容会随机出现在上班打卡提醒");
        mListData.add(commonBean);

    }

    public void initData() {
        // The type picks both the layout and the server query; a missing extra gives 0, clock-in.
        type = getActivity().getIntent().getIntExtra("type", 0);
        if (type==2){
            flBottom.setVisibility(View.GONE);
        }
        // A missing or non-numeric time extra makes Integer.valueOf throw, so time falls back to 0
        // and shows as off.
        try {
            time = Integer.valueOf(getActivity().getIntent().getStringExtra("time"));
        }catch (Exception e){
            time=0;
        }
        // Rows are built only after the reply, so the list stays empty until then.
        doRequest();
    }

    public void initView(View inflater) {
        mListView = (ListView) inflater.findViewById(R.id.list_remind);
        mAdapter = new OfficeAttendanceCommonAdapter(getContext(), mListData);
        mAdapter.setOnOperatorListener(this);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);

        // Fills listTime here, before any layout builder reads listTime[0].
        initWheelSelect();

        inflater.findViewById(R.id.st_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the launching intent, adds time to it as an int extra and returns it with
                // RESULT_OK.
                Intent intent = getActivity().getIntent();
                intent.putExtra("time", time);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });

        flBottom = (FrameLayout) inflater.findViewById(R.id.fl_bot);
    }

    public boolean onCheck(int position) {
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        InputDialogHelper.handleActivityResult(requestCode, resultCode, data, new InputDialogHelper.InputResultCallback() {

            @Override
            public void onTextResult(String content) {
                // Shows the entered text at once; doRequestRemindEdit keeps or reverts it after
                // the server replies.
                mListData.get(currentEditPosition).setTitle(content);
                invokeDoRequestRemindEdit(OfficeAttendanceClockRemindFragment.this, content);
            }

        });
    }

    public void onDelete(int position) {

    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 1 is the select row only in types 0 and 1; late-leave has no wheel.
        if ((type == 0||type==1)&&position == 1) {
            wheelSelectView.show(mView);
        }
    }

    private void doRequest() {

        OfficeApiHelper.getReminder(getContext(), UserSession.getInstance().getToken(), true, "" + type, new OfficeApiHelper.IGetReminderCallback() {
            @Override
            public void callback(List<OfficeAttendanceRemindBean> officeAttendanceRemindBeen) {
                // A null reply leaves the screen unchanged; otherwise the local copy is replaced
                // before the rows are built.
                if (officeAttendanceRemindBeen != null) {
                    mListRemind.clear();
                    mListRemind.addAll(officeAttendanceRemindBeen);

                    invokeInitRemindView(OfficeAttendanceClockRemindFragment.this);
                }
            }
        });
    }

    /**
     * The adapter calls this for an editable row, whose object is the bean set in initRemind; the
     * cast relies on that.
     */
    public void onEdit(int position) {
        currentEditPosition = position;
        OfficeAttendanceRemindBean bean = (OfficeAttendanceRemindBean) mListData.get(position).getObject();
        currentEditRemind = bean;
        String string = "";
        // The dialog title follows the type; any other type leaves it empty.
        if (type == 0) {
            string = "上班提醒";
        } else if (type == 1) {
            string = "下班提醒";
        } else if (type == 2) {
            string = "关怀提醒";
        }
        InputDialogHelper.showInputDialog(getContext(), string, bean.getContent(), "");
    }

    /**
     * These static accessors and invokers reach private state and methods through a fragment
     * instance; the callbacks above use invokeDoRequestRemindEdit and invokeInitRemindView.
     */
    public static int getCurrentEditPosition(OfficeAttendanceClockRemindFragment fragment) {
        return fragment.currentEditPosition;
    }

    public static OfficeAttendanceRemindBean getCurrentEditRemind(OfficeAttendanceClockRemindFragment fragment) {
        return fragment.currentEditRemind;
    }

    public static String[] getListTime(OfficeAttendanceClockRemindFragment fragment) {
        return fragment.listTime;
    }

    public static OfficeAttendanceCommonAdapter getAdapter(OfficeAttendanceClockRemindFragment fragment) {
        return fragment.mAdapter;
    }

    public static List getListData(OfficeAttendanceClockRemindFragment fragment) {
        return fragment.mListData;
    }

    public static List getListRemind(OfficeAttendanceClockRemindFragment fragment) {
        return fragment.mListRemind;
    }

    public static int getTime(OfficeAttendanceClockRemindFragment fragment) {
        return fragment.time;
    }

    public static void setTime(OfficeAttendanceClockRemindFragment fragment, int time) {
        fragment.time = time;
    }

    public static void invokeDoRequestRemindEdit(OfficeAttendanceClockRemindFragment fragment, String content) {
        fragment.doRequestRemindEdit(content);
    }

    public static void invokeInitRemindView(OfficeAttendanceClockRemindFragment fragment) {
        fragment.initRemindView();
    }
}
