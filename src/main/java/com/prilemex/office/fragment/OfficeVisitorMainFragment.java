/*
 * Runs the visitor-log home screen: it shows banners of visitor counts and visitor QR codes, a
 * pending-application badge, admin-only entries and an approval switch. The visitor-admin and
 * app-admin flags come first from the fragment arguments and are then replaced by the QR-code
 * response, and updateEntry turns them into view visibility. initData sends the statistics,
 * QR-code and approval-rule requests once, and onResume repeats the statistics and QR-code
 * requests on later resumes. Tapping a QR page opens a share/save menu. The scan entry starts a
 * scanner whose result is parsed in onActivityResult into an application id, which opens its
 * detail screen.
 */
package com.prilemex.office.fragment;

import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.base.library.retrofit.BaseParams;
import com.base.library.retrofit.BaseResult2;
import com.base.library.retrofit.observer.BaseObserver;
import com.base.library.retrofit.observer.ResponseObserver;
import com.base.library.view.BaseRollPagerView;
import com.base.library.view.SuperTextView;
import com.jude.rollviewpager.hintview.IconHintView;
import com.prilemex.office.R;
import com.prilemex.office.adapter.OfficeVisitorQrcodePageAdapter;
import com.prilemex.office.adapter.OfficeVisitorStatPageAdapter;
import com.prilemex.office.bean.GetMobileIndexStatisticRetBean;
import com.prilemex.office.bean.GetVisitorQrcodeRetBean;
import com.prilemex.office.bean.OfficeVisitorQrcodeBannerItemBean;
import com.prilemex.office.bean.OfficeVisitorStatBannerItemBean;
import com.prilemex.office.bean.SettingListBean;
import com.prilemex.office.entity.VisitorRuleEntity;
import com.prilemex.office.helper.OfficeApi2Helper;
import com.prilemex.office.helper.OfficeHelper;
import com.prilemex.office.helper.OfficeVisitorApiHelper;
import com.prilemex.office.itf.SettingListPopuListener;
import com.prilemex.office.view.SettingListPopu;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.UserSession;
import unnamed.BaseFragment2;
import unnamed.LogUtil;
import unnamed.QrcodeShareHelper;
import unnamed.ScanQrcodeHelper;

/**
 * 访客薄 首页
 */
public class OfficeVisitorMainFragment extends BaseFragment2 implements View.OnClickListener {
    private LinearLayout llApplyList;
    private LinearLayout llApplySetting;
    private LinearLayout llManager;
    private LinearLayout llScanQrCode;
    private SuperTextView stvApplyNr;
    private BaseRollPagerView brvpStat;
    private BaseRollPagerView brvpQrcode;
    private List<OfficeVisitorStatBannerItemBean> statListData;
    private List<OfficeVisitorQrcodeBannerItemBean> qrcodeListData;
    private OfficeVisitorStatPageAdapter braStat;
    private OfficeVisitorQrcodePageAdapter braQrcode;
    private ScanQrcodeHelper scanQrcodeHelper;
    /**
     * Shows the server's is_approve rule; toggling it by hand or through setChecked sends the new
     * value back.
     */
    private Switch mIsApproveSwitch;

    //是否是管理员 访客二维码管理权限
    private long isVisitorAdmin;
    //是否是管理员 访客申请审核权限
    private long isAppAdmin;

    /**
     * The first onResume skips doRequest because initData has just sent the same requests; every
     * later resume reloads the banners and the badge.
     */
    private boolean isFirstIn = true;

    private ConstraintLayout mIsApproveLayout;
    @Override
    public void initData() {
        BaseBundle bundle = getArguments();
        // Both flags start at 0 so that missing arguments hide every admin entry until the server
        // says otherwise.
        isVisitorAdmin = 0;
        isAppAdmin = 0;
        if (bundle != null) {
            isVisitorAdmin = bundle.getLong("is_visitor_admin", 0);
            isAppAdmin = bundle.getLong("is_app_admin", isAppAdmin);
        }
        // Visibility first follows the argument flags; the QR-code response later overwrites the
        // flags and calls this again.
        updateEntry();
        doRequest();
        getVisitorRules();
    }

