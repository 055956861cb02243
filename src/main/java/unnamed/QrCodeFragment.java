/*
 * Shows one QR code chosen by the fragment's tab name, and lets the user enlarge it or download
 * it. initView wires the image and the download button. initData then reads the tab name, takes
 * type, group id and URLs from the arguments bundle, and either shows a URL it already has or
 * fetches group info from the server. The qrcodeUrl and downloadUrl fields are shared by the
 * display, the preview click and the download click.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.library.bean.BaseGroupInfoBean;
import com.ixmeno.attach.helper.ResourceHelper;
import com.prilemex.openim.R;
import com.squareup.picasso.Picasso;

public class QrCodeFragment extends BaseFragment2 {

    /**
     * Tab labels are matched exactly against getTab_name(); any other tab name leaves the URLs
     * unchanged.
     */
    public static String TEACHER_JOIN_TYPE = "教师加入";
    public static String STUDENT_JOIN_TYPE = "学生加入";
    public static String CLASS_QR_TYPE = "班级二维码";


    public String tabName;
    public ImageView qrcodeView;
    public TextView downloadButton;
    public com.nostra13.universalimageloader.core.DisplayImageOptions options;
    public String qrcodeUrl;
    public String downloadUrl;

    public int type = 0;
    public long groupId;

    public QrCodeFragment() {
    }


    @Override
    public int getLayoutResId() {
        return R.layout.im_activity_show_new_qrcode;
    }

    public final void doRequest() {
        // Only type 3 triggers the group lookup; for any other type this method does nothing and
        // showQrcode is not called.
        if (type == 3) {

            // 通过群id来获取二维码信息
            SchoolApi.getGroupInfoById(getContext(), true, UserSession
                    .getInstance().getToken(), "" + groupId, new SchoolApi.GroupInfoCallback() {
                @Override
                public void onGroupInfo(BaseGroupInfoBean classInfo) {
                    // A null reply returns early, so the view keeps whatever it showed before.
                    if (classInfo == null) return;

                    if (!TextUtils.isEmpty(tabName)) {
                        if (tabName.equals(CLASS_QR_TYPE)) {
                            // Server URLs overwrite any from the bundle; this expects qrcode_mds
                            // and the matching entry to be present.
                            qrcodeUrl = classInfo.qrcode_mds.class_detail_qrcode_data.url;
                            downloadUrl = classInfo.qrcode_mds.class_detail_qrcode_data.download_url;
                        } else if (tabName.equals(STUDENT_JOIN_TYPE)) {
                            qrcodeUrl = classInfo.qrcode_mds.student_join_qrcode_data.url;
                            downloadUrl = classInfo.qrcode_mds.student_join_qrcode_data.download_url;
                        } else if (tabName.equals(TEACHER_JOIN_TYPE)) {
                            qrcodeUrl = classInfo.qrcode_mds.teacher_join_qrcode_data.url;
                            downloadUrl = classInfo.qrcode_mds.teacher_join_qrcode_data.download_url;
                        }
                    }

                    // Runs even when no tab matched, showing whatever qrcodeUrl already held.
                    showQrcode();

                }
            });
        }

    }

    @Override
    public void initData() {
        // The tab name must be read before initParam, which branches on it to pick the bundle key.
        tabName = getTab_name();
        initParam();

        // Example: group 42 with an empty bundled URL goes to the server; a non-empty bundled URL,
        // or a group id of 0 or less, is shown directly.
        if (groupId > 0 && TextUtils.isEmpty(qrcodeUrl)) {
            doRequest();
        } else {
            showQrcode();
        }
    }

    public final void initParam() {
        type = 0;
        groupId = 0;
        if (getBundle() != null) {
            type = getBundle().getInt("type", 0);
            // With no id in the bundle the current user's uid is used, and it must parse as a long
            // or this throws NumberFormatException.
            groupId = getBundle().getLong("id", Long.parseLong(UserSession.getInstance().getUid()));
            if (!TextUtils.isEmpty(tabName)) {
                if (tabName.equals(CLASS_QR_TYPE)) {
                    // Both URLs come from the same bundle key, so the downloaded file is the
                    // displayed image.
                    qrcodeUrl = getBundle().getString("myClass", "");
                    downloadUrl = getBundle().getString("myClass", "");
                } else if (tabName.equals(STUDENT_JOIN_TYPE)) {
                    qrcodeUrl = getBundle().getString("student", "");
                    downloadUrl = getBundle().getString("student", "");
                } else if (tabName.equals(TEACHER_JOIN_TYPE)) {
                    qrcodeUrl = getBundle().getString("teacher", "");
                    downloadUrl = getBundle().getString("teacher", "");
                }
            }
        }
    }

    @Override
    public void initView(View view) {
        options = ImageLoaderHelper.createScaledOptions(R.drawable.default_avatar,
                R.drawable.default_avatar, R.drawable.default_avatar);
        qrcodeView = (ImageView) view.findViewById(R.id.iv_qrcode);
        downloadButton = (TextView) view.findViewById(R.id.tv_download_qrcode);
        qrcodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] pics = new String[]{qrcodeUrl};
                ResourceHelper.showImages(getActivity(), pics, 0);
            }
        });
        downloadButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // 无二维码,提示
                if (TextUtils.isEmpty(downloadUrl)) {
                    // The confirm button's listener does nothing, so the dialog only informs.
                    LogUtil.showConfirm(getActivity(), "提醒", "二维码为空", null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                } else {
                    // Names the saved file from the current time formatted by FILE_NAME_PATTERN,
                    // with a .jpg suffix.
                    String fileName = DateUtil.formatDate(System.currentTimeMillis(), DateUtil.FILE_NAME_PATTERN) + ".jpg";
                    DownloadUtils.downloadFile(getActivity(), downloadUrl, fileName, null);
                }
            }
        });
    }

    public final void showQrcode() {
        // An empty URL is mapped to null because Picasso rejects an empty path string; a null path
        // loads no image.
        Picasso.with(getContext()).load(TextUtils.isEmpty(qrcodeUrl) ? null : qrcodeUrl).into(qrcodeView);
    }
}
