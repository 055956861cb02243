package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;

import com.base.library.R;

/**
 * List adapter whose rows hold text fields. configEditText binds a recycled field to one item:
 * it shows the item's text, reports edits and focus to the item's callback, and gives the focus
 * back to the field of the item that had it.
 */
public abstract class BaseEditAdapter extends BaseAdapter {

    public BaseEditAdapter() {
        super();
    }

    public void configEditText(final EditText editText, boolean focused, String text, final EditTextCallback callback) {
        // A recycled field still carries the watcher of the item it showed before.
        Object oldWatcher = editText.getTag(R.id.base_edit_adapter_watcher);
        if (oldWatcher instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        editText.setText(text);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (callback != null) {
                    callback.onTextChanged(s.toString());
                }
            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(R.id.base_edit_adapter_watcher, watcher);
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && callback != null) {
                    callback.onFocused();
                }
            }
        });
        if (focused) {
            editText.requestFocus();
            editText.setSelection(editText.getText().length());
        } else {
            editText.clearFocus();
        }
    }
}
