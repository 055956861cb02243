/*
 * Hosts a web form-detail fragment and, only when the intent's "show_menu" extra is 1, a toolbar
 * tab that switches between two views. viewType holds the current view as 0 or 1. Each tap flips
 * it, redraws the tab's label and icon, and tells the fragment the new type (1 or 2) when it
 * implements the nested ViewTypeListener. The title is a non-empty "title" extra, otherwise a
 * fixed default.
 */
package com.prilemex.teach.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.prilemex.teach.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.EvaluateFormDetailWebFragment;
import unnamed.ToolbarUtils;

public class TeachEvaluateFormDetailWebActivity extends BaseFragmentActivity {

    public interface ViewTypeListener {
        void setViewType(int type);
    }

    /**
     * Set only in onCreateOptionsMenu when the tab is shown. updateTabView dereferences it, so it
     * must be called only after that point.
     */
    public TextView tabTextView;
    /**
     * Starts at 0, so the tab first shows the student label and icon.
     */
    public int viewType;

    @Override
    public String getToolbarTitle() {
        BaseBundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String title = bundle.getString("title", "");
            if (!TextUtils.isEmpty(title)) {
                return title;
            }
        }
        return "评价单详情";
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
        res.add(EvaluateFormDetailWebFragment.class);
        return res;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        BaseBundle bundle = getIntent().getExtras();
        // Missing extras, or any "show_menu" value other than 1, leave the toolbar without the
        // tab, and tabTextView then stays null.
        if (bundle == null || bundle.getInt("show_menu", 0) != 1) {
            return true;
        }
        getMenuInflater().inflate(R.menu.teach_evaluate_form_detail_te_menu, menu);
        MenuItem item = menu.findItem(R.id.menu_item_change);
        View actionView = item.getActionView();
        // The tab is a custom action view, so taps are caught on its TextView rather than through
        // a menu-item click listener.
        tabTextView = (TextView) actionView.findViewById(R.id.tv_type);
        tabTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onTabClick(TeachEvaluateFormDetailWebActivity.this);
            }
        });
        updateTabView();
        return true;
    }

    public static void onTabClick(TeachEvaluateFormDetailWebActivity activity) {
        activity.toggleViewType();
    }

    public final void toggleViewType() {
        if (viewType == 0) {
            viewType = 1;
        } else {
            viewType = 0;
        }
        updateTabView();
        if (getFragment() instanceof ViewTypeListener) {
            // Maps viewType to the fragment's type: 0 becomes 1 and 1 becomes 2. Starting from 0,
            // one tap sets viewType to 1, shows the project label and sends 2.
            int type = 1;
            if (viewType == 1) {
                type = 2;
            }
            ((ViewTypeListener) getFragment()).setViewType(type);
        }
    }

    public final void updateTabView() {
        // viewType 1 shows the project label and icon, and any other value shows the student ones.
        if (viewType == 1) {
            tabTextView.setText("项目");
            Drawable drawable = getResources().getDrawable(R.drawable.teach_nav_evaluate_form_project);
            // setBounds is required because setCompoundDrawables, unlike its WithIntrinsicBounds
            // variant, draws using the drawable's current bounds.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tabTextView.setCompoundDrawables(drawable, null, null, null);
            // On a toolbar that is not dark, the text turns black and the icon is replaced by its
            // dark variant, with the same bounds step.
            if (!ToolbarUtils.isDarkToolbar(getToolbarType())) {
                tabTextView.setTextColor(Color.parseColor("#000000"));
                drawable = getResources().getDrawable(R.drawable.teach_nav_evaluate_form_project_dark);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                tabTextView.setCompoundDrawables(drawable, null, null, null);
            }
        } else {
            tabTextView.setText("学生");
            Drawable drawable = getResources().getDrawable(R.drawable.teach_nav_evaluate_form_student);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tabTextView.setCompoundDrawables(drawable, null, null, null);
            if (!ToolbarUtils.isDarkToolbar(getToolbarType())) {
                tabTextView.setTextColor(Color.parseColor("#000000"));
                drawable = getResources().getDrawable(R.drawable.teach_nav_evaluate_form_student_dark);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                tabTextView.setCompoundDrawables(drawable, null, null, null);
            }
        }
    }

    @Override
    public void dealloc() {

    }
}
