/*
 * Main leave screen. It reads scheme parameters from the launching intent, hosts one leave
 * fragment and adds two toolbar actions. The add action starts the create-leave screen for a
 * result. The rule action first asks the server for the leave rule and opens the rule screen only
 * when the rule content comes back non-empty. The rule action is hidden unless the
 * test-environment flag is set.
 */
package com.prilemex.office.activity;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.base.library.bean.SchemeParamsBean;
import com.prilemex.office.R;
import com.prilemex.office.bean.GetLeaveRuleBean;
import com.prilemex.office.fragment.LeaveNewMainFragment;
import com.prilemex.office.helper.OfficeApiHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiConstants;
import unnamed.UserSession;
import unnamed.BaseFragmentActivity;
import unnamed.ToastUtil;
import unnamed.ToolbarUtils;

public class LeaveNewMainActivity extends BaseFragmentActivity {

    /**
     * Scheme parameters parcelled under "schema_info". initData dereferences them, so the
     * launching intent must carry that extra.
     */
    private SchemeParamsBean bean;
    /**
     * Statistics URL copied from the scheme parameters in initData and exposed through getUrl and
     * setUrl.
     */
    private String url;

    @Override
    public void initData() {
        bean = (SchemeParamsBean) getIntent().getParcelableExtra("schema_info");
        this.url = bean.getStatistic_url();
    }

    @Override
    public List<Class> initFragment() {
        List<Class> temp = new ArrayList<>();
        temp.add(LeaveNewMainFragment.class);

        return temp;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses the vehicle-manage menu layout; its add and rule items are rebound here to leave
        // actions.
        getMenuInflater().inflate(R.menu.menu_vehicle_manage, menu);
        MenuItem item_add = menu.findItem(R.id.menu_item_vehicle_manage_add);
        MenuItem item_rule = menu.findItem(R.id.menu_item_vehicle_manage_rule);
        item_add.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                Intent intent = new Intent(LeaveNewMainActivity.this, LeaveNewCreateActivity.class);

                // Request code 3000 comes back through onActivityResult, which only passes it on
                // to the superclass.
                startActivityForResult(intent, 3000);
                return false;
            }
        });
        item_rule.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                LeaveNewMainActivity.this.getLeaveRule();
                return false;
            }
        });

        // Icons are chosen to contrast with the toolbar: light icons on a dark toolbar, dark icons
        // otherwise.
        if (ToolbarUtils.isDarkToolbar(getToolbarType())) {
            item_add.setIcon(getResources().getDrawable(R.drawable.base_nav_add));
            item_rule.setIcon(getResources().getDrawable(R.drawable.depict_icon_white));
        }
        else {
            item_add.setIcon(getResources().getDrawable(R.drawable.base_nav_icon_add_dark));
            item_rule.setIcon(getResources().getDrawable(R.drawable.depict_icon_dark));
        }
        // The rule item is hidden outside the test environment, so getLeaveRule is reachable only
        // in test builds.
        if (!ApiConstants.isTestEnv) {
            item_rule.setVisible(false);
        }
        return true;
    }



    /**
     * 调用规则接口
     */
    private void getLeaveRule() {
        // Fetches the rule with the current session token. The result only decides whether to open
        // the rule screen; the content itself is not passed on.
        OfficeApiHelper.getLeaveRule(LeaveNewMainActivity.this,UserSession.getInstance().getToken(),true,
                new OfficeApiHelper.GetLeaveRuleCallback(){
                    @Override
                    public void callback(GetLeaveRuleBean bean) {
                        // A null bean is ignored silently. A bean with non-empty content opens the
                        // rule screen; otherwise a toast says that no leave policy has been set
                        // yet.
                        if(bean != null){
                            if(bean.getContent() != null && !bean.getContent().equals("")){
                                Intent intent = new Intent (LeaveNewMainActivity.this,LeaveNewCreateRuleActivity.class);
                                startActivity(intent);
                            }else{
                                ToastUtil.show(LeaveNewMainActivity.this,"暂时还未设置请假制度");
                            }
                        }
                    }
                }
        );
    }

    @Override
    public String getToolbarTitle() {
        return "请假";
    }

    @Override
    public int getToolbarType() {
        return ToolbarUtils.getDefaultToolbarType();
    }

    @Override
    public void dealloc() {

    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public SchemeParamsBean getBean() {
        return bean;
    }

    public void setBean(SchemeParamsBean bean) {
        this.bean = bean;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
