/*
 * Test screen that looks up stored callback records for one target id and acts on each of them.
 * initData sets targetId to the current time in milliseconds. initView binds the two text views
 * and calls loadCallbacks, which opens an ActiveCallbackRealm, queries the ActiveCallbackInfo
 * records whose targetId matches, prints them into contentView and hands them to handleResults.
 * dealloc releases the store through releaseRealm.
 */
package com.prilemex.course.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.base.library.db.ActiveCallbackRealm;
import com.base.library.db.domain.ActiveCallbackInfo;
import com.prilemex.course.R;

import io.realm.p;

import java.util.List;

import unnamed.BaseLogActivity;
import unnamed.CallbackHandler;
import unnamed.LogUtil;
import unnamed.RealmCollectionList;
import unnamed.RealmTransactionCallback;

/**
 * this is test use
 */
public class ActiveTestActivity extends BaseLogActivity {

    public static final String TAG = LogUtil.buildTag(ActiveTestActivity.class);
    public TextView testButton;
    public TextView contentView;
    public String targetId;

    /**
     * Created by loadCallbacks and null until then, which releaseRealm checks.
     */
    public ActiveCallbackRealm callbackRealm;

    public final void loadCallbacks() {
       callbackRealm = new ActiveCallbackRealm();
        callbackRealm.open();
        // The query, the text display and the dispatch all run inside the callback passed here, so
        // nothing is shown or handled until that callback fires.
        callbackRealm.getRealm().o0(new RealmTransactionCallback<p>() {
            @Override
            public void onChange(p realm) {
                RealmCollectionList<ActiveCallbackInfo> results = realm.l1(ActiveCallbackInfo.class)
                        .g("targetId", targetId)
                        .l();
                LogUtil.info(getTag(), "results:" + results);
                showText("" + results);

                handleResults(results);

            }
        });
    }

    // dispatch each callback by its type
    public final void handleResults(List<ActiveCallbackInfo> results) {
        // A type outside 1 to 5 falls to default and is skipped. Each handled case passes only the
        // item's data to CallbackHandler.
        for (ActiveCallbackInfo item : results) {
            switch (item.getType()) {
                case 1:
                    CallbackHandler.callPhone(item.getData());
                    break;
                case 2:
                    CallbackHandler.downloadFile(item.getData());
                    break;
                case 3:
                    CallbackHandler.gotoActivity(item.getData());
                    break;
                case 4:
                    CallbackHandler.gotoWebsite(item.getData());
                    break;
                case 5:
                    CallbackHandler.gotoMobileApp(item.getData());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void initView() {
        testButton = (TextView)findViewById(R.id.activity_active_test);
        contentView = (TextView)findViewById(R.id.activity_active_content);
        testButton.setOnClickListener(this);
        loadCallbacks();
    }

    public final void showText(String text) {
        contentView.setText(text);

    }

    @Override
    public void dealloc() {
        releaseRealm();
    }

    public final void releaseRealm() {
        // This covers the case where loadCallbacks never ran and callbackRealm is still null.
        // deleteRealm is called only after close.
        if (null != callbackRealm) {
            callbackRealm.getRealm().i1();
            callbackRealm.close();
            callbackRealm.deleteRealm();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_active_test;
    }

    @Override
    public String getToolbarTitle() {
        return "active test";
    }

    @Override
    public void initData() {
        // The format call only passes the concatenated millisecond count through as a string.
        targetId = String.format("%s", System.currentTimeMillis() + "");
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen and returns true, so the event is consumed. Every other key
        // goes to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
            default:
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    public static String getTag() {
        return TAG;
    }
}
