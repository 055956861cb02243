/*
 * Shows one growth coin, identified by a serial code, and acts on it according to the requested
 * use: deposit it, hand its number back to the caller, open a user-selection screen for it, or
 * recycle it once exchanged. Startup reads the arguments and, after a short delay, loads the
 * owner's profile, whose callback fetches the coin details. That result rebuilds the list rows and
 * sets the confirm button's state. The confirm tap branches on isExchange and then useType. The
 * deposit and recycle paths show a dialog and close the activity with RESULT_OK 1.5 seconds later.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.base.library.bean.ClassInfoBean;
import com.base.library.bean.IllegalArgumentBean;
import com.base.library.bean.UserInfoBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachGetStudentWealthCurrencyInfoBySerialRetBean;
import com.prilemex.teach.bean.TeachStudentWealthCurrencyInfoBySerialBean;
import com.prilemex.teach.bean.TeachWealthGrowthCoinDetailItemBean;

import java.util.ArrayList;
import java.util.List;

public class WealthGrowthCoinDetailFragment extends BaseFragment2 implements View.OnClickListener {
    private PullToRefreshListView ptrListView;
    /**
     * Rows shown by the adapter; each detail load clears and refills this same list instance, so
     * the adapter must keep sharing it.
     */
    private List<TeachWealthGrowthCoinDetailItemBean> data;
    private WealthGrowthCoinDetailAdapter adapter;
    private TextView tvConfirm;
    private int useType = 0;//0存币，1添加硬币，2转赠硬币

    private String code = "";
    private long userId;

    private long backCode;//退币编号
    private String usedName;
    private String usedClass;
    private String usedLogo;
    /**
     * Set by each detail load when the serial's status is "4". While true, the confirm tap
     * recycles the coin whatever useType is, and the button is greyed.
     */
    private boolean isExchange = false;
    private String confirmRecycleText = "确认回收";
    /**
     * Last non-null detail result; a null result leaves the previous one in place. The useType 2
     * path ignores taps until this exists.
     */
    private TeachStudentWealthCurrencyInfoBySerialBean teachStudentWealthCurrencyInfoBySerialBean;
    /**
     * Denomination and currency name from the latest detail result, passed to the confirm dialog
     * when it is first built.
     */
    private String unit = "";
    private String name = "";
    /**
     * Title of the first prize link of an exchanged coin, used in the greyed button text; it keeps
     * an earlier value if a later load has no links.
     */
    private String exchangeName = "";
    /**
     * Every detail request started by doRequest, kept so onDestroy can cancel them; nothing
     * removes entries, so the list grows by one per load.
     */
    private List<ApiRequest<TeachGetStudentWealthCurrencyInfoBySerialRetBean>> requests = new ArrayList<>();
    /**
     * Holds the delayed close posted after a successful deposit or recycle; onDestroy clears its
     * pending callbacks.
     */
    private Handler saveHandler;

    @Override
    public int getLayoutResId() {
        return R.layout.teach_fragment_wealth_growth_coin_detail_layout;
    }

    @Override
    public void initData() {
        // Defaults to the signed-in user, and a "user_id" argument overrides it. The session uid
        // must be a numeric string, or parseLong throws.
        userId = Long.parseLong(UserSession.instance().getUid());
        Bundle args = getArguments();
        if (args != null) {
            useType = args.getInt("use_type", 0);
            userId = args.getLong("user_id", userId);
            // The serial is kept as a decimal string: an id of 12345 gives "12345", and a missing
            // id gives "0".
            code = "" + args.getLong("id", 0);
        }

        // Dereferences tvConfirm, so initView must already have run.
        refreshTvConfirm();

        // The first load starts 300 ms later on the main thread; an exception thrown while
        // starting it is printed instead of propagating.
        Handler handler = new Handler(getActivity().getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    loadUserInfo();
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }, 300);
    }

    @Override
    public void initView(View rootView) {
        ptrListView = (PullToRefreshListView) mView.findViewById(R.id.pullListView);
        data = new ArrayList<>();
        adapter = new WealthGrowthCoinDetailAdapter(getActivity(), data);
        ptrListView.setAdapter(adapter);


        // Pulling down repeats the full chain: profile, then coin details, whose callback ends the
        // refresh indicator.
        ptrListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadUserInfo();
            }
        });
        getActivity().findViewById(com.base.library.R.id.toolbar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getContext(), "你点击了toolbar！", Toast.LENGTH_SHORT).show();
            }
        });

        tvConfirm = (TextView) mView.findViewById(R.id.tv_confirm_save);
        tvConfirm.setOnClickListener(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a transfer the screen closes with RESULT_OK; any other completed
        // result reloads the details.
        ActivityNavigator2.onResult(requestCode, resultCode, data, new CallbackHolder.CoinCallback() {
            @Override
            public void onComplete() {
                if (useType == 2) {
                    Intent backIntent = getActivity().getIntent();
                    getActivity().setResult(Activity.RESULT_OK, backIntent);
                    getActivity().finish();
                    return;
                }
                loadUserInfo();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm_save:
                // An exchanged coin can only be recycled; this check is made before any useType
                // branch.
                if (isExchange) {
                    recyleCoin();
                    return;
                }
                if (useType == 2) {
                    // Needs the serial bean from a finished doRequest; before that the tap does
                    // nothing.
                    if (teachStudentWealthCurrencyInfoBySerialBean == null) {
                        return;
                    }
                    // Passes the coin's logo URL, denomination and serial id to the user-selection
                    // screen.
                    ActivityNavigator2.openWealthSelectPayUser(getActivity(), teachStudentWealthCurrencyInfoBySerialBean.school_wealth_currency.logo_url,
                            teachStudentWealthCurrencyInfoBySerialBean.currency_info.denomination,
                            teachStudentWealthCurrencyInfoBySerialBean.serial_data.id);
                } else if (useType == 0) {
                    saveCoin();
                } else if (useType == 1) {
                    // Adding needs no network call: the serial goes back to the caller as the
                    // "coin_number" extra, and the activity closes.
                    Intent backIntent = getActivity().getIntent();
                    backIntent.putExtra("coin_number", code);
                    getActivity().setResult(Activity.RESULT_OK, backIntent);
                    getActivity().finish();
                }
                break;

            default:
                break;
        }
    }

    private void recyleCoin() {
        // Sends the serial to the recycle endpoint; ApiBase.onEmptyRequest decides success, and
        // only then is the dialog shown and the close scheduled 1.5 s later.
        StudentWealthApi.postStringPairAction(getContext(), true, UserSession.instance().getToken(),
                code, new ApiBase.BeanCallback() {
                    @Override
                    public void onBeanResult(IllegalArgumentBean bean) {
                        ApiBase.onEmptyRequest(getActivity(), bean, new ApiBase.EmptyRequestCallback() {
                            @Override
                            public void onSuccess() {
                                showDialog("回收成功");
                                saveHandler = new Handler();
                                saveHandler.postDelayed(() -> finishActivity(), 1500);
                            }

                            private void finishActivity() {
                                // showDialog in onSuccess has created the dialog before this runs,
                                // so it is non-null here.
                                dialog.dismiss();
                                Intent backIntent = getActivity().getIntent();
                                getActivity().setResult(Activity.RESULT_OK, backIntent);
                                getActivity().finish();
                            }
                        });

                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (saveHandler != null) {
            saveHandler.removeCallbacksAndMessages(null);
        }
        // Cancels each stored detail request; an exception from a cancel ends the loop and is
        // swallowed.
        if (null != requests) {
            try {
                for (ApiRequest<TeachGetStudentWealthCurrencyInfoBySerialRetBean> request : requests) {
                    request.cancel();
                }
            } catch (Exception e) {

            }
        }
    }

    private void loadUserInfo() {
        // The callback always continues to doRequest, even when no profile comes back, so the coin
        // details load either way.
        ApiBase.getUserInfoByUid(getContext(), false, UserSession.instance().getToken(), userId, new ApiBase.UserInfoCallback2() {

            @Override
            public void onUserInfo(UserInfoBean userInfoBean) {
                if (userInfoBean != null) {
                    usedName = userInfoBean.getName();
                    // Only the first class is shown; a user with no classes gets an empty string.
                    if (userInfoBean.getClasses() != null && userInfoBean.getClasses().size() > 0) {
                        usedClass = userInfoBean.getClasses().get(0).getName();
                    } else {
                        usedClass = "";
                    }
                    usedLogo = userInfoBean.getLogo();
                } else {
                    // A missing profile blanks all three fields, which still lets
                    // buildServiceDataToLocal add the top row.
                    usedName = "";
                    usedClass = "";
                    usedLogo = "";
                }

                doRequest();
            }
        });
    }

    private void saveCoin() {
        // Deposits the serial for userId. A response code of 0 counts as success; any other code
        // shows the server message if there is one, and a null response does nothing.
        StudentWealthApi.submitStudentAction(getContext(), true, UserSession.instance().getToken(), code, userId,
                new ApiBase.BeanCallback() {
                    @Override
                    public void onBeanResult(IllegalArgumentBean bean) {
                        if (bean != null && bean.getCode() == 0) {
                            showDialog("存币成功");
                            saveHandler = new Handler();
                            saveHandler.postDelayed(() -> finishActivity(), 1500);
                        } else if (bean != null && !TextUtils.isEmpty(bean.getMessage())) {
                            ToastUtil.show(getActivity(), "" + bean.getMessage());
                        }
                    }

                    private void finishActivity() {
                        dialog.dismiss();
                        Intent backIntent = getActivity().getIntent();
                        getActivity().setResult(Activity.RESULT_OK, backIntent);
                        getActivity().finish();
                    }
                });
    }


    private void refreshTvConfirm() {
        // Sets the orange background and the label for the current useType; any other useType
        // keeps the existing text. An exchanged coin then overrides both, so exchangeName "Pencil"
        // gives the grey label "该Pencil已经兑换过".
        tvConfirm.setBackgroundColor(Color.parseColor("#FA6D04"));
        if (useType == 2) {
            tvConfirm.setText("确认收取");
        } else if (useType == 0) {
            tvConfirm.setText("确认存币");
        } else if (useType == 1) {
            tvConfirm.setText("确认添加");
        }
        if (isExchange) {
            tvConfirm.setBackgroundColor(Color.parseColor("#8A8A8A"));
            tvConfirm.setText("该" + exchangeName + "已经兑换过");
        }
    }

    private void doRequest() {
        // The callback rebuilds the rows from scratch, so data is cleared first. A null result
        // leaves an empty list, while the last bean, flags and labels stay as they were.
        ApiRequest<TeachGetStudentWealthCurrencyInfoBySerialRetBean> request = StudentWealthApi.getCurrencyInfoBySerial2(getContext(), true, UserSession.instance().getToken(),
                code, new StudentWealthApi.CurrencyInfoBySerialCallback() {
                    @Override
                    public void onResult(TeachStudentWealthCurrencyInfoBySerialBean teachGetCurrencyInfoBySerialBean) {
                        data.clear();
                        if (teachGetCurrencyInfoBySerialBean != null) {
                            teachStudentWealthCurrencyInfoBySerialBean = teachGetCurrencyInfoBySerialBean;
                            // status "4": the coin has already been exchanged
                            if (teachStudentWealthCurrencyInfoBySerialBean.serial_data != null
                                    && teachStudentWealthCurrencyInfoBySerialBean.serial_data.status != null
                                    && teachStudentWealthCurrencyInfoBySerialBean.serial_data.status.equals("4")) {
                                if (teachGetCurrencyInfoBySerialBean.prize_links != null
                                        && teachGetCurrencyInfoBySerialBean.prize_links.size() > 0) {
                                    exchangeName = teachGetCurrencyInfoBySerialBean.prize_links.get(0).title;
                                }
                                isExchange = true;
                            } else {
                                isExchange = false;
                            }
                            buildServiceDataToLocal(teachGetCurrencyInfoBySerialBean);
                            // These feed the confirm dialog, which reads them only when it is
                            // first created.
                            unit = teachGetCurrencyInfoBySerialBean.denomination;
                            name = teachGetCurrencyInfoBySerialBean.currency_info.name;
                        }

                        // Refresh completion and the button update run on every result, null or
                        // not.
                        adapter.notifyDataSetChanged();
                        ptrListView.onRefreshComplete();
                        refreshTvConfirm();
                    }
                });
        requests.add(request);
    }

    private void buildServiceDataToLocal(TeachStudentWealthCurrencyInfoBySerialBean teachGetCurrencyInfoBySerialBean) {
        // One top row with the owner's profile, then one evaluation row per prize link, each
        // referring to the whole bean. Two links and a known owner give three rows; a null
        // usedName or usedClass drops the top row, leaving two.
        TeachWealthGrowthCoinDetailItemBean itemZero = new TeachWealthGrowthCoinDetailItemBean();
        itemZero.teachStudentWealthCurrencyInfoBySerialBean = teachGetCurrencyInfoBySerialBean;
        itemZero.viewType = TeachWealthGrowthCoinDetailItemBean.VIEW_TYPE_TOP;
        itemZero.backCode = backCode;
        if (null != usedName && null != usedClass) {
            itemZero.usedName = usedName;
            itemZero.usedClass = usedClass;
            itemZero.usedLogo = usedLogo;
            data.add(itemZero);
        }
        if (null != teachGetCurrencyInfoBySerialBean.prize_links && teachGetCurrencyInfoBySerialBean.prize_links.size() > 0) {
            for (int i = 0; i < teachGetCurrencyInfoBySerialBean.prize_links.size(); i++) {
                TeachWealthGrowthCoinDetailItemBean itemBean = new TeachWealthGrowthCoinDetailItemBean();
                itemBean.teachStudentWealthCurrencyInfoBySerialBean = teachGetCurrencyInfoBySerialBean;
                itemBean.viewType = TeachWealthGrowthCoinDetailItemBean.VIEW_TYPE_EVALUATION;
                itemBean.backCode = backCode;
                data.add(itemBean);
            }
        }
    }

    private ConfirmDialog dialog;

    private void showDialog(String title) {
        // The dialog is built once and later calls reuse it, so the title, name and unit from the
        // first call stay shown.
        if (null == dialog) {
            dialog = ConfirmDialog.newInstance(title, name,unit);
        }
        dialog.show(getFragmentManager(), "");
    }

}
