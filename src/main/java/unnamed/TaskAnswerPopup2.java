/*
 * A full-screen popup that lists a task's answer options and reports the chosen answer on confirm.
 * Tapping an option changes isSelected flags on the shared answer beans and refreshes the adapter;
 * the confirm button then runs submitSelection, passes selectedAnswer to the listener and
 * dismisses. Single-choice and true/false types keep one option selected, while multi-choice
 * options toggle and are merged into a new bean whose option and name fields are comma-joined.
 */
package unnamed;

import io.reactivex.Single;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.task.R;
import com.prilemex.task.bean.TaskAnswerBean;

import java.util.List;

public class TaskAnswerPopup2 extends PopupWindow implements View.OnClickListener {
    /**
     * Shared with the adapter and the caller; selection flags are written straight into these
     * beans.
     */
    public List<TaskAnswerBean> answers;
    public Context context;
    /**
     * Holds either one of the answer beans or a new bean built to merge multi-choice picks; null
     * until something is selected.
     */
    public TaskAnswerBean selectedAnswer;
    public OnAnswerConfirmListener listener;
    public PullToRefreshListView listView = null;

    public TaskAnswerPopup2(Context context, List<TaskAnswerBean> answers, OnAnswerConfirmListener listener) {
        super(context);
        this.context = context;
        this.answers = answers;
        this.listener = listener;
        initView(context);
    }

    public final void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_select_task_answer, null);
        setContentView(view);
        // A background drawable together with focusable lets the popup receive touches and be
        // dismissed by touching outside it.
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        listView = (PullToRefreshListView) view.findViewById(R.id.popup_select_packet_pullListView);

        final TaskAnswerAdapter adapter = new TaskAnswerAdapter(context, answers);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int pos = position;
                // Positions above 0 are shifted down by one, so positions 0 and 1 both pick the
                // first answer and position 3 picks answers.get(2).
                if (pos > 0) {
                    pos--;
                }
                selectedAnswer = answers.get(pos);
                // Flags change before notifyDataSetChanged so the redraw shows the new state.
                toggleSelection(selectedAnswer);
                adapter.notifyDataSetChanged();
            }
        });
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        view.findViewById(R.id.all_categter_btn_confirm).setOnClickListener(this);

        // Seeds selectedAnswer from flags already set when the popup opens; a null list skips this
        // and would fail on the first tap.
        if (null != answers) {
            collectSelection();
        }
    }

    /**
     * 点击选项时立即更新选中状态
     */
    public final void toggleSelection(TaskAnswerBean item) {
        // Types 1 and 3 select only the tapped bean, matched by identity, and clear all others;
        // any other type flips just the tapped bean.
        if (item.getType() == 1 || item.getType() == 3) {//单选、判断
            for (TaskAnswerBean bean : answers) {
                if (bean == item) {
                    bean.setIsSelected(1);
                } else {
                    bean.setIsSelected(0);
                }
            }
        } else {//多选
            if (item.getIsSelected() == 1) {
                item.setIsSelected(0);
            } else {
                item.setIsSelected(1);
            }
        }
    }

    public final void collectSelection() {
        StringBuffer optionBuffer = new StringBuffer();
        StringBuffer optionNameBuffer = new StringBuffer();
        boolean hasMulti = false;
        // Counts joined entries so a comma goes before every entry after the first.
        int j = 1;

        for (TaskAnswerBean bean : answers) {
            // Type 2 entries are merged; selected entries of other types overwrite selectedAnswer,
            // the last one seen winning.
            if (bean.getType() == 2) {//多选
                if (bean.getIsSelected() == 1) {
                    if (j > 1) {
                        optionBuffer.append(",");
                        optionNameBuffer.append(",");
                    }
                    optionBuffer.append(bean.getOption());
                    optionNameBuffer.append(bean.getOptionName());
                    j++;
                    hasMulti = true;
                }
            } else {//非多选
                if (bean.getIsSelected() == 1) {
                    selectedAnswer = bean;
                }
                // Any non-multi entry resets the flag, so a merged bean is built only if a
                // selected type 2 entry comes after the last entry of another type.
                hasMulti = false;
            }
        }

        if (hasMulti) {
            selectedAnswer = new TaskAnswerBean();
            selectedAnswer.setOption(optionBuffer.toString());
            selectedAnswer.setOptionName(optionNameBuffer.toString());
        }
    }

    public final void submitSelection() {
        if (null == answers) {
            return;
        }

        // Same walk as collectSelection, but each entry is followed by a comma and the last one is
        // cut off afterwards: A and C give "A,C," then "A,C".
        StringBuffer optionBuffer = new StringBuffer();
        StringBuffer optionNameBuffer = new StringBuffer();
        boolean hasMulti = false;

        for (TaskAnswerBean bean : answers) {
            if (bean.getType() == 2) {//多选
                if (bean.getIsSelected() == 1) {
                    optionBuffer.append(bean.getOption());
                    optionNameBuffer.append(bean.getOptionName());
                    optionBuffer.append(",");
                    optionNameBuffer.append(",");
                    hasMulti = true;
                }
            } else {//非多选
                if (bean.getIsSelected() == 1) {
                    selectedAnswer = bean;
                }
                hasMulti = false;
            }
        }

        if (hasMulti) {
            // 去掉末尾多余的逗号
            int sIndex = optionBuffer.lastIndexOf(",");
            optionBuffer = optionBuffer.replace(sIndex, optionBuffer.length(), "");
            int nIndex = optionNameBuffer.lastIndexOf(",");
            optionNameBuffer = optionNameBuffer.replace(nIndex, optionNameBuffer.length(), "");

            selectedAnswer = new TaskAnswerBean();
            selectedAnswer.setOption(optionBuffer.toString());
            selectedAnswer.setOptionName(optionNameBuffer.toString());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.all_categter_btn_confirm) {
            submitSelection();
            if (null != listener) {
                // The listener may get null when nothing was selected.
                listener.onConfirm(selectedAnswer);
            }
            dismiss();
        }

    }

    public void showAt(View parent) {
        // Shows at the bottom of the parent's window with no offset.
        this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public interface OnAnswerConfirmListener {
        void onConfirm(TaskAnswerBean bean);
    }
}
