/*
 * Hosts MessageDetailFragment with an up arrow. The toolbar title defaults to "消息详情". It is
 * replaced by the "msg_title" extra when that extra is present and not empty.
 */
package com.prilemex.openim.activity;

import android.os.BaseBundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.MessageDetailFragment;

public class MessageDetailActivity extends BaseFragmentActivity {

    @Override
    public void initData() {

    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        String title = "消息详情";

        // No extras, or an empty "msg_title", keeps the default title.
        BaseBundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String msgTitle = bundle.getString("msg_title");
            if (!TextUtils.isEmpty(msgTitle)) {
                title = msgTitle;
            }
        }

        return title;
    }

    @Override
    public List<Class> initFragment() {

        List<Class> clz = new ArrayList<>();
        clz.add(MessageDetailFragment.class);
        return clz;
    }

    @Override
    public void dealloc() {

    }
}
