/*
 * Runs a dashboard hosting one evaluation fragment, with toolbar entries for hardware prizes, face
 * scanning and QR scanning. Their visibility follows the permission values given to
 * onGetPermission. Because those values are kept in a field, the permission answer and menu
 * creation can arrive in either order and the later one applies them. Results come back through
 * onActivityResult: a scanned QR code is sorted into a class, a student-coin or a user target and
 * routed to the matching lookup or screen, and a finished prize hand-out reloads the fragment. The
 * floating service is stopped while the screen is resumed and restarted, after a permission check,
 * when it stops.
 */
package com.prilemex.teach.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.base.library.bean.ClassInfoBean;
import com.base.library.bean.EagleClassBean;
import com.base.library.bean.UserInfoBean;
import com.prilemex.teach.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiConstants;
import unnamed.UserSession;
import unnamed.BaseFragmentActivity;
import unnamed.PermissionActivity;
import unnamed.PermissionUtils;
import unnamed.SchoolApi;
import unnamed.ScanQrcodeHelper;
import unnamed.ActivityNavigator2;
import unnamed.TeachEvaluateDashFragment;
import unnamed.ToastUtil;

public class TeachEvaluateDashActivity extends BaseFragmentActivity implements PermissionActivity {

    /**
     * Created in initData. It both launches a scan from the QR menu item and decodes the scan's
     * result in onActivityResult.
     */
    public ScanQrcodeHelper scanHelper = null;

    public MenuItem hardwareItem;
    public MenuItem faceItem;
    public MenuItem qrcodeItem;
    /** The permissions last handed over (scan code, prize, face), which the menu shows once it is made. */
    private long[] permission = {0, 0, 0};

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public int getToolbarType() {
        return 4;
    }

