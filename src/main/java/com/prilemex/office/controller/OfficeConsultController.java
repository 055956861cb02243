/*
 * Thin wrapper that fetches consult user information through OfficeApiHelper using the stored
 * Context and the current session token.
 */
package com.prilemex.office.controller;

import android.content.Context;

import com.prilemex.office.helper.OfficeApiHelper;

import unnamed.UserSession;

public class OfficeConsultController {

    private Context mContext;

    public OfficeConsultController(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 获取咨询用户信息
     */
    public void getAdvisoryUserInfo(OfficeApiHelper.AdvisoryUserInfoCallback callback) {
        // Reads the session token on each call, not once at construction.
        OfficeApiHelper.getConsultUserInfo(mContext, true, UserSession.getInstance().getToken(), callback);
    }

}
