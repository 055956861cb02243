/*
 * A RecyclerView with no added behavior; each shorter constructor passes null attributes or a zero
 * default style on to the three-argument one.
 */
package com.prilemex.office.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class CardRecordRecyclerView extends RecyclerView {


    public CardRecordRecyclerView(Context context) {
        this(context,null);
    }

    public CardRecordRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CardRecordRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



}
