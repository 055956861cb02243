/*
 * Hosts a form-detail fragment with a toolbar confirm button. A tap passes through the static
 * confirmFinish to doFinish, which calls the fragment's own doFinish only when the fragment
 * implements the nested FinishListener. The title is the intent's non-empty "title" extra,
 * otherwise a fixed default.
 */
package com.prilemex.teach.activity;

import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.prilemex.teach.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.EvaluateFormDetailPaFragment;

public class TeachEvaluateFormDetailPaActivity extends BaseFragmentActivity {

    public interface FinishListener {
        void doFinish();
    }

    @Override
    public String getToolbarTitle() {
        BaseBundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String title = bundle.getString("title", "");
            if (!TextUtils.isEmpty(title)) {
                return title;
            }
        }
        return "评价任务";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    public List<Class> initFragment() {
        List<Class> res = new ArrayList<>();
        res.add(EvaluateFormDetailPaFragment.class);
        return res;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.finish_menu_view, menu);
        MenuItem finishItem = menu.findItem(R.id.menuItem_finish);
        finishItem.setTitle("确定");
        finishItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                confirmFinish(TeachEvaluateFormDetailPaActivity.this);
                // Returning false leaves the click unconsumed, so normal options-item handling
                // continues.
                return false;
            }
        });
        return true;
    }

    public static void confirmFinish(TeachEvaluateFormDetailPaActivity activity) {
        activity.doFinish();
    }

    public final void doFinish() {
        // With a fragment of any other type, the confirm tap has no effect.
        if (getFragment() instanceof FinishListener) {
            ((FinishListener) getFragment()).doFinish();
        }
    }

    @Override
    public void dealloc() {

    }
}
