/*
 * A demo screen for attachment features: each TextView starts video recording, picture picking, QR
 * scanning or user selection. Recording starts only after a permission request succeeds, and the
 * other features are launched directly. Results come back through onActivityResult under request
 * codes 10000, 10001 and 10002 and are shown as toasts. Every result, whatever its code, is also
 * handed to the PictureUploader, whose listener reports picked paths or uploaded links. initView
 * creates that uploader, so it has to run before any click or result can use it, and the back key
 * simply closes the screen.
 */
package com.ixmeno.attach;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixmeno.attach.activity.RecorderVideoActivity;
import com.ixmeno.attach.activity.ScanCodeActivity;
import com.ixmeno.attach.activity.SelectUserActivity;
import com.ixmeno.attach.bean.UploadResouceBean;

import java.util.List;

import unnamed.BaseToolbarActivity;
import unnamed.MediaUtil;
import unnamed.PermissionUtils;
import unnamed.PictureUploader;
import unnamed.StoragePathHelper;
import unnamed.ToastUtil;

public class MainActivity extends BaseToolbarActivity {
    public TextView videoRecordTv;
    public TextView cameraTv;
    public TextView recordVoiceTv;
    public TextView mapTv;
    public TextView qrcodeTv;
    public TextView selectUserTv;

    /**
     * Created in initView with multi-select turned on; used both to open the picker and to read
     * what it returns.
     */
    public PictureUploader uploadHelper;

    @Override
    public String getToolbarTitle() {
        return "附件";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void initView() {
        this.videoRecordTv = (TextView) findViewById(R.id.video_record_tv);
        // The activity itself handles every click, and onClick tells the views apart by id.
        this.videoRecordTv.setOnClickListener(this);
        this.cameraTv = (TextView) findViewById(R.id.camero_tv);
        this.cameraTv.setOnClickListener(this);
        this.recordVoiceTv = (TextView) findViewById(R.id.record_voice_tv);
        this.recordVoiceTv.setOnClickListener(this);
        this.mapTv = (TextView) findViewById(R.id.map_tv);
        this.mapTv.setOnClickListener(this);
        this.qrcodeTv = (TextView) findViewById(R.id.qrcode_tv);
        this.qrcodeTv.setOnClickListener(this);
        this.selectUserTv = (TextView) findViewById(R.id.select_user_tv);
        this.selectUserTv.setOnClickListener(this);

        this.uploadHelper = new PictureUploader();
        this.uploadHelper.enableMultiSelect();
    }

    @Override
    public void initData() {
        // The storage root is set up only once: if no root path exists, constructing the helper
        // with "ixmeno" sets it up, and the instance itself is not kept.
        if (StoragePathHelper.getRootPath() == null) {
            new StoragePathHelper("ixmeno", "");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are toasted here; cancelled ones skip this block but still reach
        // the uploader below.
        if (resultCode == RESULT_OK){
            if (requestCode == 10000) {
                // 10000 is the code used to start RecorderVideoActivity, whose result carries the
                // video Uri under "uri". The Uri is turned into a file path, and a null or empty
                // path shows the error toast.
                Uri uri = data.getParcelableExtra("uri");
                // 获取文件路径
                String filePath = MediaUtil.getFilePath(MainActivity.this, uri);
                if (filePath == null || filePath.length() == 0) {
                    Toast.makeText(MainActivity.this, "视频处理异常", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(MainActivity.this, "视频地址：" + filePath, Toast.LENGTH_LONG).show();
                }
            }else if (requestCode == 10001){
                Toast.makeText(MainActivity.this, "二维码", Toast.LENGTH_SHORT).show();
            }else if (requestCode == 10002){
                // 10002 is the code used to start SelectUserActivity; the toast shows the size of
                // the list returned under "select_user".
                Toast.makeText(MainActivity.this, "选人数 = " + data.getParcelableArrayListExtra("select_user").size(), Toast.LENGTH_SHORT).show();
            }
        }

        // Runs for every request code and result, not only RESULT_OK, so picker results reach the
        // uploader through this call, and the listener here only shows toasts.
        uploadHelper.onActivityResult(requestCode, resultCode, data, new PictureUploader.PickResultListener() {
            @Override
            public void onMultipleSelected(String[] strings) {
                // Guards strings[0] against a null or empty selection.
                if (strings != null && strings.length > 0) {
                    Toast.makeText(MainActivity.this, "图片数 = " + strings.length + "，第一张图链接 = " + strings[0], Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onSingleSelected(String s) {
                Toast.makeText(MainActivity.this, "图片路径 = " + s, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onUploaded(List<UploadResouceBean> uploadResouceBeen) {
                if (uploadResouceBeen != null && uploadResouceBeen.size() > 0) {
                    Toast.makeText(MainActivity.this, "图片数 = " + uploadResouceBeen.size() + "，第一张图链接 = " + uploadResouceBeen.get(0).getUrl(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.video_record_tv) {
            // The recorder is started only in onSuccess, after the permission request succeeds; on
            // failure the toast says that the camera, microphone and storage permissions are
            // needed.
            PermissionUtils.requestPermission(getActivity(), 6, new PermissionUtils.PermissionCallback() {
                @Override
                public void onSuccess() {
                    Intent intent = new Intent(MainActivity.this, RecorderVideoActivity.class);
                    intent.putExtra("record_type", 1);
                    intent.addFlags(0x00020000);
                    startActivityForResult(intent, 10000);
                }

                @Override
                public void onFailure(String deniedPermission) {
                    ToastUtil.show(getActivity(), "需要相机，麦克风，存储该权限才能录制音视频");
                }
            });
        }else if(id == R.id.camero_tv){
            try {
                // Any exception from opening the picker is caught and printed, so the tap does not
                // crash the screen.
                this.uploadHelper.startPicker(this, 2, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(id == R.id.record_voice_tv){

        }else if(id == R.id.map_tv){

        }else if(id == R.id.qrcode_tv){
            // The scan result returns as request code 10001, which only shows a fixed toast.
            startActivityForResult(new Intent(this, ScanCodeActivity.class), 10001);
        }else if(id == R.id.select_user_tv){
            startActivityForResult(new Intent(this, SelectUserActivity.class), 10002);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the activity directly and returns true to consume the event; every other key
        // goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
