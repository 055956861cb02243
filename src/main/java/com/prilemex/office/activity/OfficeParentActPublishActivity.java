/*
 * Publishes a new activity or saves edits to an existing one, using the form held by its single
 * fragment. Tapping the publish menu item pulls the form into an OfficeActivityMetaBean, checks it
 * and shows the first failing rule as a toast. A cover picked locally but not yet uploaded is
 * compressed and uploaded first through CoverCompressListener and CoverUploadListener, which come
 * back through createWithData; otherwise the bean is sent at once. doCreateWithData flattens the
 * bean into string parameters and closes the screen with RESULT_OK on success.
 */
package com.prilemex.office.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.base.library.bean.BaseIdNameBean;
import com.base.library.bean.IllegalArgumentBean;
import com.ixmeno.attach.helper.ResourceHelper;
import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeActivityMetaBean;
import com.prilemex.office.fragment.OfficeParentActPublishFragment;
import com.prilemex.office.helper.OfficeApiHelper;
import com.prilemex.office.itf.OfficeParentActPublishListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.SchoolApi;
import unnamed.BaseFragmentActivity;
import unnamed.UserSession;
import unnamed.ToastUtil;
import unnamed.ResourceUploader;

/**
 * 发布活动
 */

public class OfficeParentActPublishActivity extends BaseFragmentActivity {

    /**
     * Created in initData and reached by CoverCompressListener through getUploadResourceHelper.
     */
    private ResourceUploader uploadResourceHelper;
    /**
     * Activity being edited, 0 for a new one; only getToolbarTitle reads it from the bundle, so
     * that call must come before doCreateWithData for an edit to be sent as one.
     */
    private long id = 0;
    /**
     * Picks the auth_info entry format and the all flag sent with the request.
     */
    private int allFlag = 0;

    @Override
    public void dealloc() {

    }

    @Override
    public int getToolbarType() {
        return 1;
    }

