/*
 * Hosts one GradeSubjectSelectFragment and, when the confirm menu item is tapped, returns the
 * fragment's chosen grade-subject list to the caller with RESULT_OK. The list is reached only
 * through the KnowledgeGradeSource interface, so a fragment that does not implement it yields an
 * empty list and the user is asked to pick at least one subject.
 */
package com.ixmeno.attach.activity;

import android.content.Intent;
import android.os.BaseBundle;
import android.view.Menu;
import android.view.MenuItem;

import com.base.library.bean.KnowledgeGradeSubjectBean;
import com.ixmeno.attach.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.GradeSubjectSelectFragment;
import unnamed.KnowledgeGradeSource;
import unnamed.ToastUtil;

public class SelectGradeSubjectListActivity extends BaseFragmentActivity {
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
        BaseBundle extras =getIntent().getExtras();
        // When the title key is present, its value is used as it is, in place of the default
        // heading.
        if(extras !=null && extras.containsKey("title")){
            return extras.getString("title");
        }

        return "年级学科";
    }

    @Override
    public List<Class> initFragment() {
        List<Class> fragmentClass=new ArrayList<>();
        fragmentClass.add(GradeSubjectSelectFragment.class);
        return fragmentClass;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.base_finish_menu, menu);
        MenuItem menuItem =menu.findItem(R.id.menu_item_finish);
        menuItem.setTitle("确定");
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                doFinish();
                return false;
            }
        });
        return true;
    }

    public final void doFinish(){
       ArrayList<KnowledgeGradeSubjectBean> bookBeanList=new ArrayList<>();

        // Only a fragment that implements KnowledgeGradeSource can supply the list; otherwise it
        // stays the empty list made above.
        if(getFragment() instanceof KnowledgeGradeSource){
            bookBeanList=((KnowledgeGradeSource)getFragment()).getKnowledgeGradeSubjects();
        }

        // A null or empty list keeps the screen open.
        if(bookBeanList==null || bookBeanList.size()==0){
            ToastUtil.show(this, "至少选择一门学科");
            return;
        }

        Intent intent =getIntent();
        // The list is added to the launching intent under grade_subject_list, which is returned as
        // the result.
        intent.putParcelableArrayListExtra("grade_subject_list",bookBeanList);

        setResult(RESULT_OK, intent);
        finish();
    }
}
