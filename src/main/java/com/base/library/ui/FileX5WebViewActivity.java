package com.base.library.ui;

import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.base.library.R;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

import unnamed.BaseToolbarActivity;

/**
 * Shows a local file inside TbsReaderView; the file comes from the "filePath" and "fileName"
 * extras.
 */
public class FileX5WebViewActivity extends BaseToolbarActivity implements TbsReaderView.ReaderCallback {
    public TbsReaderView readerView;
    public static final String KEY_PATH = "key_path";
    public String filePath;
    public String fileName;

    @Override
    public void dealloc() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.file_x5_webview_layout;
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    public void onCallBackAction(Integer actionType, Object arg1, Object arg2) {


    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void initData() {
        fileName = getIntent().getStringExtra("fileName");
        filePath = getIntent().getStringExtra("filePath");
        // Needs readerView, which is only created in initView.
        openReaderFile();
    }

    @Override
    public void initView() {
        readerView = new TbsReaderView(this, this);
        FrameLayout parentView = (FrameLayout) findViewById(R.id.content_layout);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        parentView.addView(readerView, params);
    }

    public final void openReaderFile() {
        // mkdir creates one level only; a failure is only logged and opening still goes on.
        File file = new File("/storage/emulated/0/TbsReaderTemp");
        if (!file.exists()) {
            Log.d("AppDebug", "准备创建/storage/emulated/0/TbsReaderTemp！！");
            if (!file.mkdir()) {
                Log.e("AppDebug", "创建/storage/emulated/0/TbsReaderTemp失败！！！！！");
            }
        }
        Bundle bundle = new Bundle();
        // The extension comes from filePath + fileName, e.g. "/sdcard/doc/" + "a.pdf" gives "pdf",
        // and the bundle gets the same joined path.
        String url=this.filePath+fileName;
        bundle.putString("filePath", new File(url).toString());
        bundle.putString("tempPath", Environment.getExternalStorageDirectory() + "/" + "TbsReaderTemp");
        // When preOpen returns false the file is not opened and nothing is shown.
        boolean bool = readerView.preOpen(getFileExtension(new File(url).toString()), false);
        if (bool) {
            readerView.openFile(bundle);
        }
    }

    /**
     * Text after the last dot, e.g. "a.tar.gz" gives "gz"; empty or dotless paths give "".
     */
    public final String getFileExtension(String path) {
        if (TextUtils.isEmpty(path)) return "";
        int lastPoi = path.lastIndexOf('.');
        if (lastPoi <= -1) return "";
        return path.substring(lastPoi + 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        readerView.onStop();
    }
}
