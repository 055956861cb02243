/*
 * Shows the pad homepage by loading the bundled weex/pad_homepage.js script.
 */
package com.prilemex.applibrary.activity;

import unnamed.BaseWeexActivity;

public class PadMainWeexActivity extends BaseWeexActivity {

    @Override
    public String getWeexAssertFile() {
        return "weex/pad_homepage.js";
    }
}
