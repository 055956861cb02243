package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prilemex.course.R;
import com.prilemex.qa.bean.MyAnswerInfoBean;

/**
 * Bottom menu for one question asked on a course: view it, jump the player to where it was
 * asked, report it, or delete it (offered only for the user's own question). Every tap closes
 * the menu.
 */
public class AnswerMenu extends PopupWindow implements View.OnClickListener {

    public interface Listener {
        void onView();

        void onDelete();

        void onReport();

        void onLocate();
    }

    public Listener listener;

    public AnswerMenu(Context context, String title, Listener listener, MyAnswerInfoBean answer) {
        super(context);
        this.listener = listener;
        View view = LayoutInflater.from(context).inflate(R.layout.course_popup_answer_menu, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);

        TextView titleView = (TextView) view.findViewById(R.id.answer_menu_title);
        titleView.setText(title);
        titleView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.answer_menu_delete)
                .setVisibility(answer != null && answer.getIsSelf() == 1 ? View.VISIBLE : View.GONE);

        view.findViewById(R.id.answer_menu_root).setOnClickListener(this);
        view.findViewById(R.id.answer_menu_view).setOnClickListener(this);
        view.findViewById(R.id.answer_menu_locate).setOnClickListener(this);
        view.findViewById(R.id.answer_menu_report).setOnClickListener(this);
        view.findViewById(R.id.answer_menu_delete).setOnClickListener(this);
        view.findViewById(R.id.answer_menu_cancel).setOnClickListener(this);
    }

    /**
     * Shows the menu at the bottom of the window that holds the given view.
     */
    public void b(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (listener != null) {
            if (id == R.id.answer_menu_view) {
                listener.onView();
            } else if (id == R.id.answer_menu_locate) {
                listener.onLocate();
            } else if (id == R.id.answer_menu_report) {
                listener.onReport();
            } else if (id == R.id.answer_menu_delete) {
                listener.onDelete();
            }
        }
        dismiss();
    }
}
