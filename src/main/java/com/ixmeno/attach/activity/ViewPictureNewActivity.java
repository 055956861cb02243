/*
 * Lets the user pick images from the device in a grid and hands the chosen paths back to the
 * caller. initView creates a ViewParams from display metrics, configurePicker fills it from the
 * "action" and "maxPickSize" extras, and an ImagePickerView is built in the picker layout. The
 * device images from ImageQuery that match paths in the "modelsList" extra are flagged selected
 * before being given to the picker. The confirm label then starts out showing the count.
 * Confirming goes through the picker, and pickerCallback.onFiles returns the paths under
 * PATH_STRING with RESULT_OK. Back and onStart finish without a result.
 */
package com.ixmeno.attach.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.library.greendroid.imagepicker.models.ItemModel;
import com.base.library.greendroid.imagepicker.models.ViewParams;
import com.ixmeno.attach.R;

import java.util.ArrayList;

import unnamed.BaseLogActivity;
import unnamed.ImagePickerListener;
import unnamed.ImagePickerView;
import unnamed.ImageQuery;

/**
 * 说明 ：查看图片
 */

public class ViewPictureNewActivity extends BaseLogActivity implements ImagePickerView.CheckedListener {
    /**
     * Extra key for the chosen-path String array in the result intent.
     */
    public static final String PATH_STRING = "all_path";
    /**
     * Possible values of the "action" extra. Matching ignores case, and any other value leaves the
     * shown style untouched.
     */
    public static final String ACTION_MULTIPLE_PICK = "ACTION_MULTIPLE_PICK";
    public static final String ACTION_PICK = "ACTION_PICK";
    public ImagePickerView pickerController;

    public ArrayList<ItemModel> imageModels = null;
    /**
     * Starts at 8 and is overwritten only when a "maxPickSize" extra is present. It is also the
     * denominator of the initial confirm label.
     */
    public int maxPickSize = 8; //最多可选的图片数
    public LinearLayout confirmButton = null;
    public TextView descriptionView = null;

    public LinearLayout pickerLayout;
    /**
     * Picker event handler. onFiles returns the result and onStart closes the screen; the
     * remaining two callbacks do nothing.
     */
    public ImagePickerListener pickerCallback = new ImagePickerListener() {
        @Override
        public void onFiles(String[] files) {
            Intent intent = new Intent().putExtra(PATH_STRING, files);
            ViewPictureNewActivity.this.setResult(Activity.RESULT_OK, intent);
            ViewPictureNewActivity.this.finish();
        }

        @Override
        public void onStart() {
            // Closes the screen without setResult, so the caller sees Activity.RESULT_CANCELED
            // unless a result was set before.
            finish();
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onItemSelected(ItemModel item) {
        }
    };

    /**
     * Has to be called before ImagePickerView is constructed, since it configures the params
     * handed to it. Extras are read without a null check.
     */
    public final void configurePicker(ViewParams params) {
        BaseBundle extras = getIntent().getExtras();
        String action = extras.getString("action");
        if (extras.containsKey("maxPickSize")) {
            maxPickSize = extras.getInt("maxPickSize");
        }

        // With no action, finish() is requested and params stay unstyled. initView goes on to
        // create the picker regardless.
        if (action == null) {
            finish();
            return;
        }

        // The grid, drawable and colour settings below apply whichever branch, or neither, was
        // taken.
        if (action.equalsIgnoreCase(ACTION_MULTIPLE_PICK)) {
            params.setShownStyle(ViewParams.ShownStyle.Pick_Multiple);
        } else if (action.equalsIgnoreCase(ACTION_PICK)) {
            params.setShownStyle(ViewParams.ShownStyle.Pick_Single);
        }

        Resources r = getResources();

        params.setColumnCount(3);
        params.setCheckedDrawable(r.getDrawable(R.drawable.on_1_checkbox));
        params.setLoadingDrawable(r.getDrawable(R.drawable.image_view_loading_default));
        params.setPrimaryColor(r.getColor(R.color.white));
        params.setSecondaryColor(r.getColor(R.color.white));

        params.setMaxPickSize(maxPickSize);
    }


    @Override
    public int getLayoutResId() {
        return R.layout.attach_activity_new_view_picture;
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.text_view_picture_title);
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void initView() {
        confirmButton = (LinearLayout) this.findViewById(R.id.viewpicker_btn_confirm);
        descriptionView = (TextView) this.findViewById(R.id.viewpicker_des);
        confirmButton.setOnClickListener(this);

        imageModels = new ArrayList<>();

        // Params are derived from the screen's display metrics.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        ViewParams params = new ViewParams(dm);
        this.configurePicker(params);
        pickerLayout = (LinearLayout) findViewById(R.id.picker_layout);
        pickerController = new ImagePickerView(pickerLayout, params, pickerCallback, this, null);
        pickerController.setFragmentManager(getSupportFragmentManager());
        pickerController.setBackgroundColor(getResources().getColor(R.color.backgroud_while_bg));

        // Filled after the controller is built, but passed to it only once the selection flags are
        // applied.
        imageModels.addAll(ImageQuery.getImages(getContentResolver()));
        // The caller's previous selection, or null when the extra is missing.
        ArrayList<ItemModel> selectedList = (ArrayList<ItemModel>) getIntent().getExtras().getSerializable("modelsList");
        if (selectedList != null && selectedList.size() != 0) {
            // Flags every device image whose path equals any selected path. The work is images ×
            // selections, e.g. 150 images and 4 selections give 600 comparisons. Selected paths
            // that match no image are dropped.
            for (int i = 0; i < imageModels.size(); i++) {
                ItemModel item = imageModels.get(i);
                for (int j = 0; j < selectedList.size(); j++) {
                    ItemModel itemModel = selectedList.get(j);
                    if (item.getmPath().equals(itemModel.getmPath())) {
                        item.setSeleted(true);
                    }
                }
            }
        }
        pickerController.setItems(this.imageModels);
        // Sets the label before any picker event: 2 preselected with a limit of 8 shows "确定(2/8)".
        // The count is the size of selectedList, not the number of matched images, and null counts
        // as 0.
        onChecked("(" + (selectedList == null ? 0 : selectedList.size()) + "/" + maxPickSize + ")");
    }

    @Override
    public void initData() {

    }

    /**
     * Called by ImagePickerView, and by initView once at start. The given text is appended to the
     * confirm prefix "确定".
     */
    @Override
    public void onChecked(String obj) {
        descriptionView.setText("确定" + obj);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.viewpicker_btn_confirm) {
            // Skips clicks that come before initView has created the controller.
            if (this.pickerController != null) {
                this.pickerController.confirm();
            }
        }
    }

    @Override
    public void dealloc() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back ends the screen with no result and returns true, so the superclass does not
            // handle it. Other keys fall through to super.onKeyDown.
            case KeyEvent.KEYCODE_BACK:
                this.finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
