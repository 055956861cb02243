/*
 * Hosts a web page chosen from the fragment arguments and sends links tapped in it to native
 * screens. getWebUrl also creates the QR helper, so refresh and onActivityResult depend on it
 * having run first. shouldOverrideUrl opens a plain page for type 0 with sub type 0 and an item
 * detail for type 71. For type 74 it saves the target and user ids and opens a text input dialog.
 * onActivityResult hands each result to the dialog helper, which posts the entered text as
 * feedback and echoes it into the page, and to the QR helper, which opens the scanned student's
 * page.
 */
package unnamed;

import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.bean.SchemeParamsBean;
import com.prilemex.teach.activity.TeachGardenDetailActivity;

import org.json.JSONObject;

/**
 * Web page of a garden event: shows its detail or statistics page and handles
 * parent signatures and scanned student QR codes.
 */
public class TeachGardenWebFragment extends WebFragmentBase implements TeachGardenDetailActivity.Refreshable {

    public String detailUrl = "";
    public long targetId = 0;
    public long userId = 0;
    public String studentUrl = "";
    public ScanQrcodeHelper qrHelper = null;

    public TeachGardenWebFragment() {

    }

    @Override
    public String getWebUrl() {
        // refresh and onActivityResult dereference qrHelper, so getWebUrl must run before either
        // of them.
        qrHelper = new ScanQrcodeHelper(getActivity());

        BaseBundle extras = getArguments();
        if (extras != null) {
            // If there are no arguments, both URLs keep their empty defaults and an empty page URL
            // is returned. The tab name picks the stats URL when it matches the label below, and
            // the detail URL otherwise.
            studentUrl = extras.getString("student_url", "");
            if (extras.getString("tab_name").equals("完成统计")) {
                detailUrl = extras.getString("stat_url");
            } else {
                detailUrl = extras.getString("detail_url");
            }

        }
        return detailUrl;
    }

    @Override
    public void refresh() {
        // With no student URL, a scanned uid would have no page to open, so scanning is refused
        // with a toast.
        if (TextUtils.isEmpty(studentUrl)) {
            ToastUtil.showToast(getActivity(), "数据异常，无法扫码");
            return;
        }
        qrHelper.startScan();
    }

    @Override
    public void shouldOverrideUrl(SchemeParamsBean schemeParamsBean) throws Exception {
        if (schemeParamsBean.getType() == 0 && schemeParamsBean.getSub_type() == 0) {
            SchemeRouter.openWebPage(getActivity(), schemeParamsBean.getUrl(), schemeParamsBean.getTitle(), false, false);

        } else if (schemeParamsBean.getType() == 71) {
            // This local shadows the targetId field. An empty or non-numeric id is ignored and
            // leaves it at 0.
            long targetId = 0;
            try {
                if (!TextUtils.isEmpty(schemeParamsBean.getTarget_id())) {
                    targetId = Long.parseLong(schemeParamsBean.getTarget_id());
                }
            } catch (Exception ex) {
            }
            BaseBundle extras = getArguments();
            int userType = UserSession.getInstance().getUserType();
            String parentTab = "";
            int childUid = 0;
            if (extras != null) {
                // A user_type argument overrides the session's user type. The child uid defaults
                // to 0 and the parent tab to an empty string.
                userType = extras.getInt("user_type", UserSession.getInstance().getUserType());
                childUid = extras.getInt("child_uid", 0);
                parentTab = extras.getString("parent_tab_name", "");
            }
            ActivityNavigator2.openGardenItemDetail(getActivity(), targetId, schemeParamsBean.getUrl(), schemeParamsBean.getUrl2(), userType, parentTab, childUid, schemeParamsBean.getSelf_flag());
        } else if (schemeParamsBean.getType() == 74) {
            // The target and user are kept in fields because the signature arrives later, in
            // onTextResult. A non-numeric target id throws out of this method.
            targetId = Long.parseLong(schemeParamsBean.getTarget_id());
            userId = schemeParamsBean.getUser_id();
            InputDialogHelper.showInputDialog(getActivity(), "家长签字", "", "请输入家长签字");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent dataIntent) {
        super.onActivityResult(requestCode, resultCode, dataIntent);

        // Every activity result goes first to the input dialog helper and then to the QR helper.
        InputDialogHelper.handleActivityResult(requestCode,
                resultCode, dataIntent, new InputDialogHelper.InputResultCallback() {

                    @Override
                    public void onTextResult(final String content) {
                        // targetId and userId here are the fields saved by the type 74 branch, so
                        // the feedback goes to the item whose signature link was tapped last.
                        TeachApi.sendGardenFeedback(getActivity(), true,
                                UserSession.getInstance().getToken(),
                                targetId, userId, content,
                                new SchoolApi.ResultCallback() {
                                    @Override
                                    public void onBeanResult(IllegalArgumentBean result) {
                                        if (result.getCode() != 0) {
                                            ToastUtil.showToast(getActivity(), result.getMessage());
                                        } else {
                                            // JSONObject.quote turns the signature into a JSON
                                            // string literal with quotes and backslashes escaped.
                                            // For example, a"b becomes "a\"b", so the whole text
                                            // reaches the page function as one argument.
                                            String data = "javascript:app_call.garden.feedback_reply(" + JSONObject.quote(content) + ");";
                                            mWebView.loadUrl(data);
                                        }

                                    }

                                });
                    }
                });

        qrHelper.onActivityResult(requestCode, resultCode, dataIntent, new ScanQrcodeHelper.QrcodeResultListener() {
            @Override
            public void onResult(int type, int subType, String result) {
                if (!TextUtils.isEmpty(result)) {
                    // An empty result is ignored. A valid code splits on ':' into exactly two
                    // parts and has uid in the first part, so uid:1234 gives student 1234. Any
                    // other code shows the bad QR toast.
                    String[] results = result.split(":");
                    if (results.length == 2 && results[0].contains("uid")) {
                        //跳转页面
                        try {
                            // A non-numeric second part throws here and shows the data error
                            // toast.
                            long studentUid = Long.parseLong(results[1]);
                            // The student_uid parameter is joined with & when the URL already has
                            // a query and with ? otherwise. For example, page?a=1 becomes
                            // page?a=1&student_uid=1234.
                            String url = studentUrl.contains("?") ? studentUrl + "&" + "student_uid=" + studentUid : studentUrl + "?" + "student_uid=" + studentUid;

                            SchemeRouter.openBetterWebviewWithToolbarFlag(getActivity(), url, false);
                        } catch (Exception ex) {
                            ToastUtil.showToast(getActivity(), "数据异常，无法显示详情");
                        }
                    } else {
                        ToastUtil.showToast(getActivity(), "二维码异常，无法显示详情");
                    }
                }
            }
        });
    }
}
