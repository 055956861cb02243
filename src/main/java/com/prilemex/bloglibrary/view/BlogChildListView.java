package com.prilemex.bloglibrary.view;

import android.content.Context;
import android.util.AttributeSet;

import com.base.library.view.NoScrollListView;

/**
 * The comment list inside a blog reply row: as tall as all its rows (the shared NoScrollListView).
 */
public class BlogChildListView extends NoScrollListView {

    public BlogChildListView(Context context) {
        super(context);
    }

    public BlogChildListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
