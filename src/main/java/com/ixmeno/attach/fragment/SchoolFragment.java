package com.ixmeno.attach.fragment;

import unnamed.DirectoryBrowserFragment;
import unnamed.NavigationCallback;
import unnamed.ToggleListener;

/**
 * The school file cabinet tab of the drive: the cabinet's root directory, listed and handled by
 * DirectoryBrowserFragment. The counts of its multi-select mode are kept here.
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

    public SchoolFragment() {
        this(new SelectionState());
    }

    private SchoolFragment(SelectionState state) {
        super(state, null);
        this.selectionState = state;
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
