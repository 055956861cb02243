/*
 * Loads a class's basic details by its id, shows them, lets the user edit the name, English name,
 * description, slogans and logo, and posts the result back. doRequest fills classBean and the
 * views. Each tap opens an editor through ActivityNavigator2 with a jump code, and
 * onActivityResult writes the returned text into both the views and classBean. A picked logo is
 * only kept as logoPath until onSubmit, which compresses and uploads it and then calls itself
 * again to post every field. classBean stays null until the first load returns, and taps and
 * submit do nothing before then.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.library.bean.EagleClassBean;
import com.base.library.bean.IllegalArgumentBean;
import com.base.library.greendroid.hud.ProgressHUD;
import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmeno.attach.bean.UploadResouceBean;
import com.ixmeno.attach.bean.UploadResource;
import com.ixmeno.attach.helper.ResourceHelper;
import com.ixmeno.attach.util.luban.OnCompressListener;
import com.prilemex.teach.R;
import com.prilemex.teach.activity.TeachClassInfoEditActivity;

import java.io.File;
import java.util.List;

/**
 * 修改班级基本信息
 */
public class ClassInfoEditFragment extends BaseFragment2 implements
        TeachClassInfoEditActivity.SubmitListener, View.OnClickListener {

    /**
     * Read from the "class_id" argument in initData; stays 0 when the fragment has no arguments,
     * and is sent as text in onSubmit.
     */
    public long classId;
    /**
     * Holds the edited values between the editors and onSubmit; null until doRequest's callback
     * delivers a bean.
     */
    public EagleClassBean classBean = null;

    public CircularImageView logoView;
    public TextView nameView;
    public TextView englishNameView;
    public TextView sloganView;
    public TextView englishSloganView;
    public TextView logoEditView;
    public LinearLayout sloganLayout;
    public TextView infoView;
    public String name;
    public String englishName;
    public String slogan;
    public String englishSlogan;
    public String description;

    public DisplayImageOptions imageOptions;

    /**
     * Local URI of a newly picked logo; empty means no new logo, so onSubmit skips the upload
     * step.
     */
    public String logoPath = "";

    public PictureUploader fileChooser;
    public ResourceUploader uploader;
    /**
     * Empty until an upload finishes; once set, onSubmit's upload branch is skipped, which is what
     * ends the re-entry from the upload callback.
     */
    public String uploadedLogoUrl = "";
    /**
     * Created once per submission and reused by the second onSubmit pass after an upload; set back
     * to null whenever it is dismissed.
     */
    public ProgressHUD progressHud;
    /**
     * Sent as the logo in the post request; stays null when no logo was uploaded.
     */
    public String uploadMd;

    @Override
    public int getLayoutResId() {
        return R.layout.teach_class_info_edit_fragment;
    }

    @Override
    public void initData() {
        // Both helpers are created before the request so that onClick and onActivityResult can use
        // them.
        fileChooser = new PictureUploader();
        uploader = new ResourceUploader();
        Bundle bundle = getArguments();
        if (bundle != null) {
            classId = bundle.getLong("class_id");
        }
        // The callback writes to the views found in initView, so it relies on those views existing
        // when the response arrives.
        doRequest();
    }

    @Override
    public void initView(View view) {
        imageOptions = ImageLoaderHelper.createDefaultOptions(
                R.drawable.default_avatar, R.drawable.default_avatar, R.drawable.default_avatar);
        logoView = (CircularImageView) view.findViewById(R.id.cir_class_logo);
        nameView = (TextView) view.findViewById(R.id.tv_class_name);
        englishNameView = (TextView) view.findViewById(R.id.tv_class_english_name);
        sloganView = (TextView) view.findViewById(R.id.tv_class_info_slogan);
        englishSloganView = (TextView) view.findViewById(R.id.tv_class_info_english_slogan);
        sloganLayout = (LinearLayout) view.findViewById(R.id.ll_class_edit_slogan);
        logoEditView = (TextView) view.findViewById(R.id.tv_class_edit_logo);
        infoView = (TextView) view.findViewById(R.id.tv_class_edit_info);

        nameView.setOnClickListener(this);
        englishNameView.setOnClickListener(this);  
        logoEditView.setOnClickListener(this);
        sloganLayout.setOnClickListener(this);
        infoView.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each result is offered first to the picture picker and then to the edit-info handler
        // below.
        fileChooser.onActivityResult(requestCode, resultCode, data,
                new PictureUploader.PickResultListener() {
                    @Override
                    public void onUploaded(List<UploadResouceBean> datas) {
                    }

                    @Override
                    public void onSingleSelected(String result) {
                        String filePath = result;
                        if (!filePath.contains("file://")) {
                            filePath = "file://" + filePath;
                        }
                        logoPath = filePath;
                        ImageLoader.getInstance().displayImage(logoPath, logoView,
                                imageOptions);
                    }

                    @Override
                    public void onMultipleSelected(String[] results) {
                        // Only a single picked image is taken as the logo. Its path is used as
                        // given, without the scheme check done for a single selection.
                        if (results.length != 1) {
                            return;
                        }
                        logoPath = results[0];
                        ImageLoader.getInstance().displayImage(logoPath, logoView,
                                imageOptions);
                    }
                });
        ActivityNavigator2.handleEditInfoResult(requestCode, resultCode, data, new ActivityNavigator2.EditInfoListener() {
            @Override
            public void onEditInfoResult(int jumpCode, Intent data) {
                // An editor that returns no data leaves both the views and the bean unchanged.
                if (data == null) {
                    return;
                }
                switch (jumpCode) {
                    // 修改班级中文名
                    case 0:
                        // The view is only updated for a non-null name, but the bean takes the
                        // extra as it is, so a missing extra leaves the bean's name null.
                        if (data.getStringExtra("name") != null) {
                              nameView.setText(data.getStringExtra("name"));
                        }
                        classBean.setName(data.getStringExtra("name"));
                        break;
                    // 修改班级英文名
                    case 1:
                        if (data.getStringExtra("english_name") != null) {
                            englishNameView.setText(data.getStringExtra("english_name"));
                        }
                        classBean.setEnglish_name(data.getStringExtra("english_name"));
                        break;
                    // 修改班级信息
                    case 2:
                        // An empty or missing description shows the placeholder in the view while
                        // the bean stores an empty string, so the placeholder text is never
                        // submitted.
                        if (!TextUtils.isEmpty(data.getStringExtra("class_info"))) {
                            infoView.setText(data.getStringExtra("class_info"));
                            classBean.setDescription(data.getStringExtra("class_info"));
                        } else {
                            infoView.setText("点击设置");
                            classBean.setDescription("");
                        }
                        break;
                    // 修改班级标语
                    case 3:
                        // 更新班级标语
                        if (!TextUtils.isEmpty(data.getStringExtra("slogan"))) {
                            sloganView.setText(data.getStringExtra("slogan"));
                        } else {
                            sloganView.setText("未设置班级标语");
                        }
                        // The bean takes the raw extra, so a missing slogan becomes null here
                        // rather than the empty string that doRequest stores.
                        classBean.setSlogan(data.getStringExtra("slogan"));
                        // 更新英文标语
                        if (!TextUtils.isEmpty(data.getStringExtra("english_slogan"))) {
                            englishSloganView.setText(data.getStringExtra("english_slogan"));
                        } else {
                            englishSloganView.setText("未设置班级英文标语");
                        }
                        classBean.setEnglish_slogan(data.getStringExtra("english_slogan"));
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Ignores taps until doRequest has filled classBean.
        if (classBean == null) {
            return;
        }
        // Copies the shown name into the bean so the editor opens with the text currently on
        // screen.
        classBean.setName(nameView.getText().toString());
        if (id == R.id.tv_class_name) {
            // 班级中文名
            if (isReadOnlyClass()) {
                return;
            }
            ActivityNavigator2.openClassEditInfo(getActivity(), 0, classBean);
        } else if (id == R.id.tv_class_english_name) {
            // 班级英文名
            if (isReadOnlyClass()) {
                return;
            }
            ActivityNavigator2.openClassEditInfo(getActivity(), 1, classBean);
        } else if (id == R.id.tv_class_edit_info) {
            // 班级信息
            ActivityNavigator2.openClassEditInfo(getActivity(), 3, classBean);
        } else if (id == R.id.ll_class_edit_slogan) {
            // 班级标语
            ActivityNavigator2.openClassEditInfo(getActivity(), 2, classBean);
        } else if (id == R.id.tv_class_edit_logo) {
            // 班级logo
            try {
                // Picker failures are only printed, and the logo stays unchanged.
                fileChooser.startPicker(getActivity(), 1, null);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public void onSubmit() {
        // Nothing is submitted before the class has loaded.
        if (classBean == null) {
            return;
        }
        // Avoids opening a second dialog when onSubmit runs again after the logo upload.
        if (progressHud == null) {
            progressHud = ProgressHUD.show(getContext(), "提交中...", false, false, null);
        }
        // 上传logo
        if (!TextUtils.isEmpty(logoPath) && TextUtils.isEmpty(uploadedLogoUrl)) {
            ResourceHelper.compressImgFile(getContext(), new OnCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(File file) {
                    UploadResource uploadResource = new UploadResource();
                    uploadResource.setUrl(file.getPath());

                    ResourceUploader.uploadFileOfTypeWithLoading(getContext(),
                            UserSession.getInstance().getToken(), "image",
                            uploadResource, false, new ResourceUploader.SingleUploadListener() {

                                @Override
                                public void onUploaded(UploadResource data) {
                                    // The same value goes to uploadMd for the request and to
                                    // uploadedLogoUrl to mark the upload as done.
                                    uploadMd = data.getUploadMd();
                                    uploadedLogoUrl = uploadMd;
                                    onSubmit();
                                }
                            });
                }

                @Override
                public void onError(Throwable e) {
                    // On compression failure the dialog is closed and cleared so the next submit
                    // shows a fresh one; logoPath is kept, so that submit tries the upload again.
                    progressHud.dismiss();
                    progressHud = null;
                    ToastUtil.showToast(getContext(), "图片上传失败");
                }
            }, logoPath);
            // The post happens only in the re-entered call, after the upload.
            return;
        }
        // Fields are read from classBean, which doRequest and the editor results keep in step with
        // the views.
        name = classBean.getName();
        englishName = classBean.getEnglish_name();
        slogan = classBean.getSlogan();
        englishSlogan = classBean.getEnglish_slogan();
        description = classBean.getDescription();
        TeachClassApi.postRequestWithErrorReporting(getContext(), false, UserSession.getInstance().getToken(),
                classId + "", name, uploadMd, description, englishName, slogan, englishSlogan, new SchoolApi.ResultCallback() {
            @Override
            public void onBeanResult(IllegalArgumentBean bean) {
                progressHud.dismiss();
                progressHud = null;
                // Code 0 means success: the host activity finishes with RESULT_OK and its own
                // intent. Any other code shows the server's message and keeps the screen open.
                if (bean.getCode() != 0) {
                    ToastUtil.showToast(getActivity(), bean.getMessage());
                } else {
                    Intent data = getActivity().getIntent();
                    getActivity().setResult(Activity.RESULT_OK, data);
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * True only for a loaded class whose type is 0; false while classBean is null.
     */
    public final boolean isReadOnlyClass() {
        return classBean != null && classBean.getType() == 0L;
    }

    // 请求班级信息
    public final void doRequest() {
        // Fills classBean and the views from the response; a null bean leaves both untouched.
        SchoolApi.getClassBasicInfo(getContext(), false, UserSession.getInstance().getToken(), classId, new SchoolApi.ClassInfoCallback() {
            @Override
            public void onClassBasicInfo(EagleClassBean bean) {
                if (bean != null) {
                    classBean = bean;
                    nameView.setText(bean.getName());
                    classBean.setName(bean.getName());
                    if (bean.getLogo_url() != null) {
                        ImageLoader.getInstance().displayImage(bean.getLogo_url(), logoView,
                                imageOptions);
                    }
                    if (!TextUtils.isEmpty(bean.getDescription())) {
                        infoView.setText(bean.getDescription());
                    } else {
                        infoView.setText("点击设置");
                    }
                    // An empty English name or slogan is stored as an empty string while its view
                    // shows a placeholder, so placeholder text never reaches the bean. The
                    // description is left as received.
                    if (TextUtils.isEmpty(bean.getEnglish_name())) {
                        englishNameView.setText("");
                        classBean.setEnglish_name("");
                    } else {
                        englishNameView.setText(bean.getEnglish_name());
                        classBean.setEnglish_name(englishNameView.getText().toString());
                    }
                    if (TextUtils.isEmpty(bean.getSlogan())) {
                        sloganView.setText("未设置班级标语");
                        classBean.setSlogan("");
                    } else {
                        sloganView.setText(bean.getSlogan());
                        classBean.setSlogan(sloganView.getText().toString());
                    }
                    if (TextUtils.isEmpty(bean.getEnglish_slogan())) {
                        englishSloganView.setText("未设置班级英文标语");
                        classBean.setEnglish_slogan("");
                    } else {
                        englishSloganView.setText(bean.getEnglish_slogan());
                        classBean.setEnglish_slogan(englishSloganView.getText().toString());
                    }
                }
            }
        });
    }
}
