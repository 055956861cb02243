/*
 * Shows an eye-rest reminder with a fixed icon and text. Its confirm button records the current
 * time in whole seconds through EyeProtectUtil.updateScreenTime, then closes the screen. The
 * public static isStarted flag is set in initView and cleared in onDestroy, so it is true while an
 * instance exists.
 */
package com.ixmeno.attach.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmeno.attach.R;

import unnamed.BaseToolbarActivity;
import unnamed.EyeProtectUtil;

public class ProtectEyeDialogActivity extends BaseToolbarActivity {

    private TextView confirmView;
    private TextView contentView;
    private ImageView headImageView;
    private TextView titleView;
    /**
     * Shared across instances, so opening a second reminder and destroying either one leaves it
     * false.
     */
    public static boolean isStarted;

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    public int getToolbarType() {
        return 2;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.head_tip_dialog;
    }

    @Override
    public void initView() {
        isStarted = true;
        headImageView = (ImageView)findViewById(R.id.iv_head);
        titleView = (TextView)findViewById(R.id.tv_title);
        contentView = (TextView)findViewById(R.id.tv_content);
        confirmView = (TextView)findViewById(R.id.tv_confirm);

        headImageView.setImageDrawable(getResources().getDrawable(R.drawable.attach_protect_eye_head_icon));
        titleView.setText("护眼提醒");
        contentView.setText("学习路上也不要错过沿途风景呀，看着窗外休息一下吧~");
        confirmView.setText("我知道了");
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Integer division truncates milliseconds to whole seconds, e.g. 5,999 ms becomes
                // 5.
                long time = System.currentTimeMillis() / 1000;
                EyeProtectUtil.updateScreenTime(time);
                ProtectEyeDialogActivity.this.finish();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared here rather than in onStop, so the flag stays true while the screen is only
        // hidden.
        isStarted = false;
    }
}
