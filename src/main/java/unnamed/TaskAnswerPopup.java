/*
 * Full-screen bottom popup for choosing a task answer from a list of options. Taps call
 * toggleSelection, which edits the isSelected flags on the beans of the caller's own list and
 * refreshes the adapter. The confirm button runs applySelected to fold those flags into one
 * userAnswer, hands it to the listener and dismisses; cancel only dismisses. initSelected runs the
 * same folding once at construction, so userAnswer reflects the preselected options before any
 * tap.
 */
package unnamed;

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

import java.util.Iterator;
import java.util.List;

public class TaskAnswerPopup extends PopupWindow implements View.OnClickListener {

    public static final String TAG = LogUtil.buildTag(TaskAnswerPopup.class);

    public Context context;
    public PullToRefreshListView listView = null;
    public List<TaskAnswerBean> answers;
    /**
     * Answer reported on confirm: for multi-select it is a new bean; otherwise it is one of the
     * beans in answers itself.
     */
    public TaskAnswerBean userAnswer;
    public OnAnswerConfirmedListener listener;

    /**
     * The answers list is kept rather than copied, so selection changes are visible to the caller;
     * the view and the preselection are set up in the constructor.
     */
    public TaskAnswerPopup(Context context, List<TaskAnswerBean> answers, OnAnswerConfirmedListener listener) {
        super(context);
        this.context = context;
        this.answers = answers;
        this.listener = listener;
        initView(context);
    }

    /**
     * Type 2 options are joined into one synthetic answer whose option and answer both hold the
     * comma-separated selected options; for example, A and C selected give "A,C". Other types keep
     * the last selected bean. The mode comes from the last option in the list, and an empty list
     * leaves userAnswer unchanged.
     */
    public final void initSelected() {
        StringBuffer option = new StringBuffer();
        StringBuffer optionName = new StringBuffer();
        int ansType = 0;
        for (int i = 0; i < this.answers.size(); i++) {
            TaskAnswerBean tmpBean = this.answers.get(i);
            LogUtil.debug(TAG, "initSelected tmpBean = " + tmpBean);
            if (tmpBean.getType() == 2) {
                if (tmpBean.getIsSelected() == 1) {
                    if (option.length() > 0) {
                        option.append(",");
                        optionName.append(",");
                    }
                    option.append(tmpBean.getOption());
                    optionName.append(tmpBean.getOptionName());
                }
                ansType = 2;
            }
            else {
                if (tmpBean.getIsSelected() == 1) {
                    this.userAnswer = tmpBean;
                }
                ansType = 1;
            }
        }
        if (ansType == 2) {
            this.userAnswer = new TaskAnswerBean();
            this.userAnswer.setOption(option.toString());
            this.userAnswer.setAnswer(option.toString());
            this.userAnswer.setOptionName(optionName.toString());
        }
        LogUtil.debug(TAG, "initSelected userAnswerBean = " + this.userAnswer);
    }

    public final void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_select_task_answer, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        listView = (PullToRefreshListView) view.findViewById(R.id.popup_select_packet_pullListView);
        // The adapter shares the answers list, so notifyDataSetChanged after a toggle redraws the
        // new flags.
        final TaskAnswerAdapter adapter = new TaskAnswerAdapter(context, this.answers);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Position 3 maps to index 2, while position 0 stays at index 0.
                int index = position;
                if (position > 0) {//需要减去头部，即ListView的header
                    index = position - 1;
                }

                TaskAnswerBean tmpBean = answers.get(index);
                toggleSelection(tmpBean);
                adapter.notifyDataSetChanged();
            }
        });
        // Pull-to-refresh is turned off, so the list only shows the options.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);

        view.findViewById(R.id.all_categter_btn_confirm).setOnClickListener(this);
        view.findViewById(R.id.all_categter_btn_cancle).setOnClickListener(this);

        initSelected();
    }

    /**
     * Same folding as initSelected, run on confirm. In single-choice mode with nothing selected,
     * userAnswer keeps its earlier value, which may be null.
     */
    public final void applySelected() {
        StringBuffer option = new StringBuffer();
        StringBuffer optionName = new StringBuffer();
        int ansType = 0;
        for (int i = 0; i < this.answers.size(); i++) {
            TaskAnswerBean tmpBean = this.answers.get(i);
            LogUtil.debug(TAG, "setSelected tmpBean = " + tmpBean);
            if (tmpBean.getType() == 2) {
                if (tmpBean.getIsSelected() == 1) {
                    if (option.length() > 0) {
                        option.append(",");
                        optionName.append(",");
                    }
                    option.append(tmpBean.getOption());
                    optionName.append(tmpBean.getOptionName());
                }
                ansType = 2;
            }
            else {
                if (tmpBean.getIsSelected() == 1) {
                    this.userAnswer = tmpBean;
                }
                ansType = 1;
            }
        }
        if (ansType == 2) {
            this.userAnswer = new TaskAnswerBean();
            this.userAnswer.setOption(option.toString());
            this.userAnswer.setAnswer(option.toString());
            this.userAnswer.setOptionName(optionName.toString());
        }
        LogUtil.debug(TAG, "setSelected userAnswerBean = " + this.userAnswer);
    }

    /**
     * The selected option is found by reference, so the argument must be an element of answers.
     * Types 1 and 3 select it and clear every other option; any other type flips only its own
     * flag.
     */
    public final void toggleSelection(TaskAnswerBean userAnswer) {
        if (userAnswer.getType() == 1 || userAnswer.getType() == 3) {//单选模式，即同时只能选中一个
            Iterator<TaskAnswerBean> itr = this.answers.iterator();
            while (itr.hasNext()) {
                TaskAnswerBean answer = itr.next();
                if (answer == userAnswer) {//只活动当前选中的
                    answer.setIsSelected(1);
                    continue;
                }
                answer.setIsSelected(0);//将其它的都设为取消
            }
        }
        else {//多选模式
            if (userAnswer.getIsSelected() == 1) {
                userAnswer.setIsSelected(0);
            }
            else {
                userAnswer.setIsSelected(1);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.all_categter_btn_confirm) {
            applySelected();
            // The listener may be null, and the popup still dismisses.
            if (this.listener != null) {
                this.listener.onConfirm(this.userAnswer);
            }
            dismiss();
        }
        else if (view.getId() == R.id.all_categter_btn_cancle) {
            dismiss();
        }
    }

    public void show(View view) {
        // Anchored at the bottom of the window that holds the given view, with zero offsets.
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    public interface OnAnswerConfirmedListener {
        public void onConfirm(TaskAnswerBean answer);
    }
}
