/*
 * Second step of class creation: collects a name, a description and an optional logo, then creates
 * the class on the server with the location passed in from the map step. submitForm validates the
 * fields and either uploads the logo first, with uploadLogo passing the returned md value into
 * createClass, or calls createClass directly with an empty logo value. createClass opens one of
 * two result screens depending on the server's open-register flag, and a RESULT_OK from either
 * closes this screen with RESULT_OK in turn. The logo path arrives in onActivityResult from the
 * image helper and is stored in logoUri by showLogo.
 */
package com.prilemex.openim.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.openim.R;
import com.prilemex.openim.common.ex.ServerFailedException;
import com.prilemex.openim.huanxin.bean.CreateClassRetBean;
import com.prilemex.openim.huanxin.bean.QrcodeMdsBean;
import com.prilemex.openim.huanxin.bean.UploadResouceBean;
import com.prilemex.openim.huanxin.bean.UploadResouceRetBean;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Map;

import unnamed.ApiConstants;
import unnamed.ApiConfig;
import unnamed.ApiRequest;
import unnamed.AppConfig;
import unnamed.BaseLogActivity;
import unnamed.ImageLoaderHelper;
import unnamed.GroupRequests;
import unnamed.LogUtil;
import unnamed.ErrorHandler;
import unnamed.ImageCaptureHelper;
import unnamed.PhotoSelectPopup;
import unnamed.ResponseCallback;
import unnamed.UserSession;

public class CreateClassSetInfoActivity extends BaseLogActivity {

    /**
     * Location from the map step; read once in initData and sent unchanged with the create
     * request.
     */
    public String address;
    public double latitude;
    public double longitude;

    public String logoUri;
    /**
     * Both are refreshed from the edit texts on each submit and are read again by uploadLogo's
     * success path when it calls createClass.
     */
    public String className;
    public String description;

    public CircularImageView logoView;
    public EditText nameEditText;
    public EditText descEditText;
    public TextView nextTv;

    public ImageCaptureHelper imagePicker = null;
    public DisplayImageOptions displayOptions = null;

    public static String KEY_LATITUDE = "latitude";
    public static String KEY_LONGITUDE = "longitude";
    public static String KEY_ADDRESS = "address";

    /**
     * Request code shared by both result screens that createClass can start.
     */
    public static int REQUEST_CODE_FINISH = 50001;

    @Override
    public void dealloc() {

    }

