/*
 * Builds and submits a vehicle-use application form shown as one ListView whose rows are
 * OfficeVehicleCommonItemBean entries in mListData at fixed indexes. A row click in
 * viewOnItemClick records the index in mCurPosition and opens an editor: text or number input,
 * department picker, car selection screen, date-time popup or user selector. The result comes back
 * through the popup listener or onActivityResult, which writes it into the matching row and
 * refreshes the adapter. doRequestDefaultInfo prefills rows from the server after initData builds
 * them. createCarUseApply validates the rows and sends one request through
 * OfficeApiHelper.applyForCar.
 */
package com.prilemex.office.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.ixmeno.attach.bean.SchoolDepartmentBean;
import com.ixmeno.attach.bean.SelectedUserBean;
import com.ixmeno.attach.bean.UserInfoBean;
import com.prilemex.office.R;
import com.prilemex.office.activity.OfficeVehicleCarSelectActivity;
import com.prilemex.office.adapter.LeaveUserSelectAdapter;
import com.prilemex.office.adapter.OfficeVehicleCommonAdapter;
import com.prilemex.office.bean.OfficeCarApplyDefaultBean;
import com.prilemex.office.bean.OfficeCarInfoBean;
import com.prilemex.office.bean.OfficeVehicleCommonItemBean;
import com.prilemex.office.helper.OfficeApiHelper;
import com.prilemex.office.helper.OfficeHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.UserSession;
import unnamed.BaseFragment2;
import unnamed.InputDialogHelper;
import unnamed.SchoolDepartmentPicker;
import unnamed.SelectUserHelper;
import unnamed.ToastUtil;
import unnamed.WheelDatePopup;

/**
 * Serves as the adapter's processListener, so approver cells, copy cells and ordinary rows all
 * report their clicks back to this class.
 */
public class OfficeVehicleApplyCreateFragment extends BaseFragment2 implements OfficeVehicleCommonAdapter.processListener{
    private ListView mListView;
    private OfficeVehicleCommonAdapter mAdapter;
    /**
     * Row models in display order; code throughout addresses rows by index (1 car, 3 passenger
     * count, 5 reason, 7 start place, 9 arrival place, 11 department, 13 take time, 15 return
     * time), so adding or removing a row in initData shifts every one of those indexes.
     */
    private List<OfficeVehicleCommonItemBean> mListData = new ArrayList<>();
    /**
     * Index of the last clicked row; results from the input dialog, department picker and date
     * popup arrive later and are written to this row, so it must be set before an editor opens.
     */
    private int mCurPosition = 0;
    private WheelDatePopup dateTimeSelector;
    /**
     * Milliseconds of the last take time accepted by the popup, 0 until one is picked; the popup
     * refuses a return time while this is still 0.
     */
    private long takeTime = 0;
    private long returnTime = 0;
    /**
     * Departments from the last picker result; their names are shown in row 11 and their ids are
     * joined at submission.
     */
    private List<SchoolDepartmentBean> listSchoolDepartmentBean = new ArrayList<>();
    /**
     * Cars currently chosen; a car selection result replaces it entirely, the default-info prefill
     * appends to it, and the sum of its limit_nr values caps the passenger count.
     */
    private ArrayList<OfficeCarInfoBean> listSelectedCars = new ArrayList<>();
    private int limitNum = 0;
    private int userSelectType = 0; //0:审批人，1：抄送人
    private SelectUserHelper userHelper;
    /**
     * One pattern both parses the popup's joined string and compares the two stored time strings
     * at submission, so the popup text and the check must keep this shape.
     */
    private SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @Override
    public int getLayoutResId() {
        return R.layout.office_fragment_vehicle_apply_create;
    }


