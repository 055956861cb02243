/*
 * Lets the user pick a recipient and submit an amount of one coin type, then closes the host
 * activity with RESULT_OK on success. initParam reads the coin's icon URL, total and number from
 * the fragment arguments before any view is bound, and initView starts on the select-user panel. A
 * user can be chosen by typed number, by QR scan (results come back through onActivityResult to
 * scanCallback) or by a Bluetooth scan. Every path ends in fillUserInfo, which stores userId and
 * swaps to the submit panel, where doSubmit posts the typed value with userId and coinNumber.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.library.bean.ClassInfoBean;
import com.base.library.bean.IllegalArgumentBean;
import com.base.library.bean.UserInfoBean;
import com.base.library.greendroid.hud.ProgressHUD;
import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachStudentWealthStudentDetailByUserBean;
import com.squareup.picasso.Picasso;

/**
 * Two panels share the screen, userInfoLayout for choosing a user and submitLayout for entering
 * the amount; initView, fillUserInfo and the reselect link each show one and hide the other, so
 * exactly one is visible.
 */
public class CoinTransferFragment extends BaseFragment2 implements View.OnClickListener {
    public LinearLayout userInfoLayout;
    public LinearLayout submitLayout;

    public EditText userNumberInput;
    public Button qrScanButton;
    public Button handScanButton;
    public LinearLayout submitButton;
    public ImageView coinIcon;
    public EditText valueInput;
    public TextView totalView;
    public CircularImageView userLogo;
    public TextView userNameView;
    public TextView userClassView;
    public TextView reselectView;
    /**
     * Id of the chosen recipient; set by fillUserInfo, reset to 0 by the reselect link, and sent
     * unchanged by doSubmit.
     */
    public long userId;
    public String coinNumber;
    public float coinTotal;
    public String coinIconUrl;

    public ScanQrcodeHelper.QrcodeResultListener scanCallback;
    public ScanQrcodeHelper scanner;

    public ProgressHUD progressHud;

    @Override
    public int getLayoutResId() {
        return R.layout.teach_wealth_st_center_consumer;
    }

    /**
     * All three values get defaults first, so none is null when arguments are absent; an empty
     * coin number shows an error toast and finishes the activity.
     */
    public final void initParam(){
        coinIconUrl = "";
        coinTotal = 0f;
        coinNumber = "";
        Bundle args = getArguments();
        if (args!=null){
            coinIconUrl = args.getString("coin_icon","");
            coinTotal = args.getFloat("coin_total",0f);
            coinNumber = args.getString("coin_number","");
        }
        if (TextUtils.isEmpty(coinNumber)){
            ToastUtil.show(getContext(),"币信息异常，请确认");
            getActivity().finish();
        }


    }

