/*
 * Bottom-anchored, full-screen popup menu for actions on a single course comment: reply, index,
 * report, delete and cancel. Every button click is forwarded to the optional
 * AppraiseActionListener and then closes the popup. The delete button is shown only when the
 * comment info marks the comment as the user's own.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prilemex.task.R;
import com.prilemex.task.bean.course.CourseCommentRetBean;

public class AppraisePopupWindow extends PopupWindow implements View.OnClickListener {
    public Context context;

    public AppraiseActionListener listener;

    public TextView deleteButton; // 删除按钮

    public CourseCommentRetBean.CourseCommentInfoBean commentInfo; // 评价信息

    /**
     * Fields are assigned before initContentView, since it reads commentInfo to decide whether
     * delete is visible.
     */
    public AppraisePopupWindow(Context context, AppraiseActionListener listener, CourseCommentRetBean.CourseCommentInfoBean commentInfo) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.commentInfo = commentInfo;
        initContentView(context);
    }

    /**
     * Inflates the layout, sizes the window to fill its parent and wires all five buttons to this
     * class's onClick.
     */
    public final void initContentView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_select_appraise, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        view.findViewById(R.id.popup_select_btn_reply).setOnClickListener(this);
        view.findViewById(R.id.popup_select_btn_index).setOnClickListener(this);
        view.findViewById(R.id.popup_select_btn_report).setOnClickListener(this);
        view.findViewById(R.id.popup_select_btn_cancel).setOnClickListener(this);
        deleteButton = (TextView) view.findViewById(R.id.popup_select_btn_delete);
        deleteButton.setOnClickListener(this);
        // A null commentInfo, or any getSelf() value other than 1, hides delete with GONE, so it
        // also takes no space.
        if (commentInfo != null && commentInfo.getSelf() == 1) { // 是我自己评的我才能删除
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
        }
    }

    /**
     * Cancel has no branch of its own: like the other buttons it reaches dismiss, and a null
     * listener just skips the callback.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.popup_select_btn_reply) {//回复
            if (listener != null) {
                listener.onReply();
            }
        } else if (id == R.id.popup_select_btn_index) {
            if (listener != null) {
                listener.onIndex();
            }
        } else if (id == R.id.popup_select_btn_report) { // 举报
            if (listener != null) {
                listener.onReport();
            }
        } else if (id == R.id.popup_select_btn_delete) { // 删除
            if (listener != null) {
                listener.onDelete();
            }
        }
        dismiss();
    }

    /**
     * Shown at the bottom of the window holding the given view, with zero offsets.
     */
    public void showAtBottom(View view) {
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Receives the chosen action; the popup dismisses itself after the callback returns.
     */
    public interface AppraiseActionListener {
        void onReply();

        void onIndex();

        void onReport();

        void onDelete();
    }
}