    /**
     * Creates the user-selection helper, binds the adapter to mListData (still empty until
     * initData runs) and builds the date-time popup, passing today's year, month and day as
     * strings.
     */
    @Override
    public void initView(View rootView) {
        userHelper = new SelectUserHelper(getActivity());
        mListView = rootView.findViewById(R.id.pullListView);
        //设置adapter
        mAdapter = new OfficeVehicleCommonAdapter(getContext(), mListData, this);
        mListView.setAdapter(mAdapter);
        dateTimeSelector = new WheelDatePopup(getContext(), new WheelDatePopup.OnDateSelectListener() {
            @Override
            public void onDateSelected(Boolean select, String year, String month, String day, String hour, String minute) {
                String selectTime = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                // A string that fails to parse is dropped by the empty catch, leaving the row and
                // both time fields unchanged.
                try {
                    //做一下timetamp的校验
                    if (mCurPosition == 13) {
                        // A take time at or before the current instant is refused; the check is
                        // strict, so picking the current minute fails.
                        long selectedTakeTime = simpleDateFormat.parse(selectTime).getTime();
                        if (selectedTakeTime <= Calendar.getInstance().getTime().getTime()) {
                            ToastUtil.showErrorToast(getContext(), "取车时间应晚于当前时间");
                            return;
                        }
                        takeTime = selectedTakeTime;
                    } else if (mCurPosition == 15) {
                        returnTime = simpleDateFormat.parse(selectTime).getTime();
                        // A return time is refused while no take time has been accepted, or when
                        // it is earlier than the take time; a return equal to the take time passes
                        // because the comparison is strict.
                        if (takeTime == 0) {
                            ToastUtil.showErrorToast(getContext(), "请先选取取车时间");
                            return;
                        }
                        if (returnTime < takeTime) {
                            ToastUtil.showErrorToast(getContext(), "还车时间应晚于取车时间");
                            return;
                        }
                    }

                    // Reached only after the checks pass; the row keeps the string, which
                    // createCarUseApply later reads back and parses again.
                    mListData.get(mCurPosition).setDesc(selectTime);
                    mAdapter.notifyDataSetChanged();
                } catch (ParseException pe) {

                }
            }
        }, true, new SimpleDateFormat("yyyy").format(new Date()), new SimpleDateFormat("MM").format(new Date()), new SimpleDateFormat("dd").format(new Date()));

    }

