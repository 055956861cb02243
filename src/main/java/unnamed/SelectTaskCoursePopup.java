/*
 * Full-screen popup offering task course actions, shown at the bottom of an anchor's window. Each
 * button click is forwarded to the SelectListener when one is set, and every click, cancel
 * included, then dismisses the popup. Question, view-detail and report start hidden, so initView
 * leaves reply, directory and cancel visible.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prilemex.task.R;

public class SelectTaskCoursePopup extends PopupWindow implements View.OnClickListener{
    public Context context;
    public TextView btnQuestion;
    public TextView btnViewDetail;
    public TextView btnReport;
    public TextView btnReply;
    public TextView btnDirectory;
    /**
     * May be null; clicks then only dismiss the popup.
     */
    public SelectListener listener;

    public interface SelectListener{
        void onQuestion();
        void onViewDetail();
        void onReport();
        void onReply();
        void onDirectory();
    }

    public SelectTaskCoursePopup(Context context, SelectListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        initView(context);
    }

    public final void initView(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.popup_select_task_course, null);
        this.setContentView(view);
        // Match-parent size fills the window, so the layout itself decides where the visible panel
        // sits.
        this.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(FrameLayout.LayoutParams.MATCH_PARENT);

        // 设置弹出窗口可点击
        this.setFocusable(true);
        // A non-null background lets a focusable popup close on an outside touch and the back key
        // on older platform versions.
        this.setBackgroundDrawable(new BitmapDrawable());
        // 设置弹出窗体允许触摸
        this.setTouchable(true);
        // 输入法弹出时调整窗口大小
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        view.findViewById(R.id.popup_select_btn_question).setOnClickListener(this);
        view.findViewById(R.id.popup_select_btn_viewDetail).setOnClickListener(this);
        view.findViewById(R.id.popup_select_btn_reply).setOnClickListener(this);
        view.findViewById(R.id.popup_select_btn_report).setOnClickListener(this);
        // Cancel has no branch in onClick and only reaches the dismiss.
        view.findViewById(R.id.popup_select_btn_cancel).setOnClickListener(this);
        view.findViewById(R.id.popup_select_btn_directory).setOnClickListener(this);

        btnQuestion = (TextView)view.findViewById(R.id.popup_select_btn_question);
        btnViewDetail = (TextView)view.findViewById(R.id.popup_select_btn_viewDetail);
        btnReply = (TextView)view.findViewById(R.id.popup_select_btn_reply);
        btnReport = (TextView)view.findViewById(R.id.popup_select_btn_report);
        btnDirectory = (TextView)view.findViewById(R.id.popup_select_btn_directory);

        // Hidden on creation; the fields are public, so a caller can show these buttons again.
        btnQuestion.setVisibility(View.GONE);
        btnViewDetail.setVisibility(View.GONE);
        btnReport.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.popup_select_btn_question) {
            if ( listener != null)
                listener.onQuestion();
        } else if (id == R.id.popup_select_btn_viewDetail) {
            if ( listener != null)
                listener.onViewDetail();
        } else if (id == R.id.popup_select_btn_reply) {
            if ( listener != null)
                listener.onReply();
        } else if (id == R.id.popup_select_btn_report) {
            if ( listener != null)
                listener.onReport();
        } else if (id == R.id.popup_select_btn_directory) {
            if ( listener != null)
                listener.onDirectory();
        }
        // Runs after any matched or unmatched click, so the listener callback happens before the
        // popup closes.
        dismiss();
    }

    public void show(View anchor) {
        // Bottom gravity with zero offsets; the anchor only supplies the window to attach to.
        this.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
