/*
 * Runs a QR scanner screen with three tabs: a general scan, student evaluation and class rating.
 * onClick sets scanMode, and onScanQRCodeSuccess uses scanMode to choose how decoded text is
 * handled. Any unrecognised or rejected code calls startSpot so scanning resumes. An accepted code
 * either returns an intent result or opens another page, and then finishes the activity. initData
 * reads the use_type and show_coin_record extras and starts the camera. refreshPermissions hides
 * the student and class tabs unless the session or a server response allows them. The camera runs
 * from initData and onStart and stops in onStop and onDestroy.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.base.library.bean.ClassInfoBean;
import com.base.library.bean.CurrencyDataBean;
import com.base.library.bean.EagleClassBean;
import com.base.library.bean.UserInfoBean;
import com.base.library.retrofit.BaseParams;
import com.base.library.retrofit.observer.BaseObserver;
import com.ixmeno.attach.R;
import com.ixmeno.attach.bean.EvaluateEntity;
import com.prilemex.applibrary.bean.ClassDutyEntity2;

import java.util.Map;

public class ScanCodeFragment extends BaseFragment2 implements QRCodeView.Delegate, View.OnClickListener {
    /**
     * Set up in initView; every scan handler calls startSpot or stopSpot on it, so handlers must
     * not run before initView.
     */
    public QRCodeView qrCodeView;
    /**
     * Indexes 0, 1 and 2 line up with the scan, student and class tabs. normalIcons and
     * selectedIcons use the same order.
     */
    public ImageView[] tabImages = new ImageView[3];
    public TextView[] tabTexts = new TextView[3];
    public int[] normalIcons;
    public int[] selectedIcons;
    public LinearLayoutCompat scanLayout,studentLayout,classLayout;
    public ImageView scanImg,studentImg,classImg;
    public TextView scanTv,studentTv,classTv,showCoinRecordTv;
    public TextView titleTv,tipsTv;
    /**
     * qrCodeType is 0 when no known prefix matched, and 1 to 5 otherwise; handleScannedContent
     * sets it and returnResult sends it. useType is echoed back unchanged. scanMode can only be 0,
     * 1 or 2, set by onClick.
     */
    public int qrCodeType = 0, useType = 0,showCoinRecord = 0,scanMode = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_scan_code_layout;
    }

    /**
     * selIndex must be 0 to 2 to highlight a tab; any other value resets all three to the normal
     * icon and text colour.
     */
    public final void selectTab(int selIndex) {
        for( int i = 0; i < tabImages.length; i++ ) {
            if( i == selIndex) {
                tabImages[i].setImageResource(selectedIcons[i]);
                tabTexts[i].setTextColor(ColorUtil.getColor(requireContext(), R.color.white));
            } else {
                tabImages[i].setImageResource(normalIcons[i]);
                tabTexts[i].setTextColor(ColorUtil.getColor(requireContext(), R.color.color_scan_text));
            }
        }
    }

    @Override
    public void initView(View view) {
        qrCodeView = view.findViewById(R.id.zxingview);
        qrCodeView.setDelegate(this);

        scanLayout = view.findViewById(R.id.scan_layout);
        studentLayout = view.findViewById(R.id.student_layout);
        classLayout = view.findViewById(R.id.class_layout);

        scanImg = view.findViewById(R.id.scan_img);
        studentImg = view.findViewById(R.id.student_img);
        classImg = view.findViewById(R.id.class_img);

        scanTv = view.findViewById(R.id.scan_tv);
        studentTv = view.findViewById(R.id.student_tv);
        classTv = view.findViewById(R.id.class_tv);
        showCoinRecordTv = view.findViewById(R.id.tv_show_coin_record);

        scanLayout.setOnClickListener(this);
        studentLayout.setOnClickListener(this);
        classLayout.setOnClickListener(this);

        tabImages[0] = scanImg;
        tabImages[1] = studentImg;
        tabImages[2] = classImg;

        tabTexts[0] = scanTv;
        tabTexts[1] = studentTv;
        tabTexts[2] = classTv;


        normalIcons = new int[]{
                R.drawable.icon_scan_normal,
                R.drawable.icon_scan_student_normal,
                R.drawable.icon_scan_class_normal
        };

        selectedIcons = new int[]{
                R.drawable.icon_scan_selected,
                R.drawable.icon_scan_student_selected,
                R.drawable.icon_scan_class_selected
        };
        // The back button finishes the host activity outright, with no result set.
        view.findViewById(R.id.back_img).setOnClickListener(v -> {
            requireActivity().finish();
        });
        showCoinRecordTv.setOnClickListener(v->{
            ActivityCallbacks.openPage(getContext(),1);
        });
        titleTv = view.findViewById(R.id.title_tv);
        tipsTv = view.findViewById(R.id.tips_tv);
    }

    @Override
    public void onClick(View view) {
        // The general tab always ends with the coin-record link hidden. The student tab shows the
        // link only when the show_coin_record extra was non-zero.
        if(view.getId() == R.id.scan_layout){
            selectTab(0);
            showCoinRecordTv.setVisibility(View.VISIBLE);
            showCoinRecordTv.setVisibility(View.GONE);
            scanMode = 0;
            titleTv.setText("扫码");
            tipsTv.setText("放入框内自动扫描");
        } else if (view.getId() == R.id.student_layout) {
            selectTab(1);
            showCoinRecordTv.setVisibility(View.GONE);
            showCoinRecordTv.setVisibility(showCoinRecord == 0 ? View.GONE : View.VISIBLE);
            titleTv.setText("学生评价扫码");
            tipsTv.setText("可扫学生二维码，评价币二维码进行评价");
            scanMode = 1;
        }else if (view.getId() == R.id.class_layout) {
            showCoinRecordTv.setVisibility(View.GONE);
            showCoinRecordTv.setVisibility(View.GONE);
            titleTv.setText("班级评比扫码");
            tipsTv.setText("可扫班级二维码，学生二维码评价");
            scanMode = 2;
            selectTab(2);
        }
    }

    @Override
    public void initData() {
        qrCodeView.startCamera();
        qrCodeView.showScanRect();
        qrCodeView.startSpot();

        // Both extras default to 0 when missing or when there are no extras at all.
        BaseBundle bundle = requireActivity().getIntent().getExtras();
        if (bundle != null) {
            useType = bundle.getInt("use_type",0);
            showCoinRecord = bundle.getInt("show_coin_record",0);
        }
        refreshPermissions();
    }

    /**
     * The caller receives use_type, the qrcode_type picked by handleScannedContent, and the raw
     * scanned text under "url".
     */
    public final void returnResult(String data){
        Intent intent = new Intent();
        intent.putExtra("use_type",useType);
        intent.putExtra("qrcode_type",qrCodeType);
        intent.putExtra("url",data);
        requireActivity().setResult(Activity.RESULT_OK, intent);
        requireActivity().finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        qrCodeView.startCamera();
        qrCodeView.showScanRect();
        qrCodeView.startSpot();
    }

    @Override
    public void onStop() {
        super.onStop();
        qrCodeView.stopSpot();
        qrCodeView.stopCamera();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        qrCodeView.stopSpot();
        qrCodeView.stopCamera();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        LogUtil.info("dandy", "扫出来的内容 " + result +"     type "+scanMode);
        // There is no default branch; any scanMode outside 0 to 2 would drop the result and leave
        // scanning paused.
        switch (scanMode){
            case 1:
                handleStudentCode(result);
                break;
            case 2:
                handleClassCode(result);
                break;
            case 0:
                handleScannedContent(result);
        }
    }

    /**
     * Rejects empty text and text that has none of the four keys. Checks use contains, not
     * prefixes, so a key anywhere in the text counts.
     */
    public final void handleClassCode(String result){
        if (TextUtils.isEmpty(result) ||
                (!result.contains("uid") && !result.contains("class_id")&&!result.contains("sid")&&!result.contains("yuschool_class_id"))){
            ToastUtil.show(getContext(),"不识别的二维码");
            qrCodeView.startSpot();
            return;
        }
        //1学生，2班级，3用户
        int type = 0;
        // Class keys win over sid, and sid wins over uid. For example, "sid:7" gives type 1, which
        // falls to the final else and is rejected in this tab.
        if (result.contains("class_id")||result.contains("yuschool_class_id")){
            type = 2;
        } else if (result.contains("sid")) {
            type = 1;
        } else if (result.contains("uid")) {
            type = 3;
        }
        long userId = 0;
        try {
            // The id is taken from the text between the first and second colon. "class_id:45"
            // gives 45. A missing colon or non-numeric text throws, and the catch turns that into
            // 0, which is rejected just below.
            String[] temp = result.split(":");
            userId = Long.parseLong(temp[1]);
        } catch (Exception e) {
            userId = 0;
        }
        if (userId == 0) {
            ToastUtil.show(getContext(), "不识别的二维码");
            qrCodeView.startSpot();
            return;
        }
        // A class id is sent with server type 2 and a user id with type 1.
        if (type == 2){
            requestClassDuty(userId+"",2);
        }
        else if (type == 3){
            requestClassDuty(userId+"",1);
        }
        else {
            ToastUtil.show(getContext(), "不识别的二维码");
            qrCodeView.startSpot();
        }
    }

    /**
     * On success, builds the class-detail H5 page URL from the returned name, id and classweek_id
     * with is_evaluate=1, opens it and finishes. On failure, scanning resumes after the base
     * observer's handling.
     */
    public final void requestClassDuty(String id,int type){
        Map<String,String> params = BaseParams.getBaseParams();
        params.put("target_id",id);
        params.put("type",type+"");
        ClassDutyApi.getInstance(requireContext()).getClassDuty(this, params, new BaseObserver<ClassDutyEntity2>() {
            @Override
            public void onSuccess(ClassDutyEntity2 data) {
                StringBuilder builder = new StringBuilder();
                builder.append(ApiConfig.baseUrl).append("/wxmnp/index.html?token=").append(UserSession.getInstance().getToken()).append("&comeFrom=H5-APP");
                builder.append("#/pagesB/class_week/class_detail/class_detail");
                builder.append("?name=").append(data.getName()).append("&id=").append(data.getId()).append("&classweek_id=").append(data.getClassweek_id()).append("&is_evaluate=1");
                ActivityNavigator2.openEvaluateWxappPage(getActivity(),0,"",builder.toString(),0,0,2,0,false);
                requireActivity().finish();
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                super.onFailure(errCode, errMsg);
                qrCodeView.startSpot();
            }
        });
    }

    /**
     * Same checks as handleClassCode, but only class_id, sid and uid are accepted. When only uid
     * matches, type stays 0 and the user-info lookup in the final else runs.
     */
    public final void handleStudentCode(String result){
        if (TextUtils.isEmpty(result) ||
                (!result.contains("uid") && !result.contains("class_id")&&!result.contains("sid"))){
            ToastUtil.show(getContext(),"不识别的二维码");
            qrCodeView.startSpot();
            return;
        }
        //1学生，2班级
        int type = 0;
        if (result.contains("class_id")){
            type = 2;
        } else if (result.contains("sid")) {
            type = 1;
        }
        long userId = 0;
        try {
            String[] temp = result.split(":");
            userId = Long.parseLong(temp[1]);
        } catch (Exception e) {
            userId = 0;
        }
        if (userId == 0) {
            ToastUtil.show(getContext(), "不识别的二维码");
            qrCodeView.startSpot();
            return;
        }
        if (type == 2){
            SchoolApi.getClassBasicInfo(getContext(), true, UserSession.getInstance().getToken(), userId, new SchoolApi.ClassInfoCallback() {
                @Override
                public void onClassBasicInfo(EagleClassBean classInfo) {
                    if (classInfo == null) {
                        ToastUtil.show(getContext(), "班级信息异常");
                        qrCodeView.startSpot();
                    } else {
                       // A classweek_id of 0 means the class is in no duty-attendance week, so the
                       // prize page is not opened and scanning resumes.
                       if(classInfo.getClassweek_id() == 0){
                            ToastUtil.show(getContext(), classInfo.getName()+"没有参加任何的值周考勤");
                            qrCodeView.startSpot();
                        }else{
                            ActivityNavigator2.openGivePrizeNew(1,requireActivity(),2, classInfo.getId(),classInfo.getName(),
                                    classInfo.getId(), 0,classInfo.getClassweek_id(), null,0);
                            requireActivity().finish();
                        }
                    }
                }
            });
        }else if (type == 1){
            // A scanned student goes straight to the coin detail page, with no server lookup. The
            // current session uid is parsed as the second id.
            ActivityNavigator2.openWealthGrowthCoinDetail(getActivity(),2,userId, Long.parseLong(UserSession.getInstance().getUid()));
            requireActivity().finish();
        }else {
            SchoolApi.getUserInfoByUid(getActivity(), true, UserSession.getInstance().getToken(), userId, new SchoolApi.UserInfoCallback() {
                @Override
                public void onUserInfo(UserInfoBean userInfo) {
                    if (userInfo == null) {
                        ToastUtil.show(getActivity(), "用户信息异常");
                        qrCodeView.startSpot();
                    } else {
                        long classId = 0;
                        if (userInfo.getClasses() != null && userInfo.getClasses().size() > 0) {
                            // The placeholder with class id "0" is kept when no class has type
                            // "2". classId then parses to 0; a parse failure also leaves it at 0.
                            ClassInfoBean teachingClass = new ClassInfoBean();
                            teachingClass.setClass_id("0");
                            for (ClassInfoBean classInfoBean : userInfo.getClasses()) {
                                if (classInfoBean.getType().equals("2")) {
                                    teachingClass = classInfoBean;
                                    break;
                                }
                            }
                            try {
                                classId = Long.parseLong(teachingClass.getClass_id());
                            } catch (Exception e) {

                                e.printStackTrace();
                            }
                        }
                        ActivityNavigator2.openEvaluateWxappPage2(getActivity(), 1001, userInfo.getName() + "成长表现", userInfo.getGrowth_performance_url(),
                                classId, userInfo.getUid(), 3, 3, false);
                        requireActivity().finish();
                    }
                }

            });
        }

    }

    public final void handleScannedContent(String result) {
        LogUtil.info("dandy","扫描出来的内容 "+result);
        if (!TextUtils.isEmpty(result)) {
            // Evaluation links marked H5-NOR are reopened inside the app with the marker replaced
            // by H5-APP. Scanning stops before finishing because this path skips returnResult.
            if (result.contains("?comeFrom=H5-NOR")){
                String appUrl = result.replace("H5-NOR","H5-APP");
                ActivityNavigator2.openEvaluateWxappPage(getActivity(),0,"评课详情",appUrl,0,0,2,0,false);
                qrCodeView.stopSpot();
                qrCodeView.stopCamera();
                getActivity().finish();
                return;
            }
            qrCodeType = 0;
            // The limit of 2 keeps any later colons in the value. For example, "fkid:a:b" gives
            // prefix "fkid", type 4 and value "a:b".
            String[] temp = result.split(":", 2);
            if (temp.length == 2) {
                if (temp[0].equals("sid")) {
                    qrCodeType = 3;
                } else if (temp[0].equals("yuschool_uid")) {
                    qrCodeType = 1;
                } else if (temp[0].equals("yuschool_class_id")) {
                    qrCodeType = 2;
                } else if(temp[0].equals("fkid")) {
                    qrCodeType = 4;
                } else if (temp[0].equals("qrcode_login")) {
                    qrCodeType = 5;
                }
            }
            // Only in debug mode: the test scheme strings run a tool, such as reading an NFC card
            // number, or do nothing. Both return with the camera still paused.
            if (ApiConstants.debugMode && !result.contains("test" + "://open_webpage")) {
                if (result.equals("test" + "://open_get_nfc_card_no")) {
                    NfcCardHelper.readCardNo(getActivity());

                    return;
                }
                if (result.equals("test" + "://open_common_test")) {

                    return;
                }
            }

            // Only evaluation-coin codes (sid) are checked with the server first. A result code of
            // 0 accepts the code; any other code shows the server message and resumes scanning.
            // temp[1] exists here because type 3 needs two parts.
            if (qrCodeType == 3) {
                SchoolApi.getCurrencyInfoBySerial(requireContext(),false, UserSession.getInstance().getToken(), temp[1], new SchoolApi.CurrencyCallback() {
                    @Override
                    public void onCurrencyInfo(int num, String message, CurrencyDataBean currencyDataBean) {
                        if(num == 0){
                            qrCodeView.stopSpot();
                            qrCodeView.stopCamera();
                            returnResult(result);
                        }else{
                            ToastUtil.show(requireContext(),message);
                            qrCodeView.startSpot();
                        }
                    }
                });
            } else {
                // Every other non-empty text is returned as is, including text with an unknown
                // prefix and qrCodeType 0.
                qrCodeView.stopSpot();
                qrCodeView.stopCamera();
                returnResult(result);
            }
        } else {
            qrCodeView.startSpot();
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }
    /**
     * The student tab needs both the floating-entry flag and scan_code_permission == 1 from the
     * server. Its visibility only changes once the asynchronous response arrives. The class tab
     * depends only on the session's class-duty admin flag.
     */
    public final void refreshPermissions(){
        if(UserSession.getInstance().isEnableFloatingEntry()){
            ApiClient5.getInstance(requireContext()).requestForFragment(this, BaseParams.getBaseParams(), new BaseObserver<EvaluateEntity>(getContext(),false) {
                @Override
                public void onSuccess(EvaluateEntity evaluateEntity) {
                    if(evaluateEntity.getPermission().scan_code_permission == 1){
                        studentLayout.setVisibility(View.VISIBLE);
                    }else{
                        studentLayout.setVisibility(View.GONE);
                    }
                }
            });
        }else{
            studentLayout.setVisibility(View.GONE);
        }
        if(UserSession.getClassDutyAdmin() == 1){
            classLayout.setVisibility(View.VISIBLE);
        }else{
            classLayout.setVisibility(View.GONE);
        }
    }
}
