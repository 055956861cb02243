/*
 * Stand-in for the crop screen of the uCrop fork bundled with an old picture selector (com.yalantis.ucrop.ui),
 * which is not served. Own code written from this app's callers (the extras UCropHelper puts): shows the picture
 * of "com.yalantis.ucrop.InputUri" in a crop frame (held to AspectRatioX:AspectRatioY when both are set) and
 * writes the cropped part as JPEG to "com.yalantis.ucrop.OutputUri", which it returns.
 */
package com.yalantis.ucrop.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.InputStream;
import java.io.OutputStream;

public class PictureSingeUCropActivity extends Activity {

    public static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";

    private CropImageView mCropView;
    private Uri mOutputUri;
    private int mQuality = 90;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri inputUri = intent.getParcelableExtra(EXTRA_INPUT_URI);
        mOutputUri = intent.getParcelableExtra(EXTRA_OUTPUT_URI);
        mQuality = intent.getIntExtra("com.yalantis.ucrop.CompressionQuality", 90);
        float ratioX = intent.getFloatExtra("com.yalantis.ucrop.AspectRatioX", 0f);
        float ratioY = intent.getFloatExtra("com.yalantis.ucrop.AspectRatioY", 0f);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.BLACK);
        mCropView = new CropImageView(this);
        root.addView(mCropView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout buttons = new LinearLayout(this);
        buttons.addView(newButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        }), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(newButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAndFinish();
            }
        }), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        Bitmap bitmap = inputUri == null ? null : load(inputUri);
        if (bitmap == null || mOutputUri == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        mCropView.setImageBitmap(bitmap);
        if (ratioX > 0 && ratioY > 0) {
            mCropView.setAspectRatio(Math.round(ratioX * 100), Math.round(ratioY * 100));
            mCropView.setFixedAspectRatio(true);
        }
    }

    private TextView newButton(String text, View.OnClickListener listener) {
        TextView button = new TextView(this);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setGravity(Gravity.CENTER);
        int pad = (int) (14 * getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        button.setOnClickListener(listener);
        return button;
    }

    private Bitmap load(Uri uri) {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    private void saveAndFinish() {
        Bitmap cropped = mCropView.getCroppedImage();
        try (OutputStream out = getContentResolver().openOutputStream(mOutputUri)) {
            if (cropped == null || out == null || !cropped.compress(Bitmap.CompressFormat.JPEG, mQuality, out)) {
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent result = new Intent();
        result.putExtra(EXTRA_OUTPUT_URI, mOutputUri);
        setResult(RESULT_OK, result);
        finish();
    }
}