    /**
     * Builds 17 rows, with spacer and line rows between the fields, so the editable fields land on
     * indexes 1, 3, 5, 7, 9, 11, 13 and 15 and the approver/copy row on 16; the default-info
     * request starts only after the rows exist, because its callback writes into rows 1, 3 and 7.
     */
    @Override
    public void initData() {

        OfficeVehicleCommonItemBean cubmitor = new OfficeVehicleCommonItemBean();
        cubmitor.setViewType(OfficeVehicleCommonItemBean.VEHICLE_COMMON_VIEWTYPE_SPACE);
        mListData.add(cubmitor);

        OfficeVehicleCommonItemBean monitorUser = new OfficeVehicleCommonItemBean();
        monitorUser.setViewType(OfficeVehicleCommonItemBean.VEHICLE_COMMON_VIEWTYPE_CAR);
        monitorUser.setTitle("选择用车");
        monitorUser.setHint("");
        mListData.add(monitorUser);

        OfficeVehicleCommonItemBean seperator0 = new OfficeVehicleCommonItemBean();
        seperator0.setViewType(OfficeVehicleCommonItemBean.VEHICLE_COMMON_VIEWTYPE_LINE);
        mListData.add(seperator0);

        OfficeVehicleCommonItemBean countAttend = new OfficeVehicleCommonItemBean();
        countAttend.setViewType(OfficeVehicleCommonItemBean.VEHICLE_COMMON_VIEWTYPE_DESC1);
        countAttend.setTitle("乘车人数");
        countAttend.setHint("请输入");
        mListData.add(countAttend);

        OfficeVehicleCommonItemBean seperator = new OfficeVehicleCommonItemBean();
        seperator.setViewType(OfficeVehicleCommonItemBean.VEHICLE_COMMON_VIEWTYPE_SPACE);
        mListData.add(seperator);

        OfficeVehicleCommonItemBean reason = new OfficeVehicleCommonItemBean();
        reason.setViewType(OfficeVehicleCommonItemBean.VEHICLE_COMMON_VIEWTYPE_DESC1);
        reason.setTitle("用车事由");
        reason.setHint("请输入");
        mListData.add(reason);

        OfficeVehicleCommonItemBean seperator2 = new OfficeVehicleCommonItemBean();
        seperator2.setViewType(OfficeVehicleCommonItemBean.VEHICLE_COMMON_VIEWTYPE_SPACE);
        mListData.add(seperator2);

        OfficeVehicleCommonItemBean address0 = new OfficeVehicleCommonItemBean();
        address0.setViewType(OfficeVehicleCommonItemBean.VEHICLE_COMMON_VIEWTYPE_DESC1);
        address0.setTitle("用车地点");
        address0.setHint("请输入");
        mListData.add(address0);

        OfficeVehicleCommonItemBean seperator3 = new OfficeVehicleCommonItemBean();
        seperator3.setViewType(OfficeVehicleCommonItemBean.VEHICLE_COMMON_VIEWTYPE_LINE);
        mListData.add(seperator3);

        OfficeVehicleCommonItemBean address1 = new OfficeVehicleCommonItemBean();
        address1.setViewType(OfficeVehicleCommonItemBean.VEHICLE_COMMON_VIEWTYPE_DESC1);
        address1.setTitle("到达地点");
        address1.setHint("请输入");
        mListData.add(address1);

        OfficeVehicleCommonItemBean seperator4 = new OfficeVehicleCommonItemBean();
        seperator4.setViewType(OfficeVehicleCommonItemBean.VEHICLE_COMMON_VIEWTYPE_SPACE);
        mListData.add(seperator4);

        OfficeVehicleCommonItemBean department = new OfficeVehicleCommonItemBean();
        department.setViewType(OfficeVehicleCommonItemBean.VEHICLE_COMMON_VIEWTYPE_DESC1);
        department.setTitle("申请部门");
        department.setHint("请输入");
        mListData.add(department);

        OfficeVehicleCommonItemBean seperator5 = new OfficeVehicleCommonItemBean();
        seperator5.setViewType(OfficeVehicleCommonItemBean.VEHICLE_COMMON_VIEWTYPE_SPACE);
        mListData.add(seperator5);

        OfficeVehicleCommonItemBean takeTime = new OfficeVehicleCommonItemBean();
        takeTime.setViewType(OfficeVehicleCommonItemBean.VEHICLE_COMMON_VIEWTYPE_DESC1);
        takeTime.setTitle("出发时间");
        takeTime.setHint("请输入");
        mListData.add(takeTime);

        OfficeVehicleCommonItemBean seperator6 = new OfficeVehicleCommonItemBean();
        seperator6.setViewType(OfficeVehicleCommonItemBean.VEHICLE_COMMON_VIEWTYPE_LINE);
        mListData.add(seperator6);

        OfficeVehicleCommonItemBean returnTime = new OfficeVehicleCommonItemBean();
        // The return-time row uses the TIME view type with a toggle; needTime starts false, so a
        // return time is optional until the toggle is switched on.
        returnTime.setViewType(OfficeVehicleCommonItemBean.VEHICLE_COMMON_VIEWTYPE_TIME);
        returnTime.setTimeTitle("返回是否需要用车");
        returnTime.setTitle("返回时间");
        returnTime.setHint("请输入");
        returnTime.setNeedTime(false);
        mListData.add(returnTime);

        // The OTHER row holds the approver list (listProcess) and the copy list (listCopy); other
        // methods find it by view type rather than index, and it starts with empty lists so size
        // checks work before the defaults arrive.
        OfficeVehicleCommonItemBean approver = new OfficeVehicleCommonItemBean();
        approver.setViewType(OfficeVehicleCommonItemBean.VEHICLE_COMMON_VIEWTYPE_OTHER);
        approver.listProcess = new ArrayList<>();
        approver.listCopy = new ArrayList<>();
        mListData.add(approver);

        mAdapter.notifyDataSetChanged();
        doRequestDefaultInfo();

    }

