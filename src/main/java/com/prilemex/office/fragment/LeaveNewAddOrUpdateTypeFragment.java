/*
 * Drives a form for creating a new leave type or editing an existing one, sending it through
 * OfficeApi2Helper and finishing the host activity when the server accepts it. initView binds the
 * widgets, and initData reads the launch arguments, pre-fills the form in update mode and wires
 * the listeners. A limit-cycle popup, three switches and a popup for choosing the overrun leave
 * type all write to a shared set of flags and numbers: mIsShowEdit, mIsNeed*, mCycle, mThanTypeId
 * and the parsed hours, minutes and counts. submit reads those same fields to validate the form
 * and build the JSON detail for the request.
 */
package com.prilemex.office.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.base.library.retrofit.BaseParams;
import com.base.library.retrofit.BaseResult2;
import com.base.library.retrofit.observer.ResponseObserver;
import com.prilemex.office.R;
import com.prilemex.office.bean.EditLeaveDetailBean;
import com.prilemex.office.bean.GetLeaveTypeListBean;
import com.prilemex.office.bean.GetLeaveTypeListRetBean;
import com.prilemex.office.bean.LeaveNewTypeBean;
import com.prilemex.office.bean.SettingListBean;
import com.prilemex.office.common.RequestOfficeTextParams;
import com.prilemex.office.helper.OfficeApi2Helper;
import com.prilemex.office.itf.SettingListPopuListener;
import com.prilemex.office.view.EndEditTextView;
import com.prilemex.office.view.SettingListPopu;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import unnamed.UserSession;
import unnamed.ApiConfig;
import unnamed.BaseFragment2;
import unnamed.JsonCallback;
import unnamed.JsonParser;
import unnamed.ApiRequest;
import unnamed.ToastUtil;

/**
 * Launch arguments are an int under "type" and, for editing, a nested Bundle under "bundle" that
 * carries a LeaveNewTypeBean under "data".
 */
public class LeaveNewAddOrUpdateTypeFragment extends BaseFragment2 {

    public static final String KEY_TYPE = "key_type";
    /**
     * Compared against the "type" argument, and submit picks the create or the edit call from it.
     */
    public static final int TYPE_ADD = 0;
    public static final int TYPE_UPDATE = 1;

    /**
     * Built on the first successful leave-type fetch, with a header entry at index 0, and reused
     * on later taps.
     */
    public List<SettingListBean> settingList;
    public SettingListPopu settingListPopu;

    private ConstraintLayout mLimitLayout;
    private ConstraintLayout mThanTimesLayout;
    private ConstraintLayout mThanLayout;
    private TextView mConfirmAddTv;
    private ConstraintLayout mContentLayout;
    private TextView mLimitContentTv;
    /**
     * Created lazily on the first tap of the limit row, and kept together with mSettingList for
     * the life of the fragment.
     */
    private SettingListPopu mLimitPopu;
    private List<SettingListBean> mSettingList;
    private EditText mTypeNameEt;
    private EndEditTextView mTimesEt;
    private EndEditTextView mTotalHourEt, mTotalMinuteEt, mSingleHourEt, mSingleMinuteEt;
    private TextView mThanTypeTv;
    private ConstraintLayout mTotalTimeLayout, mOnceTimeLayout;
    /**
     * Holds the server's leave-type list; while it is null or empty, every tap of the overrun row
     * fetches it again.
     */
    private List<GetLeaveTypeListBean> mLeaveTypeList;
    private ConstraintLayout mTimesSwitchLayout, mTotalSwitchLayout, mOnceSwitchLayout;
    private View mLine2, mLine3, mLine4, mLine5, mLine6, mLine7, mLine8;
    private TextView mLeaveAllTimesTv;
    private Switch mTimesSwitch, mTotalTimeSwitch, mOnceTimeSwitch;

    /**
     * 请假限制
     */
    private String[] mLimitArray = {"不限制", "按周限制", "按月限制", "按年限制"};
    /**
     * use_type and type_stat_flag are sent unchanged as the filter parameters of the leave-type
     * list request.
     */
    private String use_type = "1";
    private String type_stat_flag = "0";
    /**
     * Defaults to TYPE_ADD when the launch arguments are missing.
     */
    private int mType = 0;

