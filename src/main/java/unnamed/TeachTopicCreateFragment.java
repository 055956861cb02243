/*
 * Form for creating or editing a topic element with a title and a description. initData reads "id"
 * and "topic_id" from the bundle. A positive id selects edit mode, and the existing element is
 * then fetched into the two fields. doSubmit, required by SubmitCallback, sends either an update
 * keyed by the element id or a create under the topic id. On success it finishes the host activity
 * with RESULT_OK. Both the fetch callback and doSubmit read the edit texts that initView binds.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.base.library.bean.IllegalArgumentBean;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachTopicElementBean;

public class TeachTopicCreateFragment extends BaseFragment2 implements SubmitCallback {
    public EditText titleEditText;
    public EditText descEditText;

    /**
     * Zero means there is no existing element, so doSubmit creates a new one rather than updating.
     */
    public long    elementId = 0;
    public long    topicId = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.teach_topic_section_create_fragment;
    }

    /**
     * The activity's own launching intent is returned as the result data, so the caller gets its
     * original extras back along with RESULT_OK.
     */
    public final void doFinish() {
        Intent backIntent = getActivity().getIntent();
        getActivity().setResult(Activity.RESULT_OK, backIntent);
        getActivity().finish();
    }

    @Override
    public void doSubmit() {
        // Example: a bundle with id 12 sends an update for element "12", while a missing id stays
        // 0 and sends a create under topicId.
        if (elementId > 0) {
            TeachTopicApi.updateElement(getContext(), true, true,
                    UserSession.getInstance().getToken(), elementId + "",
                    titleEditText.getText().toString(), descEditText.getText().toString(),
                    new SchoolApi.ResultCallback() {
                        @Override
                        public void onBeanResult(IllegalArgumentBean bean) {
                            // doFinish is reached only through onSuccess, so a response that
                            // onEmptyRequest does not treat as success leaves the form open.
                            SchoolApi.onEmptyRequest(getActivity(), bean,
                                    new SchoolApi.EmptyRequestCallback() {
                                        @Override
                                        public void onSuccess() {
                                            doFinish();
                                        }
                                    });
                        }
                    });
        } else {
            // topicId is sent as is; if the bundle had no "topic_id", the string "0" is sent.
            TeachTopicApi.createElement(getContext(), true, true,
                    UserSession.getInstance().getToken(), topicId + "",
                    titleEditText.getText().toString(), descEditText.getText().toString(),
                    new SchoolApi.ResultCallback() {
                        @Override
                        public void onBeanResult(IllegalArgumentBean bean) {
                            SchoolApi.onEmptyRequest(getActivity(), bean,
                                    new SchoolApi.EmptyRequestCallback() {
                                        @Override
                                        public void onSuccess() {
                                            doFinish();
                                        }
                                    });
                        }
                    });
        }
    }

    @Override
    public void initData() {
        if (getBundle() != null) {
            // getLong falls back to 0 when a key is absent, which keeps the fragment in create
            // mode.
            elementId = getBundle().getLong("id", 0);
            topicId = getBundle().getLong("topic_id", 0);
        }

        if (elementId > 0) {
            TeachTopicApi.getElement(getContext(), true, true,
                    UserSession.getInstance().getToken(), elementId + "", new TeachTopicApi.TopicElementCallback() {
                        @Override
                        public void onTopicElement(TeachTopicElementBean bean) {
                            // A null bean leaves both fields as they were.
                            if (bean != null) {
                                titleEditText.setText(bean.real_title);
                                descEditText.setText(bean.description);
                            }
                        }
                    });
        }
    }

    @Override
    public void initView(View rootView) {
        titleEditText = rootView.findViewById(R.id.et_title);
        descEditText = rootView.findViewById(R.id.et_desc);
    }
}
