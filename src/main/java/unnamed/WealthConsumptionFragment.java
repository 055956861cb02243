/*
 * Screen that sends an entered amount of a currency for one user and shows that user's details.
 * initView binds the views; initData uses them, so it must run after initView. initData reads
 * user_id from the arguments, sets the amount to 1 and starts two requests: one fills the currency
 * icon, the other fills the avatar, nick, first class and balance text. A tap on the submit row
 * checks the amount and posts it; on success the host activity gets RESULT_OK and is finished. The
 * getCurrencyInfo request is kept so onDestroy can cancel it.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.base.library.retrofit.BaseParams;
import com.base.library.retrofit.observer.BaseObserver;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachCurrencyInfoBean;
import com.prilemex.teach.bean.WealthInfoBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WealthConsumptionFragment extends BaseFragment2 implements View.OnClickListener {

    public LinearLayout submitLayout;
    public EditText valueEdit;
    public ImageView iconIv;
    public CircularImageView userLogo;
    public TextView userNameTv, userClassTv, wealthInfoTv;
    /**
     * 0 when the arguments lack it; it is sent as user_id both in the info request and in the
     * post.
     */
    public long userId;
    /**
     * Holds the getCurrencyInfo request so onDestroy can cancel it.
     */
    public List<ApiRequest> pendingRequests;


    @Override
    public int getLayoutResId() {
        return R.layout.teach_fragment_wealth_consumption_layout;
    }

    @Override
    public void initData() {

        BaseBundle bundle = getArguments();
        if (bundle != null) {
            this.userId = bundle.getLong("user_id", 0);
        }

        pendingRequests = new ArrayList<>();
        // The default amount is 1, with the cursor placed after the text.
        valueEdit.setText("1");
        valueEdit.setSelection(valueEdit.getText().toString().length());

        ApiRequest request = StudentWealthApi.getCurrencyInfo(getContext(), false, UserSession.instance().getToken(), new StudentWealthApi.CurrencyInfoCallback() {
            @Override
            public void onResult(TeachCurrencyInfoBean currencyInfoBean) {
                // A null result leaves the icon unchanged.
                if (currencyInfoBean != null) {
                    Picasso.with(getContext()).load(currencyInfoBean.logo_url).into(iconIv);
                }
            }
        });
        pendingRequests.add(request);

        // The user id goes in as a string, added to the base parameters by buildParams.
        ClassStatApiClient.getInstance(requireContext()).request(this, buildParams(String.valueOf(userId)), new BaseObserver<WealthInfoBean>() {
            @Override
            public void onSuccess(WealthInfoBean wealthInfoBean) {
                // When the user is null, none of the user fields or the balance text are set.
                if (wealthInfoBean.user != null) {
                    ImageLoader.getInstance().displayImage(wealthInfoBean.user.logo, userLogo);
                    userNameTv.setText(wealthInfoBean.user.nick);
                    if (wealthInfoBean.user.classX != null && wealthInfoBean.user.classX.size() > 0) {
                        userClassTv.setText(wealthInfoBean.user.classX.get(0).name);
                    }
                    WealthInfoBean.WealthInfoDTO wealthInfo = wealthInfoBean.wealthInfo;
                    // Plain concatenation: a currency name X with 20 held and 5 convertible gives
                    // "当前账号还有X20个,可兑换5个".
                    String wealthInfoTvStr = "当前账号还有" + wealthInfo.currencyName + wealthInfo.wealthNumber + "个,可兑换" + wealthInfo.convertibleCurrNumber + "个";
                    wealthInfoTv.setText(wealthInfoTvStr);
                }
            }

            @Override
            public void onFailure(String ex, String message) {
                // Only defers to the base observer; no view is changed on failure.
                super.onFailure(ex, message);
            }
        });

    }

    @Override
    public void initView(View mainView) {
        submitLayout = mainView.findViewById(R.id.ll_submit);
        valueEdit = mainView.findViewById(R.id.et_value);
        iconIv = mainView.findViewById(R.id.iv_icon);
        userLogo = mainView.findViewById(R.id.civ_user_logo);
        userNameTv = mainView.findViewById(R.id.tv_user_name);
        userClassTv = mainView.findViewById(R.id.tv_user_class);
        wealthInfoTv = mainView.findViewById(R.id.tv_user_wealth_info);
        // Only the submit row uses this fragment as its click listener, so onClick checks just
        // that id.
        submitLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.ll_submit) {
            String value = valueEdit.getText().toString();
            // Only an empty value or the exact text "0" is rejected here; any other text is sent
            // as typed.
            if (TextUtils.isEmpty(value) || value.equals("0")) {
                ToastUtil.show(getContext(), "请输入合法数字");
                return;
            }

            StudentWealthApi.postIdAndStringAction(getContext(), true, UserSession.instance().getToken(),
                    value, userId, null, new ApiBase.BeanCallback() {
                        @Override
                        public void onBeanResult(IllegalArgumentBean b) {
                            if (b.getCode() == 0) {
                                ToastUtil.show(getContext(), "收币成功");
                                // The activity's own launch intent is returned as the result data
                                // along with RESULT_OK.
                                Intent intent = getActivity().getIntent();
                                getActivity().setResult(Activity.RESULT_OK, intent);
                                getActivity().finish();
                            } else {
                                ToastUtil.show(getActivity(), b.getMessage());
                            }
                        }
                    });

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (ApiRequest req : pendingRequests) {
            req.cancelRequests(getContext());
        }
    }

    /**
     * Starts from the map given by BaseParams.getBaseParams and adds user_id to it.
     */
    public final Map<String, String> buildParams(String userId) {
        Map<String, String> paramMap = BaseParams.getBaseParams();
        paramMap.put("user_id", userId);
        return paramMap;
    }
}
