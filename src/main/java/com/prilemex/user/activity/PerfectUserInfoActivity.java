/*
 * Collects a user's real name, birth date, gender and an optional avatar, then sends them to the
 * server. Taps arrive in onClick. The birth field or its row opens a date picker, the avatar opens
 * a photo chooser whose result onActivityResult stores in logoPath, and the next button runs
 * submitInfo. submitInfo checks the two text fields, then either uploads the avatar first and
 * chains saveUserInfo with the returned URL, or calls saveUserInfo directly without a logo URL.
 * Errors at each step are wrapped as ServerFailedException and shown through ErrorHandler.
 */
package com.prilemex.user.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmeno.attach.bean.UploadResouceBean;
import com.prilemex.user.R;
import com.prilemex.user.activity.bean.UploadLogoRetBean;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.UserSession;
import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.BaseLogActivity;
import unnamed.DatePickerPopup;
import unnamed.ErrorHandler;
import unnamed.ImageLoaderHelper;
import unnamed.JsonCallback;
import unnamed.KeyboardVisibilityWatcher;
import unnamed.ApiRequest;
import unnamed.PhotoSelectPopup;
import unnamed.PictureUploader;
import unnamed.RequestParamBuilder;

public class PerfectUserInfoActivity extends BaseLogActivity {
    public ImageView avatarView = null;
    public EditText realNameEdit = null;
    public EditText birthEdit = null;
    public LinearLayout btnLayout = null;
    public RadioGroup genderGroup = null;
    public TextView nextButton = null;
    /**
     * The same instance is used by startAvatarPicker to launch the picker and by onActivityResult
     * to read its result, so it must be created in initView before either runs.
     */
    public PictureUploader helper = null;
    public com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions = null;

    public String logoPath = null;
    public int gender;//1:男，2:女

