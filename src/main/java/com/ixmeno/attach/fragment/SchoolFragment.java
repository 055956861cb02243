package com.ixmeno.attach.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixmeno.attach.R;

import unnamed.DirectoryBrowserFragment;
import unnamed.NavigationCallback;
import unnamed.ToggleListener;

/**
 * The school file cabinet tab of the drive: the cabinet's root directory (or, in SkyDirectoryDetailActivity, the
 * folder "parent_id" names, titled "parent_name"), listed and handled by DirectoryBrowserFragment. The counts of its multi-select mode are kept here; its toolbar's select
 * button enters that mode as the share and transfer tabs enter theirs, and the select bar shows
 * the counts, 全选 and 取消.
 */
public class SchoolFragment extends DirectoryBrowserFragment implements NavigationCallback {

    public static class SelectionState implements ToggleListener {
        public int selectedCount = 0;
        public boolean allSelected = false;

        @Override
        public void onToggle(boolean isSelect) {
            allSelected = isSelect;
        }

        @Override
        public void onSelect(int count) {
            selectedCount = count;
        }
    }

    public final SelectionState selectionState;
    public View toolbar;

    public SchoolFragment() {
        this(new SelectionState());
    }

    private SchoolFragment(SelectionState state) {
        super(state, null);
        this.selectionState = state;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.getLayoutParams().height += getStatusBarHeight();
        toolbar.setPadding(0, getStatusBarHeight(), 0, 0);
        String folder = getActivity().getIntent().getStringExtra("parent_name");
        if (!TextUtils.isEmpty(folder)) {
            ((TextView) toolbar.findViewById(R.id.nav_toolbar_title)).setText(folder);
        }
        for (int id : new int[]{R.id.txt_nav_back, R.id.img_nav_file_select, R.id.txt_nav_select_all, R.id.txt_nav_cancel_select}) {
            toolbar.findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.txt_nav_back) {
            getActivity().finish();
        } else if (id == R.id.img_nav_file_select) {
            enterEditMode();
        } else if (id == R.id.txt_nav_cancel_select) {
            exitEditMode();
        } else if (id == R.id.txt_nav_select_all) {
            setAllSelected(selectionState.allSelected ? 0 : 1);
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void enterEditMode() {
        super.enterEditMode();
        showSelectBar(true);
    }

    @Override
    public void exitEditMode() {
        super.exitEditMode();
        showSelectBar(false);
    }

    /** The select bar takes the toolbar's place, and the drive's bottom tabs hide, while ticking. */
    private void showSelectBar(boolean select) {
        toolbar.findViewById(R.id.toolbar_normal).setVisibility(select ? View.GONE : View.VISIBLE);
        toolbar.findViewById(R.id.rl_toolbar_select).setVisibility(select ? View.VISIBLE : View.GONE);
        if (getActivity() instanceof SkyDriveNewFragment.OnBottomTabListener) {
            ((SkyDriveNewFragment.OnBottomTabListener) getActivity()).onBottomTabShow(!select);
        }
    }

    @Override
    public void refreshSelectionState() {
        super.refreshSelectionState();
        ((TextView) toolbar.findViewById(R.id.txt_nav_select_title)).setText("已选择" + selectionState.selectedCount + "个文件");
        ((TextView) toolbar.findViewById(R.id.txt_nav_select_all)).setText(selectionState.allSelected ? "取消全选" : "全选");
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onPageSelected2(int position) {
    }

    @Override
    public void onPageRefresh() {
    }
}
