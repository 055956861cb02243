package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.base.library.keyboard.widget.KPSwitchPanelLinearLayout;

/**
 * Switches between the soft keyboard and the panel shown in its place under an input bar: a tap
 * on the switch view opens the panel and hides the keyboard, the next tap closes the panel and
 * brings the keyboard back.
 */
public class PanelSwitchUtil {

    public interface SwitchClickListener {
        /**
         * @param showing true when the tap opened the panel, false when it closed it
         */
        void onClickSwitch(boolean showing);
    }

    /**
     * @param panel      the panel that takes the keyboard's place
     * @param switchView the view whose taps switch between panel and keyboard
     * @param focusView  the view the keyboard is shown for when no view holds the focus
     * @param listener   told after each switch, may be null
     */
    public static void attach(final KPSwitchPanelLinearLayout panel, final TextView switchView, final TextView focusView,
                              final SwitchClickListener listener) {
        switchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean showing = panel.getVisibility() != View.VISIBLE;
                if (showing) {
                    hideKeyboard(panel);
                    panel.setVisibility(View.VISIBLE);
                } else {
                    panel.setVisibility(View.GONE);
                }
                if (listener != null) {
                    listener.onClickSwitch(showing);
                }
                if (!showing) {
                    View focused = panel.getRootView().findFocus();
                    showKeyboard(focused != null ? focused : focusView);
                }
            }
        });
    }

    public static void hidePanelAndKeyboard(KPSwitchPanelLinearLayout panel) {
        panel.setVisibility(View.GONE);
        hideKeyboard(panel);
    }

    private static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private static void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