    /**
     * The leave type being edited; getEditParams reads its id, so the update path needs it to be
     * non-null.
     */
    private LeaveNewTypeBean mData;
    private int mLimit = 0;
    private int mTotalTimes = 0;
    /**
     * Filled only by checkContent, and only for the sections whose switch is on; submit writes 0
     * for switched-off sections, so values left over from an earlier pass never reach the payload.
     */
    private int mTotalHours = 0, mTotalMins = 0, mSingHours = 0, mSingMins = 0;
    /**
     * 超出X小时后的处理方式
     */
    private int mThanTypeId = 0;
    /**
     * 限制周期：1按周 2按月 3按年
     */
    private int mCycle = 0;

    /**
     * True when a weekly, monthly or yearly limit is chosen; it decides whether the detail rows
     * are shown and whether a detail JSON is built.
     */
    private boolean mIsShowEdit = false;
    /**
     * Set together with mIsShowEdit wherever the shown code sets it; submit uses it to require at
     * least one switch.
     */
    private boolean mIsLimit = false;
    //是否需要限制请假次数、总请假时长、单次请假时长
    private boolean mIsNeedTimes;
    private boolean mIsNeedOnceTime;
    private boolean mIsNeedTotalTime;


    /**
     * When showing, each of the three limit sections follows its mIsNeed flag, and its divider
     * follows with it (line3 with times, line4 with total, line5 with single). The switch rows and
     * the overrun row are always shown; when hiding, every row and divider goes away.
     */
    private void changeEditView(boolean pIsShow) {
        if (pIsShow) {
            if (mIsNeedTimes) {
                mThanTimesLayout.setVisibility(View.VISIBLE);
                mLine3.setVisibility(View.VISIBLE);
            } else {
                mThanTimesLayout.setVisibility(View.GONE);
                mLine3.setVisibility(View.GONE);
            }
            if (mIsNeedTotalTime) {
                mTotalTimeLayout.setVisibility(View.VISIBLE);
                mLine4.setVisibility(View.VISIBLE);
            } else {
                mTotalTimeLayout.setVisibility(View.GONE);
                mLine4.setVisibility(View.GONE);
            }
            if (mIsNeedOnceTime) {
                mOnceTimeLayout.setVisibility(View.VISIBLE);
                mLine5.setVisibility(View.VISIBLE);
            } else {
                mOnceTimeLayout.setVisibility(View.GONE);
                mLine5.setVisibility(View.GONE);
            }
            mThanLayout.setVisibility(View.VISIBLE);
            mTotalSwitchLayout.setVisibility(View.VISIBLE);
            mTimesSwitchLayout.setVisibility(View.VISIBLE);
            mOnceSwitchLayout.setVisibility(View.VISIBLE);
            mLine2.setVisibility(View.VISIBLE);
            mLine6.setVisibility(View.VISIBLE);
            mLine7.setVisibility(View.VISIBLE);
            mLine8.setVisibility(View.VISIBLE);
        } else {
            mOnceTimeLayout.setVisibility(View.GONE);
            mTotalTimeLayout.setVisibility(View.GONE);
            mThanLayout.setVisibility(View.GONE);
            mThanTimesLayout.setVisibility(View.GONE);

            mTotalSwitchLayout.setVisibility(View.GONE);
            mTimesSwitchLayout.setVisibility(View.GONE);
            mOnceSwitchLayout.setVisibility(View.GONE);

            mLine2.setVisibility(View.GONE);
            mLine3.setVisibility(View.GONE);
            mLine4.setVisibility(View.GONE);
            mLine5.setVisibility(View.GONE);
            mLine6.setVisibility(View.GONE);
            mLine7.setVisibility(View.GONE);
            mLine8.setVisibility(View.GONE);

        }

    }

