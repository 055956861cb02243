/*
 * Collects a new group's name, description and optional logo, validates them and creates the group
 * on the server. The group type, coordinates and address arrive as intent extras that initData
 * reads. submit copies the edit fields into groupName and description. Without a logo it calls
 * createGroup directly; with one it calls uploadLogo, whose success callback reads the saved
 * fields back and calls createGroup with the returned md value. Tapping the logo opens a
 * camera-or-gallery popup, and the picked path comes back through onActivityResult to showLogo,
 * which stores it in logoPath. A successful create opens CreateGroupFinishActivity for result, and
 * when that returns OK this screen also finishes with OK so the screen that opened it can close
 * too.
 */
package com.prilemex.openim.activity;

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
import com.prilemex.openim.huanxin.bean.CreateGroupRetBean;
import com.prilemex.openim.huanxin.bean.UploadResouceBean;
import com.prilemex.openim.huanxin.bean.UploadResouceRetBean;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Map;

import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.ApiRequest;
import unnamed.UserSession;
import unnamed.BaseLogActivity;
import unnamed.ErrorHandler;
import unnamed.ImageCaptureHelper;
import unnamed.ImageLoaderHelper;
import unnamed.JsonCallback;
import unnamed.LogUtil;
import unnamed.PhotoSelectPopup;
import unnamed.RequestParams2;

// 创建群聊：设置群名称、群描述、群Logo
public class CreateGroupSetInfoActivity extends BaseLogActivity {
    /**
     * Extra keys that the position and type screens use when they start this one; initData reads
     * them back with getIntExtra, getDoubleExtra and getStringExtra.
     */
    public static String KEY_GROUP_TYPE     = "group_type";
    public static String KEY_LATITUDE  = "latitude";
    public static String KEY_LONGITUDE  = "longitude";
    public static String KEY_ADDRESS  = "address";
    /**
     * Request code for the finish screen started after a successful create; onActivityResult
     * closes this screen when that code comes back with RESULT_OK.
     */
    public static int requestCode = 50001;

    /**
     * Zero when no type extra was passed; submit will not continue while it is zero.
     */
    public int groupType;
    /**
     * Set to 0.0 when the extra is absent. It is sent to the server as text, so 0.0 becomes "0.0".
     */
    public double latitude;
    public double longitude;
    public String address;


    public CircularImageView logoView = null;
    public EditText nameEdit;
    public EditText descEdit;
    public TextView nextView;

    public String logoPath;
    /**
     * Filled from the edit fields in submit and read back through the static accessors when the
     * upload callback later creates the group.
     */
    public String groupName;
    public String description;

    /**
     * Created with cropping enabled in initView; it both launches the camera or gallery and reads
     * their results.
     */
    public ImageCaptureHelper imagePicker= null;
    public DisplayImageOptions imageOptions = null;         // 设置加载图像的相关配置

