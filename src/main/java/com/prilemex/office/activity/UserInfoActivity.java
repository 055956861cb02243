/*
 * Shows a read-only profile built from a UserInfoBean that the caller passes as a serialized
 * intent extra. initView reads the bean and binds the views and listeners, then initData builds
 * avatar image options and fills the fields, so initView must run first. The age is the difference
 * in calendar years in GMT+8, with a hidden text shown for impossible values. A long press on a
 * detail row opens a one-item dialog that copies that row's text to the clipboard. The call and
 * message buttons show a confirm popup with the number and act only on confirm.
 */
package com.prilemex.office.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.base.library.bean.UserInfoBean;
import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.office.R;

import unnamed.ApiConstants;
import unnamed.BaseLogActivity;
import unnamed.ConfirmDialogListener;
import unnamed.DialogUtil;
import unnamed.ImageLoaderHelper;
import unnamed.PhoneActionHelper;

public class UserInfoActivity extends BaseLogActivity implements View.OnLongClickListener {
    /**
     * Intent extra key under which the caller must put the serialized UserInfoBean.
     */
    public static final String PARAM_KEY = "user_base_info";

    private DisplayImageOptions options = null;
    private UserInfoBean userInfoBean;
    private LinearLayout btnLayout       = null;
    private MenuItem topMenuItem = null;

    private CircularImageView headCiv;
    private TextView nameTv;
    private TextView genderTv;
    private TextView ageTv;
    private TextView interestTv;
    private TextView idTv;
    private TextView descTv;
    private TextView schoolTv;
    private TextView courseNumTv;
    private LinearLayout idLl;
    private LinearLayout schLl;
    private LinearLayout inLl;
    private LinearLayout couLl;
    private LinearLayout descLl;
    private LinearLayout userHomepageLl;

    private TextView btnTel;
    private TextView btnMessage;
    private TextView txtTel;

    private TextView btnText;
    public static final int OPEN_TYPE_INFO = 0;
    public static final int OPEN_TYPE_CHAT = 1;
    public static final int NEED_SYNC = 1;
    public static final int NONEED_SYNC = 0;
    public static final String KEY_OPEN_TYPE = "open_type";
    public static final String KEY_NEED_SYNC = "need_sync";

    /**
     * Needs userInfoBean and every view that initView binds. Image loading goes through the shared
     * ImageLoader instance with the scaled options from initData.
     */
    private void initUserInfo() {
        nameTv.setText(userInfoBean.getNick());
        genderTv.setText(ApiConstants.getSexText(userInfoBean.getSex()));


        ImageLoader.getInstance()
                .displayImage(userInfoBean.getLogo(), headCiv, options);


        // Both times use the same GMT+8 zone, so their year fields are compared on the same
        // calendar.
        Time nt = new Time("GMT+8");
        nt.setToNow();
        Time bt = new Time("GMT+8");
        // Time.set takes milliseconds, so the birthday is read as seconds; multiplying by 1000L
        // keeps the product in long arithmetic.
        bt.set(userInfoBean.getBirthday() * 1000L);

        // Only the years are compared, so month and day are ignored. A birthday in December 1990,
        // read in January 2020, gives 30 although the person is still 29.
        int age = nt.year - bt.year;
        // A zero birthday, a birthday in the future (negative age) or an age over 300 shows the
        // hidden text instead of a number.
        if (userInfoBean.getBirthday() == 0 || age < 0 || age > 300) {
            ageTv.setText("保密");
        } else {
            ageTv.setText(age + "岁");
        }

        interestTv.setText(userInfoBean.getInteresting());

        descTv.setText(userInfoBean.getIntro());

        // Appending an empty string turns a numeric id into text, so setText shows it instead of
        // treating an int as a string resource id.
        idTv.setText(userInfoBean.getUid() + "");
        schoolTv.setText(userInfoBean.getSchoolName());
        txtTel.setText(userInfoBean.getComplete_telephone());


    }

    @Override
    public void initData() {
        // The same default avatar serves the three drawable slots that ImageLoaderHelper takes.
        options = ImageLoaderHelper.createScaledOptions(R.drawable.default_avatar, R.drawable.default_avatar, R.drawable.default_avatar);
        initUserInfo();
    }

    @Override
    public String getToolbarTitle() {
        return "个人资料";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.office_activity_user_info;
    }