    @Override
    public String getToolbarTitle() {
        return "创建班级";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_create_class_set_info;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void initData() {

        // Missing coordinates default to 0, while a missing address leaves the field null.
        latitude = getIntent().getDoubleExtra(KEY_LATITUDE, 0);
        longitude = getIntent().getDoubleExtra(KEY_LONGITUDE, 0);
        address = getIntent().getStringExtra(KEY_ADDRESS);
        logoUri = "";
        className = "";
        description = "";
    }

    @Override
    public void initView() {
        displayOptions = ImageLoaderHelper.createScaledOptions(0, 0, 0);

        logoView = (CircularImageView) findViewById(R.id.logo_civ);
        nameEditText = (EditText) findViewById(R.id.name_et);
        descEditText = (EditText) findViewById(R.id.desc_et);
        nextTv = (TextView) findViewById(R.id.next_tv);

        logoView.setOnClickListener(this);
        nextTv.setOnClickListener(this);

        imagePicker = new ImageCaptureHelper();
        // Cropping is enabled once here, before either picker action can run.
        imagePicker.enableCrop();
    }

    /**
     * Reports success to the map step, which finishes when it gets RESULT_OK with its own request
     * code.
     */
    public final void doFinish() {

        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public final void showLogoPicker() {

        new PhotoSelectPopup(this, logoView, new PhotoSelectPopup.PhotoSelectListener() {

            @Override
            public void onTakePhoto() {

                try {
                    // Errors while opening the camera are caught and shown as a toast instead of
                    // ending the screen.
                    imagePicker.takePhoto(CreateClassSetInfoActivity.this);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Toast.makeText(CreateClassSetInfoActivity.this, "无法打开相机", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onPickPicture() {

                imagePicker.pickMultiple(CreateClassSetInfoActivity.this, 1, null);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    public final void submitForm() {

        className = nameEditText.getText().toString();
        description = descEditText.getText().toString();

        // Checks run in order and stop at the first failure: empty name, name over 15 characters,
        // then description over 30. For example, a 16-character name only shows the length toast
        // and nothing is sent.
        if (className.length() == 0) {

            Toast.makeText(CreateClassSetInfoActivity.this, "班级名称未设置", Toast.LENGTH_SHORT).show();
        } else if (className.length() > 15) {

            Toast.makeText(CreateClassSetInfoActivity.this, "班级名称最多15个字", Toast.LENGTH_SHORT).show();
        } else if (description.length() > 30) {

            Toast.makeText(CreateClassSetInfoActivity.this, "班级描述最多30个字", Toast.LENGTH_SHORT).show();
        } else if (logoUri.length() != 0) {

            // With a logo, the request goes through uploadLogo, which calls createClass only after
            // the upload succeeds; without one, the logo md is an empty string.
            uploadLogo(UserSession.getInstance().getToken(), logoUri);
        } else {

            createClass(UserSession.getInstance().getToken(), className, description, longitude, latitude, address, "");
        }
    }

    public final void showLogo(String logoUri) {

        if (!logoUri.contains("file://")) {

            logoUri = "file://" + logoUri;
        }

        this.logoUri = logoUri;
        ImageLoader.getInstance().displayImage(logoUri, logoView, displayOptions);
    }

    /**
     * The groupLabels parameter carries the class description, since both callers pass description
     * there.
     */
    public final void createClass(final String token, String className, String groupLabels, double longitude, double latitude, String location, String logoMd) {

        ApiRequest<CreateClassRetBean> request = new ApiRequest<CreateClassRetBean>(new ResponseCallback<CreateClassRetBean>() {

            @Override
            public void onError(String message, CreateClassRetBean response) {

                try {
                    // Null messages and ApiConstants.IGNORED_ERROR_MESSAGE are not reported.
                    if (message != null && !message.equals(ApiConstants.IGNORED_ERROR_MESSAGE)) {

                        // Thrown and caught at once only to route the message through
                        // ErrorHandler.handleException. "201" marks onError and "202" marks onFailure.
                        throw new ServerFailedException("201", message);
                    }
                } catch (Exception ex) {

                    ErrorHandler.handleException(CreateClassSetInfoActivity.this, ex);
                }
            }

            @Override
            public void onSuccess(CreateClassRetBean response) {

                // A class id of 0 in a successful reply is still treated as a failed creation.
                int classId = response.getData().getClass_id();
                int groupId = response.getData().getGroup_id();
                String qrcode = response.getData().getQrcode();
                if (classId == 0) {

                    Toast.makeText(CreateClassSetInfoActivity.this, "创建班级失败", Toast.LENGTH_SHORT).show();
                } else {
                    // Each of the three QR code URLs stays empty unless both the container and its
                    // own entry are present.
                    QrcodeMdsBean qrcode_mds = response.getData().getQrcode_mds();

                    String classUrl = "";
                    String tearchUrl = "";
                    String studentUrl = "";
                    if (qrcode_mds != null) {
                        if (response.getData().getQrcode_mds().class_detail_qrcode_data != null) {
                            classUrl = response.getData().getQrcode_mds().class_detail_qrcode_data.url;
                        }
                        if (response.getData().getQrcode_mds().teacher_join_qrcode_data != null) {
                            tearchUrl = response.getData().getQrcode_mds().teacher_join_qrcode_data.url;
                        }
                        if (response.getData().getQrcode_mds().student_join_qrcode_data != null) {
                            studentUrl = response.getData().getQrcode_mds().student_join_qrcode_data.url;
                        }
                    }
                    // An open-register value of 0 leads to the plain finish screen with class id
                    // and QR code; any other value leads to the screen showing teacher, student
                    // and class QR codes.
                    if (response.getData().getOpen_register() == 0) {
                        Intent intent = new Intent(CreateClassSetInfoActivity.this, CreateClassFinishActivity.class);
                        intent.putExtra(CreateClassFinishActivity.KEY_ID, classId);
                        intent.putExtra(CreateClassFinishActivity.KEY_QRCODE, qrcode);
                        startActivityForResult(intent, REQUEST_CODE_FINISH);
                    } else {
                        Intent intent = new Intent(CreateClassSetInfoActivity.this, ImShowNewQrcodeActivity.class);
                        intent.putExtra("type", 3);
                        // This screen gets the group id, not the class id, as the long it reads.
                        intent.putExtra("id", (long) groupId);
                        intent.putExtra("teacher", tearchUrl);
                        intent.putExtra("student", studentUrl);
                        intent.putExtra("myClass", classUrl);
                        startActivityForResult(intent, REQUEST_CODE_FINISH);
                    }
                }
            }

            @Override
            public void onFailure(String message, CreateClassRetBean response) {

                try {
                    // Unlike onError, failures are reported even with a null message, and they go
                    // through the base context rather than the activity.
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException ex) {

                    ErrorHandler.handleException(CreateClassSetInfoActivity.this.getBaseContext(), ex);
                }
            }
        }, CreateClassRetBean.class);

        // Coordinates become strings by concatenation, e.g. 121.47 gives "121.47"; longitude is
        // passed before latitude.
        Map<String, String> args = GroupRequests.createVirtualClass(
                token,
                className, "0", "0",
                groupLabels,
                logoMd,
                location,
                longitude + "", latitude + "");

        // The create call is sent as a POST that does not read the cache.
        request.request(this, ApiConfig.baseUrl, "/index.php", args, TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    public final void uploadLogo(final String token, String newPath) {

        ApiRequest<UploadResouceRetBean> request = new ApiRequest<UploadResouceRetBean>(new ResponseCallback<UploadResouceRetBean>() {

            @Override
            public void onError(String message, UploadResouceRetBean response) {

                try {
                    if (message != null && !message.equals(ApiConstants.IGNORED_ERROR_MESSAGE)) {

                        throw new ServerFailedException("201", message);
                    }
                } catch (Exception ex) {

                    ErrorHandler.handleException(CreateClassSetInfoActivity.this, ex);
                }
            }

            @Override
            public void onSuccess(UploadResouceRetBean response) {

                // Only the first entry of the upload reply is used; its md value becomes the
                // logoMd of the create request.
                UploadResouceBean uploadResouceBean = response.getData().get(0);
                if (uploadResouceBean == null) {

                    Toast.makeText(CreateClassSetInfoActivity.this, "图片上传异常", Toast.LENGTH_SHORT).show();
                } else {
                    String logoMd = uploadResouceBean.getMd();
                    // Uses the fields read by the submitForm call that started the upload, not
                    // values passed to uploadLogo.
                    createClass(token, className, description, longitude, latitude, address, logoMd);
                }
            }

            @Override
            public void onFailure(String message, UploadResouceRetBean response) {

                try {
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException ex) {

                    ErrorHandler.handleException(CreateClassSetInfoActivity.this.getBaseContext(), ex);
                }
            }
        }, UploadResouceRetBean.class);

        Map<String, String> args = GroupRequests.upload(token, "image");
        RequestParams params = new RequestParams(args);

        // The upload sends the cached copy found under the display URI, or the picked file itself
        // when no copy is cached.
        File file = ImageLoader.getInstance().getDiskCache().get(newPath);
        if (file == null || !file.exists()) {

            file = new File(newPath.replaceFirst("^file://", ""));
        }
        LogUtil.debug("dev", "imagePath = " + newPath);
        try {

            // If the file cannot be opened, a toast is shown and no request is sent.
            params.put("image", file, "application/octet-stream");
        } catch (FileNotFoundException ex) {

            ex.printStackTrace();
            Toast.makeText(this, "图片上传异常", Toast.LENGTH_SHORT).show();
            return;
        }

        request.setTimeout(300);
        // Sent as a FILE request carrying the multipart params, with the same args map passed
        // alongside.
        request.requestWithParams(this, ApiConfig.baseUrl, "/index.php", args, params, TaskType.FILE, TaskCacheType.UN_READ_CACHE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A RESULT_OK from either result screen ends this step and, through doFinish, the map step
        // as well.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_FINISH) {

            doFinish();
        }

        // Every result also reaches the image helper after the finish check; any picked path
        // replaces the current logo through showLogo.
        imagePicker.onActivityResult(requestCode, resultCode, data, new ImageCaptureHelper.Callback() {

            @Override
            public void onPathsPicked(String[] paths) {

                // Only the first path is used, and an empty or null array leaves the current logo
                // unchanged.
                if (paths != null && paths.length > 0) {

                    showLogo(paths[0]);
                }
            }

            @Override
            public void onPathPicked(String path) {

                showLogo(path);
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.logo_civ) {

            showLogoPicker();
        } else if (id == R.id.next_tv) {

            submitForm();
        }
    }
}
