/*
 * Hosts SubjectSelectFragment under a title from the "title" extra and adds a confirm menu item
 * that returns the fragment's chosen subjects. The fragment must implement SubjectListProvider,
 * and it is asked for its selection only when the item is tapped. A non-empty list goes back under
 * "subjects" with RESULT_OK; a null or empty list keeps the screen open with a toast.
 */
package com.ixmeno.attach.activity;

import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.base.library.bean.BaseIdNameBean;
import com.ixmeno.attach.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ToastUtil;
import unnamed.SubjectSelectFragment;

public class AttachSelectSubjectActivity extends BaseFragmentActivity {

    @Override
    public void initData() {

    }

    @Override
    public String getToolbarTitle() {
        BaseBundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String title = bundle.getString("title");
            if (!TextUtils.isEmpty(title)) {
                return title;
            }
        }
        return "学科选择";
    }

    @Override
    public void dealloc() {

    }

    @Override
    public List<Class> initFragment() {
        List<Class> list = new ArrayList<>();
        list.add(SubjectSelectFragment.class);
        return list;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.finish_menu_view, menu);
        MenuItem menuItem = menu.findItem(R.id.menuItem_finish);
        // Overrides whatever title the inflated menu resource gives this item.
        menuItem.setTitle("确定");
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // If the hosted fragment does not implement the provider, tapping does nothing.
                if (getFragment() instanceof SubjectListProvider) {
                    ArrayList<BaseIdNameBean> subjectbeans = ((SubjectListProvider) getFragment()).getSelectedSubjects();
                    if (subjectbeans != null && subjectbeans.size() > 0) {
                        // Reuses the intent that started this activity as the result, so its
                        // original extras go back to the caller along with "subjects".
                        Intent intent = getIntent();
                        intent.putParcelableArrayListExtra("subjects", subjectbeans);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        ToastUtil.show(AttachSelectSubjectActivity.this, "请选择学科");
                    }
                }
                // Returning false leaves the click unconsumed, so Android goes on with its usual
                // menu handling.
                return false;
            }
        });
        // Returning true makes the inflated menu visible.
        return true;
    }

    /**
     * Implemented by the hosted fragment to hand over its selection; the element type fits
     * putParcelableArrayListExtra.
     */
    public interface SubjectListProvider {
        ArrayList<BaseIdNameBean> getSelectedSubjects();
    }
}
