package unnamed;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Makes an edit field take a whole coin amount: digits only, at most 9 of them (so the amount
 * still parses as a number), and no leading zero.
 */
public class AmountInputHelper {

    public static final int MAX_DIGITS = 9;

    public static void bind(final EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_DIGITS)});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // "007" becomes "7"; a lone "0" is dropped, since nothing can be paid with it.
                while (s.length() > 0 && s.charAt(0) == '0') {
                    s.delete(0, 1);
                }
                for (int i = s.length() - 1; i >= 0; i--) {
                    if (!Character.isDigit(s.charAt(i))) {
                        s.delete(i, i + 1);
                    }
                }
            }
        });
    }
}
