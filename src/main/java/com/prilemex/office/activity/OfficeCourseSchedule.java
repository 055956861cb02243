/*
 * Shows a single-tab class timetable whose week can be stepped with left and right arrows or
 * picked from a week popup. initView builds the tab host with one OfficeCourseScheduleFragment tab
 * and wires the click handlers. initData then picks the header label and the optional type and id
 * from the intent extras, and asks the server for the current week info; it reads txtClass and
 * mTabHost, so it depends on initView having run first. Once loaded, the weekInfo object is shared
 * by every navigation path: each change updates it in place, passes it to the current fragment,
 * and refreshes the week label and arrows. Tapping the class label opens OfficeClassSelectActivity
 * for a result, and the label is rewritten from what it returns.
 */
package com.prilemex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.db.UserPreferenceSettingRealm;
import com.base.library.greendroid.widget.MyFragmentTabHost;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeCurrentWeekInfoBean;
import com.prilemex.office.common.RequestOfficeTextParams;
import com.prilemex.office.fragment.OfficeCourseScheduleFragment;
import com.prilemex.office.view.OfficePopWindowWeekSelect;

import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.UserSession;
import unnamed.BaseLogActivity;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import unnamed.ApiRequest;
import unnamed.ToolbarUtils;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * @ClassName: OfficeCourseSchedule
 * @Description: 课程表
 */
public class OfficeCourseSchedule extends BaseLogActivity implements OfficePopWindowWeekSelect.IWeekSelected{
    private String TAG = OfficeCourseSchedule.class.getSimpleName();

    private MyFragmentTabHost mTabHost = null;
    private TextView txtClass;
    private TextView titleText;
    private ImageView backImage;
    private Toolbar toolbar;
    /**
     * Zero for both type and id means the user's own timetable; nonzero values can only come from
     * the intent extras and are passed to the fragment before the week request.
     */
    private int currentType;
    private int currentId;
    private String currentName;
    private TextView txtWeek;
    private ImageView imgLeft;
    private ImageView imgRight;
    /**
     * Request code for the class picker; onActivityResult changes the label only for results
     * carrying this code.
     */
    private int REQUEST_CODE = 99;
    private ImageView imgDrop;
    private int maxWeekNum = 0;

    /**
     * Null until the first successful week request; onClick checks for null, but updateUi,
     * updateTitle and onWeekSelected expect it to be set.
     */
    private OfficeCurrentWeekInfoBean.CurrentWeekInfo weekInfo;

    /**
     * Created only when week info arrives, so tapping the week label before then does nothing.
     */
    private OfficePopWindowWeekSelect popWindowWeekSelect;

