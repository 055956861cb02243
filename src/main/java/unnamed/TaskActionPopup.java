/*
 * Full-screen popup that offers view-detail, delete and edit actions for a task. initView is
 * called from the constructor; it inflates the layout and routes every button and the backdrop to
 * onClick. onClick calls the matching listener method if a listener is set and then always
 * dismisses. showAtBottom shows the popup at the bottom of the window that holds the given view.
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

import com.prilemex.task.R;

public class TaskActionPopup extends PopupWindow implements View.OnClickListener {

    public Context context;
    /**
     * May be null; each action then only closes the popup.
     */
    public TaskActionListener listener;

    public interface TaskActionListener{
        void onViewDetail();
        void onDelete();
        void onEdit();
    }

    public TaskActionPopup(Context context, TaskActionListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        initView(context);
    }

    public final void initView(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.popup_select_task_view_or_delete, null);
        setContentView(view);
        // Width and height match the parent, so the backdrop view covers the screen and a tap on
        // it lands in onClick.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
        setOutsideTouchable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        view.findViewById(R.id.popup_select_btn_viewDetail).setOnClickListener(this);
        view.findViewById(R.id.popup_select_btn_view_delete).setOnClickListener(this);
        view.findViewById(R.id.popup_select_btn_viewEdit).setOnClickListener(this);
        view.findViewById(R.id.popup_select_btn_cancel).setOnClickListener(this);
        // The backdrop shares the click handler and matches none of the action ids, so a tap on
        // it, like cancel, only dismisses.
        view.findViewById(R.id.popup_parentId).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.popup_select_btn_viewDetail) {// 查看详情
            if(listener != null){
                listener.onViewDetail();
            }
        } else if (id == R.id.popup_select_btn_view_delete) {// 删除
            if(listener != null){
                listener.onDelete();
            }
        } else if (id == R.id.popup_select_btn_viewEdit) {// 编辑
            if(listener != null){
                listener.onEdit();
            }
        }
        // Reached for every click, so the popup closes after the listener returns.
        TaskActionPopup.this.dismiss();
    }

    public void showAtBottom(View view){
        // The view only identifies the window; offsets of 0 put the popup flush against the bottom
        // edge.
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
}