    /**
     * The anonymous callbacks reach this activity's state and methods through these static
     * accessors; each one only reads a field or forwards the call.
     */
    static public ImageCaptureHelper getImagePicker(CreateGroupSetInfoActivity activity) { return activity.imagePicker; }
    static public String getGroupName(CreateGroupSetInfoActivity activity) { return activity.groupName; }
    static public void applyLogo(CreateGroupSetInfoActivity activity, String path) { activity.showLogo(path); }
    static public void startCreate(CreateGroupSetInfoActivity activity, String token, String groupName, String description, String logoMd, String address, String longitude, String latitude, int groupType) { activity.createGroup(token, groupName, description, logoMd, address, longitude, latitude, groupType); }
    static public String getAddress(CreateGroupSetInfoActivity activity) { return activity.address;}
    static public String getDescription(CreateGroupSetInfoActivity activity) { return activity.description; }
    static public int getGroupType(CreateGroupSetInfoActivity activity) { return activity.groupType; }
    static public double getLatitude(CreateGroupSetInfoActivity activity) { return activity.latitude; }
    static public double getLongitude(CreateGroupSetInfoActivity activity) { return activity.longitude; }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_create_group_set_info;
    }
    @Override
    public boolean isDisplayHomeAsUpEnabled() { return true; }
    @Override
    public String getToolbarTitle() {
        return "创建群组";
    }
    @Override
    public void dealloc() { }
    @Override
    public void initData() {
        // Missing extras fall back to 0 and 0.0, and a missing address stays null.
        this.groupType = getIntent().getIntExtra(KEY_GROUP_TYPE, 0);
        this.latitude = getIntent().getDoubleExtra(KEY_LATITUDE, 0.0);
        this.longitude = getIntent().getDoubleExtra(KEY_LONGITUDE,0.0);
        this.address = getIntent().getStringExtra(KEY_ADDRESS);

        // Empty strings rather than null, so the length checks in submit work before anything has
        // been picked or typed.
        this.logoPath = "";
        this.groupName = "";
        this.description = "";
    }
    @Override
    public void initView() {
        imageOptions = ImageLoaderHelper.createDefaultOptions(0, 0, 0);

        this.logoView = (CircularImageView)this.findViewById(R.id.logo_civ);
        this.nameEdit = (EditText)this.findViewById(R.id.name_et);
        this.descEdit = (EditText)this.findViewById(R.id.desc_et);
        this.nextView = (TextView)this.findViewById(R.id.next_tv);
        this.logoView.setOnClickListener(this);
        this.nextView.setOnClickListener(this);
        this.imagePicker = new ImageCaptureHelper();
        // Enabled here so that picked images are cropped before their path reaches the callback.
        this.imagePicker.enableCrop();
    }

    static public int getActivityRequestCode() { return CreateGroupSetInfoActivity.requestCode; }

    /**
     * Returns OK with an empty intent; the screen that started this one reacts to that result code
     * by closing itself as well.
     */
    public final void doFinish(){
        Intent retData = new Intent();
        setResult(RESULT_OK, retData);
        this.finish();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the finish screen's OK result closes this screen. Every result, that one included,
        // is also handed to the image picker below.
        if((resultCode == RESULT_OK)) {
            if (requestCode == CreateGroupSetInfoActivity.requestCode) {
                doFinish();
            }
        }

        // The picker decides whether the result belongs to it; when it does, a single path, or the
        // first of several, becomes the logo.
        getImagePicker(this).onActivityResult(requestCode, resultCode, data, new ImageCaptureHelper.Callback() {
            @Override
            public void onPathPicked(String path) {
                applyLogo(CreateGroupSetInfoActivity.this, path);
            }

            @Override
            public void onPathsPicked(String[] paths) {
                // Gallery picking asks for one image, so only the first path is used; a null or
                // empty array is ignored.
                if(paths != null && paths.length > 0) {
                    applyLogo(CreateGroupSetInfoActivity.this, paths[0]);
                }
            }
        });
    }

    /**
     * The popup is anchored to the logo view. Cancelling does nothing and keeps any earlier logo.
     */
    public final void pickLogo() {
        PhotoSelectPopup picker = new PhotoSelectPopup(this, logoView, new PhotoSelectPopup.PhotoSelectListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onTakePhoto() {
                try {
                    // Camera errors are printed and the user is shown a short message.
                    getImagePicker(CreateGroupSetInfoActivity.this).takePhoto(CreateGroupSetInfoActivity.this);
                }
                catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(CreateGroupSetInfoActivity.this, "无法打开相机", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onPickPicture() {
                // Asks for at most one picture; the picked path arrives through onActivityResult.
                getImagePicker(CreateGroupSetInfoActivity.this).pickMultiple(CreateGroupSetInfoActivity.this, 1, null);
            }
        });
    }

    @Override
    public void onClick(View view) {
        int viewID = view.getId();
        if (viewID == R.id.next_tv) {
            submit();
        } else if (viewID == R.id.logo_civ) {
            pickLogo();
        }
    }

    /**
     * The checks run in this order and stop at the first failure with a toast: type zero, empty
     * name, name over 15 characters, description over 30. Lengths come from String.length(), so a
     * 16-character name is rejected and a 15-character one passes.
     */
    public final void submit() {
        groupName = nameEdit.getText().toString();
        description = descEdit.getText().toString();
        if(this.groupType == 0) {
            Toast.makeText(this, "群组类型异常", Toast.LENGTH_SHORT).show();
            return ;
        }

        if(groupName.length() == 0) {
            Toast.makeText(this, "群名称未设置", Toast.LENGTH_SHORT).show();
            return ;
        }
        if(groupName.length() > 15) {
            Toast.makeText(this, "群名称最多15个字", Toast.LENGTH_SHORT).show();
            return ;
        }
        if(description.length() > 30) {
            Toast.makeText(this, "群描述最多30个字", Toast.LENGTH_SHORT).show();
            return ;
        }

        // logo
        if(logoPath.length() != 0) {
            // With a logo, the group is created only after the upload succeeds; the upload
            // callback makes the createGroup call itself.
            uploadLogo(UserSession.getInstance().getToken(), logoPath);
        }else{
            // With no logo, the group is created at once with an empty logo value, and the
            // coordinates are concatenated into text.
            createGroup(UserSession.getInstance().getToken(), this.groupName, this.description, "", this.address, ""+this.longitude, ""+this.latitude, this.groupType );
        }
    }

    /**
     * Posts the create request, passing logoMd to RequestParams2.createGroup together with the
     * fixed values given there. On success, a nonzero id opens the finish screen. An id of 0 shows
     * a failure toast and leaves the user on this screen to try again.
     */
    public final void createGroup(final String token, String groupName, String description, String logoMd, String address, String longitude, String latitude, final int groupType) {
        new ApiRequest<>(new JsonCallback<CreateGroupRetBean>() {
            @Override
            public void onError(String code, CreateGroupRetBean dataBean) {
                try{
                    // A null code or the ignored code is dropped silently. Any other code is
                    // wrapped in a ServerFailedException tagged "201" and handed to ErrorHandler.
                    if (code != null && !code.equals(ApiConstants.IGNORED_ERROR_CODE)) {
                        throw new ServerFailedException("201", code);
                    }
                } catch (Exception e) {
                    ErrorHandler.handleException(CreateGroupSetInfoActivity.this, e);
                }
            }

            @Override
            public void onSuccess(CreateGroupRetBean retData) {
                // The returned id and QR code value are passed on to the finish screen; an id of 0
                // counts as a failed create.
                int id = retData.getData().getId();
                final String  shareUrl = retData.getData().getQrcode();


                if(id == 0) {
                    Toast.makeText(CreateGroupSetInfoActivity.this, "创建群组失败", Toast.LENGTH_SHORT).show();
                }else{
                    final Intent nextIntent = new Intent(CreateGroupSetInfoActivity.this, CreateGroupFinishActivity.class);
                    nextIntent.putExtra(CreateGroupFinishActivity.KEY_ID,  id);
                    nextIntent.putExtra(CreateGroupFinishActivity.KEY_QRCODE, shareUrl);
                    // Started with this screen's request code, so an OK result from it closes this
                    // screen in onActivityResult.
                    CreateGroupSetInfoActivity.this.startActivityForResult(nextIntent, getActivityRequestCode());
                }
            }

            @Override
            public void onFailure(String ex, CreateGroupRetBean dataBean) {
                try{
                    // Transport failures always reach ErrorHandler tagged "202", using the base
                    // context rather than the activity.
                    throw new ServerFailedException("202", ex);
                } catch (ServerFailedException e) {
                    ErrorHandler.handleException(getBaseContext(), e);
                }
            }

        }, CreateGroupRetBean.class).request(this, ApiConfig.baseUrl, "/index.php",
                RequestParams2.createGroup(token, groupName, description, "", logoMd, address, longitude, latitude, "2", ""+groupType), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }


    /**
     * Uploads the picked image as a multipart file request and, on success, creates the group with
     * the returned md value. The callback reads the name, description, position and type from the
     * fields, so it uses the values that submit saved.
     */
    public final void uploadLogo(final String token, String logoPath){
        ApiRequest request = new ApiRequest<>
                (new JsonCallback<UploadResouceRetBean>() {
                    @Override
                    public void onError(String code, UploadResouceRetBean dataBean) {
                        try{
                            if (code != null && !code.equals(ApiConstants.IGNORED_ERROR_CODE)) {
                                throw new ServerFailedException("201", code);
                            }
                        } catch (Exception e) {
                            ErrorHandler.handleException(CreateGroupSetInfoActivity.this, e);
                        }
                    }

                    @Override
                    public void onSuccess(UploadResouceRetBean retData) {
                        // Only the first uploaded entry is used; a null entry stops here with a
                        // toast, and no group is created.
                        UploadResouceBean uploadRet = retData.getData().get(0);
                        if(uploadRet == null) {
                            Toast.makeText(CreateGroupSetInfoActivity.this, "图片上传异常", Toast.LENGTH_SHORT).show();
                            return ;
                        }

                        String logoMd = uploadRet.getMd();
                        startCreate(CreateGroupSetInfoActivity.this, token, getGroupName(CreateGroupSetInfoActivity.this), getDescription(CreateGroupSetInfoActivity.this), logoMd, getAddress(CreateGroupSetInfoActivity.this), ""+ getLongitude(CreateGroupSetInfoActivity.this), ""+ getLatitude(CreateGroupSetInfoActivity.this), getGroupType(CreateGroupSetInfoActivity.this) );
                    }

                    @Override
                    public void onFailure(String code, UploadResouceRetBean dataBean) {
                        try{
                            throw new ServerFailedException("202", code);
                        } catch (ServerFailedException e) {
                            ErrorHandler.handleException(getBaseContext(), e);
                        }
                    }

                }, UploadResouceRetBean.class);
        // The same map from RequestParams2.upload feeds both the multipart body and the request
        // call below.
        Map<String, String> fileParam = RequestParams2.upload(token, "image");
        RequestParams params = new RequestParams(fileParam);
        File file = ImageLoader.getInstance().getDiskCache() .get(logoPath);
        if (file == null || !file.exists()) {
            file = new File(logoPath.replaceFirst("^file://", ""));
        }
        LogUtil.debug("kim", "imagePath = "+logoPath );
        try {
            // The cached copy, else the picked file. If neither is there, the user is told and the
            // request below is not sent.
            params.put("image", file, "application/octet-stream");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(CreateGroupSetInfoActivity.this, "图片上传异常", Toast.LENGTH_SHORT).show();
            return ;
        }

        request.setTimeout(300);        // 上传文件用
        request.requestWithParams(this, ApiConfig.baseUrl, "/index.php", fileParam, params, TaskType.FILE, TaskCacheType.UN_READ_CACHE);
    }

    public final void showLogo(String path){
        if (path.contains("file://")) {
            logoPath = path;
        } else {
            logoPath = "file://" + path;
        }
        // Shows the chosen image in the round logo view, using the options built in initView.
        ImageLoader.getInstance(). displayImage(logoPath, logoView, this.imageOptions);
    }


}
