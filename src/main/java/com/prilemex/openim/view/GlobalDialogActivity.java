package com.prilemex.openim.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.prilemex.office.activity.ScheduleDetailActivity;
import com.prilemex.openim.R;

import unnamed.AppNavigator;
import unnamed.ChatUtils;
import unnamed.UserApi;

/**
 * A dialog shown over any screen. Extras: "title" (the message), "btnDes" / "cancelDes" (button
 * words), "isHideCancel" (1 hides the cancel button) and "type": 0 the account was signed in
 * elsewhere (confirming signs out and opens the login), 1 a schedule reminder (confirming shows it),
 * anything else a plain question whose confirm returns RESULT_OK with the "position" it was given.
 */
public class GlobalDialogActivity extends Activity {

    public static final int TYPE_LOGOUT = 0;
    public static final int TYPE_SCHEDULE = 1;

    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_global_dialog);

        final Intent intent = getIntent();
        type = intent.getIntExtra("type", -1);

        TextView titleView = (TextView) findViewById(R.id.global_dialog_title_tv);
        Button okButton = (Button) findViewById(R.id.global_dialog_ok_btn);
        Button cancelButton = (Button) findViewById(R.id.global_dialog_cancel_btn);

        titleView.setText(intent.getStringExtra("title"));
        if (!TextUtils.isEmpty(intent.getStringExtra("btnDes"))) {
            okButton.setText(intent.getStringExtra("btnDes"));
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("cancelDes"))) {
            cancelButton.setText(intent.getStringExtra("cancelDes"));
        }
        if (intent.getIntExtra("isHideCancel", 0) == 1) {
            cancelButton.setVisibility(View.GONE);
        }

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm(intent);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    private void onConfirm(Intent intent) {
        if (type == TYPE_LOGOUT) {
            ChatUtils.logout2(null);
            UserApi.logout(this);
            AppNavigator.openLogin(this, true);
            return;
        }
        if (type == TYPE_SCHEDULE) {
            Intent detail = new Intent(this, ScheduleDetailActivity.class);
            detail.putExtra("content", intent.getStringExtra("title"));
            startActivity(detail);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("position", intent.getIntExtra("position", -1)));
        }
        finish();
    }

}
