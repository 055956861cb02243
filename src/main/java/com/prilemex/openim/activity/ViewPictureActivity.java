/*
 * Lets the user pick device images in a three-column grid and returns their paths to the caller.
 * initView reads the launch extras through configureParams into a ViewParams and builds the
 * ImagePickerView with pickListener. It then loads every image from ImageQuery and re-selects
 * those whose path appears in the "modelsList" extra. The confirm button calls submit on the
 * picker, and onFiles sends the paths back under "all_path" with RESULT_OK.
 */
package com.prilemex.openim.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.library.greendroid.imagepicker.models.ItemModel;
import com.base.library.greendroid.imagepicker.models.ViewParams;
import com.prilemex.openim.R;

import java.util.ArrayList;

import unnamed.BaseLogActivity;
import unnamed.ImagePickerListener;
import unnamed.ImagePickerView;
import unnamed.ImageQuery;

public class ViewPictureActivity extends BaseLogActivity implements ImagePickerView.OnCheckedListener {

    public ArrayList<ItemModel> items = null;
    /**
     * Selection cap handed to setMaxSelectable; stays 8 unless the intent carries a "maxPickSize"
     * extra.
     */
    public int maxPickSize = 8;
    public LinearLayout pickerLayout;
    public ImagePickerView picker;
    public LinearLayout confirmButton = null;
    public TextView descriptionText = null;
    public static final String ACTION_PICK = "ACTION_PICK";
    public static final String ACTION_MULTIPLE_PICK = "ACTION_MULTIPLE_PICK";
    /**
     * Same key as the literal used in onFiles, so callers can read the result paths with this
     * constant.
     */
    public static final String PATH_STRING = "all_path";


    @Override
    public void onChecked(String description) {
        // Prefixes a fixed label to the description the picker passes, so the confirm text follows
        // the current selection.
        descriptionText.setText("确定" + description);
    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_view_picture;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void initView() {

        confirmButton = (LinearLayout) findViewById(R.id.viewpicker_btn_confirm);
        // 描述
        descriptionText = (TextView) findViewById(R.id.viewpicker_des);
        confirmButton.setOnClickListener(this);
        items = new ArrayList<>();
        ViewParams params = new ViewParams(this.getResources().getDisplayMetrics());
        // Must run before the picker is built because the picker takes these params; if it
        // finishes the activity for a missing action, initView still goes on to build the picker.
        configureParams(params);
        pickerLayout = (LinearLayout) findViewById(R.id.picker_layout);
        picker = new ImagePickerView(pickerLayout, params, pickListener, this, null);
        picker.setFragmentManager(getSupportFragmentManager());
        picker.setBackgroundColor(getResources().getColor(R.color.backgroud_while_bg));
        items.addAll(ImageQuery.queryAll(getContentResolver()));

        // Mark the previously selected images as selected again
        ArrayList modelsList = (ArrayList) getIntent().getExtras().getSerializable("modelsList");
        // An image is flagged selected when its path equals the path of any earlier chosen model;
        // an absent or empty list leaves the flags as the query returned them. getExtras() is read
        // without a check, so the launching intent must carry extras.
        if (modelsList != null && modelsList.size() != 0) {
            for (int i = 0; i < items.size(); i++) {
                ItemModel itemModel = items.get(i);
                for (int k = 0; k < modelsList.size(); k++) {
                    ItemModel itemModel1 = (ItemModel) modelsList.get(k);
                    if (itemModel.getmPath().equals(itemModel1.getmPath())) {
                        itemModel.setSeleted(true);
                    }
                }
            }
        }

        // Items reach the picker only after the selection flags are set, so restored choices show
        // on first display.
        picker.setItems(items);

    }

    public final void configureParams(ViewParams params) {
        android.content.res.Resources resource = this.getResources();
        String action = getIntent().getExtras().getString("action");
        if (getIntent().getExtras().containsKey("maxPickSize")) {
            maxPickSize = getIntent().getExtras().getInt("maxPickSize");
        }
        // Without an action there is no pick mode, so the activity closes and the remaining params
        // are not set.
        if (action == null) {
            finish();
            return;
        }
        // Compared ignoring case, so "action_pick" also gives single pick; any other non-null
        // action leaves the shown style as ViewParams has it.
        if (action.equalsIgnoreCase(ACTION_MULTIPLE_PICK)) {
            params.setShownStyle(ViewParams.ShownStyle.Pick_Multiple);
        } else if (action.equalsIgnoreCase(ACTION_PICK)) {
            params.setShownStyle(ViewParams.ShownStyle.Pick_Single);
        }

        params.setColumns(3);
        params.setCheckedIcon(resource.getDrawable(R.drawable.on_1_checkbox));
        // 设置默认图片
        params.setLoadingDrawable(resource.getDrawable(R.drawable.image_view_loading_default));
        params.setBackgroundColor(resource.getColor(R.color.white));
        params.setTextColor(resource.getColor(R.color.white));
        params.setMaxSelectable(maxPickSize);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.viewpicker_btn_confirm) {
            if (picker != null) {
                picker.submit();
            }
        }
    }

    public ImagePickerListener pickListener = new ImagePickerListener() {

        @Override
        public void onFiles(String[] paths) {
            Intent data = new Intent().putExtra("all_path", paths);
            setResult(RESULT_OK, data);
            finish();

        }

        @Override
        public void onStart() {
            // Closes without setResult, so the caller gets the default cancelled result.
            finish();
        }

        @Override
        public void onItemSelected(ItemModel item) {

        }

        @Override
        public void onFinish() {

        }

    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen without a result and consumes the key, so the base class never
        // sees it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.text_view_picture_title);
    }

    @Override
    public void dealloc() {

    }
}
