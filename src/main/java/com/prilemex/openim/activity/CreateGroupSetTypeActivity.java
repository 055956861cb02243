/*
 * Lets the user choose a group type from a list supplied by the server, then opens
 * CreateGroupSetInfoActivity with that type and no position. initData starts an async request, and
 * on success the list is stored in typeList; until then the chooser will not open. The chooser is
 * SimpleInputActivity, which gets the type names joined by "|" and returns the chosen name under
 * request 4001; that name is mapped back to an id. Next needs a nonzero typeId and starts the info
 * screen for result 4000, whose OK result finishes this screen.
 */
package com.prilemex.openim.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.openim.R;
import com.prilemex.openim.activity.stucircle.SimpleInputActivity;
import com.prilemex.openim.common.ex.ServerFailedException;
import com.prilemex.openim.huanxin.bean.IdNameBean;
import com.prilemex.openim.huanxin.bean.IdNameRetBean;

import java.util.ArrayList;

import unnamed.ApiConfig;
import unnamed.ApiRequest;
import unnamed.UserSession;
import unnamed.BaseLogActivity;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import unnamed.RequestParams2;
import unnamed.ApiConstants;

// 创建群聊：设置类型
public class CreateGroupSetTypeActivity extends BaseLogActivity {

    public LinearLayout chooseTypeLayout;
    public TextView typeView;
    public TextView nextView;

    /**
     * 0 means no type is chosen. It is reset to 0 whenever the returned name matches no list
     * entry.
     */
    public int typeId = 0;
    /**
     * Null until loadGroupTypes succeeds; it is written only through setTypeList.
     */
    public ArrayList<IdNameBean> typeList;
    /**
     * Receives the raw list from the response callback and stores it unchecked as the type list.
     */
    static public void setTypeList(CreateGroupSetTypeActivity activity, ArrayList list) {
        activity.typeList = list;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_create_group_set_type;
    }
    @Override
    public boolean isDisplayHomeAsUpEnabled() { return true; }
    @Override
    public String getToolbarTitle() {
        return "创建群组";
    }
    @Override
    public void dealloc() { }
    @Override
    public void initData() {
        // The load is asynchronous, so typeList stays null until the response arrives.
        loadGroupTypes(UserSession.getInstance().getToken());
    }
    @Override
    public void initView() {
        this.chooseTypeLayout = (LinearLayout)this.findViewById(R.id.choose_type_ll);
        this.typeView = (TextView)this.findViewById(R.id.type_tv);
        this.nextView = (TextView)this.findViewById(R.id.next_tv);

        this.chooseTypeLayout.setOnClickListener(this);
        this.nextView.setOnClickListener(this);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == RESULT_OK) {
            if (requestCode == 4000) {
                this.finish();
            }else if(requestCode == 4001){
                // Maps the returned name back to its id by exact match. If names repeat, the first
                // match wins; if nothing matches, typeId stays 0 and Next stays blocked.
                String type = data.getStringExtra("user_data");
                typeView.setText(type);
                this.typeId = 0;
                // typeList is non-null here because the chooser only opens once the list has
                // entries.
                for (IdNameBean bean: this.typeList) {
                    if(bean.name.equals(type)) {
                        this.typeId = bean.id;
                        break;
                    }
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View view) {
        int viewID = view.getId();

        if (viewID == R.id.next_tv) {
            if(typeId == 0){
                Toast.makeText(this, "请选择群组类型", Toast.LENGTH_SHORT).show();
                return ;
            }
            Intent nextIntent = new Intent(this, CreateGroupSetInfoActivity.class);
            nextIntent.putExtra(CreateGroupSetInfoActivity.KEY_GROUP_TYPE,typeId);
            // No position is picked on this path. The coordinates are put as the string "0" with
            // an empty address, and the info screen reads the coordinates with getDoubleExtra and
            // its 0.0 default.
            nextIntent.putExtra(CreateGroupSetInfoActivity.KEY_LATITUDE, "0");
            nextIntent.putExtra(CreateGroupSetInfoActivity.KEY_LONGITUDE, "0");
            nextIntent.putExtra(CreateGroupSetInfoActivity.KEY_ADDRESS, "");
            // An OK result for 4000 from the info screen finishes this screen in onActivityResult.
            this.startActivityForResult(nextIntent, 4000);
        } else if (viewID == R.id.choose_type_ll) {
            ArrayList names  = new ArrayList();
            String joinedNames = "";
            // 类型列表可能尚未加载成功
            if (this.typeList != null) {
                for (IdNameBean typeBean : this.typeList) {
                    names.add( typeBean.name);
                }
            }
            // Covers both a list that has not loaded yet and one that loaded empty.
            if(names.size() == 0){
                Toast.makeText(this, "初始化群组类型异常", Toast.LENGTH_SHORT).show();
                return ;
            }

            // Joins the names with "|" and no trailing separator, so ["Study", "Sport"] becomes
            // "Study|Sport".
            for (String name : (ArrayList<String>)names) {
                if(joinedNames.length() > 0) {
                    joinedNames += "|";
                }
                joinedNames += name ;
            }

            Intent nextIntent = new Intent(this, SimpleInputActivity.class);
            // These fixed extras are passed as they stand. The chosen name comes back under
            // "user_data" for request 4001.
            nextIntent.putExtra("type", 2 );
            nextIntent.putExtra("ext_str", joinedNames );
            this.startActivityForResult(nextIntent, 4001);
        }
    }

    /**
     * Fetches the group types and stores the list on success. An error code other than null or the
     * ignored code is reported tagged "201", and a transport failure is reported tagged "202".
     */
    public final void loadGroupTypes(final String token) {
        new ApiRequest<>(new JsonCallback<IdNameRetBean>() {
            @Override
            public void onError(String code, IdNameRetBean dataBean) {
                try{
                    if (code != null && !code.equals(ApiConstants.IGNORED_ERROR_CODE)) {
                        throw new ServerFailedException("201", code);
                    }
                } catch (Exception e) {
                    ErrorHandler.handleException(CreateGroupSetTypeActivity.this, e);
                }
            }

            @Override
            public void onSuccess(IdNameRetBean retData) {
                ArrayList data = (ArrayList)retData.getData();
                setTypeList(CreateGroupSetTypeActivity.this, data);
            }

            @Override
            public void onFailure(String ex, IdNameRetBean dataBean) {
                try{
                    throw new ServerFailedException("202", ex);
                } catch (ServerFailedException e) {
                    ErrorHandler.handleException(getBaseContext(), e);
                }
            }

        }, IdNameRetBean.class).request(this, ApiConfig.baseUrl, "/index.php",
                RequestParams2.getGroupType(token), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }
}
