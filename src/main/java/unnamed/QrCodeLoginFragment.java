/*
 * Shows a QR-code login confirmation screen for a QrCodeLoginBean passed in the fragment
 * arguments, and sends the scan request when the user confirms. initView assigns the view fields,
 * and initData reads them, so initData must run after initView. initData reads the "bean"
 * argument, shows its OS text and wires the buttons. requestLogin posts the bean's md value along
 * with the base parameters. Error code "10001" switches the screen to an expired state, while "0"
 * shows a success toast and closes the activity one second later.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.library.retrofit.BaseParams;
import com.base.library.retrofit.BaseResult2;
import com.base.library.retrofit.observer.ResponseObserver;
import com.ixmeno.attach.bean.QrCodeLoginBean;
import com.prilemex.user.R;

import java.util.Map;

public class QrCodeLoginFragment extends BaseFragment2{

    /**
     * Stores the bean under the "bean" key, which is the same key initData reads back with
     * getParcelable.
     */
    public static QrCodeLoginFragment newInstance(QrCodeLoginBean bean){
        QrCodeLoginFragment fragment=new QrCodeLoginFragment();
        Bundle bundle=new Bundle();
        bundle.putParcelable("bean",bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    public TextView osText,cancelText,titleText;
    public ImageView backImage,computerImage;
    public Button loginButton;
    @Override
    public void initData() {
        // Without arguments the fragment stays unwired: no OS text is set and none of the click
        // listeners are attached.
        if(getArguments()==null) return;
        final QrCodeLoginBean bean=(QrCodeLoginBean)getArguments().getParcelable("bean");
        osText.setText(bean.getOs());
        loginButton.setOnClickListener((v)->onLoginButtonClick(bean,v));
        backImage.setOnClickListener((v)->onBackClick(v));
        // Cancel and back both simply finish the host activity; only the login button sends a
        // request.
        cancelText.setOnClickListener((v)->getActivity().finish());
    }

    @Override
    public void initView(View ui_view) {
        osText=ui_view.findViewById(R.id.qr_code_login_os_tv);
        backImage=ui_view.findViewById(R.id.qr_code_login_back_img);
        loginButton=ui_view.findViewById(R.id.qr_code_login_btn);
        cancelText=ui_view.findViewById(R.id.qr_code_login_cancel_tv);
        computerImage=ui_view.findViewById(R.id.qr_code_login_computer_img);
        titleText=ui_view.findViewById(R.id.qr_code_login_title_tv);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.qr_code_login_layout;
    }

    /**
     * Starts from the shared base parameter map and adds the scanned code's value under "md",
     * replacing any "md" entry the base map already had.
     */
    public final Map<String,String> buildParams(String md){
        Map<String,String> map=BaseParams.getBaseParams();
        map.put("md",md);
        return map;
    }

    private void onLoginButtonClick(QrCodeLoginBean bean,View view){
        requestLogin(bean.getMd());
    }

    private void onBackClick(View view){
        getActivity().finish();
    }

    public final void requestLogin(String md){
        ApiClient3.init(getContext()).scanQrcode(this, buildParams(md), new ResponseObserver(getContext()){
            @Override
            public void onFailure(String errorCode, String message) {
                // The base failure handling runs first. Only error code "10001" changes the
                // screen, swapping in the error image and an expired-code title alongside the
                // toast.
                super.onFailure(errorCode, message);
                if(errorCode.equals("10001")){
                    ToastUtil.show(QrCodeLoginFragment.this.getContext(),"二维码已失效");
                    computerImage.setImageResource(R.drawable.computer_error_img);
                    titleText.setText("二维码已失效");
                }
            }

            @Override
            public void onSuccess(BaseResult2 result) {
                // A successful response can still carry an error code, so success is decided by
                // the code "0", not by onSuccess being called.
                if(result.getError_code().equals("0")){
                    ToastUtil.show(QrCodeLoginFragment.this.getContext(),"登录成功");
                    // The one-second delay keeps the success toast visible before the screen
                    // closes. The activity is checked again because the fragment may have been
                    // detached during the wait.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(QrCodeLoginFragment.this.getActivity()!=null) QrCodeLoginFragment.this.getActivity().finish();
                        }
                    },1000);
                }else if(result.getError_code().equals("10001")){

                }
            }
        });
    }
}