    @Override
    public String getToolbarTitle() {
        BaseBundle bundle = getBundle();
        if (bundle != null) {
            id = bundle.getLong("id", 0);
        }
        if (id > 0) {
            return "编辑活动";
        }
        return "发布活动";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void initData() {
        uploadResourceHelper = new ResourceUploader();
        BaseBundle bundle = getIntent().getExtras();
        if (bundle != null) {
            allFlag = bundle.getInt("all_flag", 0);
        }
    }

    @Override
    public List<Class> initFragment() {
        List<Class> classes = new ArrayList<>();
        classes.add(OfficeParentActPublishFragment.class);
        return classes;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.finish_menu_view, menu);
        MenuItem menuItem = menu.findItem(R.id.menuItem_finish);
        menuItem.setTitle("发布");
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                onFinishClick();
                return false;
            }
        });
        setMenuItemColor(menuItem, Color.BLACK);
        return true;
    }

    private void onFinishClick() {
        // Only a fragment implementing the publish listener can supply the form; anything else
        // gets a generic failure toast.
        if (getFragment() instanceof OfficeParentActPublishListener) {
            OfficeActivityMetaBean bean = ((OfficeParentActPublishListener) getFragment()).getPublishInfo();
            String toastMessage = "";
            // Current time in whole seconds, compared against begin_time, so the bean's times are
            // read as seconds.
            long currentTime = Calendar.getInstance().getTime().getTime() / 1000;
            // Checks run in order and only the first failing one sets the message. With current
            // time 1000: begin 1000 fails the start check; begin 1200, end 1800, register end 1800
            // fails the register-end check, since 1800 >= 1800.
            if (TextUtils.isEmpty(bean.getTitle())) {
                toastMessage = "请设置活动标题";
            } else if (bean.getBegin_time() <= currentTime) {
                toastMessage = "开始时间应晚于当前时间";
            } else if (TextUtils.isEmpty(bean.getScore() + "")) {
                toastMessage = "请设置参与积分";
            } else if (TextUtils.isEmpty(bean.getAddress())) {
                toastMessage = "请设置活动签到地点";
            } else if (TextUtils.isEmpty(bean.getFormat_register_start_time())) {
                toastMessage = "请设置签到开始时间";
            } else if (bean.getBegin_time() >= bean.getEnd_time()) {
                toastMessage = "结束时间不得早于开始时间";
            } else if (bean.getRegister_end_time() >= bean.getEnd_time()) {
                toastMessage = "签到截止时间不得晚于结束时间";
            } else if (bean.getRegister_end_time() < bean.getBegin_time()) {
                toastMessage = "签到截止时间不得早于开始时间";
            } else if (bean.getRegister_start_time() > bean.getRegister_end_time()) {
                toastMessage = "签到开始时间不得晚于签到截止时间";
            }

            if (!TextUtils.isEmpty(toastMessage)) {
                ToastUtil.show(this, toastMessage);
                return;
            }

            //处理封面图
            if (!TextUtils.isEmpty(bean.getFace_url()) && TextUtils.isEmpty(bean.getFace_md())) {
                ResourceHelper.compressImgFile(this, new CoverCompressListener(this, bean), bean.getFace_url());
            } else {
                doCreateWithData(bean);
            }
        } else {
            ToastUtil.show(this, "发布活动异常");
        }
    }

    private void doCreateWithData(OfficeActivityMetaBean bean) {
        String locationLong = "" + bean.getLocation_long();
        String locationLat = "" + bean.getLocation_lat();
        String authInfo = "";
        // Auth info is sent only when no participant id is set; entries are joined with "|", each
        // as "type,id" when allFlag is 0 or "id,type,count" otherwise, so types 2 and 3 with ids 5
        // and 7 give "2,5|3,7".
        if (bean.getParticipant_id() == 0) {
            for (BaseIdNameBean idName : bean.getAuth_info()) {
                if (!TextUtils.isEmpty(authInfo)) {
                    authInfo += "|";
                }
                if (allFlag == 0) {
                    authInfo += (idName.getType() + "," + idName.getId());
                } else {
                    authInfo += (idName.getId() + "," + idName.getType() + "," + idName.getCount());
                }
            }
        }
        String equipments = "";
        // Equipment ids become one comma list, so "4" and "9" give "4,9"; a null or empty list
        // sends an empty string.
        if (bean.getEquipment_ids() != null && bean.getEquipment_ids().size() > 0) {
            for (String id : bean.getEquipment_ids()) {
                if (!TextUtils.isEmpty(equipments)) {
                    equipments += ",";
                }
                equipments += id;
            }
        }

        // A null id creates a new activity, otherwise the id is sent for the edit; sign-out times
        // are sent only when is_need_sign_out is 1.
        OfficeApiHelper.createActivity(getContext(), true, UserSession.getInstance().getToken(), id == 0 ? null : (id + ""),
                bean.getTitle(), bean.getFace_md(), bean.getAuth_id() + "", bean.getContent(), bean.getScore() + "",
                bean.getFormat_begin_time(), bean.getFormat_end_time(), bean.getFormat_register_end_time(),
                bean.getAddress(), bean.getBuilding_id() + "", bean.getBuilding_room_id() + "", locationLong, locationLat, null, null,
                authInfo, allFlag == 1 ? "1" : "0", bean.getParticipant_id() + "", null, bean.getActivity_is_enroll() + "",
                bean.getFormat_register_start_time(), bean.getIs_need_sign_out() + "", bean.getIs_need_sign_out() == 1 ? bean.getFormat_sign_out_start_time() : null
                , bean.getIs_need_sign_out() == 1 ? bean.getFormat_sign_out_end_time() : null, bean.getIs_qrcode_register() + ""
                , bean.getIs_equipment_register() + "", equipments, bean.getDepartment_id() + "", new SchoolApi.ResultCallback() {
                    @Override
                    public void onBeanResult(IllegalArgumentBean bean) {
                        // When onEmptyRequest reports success, the screen toasts, returns
                        // RESULT_OK with its launch intent and closes.
                        SchoolApi.onEmptyRequest(getActivity(), bean, new SchoolApi.EmptyRequestCallback() {
                            @Override
                            public void onSuccess() {
                                ToastUtil.show(OfficeParentActPublishActivity.this, "发布成功");
                                setResult(Activity.RESULT_OK, getIntent());
                                finish();
                            }
                        });
                    }
                });
    }

    /**
     * Entry point for CoverUploadListener, which cannot call the private doCreateWithData
     * directly.
     */
    public static void createWithData(OfficeParentActPublishActivity activity, OfficeActivityMetaBean bean) {
        activity.doCreateWithData(bean);
    }

    public ResourceUploader getUploadResourceHelper() {
        return uploadResourceHelper;
    }
}
