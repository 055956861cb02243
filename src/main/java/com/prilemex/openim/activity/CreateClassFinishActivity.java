/*
 * Final screen after a class is created: it shows the class id from the intent and loads its QR
 * code image. Copying the id, tapping finish, opening the QR code or pressing back all end in
 * doFinish, which returns RESULT_OK so the calling screen can close as well. initView must run
 * before initData, because initData writes into the views that initView looks up.
 */
package com.prilemex.openim.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.openim.R;

import unnamed.BaseLogActivity;

public class CreateClassFinishActivity extends BaseLogActivity {

    public TextView idTv;
    public TextView shareTv;
    public TextView finishTv;
    public ImageView qrcodeView;
    public int classId;
    public String qrcode;

    /**
     * Keys read in initData; the QR code value goes straight to the image loader, so it is used as
     * an image URI.
     */
    public static String KEY_ID = "group_id";
    public static String KEY_QRCODE = "qrcode";

    @Override
    public void dealloc() {

    }

    @Override
    public String getToolbarTitle() {
        return "创建班级";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_create_class_finish;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void initData() {
        // A missing id falls back to 0 and is then shown as "0".
        classId = getIntent().getIntExtra(KEY_ID, 0);
        qrcode = getIntent().getStringExtra(KEY_QRCODE);

        idTv.setText(classId + "");
        ImageLoader.getInstance().displayImage(qrcode, qrcodeView);
    }

    @Override
    public void initView() {
        idTv = (TextView) findViewById(R.id.id_tv);
        shareTv = (TextView) findViewById(R.id.share_tv);
        finishTv = (TextView) findViewById(R.id.finish_tv);
        qrcodeView = (ImageView) findViewById(R.id.iv_finish);

        idTv.setText("");
        shareTv.setOnClickListener(this);
        finishTv.setOnClickListener(this);
        qrcodeView.setOnClickListener(this);
    }

    /**
     * An empty result intent with RESULT_OK is what the set-info screen checks for under its
     * finish request code before closing itself.
     */
    public final void doFinish() {

        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {

        doFinish();
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.share_tv) {

            // Copies the id as plain text, then ends the screen just like the finish button.
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(classId + "");
            Toast.makeText(this, "ID已经复制到剪切板", Toast.LENGTH_SHORT).show();

            doFinish();
        } else if (id == R.id.finish_tv) {

            doFinish();
        } else if (id == R.id.iv_finish) {

            // The QR code screen is opened and this one finishes right after, so the caller still
            // receives RESULT_OK.
            Intent intent = new Intent(this, ShowQrcodeActivity.class);
            intent.putExtra("title", classId + "");
            intent.putExtra("desc", "新班级");
            intent.putExtra("type_name", "班级");
            intent.putExtra("qrcode", qrcode);
            startActivity(intent);

            doFinish();
        }
    }
}
