/*
 * Shows a QR code image together with a name line and a secondary line for a user (type 0) or a
 * group (type 3) found by id. initParam reads type and id from the bundle and is called by both
 * getToolbarTitle and initData, so each has the values no matter which runs first. initData resets
 * the text fields and makes one asynchronous lookup; its callback fills name, className and
 * qrcodeUrl and then calls showInfo. Types 1 and 2 only change the title and load nothing. The
 * download button either reports an empty code in a dialog or passes qrcodeUrl to DownloadUtils.
 */
package com.prilemex.openim.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.library.bean.BaseGroupInfoBean;
import com.base.library.bean.ClassInfoBean;
import com.base.library.bean.UserInfoBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.openim.R;

import unnamed.UserSession;
import unnamed.BaseLogActivity;
import unnamed.DownloadUtils;
import unnamed.ImageLoaderHelper;
import unnamed.MessageDialog;
import unnamed.SchoolApi;
import unnamed.ToolbarUtils;

public class ImShowQrcodeActivity extends BaseLogActivity {

    private ImageView qrcodeView;
    private TextView nameView;
    private TextView numberView;
    private TextView downloadView;

    private DisplayImageOptions displayOptions;

    /**
     * Bundle "type": 0 user, 1 school, 2 class, 3 group, as mapped in getToolbarTitle.
     */
    private int qrcodeType;
    private long id;

    private String name;
    private String className;
    private String qrcodeUrl;

    @Override
    public int getLayoutResId() {
        return R.layout.im_activity_show_qrcode;
    }

    @Override
    public int getToolbarType() {
        return 1;
    }

    @Override
    public String getToolbarTitle() {

        String tt = ToolbarUtils.getTitle(getBundle());
        if (!TextUtils.isEmpty(tt)) {
            return tt;
        }

        initParam();

        String titleStr = "二维码";

        if (qrcodeType == 0) {
            titleStr = "个人二维码";
        } else if (qrcodeType == 3) {
            titleStr = "群组二维码";
        } else if (qrcodeType == 2) {
            titleStr = "班级二维码";
        } else if (qrcodeType == 1) {
            titleStr = "学校二维码";
        }

        return titleStr;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void initData() {

       initParam();

        // With no bundle id is 0, so nothing loads and the views keep their layout contents.
        if (id <= 0) return;

        name = "";
        className = "";
        // Cleared before the request so a download click made before the callback arrives hits the
        // empty-code dialog.
        qrcodeUrl = "";

        if (qrcodeType == 0) {
            SchoolApi.getUserInfoByUid(getContext(), true, UserSession.getInstance().getToken(), id, new SchoolApi.UserInfoCallback() {
                @Override
                public void onUserInfo(UserInfoBean user) {

                    if (user == null) return;

                    name = user.getName();
                    if ( user.getClasses() != null
                        && user.getClasses().size() > 0) {
                        // Only the first class is shown; a user with no classes keeps the empty
                        // string.
                        className = user.getClasses().get(0).getName();
                    }

                    qrcodeUrl = user.getQrcode();

                    showInfo();
                }
            });
        } else if (qrcodeType == 3) {

            SchoolApi.getGroupInfoById(getContext(), true, UserSession.getInstance().getToken(), "" + id , new SchoolApi.GroupInfoCallback() {
                @Override
                public void onGroupInfo(BaseGroupInfoBean info) {

                    if (info == null) return;

                    name = info.name;
                    // The group id is the default second line, and it is replaced by class_id when
                    // isClass reports the group is a class.
                    className = "" + info.id;
                    if (info.isClass(info)) {
                        className = info.class_id;
                    }

                    qrcodeUrl = info.qrcode;

                    showInfo();
                }
            });
        }

    }

    private void initParam() {
        qrcodeType = 0;
        id = 0;

        if (getBundle() != null) {
            qrcodeType = getBundle().getInt("type", 0);
            id =   getBundle().getLong("id", Long.parseLong(UserSession.getInstance().getUid()));
        }
    }

    @Override
    public void initView() {

        // displayOptions is used by showInfo, so the lookups started in initData expect initView
        // to have run before their callbacks fire.
        displayOptions = ImageLoaderHelper.createScaledOptions(R.drawable.default_avatar, R.drawable.default_avatar, R.drawable.default_avatar);

        qrcodeView = (ImageView) findViewById(R.id.iv_qrcode);
        nameView = (TextView) findViewById(R.id.tv_qrcode_name);
        numberView = (TextView) findViewById(R.id.tv_qrcode_number);

        downloadView = (TextView) findViewById(R.id.tv_download_qrcode);

        downloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // isEmpty also covers a null qrcode returned by the server.
                if (TextUtils.isEmpty(qrcodeUrl)) {
                    MessageDialog.showConfirm(getActivity(), "提醒", "二维码为空", null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    return;
                }

                DownloadUtils.downloadFile(ImShowQrcodeActivity.this, qrcodeUrl, null, "下载二维码");
            }
        });


    }

    @Override
    public void dealloc() {

    }

    private void showInfo() {

        nameView.setText(name);
        numberView.setText(className);

        ImageLoader.getInstance().displayImage(qrcodeUrl, qrcodeView, displayOptions);

    }

}
