/*
 * A fragment that sends a reminder for one task. newInstance stores the task name and id in the
 * arguments. initView binds the input and the send button. initData fills the input with a
 * reminder text that names the task. On send, the id and the edited text are posted, and a success
 * result broadcasts an event and closes the host activity.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.base.library.retrofit.BaseParams;
import com.base.library.retrofit.BaseResult2;
import com.base.library.retrofit.observer.ResponseObserver;
import com.prilemex.task.R;
import com.prilemex.task.bean.MessageEvent;

import java.util.Map;

public class TaskRemindFragment extends BaseFragment2 {
    /**
     * Argument keys shared by newInstance and the reads in initData and submitRemind.
     */
    public static String NAME_KEY = "key_name";
    public static String ID_KEY = "key_id";
    public EditText contentInput;
    public TextView sendButton;

    public static TaskRemindFragment newInstance(String taskName,int taskId) {
        TaskRemindFragment taskRemindFragment = new TaskRemindFragment();
        Bundle bundle = new Bundle();
        bundle.putString(NAME_KEY,taskName);
        bundle.putInt(ID_KEY,taskId);
        taskRemindFragment.setArguments(bundle);
        return taskRemindFragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_task_remind;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        // The default title applies only when the name key is missing. The arguments themselves
        // come from newInstance.
        String taskName = getArguments().getString(NAME_KEY, "作业标题");
        // This writes into contentInput, so initView must have run first.
        contentInput.setText("请尽快完成并提交{" + taskName + "}");
    }

    @Override
    public void initView(View parent) {
        contentInput = parent.findViewById(R.id.task_remind_content_tv);
        sendButton = parent.findViewById(R.id.task_remind_send_btn);
        sendButton.setOnClickListener(v -> submitRemind());
    }
    public final void submitRemind() {
        Map<String, String> param = BaseParams.getBaseParams();
        // A missing id falls back to 0.
        param.put("task_id", String.valueOf(getArguments().getInt(ID_KEY,0)));
        param.put("content", contentInput.getText().toString());
        ApiClient2.create(requireContext()).loadFragmentInfo(this, param, new ResponseObserver(requireContext(), true) {
            @Override
            public void onSuccess(BaseResult2 result) {
                // Success is the string "0": it posts a MessageEvent, shows a toast and finishes
                // the host activity. Any other code shows the server's error_msg and leaves the
                // screen open.
                if (result.getError_code().equals("0")) {
                    EventBus2.getDefault().post(new MessageEvent("Hello EventBus!"));
                    ToastUtil.show(requireContext(),"发送成功");
                    requireActivity().finish();
                } else {
                    ToastUtil.show(requireContext(),result.getError_msg());
                }
            }
        });
    }
}