    /**
     * setChecked fires the switch listener only when the state changes, and the listener writes
     * back the same flag and calls this method again, where setChecked no longer changes anything,
     * so the round trip stops after one pass.
     */
    private void changeShowOnceTime() {
        if (mIsNeedOnceTime) {
            mOnceTimeLayout.setVisibility(View.VISIBLE);
            mLine5.setVisibility(View.VISIBLE);
            mOnceTimeSwitch.setChecked(true);
        } else {
            mOnceTimeLayout.setVisibility(View.GONE);
            mLine5.setVisibility(View.GONE);
            mOnceTimeSwitch.setChecked(false);
        }
    }

    private void changeShowTimes() {
        if (mIsNeedTimes) {
            mThanTimesLayout.setVisibility(View.VISIBLE);
            mLine3.setVisibility(View.VISIBLE);
            mTimesSwitch.setChecked(true);
        } else {
            mThanTimesLayout.setVisibility(View.GONE);
            mLine3.setVisibility(View.GONE);
            mTimesSwitch.setChecked(false);
        }
    }

    private void changeShowTotalTime() {
        if (mIsNeedTotalTime) {
            mTotalTimeLayout.setVisibility(View.VISIBLE);
            mLine4.setVisibility(View.VISIBLE);
            mTotalTimeSwitch.setChecked(true);
        } else {
            mTotalTimeLayout.setVisibility(View.GONE);
            mLine4.setVisibility(View.GONE);
            mTotalTimeSwitch.setChecked(false);
        }

    }