    @Override
    public void initView(View contentView) {
        // Runs before any view lookup so the coin values are already set when anything reads them.
        initParam();
        userInfoLayout = (LinearLayout)contentView.findViewById(R.id.ll_select_user_container);
        submitLayout = (LinearLayout)contentView.findViewById(R.id.ll_submit_container);
        userInfoLayout.setVisibility(View.VISIBLE);
        submitLayout.setVisibility(View.GONE);

        userNumberInput = (EditText)contentView.findViewById(R.id.et_user_number);
        qrScanButton = (Button)contentView.findViewById(R.id.btn_qr_scan);
        handScanButton = (Button)contentView.findViewById(R.id.btn_hand_ring_scan);
        coinIcon = (ImageView)contentView.findViewById(R.id.iv_coin_icon);
        valueInput = (EditText)contentView.findViewById(R.id.et_value);
        totalView = (TextView)contentView.findViewById(R.id.tv_total);
        userLogo = (CircularImageView)contentView.findViewById(R.id.civ_user_logo);
        userNameView = (TextView)contentView.findViewById(R.id.tv_user_name);
        userClassView = (TextView)contentView.findViewById(R.id.tv_user_class);
        reselectView = (TextView)contentView.findViewById(R.id.tv_re_select);
        submitButton = (LinearLayout)contentView.findViewById(R.id.ll_submit);

        // ORs in the underline flag so the paint's existing flags are kept and the reselect text
        // is drawn underlined.
        reselectView.getPaint().setFlags(reselectView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);

        handScanButton.setOnClickListener(this);
        qrScanButton.setOnClickListener(this);
        reselectView.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // Any editor action, whatever its action id, triggers the search; returning false leaves
        // the event unconsumed so the keyboard's default handling still runs.
        userNumberInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                searchUser();
                return false;
            }
        });

        // The scanner built here is used later by onClick and onActivityResult, so both depend on
        // initView having run.
        scanner = new ScanQrcodeHelper(getActivity());
        scanCallback = new ScanQrcodeHelper.QrcodeResultListener() {
            @Override
            public void onResult(int requestCode, int resultCode, String value) {
                // The scanner reports a usable scan with result code 1; any other code ends here
                // with the invalid-code toast.
                if (resultCode != 1) {
                    ToastUtil.show(getActivity(), "二维码无效");
                    return;
                }

                // The payload must have exactly two colon-separated parts with a numeric second
                // part: "u:123" gives uid 123, while "a:b:c" or "u:abc" are rejected with the same
                // toast.
                String[] values = value.split(":");
                if (values.length != 2) {
                    ToastUtil.show(getActivity(), "二维码无效");
                    return;
                }

                long uid;
                try {
                    uid = Long.parseLong(values[1]);
                } catch (NumberFormatException e) {
                    ToastUtil.show(getActivity(), "二维码无效");
                    return;
                }

                // The uid is looked up with the session token; the first class of the returned
                // user, if the list is non-empty, becomes the class label.
                SchoolApi.getUserInfoByUid(getActivity(), true, UserSession.getInstance().getToken(), uid
                        , new SchoolApi.UserInfoCallback() {
                            @Override
                            public void onUserInfo(UserInfoBean bean) {
                                if (bean == null) {
                                    ToastUtil.show(getActivity(), "用户信息异常");
                                    return;
                                }
                                String className = "";
                                if (bean.getClasses() != null && bean.getClasses().size() > 0) {
                                    className = bean.getClasses().get(0).getName();
                                }
                                fillUserInfo(bean.getUid(), bean.getName(), bean.getLogo(), className);
                            }
                        });
            }
        };
    }

    /**
     * Shared end point of all three selection paths. Both labels are cleared first so a previous
     * user's name or class does not linger when the new one lacks it; the logo is only loaded when
     * a URL is present, so an earlier image can remain. The panels then swap to the submit view.
     */
    public final void fillUserInfo(long id, String name, String logo, String className) {
        userId = id;
        userNameView.setText("");
        userClassView.setText("");
        if (!TextUtils.isEmpty(name)) userNameView.setText(name);
        if (!TextUtils.isEmpty(className)) userClassView.setText(className);
        if (!TextUtils.isEmpty(logo)) Picasso.with(getContext()).load(logo).into(userLogo);
        userInfoLayout.setVisibility(View.GONE);
        submitLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Looks the user up by the typed text; empty input only toasts, and a null result means no
     * match, leaving userId and the panels unchanged.
     */
    public final void searchUser() {
        String text = userNumberInput.getText().toString();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.show(getContext(), "请输入关键字");
            return;
        }

        StudentWealthApi.getStudentDetailByUser(getContext(), true, UserSession.getInstance().getToken(), text, new StudentWealthApi.StudentDetailByUserCallback() {
            @Override
            public void onResult(TeachStudentWealthStudentDetailByUserBean bean) {
                if (bean != null) {
                    fillUserInfo(bean.uid, bean.name, bean.logo, bean.class_name);
                } else {
                    ToastUtil.show(getContext(), "查无此人");
                }
            }
        });
    }

    @Override
    public void initData() {
        // Shows the total as a float string: coinTotal 12 gives "/12.0" and prefills the amount
        // field with "12.0", so the whole balance is offered by default.
        totalView.setText("/"+coinTotal);
        valueInput.setText(""+coinTotal);
        if (!TextUtils.isEmpty(coinIconUrl)) Picasso.with(getContext()).load(coinIconUrl).into(coinIcon);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        scanner.onActivityResult(requestCode, resultCode, data, scanCallback);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_qr_scan) {
            scanner.startScan();
        } else if (id == R.id.btn_hand_ring_scan) {
            // Cancelling the progress dialog stops the Bluetooth scan through stopAndNotify;
            // onScanFinished dismisses the dialog when the scanner reports the end.
            progressHud = ProgressHUD.show(getContext(), "识别中...", true, true, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    BluetoothScanner.stopAndNotify(getActivity(), 0, null);
                }
            });
            BluetoothScanner.startDiscoveryWithCallback(getActivity(), 1L, 50.0, 3, new BluetoothScanner.ScanListener() {
                @Override
                public void onScanStart() {

                }

                @Override
                public void onUserFound(UserInfoBean bean, double distance) {

                }

                // A matched user goes through the same class-name rule as the QR path, taking the
                // first class when the list is non-empty.
                @Override
                public void onUserMatched(UserInfoBean bean, double distance) {
                    String className = "";
                    if (bean.getClasses() != null && bean.getClasses().size() > 0) {
                        className = bean.getClasses().get(0).getName();
                    }
                    fillUserInfo(bean.getUid(), bean.getName(), bean.getLogo(), className);
                }

                @Override
                public void onScanFinished() {
                    progressHud.dismiss();
                }
            });
        } else if (id == R.id.tv_re_select) {
            // Clearing userId and showing the select panel returns the screen to its start; the
            // name, class and logo views keep their old contents until the next fillUserInfo.
            userId = 0;
            userInfoLayout.setVisibility(View.VISIBLE);
            submitLayout.setVisibility(View.GONE);
        } else if (id == R.id.ll_submit) {
            doSubmit();
        }
    }

    public final void doSubmit() {
        String value = valueInput.getText().toString();
        // Only an empty field or the exact text "0" is refused; any other text is sent as typed,
        // without parsing.
        if (TextUtils.isEmpty(value) || value.equals("0")) {
            ToastUtil.show(getContext(), "请输入有效数字");
            return;
        }

        // Sends the amount, recipient id and coin number with the session token; a response code
        // of 0 counts as success.
        StudentWealthApi.postIdAndStringAction(getContext(), true, UserSession.getInstance().getToken(), value, userId, coinNumber, new SchoolApi.ResultCallback() {
            @Override
            public void onBeanResult(IllegalArgumentBean bean) {
                if (bean.getCode() == 0) {
                    // On success the activity's own intent is passed back as result data with
                    // RESULT_OK and the activity finishes; any other code shows the server's
                    // message instead.
                    Intent intent = getActivity().getIntent();
                    ToastUtil.show(getContext(), "收币成功");
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                } else {
                    ToastUtil.show(getActivity(), bean.getMessage());
                }
            }
        });
    }
}
