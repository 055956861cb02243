/*
 * Shows the list of results for a task's papers and closes its activity when the submit button is
 * pressed. initView binds the button and list. initData then reads the task and paper ids from the
 * launching intent, attaches an empty adapter and starts one POST request through loadAnswers. On
 * success the returned items are appended to the shared data list, which is handed to the adapter.
 * The error and failure callbacks turn the response code into a ServerFailedException, which
 * ErrorHandler shows.
 */
package unnamed;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.AiAnswerResultBean;
import com.prilemex.teach.bean.AiAnswerResultDataBean;

import java.util.ArrayList;
import java.util.List;

public class AiAnswerCommitFragment extends BaseFragment2{

    public TextView submitButton;
    public ListView listView;

    public String taskId;
    public String paperIds;

    public List<AiAnswerResultDataBean> data;
    public AiAnswerResultAdapter adapter;
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_ai_answer_commit;
    }

    @Override
    public void initData() {
        // A missing extra gives null, and that null is passed on unchanged into the request
        // parameters.
        taskId = getActivity().getIntent().getStringExtra("task_id");
        paperIds = getActivity().getIntent().getStringExtra("paper_ids");

        data = new ArrayList<>();

        adapter = new AiAnswerResultAdapter(getActivity());
        // listView is assigned in initView, so initView has to run before this method for the
        // adapter to have a list to attach to.
        listView.setAdapter(adapter);

        loadAnswers(UserSession.getInstance().getToken(), taskId, paperIds);
    }

    @Override
    public void initView(View view) {
        submitButton = (TextView)view.findViewById(R.id.ai_answer_commit_bottom);
        listView = (ListView)view.findViewById(R.id.ai_answer_commit_listview);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the fixed result code 1002 back to whoever started this activity, then
                // closes it.
                getActivity().setResult(1002);
                getActivity().finish();
            }
        });
    }

    public final void loadAnswers(String token, final String taskId, String paperIds){
        new ApiRequest<AiAnswerResultBean>(new JsonCallback<AiAnswerResultBean>() {
            @Override
            public void onError(String code, AiAnswerResultBean errData) {
                try {
                    // Only a non-null code that differs from the success constant is reported,
                    // tagged "201"; a null code or the success code shows nothing.
                    if ((code!=null)&&(!code.equals(ApiConstants.SUCCESS_CODE))) throw new ServerFailedException("201", code);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onSuccess(AiAnswerResultBean result) {
                // Items are appended to the existing list, so calling loadAnswers again adds rows
                // after those already shown instead of replacing them.
                data.addAll(result.getData());
                adapter.setItems(data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String code, AiAnswerResultBean errData) {
                try {
                    // Unlike onError, every failure is reported, tagged "202", whatever the code
                    // is.
                    throw new ServerFailedException("202", code);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }
        }, AiAnswerResultBean.class)
                .request(getActivity(), ApiConfig.baseUrl,
                        "/index.php", ApiRequestParams3.getTopicListForPaper(token, taskId, paperIds), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }
}