    /**
     * Each result is offered to every handler in turn: text input, department picker, car
     * selection and user selection; the car case acts only on REQUEST_CODE_CAR_SELECTD with
     * RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent i) {
        super.onActivityResult(requestCode, resultCode, i);

        InputDialogHelper.handleActivityResult(requestCode,
                resultCode, i, new InputDialogHelper.InputResultCallback() {
                    @Override
                    public void onTextResult(String inputResult) {
                        // The typed text goes to whichever row opened the dialog, such as row 3,
                        // 5, 7 or 9.
                        mListData.get(mCurPosition).setDesc(inputResult);
                        mAdapter.notifyDataSetChanged();
                    }

                });

        SchoolDepartmentPicker.handleActivityResult(requestCode,
                resultCode, i, new SchoolDepartmentPicker.DepartmentCallback() {
                    @Override
                    public void onDepartmentsSelected(List<SchoolDepartmentBean> departmentBeans) {
                        // Replaces the stored departments and shows their names joined by commas,
                        // so departments "A" and "B" become "A,B"; a null list leaves both the
                        // list and the row untouched.
                        if (departmentBeans != null) {
                            listSchoolDepartmentBean.clear();
                            listSchoolDepartmentBean.addAll(departmentBeans);
                            String groupNames = "";
                            for(int i=0;i<departmentBeans.size();i++){
                                groupNames += departmentBeans.get(i).getName();
                                if(i+1<departmentBeans.size()){
                                    groupNames += ",";
                                }
                            }

                            mListData.get(mCurPosition).setDesc(groupNames);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });


        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                //选择车辆
                case OfficeHelper.REQUEST_CODE_CAR_SELECTD:
                    // The extra is cast to an ArrayList and replaces the previous selection
                    // entirely, then drives the text built below.
                    listSelectedCars = (ArrayList<OfficeCarInfoBean>) i.getSerializableExtra("car_info");
                    String carNames = "";
                    String descriptions = "";
                    for(int j=0;j<listSelectedCars.size();j++){
                        // Each car is shown as name(plate), with entries joined by commas and
                        // descriptions joined by newlines; two cars give "n1(p1),n2(p2)" and a
                        // hint of "d1\nd2".
                        carNames += listSelectedCars.get(j).name +"(" + listSelectedCars.get(j).plate_num + ")";
                        descriptions += listSelectedCars.get(j).description;
                        if(j+1<listSelectedCars.size()){
                            carNames += ",";
                            descriptions += "\n";
                        }

                    }
                    // Written to row 1 by fixed index rather than mCurPosition, and the
                    // descriptions go into the row's hint.
                    mListData.get(1).setDesc(carNames);
                    mListData.get(1).setHint(descriptions);
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }


        userHelper.handleActivityResult(requestCode, resultCode, i, new SelectUserHelper.UserSelectCallback() {

            @Override
            public void onTargetsSelected(String resultString) {

            }

            @Override
            public void onUsersSelected(ArrayList<SelectedUserBean> users) {

                // Finds the approver/copy row by view type; if several rows matched, the loop
                // would keep the last one.
                OfficeVehicleCommonItemBean userSelector = null;
                for (OfficeVehicleCommonItemBean bean : mListData) {
                    if (bean.getViewType() == OfficeVehicleCommonItemBean.VEHICLE_COMMON_VIEWTYPE_OTHER) {
                        userSelector = bean;
                    }
                }
                // For approvers, each incoming user not already present clears the list first, so
                // at most one approver remains: picking A then B from an empty list ends with [B].
                // If every picked user is already present, the list is unchanged.
                if (userSelectType == 0) {
                    for (int i = 0; i < users.size(); i++) {
                        if (!userIsSelect(userSelector.listProcess, users.get(i))) {
                            userSelector.listProcess.clear();
                            userSelector.listProcess.add(users.get(i));
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    // For copy recipients, users are appended unless already present, so the list
                    // grows without duplicates.
                    for (int i = 0; i < users.size(); i++) {
                        if (!userIsSelect(userSelector.listCopy, users.get(i))) {
                            userSelector.listCopy.add(users.get(i));
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

    }


    /**
     * Any click on an approver cell switches the pending selection to approvers and resets the
     * helper before starting a new selection.
     */
    @Override
    public void processOnItemClick(int position, OfficeVehicleCommonItemBean bean, LeaveUserSelectAdapter SubmitorAdapter, LeaveUserSelectAdapter ccAdapter) {
        userSelectType = 0;
        userHelper.reset();
        userHelper.startSelect(1, "30100001");
    }

