package com.prilemex.openim.huanxin.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import com.prilemex.openim.huanxin.utils.SmileUtils;

/**
 * The chat input: pasted text keeps its smileys as pictures.
 */
public class PasteEditText extends EditText {

    public PasteEditText(Context context) {
        super(context);
    }

    public PasteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PasteEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        boolean handled = super.onTextContextMenuItem(id);
        if (id == android.R.id.paste && !TextUtils.isEmpty(getText())) {
            SmileUtils.addSmiles(getContext(), getText());
        }
        return handled;
    }
}
