package com.prilemex.bloglibrary.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ixmeno.attach.view.NoScrollGridView;

/**
 * The blog module's grid inside a list row: as tall as all its rows (the attach module's NoScrollGridView).
 */
public class CustomGridView extends NoScrollGridView {

    public CustomGridView(Context context) {
        super(context);
    }

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
