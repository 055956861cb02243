/*
 * Shows the logged-in account's fields in one text view. initView binds the view, then initData
 * reads the stored login record through a short-lived AccountInfoRealm and formats it into text.
 * When no login record exists, showAccountInfo throws a ServerFailedException, and initData passes
 * it to ErrorHandler, so the text is left unchanged. initView has to run before initData, because
 * showAccountInfo writes to infoView.
 */
package com.prilemex.user;

import android.view.View;
import android.widget.TextView;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.db.AccountInfoRealm;
import com.base.library.db.domain.AccountInfo;

import unnamed.BaseToolbarActivity;
import unnamed.ErrorHandler;

public class MainActivity extends BaseToolbarActivity {

    /**
     * Bound in initView and written only by showAccountInfo.
     */
    public TextView infoView;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    public String getToolbarTitle() {
        return "Main";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void initView() {
        infoView = (TextView)findViewById(R.id.activity_main_info);
    }

    @Override
    public void initData() {
        // Any exception from showAccountInfo, including the not-logged-in case, goes to
        // ErrorHandler instead of escaping initData.
        try {
            showAccountInfo();
        }catch (Exception e) {
            ErrorHandler.showException(this,e);
        }
    }



    public final void showAccountInfo()  throws Exception {
        AccountInfo accountInfo = getAccountInfo();
        // A null record means nothing is stored as the login, and error code "201" marks that case
        // for ErrorHandler.
        if(accountInfo == null) {
            throw new ServerFailedException("201","用户未登录");
        }
        // Puts each of the four fields on its own line, and String.format prints a null field as
        // "null".
        String info = String.format("userName:%s\n uid:%s\n " +
                "nodeId:%s\n userInfo:%s\n ",
                accountInfo.getUserName(),
                accountInfo.getUid(),
                accountInfo.getNodeId(),
                accountInfo.getUserInfo()
                );

        infoView.setText(info);

    }
    public final AccountInfo getAccountInfo() {
        // The realm is opened and closed inside this call, so it does not outlive the lookup.
        AccountInfoRealm realm = new AccountInfoRealm();
        realm.open();
        AccountInfo accountInfo = realm.getLoginInfo();
        realm.close();

        return accountInfo;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
