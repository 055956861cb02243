/*
 * Edits the user's profile description. initData fills the text field from the locally stored
 * login account, and initView must run first because that field is found there. Tapping the
 * confirm menu item trims the text and sends it to the server through UserApi. On success the same
 * value is written to the local account store and the screen closes; empty input is rejected
 * before any request.
 */
package com.prilemex.user.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.db.AccountInfoRealm;
import com.base.library.db.domain.AccountInfo;
import com.prilemex.user.R;

import unnamed.BaseLogActivity;
import unnamed.ErrorHandler;
import unnamed.UserApi;

public class UserProfileActivity extends BaseLogActivity {
    /**
     * Found in initView; initData fills it and saveProfile reads it.
     */
    public EditText descriptionEdit;

    @Override
    public void initData() {
        AccountInfo accountInfo = loadLoginInfo();
        descriptionEdit.setText(accountInfo.getDescription());
    }

    @Override
    public String getToolbarTitle() {
        return "用户简介";
    }

    @Override
    public void initView() {
        descriptionEdit = findViewById(R.id.user_activity_user_profile_edit_content);
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }
    /**
     * 从本地数据库读取登录信息
     */
    public final AccountInfo loadLoginInfo() {
        // Opens the local account store for this single read and closes it before returning the
        // account.
        AccountInfoRealm realm = new AccountInfoRealm();
        realm.open();
        AccountInfo account = realm.getLoginInfo();
        realm.close();
        return account;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is reported as handled, but only the confirm item acts. Failures from
        // saveProfile, including the empty-input check, go to ErrorHandler.
        if (item.getItemId() == R.id.menu_item_confirm) {
            try {
                saveProfile();
            } catch (Exception e) {
                ErrorHandler.showException(this, e);
            }
            return true;
        } else {
            return true;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen directly, whatever has been typed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Whitespace-only text trims to empty and throws ServerFailedException with code "201", which
     * onOptionsItemSelected shows through ErrorHandler; for example "  " becomes "" and no request
     * is made.
     */
    public final void saveProfile() throws Exception {
        final String description = descriptionEdit.getText().toString().trim();
        if (TextUtils.isEmpty(description)) {
            throw new ServerFailedException("201","请输入个人简介内容");
        }
        UserApi userApi = new UserApi();

        // Only the description is supplied; the other profile arguments are null.
        userApi.updateUserInfo(this,null,null,null,description, new UserApi.UpdateUserInfoCallback() {
            @Override
            public void onSuccess() {
                // Keeps the local account in step with the server before the screen closes.
                uploadUserInfo(null,0,0,description);
                callback();
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Opens the local account store for one write and closes it; saveProfile passes null, 0 and 0
     * for nickname, gender and birthday along with the new description.
     */
    public final void uploadUserInfo(String nickname,int gender,long birthday,String description){
        AccountInfoRealm realm = new AccountInfoRealm();
        realm.open();
        realm.uploadUserInfo(nickname,gender,birthday,null,description);
        realm.close();
    }


    /**
     * Closes the screen after a successful save.
     */
    public final void callback(){
        try {
            throw new ServerFailedException("200","更新成功");
        } catch (ServerFailedException e) {
            e.printStackTrace();
            finish();
        }


    }

    @Override
    public int getLayoutResId() {
        return R.layout.user_activity_user_profile;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_confirm_view, menu);
        // The confirm item is relabelled "完成" ("Done") in code.
        MenuItem saveItem = menu.findItem(R.id.menu_item_confirm);
        saveItem.setTitle("完成");
        return true;
    }
    @Override
    public void dealloc() {

    }
}