    /**
     * The switch listeners must exist before initData calls setChecked in update mode, because
     * those calls are what set the mIsNeed flags to true. The lambdas use views bound in initView,
     * so initView must already have run.
     */
    private void initListener() {

        mLimitLayout.setOnClickListener(view -> {
            showLimitPop();
        });

        // Opens the overrun leave-type picker, fetching the list first if it is not cached yet.
        mThanLayout.setOnClickListener(v -> doGetLeaveTypeStatRequest(use_type, type_stat_flag));

        mTimesSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mIsNeedTimes = isChecked;
            changeShowTimes();
        });
        mTotalTimeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mIsNeedTotalTime = isChecked;
            changeShowTotalTime();
        });
        mOnceTimeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mIsNeedOnceTime = isChecked;
            changeShowOnceTime();
        });

    }

    /**
     * Builds the options once: a header with id 0, then the four mLimitArray entries with ids 1 to
     * 4. The popup's callback maps id 1 to no limit and ids 2 to 4 to a cycle.
     */
    private void showLimitPop() {
        if (mLimitPopu == null) {
            mSettingList = new ArrayList<>();
            SettingListBean listBean = new SettingListBean();
            listBean.setValue("请假限制");
            listBean.setId(0);
            mSettingList.add(listBean);
            // Id is index + 1, so "不限制" gets 1, "按周限制" 2, "按月限制" 3 and "按年限制" 4.
            for (int i = 0; i < mLimitArray.length; i++) {
                SettingListBean bean = new SettingListBean();
                bean.setValue(mLimitArray[i]);
                bean.setId(i + 1);
                mSettingList.add(bean);
            }

            mLimitPopu = new SettingListPopu(getActivity(), new SettingListPopuListener() {
                @Override
                public void refushData(SettingListBean item, int type) {
                    mLimitContentTv.setText(item.getValue());
                    // Choosing no limit hides the whole detail area, clears all typed numbers and
                    // turns every switch off.
                    if (item.getId() == 1) {//不限制
                        mIsShowEdit = false;
                        changeEditView(mIsShowEdit);
                        mIsNeedOnceTime = false;
                        mIsNeedTimes = false;
                        mIsNeedTotalTime = false;
                        clearEditTextContent();
                        mIsLimit = false;
                    } else {//限制
                        mIsShowEdit = true;
                        // changeEditView runs here with the old flags, so the three sections may
                        // still be hidden; the changeShow* calls below show them again once the
                        // flags are true.
                        changeEditView(mIsShowEdit);
                        mIsNeedOnceTime = true;
                        mIsNeedTimes = true;
                        mIsNeedTotalTime = true;
                        // Id minus one gives the cycle code: "按月限制" with id 3 gives mCycle 2, the
                        // same code initData reads back from a saved detail.
                        mCycle = item.getId() - 1;
                        mIsLimit = true;
                    }
                    // These also push the flags into the switches, so the switch state and the
                    // flags agree after every choice.
                    changeShowOnceTime();
                    changeShowTimes();
                    changeShowTotalTime();

                    // Only the cycle choices change the label; for id 1 the label keeps its
                    // previous text, which does not matter because the section is hidden.
                    switch (item.getId()) {
                        case 2:
                            mLeaveAllTimesTv.setText("每周该类型请假次数不得超过");
                            break;
                        case 3:
                            mLeaveAllTimesTv.setText("每月该类型请假次数不得超过");
                            break;
                        case 4:
                            mLeaveAllTimesTv.setText("每年该类型请假次数不得超过");
                            break;
                    }

                }
            });
        }
        // Shown anchored to mContentLayout, with the third argument 0 as the type passed on to the
        // listener.
        mLimitPopu.showPopu(mContentLayout, mSettingList, 0);
    }

    /**
     * A non-empty cached list reuses the popup built on the first success. Otherwise it posts to
     * index.php with the session token and the two filter values, and on success it builds the
     * popup and shows it at once.
     */
    private void doGetLeaveTypeStatRequest(String pUseType, String pTypeStatFlag) {
        if (mLeaveTypeList != null && mLeaveTypeList.size() > 0) {
            settingListPopu.showPopu(mContentLayout, settingList, 0);
        } else {
            ApiRequest<GetLeaveTypeListRetBean> request = new ApiRequest<>(new JsonCallback<GetLeaveTypeListRetBean>() {
                @Override
                public void onSuccess(GetLeaveTypeListRetBean bean) {
                    mLeaveTypeList = bean.getData();
                    settingListPopu = new SettingListPopu(LeaveNewAddOrUpdateTypeFragment.this.getActivity(), new SettingListPopuListener() {
                        @Override
                        public void refushData(SettingListBean item, int type) {
                            mThanTypeTv.setText(item.getValue());
                            // The overrun target is stored by the chosen entry's type_id, not by
                            // its id, and submit sends it as the detail's type_id.
                            mThanTypeId = item.getType_id();
                        }
                    });
                    // 拼接数据
                    settingList = new ArrayList<>();
                    // The header "请假类型" with id 0 keeps the same list shape as the limit popup.
                    SettingListBean listBean = new SettingListBean();
                    listBean.setValue("请假类型");
                    listBean.setId(0);
                    settingList.add(listBean);
                    for (int i = 0; i < mLeaveTypeList.size(); i++) {
                        SettingListBean bean1 = new SettingListBean();
                        bean1.setValue(mLeaveTypeList.get(i).getName());
                        // Integer.parseInt requires the server's id and type_id strings to be
                        // decimal integers; any other text throws NumberFormatException inside
                        // this callback.
                        bean1.setId(Integer.parseInt(mLeaveTypeList.get(i).getId()));
                        //拿到type_id
                        bean1.setType_id(Integer.parseInt(mLeaveTypeList.get(i).getType_id()));
                        settingList.add(bean1);
                    }
                    settingListPopu.showPopu(mContentLayout, settingList, 0);
                }

                @Override
                public void onError(String pS, GetLeaveTypeListRetBean pT) {

                }

                @Override
                public void onFailure(String pS, GetLeaveTypeListRetBean pT) {

                }
            }, GetLeaveTypeListRetBean.class);
            // No loading indicator is shown for this fetch.
            request.setLoadingType(LoadingType.UNSHOW);
            request.request(getActivity(), ApiConfig.baseUrl, "/" + "index.php",
                    RequestOfficeTextParams.getLeaveTypeList(UserSession.getInstance()
                            .getToken(), pUseType, pTypeStatFlag), TaskType.POST, TaskCacheType.UN_READ_CACHE);
        }
    }

    /**
     * Returns false at the first failing rule and shows a toast for it. The order is: name, then
     * the early return when no limit is set, then times, total duration, single duration, single
     * not exceeding total, and finally the overrun type. On success it leaves the parsed numbers
     * in the m* fields for submit.
     */
    private boolean checkContent() {
        String typeName = mTypeNameEt.getText().toString();
        String total_time = mTimesEt.getText().toString();
        String totalHour = mTotalHourEt.getText().toString();
        String totalMins = mTotalMinuteEt.getText().toString();
        String singleHour = mSingleHourEt.getText().toString();
        String singleMins = mSingleMinuteEt.getText().toString();
        String thanTypeTv = mThanTypeTv.getText().toString();

        if (TextUtils.isEmpty(typeName)) {
            ToastUtil.show(getContext(), "请填写类型名称");
            return false;
        } else if (!mIsShowEdit) {
            return true;
        } else {
            if (mIsNeedTimes) {
                if (TextUtils.isEmpty(total_time)) {
                    ToastUtil.show(getContext(), "请设置该请假类型的次数");
                    return false;
                } else {
                    // Integer.valueOf throws NumberFormatException on text that is not a plain
                    // integer, so the edit fields must hold digits only.
                    mTotalTimes = Integer.valueOf(total_time);
                }
            }
            if (mIsNeedTotalTime) {
                // isValidContent returns true for empty text, so a true result here means the
                // field is missing.
                if (isValidContent(totalHour)) {
                    ToastUtil.show(getContext(), "请填写请假总时长不超过多少小时");
                    return false;
                } else if (isValidContent(totalMins)) {
                    ToastUtil.show(getContext(), "请填写请假总时长不超过多少分钟");
                    return false;
                } else {
                    mTotalHours = Integer.valueOf(totalHour);
                    mTotalMins = Integer.valueOf(totalMins);
                }
            }
            if (mIsNeedOnceTime) {
                if (isValidContent(singleHour)) {
                    ToastUtil.show(getContext(), "请填写单次请假时长不超过多少小时");
                    return false;
                } else if (isValidContent(singleMins)) {
                    ToastUtil.show(getContext(), "请填写单次请假时长不超过多少分钟");
                    return false;
                }
                mSingHours = Integer.valueOf(singleHour);
                // Hours are compared first, and minutes only when the hours are equal. With a
                // total of 8h30, a single of 9h00 fails on hours, 8h45 fails on minutes (45 > 30),
                // and 7h59 passes.
                mSingMins = Integer.valueOf(singleMins);
                // 如果设置了总请假时长 则单次请假时长不能超过总请假时长
                if (mIsNeedTotalTime) {
                    // 如果单次请假小时数大于总请假小时数 则提示
                    if (mSingHours > mTotalHours) {
                        ToastUtil.show(getContext(), "单次请假时间不能超过总请假时长");
                        return false;
                    }
                    // 如果单次请假时长等于总请假时长 如果单次请假分钟数大于总请假分钟数
                    else if (mSingHours == mTotalHours && mSingMins > mTotalMins) {
                        ToastUtil.show(getContext(), "单次请假时间不能超过总请假时长");
                        return false;
                    }
                }
            }
            // In update mode this field is pre-filled from the saved type_name, so it passes
            // without a new selection.
            if (isValidContent(thanTypeTv)) {
                ToastUtil.show(getContext(), "请选择超出时长后用的内容");
                return false;
            }
            return true;
        }
    }

    /**
     * Only the numeric fields are cleared; the overrun type text and mThanTypeId stay as they
     * were.
     */
    private void clearEditTextContent() {
        mTotalHourEt.setText("");
        mTotalMinuteEt.setText("");
        mSingleHourEt.setText("");
        mSingleMinuteEt.setText("");
        mTimesEt.setText("");
    }

    /**
     * Checks run in this order: at least one switch on while limited, then checkContent, then
     * zero-value checks on the enabled sections. Only after all of them does it build the detail
     * JSON and call create or edit depending on mType.
     */
    private void submit() {
        // A limit cycle with every section switched off would save an empty restriction, so it is
        // rejected before any field is read.
        if (mIsLimit && !mIsNeedTimes && !mIsNeedTotalTime && !mIsNeedOnceTime) {
            ToastUtil.show(getContext(), "请至少选择一个请假条件");
            return;
        }
        if (!checkContent()) {
            return;
        }
        EditLeaveDetailBean mSmallBean;
        String json = "";
        // Without a limit, json stays "": create then leaves "detail" out entirely, while edit
        // sends it as an empty string.
        if (mIsShowEdit) {
            mSmallBean = new EditLeaveDetailBean();
            mSmallBean.setCycle(mCycle);
            mSmallBean.setType_id(mThanTypeId);
            if (mIsNeedTimes) {
                // checkContent accepts "0" as non-empty, so zero counts and durations are rejected
                // here instead; for example, a total of 0h0 fails, but 0h30 passes.
                if (mTotalTimes == 0) {
                    ToastUtil.show(getContext(), "请输入需限制的请假次数");
                    return;
                }
                mSmallBean.setTotal_times(mTotalTimes);
            } else {
                mSmallBean.setTotal_times(0);
            }

            if (mIsNeedTotalTime) {
                if (mTotalHours == 0 && mTotalMins == 0) {
                    ToastUtil.show(getContext(), "请输入需限制的请假总时长");
                    return;
                }
                mSmallBean.setTotal_hours(mTotalHours);
                mSmallBean.setTotal_mins(mTotalMins);
            } else {
                mSmallBean.setTotal_hours(0);
                mSmallBean.setTotal_mins(0);
            }
            if (mIsNeedOnceTime) {
                if (mSingHours == 0 && mSingMins == 0) {
                    ToastUtil.show(getContext(), "请输入需限制的请假单次时长");
                    return;
                }
                mSmallBean.setSingle_hours(mSingHours);
                mSmallBean.setSingle_mins(mSingMins);
            } else {
                mSmallBean.setSingle_hours(0);
                mSmallBean.setSingle_mins(0);
            }

            // The bean always carries cycle and type_id, and the switched-off sections are
            // serialized as zeros.
            json = new JsonParser().toJson(mSmallBean);
        }

        // Add and edit report different result codes to the calling activity, 20000 and 2020,
        // which it can use to tell the two outcomes apart.
        if (mType == TYPE_ADD) {
            OfficeApi2Helper.getInstance(getContext()).createLeaveType(this, getCreateParams(json), new ResponseObserver(getContext(), true) {
                @Override
                public void onSuccess(BaseResult2 pBaseListResult) {
                    if ("0".equals(pBaseListResult.getError_code())) {
                        ToastUtil.show(LeaveNewAddOrUpdateTypeFragment.this.getContext(), "添加成功");
                        // On a success the host activity is finished right after setting the
                        // result, which closes this form.
                        LeaveNewAddOrUpdateTypeFragment.this.getActivity().setResult(20000);
                        LeaveNewAddOrUpdateTypeFragment.this.getActivity().finish();
                    }
                }

                // On add, a non-"0" error code comes here: it shows a toast and keeps the screen
                // open.
                @Override
                public void onFailure(String errorCode, String errorMsg) {
                    ToastUtil.show(LeaveNewAddOrUpdateTypeFragment.this.getContext(), "添加失败");
                }
            });
        } else if (mType == TYPE_UPDATE) {
            OfficeApi2Helper.getInstance(getContext()).editLeaveType(this, getEditParams(json), new ResponseObserver(getContext(), true) {
                @Override
                public void onSuccess(BaseResult2 pBaseListResult) {
                    if ("0".equals(pBaseListResult.getError_code())) {
                        ToastUtil.show(LeaveNewAddOrUpdateTypeFragment.this.getContext(), "编辑成功");
                        // On edit, a non-"0" error code is handled inside onSuccess with a failure
                        // toast, and the screen stays open.
                        LeaveNewAddOrUpdateTypeFragment.this.getActivity().setResult(2020);
                        LeaveNewAddOrUpdateTypeFragment.this.getActivity().finish();
                    } else {
                        ToastUtil.show(LeaveNewAddOrUpdateTypeFragment.this.getContext(), "编辑失败");
                    }
                }
            });
        }
    }

    /**
     * Requires mData, so it must be called only in update mode after initData has loaded the data
     * argument.
     */
    private Map<String, String> getEditParams(String json) {
        Map<String, String> params = BaseParams.getBaseParams();
        params.put("leave_type_id", mData.getId());
        params.put("name", mTypeNameEt.getText().toString());
        params.put("detail", json);
        return params;
    }

    /**
     * Starts from BaseParams.getBaseParams and adds the name; the detail is added only when a
     * limit is set.
     */
    private Map<String, String> getCreateParams(String pJson) {
        Map<String, String> params = BaseParams.getBaseParams();
        params.put("name", mTypeNameEt.getText().toString());
        // The same mIsShowEdit check that decided whether submit built the JSON.
        if (mIsShowEdit) {
            params.put("detail", pJson);
        }
        return params;
    }

    /**
     * The layout must contain every view id that initView looks up.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.leave_new_add_type_fragment;
    }

    /**
     * Reads the launch arguments. In update mode it fills the form from the saved format_detail,
     * with the switches on, and then switches off each section whose saved values are all "0". The
     * final visibility is applied last, once every flag has been settled.
     */
    @Override
    public void initData() {
        // Registered first so that the setChecked calls below reach the listeners and set the
        // mIsNeed flags.
        initListener();
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            mType = bundle.getInt("type");
            // The data argument is read only when the nested "bundle" is present; an update launch
            // without it leaves mData null and skips the pre-fill.
            if (bundle.getBundle("bundle") != null) {
                bundle = Objects.requireNonNull(bundle.getBundle("bundle"));
                mData = bundle.getParcelable("data");
            }
        }
        if (mType == TYPE_UPDATE) {
            if (mData != null) {
                mTypeNameEt.setText(mData.getName());
                mConfirmAddTv.setText("确认编辑");

                // getFormat_detail is dereferenced without a check, so an edited type must carry a
                // format detail.
                LeaveNewTypeBean.Format_detail detail = mData.getFormat_detail();
                // A non-null cycle name is taken to mean a limit is saved; otherwise the form
                // opens with "不限制" and the detail hidden.
                if (detail.getCycle_name() != null) {

                    mTotalHourEt.setText(detail.getTotal_hours());
                    mTotalMinuteEt.setText(detail.getTotal_mins());
                    mSingleHourEt.setText(detail.getSingle_hours());
                    mSingleMinuteEt.setText(detail.getSingle_mins());
                    mTimesEt.setText(detail.getTotal_times());
                    mLimitContentTv.setText(detail.getCycle_name());
                    mThanTypeTv.setText(detail.getType_name());
                    mIsShowEdit = true;

                    // Each call that changes the switch fires its listener, which sets the
                    // matching mIsNeed flag to true before the "0" checks below.
                    mTimesSwitch.setChecked(true);
                    mTotalTimeSwitch.setChecked(true);
                    mOnceTimeSwitch.setChecked(true);
                    // A non-numeric cycle or type_id falls back to 0 for both values, even if only
                    // one of them failed to parse.
                    try {
                        mCycle = Integer.valueOf(detail.getCycle());
                        mThanTypeId = Integer.valueOf(detail.getType_id());
                    } catch (Exception e) {
                        mCycle = 0;
                        mThanTypeId = 0;
                    }

                    // Uses the same cycle codes that showLimitPop derives: 1 week, 2 month, 3
                    // year.
                    switch (mCycle) {
                        case 1:
                            mLeaveAllTimesTv.setText("每周该类型请假次数不得超过");
                            break;
                        case 2:
                            mLeaveAllTimesTv.setText("每月该类型请假次数不得超过");
                            break;
                        case 3:
                            mLeaveAllTimesTv.setText("每年该类型请假次数不得超过");
                            break;
                    }
                    mIsLimit = true;
                } else {
                    // mIsNeed flags keep their defaults of false on this path, so the changeShow*
                    // calls below hide the three sections.
                    mLimitContentTv.setText("不限制");
                    mIsShowEdit = false;
                    mIsLimit = false;
                }

                // A duration limit is switched off only when both its hours and minutes are "0".
                if ("0".equals(detail.getTotal_times())) {
                    mIsNeedTimes = false;
                }
                if ("0".equals(detail.getTotal_hours()) && "0".equals(detail.getTotal_mins())) {
                    mIsNeedTotalTime = false;
                }
                if ("0".equals(detail.getSingle_hours()) && "0".equals(detail.getSingle_mins())) {
                    mIsNeedOnceTime = false;
                }
                // These push the adjusted flags back into the switches and rows; a switch turned
                // off here fires its listener, which writes the same false value.
                changeShowTimes();
                changeShowTotalTime();
                changeShowOnceTime();

            }
        }
        // Applied in both modes; in add mode mIsShowEdit is false, so the form starts with only
        // the name and the limit row.
        changeEditView(mIsShowEdit);
        // The submit listener is attached only after the pre-fill, so the button does nothing
        // before initData has run.
        mConfirmAddTv.setOnClickListener(view -> submit());
    }

    /**
     * Binds every widget that the other methods use; these fields are null until this runs.
     */
    @Override
    public void initView(View view) {
        mTypeNameEt = view.findViewById(R.id.leave_add_type_name_et);
        mTimesEt = view.findViewById(R.id.leave_all_times_et);
        mTotalHourEt = view.findViewById(R.id.leave_total_hour_content_et);
        mTotalMinuteEt = view.findViewById(R.id.leave_total_minute_content_et);
        mSingleHourEt = view.findViewById(R.id.leave_once_hour_content_et);
        mSingleMinuteEt = view.findViewById(R.id.leave_once_minute_content_et);
        mLimitLayout = view.findViewById(R.id.leave_add_type_limit_layout);
        mThanLayout = view.findViewById(R.id.leave_type_than_layout);
        mConfirmAddTv = view.findViewById(R.id.leave_type_confirm_add_tv);
        mContentLayout = view.findViewById(R.id.leave_add_type_content_layout);
        mLimitContentTv = view.findViewById(R.id.leave_add_type_limit_tv);
        mThanTypeTv = view.findViewById(R.id.leave_type_than_content_tv);
        mTotalTimeLayout = view.findViewById(R.id.leave_total_time_layout);
        mOnceTimeLayout = view.findViewById(R.id.leave_once_time_layout);
        mThanTimesLayout = view.findViewById(R.id.leave_than_times_layout);
        mTimesSwitchLayout = view.findViewById(R.id.leave_times_limit_switch_layout);
        mTotalSwitchLayout = view.findViewById(R.id.leave_total_time_switch_layout);
        mOnceSwitchLayout = view.findViewById(R.id.leave_once_time_switch_layout);
        mLine2 = view.findViewById(R.id.leave_add_type_line2);
        mLine3 = view.findViewById(R.id.leave_add_type_line3);
        mLine4 = view.findViewById(R.id.leave_add_type_line4);
        mLine5 = view.findViewById(R.id.leave_add_type_line5);
        mLine6 = view.findViewById(R.id.leave_add_type_line6);
        mLine7 = view.findViewById(R.id.leave_add_type_line7);
        mLine8 = view.findViewById(R.id.leave_add_type_line8);
        mLeaveAllTimesTv = view.findViewById(R.id.leave_all_times_tv);
        mTimesSwitch = view.findViewById(R.id.leave_than_times_switch);
        mTotalTimeSwitch = view.findViewById(R.id.leave_than_total_time_switch);
        mOnceTimeSwitch = view.findViewById(R.id.leave_than_once_time_switch);
    }

    /**
     * Returns true for null or empty text, and every caller treats true as meaning the field is
     * unfilled.
     */
    private boolean isValidContent(String pString) {
        if (TextUtils.isEmpty(pString)) {
            return true;
        } else {
            return false;
        }
    }
}
