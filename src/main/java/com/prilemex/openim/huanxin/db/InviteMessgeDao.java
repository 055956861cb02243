package com.prilemex.openim.huanxin.db;

import android.content.Context;

/**
 * Invitation messages of the local chat database. The app creates it but reads and writes nothing through
 * it yet; creating it opens the database.
 */
public class InviteMessgeDao {

    public InviteMessgeDao(Context context) {
        DemoDBManager.getInstance().onInit(context);
    }
}