    /**
     * Posts the user token to /index.php without reading the cache; of the three callbacks, only
     * onSuccess changes the screen's state.
     */
    private void getCurrentWeekInfo() {
        ApiRequest<OfficeCurrentWeekInfoBean> request = new ApiRequest<OfficeCurrentWeekInfoBean>(new JsonCallback<OfficeCurrentWeekInfoBean>() {

           @Override
            public void onError(String errorMsg, OfficeCurrentWeekInfoBean dataBean) {
               try {
                   // A null message, or one equal to IGNORED_ERROR_MESSAGE, is dropped without
                   // notice. Any other message is wrapped with code "201" and shown through
                   // ErrorHandler.
                   if (errorMsg != null && !errorMsg.equals(ApiConstants.IGNORED_ERROR_MESSAGE))
                       throw new ServerFailedException("201", errorMsg);
               } catch (Exception e) {
                   ErrorHandler.showException(OfficeCourseSchedule.this, e);
               }
            }

            @Override
            public void onSuccess(OfficeCurrentWeekInfoBean bean) {
               // A null bean leaves weekInfo and the popup unset, so the arrows only show their
               // toasts.
               if(null == bean) return;

               weekInfo = bean.getData();
               // The popup gets last_week as its upper bound and is built again on each successful
               // request.
               popWindowWeekSelect = new OfficePopWindowWeekSelect(OfficeCourseSchedule.this, null,
                       weekInfo.getLast_week(), OfficeCourseSchedule.this);

               // Only the week label is refreshed here; arrow visibility is not set until a week
               // change calls updateUi.
               updateTitle();

               // The cast relies on the tab's only fragment being current when the response
               // arrives.
               OfficeCourseScheduleFragment fragment = (OfficeCourseScheduleFragment) mTabHost.getCurFragment();
               fragment.setCurrentWeekInfo(weekInfo);
               fragment.setCurrentWeek(weekInfo.getWeek());
            }

            @Override
            public void onFailure(String errorMsg, OfficeCurrentWeekInfoBean dataBean) {
                // Failures are always shown, wrapped with code 202, while onError may drop its
                // message.
                try {
                    throw new ServerFailedException("202", errorMsg);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(OfficeCourseSchedule.this, e);
                }
            }
        }, OfficeCurrentWeekInfoBean.class);
        request.request(this,
                ApiConfig.baseUrl,
                "/index.php",
                RequestOfficeTextParams.getCurWeekInfo(UserSession.getInstance().getToken()),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Each arrow is hidden at its end of the term, and INVISIBLE keeps its space in the layout.
     * For example, with first_week 1, last_week 20 and week 1, only the right arrow shows.
     */
    private void updateUi() {
        imgLeft.setVisibility(weekInfo.getWeek() == weekInfo.getFirst_week() ? View.INVISIBLE : View.VISIBLE);
        imgRight.setVisibility(weekInfo.getWeek() == weekInfo.getLast_week() ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Inflates a tab indicator with an icon and title, then registers clazz under the tag as the
     * tab's fragment with null arguments.
     */
    public void addCustomTab(Context parent, String tabName, String tag, int tabIconRes, Class<?> clazz, MyFragmentTabHost mTabHost) {
        View tabview = LayoutInflater.from(parent).inflate(R.layout.tab_customtab, null);
        ImageView tabTitleImg = tabview.findViewById(R.id.tab_icon);
        TextView tabTitleTv =  tabview.findViewById(R.id.tabtitle);
        // Passing 0 as the resource clears the background, so the one tab added in initView shows
        // no icon.
        tabTitleImg.setBackgroundResource(tabIconRes);
        tabTitleTv.setText(tabName);

        TabHost.TabSpec spec = mTabHost.newTabSpec(tag);
        spec.setIndicator(tabview);
        mTabHost.addTab(spec, clazz, null);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.office_activity_course_schedule;
    }

    @Override
    public int getNavToolbarLayoutResId() {
        return 0;
    }

    @Override
    public void initData() {
        // These defaults stand for the user's own timetable; parents and intent extras may
        // override them below.
        currentType = 0;
        currentId = 0;
        currentName = "我的课表";

        // For user type 3 the label uses the first entry returned by getChildfUserInfo; an empty
        // name keeps the generic child label.
        if(UserSession.getInstance().getUserType() == 3){
            //家长版
            currentName = "我孩子的课表";
            UserPreferenceSettingRealm realm = new UserPreferenceSettingRealm();
            realm.open();
            String[] strings =  realm.getChildfUserInfo();
            realm.close();

            String name =  strings[0];
            if (!TextUtils.isEmpty(name)){
                currentName = name + "的课表";
            }
        }

        // Each extra replaces its default only when the key is present, because the current value
        // is passed as the fallback.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            currentType = bundle.getInt("type", currentType);
            currentId = bundle.getInt("id", currentId);
            currentName = bundle.getString("name", currentName);
        }
        txtClass.setText(currentName);


        // Only when both type and id are nonzero is the fragment's target set, and then the week
        // request runs 300 ms later on the main thread. Otherwise the request goes out at once and
        // no target is set.
        if(currentType != 0 && currentId != 0) {
            Handler handler = new Handler(this.getMainLooper());
            final Runnable r = new Runnable()
            {
                public void run()
                {
                    OfficeCourseScheduleFragment fragment = (OfficeCourseScheduleFragment) mTabHost.getCurFragment();
                    fragment.setCurrentInfo(currentType, currentId);
                    getCurrentWeekInfo();
                }
            };
            handler.postDelayed(r, 300);
        } else {
            getCurrentWeekInfo();
        }
    }

    /**
     * Finds the tab host in contentView, attaches the listener, and sets it up with
     * android.R.id.tabcontent as the container for tab fragments.
     */
    public MyFragmentTabHost initFragment(Context context, View contentView, FragmentManager fm, MyFragmentTabHost.OnChanagedListener changedListener) {
        MyFragmentTabHost mTabHost = (MyFragmentTabHost) contentView.findViewById(R.id.tabhost);
        mTabHost.setChanagedListener(changedListener);
        mTabHost.setup(context, fm, android.R.id.tabcontent);

        return mTabHost;
    }

    @Override
    public void dealloc() {
    }

    @Override
    public void initView() {
        // This first listener gives each fragment it reports the activity's intent extras as
        // arguments.
        mTabHost = initFragment(OfficeCourseSchedule.this,
                findViewById(R.id.parentView),
                OfficeCourseSchedule.this.getSupportFragmentManager(),
                new MyFragmentTabHost.OnChanagedListener() {
                    @Override
                    public void onChanaged(Fragment fragment) {
                        fragment.setArguments(getIntent().getExtras());
                    }
                });

        addCustomTab(OfficeCourseSchedule.this, "班级课程表",
                "class", 0, OfficeCourseScheduleFragment.class, mTabHost);
        // Once the tab is added, the listener is replaced by an empty one, so later fragment
        // changes no longer receive the extras.
        mTabHost.setChanagedListener(new MyFragmentTabHost.OnChanagedListener() {
            @Override
            public void onChanaged(Fragment fragment) {

            }
        });

        titleText = (TextView) findViewById(R.id.nav_toolbar_title);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        txtWeek = findViewById(R.id.txt_week);

        imgLeft = findViewById(R.id.img_left);
        imgLeft.setOnClickListener(this);
        imgRight = findViewById(R.id.img_right);
        imgRight.setOnClickListener(this);

        txtClass = (TextView) findViewById(R.id.nav_toolbar_class);
        // Same parent label lookup as in initData, which later overwrites this text and may apply
        // the name extra.
        if(UserSession.getInstance().getUserType() == 3){
            //家长版
            txtClass.setText("我孩子的课表");
            UserPreferenceSettingRealm realm = new UserPreferenceSettingRealm();
            realm.open();
            String[] strings =  realm.getChildfUserInfo();
            realm.close();

            String name =  strings[0];
            if (!TextUtils.isEmpty(name)){
                txtClass.setText(name + "的课表");
            }

        }

        imgDrop = findViewById(R.id.img_drop_down);
        imgDrop.setOnClickListener(this);
        txtClass.setOnClickListener(this);
        txtWeek.setOnClickListener(this);
        backImage = (ImageView) findViewById(R.id.nav_back_btn);
        backImage.setOnClickListener(this);
        // On a light toolbar the arrows and drop-down icon are tinted opaque black, and the
        // toolbar, back icon and texts switch to dark on white. A dark toolbar keeps its existing
        // look.
        if (!ToolbarUtils.isDarkToolbar(ToolbarUtils.getDefaultToolbarType()))
        {
            Drawable lDrawable1 = getResources().getDrawable(R.drawable.left_search);
            // DrawableCompat.wrap returns a drawable that accepts a tint list on all API levels
            // the support library covers.
            lDrawable1 = DrawableCompat.wrap(lDrawable1);
            DrawableCompat.setTintList(lDrawable1, ColorStateList.valueOf(Color.argb(255, 0, 0, 0)));
            imgLeft.setImageDrawable(lDrawable1);

            Drawable lDrawable2 = getResources().getDrawable(R.drawable.right_search);
            lDrawable2 = DrawableCompat.wrap(lDrawable2);
            DrawableCompat.setTintList(lDrawable2, ColorStateList.valueOf(Color.argb(255, 0, 0, 0)));
            imgRight.setImageDrawable(lDrawable2);

            Drawable lDrawable3 = getResources().getDrawable(R.drawable.class_drop_down);
            lDrawable3 = DrawableCompat.wrap(lDrawable3);
            DrawableCompat.setTintList(lDrawable3, ColorStateList.valueOf(Color.argb(255, 0, 0, 0)));
            imgDrop.setImageDrawable(lDrawable3);

            toolbar.setBackgroundResource(R.color.white);
            backImage.setImageResource(R.drawable.base_nav_back_dark_icon);
            titleText.setTextColor(getResources().getColor(R.color.tab_main_indicator_colors_dark));
            txtWeek.setTextColor(getResources().getColor(R.color.tab_main_indicator_colors_dark));
            txtClass.setTextColor(getResources().getColor(R.color.tab_main_indicator_colors_dark));
        }
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    /**
     * Every result is passed to the current fragment first. Only a RESULT_OK from the class picker
     * then changes the label, and nothing at all happens when no fragment is current.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fg = mTabHost.getCurFragment();
        if(null != fg) {
            fg.onActivityResult(requestCode, resultCode, data);

            if(requestCode == REQUEST_CODE) {
                if(resultCode == RESULT_OK) {
                    // An action of 1 restores the user's own label, or the child's for parents;
                    // any other value, including a missing extra, shows the returned classname.
                    int result = data.getIntExtra("action" ,0);
                    if(result == 1) {
                        txtClass.setText("我的课表");
                        if(UserSession.getInstance().getUserType() == 3){
                            //家长版
                            txtClass.setText("我孩子的课表");
                            UserPreferenceSettingRealm realm = new UserPreferenceSettingRealm();
                            realm.open();
                            String[] strings =  realm.getChildfUserInfo();
                            realm.close();

                            String name =  strings[0];
                            if (!TextUtils.isEmpty(name)){
                                txtClass.setText(name + "的课表");
                            }
                        }
                    } else {
                        String name = data.getStringExtra("classname");
                        txtClass.setText(name);
                    }
                }
            }
        }
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    /**
     * Routes taps by view id: the arrows step the week, back closes the screen, the class label or
     * drop-down opens the class picker, and the week label opens the popup.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_left) {
            // At week 3 with first_week 1 this moves to week 2 and refreshes the fragment, label
            // and arrows. At week 1, or before week info has loaded, only the first-week toast
            // appears.
            if (null != weekInfo && weekInfo.getWeek() > weekInfo.getFirst_week()) {
                OfficeCourseScheduleFragment fragment = (OfficeCourseScheduleFragment) mTabHost.getCurFragment();
                // weekInfo is changed in place, and the fragment receives that same object.
                weekInfo.setWeek(weekInfo.getWeek() - 1);
                fragment.setCurrentWeekInfo(weekInfo);

                updateTitle();
                updateUi();
            } else {
                Toast.makeText(this, "已经是该学期第一周了", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.img_right) {
            // At week 20 with last_week 20, or while weekInfo is null, only the last-week toast
            // appears.
            if (null != weekInfo && weekInfo.getWeek() < weekInfo.getLast_week()) {
                OfficeCourseScheduleFragment fragment = (OfficeCourseScheduleFragment) mTabHost.getCurFragment();
                weekInfo.setWeek(weekInfo.getWeek() + 1);
                fragment.setCurrentWeekInfo(weekInfo);

                updateUi();
                updateTitle();
            } else {
                Toast.makeText(this, "已经是该学期最后一周了", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.nav_back_btn) {
            onBackPressed();
        } else if (id == R.id.nav_toolbar_class || id == R.id.img_drop_down) {
            // Started for a result with REQUEST_CODE so that onActivityResult can update the class
            // label.
            Intent intent = new Intent(OfficeCourseSchedule.this, OfficeClassSelectActivity.class);
            startActivityForResult(intent, REQUEST_CODE);
        } else if (id == R.id.txt_week) {
            if (null != popWindowWeekSelect) {
                // The popup is anchored to the toolbar and opens with the current week selected.
                popWindowWeekSelect.showPopupWindow(getToolbar(), weekInfo.getWeek());
            }
        }

    }

    /**
     * Callback from the week popup. It takes the week as given and refreshes the fragment, label
     * and arrows in the same way as the arrow taps.
     */
    @Override
    public void onWeekSelected(int week) {
        OfficeCourseScheduleFragment fragment = (OfficeCourseScheduleFragment) mTabHost.getCurFragment();
        // The popup reports the week 1-based already: position 4 is week 5.
        weekInfo.setWeek(week);
        fragment.setCurrentWeekInfo(weekInfo);
        updateTitle();
        updateUi();
    }

    /**
     * Formats the week as 第N周, so week 5 becomes 第5周; weekInfo must be set.
     */
    private void updateTitle() {
        txtWeek.setText("第" + weekInfo.getWeek() + "周");
    }
}
