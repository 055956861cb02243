/*
 * Hosts AdaptiveStudyKnowledgeFragment under a fixed knowledge-point title and turns the shared
 * finish menu item into a next-step action. A click is forwarded to the fragment returned by
 * getFragment() when that fragment implements the nested NextStepListener; otherwise the click has
 * no effect here.
 */
package com.prilemex.teach.activity;

import android.view.Menu;
import android.view.MenuItem;

import com.prilemex.office.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdaptiveStudyKnowledgeFragment;
import unnamed.BaseFragmentActivity;

public class AdaptiveLearningStudyKnowledgeActivity extends BaseFragmentActivity {
    @Override
    public List<Class> initFragment() {
        List<Class> fragments=new ArrayList<>();
        fragments.add(AdaptiveStudyKnowledgeFragment.class);
        return fragments;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Resources here come from com.prilemex.office.R, so finish_menu_view and menuItem_finish
        // must be visible through that R class.
        getMenuInflater().inflate(R.menu.finish_menu_view,menu);
        MenuItem item=menu.findItem(R.id.menuItem_finish);
        item.setTitle("下一步");
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The instanceof check is false for a null fragment, so the cast and call happen
                // only when the hosted fragment implements the interface.
                if(getFragment() instanceof AdaptiveLearningStudyKnowledgeActivity.NextStepListener)
                {
                    ((AdaptiveLearningStudyKnowledgeActivity.NextStepListener)getFragment()).onNext();
                }
                return false;
            }
        });
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public String getToolbarTitle() {
        return "知识点";
    }

    /**
     * Implemented by a hosted fragment to react to the next-step menu item. onNext carries no
     * data, so the fragment has to work out the next step from its own state.
     */
    public interface NextStepListener
    {
        void onNext();
    }
}