    @Override
    public void initData() {
        scanHelper = new ScanQrcodeHelper(getContext());
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public List<Class> initFragment() {
        List<Class> res = new ArrayList<>();
        res.add(TeachEvaluateDashFragment.class);
        return res;
    }

    /**
     * Asks the dashboard fragment to reload its data after a prize hand-out. Does nothing when the
     * hosted fragment is of another type.
     */
    public final void requestFragmentData() {
        if (getFragment() instanceof TeachEvaluateDashFragment) {
            ((TeachEvaluateDashFragment) getFragment()).doRequest();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.teach_evaluate_dash_menu, menu);
        // The items are kept in fields so onGetPermission can change their visibility later.
        hardwareItem = menu.findItem(R.id.menu_item_hardware);
        faceItem = menu.findItem(R.id.menu_item_face);
        qrcodeItem = menu.findItem(R.id.menu_item_qrcode);
        hardwareItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                ActivityNavigator2.openHandringPrize(getContext(), 1);
                return false;
            }
        });
        faceItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // The face-scan screen starts only from the success callback. A refusal shows a
                // toast asking the user to grant the permission.
                PermissionUtils.requestPermission(getActivity(), 2, new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        Intent intent = new Intent(getContext(), ScanFaceActivity2.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(String message) {
                        ToastUtil.showToast(getContext(), "请授予权限才能使用该功能");
                    }
                });
                return false;
            }
        });
        qrcodeItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (scanHelper == null) {
                    return false;
                }
                // The helper is configured again before every scan, and the scan's outcome arrives
                // later through onActivityResult.
                scanHelper.setTitle("扫码");
                scanHelper.setShowCoinRecord(1);
                scanHelper.startScan();
                return false;
            }
        });
        // The permissions handed over so far (all zeros before the dashboard's answer, so every item
        // starts hidden). Only the test environment shows QR and face again.
        onGetPermission(permission[0], permission[1], permission[2]);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stops the floating service while this screen is in front. onStop restarts it before
        // calling super.
        ActivityNavigator2.stopFloatingService(this);
    }

    @Override
    public void onStop() {
        ActivityNavigator2.checkFloatingPermissionAndStart(this);
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The same result goes to the scan helper, the prize handler and the share handler in that
        // order. Nothing here filters by requestCode before these calls.
        super.onActivityResult(requestCode, resultCode, data);
        scanHelper.onActivityResult(requestCode, resultCode, data, new ScanQrcodeHelper.QrcodeResultListener() {
            @Override
            public void onResult(int classId, int sid, final String uid) {
                // Scanned text has the form "<key>:<id>"
                if (!TextUtils.isEmpty(uid) && (uid.contains("uid") || uid.contains("class_id") || uid.contains("sid"))) {
                    // The key decides the target: "class_id" gives 2, "sid" gives 1, and a text
                    // that only contains "uid" stays 0. For example, "class_id:15" gives code 2
                    // with id 15, and "uid:300" gives code 0 with id 300.
                    int code = 0;
                    if (uid.contains("class_id")) {
                        code = 2;
                    } else if (uid.contains("sid")) {
                        code = 1;
                    }
                    // Only the part after the first colon is read, so "uid:12:9" yields 12. With
                    // no colon, a non-numeric part or a literal 0, the id stays 0 and the
                    // unrecognised-code toast is shown.
                    long finalUid = 0;
                    try {
                        finalUid = Long.parseLong(uid.split(":")[1]);
                    } catch (Exception e) {

                    }
                    if (finalUid == 0) {
                        ToastUtil.showToast(getContext(), "不识别的二维码");
                        return;
                    }
                    if (code == 2) {
                        SchoolApi.getClassBasicInfo(getContext(), true, UserSession.getInstance().getToken(), finalUid, new SchoolApi.ClassInfoCallback() {
                            @Override
                            public void onClassBasicInfo(EagleClassBean bean) {
                                if (bean == null) {
                                    ToastUtil.showToast(getContext(), "班级信息异常");
                                } else {
                                    // A class with classweek_id 0 only gets an explanatory toast,
                                    // and the prize screen is not opened.
                                    if (bean.getClassweek_id() == 0) {
                                        ToastUtil.showToast(getContext(), bean.getName() + "没有参加任何的值周考勤");
                                    } else {
                                        ActivityNavigator2.openGivePrizeNew(1, getContext(), 2, bean.getId(), bean.getName(), bean.getId(), 0, bean.getClassweek_id(), null, 0);
                                    }
                                }
                            }
                        });
                    } else if (code == 1) {
                        // Opens the coin detail for the scanned student id, together with the
                        // current user's uid parsed from the session string.
                        ActivityNavigator2.openWealthGrowthCoinDetail(getActivity(), 2, finalUid, Long.parseLong(UserSession.getInstance().getUid()));
                    } else {
                        SchoolApi.getUserInfoByUid(getActivity(), true, UserSession.getInstance().getToken(), finalUid, new SchoolApi.UserInfoCallback() {
                            @Override
                            public void onUserInfo(UserInfoBean userInfoBean) {
                                if (userInfoBean == null) {
                                    ToastUtil.showToast(getActivity(), "用户信息异常");
                                } else {
                                    // classId stays 0 when the user has no classes. Otherwise it
                                    // is taken from the first class whose type is "2", or from the
                                    // "0" placeholder when none matches. A class id that fails to
                                    // parse also leaves 0.
                                    long classId = 0;
                                    if (userInfoBean.getClasses() != null && userInfoBean.getClasses().size() > 0) {
                                        ClassInfoBean bean = new ClassInfoBean();
                                        bean.setClass_id("0");
                                        for (ClassInfoBean classInfoBean : userInfoBean.getClasses()) {
                                            if (classInfoBean.getType().equals("2")) {
                                                bean = classInfoBean;
                                                break;
                                            }
                                        }
                                        try {
                                            classId = Long.parseLong(bean.getClass_id());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // The title is the user's name with a fixed suffix, and the
                                    // page loads the user's growth URL for the chosen classId.
                                    ActivityNavigator2.openEvaluateWxappPage2(getActivity(), 1001, userInfoBean.getName() + "成长表现", userInfoBean.getGrowth_performance_url(), classId, userInfoBean.getUid(), 3, 3, false);
                                }
                            }
                        });
                    }
                } else {
                    ToastUtil.showToast(getContext(), "不识别的二维码");
                }
            }
        });
        // Any completed prize hand-out reloads the dashboard. The returned coin, gem and selection
        // values are not used here.
        ActivityNavigator2.handleGivePrizeResult(requestCode, resultCode, data, new ActivityNavigator2.PrizeListener() {
            @Override
            public void onPrizeGiven(String coins, String gems, String msg, String selectedIdList, String selectedUserList) {
                requestFragmentData();
            }
        });
        // Share results need no action on this screen, so the listener body is empty.
        ActivityNavigator2.handleShareResult(requestCode, resultCode, data, new ActivityNavigator2.ShareListener() {
            @Override
            public void onShared(int requestCode, String type) {

            }
        });
    }

    @Override
    public void onGetPermission(long scan_code, long prize, long facial) {
        // The dashboard's answer may come before the menu is made, which then shows them.
        permission = new long[]{scan_code, prize, facial};
        if (hardwareItem == null) {
            return;
        }
        // Each item is shown only when its value is exactly 1. For example, scan_code 1, prize 0
        // and facial 1 show the QR and face items and hide hardware.
        hardwareItem.setVisible(prize == 1);
        faceItem.setVisible(facial == 1);
        qrcodeItem.setVisible(scan_code == 1);
        // The test environment forces the QR and face items visible after the permission-based
        // settings. The hardware item keeps its permission-based visibility.
        if (ApiConstants.isTestEnv) {
            qrcodeItem.setVisible(true);
            faceItem.setVisible(true);
        }
    }

    @Override
    public void dealloc() {

    }
}