    @Override
    public void initView() {
        displayOptions = ImageLoaderHelper.createScaledOptions(0, 0, 0);
        avatarView = (ImageView) findViewById(R.id.activity_perfect_userinfo_useravatar);
        realNameEdit = (EditText) findViewById(R.id.activity_perfect_userinfo_realname);
        birthEdit = (EditText) findViewById(R.id.activity_perfect_userinfo_birth);
        btnLayout = (LinearLayout) findViewById(R.id.activity_perfect_userinfo_btn_layout);
        genderGroup = (RadioGroup) findViewById(R.id.activity_perfect_userinfo_rg);
        nextButton = (TextView) findViewById(R.id.activity_perfect_btn_next);

        btnLayout.setOnClickListener(this);
        birthEdit.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        // This is the default before any radio change. A checked id other than the two gender
        // buttons leaves the value as it is.
        gender = 1;
        genderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                if (id == R.id.activity_perfect_userinfo_man) {
                    gender = 1;
                } else if (id == R.id.activity_perfect_userinfo_woman) {
                    gender = 2;
                }
            }
        });

        helper = new PictureUploader();

    }

    /**
     * Opens the picker at today's date. A confirmed choice is written as year-month-day, joining
     * the picker's strings with dashes. A cancelled one, where pStatus is false, leaves the field
     * unchanged.
     */
    public final void showBirthPicker() {
        DatePickerPopup.OnDateSelectedListener dateSelectedListener = new DatePickerPopup.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Boolean pStatus, String pYear, String pMonth, String pDay) {
                if (pStatus) {
                    birthEdit.setText(pYear + "-" + pMonth + "-" + pDay);
                }
            }
        };

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so March reads as 2 and becomes 3 here.
        int month = calendar.get(Calendar.MONTH) + 1;
        int date = calendar.get(Calendar.DATE);


        DatePickerPopup datePickerPopup = new DatePickerPopup(this, dateSelectedListener, true, "" + year, "" + month, "" + date);
        datePickerPopup.show(findViewById(R.id.activity_parent_id));
    }

    @Override
    public void initData() {

    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.text_perfect_userinfo_title);
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Validation failures thrown by submitInfo are caught here and shown through
        // ErrorHandler, so nothing is sent.
        if (id == R.id.activity_perfect_btn_next) {
            try {
                submitInfo();
            } catch (Exception pE) {
                pE.printStackTrace();
                ErrorHandler.showException(this, pE);
            }
        } else if (id == R.id.activity_perfect_userinfo_birth
                || id == R.id.activity_perfect_userinfo_btn_layout) {
            showBirthPicker();
            // The birth field is an EditText and a tap can raise the keyboard, so the keyboard is
            // hidden after the picker opens.
            KeyboardVisibilityWatcher.hideKeyboard(this, findViewById(R.id.activity_perfect_userinfo_birth));
        } else if (id == R.id.activity_perfect_userinfo_useravatar) {
            showAvatarDialog();
        }
    }

    /**
     * The name is checked before the birth date, so when both are empty only the name error is
     * raised. Gender is sent as a string, so 2 becomes "2".
     */
    public final void submitInfo() throws Exception {
        String tempReal = realNameEdit.getText().toString().trim();
        if (tempReal == null || tempReal.equals("")) {
            throw new ServerFailedException("201", "请输入姓名");
        }
        String tempBirth = birthEdit.getText().toString().trim();
        if (tempBirth == null || tempBirth.equals("")) {
            throw new ServerFailedException("201", "请选择出生日期");
        }
        // A non-empty logoPath means a picture was picked, so saving waits until the upload
        // succeeds. Otherwise logoUrl is sent as null.
        if (logoPath != null && !logoPath.equals("")) {
            uploadLogo(tempReal,"" + gender,tempBirth);
        } else {
            saveUserInfo(tempReal, "" + gender,tempBirth,null);
        }
    }

    public final void uploadLogo(final String realName,final String gender,final String birth) {
        // The app, mod and act parameters pick the logo upload action on /index.php.
        String url = "/index.php";
        Map<String, String> params = new HashMap<>();
        params.put("app", "interface");
        params.put("mod", "Resource");
        params.put("act", "uploadLogo");

        ApiRequest<UploadLogoRetBean> request = new ApiRequest<UploadLogoRetBean>(
                new JsonCallback<UploadLogoRetBean>() {
                    @Override
                    public void onError(String actCode, UploadLogoRetBean dto) {
                        try {
                            // An error is reported only when actCode is present and differs from
                            // SUCCESS_CODE. It is thrown and caught at once so that ErrorHandler
                            // receives a ServerFailedException carrying that code.
                            if (actCode != null && !actCode.equals(ApiConstants.SUCCESS_CODE)) {
                                throw new ServerFailedException("201", actCode);
                            }

                        } catch (Exception e) {
                            ErrorHandler.showException(getBaseContext(), e);
                        }
                    }

                    @Override
                    public void onSuccess(UploadLogoRetBean response) {
                        // The uploaded image's URL is handed to saveUserInfo, so the profile is
                        // saved only after a successful upload.
                        String logoUrl = response.getData().getUrl();
                        saveUserInfo(realName,gender,birth,logoUrl);
                    }

                    @Override
                    public void onFailure(String errMsg, UploadLogoRetBean response) {
                        try {
                            // Failures reported through onFailure use code 202, while rejected
                            // result codes use 201.
                            throw new ServerFailedException("202", errMsg);
                        } catch (ServerFailedException e) {
                            ErrorHandler.showException(getBaseContext(), e);
                        }
                    }
                }
                , UploadLogoRetBean.class);
        request.setTimeout(300);
        // The file comes from getLogoFile and is sent with the session token as a FILE task that
        // does not read the cache.
        request.requestWithParams(this, ApiConfig.baseUrl, url, params, RequestParamBuilder.getUploadLogoParams(UserSession.getInstance().getToken(), getLogoFile())
                , TaskType.FILE, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Posts the name, gender, birth date and logo URL with the session token. The other fields of
     * the parameter builder are passed as null. logoUrl is null when no avatar was picked.
     */
    public final void saveUserInfo(String pUserName, String pGender, String pBirth,final String logoUrl) {

        new ApiRequest<IllegalArgumentBean>(new JsonCallback<IllegalArgumentBean>() {

                    @Override
                    public void onError(String actCode, IllegalArgumentBean dto) {
                        try {
                            if (actCode != null && !actCode.equals(ApiConstants.SUCCESS_CODE)) {
                                throw new ServerFailedException("201", actCode);
                            }

                        } catch (Exception e) {
                            ErrorHandler.showException(getBaseContext(), e);
                        }
                    }

                    @Override
                    public void onFailure(String errMsg, IllegalArgumentBean response) {
                        try {
                            throw new ServerFailedException("202", errMsg);
                        } catch (ServerFailedException e) {
                            ErrorHandler.showException(getBaseContext(), e);
                        }
                    }

                    @Override
                    public void onSuccess(IllegalArgumentBean dto) {
                        if(logoUrl != null && logoUrl.length() > 0){
                        }
                    }
                }, IllegalArgumentBean.class).request(this, ApiConfig.baseUrl, "/index.php",
                RequestParamBuilder.getUpdateUserInfoParams(UserSession.getInstance().getToken(), pUserName, null,
                        pGender, pBirth, null, null, null, null, logoUrl, null, null, null, null, null),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    public final File getLogoFile() {
        // Reads the picked image back from the image loader's disk cache, keyed by logoPath,
        // rather than opening the picked path directly.
        File logoFile = ImageLoader.getInstance().getDiskCache().get(logoPath);
        return logoFile;
    }

    public final void showAvatarDialog() {
        // Both the camera choice and the gallery choice start the same picker, and cancel does
        // nothing. nextButton only serves as the popup's anchor view.
        new PhotoSelectPopup(this, nextButton, new PhotoSelectPopup.PhotoSelectListener() {

            @Override
            public void onTakePhoto() {
                startAvatarPicker();
            }

            @Override
            public void onPickPicture() {
                startAvatarPicker();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    public final void startAvatarPicker() {
        try {
            // If the picker fails to start, the error is shown on screen and the exception is not
            // rethrown.
            helper.startPicker(this, 1, null);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorHandler.showException(this, e);
        }
    }

    /**
     * The picked picture becomes the avatar: shown at once (which also puts it in the image
     * loader's disk cache, where getLogoFile finds it) and uploaded on submit.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        helper.onActivityResult(requestCode, resultCode, data, new PictureUploader.PickResultListener() {
            @Override
            public void onSingleSelected(String localFileUrl) {
                logoPath = localFileUrl.contains("file://") ? localFileUrl : "file://" + localFileUrl;
                ImageLoader.getInstance().displayImage(logoPath, avatarView, displayOptions);
            }

            @Override
            public void onMultipleSelected(String[] localFileUrls) {
            }

            @Override
            public void onUploaded(List<UploadResouceBean> uploadedFileUrl) {
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen directly and returns true so the key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_perfect_userinfo;
    }

    @Override
    public void dealloc() {
        // On dealloc the keyboard is hidden, using the birth field's view.
        KeyboardVisibilityWatcher.hideKeyboard(this, findViewById(R.id.activity_perfect_userinfo_birth));
    }
}
