/*
 * Stand-in for the picture selector module's entry point (com.luck.picture.lib2.model) under the shrunk name "a"
 * that this app's callers use: a().c(options).d(activity, extras, requestCode) opens the picker, which returns the
 * picked files' paths as the String[] extra "all_path".
 */
package com.luck.picture.lib2.model;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.luck.picture.lib2.ui.PictureSelectorActivity;

public class a {

    private FunctionOptions options = new FunctionOptions();

    public static a a() {
        return new a();
    }

    /** Uses these options. */
    public a c(FunctionOptions options) {
        if (options != null) {
            this.options = options;
        }
        return this;
    }

    /** Opens the picker for a result under {@code requestCode}; {@code extras} (may be null) go along. */
    public void d(Activity activity, Bundle extras, int requestCode) {
        Intent intent = new Intent(activity, PictureSelectorActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra(PictureSelectorActivity.EXTRA_OPTIONS, options);
        activity.startActivityForResult(intent, requestCode);
    }
}
