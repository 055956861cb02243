package com.prilemex.facelibrary.activity;

import com.prilemex.facelibrary.R;

/**
 * Face library: imports users into the library in bulk, opened from the group manager.
 * Its page is the registration page's, under its own layout and title.
 */
public class FaceBatchImportActivity extends FaceRegActivity {
    @Override
    public int getLayoutResId() {
        return R.layout.face_activity_batch_import_layout;
    }

    @Override
    public String getToolbarTitle() {
        return "批量导入";
    }
}
