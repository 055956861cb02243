/*
 * Shows a user's profile: phone, registration time, description, tags and level progress.
 * onCreateView inflates the layout once and caches it in rootView. initView then binds the
 * widgets, and initData reads the "uid" argument and starts doRequest. On success the callback
 * stores the bean with setUserInfo before refreshViews calls bindUserInfo, which reads that stored
 * bean; failures and errors go to ErrorHandler instead.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.openim.R;
import com.prilemex.openim.common.ex.ServerFailedException;
import com.prilemex.openim.huanxin.bean.HomeUserInfoBean;

import java.util.List;

public class MyIntroductionFragment extends Fragment {

    public ProgressBar progressBar;
    public TextView gradeText;
    public TextView progressDesText;
    public TextView progressDesGradeText;
    public View rootView = null;
    public String uid;
    public HomeUserInfoBean userInfo;
    public LinearLayout telephoneLayout;
    public TextView telephoneText, registerText,introductionText,labelText;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // When the view is recreated, the cached view is returned as is, so the widgets are not
        // rebound and no new request is sent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my_introduction, container, false);
            initView(rootView);
            initData();
        }
        return rootView;
    }

    public final void initView(View v) {

        telephoneText = v.findViewById(R.id.telephone_tv);
        telephoneLayout = v.findViewById(R.id.telephone_ll);
        registerText = v.findViewById(R.id.regist_tv);
        introductionText = v.findViewById(R.id.introduction_tv);
        labelText = v.findViewById(R.id.label_tv);
        progressBar = v.findViewById(R.id.nav_header_progress);
        gradeText = v.findViewById(R.id.nav_header_progress_grade);
        progressDesText = v.findViewById(R.id.nav_header_progress_des);
        progressDesGradeText = v.findViewById(R.id.nav_header_progress_des_grade);
    }

    public final void initData() {
        // Requires arguments holding "uid", since getArguments() returns null when no arguments
        // were set.
        uid = getArguments().getString("uid");
        doRequest(uid);
    }

    /**
     * Issues a GET to /index.php on ApiConfig.baseUrl, passing the session token and the uid, with
     * cache type UN_READ_CACHE.
     */
    public final void doRequest(String uid) {
        new ApiRequest<>(new JsonCallback<HomeUserInfoBean>(){
            @Override
            public void onSuccess(HomeUserInfoBean bean) {
                setUserInfo(MyIntroductionFragment.this, bean);
                refreshViews(MyIntroductionFragment.this);
            }

            @Override
            public void onFailure(String errorMsg, HomeUserInfoBean bean) {
                // The exception is caught as soon as it is thrown, so ErrorHandler receives a
                // ServerFailedException carrying code "202" and the failure message.
                try{
                    throw new ServerFailedException("202",errorMsg);
                }catch (ServerFailedException e){
                    ErrorHandler.handleException(MyIntroductionFragment.this.getActivity(),e);
                }

            }

            @Override
            public void onError(String errorMsg, HomeUserInfoBean bean) {
                try{
                    // A message equal to ApiConfig.ignoredError is dropped silently; any other
                    // message is reported with code "201" through the context.
                    if (!errorMsg.equals(ApiConfig.ignoredError)){
                        throw new ServerFailedException("201",errorMsg);
                    }
                }catch (ServerFailedException e){
                    ErrorHandler.handleException(MyIntroductionFragment.this.getContext(),e);
                }
            }
        },HomeUserInfoBean.class)
                .request(getContext(),ApiConfig.baseUrl,"/index.php",
                        RequestParams2.getUserInfo(UserSession.getInstance().getToken(),uid),
                        TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    public static void refreshViews(MyIntroductionFragment fragment) {
       fragment.bindUserInfo();
    }

    public static void setUserInfo(MyIntroductionFragment fragment, HomeUserInfoBean bean){
        fragment.userInfo = bean;
    }

    public final void bindUserInfo() {
        // Appending "" turns a null telephone into the text "null", but the empty check below then
        // hides the whole row.
        telephoneText.setText(userInfo.getData().getTelephone() + "");
        if(TextUtils.isEmpty(userInfo.getData().getTelephone())){
            telephoneLayout.setVisibility(View.GONE);
        }else {
            telephoneLayout.setVisibility(View.VISIBLE);
        }
        registerText.setText(userInfo.getData().getReg_time() + "");
        introductionText.setText(userInfo.getData().getDescription() + "");
        List<String> tag = userInfo.getData().getTag();
        if (tag != null) {
            String label = "";
            // Each tag gets a trailing "、" that the substring then drops, so ["a", "b"] builds
            // "a、b、" and shows "a、b"; an empty list shows blank.
            for (String tags : tag) {
                label += tags + "、";
            }
            if (label.length()>0){
                labelText.setText(label.substring(0,label.length()-1));
            }else {
                labelText.setText("");
            }
        } else {
            labelText.setText("");
        }
        initProgress(progressBar);
        long grade = userInfo.getData().getCur_rank();
        long nextGrade = grade + 1;
        long currentPoint = userInfo.getData().getCur_rank_score();
        long upPoint = userInfo.getData().getNext_rank_score();
        // A next-rank score of 0 is replaced by 999999 so the bar has a nonzero max. With 120
        // points, the text then shows 120/999999 and a difference of 999879.
        if (upPoint == 0) {
            upPoint = 999999;
        }
        long differencePoint = upPoint - currentPoint;
        // A current rank of 3 shows LV3 here and LV4 as the next level.
        gradeText.setText("LV" + grade);
        progressDesText.setText(currentPoint + "/" + upPoint + "差" + differencePoint + "可升级到");
        progressDesGradeText.setText("LV" + nextGrade);
        progressBar.setMax((int) upPoint);
        progressBar.setProgress((int) currentPoint);
    }

    public final void initProgress(ProgressBar progressBar) {
        progressBar.setProgress(10);
    }
}
