/*
 * Lets the user edit a course's visibility level and three lists of users it is shared with, then
 * send all of it to the server. initView binds the views, builds the three user strips and the
 * permission popup, and creates the user-selection helper. initData then loads the course's saved
 * state into those fields. Tapping the last item of a strip records which list it is in
 * selectTarget before the picker opens, and onActivityResult uses that value to route the picked
 * users back. doSubmit joins each list into comma-separated ids and, on success, finishes the host
 * activity with RESULT_OK.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.bean.UserInfoBean;
import com.base.library.greendroid.widget.HorizontalListView;
import com.ixmeno.attach.bean.SelectedUserBean;
import com.prilemex.office.adapter.LeaveUserSelectAdapter;
import com.prilemex.office.bean.SettingListBean;
import com.prilemex.office.itf.SettingListPopuListener;
import com.prilemex.office.view.SettingListPopu;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachCourseInfoBean;

import java.util.ArrayList;
import java.util.List;

public class CoursePermissionFragment extends BaseFragment2 implements View.OnClickListener,Submittable{

    /**
     * Read from the "teach_course_id" argument in initData and kept at 0 when no arguments are
     * set; sent to the server as a decimal string.
     */
    public long courseId = 0;
    
	public List<SettingListBean> permissionOptions;
	public SettingListPopu settingPopu;
	public LinearLayout authLayout;
	public TextView authText;
    /**
     * Visibility level shown by refreshAuthLabel: 0, 1 and 2 have their own labels and any other
     * value falls back to the unknown label. It is set from the server response or from the popup
     * choice.
     */
    public long permission = 0;

    /**
     * Users in the strip bound to R.id.user_share_read_only, sent as the share_user ids on submit.
     */
    public ArrayList<SelectedUserBean> shareUsers;
    public TextView shareTitle;
    public TextView shareDesc;
    public HorizontalListView shareList;
    public LeaveUserSelectAdapter shareAdapter;
    public View shareView;

    /**
     * Users in the strip bound to R.id.user_share_all, filled from data_share_user and submitted
     * as the data-share ids.
     */
    public ArrayList<SelectedUserBean> dataShareUsers;
    public TextView dataShareTitle;
    public TextView dataShareDesc;
    public HorizontalListView dataShareList;
    public LeaveUserSelectAdapter dataShareAdapter;
    public View dataShareView;

    /**
     * Users in the strip bound to R.id.user_share, filled from coordination_user and submitted as
     * the coordination ids.
     */
    public ArrayList<SelectedUserBean> coordinationUsers;
    public TextView coordinationTitle;
    public TextView coordinationDesc;
    public HorizontalListView coordinationList;
    public LeaveUserSelectAdapter coordinationAdapter;
    public View coordinationView;

    /**
     * Created at the end of initView, after the strip listeners are attached. That order works
     * because the listeners read this field only when a strip is tapped.
     */
    public SelectUserHelper selectHelper;

    // which user list the pending selection result belongs to (1, 2 or 3)
    public int selectTarget = 0;
    
    @Override
    public int getLayoutResId() {
        return R.layout.teach_fragment_course_permission_layout;
    }

    /**
     * Builds three strips the same way: find the sub-views inside one included layout, back it
     * with its own list and adapter, and attach a click listener. Only the view ids, the list and
     * the selectTarget number differ.
     */
    public final void initUserShareViews(View mView){
        coordinationView = mView.findViewById(R.id.user_share);
        coordinationTitle = (TextView) coordinationView.findViewById(R.id.txt_title);
        coordinationDesc = (TextView) coordinationView.findViewById(R.id.txt_desc);
        coordinationList = (HorizontalListView) coordinationView.findViewById(R.id.list_user);

        // The adapter is given this list instance, so later edits to the list followed by
        // notifyDataSetChanged appear in the strip.
        coordinationUsers = new ArrayList<SelectedUserBean>();
        coordinationAdapter = new LeaveUserSelectAdapter(getActivity(),coordinationUsers);
        coordinationAdapter.enableShowDel(true);
        coordinationAdapter.enableShowRightLink(false);
        coordinationList.setAdapter(coordinationAdapter);

        coordinationTitle.setText("协同共享");
        coordinationDesc.setText("（用于协同备课授课和数据查看）");

        coordinationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent,View view,int position,long id){
                // The last adapter position opens the picker, seeded with the users already in
                // this list. Any other position removes the user at that index from the list.
                if(position == coordinationAdapter.getCount() - 1){
                    // Must be set before startSelect so that onActivityResult writes the picked
                    // users into this list and not another.
                    selectTarget = 1;
                    selectHelper.reset();
                    selectHelper.setSelectedUsers(selectHelper.toTargetUsers(coordinationUsers));
                    selectHelper.startSelect("30100001");
                }else{
                    coordinationUsers.remove(position);
                    coordinationAdapter.notifyDataSetChanged();
                }
            }
        });

        // Same setup as the coordination strip, but for shareUsers, with selectTarget 2.
        shareView = mView.findViewById(R.id.user_share_read_only);
        shareTitle = (TextView) shareView.findViewById(R.id.txt_title);
        shareDesc = (TextView) shareView.findViewById(R.id.txt_desc);
        shareList = (HorizontalListView) shareView.findViewById(R.id.list_user);

        shareUsers = new ArrayList<SelectedUserBean>();
        shareAdapter = new LeaveUserSelectAdapter(getActivity(),shareUsers);
        shareAdapter.enableShowDel(true);
        shareAdapter.enableShowRightLink(false);
        shareList.setAdapter(shareAdapter);

        shareTitle.setText("协同共享");
        shareDesc.setText("（用于协同备课授课和数据查看）");

        shareList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent,View view,int position,long id){
                if(position == shareAdapter.getCount() - 1){
	                selectTarget = 2;
	                selectHelper.reset();
	                selectHelper.setSelectedUsers(selectHelper.toTargetUsers(shareUsers));
	                selectHelper.startSelect("30100001");
                }else{
                    shareUsers.remove(position);
                    shareAdapter.notifyDataSetChanged();
                }
            }
        });

        // Same setup again, for dataShareUsers, with selectTarget 3.
        dataShareView = mView.findViewById(R.id.user_share_all);
        dataShareTitle = (TextView) dataShareView.findViewById(R.id.txt_title);
        dataShareDesc = (TextView) dataShareView.findViewById(R.id.txt_desc);
        dataShareList = (HorizontalListView) dataShareView.findViewById(R.id.list_user);

        dataShareUsers = new ArrayList<SelectedUserBean>();
        dataShareAdapter = new LeaveUserSelectAdapter(getActivity(),dataShareUsers);
        dataShareAdapter.enableShowDel(true);
        dataShareAdapter.enableShowRightLink(false);
        dataShareList.setAdapter(dataShareAdapter);

        dataShareTitle.setText("协同共享");
        dataShareDesc.setText("（用于协同备课授课和数据查看）");

        dataShareList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent,View view,int position,long id){
                if(position == dataShareAdapter.getCount() - 1){
                    selectTarget = 3;
	                selectHelper.reset();
	                selectHelper.setSelectedUsers(selectHelper.toTargetUsers(dataShareUsers));
	                selectHelper.startSelect("30100001");
                }else{
                    dataShareUsers.remove(position);
                    dataShareAdapter.notifyDataSetChanged();
                }
            }
        });
    }
	/**
	 * 生成权限列表
	 */
	public final void initPermissionOptions(){
		permissionOptions = new ArrayList<SettingListBean>();
		SettingListBean item = new SettingListBean();
		item.setValue("课程权限");
		// The first entry has id -1. Choosing it sets permission to -1, and refreshAuthLabel then
		// shows its fallback text.
		item.setId(-1);
		permissionOptions.add(item);
		item = new SettingListBean();
		item.setValue("全部可见");
		item.setId(2);
		permissionOptions.add(item);
		item = new SettingListBean();
		item.setValue("仅学校可见");
		item.setId(1);
		permissionOptions.add(item);
		item = new SettingListBean();
		item.setValue("仅自己及可发布成员可见");
		item.setId(0);
		permissionOptions.add(item);
		// The weekDay argument of the callback is ignored. Only the chosen entry's id is stored.
		settingPopu = new SettingListPopu(getContext(), new SettingListPopuListener(){
			@Override
			public void refushData(SettingListBean settingListBean, int weekDay){
				permission = settingListBean.getId();
				refreshAuthLabel();
			}
		});
	}

    /**
     * Depends on authText, which is bound in initView. Calling this earlier throws a
     * NullPointerException.
     */
    public final void refreshAuthLabel(){
		if(this.permission == 0){
			authText.setText("仅自己及可发布成员可见");
		}else if(this.permission == 1){
			authText.setText("仅学校可见");
		}else if(this.permission == 2){
			authText.setText("全部可见");
		}else{
			authText.setText("未知权限");
		}
	}

    /**
     * Returns the activity's own launch intent as the result data and closes the activity. It runs
     * only after a successful submit.
     */
    public final void doFinish(){
        Intent data = getActivity().getIntent();
        getActivity().setResult(Activity.RESULT_OK,data);
        getActivity().finish();
    }
    
    @Override
    public void doSubmit(){
        // Each loop adds a comma only once the string is non-empty. Ids 5 and 9 give "5,9", and an
        // empty list gives "".
        String coordinationUserIds = "";//协同共享
        for(SelectedUserBean item:coordinationUsers){
            if(!TextUtils.isEmpty(coordinationUserIds)){
                coordinationUserIds += ",";
            }
            coordinationUserIds += item.getUserId();
        }
        String dataShareUserIds = "";//数据共享
        for(SelectedUserBean item:dataShareUsers){
            if(!TextUtils.isEmpty(dataShareUserIds)){
                dataShareUserIds += ",";
            }
            dataShareUserIds += item.getUserId();
        }
        String shareUserIds = "";//仅查看
        for(SelectedUserBean item:shareUsers){
            if(!TextUtils.isEmpty(shareUserIds)){
                shareUserIds += ",";
            }
            shareUserIds += item.getUserId();
        }
        // Arguments go in the order coordination, read-only share, data share, which differs from
        // the order the strings are built above.
        TeachCourseApi.fetchCourseComments(getActivity(),true,UserSession.instance().getToken(),"" + courseId,"" + permission,coordinationUserIds,shareUserIds,dataShareUserIds,
            new ApiCallbacks.BeanCallback(){
            @Override
            public void onBeanResult(IllegalArgumentBean response){
                // A null response shows a generic retry toast. A code of 0 finishes the screen,
                // and any other code shows the server's message.
                if(response != null){
                    if(response.getCode() == 0){
                        doFinish();
                    }else{
                        ToastUtil.showToast(getContext(),response.getMessage());
                    }
                }else{
                    ToastUtil.showToast(getContext(),"请求异常，请稍后重试");
                }
            }
        });
    }

    @Override
    public void initData(){
        // Uses selectHelper, authText and the three adapters, so initView must have run first.
        BaseBundle bundle = getArguments();
        if(bundle != null) courseId = bundle.getLong("teach_course_id",0);

		// Shows the default label until the course detail arrives.
		permission = 0;
		refreshAuthLabel();

        // The "2" argument is passed as given. The callback receives a TeachCourseInfoBean, which
        // is handled only when it is not null.
        TeachCourseApi.fetchCourseDetail(getContext(),true,UserSession.instance().getToken(),"" + courseId,"2",new TeachCourseApi.CourseDetailCallback(){
            @Override
            public void onGetTeachCourseDetail(TeachCourseInfoBean response){
                if(response != null){

					permission = response.auth_id;
					refreshAuthLabel();
					
                    List<UserInfoBean> userInfoBeans = response.coordination_user;
                    // A list is replaced only when the response holds at least one user. A null or
                    // empty list leaves what the strip already shows.
                    if(userInfoBeans != null && userInfoBeans.size() > 0){
                    	coordinationUsers.clear();
						for(UserInfoBean item:response.coordination_user){
							coordinationUsers.add(selectHelper.toSelectedUser(item));
						}
                    	coordinationAdapter.notifyDataSetChanged();
                    }

                    userInfoBeans = response.data_share_user;
                    if(userInfoBeans != null && userInfoBeans.size() > 0){
                    	dataShareUsers.clear();
						for(UserInfoBean item:response.data_share_user){
							dataShareUsers.add(selectHelper.toSelectedUser(item));
						}
                    	dataShareAdapter.notifyDataSetChanged();
                    }

                    userInfoBeans = response.share_user;
                    if(userInfoBeans != null && userInfoBeans.size() > 0){
                    	shareUsers.clear();
						for(UserInfoBean item:response.share_user){
							shareUsers.add(selectHelper.toSelectedUser(item));
						}
                    	shareAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public void initView(View mView){
        authLayout = (LinearLayout) mView.findViewById(R.id.ll_auth);
        authText = (TextView) mView.findViewById(R.id.tv_auth);

        authLayout.setOnClickListener(this);

        // Strips and the popup are built before selectHelper exists. This is safe only because
        // neither touches it during construction.
        initUserShareViews(mView);
        initPermissionOptions();

        selectHelper = new SelectUserHelper(getActivity());
    }
    
    @Override
    public void onActivityResult(final int requestCode,final int resultCode,Intent data){
        super.onActivityResult(requestCode,resultCode,data);

        // The helper decides from requestCode and resultCode whether this result is a user
        // selection, and calls back only for its own results.
        selectHelper.handleActivityResult(requestCode,resultCode,data,new SelectUserHelper.UserSelectCallback(){
            @Override
            public void onUsersSelected(ArrayList<SelectedUserBean> selectedUserbeans){
                // selectTarget was set by the strip tap that opened the picker. Any value other
                // than 1, 2 or 3, including the initial 0, drops the result. The value is not
                // reset afterward.
                if(selectTarget == 1){
                	coordinationUsers.clear();
                	coordinationUsers.addAll(selectedUserbeans);
                	coordinationAdapter.notifyDataSetChanged();
                }else if(selectTarget == 2){
                	shareUsers.clear();
                	shareUsers.addAll(selectedUserbeans);
                	shareAdapter.notifyDataSetChanged();
                }else if(selectTarget == 3){
                	dataShareUsers.clear();
                	dataShareUsers.addAll(selectedUserbeans);
                	dataShareAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onTargetsSelected(String errorMsg){

            }
        });
    }
    
    /**
     * The only click source registered with this listener is the auth row, which opens the
     * permission popup anchored to that row.
     */
    @Override
    public void onClick(View v){
        int id = v.getId();
        if(id == R.id.ll_auth){
            settingPopu.showPopu(v,permissionOptions,0);
        }
    }

}
