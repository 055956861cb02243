/*
 * Provides a screen for writing a note attached to a target described by the "params" intent
 * extra, and returns the saved note to the calling screen. initView binds the text field and
 * initData reads the extra, derives the note type and titles the toolbar; doSubmit reads that
 * state, so both must run before the send menu item is used. Tapping "完成" validates the trimmed
 * text and POSTs it to "/index.php" through ApiRequest. On success the activity returns the new
 * note id and text with result code 2001 and finishes, while failures and error codes are shown
 * through ErrorHandler.
 */
package com.prilemex.task.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.task.R;
import com.prilemex.task.bean.CallbackBean;

import unnamed.UserSession;
import unnamed.ApiConfig;
import unnamed.BaseLogActivity;
import unnamed.ApiConstants;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import unnamed.ApiRequest;
import unnamed.RequestParamBuilder;

public class CourseTakeNotesActivity extends BaseLogActivity {

    // 接收参数
    public SchemeParamsBean     params = null;
    public EditText             contentEdit;
    /**
     * Defaults to 0 and is set in initData from the target type; it is sent to the server as a
     * string.
     */
    public int                  noteType;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_course_take_notes;
    }

    @Override
    public void dealloc() {
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void initView() {
        this.contentEdit = (EditText) findViewById(R.id.activity_course_edit_content);
    }

    @Override
    public void initData() {
        // getParcelable returns null when the "params" extra is missing, and the target-type
        // checks below would then throw a NullPointerException, so callers must always supply it.
        params = getIntent().getExtras().getParcelable("params");

        noteType = 0;

        // 根据目标类型确定笔记类型
        if (params.getTarget_type() == 501 || params.getTarget_type() == 505) {
            noteType = 1;
        } else if (params.getTarget_type() == 502) {
            noteType = 3;
        } else if (params.getTarget_type() == 801) {
            noteType = 2;
        }

        // The title is the formatted mark time followed by "做笔记" (take notes).
        getToolbarTextView().setText(params.getFormat_mark_at() + "做笔记");
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.send_menu_view, menu);

        MenuItem menuItem = menu.findItem(R.id.menuItem_send);
        menuItem.setTitle("完成");
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // Any exception from doSubmit, including the empty-content check, is caught here
                // and shown to the user instead of crashing the activity.
                try {
                    doSubmit();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    ErrorHandler.showException(getBaseContext(), ex);

                }

                // Returning false leaves the click unconsumed, so the activity's normal
                // options-item handling still runs.
                return false;
            }
        });

        return true;
    }

    private void doSubmit() throws Exception {

        // Trimming makes input that is only whitespace count as empty.
        String noteText = contentEdit.getText().toString().trim();

        if (noteText == null || noteText.equals("")) {
            // Rejects empty input before any request is sent, and the listener shows "请输入内容"
            // (please enter content).
            throw new ServerFailedException("201", "请输入内容");
        }

        // The numeric note type is sent as text; for example, noteType 3 becomes "3".
        requestAddNote(UserSession.getInstance().getToken(), "" + noteType,
                params.getTarget_id(), noteText, params.getMark_at());
    }

    private void requestAddNote(String token, String note_type, String target_id,
                                final String content, String mark_at) {

        final CourseTakeNotesActivity self = this;
        ApiRequest<CallbackBean> callbackNetRequest = new ApiRequest<>(new JsonCallback<CallbackBean>() {
            @Override
            public void onSuccess(CallbackBean t) {
                // content is the trimmed text captured from doSubmit, so the caller receives
                // exactly what was sent.
                setResultAndFinish(t, content);
            }

            @Override
            public void onFailure(String msg, CallbackBean t) {
                try {
                    // Wraps the failure message in an exception so ErrorHandler shows it the same
                    // way as local errors.
                    throw new ServerFailedException("202", msg);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getBaseContext(), e);
                }
            }

            @Override
            public void onError(String code, CallbackBean t) {
                try {
                    // A null code or one equal to ApiConstants.IGNORED_ERROR_CODE is dropped silently; any
                    // other code is shown to the user.
                    if (code != null && !code.equals(ApiConstants.IGNORED_ERROR_CODE)) {
                        throw new ServerFailedException("201", code);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getBaseContext(), e);
                }
            }

        }, CallbackBean.class);

        // 执行提交
        callbackNetRequest.request(self, ApiConfig.baseUrl
                , "/index.php", RequestParamBuilder.addNote(token, note_type,
                        target_id, content, mark_at), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Reads the new note id from the response's data object, so the response must contain one. The
     * caller must match result code 2001 to read the "callbackId" and "content" extras.
     */
    private void setResultAndFinish(CallbackBean t, String content) {
        Intent intent = new Intent();
        intent.putExtra("callbackId", t.getData().getId());
        intent.putExtra("content", content);
        this.setResult(2001, intent);
        this.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Leaving with the back key sets no result, so the caller gets RESULT_CANCELED and no
            // note data.
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
