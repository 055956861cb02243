/*
 * Browses a school contact tree one level at a time. initData reads the DataBean passed under
 * "params", and loadContracts fetches its children, which appendContracts adds to contractList
 * behind the adapter. Tapping a department or class opens another SchoolContractActivity with that
 * entry as "params"; tapping a person opens the user profile. The phone button asks the server for
 * the person's number and offers to dial it. Server errors are wrapped in ServerFailedException
 * with code "201" or "202" and shown through ErrorHandler.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.openim.R;
import com.prilemex.openim.activity.SchoolContractActivity;
import com.prilemex.openim.activity.UserInfoActivity;
import com.prilemex.openim.bean.GetUserTelephoneRetBean;
import com.prilemex.openim.bean.SchoolContractInfo;
import com.prilemex.openim.bean.UserTelephoneBean;
import com.prilemex.openim.huanxin.bean.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

public class SchoolContractFragment extends BaseFragment2 implements AdapterView.OnItemClickListener, SchoolContractAdapter.OnTelephoneClickListener {
    public PullToRefreshListView listView;
    public List<SchoolContractInfo.DataBean> contractList;
    public SchoolContractAdapter    adapter;
    public TelephoneSelectPopup loadTask = null ;

    @Override
    public void initData() {
        Bundle data = getArguments() ;
        // Arguments and their "params" entry must be present, otherwise this throws before any
        // request is made.
        SchoolContractInfo.DataBean contract=data.getParcelable("params");
        int userId = contract.getId();
        int contractType = contract.getType();
        // Passes the type and id of the entry being opened; loadContracts maps these to a query.
        loadContracts(UserSession.getInstance().getToken(), contractType, userId);
    }

    @Override
    public void initView(View v) {
        listView = (PullToRefreshListView)v.findViewById(R.id.fragment_school_contract_pullListView);
        // contractList and the adapter are created here and used by appendContracts, so a load
        // result must not arrive before initView has run.
        contractList = new ArrayList<>();
        adapter = new SchoolContractAdapter(getActivity(),contractList,this) ;
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_school_contract;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        int index=i;
        // Positions above 0 are shifted down by one to skip the list header. Position 1 maps to
        // contractList index 0, and position 0 also maps to 0.
        if(i>0){
            index=i-1;
        }
        final SchoolContractInfo.DataBean contract = contractList.get(index) ;
        switch (contract.getType()){
            case 1: // 部门
                // Departments (1) and classes (3) both open a new SchoolContractActivity, passing
                // the entry under the same "params" key that initData reads; other types are
                // ignored.
                openContractActivity(SchoolContractActivity.class,contract);
                break ;
            case 2: // 联系人
                openUserInfo(contract);
                break ;
            case 3: // 班级
                openContractActivity(SchoolContractActivity.class, contract);
                break ;
            default:break ;
        }
    }

    @Override
    public void onTelephoneClick(SchoolContractInfo.DataBean contract) {
        // The error is shown and the method returns without sending the request.
        if(TextUtils.isEmpty(contract.getTelephone())){
            try {
                throw new ServerFailedException("201", "手机号不能为空");
            }catch(ServerFailedException e){
            	ErrorHandler.showException(getActivity(), e);
            }
            return;
        }
        requestUserTelephone(UserSession.getInstance().getToken(),contract.getId(),contract.getTelephone());
    }

    public final void  showCallDialog(final String phoneNo){
        // Confirm dials phoneNo via PhoneActionHelper; cancel does nothing.
        DialogUtil.showDetailedPopup(getView(), getActivity(), R.drawable.global_tel_logo_icon,
                phoneNo, "取消", "呼叫", new ConfirmDialogListener.DialogClickListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        PhoneActionHelper.callPhone(getActivity(),phoneNo);
                    }
                });
    }

    public final void requestUserTelephone(String token,int userId,String phoneNo){
        ApiRequest<GetUserTelephoneRetBean> request = new ApiRequest<GetUserTelephoneRetBean>(new JsonCallback<GetUserTelephoneRetBean>() {
            @Override
            public void onError(String errCode, GetUserTelephoneRetBean result) {
                try {
                    // Only a non-null code that differs from ApiConstants.successCode is reported;
                    // any other error callback passes silently.
                    if (errCode!=null && !errCode.equals(ApiConstants.successCode)) {
                        throw new com.prilemex.openim.common.ex.ServerFailedException("201", errCode);
                    }
                }catch(Exception e){
                    ErrorHandler.handleException(getActivity(), e);
                }

            }


            @Override
            public void onSuccess(GetUserTelephoneRetBean result) {
                List<UserTelephoneBean> userTelephone = result.getData();
                // Zero numbers shows a toast, and exactly one opens the call dialog; with two or
                // more, nothing is shown.
                if(userTelephone.size()==0){
                    Toast.makeText(getActivity(), "该用户无手机号", Toast.LENGTH_SHORT).show();
                }else if(userTelephone.size()==1){
                    showCallDialog(userTelephone.get(0).getTelephone());
                }
            }

            @Override
            public void onFailure(String errCode, GetUserTelephoneRetBean result) {
                try {
                    throw new com.prilemex.openim.common.ex.ServerFailedException("202", errCode);
                }catch(com.prilemex.openim.common.ex.ServerFailedException e){
                    ErrorHandler.handleException(getActivity(), e);
                }
            }
        }, GetUserTelephoneRetBean.class);
        // Sent as a POST that does not read the cache, with the user id converted to text.
        request.request(getActivity(), ApiConfig.baseUrl, "/index.php", RequestParams2.getUserTelephone(token, userId + "", phoneNo), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }
    
    public final void loadContracts(String token,int type,int id){
        ApiRequest<SchoolContractInfo> request = new ApiRequest<SchoolContractInfo>(new JsonCallback<SchoolContractInfo>() {
            @Override
            public void onSuccess(SchoolContractInfo contractInfo) {
                appendContracts(contractInfo);
            }

            @Override
            public void onError(String errCode, SchoolContractInfo schoolContractInfo) {
                try {
                    throw new ServerFailedException("201", errCode);
                }catch(ServerFailedException e){
                	ErrorHandler.showException(getActivity(), e);
                }
            }


            @Override
            public void onFailure(String errCode, SchoolContractInfo schoolContractInfo) {
                try {
                    throw new ServerFailedException("202", errCode);
                }catch(ServerFailedException e){
                	ErrorHandler.showException(getActivity(), e);
                }
            }
        }, SchoolContractInfo.class);
        // A zero type or id loads the top level with both ids 0. Type 1 passes id as the first id
        // and type 3 as the second; any other type sends no request. For example, type 3 with id
        // 12 queries (0, 12).
        if(type==0 || id==0){
            request.request(getActivity(), ApiConfig.baseUrl, "/index.php",
                    RequestParamBuilder.getVisibleDepartment(token, 0, 0, null), TaskType.GET, TaskCacheType.UN_READ_CACHE);
        }else {
            switch (type){
                case 1://部门
                    request.request(getActivity(), ApiConfig.baseUrl, "/index.php",
                            RequestParamBuilder.getVisibleDepartment(token, id, 0, null), TaskType.GET, TaskCacheType.UN_READ_CACHE);
                    break ;
                case 3://班级
                    request.request(getActivity(), ApiConfig.baseUrl, "/index.php",
                            RequestParamBuilder.getVisibleDepartment(token, 0, id, null), TaskType.GET, TaskCacheType.UN_READ_CACHE);
                    break ;
                default:break ;
            }
        }
    }

    public final void appendContracts(SchoolContractInfo list){
        // Appends without clearing, so repeated loads add to what is shown; getData must return a
        // non-null list.
        contractList.addAll(list.getData()) ;
        adapter.notifyDataSetChanged() ;
    }

    public final void openUserInfo(SchoolContractInfo.DataBean contact){
        Intent intent = new Intent(getActivity(),UserInfoActivity.class) ;
        UserInfoBean userBaseInfo = new UserInfoBean();
        // Any exception while building or starting the profile intent is printed and reported with
        // a toast instead of propagating.
        try{
            userBaseInfo.setUid(contact.getId());
            userBaseInfo.setName(contact.getName());
            // The contact's name fills both name and nick, and need_sync 1 travels with the bean.
            userBaseInfo.setNick(contact.getName());
            userBaseInfo.setLogo(contact.getLogo());
            intent.putExtra("need_sync", 1);
            intent.putExtra("user_base_info",userBaseInfo) ;
            startActivity(intent);
        }catch(Exception e){
            e.printStackTrace();
            Toast.makeText(getActivity(),"用户数据异常",Toast.LENGTH_SHORT).show();
        }
    }

    public final void openContractActivity(Class<? extends Activity> clazz,SchoolContractInfo.DataBean data){
        Intent intent = new Intent(getActivity(),clazz) ;
        intent.putExtra("params",data);
        startActivity(intent);
    }
}