    @Override
    public void initView() {

        // getSerializableExtra returns null when the caller set no PARAM_KEY extra; the call and
        // message handlers check for null before using the bean.
        userInfoBean = (UserInfoBean) getIntent().getSerializableExtra(PARAM_KEY);
        headCiv = (CircularImageView) findViewById(R.id.logo_civ);
        nameTv = (TextView) findViewById(R.id.name_tv);
        genderTv = (TextView) findViewById(R.id.gender_tv);
        ageTv = (TextView) findViewById(R.id.age_tv);
        interestTv = (TextView) findViewById(R.id.interest_tv);
        idTv = (TextView) findViewById(R.id.id_tv);
        descTv = (TextView) findViewById(R.id.desc_tv);
        schoolTv = (TextView) findViewById(R.id.school_tv);
        courseNumTv = (TextView) findViewById(R.id.course_num_tv);

        idLl = (LinearLayout) findViewById(R.id.id_ll);
        schLl = (LinearLayout) findViewById(R.id.school_ll);
        inLl = (LinearLayout) findViewById(R.id.interest_ll);
        couLl = (LinearLayout) findViewById(R.id.course_ll
        );
        descLl = (LinearLayout) findViewById(R.id.desc_ll);
        userHomepageLl = (LinearLayout) findViewById(R.id.user_homepage_ll);

        // Click listeners point at this activity and arrive in onClick, which hands them to
        // onUIButtonClick.
        userHomepageLl.setOnClickListener(this);

        // These five rows support copy on long press; onLongClick tells them apart by view id.
        idLl.setOnLongClickListener(this);
        schLl.setOnLongClickListener(this);
        inLl.setOnLongClickListener(this);
        couLl.setOnLongClickListener(this);
        descLl.setOnLongClickListener(this);

        btnLayout = (LinearLayout) findViewById(R.id.activity_user_info_btn_layout);
        btnText = (TextView) findViewById(R.id.activity_user_info_btn_txt);
        btnLayout.setOnClickListener(this);
        // The button text starts tagged with OPEN_TYPE_INFO as a string.
        btnText.setTag(OPEN_TYPE_INFO + "");

        btnTel = (TextView) findViewById(R.id.activity_user_info_btn_tel);
        txtTel = (TextView) findViewById(R.id.activity_user_info_tel);
        btnMessage = (TextView) findViewById(R.id.activity_user_info_message);
        btnTel.setOnClickListener(this);
        btnMessage.setOnClickListener(this);
    }

    @Override
    public boolean onLongClick(final View v) {
        // The long-pressed row v is captured as final, so the copy handler can still read its id
        // after the dialog opens. Returning true consumes the long press, so no ordinary click
        // follows it.
        View mView = LayoutInflater.from(this).inflate(R.layout.dialog_user_info_copy, null);
        final TextView copyTv = (TextView) mView.findViewById(R.id.info_copy);

        final AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setView(mView)
                .show();
        copyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes first, then the text is copied. A view whose id matches none
                // of the five rows copies an empty string.
                alertDialog.dismiss();
                ClipboardManager cbm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                String text = "";
                // copy the text of the row that was long-pressed
                int id = v.getId();
                if (id == R.id.id_ll) {
                    text = idTv.getText() + "";
                } else if (id == R.id.school_ll) {
                    text = schoolTv.getText() + "";
                } else if (id == R.id.interest_ll) {
                    text = interestTv.getText() + "";
                } else if (id == R.id.course_ll) {
                    text = courseNumTv.getText() + "";
                } else if (id == R.id.desc_ll) {
                    text = descTv.getText() + "";
                }
                Toast.makeText(UserInfoActivity.this, "已复制到剪贴板", Toast.LENGTH_SHORT).show();

                cbm.setText(text);
            }
        });
        return true;
    }

    @Override
    public void onClick(View v) {
        onUIButtonClick(v);
    }

    public void onUIButtonClick(View view) {
        int id = view.getId();
        if (id == R.id.user_homepage_ll || id == R.id.activity_user_info_btn_layout) {


        } else if (id == R.id.activity_user_info_btn_tel) {
            // Without a bean there is no number, so the tap does nothing.
            if (userInfoBean != null) {
                call(userInfoBean.getComplete_telephone());
            }
        } else if (id == R.id.activity_user_info_message) {
            if (userInfoBean != null) {
                callMessage(userInfoBean.getComplete_telephone());
            }
        }
    }

    /**
     * Shows a popup with the phone icon and the number. Dialing happens only on confirm; cancel
     * just closes it.
     */
    private void call(final String phone) {
        DialogUtil.showDetailedPopup(findViewById(R.id.activity_user_info_parentId),
                this,
                R.drawable.global_tel_logo_icon,
                phone,
                "取消",
                "呼叫",
                new ConfirmDialogListener.DialogClickListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        PhoneActionHelper.callPhone(UserInfoActivity.this, phone);
                    }
                });
    }

    /**
     * Same confirm flow as call, but confirm opens an SMS to the number with an empty body.
     */
    private void callMessage(final String phone) {
        DialogUtil.showDetailedPopup(findViewById(R.id.activity_user_info_parentId),
                this,
                R.drawable.global_message_icon,
                phone,
                "取消",
                "发送短信",
                new ConfirmDialogListener.DialogClickListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        PhoneActionHelper.sendSmsWithBody(UserInfoActivity.this, phone, "");
                    }
                });
    }

    @Override
    public void dealloc() {

    }
}
