/*
 * Lets a user exchange a count from one balance for a virtual currency. initData picks the user id
 * (the session uid, which a user_id argument overrides) and loads teaching info; only after that
 * callback does it request the wealth detail that sets convertibleCount and the rule text. While
 * the user types, the input is clamped to convertibleCount. On submit, the count is parsed, the
 * button is disabled, and the exchange API is called; its callback stores the result code and
 * shows a failure dialog for code 1 or a success dialog for any other code. Both dialogs re-enable
 * the button, set RESULT_OK and finish the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.bean.TeachTeachingInfo;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachStudentCenterWealthDetailBean;

public class WealthExchangeFragment extends BaseFragment2 implements View.OnClickListener {
    public TextView submitButton;
    public TextView exchangeAllButton;
    public TextView wealthNumberView;
    public TextView exchangeRadioView;
    public EditText countInput;

    public long userId;
    public long exchangeCount;
    /**
     * Upper bound for the input; it stays 0 until the wealth detail arrives, so before then any
     * positive entry is clamped to 0.
     */
    public long convertibleCount;
    /**
     * Code from the last exchange response; the value 1 selects the failure dialog.
     */
    public long exchangeResult;

    public TeachTeachingInfo teachingInfo;

    @Override
    public int getLayoutResId() {
        return R.layout.teach_fragment_wealth_st_exchange_layout;
    }

    @Override
    public void initData() {
        BaseBundle bundle = getArguments();
        // Long.parseLong throws NumberFormatException if the session uid is not numeric.
        userId = Long.parseLong(UserSession.getInstance().getUid() );
        if(bundle!=null){
            userId = bundle.getLong("user_id", userId);
        }

        SchoolApi.getSchoolTeachingInfo(getContext(), false, UserSession.getInstance().getToken(), new SchoolApi.TeachingInfoCallback(){
            @Override
            public void onTeachingInfo(TeachTeachingInfo bean){
                teachingInfo = bean;
                // Wealth detail is requested only after teaching info returns, so the rule text
                // can include the teaching names when they are present.
                doRequest();
            }
        });

    }

    @Override
    public void initView(View view) {
        submitButton = (TextView) view.findViewById(R.id.tv_submit);
        submitButton.setOnClickListener(this);
        exchangeAllButton = (TextView) view.findViewById(R.id.exchange_all_count);
        exchangeAllButton.setOnClickListener(this);
        wealthNumberView = (TextView)view.findViewById(R.id.tv_wealth_number);
        exchangeRadioView = (TextView)view.findViewById(R.id.tv_exchange_radio);
        countInput = (EditText)view.findViewById(R.id.edit_count);
        countInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(countInput.getText()!=null){
                    long count = 0;
                    // Text that cannot be parsed, including empty text, counts as 0 and is left as
                    // it is.
                    try{
                        count = Long.parseLong(countInput.getText().toString() );
                    }catch(Exception e) {}

                    if(count>convertibleCount){
                        // setText fires this listener again, but the new value equals
                        // convertibleCount, so it stops there; for example, with 50 convertible,
                        // typing 75 replaces the text with 50.
                        countInput.setText("" + convertibleCount);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_submit) {
            if(submitButton!=null){
                // The button stays disabled until a dialog is dismissed or validation fails.
                submitButton.setClickable(false);
            }
            if (countInput.getText().toString().equals("")) {
                exchangeCount = 0;
            } else {
                // If parsing fails, exchangeCount keeps the value from the previous submit.
                try {
                    exchangeCount = Long.parseLong(countInput.getText().toString());
                } catch (Exception E) {
                }
            }
            // A count of zero or less shows a toast and re-enables the button without calling the
            // API.
            if (exchangeCount <= 0) {
                ToastUtil.show(getContext(), "兑换数量必须大于0");
                if(submitButton!=null){
                    submitButton.setClickable(true);
                }
            } else {
                doSubmit();
            }
        } else if (id == R.id.exchange_all_count) {
            // Fills the input with the whole convertible amount; the text watcher then sees a
            // value that is not above the bound.
            countInput.setText("" + convertibleCount);
        }
    }

    /**
     * Posts the count and user id. The request is asynchronous, so the returned exchangeResult is
     * the value from any earlier exchange (0 before the first one); the callback updates it before
     * showing the dialog.
     */
    public final long exchangeVirtualCurrency(long exchangeCount){
        StudentWealthApi.postIdPairRequest(getContext(), true,
                UserSession.getInstance().getToken(), exchangeCount, userId, new SchoolApi.ResultCallback() {
                    @Override
                    public void onBeanResult(IllegalArgumentBean bean) {
                        LogUtil.debug("LJQIMPTS", "GetTeachStudentWealthExchangeVirtualCurrency: " + bean.getMessage());
                        exchangeResult = bean.getCode();
                        LogUtil.debug("LJQIMPTS", "GetStudentWealthExchangeVirtualCurrency: " + exchangeResult);
                        showExchangeResult();
                    }
                });
        return exchangeResult;
    }

    public final void doRequest(){
        StudentWealthApi.getStudentCenterWealthDetail(getContext(), true, UserSession.getInstance().getToken(), userId + "", new StudentWealthApi.CenterWealthDetailCallback(){
            @Override
            public void onResult(TeachStudentCenterWealthDetailBean bean){
                if(bean!=null){
                    convertibleCount = bean.convertible_curr_number;
                    wealthNumberView.setText("当前可兑换数量" + convertibleCount + ", ");
                    // Default rule text, replaced below with the teaching info names when those
                    // were loaded.
                    exchangeRadioView.setText("当前兑换规则: 1个" + bean.currency_name + "需要"
                            + bean.exchange_radio + "个阳光雨露来兑换");
                    if(teachingInfo!=null){
                        exchangeRadioView.setText("当前兑换规则: 1个" + bean.currency_name + "需要"
                                + bean.exchange_radio + "个" + teachingInfo.education_name + teachingInfo.teaching_name +"来兑换");
                    }
                }
            }
        });
    }

    public final void doSubmit() {
        exchangeVirtualCurrency(exchangeCount);
    }

    private void showExchangeResult() {
        // Only code 1 is treated as failure; every other code, including 0, shows the success
        // dialog.
        if(exchangeResult == 1){
            LogUtil.debug("LJQIMPT", "doSubmit: " + exchangeResult);
            DialogUtil.showListDialog(getContext(), R.drawable.teach_exchange_failure,
                    "对不起，你没有足够的阳光值进行兑换！",
                    "", "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (submitButton != null) {
                                submitButton.setClickable(true);
                            }
                            Intent intent = getActivity().getIntent();
                            getActivity().setResult(Activity.RESULT_OK, intent );
                            getActivity().finish();
                        }
                    });
        }else{
            LogUtil.debug("LJQIMPT", "doSubmit: " + exchangeResult);
            DialogUtil.showListDialog(getContext(), R.drawable.teach_exchange_success,
                    "恭喜你兑换成功！",
                    "#F79103", "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (submitButton != null) {
                                submitButton.setClickable(true);
                            }
                            Intent intent = getActivity().getIntent();
                            getActivity().setResult(Activity.RESULT_OK, intent );
                            getActivity().finish();
                        }
                    });
        }
    }
}