    /**
     * The last cell of ccAdapter starts a copy-recipient selection; any other cell removes the
     * copy user at that index from bean.listCopy and refreshes only ccAdapter.
     */
    @Override
    public void copyOnItemClick(int position, OfficeVehicleCommonItemBean bean, LeaveUserSelectAdapter SubmitorAdapter, LeaveUserSelectAdapter ccAdapter) {
        if (position == (ccAdapter.getCount() - 1)) {
            userSelectType = 1;
            userHelper.reset();
            userHelper.startSelect("30100001");
        } else {
            bean.listCopy.remove(position);
            ccAdapter.notifyDataSetChanged();
        }
    }

    /**
     * mCurPosition is set before branching so each later result lands on the clicked row; spacer
     * and line rows match no branch and only update mCurPosition.
     */
    @Override
    public void viewOnItemClick(int position, View v) {
        mCurPosition = position;
        if (position == 1) {//选择车辆
            // The current car ids, joined as "3,7" for example, go in the "selected_car" extra;
            // with no cars chosen, the extra is omitted.
            Intent intent = new Intent(getActivity(), OfficeVehicleCarSelectActivity.class);
            if(listSelectedCars.size()>0){
                String carIds = "";
                for(int i=0;i<listSelectedCars.size();i++){
                    carIds += listSelectedCars.get(i).id;
                    if(i+1<listSelectedCars.size()){
                        carIds += ",";
                    }
                }
                intent.putExtra("selected_car",carIds);
            }
            getActivity().startActivityForResult(intent, OfficeHelper.REQUEST_CODE_CAR_SELECTD);
        } else if (position == 3) {
            // Each input dialog opens with the row's current text, and the typed result returns
            // through onActivityResult.
            InputDialogHelper.showNumberInput(getActivity(),
                    "乘车人数",mListData.get(3).getDesc());
        }else if (position == 5) {
            InputDialogHelper.showInputDialog(getActivity(),
                    "用车事由",mListData.get(5).getDesc());
        } else if (position == 7) {
            InputDialogHelper.showInputDialog(getActivity(),
                    "起始地点",mListData.get(7).getDesc());
        } else if (position == 9) {
            InputDialogHelper.showInputDialog(getActivity(),
                    "到达地点",mListData.get(9).getDesc());
        } else if (position == 11) {
            // The picker receives the currently stored departments along with the value 10.
            SchoolDepartmentPicker.pickDepartments(getActivity(), 10, listSchoolDepartmentBean);
        } else if (position == 13) {
            // Row 13 and the click area of row 15 share one popup; mCurPosition decides which
            // validation branch runs when a time is picked.
            dateTimeSelector.showAtBottom(mView);
        } else if (position == 15) {
            // On the return-time row the toggle and the click area are separate views: the toggle
            // flips needTime and clears the stored time when switched off, so no return time is
            // sent, while the click area opens the popup.
            if (v.getId() == R.id.tb_enable) {
                mListData.get(position).setNeedTime(!mListData.get(position).isNeedTime());
                if (!mListData.get(position).isNeedTime()) {
                    mListData.get(position).setDesc("");
                }
                mAdapter.notifyDataSetChanged();
            } else if (v.getId() == R.id.ll_click) {
                dateTimeSelector.showAtBottom(mView);
            }
        }
    }

    /**
     * Appends each id followed by a comma, then cuts off the last character: ids 5 and 8 give
     * "5,8," and then "5,8"; an empty list gives "".
     */
    private String getUserId(List<SelectedUserBean> list){
        String ids = "";
        for(int i = 0; i< list.size(); i++) {
            ids += list.get(i).getUserId()+ ",";
        }
        if (!ids.isEmpty()) {
            ids = ids.substring(0, ids.length() - 1);
        }
        return ids;
    }