    @Override
    public void initView(View rootView) {
        llApplyList = (LinearLayout) rootView.findViewById(R.id.ll_apply_list);
        llApplySetting = (LinearLayout) rootView.findViewById(R.id.ll_apply_setting);
        llManager = (LinearLayout) rootView.findViewById(R.id.ll_manager);
        llScanQrCode = (LinearLayout) rootView.findViewById(R.id.ll_scan_qr_code);
        stvApplyNr = (SuperTextView) rootView.findViewById(R.id.stv_apply_nr);
        mIsApproveLayout = rootView.findViewById(R.id.is_approve_layout) ;
        mIsApproveSwitch = (Switch) rootView.findViewById(R.id.is_approve_switch) ;

        brvpStat = (BaseRollPagerView) rootView.findViewById(R.id.brpv_stat);
        brvpQrcode = (BaseRollPagerView) rootView.findViewById(R.id.brpv_qrcode);

        // The lists are created once and reused; each response clears and refills its list before
        // building a new adapter.
        statListData = new ArrayList<>();
        qrcodeListData = new ArrayList<>();

        brvpStat.setHintView(new IconHintView(getContext(), R.drawable.base_shape_dot_0b70e3, R.drawable.base_shape_dot_f3f7f7));
        brvpQrcode.setHintView(new IconHintView(getContext(), R.drawable.base_shape_dot_0b70e3, R.drawable.base_shape_dot_f3f7f7));

        llApplyList.setOnClickListener(this);
        llApplySetting.setOnClickListener(this);
        llManager.setOnClickListener(this);
        llScanQrCode.setOnClickListener(this);

        // The badge shows "0" with no background until the QR-code response sets the real count.
        stvApplyNr.setText("0");
        stvApplyNr.setBackgroundResource(0);

        scanQrcodeHelper = new ScanQrcodeHelper(getActivity());

        // CompoundButton calls this listener on any change of the checked state, including
        // setChecked from getVisitorRules. Loading a rule that differs from the current state
        // therefore also sends setApprove with the loaded value.
        mIsApproveSwitch.setOnCheckedChangeListener((v,isChecked) -> {
            if(isChecked){
                setApprove(1);
            }else{
                setApprove(0);
            }
        });
    }

    private SettingListPopu settingListPopu;
    /**
     * 点击二维码 选择二维码操作
     */
    private void chooseQrcodeOption(OfficeVisitorQrcodeBannerItemBean itemBean) {
        // A new popup is built on each tap, and the listener captures the tapped itemBean so share
        // or save acts on that QR code. Id 1 shares and id 2 saves; the title row has id -1,
        // matches neither branch and does nothing.
        settingListPopu = new SettingListPopu(getContext(), new SettingListPopuListener() {
            @Override
            public void refushData(SettingListBean bean, int position) {
                if (bean.getId() == 1) {
                    QrcodeShareHelper.shareQrcode(getActivity(), itemBean.info.download_url, itemBean.info.name);
                } else if (bean.getId() == 2) {
                    QrcodeShareHelper.saveQrcode(getActivity(), itemBean.info.download_url, itemBean.info.name);
                }
            }
        });

        // Row order is title, share, save; the ids, not the positions, pick the action in
        // refushData.
        List<SettingListBean> list = new ArrayList<>();
        SettingListBean tBean = new SettingListBean();
        tBean.setId(-1);
        tBean.setValue("二维码操作");
        list.add(tBean);

        SettingListBean sBean = new SettingListBean();
        sBean.setId(1);
        sBean.setValue("分享二维码");
        list.add(sBean);

        SettingListBean dBean = new SettingListBean();
        dBean.setId(2);
        dBean.setValue("保存二维码");
        list.add(dBean);

        settingListPopu.showPopu(llScanQrCode, list, 0);
    }

