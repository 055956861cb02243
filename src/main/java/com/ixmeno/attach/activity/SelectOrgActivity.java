/*
 * Hosts one selection fragment chosen by the use_type extra and returns the picked id-name list
 * when the confirm item is tapped. initParam reads the extras again in getToolbarTitle,
 * initFragment and onCreateOptionsMenu, so each of them sees the same values whatever order the
 * base class calls them in. The result goes back on the launching intent with RESULT_OK, and only
 * a fragment that implements IdNameSource can supply it.
 */
package com.ixmeno.attach.activity;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.base.library.bean.BaseIdNameBean;
import com.ixmeno.attach.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.AttendanceClassFragment;
import unnamed.GroupSelectFragment;
import unnamed.GroupSelectFragment2;
import unnamed.IdNameSource;
import unnamed.SelectParentGroupFragment;
import unnamed.ToastUtil;
import unnamed.UserClassFragment;

public class SelectOrgActivity extends BaseFragmentActivity {
    public  static final int USE_TYPE_SELECT_PARENT_GROUP=0;
    public  static final int USE_TYPE_SELECT_CLASS=1;
    public  static final int USE_TYPE_SELECT_ATTENDANCE_CLASS=2;
    public  static final int USE_TYPE_CHOOSE_CLASS= 3;
    public static final int USE_TYPE_SELECT_USER_CLASS=4;
    public static final int USE_TYPE_SELECT_PROJECT_SCHOOL=5;
    public static final String KEY_SELECT_NR="select_nr";
    public static final String KEY_USE_TYPE="use_type";

    /**
     * The default 0 equals USE_TYPE_SELECT_PARENT_GROUP, which is also used when the extras are
     * missing.
     */
    public int useType = USE_TYPE_SELECT_PARENT_GROUP;
    public String title = "";
    public String selectIds = "";
    public int mode =0;

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    public void dealloc() {

    }

    @Override
    public String getToolbarTitle() {
        initParam();

        if(!TextUtils.isEmpty(title)){
            return title;
        }
        return "选择班级群组";
    }

    @Override
    public List<Class> initFragment() {
        initParam();
        List<Class> fragmentClass=new ArrayList<Class>();
        // USE_TYPE_SELECT_CLASS and USE_TYPE_SELECT_ATTENDANCE_CLASS share one fragment; values
        // outside 0 to 5 fall back to GroupSelectFragment, the same fragment as
        // USE_TYPE_CHOOSE_CLASS.
        if(useType== USE_TYPE_SELECT_PARENT_GROUP){
            fragmentClass.add(SelectParentGroupFragment.class);
        }else if( useType==USE_TYPE_SELECT_CLASS
                 || useType==USE_TYPE_SELECT_ATTENDANCE_CLASS)
        {
            fragmentClass.add(AttendanceClassFragment.class);
        }
        else if(useType==USE_TYPE_CHOOSE_CLASS){
            fragmentClass.add(GroupSelectFragment.class);
        }else if(useType==USE_TYPE_SELECT_USER_CLASS)
        {
            fragmentClass.add(UserClassFragment.class);
        }
        else if(useType== USE_TYPE_SELECT_PROJECT_SCHOOL)
        {
            fragmentClass.add(GroupSelectFragment2.class);
        }
        else
        {
            fragmentClass.add(GroupSelectFragment.class);
        }

        return fragmentClass;
    }

    /**
     * 初始化传参
     */
    public final void initParam()
    {
        BaseBundle arguments = getIntent().getExtras();
        // useType and title are reset on every call, so a missing extras bundle gives the
        // defaults; selectIds keeps its last value in that case.
        useType = USE_TYPE_SELECT_PARENT_GROUP;
        title = "";

        if(arguments!=null) {
            useType = arguments.getInt("use_type", 0);
            title = arguments.getString("title", "");
            selectIds = arguments.getString("select_ids", "");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.base_finish_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.menu_item_finish);
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                doFinish();
                return false;
            }
        });

        //选择班级时不显示确定按钮
        initParam();
        // initParam has just run, so this check sees the current use_type.
        if (useType == USE_TYPE_CHOOSE_CLASS) {
            menuItem.setVisible(false);
        }

        return true;
    }

    public void doFinish() {
        if (getFragment() instanceof IdNameSource) {
            List<BaseIdNameBean> groupList = ((IdNameSource) getFragment()).getIdNameList();
            // A null or empty selection keeps the screen open.
            if (groupList == null || groupList.size() == 0) {
                ToastUtil.show(this, "至少选择一项");
                return;
            }

            Intent intent = getIntent();
            // The cast needs the source to return an ArrayList.
            intent.putParcelableArrayListExtra("group_list", (ArrayList<? extends Parcelable>) groupList);
            // select_all is true when the number of picked items equals the value returned by
            // getSelectedId().
            intent.putExtra("select_all", groupList.size() == ((IdNameSource) getFragment()).getSelectedId());
            // user_nr carries the value from getRecordId() of the same fragment.
            intent.putExtra("user_nr", ((IdNameSource) getFragment()).getRecordId());

            setResult(RESULT_OK, intent);
            finish();
        }
        else{
            // Shown when the hosted fragment cannot supply an id-name list.
            ToastUtil.show(this, "无法选择班级群组");
        }
    }
}