    /**
     * Returns true at the first entry whose getUserId matches u's under ==, and false for an empty
     * list.
     */
    private boolean userIsSelect(List<SelectedUserBean> users, SelectedUserBean u) {
        boolean repeatFlag = false;
        for (int i = 0; i < users.size(); i++) {
            if (users.get(i).getUserId() == u.getUserId()) {
                repeatFlag = true;
                break;
            }
        }
        return repeatFlag;
    }


    /**
     * Checks, in order, cars, passenger count, reason, take time, return time, approvers and copy
     * recipients; the first failed check shows a toast and returns without sending a request.
     * Department, start place and arrival place are not checked and are sent as they stand,
     * possibly empty.
     */
    public void createCarUseApply() {
        if (listSelectedCars.size() == 0) {
            Toast.makeText(getContext(), "请选择车辆", Toast.LENGTH_SHORT).show();
            return;
        }

        // Sums limit_nr over the cars while joining their ids; cars with limits 4 and 7 allow at
        // most 11 passengers, so "12" is refused below.
        long totalLimitNum = 0;
        String carIds = "";
        for(int j=0;j<listSelectedCars.size();j++){
            carIds += listSelectedCars.get(j).id ;
            totalLimitNum += listSelectedCars.get(j).limit_nr;
            if(j+1<listSelectedCars.size()){
                carIds += ",";
            }
        }

        if (TextUtils.isEmpty(mListData.get(3).getDesc())) {
            Toast.makeText(getContext(), "请输入乘车人数", Toast.LENGTH_SHORT).show();
            return;
        }
        // The text "0" is rejected here; other zero or negative values are rejected after parsing.
        if (mListData.get(3).getDesc().equals("0")){
            Toast.makeText(getContext(), "乘车人数不能为0", Toast.LENGTH_SHORT).show();
            return;
        }
        // Text that is not an integer, such as "3.5", makes parseLong throw and is reported as a
        // format error; "-2" parses but fails the greater-than-zero check.
        try {
            long passengerCount = Long.parseLong(mListData.get(3).getDesc());
            if (passengerCount <= 0) {
                Toast.makeText(getContext(), "乘车人数应大于0", Toast.LENGTH_SHORT).show();
                return;
            }
            if (totalLimitNum < passengerCount) {
                Toast.makeText(getContext(), "乘车人数不能超过" + totalLimitNum, Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "乘车人数格式有误，请输入整数", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(mListData.get(5).getDesc())) {
            Toast.makeText(getContext(), "请输入用车缘由", Toast.LENGTH_SHORT).show();
            return;
        }
        // A take time is always required; a return time is required only while needTime is on.
        if(TextUtils.isEmpty(mListData.get(13).getDesc())){
            Toast.makeText(getContext(), "请输入出发时间", Toast.LENGTH_SHORT).show();
            return;
        }
        if(TextUtils.isEmpty(mListData.get(15).getDesc())&&mListData.get(15).isNeedTime()){
            Toast.makeText(getContext(), "请输入返回时间", Toast.LENGTH_SHORT).show();
            return;
        }
        // Any stored return time is compared with the take time; if either string fails to parse,
        // the comparison is silently skipped.
        if (!TextUtils.isEmpty(mListData.get(15).getDesc())) {
            try {
                if (simpleDateFormat.parse(mListData.get(15).getDesc()).getTime()
                        < simpleDateFormat.parse(mListData.get(13).getDesc()).getTime()) {
                    Toast.makeText(getContext(), "还车时间应晚于取车时间", Toast.LENGTH_SHORT).show();
                    return;
                }
            } catch (ParseException pe) {

            }
        }

        // Department ids are joined with commas in the order the picker returned them; an empty
        // list sends "".
        String departmentIds = "";
        for(int i=0;i<listSchoolDepartmentBean.size();i++){
            departmentIds += listSchoolDepartmentBean.get(i).getId();
            if(i+1 < listSchoolDepartmentBean.size()){
                departmentIds += ",";
            }
        }
        OfficeVehicleCommonItemBean submitor = null;
        for (OfficeVehicleCommonItemBean bean : mListData
        ) {
            if (bean.getViewType() == OfficeVehicleCommonItemBean.VEHICLE_COMMON_VIEWTYPE_OTHER) {
                submitor = bean;
            }
        }

        // An approver is required only when approve_status is 1, a value that doRequestDefaultInfo
        // copies from the server; copy recipients are required every time.
        if (submitor.approve_status == 1 && submitor.listProcess.size() == 0) {
            Toast.makeText(getContext(), "请选择审批人！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (submitor.listCopy.size() == 0) {
            Toast.makeText(getContext(), "请选择抄送人！", Toast.LENGTH_SHORT).show();
            return;
        }

        // Row text is sent as stored, so both times use simpleDateFormat's pattern and the
        // passenger count is the text that was just validated.
        OfficeApiHelper.applyForCar(getContext(), UserSession.getInstance().getToken(), true, carIds, mListData.get(13).getDesc()
                , mListData.get(15).getDesc(), mListData.get(3).getDesc(), mListData.get(5).getDesc(), mListData.get(7).getDesc(),
                mListData.get(9).getDesc(), departmentIds, getUserId(submitor.listProcess),
                getUserId(submitor.listCopy), new OfficeApiHelper.doCallback() {
                    @Override
                    public void callback(boolean result) {
                        // On success the host activity is closed and the list screen's static
                        // NEED_REFRESH flag is set; a false result does nothing here.
                        if (result) {
                            ToastUtil.showToast(getContext(), "用车申请创建成功");
                            getActivity().finish();
                            OfficeVehicleManageMyApplicationFrgment.NEED_REFRESH = true;
                        }
                    }
                });
    }

    /**
     * Fills server defaults into rows 7, 1 and 3 and into the OTHER row, replacing listProcess and
     * listCopy with new lists, so approvers or copy users picked before the response arrives are
     * dropped.
     */
    private void doRequestDefaultInfo(){
        OfficeApiHelper.getOfficeVehicleApplyDefault(getContext(), UserSession.getInstance().getToken(), true, new OfficeApiHelper.IGetCarApplyDefault() {
            @Override
            public void callback(OfficeCarApplyDefaultBean bean) {
                mListData.get(7).setDesc(bean.school);
                // A default car with an id above 0 is appended to listSelectedCars and shown as
                // name(plate), with its description as the hint; otherwise row 1 keeps its
                // previous state.
                if(bean.car!=null&&bean.car.id>0){
                    listSelectedCars.add(bean.car);
                    mListData.get(1).setDesc(bean.car.name+"(" + bean.car.plate_num + ")");
                    mListData.get(1).setHint(bean.car.description);
                }
                // The count is turned into text by string concatenation; a default of 0 fills in
                // "0", which createCarUseApply rejects until the user changes it.
                mListData.get(3).setDesc(""+bean.car_nr);

                for(OfficeVehicleCommonItemBean item : mListData){
                    if(item.getViewType()==OfficeVehicleCommonItemBean.VEHICLE_COMMON_VIEWTYPE_OTHER){
                        item.approve_status = bean.approve_status;
                        item.listProcess = new ArrayList<>();
                        item.listCopy = new ArrayList<>();
                        // Default approvers are loaded only when approve_status is non-zero, while
                        // default copy users are loaded whatever the status.
                        if(item.approve_status!=0){
                            if(bean.approve_user_data!=null&&bean.approve_user_data.size()>0){
                                for(UserInfoBean user:bean.approve_user_data){
                                    SelectedUserBean u = new SelectedUserBean();
                                    u.setUserId(user.getUid());
                                    u.setLogo(user.getLogo());
                                    u.setName(user.getName());
                                    item.listProcess.add(u);
                                }
                            }
                        }
                        if(bean.copy_person!=null&&bean.copy_person.size()>0){
                            for(UserInfoBean user:bean.copy_person){
                                SelectedUserBean u = new SelectedUserBean();
                                u.setUserId(user.getUid());
                                u.setLogo(user.getLogo());
                                u.setName(user.getName());
                                item.listCopy.add(u);
                            }
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }
}