    /**
     * 界面请求
     */
    private void doRequest() {
        //获取访客统计
        OfficeVisitorApiHelper.getMobileIndexStatistic(getContext(), true, UserSession.getInstance().getToken(), new OfficeVisitorApiHelper.GetMobileIndexStatisticCallback() {
            @Override
            public void onGetMobileIndexStatisticData(GetMobileIndexStatisticRetBean.VisitorTotalStatisticBean visitorTotalStatisticBean) {

                // Clearing before the null check means a null response leaves the banner with no
                // pages instead of stale counts.
                statListData.clear();
                if (visitorTotalStatisticBean != null) {
                    // Builds three pages in order: the day, week and month counts, each taken
                    // straight from the response.
                    OfficeVisitorStatBannerItemBean itemBean1 = new OfficeVisitorStatBannerItemBean();
                    itemBean1.info = visitorTotalStatisticBean.day_count;
                    itemBean1.title = "今日到访人数";
                    statListData.add(itemBean1);

                    OfficeVisitorStatBannerItemBean itemBean2 = new OfficeVisitorStatBannerItemBean();
                    itemBean2.info = visitorTotalStatisticBean.week_count;
                    itemBean2.title = "本周到访人数";
                    statListData.add(itemBean2);

                    OfficeVisitorStatBannerItemBean itemBean3 = new OfficeVisitorStatBannerItemBean();
                    itemBean3.info = visitorTotalStatisticBean.month_count;
                    itemBean3.title = "本月到访人数";
                    statListData.add(itemBean3);
                }

                // A fresh adapter is set on each response rather than notifying the old one;
                // tapping any page opens the statistics screen.
                braStat = new OfficeVisitorStatPageAdapter(brvpStat, statListData, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OfficeHelper.startVisitorStat(getActivity());
                    }
                });
                brvpStat.setAdapter(braStat);
            }
        });

        //获取访客二维码
        OfficeVisitorApiHelper.getVisitorQrcode(getContext(), true, UserSession.getInstance().getToken(), null, new OfficeVisitorApiHelper.GetVisitorQrcodeCallback() {
            @Override
            public void onGetVisitorQrcodeData(GetVisitorQrcodeRetBean.VisitorQrcodeBean visitorQrcodeBean) {
                qrcodeListData.clear();
                if (visitorQrcodeBean != null) {
                    OfficeVisitorQrcodeBannerItemBean itemBean1 = new OfficeVisitorQrcodeBannerItemBean();
                    // Each page's info is the log object from the response with its url
                    // overwritten by the url of the matching QR code. Pages are personal first,
                    // then school.
                    itemBean1.info = visitorQrcodeBean.user_qrcode_log;
                    itemBean1.info.url = visitorQrcodeBean.user_qrcode.url;
                    itemBean1.title = "个人访客二维码";
                    qrcodeListData.add(itemBean1);

                    OfficeVisitorQrcodeBannerItemBean itemBean2 = new OfficeVisitorQrcodeBannerItemBean();
                    itemBean2.info = visitorQrcodeBean.school_qrcode_log;
                    itemBean2.info.url = visitorQrcodeBean.school_qrcode.url;
                    itemBean2.title = "学校访客二维码";
                    qrcodeListData.add(itemBean2);

                    // An apply_count of 0 hides the badge by clearing its text and background; any
                    // other count is shown as text on the badge drawable.
                    if(visitorQrcodeBean.apply_count == 0){
                        stvApplyNr.setText(null);
                        stvApplyNr.setBackgroundResource(0);
                    }else {
                        stvApplyNr.setBackgroundResource(R.drawable.office_fragment_visitor_main_layout_request_count_bg);
                        stvApplyNr.setText(""+visitorQrcodeBean.apply_count);
                    }
                }

                braQrcode = new OfficeVisitorQrcodePageAdapter(brvpQrcode, qrcodeListData, getContext(), new OfficeVisitorQrcodePageAdapter.VisitorQrcodeBannerListener() {
                    @Override
                    public void onDownloadQrcode(OfficeVisitorQrcodeBannerItemBean itemBean) {
                        chooseQrcodeOption(itemBean);
                    }
                });
                brvpQrcode.setAdapter(braQrcode);

                // Server flags replace the argument flags only when the response is non-null.
                // Otherwise the values read in initData stay in force.
                if (visitorQrcodeBean != null) {
                    isVisitorAdmin = visitorQrcodeBean.is_visitor_admin;
                    isAppAdmin = visitorQrcodeBean.is_app_admin;
                    updateEntry();
                }

            }


        });
    }


    private void getVisitorRules() {
        Map<String, String> params = BaseParams.getBaseParams();
        OfficeApi2Helper.getInstance(requireContext()).getVisitorRules(this, params,
                new BaseObserver<VisitorRuleEntity>(requireContext(),false) {
                    @Override
                    public void onSuccess(VisitorRuleEntity t) {
                        // Only an is_approve of exactly 1 checks the switch; every other value
                        // unchecks it.
                        mIsApproveSwitch.setChecked(t.getIs_approve() == 1);
                    }
                });
    }

    private void setApprove(int isApprove) {
        Map<String, String> params = BaseParams.getBaseParams();
        // The value is sent as the string "1" or "0".
        params.put("is_approve", String.valueOf(isApprove));
        OfficeApi2Helper.getInstance(requireContext()).setVisitorApproveRules(this, params,
                new ResponseObserver(requireContext()) {
                    @Override
                    public void onSuccess(BaseResult2 baseResult) {

                    }
                });
    }

    /**
     * 根据权限修改入口
     */
    private void updateEntry() {
        // Each view is first made visible and then hidden if its flag is 0, so the method gives
        // the right result on every call as the flags change. isVisitorAdmin controls only the
        // scan entry. isAppAdmin controls the settings entry, the manager entry and the approval
        // row.
        llScanQrCode.setVisibility(View.VISIBLE);
        if (isVisitorAdmin == 0) {
            llScanQrCode.setVisibility(View.GONE);
        }
        llApplySetting.setVisibility(View.VISIBLE);
        llManager.setVisibility(View.VISIBLE);
        mIsApproveLayout.setVisibility(View.VISIBLE);
        if (isAppAdmin == 0) {
            llApplySetting.setVisibility(View.GONE);
            llManager.setVisibility(View.GONE);

            mIsApproveLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.office_fragment_visitor_main_layout;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        scanQrcodeHelper.onActivityResult(requestCode, resultCode, data, new ScanQrcodeHelper.QrcodeResultListener() {
            @Override
            public void onResult(int requestCode, int type, String result) {
               // Type 4 results must look like "prefix:id"; for example "x: 123" splits into two
               // parts and parses to 123 after trim. Any other split count or an unparsable number
               // opens nothing.
               if(!TextUtils.isEmpty(result) && type == 4){
                   String[] resultArray =result.split(":");
                   if(resultArray.length ==2 && !TextUtils.isEmpty(resultArray[1])){
                       try{
                           long id =Long.parseLong(resultArray[1].trim());
                           OfficeHelper.startVisitorApplyDetail(getActivity(), id);
                       }catch (Exception ex){
                           ex.printStackTrace();
                       }
                   }
               }else {
                   // Covers every other type and empty results. The id is everything after the
                   // first '=' in the text after the first '?', so "...?id=45" gives 45. A missing
                   // '?', a null result or non-numeric text throws, the catch swallows it, and
                   // nothing opens.
                   try {
                       String token = (result.split("\\?"))[1];
                       String id = token.substring(token.indexOf("=") + 1);
                       LogUtil.info("visitor", "id  " + id);
                       OfficeHelper.startVisitorApplyDetail(getActivity(), Long.parseLong(id));
                   } catch (Exception e) {
                   }
               }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_apply_list) {
            OfficeHelper.startVisitorApplyList(getActivity());
        } else if (id == R.id.ll_apply_setting) {
            OfficeHelper.startVisitorApplySetting(getActivity());
        } else if (id == R.id.ll_manager) {
            OfficeHelper.startVisitorManager(getActivity());
        } else if (id == R.id.ll_scan_qr_code) {
            // The title is set before startScan so the scanner screen shows it.
            scanQrcodeHelper.setTitle("扫描访客二维码");
            scanQrcodeHelper.startScan();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstIn) {
            isFirstIn = false;
        } else {
            doRequest();
        }
    }
}
