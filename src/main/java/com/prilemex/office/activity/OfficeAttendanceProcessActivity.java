/*
 * Handles or transfers an attendance exception request, with the form content supplied by the
 * hosted OfficeProcessFragment. initData copies the intent extras into fields. The confirm item
 * starts doRequest, which first asks the fragment to upload its resources and only in the upload
 * callback sends either the deal or the transfer request. On success the activity sets RESULT_OK
 * and finishes; a transfer also broadcasts a chat message through sendToChat first. A failed
 * request leaves the screen open, and this code shows no toast for it.
 */
package com.prilemex.office.activity;

import android.view.Menu;
import android.view.MenuItem;

import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeChatMemberInfoBean;
import com.prilemex.office.fragment.OfficeProcessFragment;
import com.prilemex.office.helper.OfficeApiHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.BaseFragmentActivity;
import unnamed.SchemeRouter;
import unnamed.ToastUtil;

/**
 * 考勤异常处理页面，内容由OfficeProcessFragment提供
 * processtype 0处理  1转交
 */

public class OfficeAttendanceProcessActivity extends BaseFragmentActivity {
    /**
     * A value of 0 sends dealPetition and 1 sends transferPetition. Any other value still runs the
     * upload on confirm but sends no request.
     */
    private int processType = 0; //默认处理
    /**
     * initData replaces these defaults, and getStringExtra returns null for a missing key, so
     * these string fields can end up null.
     */
    private String userId = "";
    private String applyId = "";
    /**
     * Passed to dealPetition as a string built by concatenation, so a status of 3 is sent as "3".
     */
    private int status = 0;
    /**
     * Read only by sendToChat, which passes message and date as the last two arguments of the chat
     * broadcast.
     */
    private String message;
    private String date;
    /**
     * Sent only with the deal request, not with a transfer.
     */
    private String detail;

    @Override
    public void initData() {
        processType = getIntent().getIntExtra("processtype", 0);
        userId = getIntent().getStringExtra("userid");
        applyId = getIntent().getStringExtra("petition_id");
        status = getIntent().getIntExtra("status", 0);
        message = getIntent().getStringExtra("message_desc");
        date = getIntent().getStringExtra("apply_date");
        detail = getIntent().getStringExtra("detail");
    }

    @Override
    public List<Class> initFragment() {
        List<Class> fragments = new ArrayList<>();
        fragments.add(OfficeProcessFragment.class);
        return fragments;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public int getToolbarType() {
        return 1;
    }

    /**
     * 显示toolbar的后退按钮
     */
    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        return getIntent().getStringExtra("title");
    }

    /**
     * toolbar的菜单按钮
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_leave_review, menu);
        MenuItem menuItemClose = menu.findItem(R.id.menu_item_leave_ok); //确定
        menuItemClose.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                doRequest();
                return false;
            }
        });
        return true;
    }

    private void doRequest() {
        // The fragment's getters are called inside the upload callback, after the upload has
        // finished, so they read whatever state the upload left in the fragment.
        OfficeProcessFragment fragment = (OfficeProcessFragment) getFragment();
        fragment.uploadRes(new OfficeProcessFragment.IResouceLoadFinish() {
            @Override
            public void onResourceUploadFinsih() {
                if (processType == 0) {
                    // The token is read when the request is sent, not when the activity starts.
                    String token = UserSession.getInstance().getToken();
                    OfficeApiHelper.dealPetition(OfficeAttendanceProcessActivity.this, token, true,
                            applyId, detail,
                            fragment.getProcessContent(), status + "",
                            fragment.getMd(), fragment.getAudioMd(), fragment.getEnclosureId(), new OfficeApiHelper.doCallback() {
                                @Override
                                public void callback(boolean isSuccess) {
                                    if (isSuccess) {
                                        ToastUtil.showToast(OfficeAttendanceProcessActivity.this, "处理成功");
                                        // The result is set before finish so the caller receives
                                        // RESULT_OK when this screen closes.
                                        setResult(RESULT_OK);
                                        finish();
                                    }
                                }
                            });
                } else if (processType == 1) {
                    OfficeApiHelper.transferPetition(OfficeAttendanceProcessActivity.this, UserSession.getInstance().getToken(), true,
                            applyId, userId, fragment.getMd(), fragment.getAudioMd(), fragment.getEnclosureId(),
                            fragment.getProcessContent(),
                            new OfficeApiHelper.doCallback() {
                                @Override
                                public void callback(boolean isSuccess) {
                                    if (isSuccess) {
                                        ToastUtil.showToast(OfficeAttendanceProcessActivity.this, "转交成功");
                                        setResult(RESULT_OK);
                                        // Runs after setResult and before finish, while
                                        // getFragment can still return the process fragment whose
                                        // chat member it reads.
                                        sendToChat();
                                        finish();
                                    }
                                }
                            });
                }

            }
        });

    }

    private void sendToChat() {
        OfficeProcessFragment fragment = (OfficeProcessFragment) getFragment();
        OfficeChatMemberInfoBean bean = fragment.getChatMemberInfoBean();
        // A user id of 0 skips the broadcast entirely.
        if (bean.getUserId() == 0) {
            return;
        }
        // applyId must be a numeric string here: Long.valueOf parses it and throws
        // NumberFormatException for a null or non-numeric value.
        SchemeRouter.broadcastMessageDetails(this, bean.getUserName(), bean.getType(), bean.getUserId(), 1019, "考勤", 2, Long.valueOf(applyId), "考勤异常处理转交", message, date);
    }
}
