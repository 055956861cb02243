/*
 * Full-screen popup for one course note, with delete and cancel buttons. The constructor stores
 * the delete listener and the note, then builds the view. The delete button is visible only when
 * the note belongs to the current user session. Clicking delete notifies the listener, and a click
 * on either button closes the popup. Callers show it with showAtBottom.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prilemex.task.R;
import com.prilemex.task.bean.course.CourseNoteListRetBean;

/**
 * 笔记详情popup
 */
public class CourseNotePopup extends PopupWindow implements View.OnClickListener {

    public Context context;
    public TextView deleteButton;
    public OnDeleteListener deleteListener;
    public CourseNoteListRetBean.CourseNoteListInfo courseNote = null;
    public TextView placeholderView = null;

    public CourseNotePopup(Context context, OnDeleteListener listener, CourseNoteListRetBean.CourseNoteListInfo courseNoteInfo) {
        super(context);
        this.context = context;
        this.deleteListener = listener;
        courseNote = courseNoteInfo;

        // Runs after courseNote is assigned, because the delete button's visibility is decided
        // from it.
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent, because the popup window supplies the container through
        // setContentView.
        View view = inflater.inflate(R.layout.popup_select_note_view_detail, null);
        setContentView(view);

        // 设置popwindow宽度和高度同matchparent
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);

        // 可聚焦
        this.setFocusable(true);
        // 设置背景图层
        this.setBackgroundDrawable(new BitmapDrawable());
        // 可触摸
        this.setTouchable(true);
        // 弹开是调整输入框大小
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        view.findViewById(R.id.popup_select_btn_cancel).setOnClickListener(this);
        deleteButton = view.findViewById(R.id.popup_select_btn_delete);
        deleteButton.setOnClickListener(this);
        // Delete is shown only when the note's user id equals the session uid; a null note or any
        // other owner hides it.
        if(courseNote!=null) {
            if (courseNote.getUser_id().equals(UserSession.getInstance().getUid())) {
                deleteButton.setVisibility(View.VISIBLE);
            } else {
                deleteButton.setVisibility(View.GONE);
            }
        } else {
            deleteButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // A delete click notifies the listener before dismissing; cancel, or any other click, only
        // dismisses.
        if (v.getId() == R.id.popup_select_btn_delete) {
            if (deleteListener != null) {
                deleteListener.onDelete();
            }
        }
        dismiss();
    }

    public void showAtBottom(View v) {
        // The popup matches its parent in width and height, so with zero offsets it covers the
        // window that holds v, anchored at the bottom.
        showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Implemented by the caller to act when the user confirms deleting the note.
     */
    public interface OnDeleteListener {
        void onDelete();
    }
}
