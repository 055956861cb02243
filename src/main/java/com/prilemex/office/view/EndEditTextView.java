/*
 * Extends AppCompatEditText only to adjust the selection in onFocusChanged; losing focus leaves
 * the cursor where it was.
 */
package com.prilemex.office.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 获取焦点时光标移动到内容的末尾
 **/
public class EndEditTextView extends AppCompatEditText {


    public EndEditTextView(Context context) {
        super(context);
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // The base handler runs first, so its own focus handling is done before the selection
        // moves. A null or empty text puts the cursor at 0, and a 12-character text puts it at 12.
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if(focused){
            if(this.getText()==null){
                this.setSelection(0);
            }else{
                this.setSelection(this.getText().length());
            }

        }
    }


    public EndEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EndEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);

    }
}
