/*
 * Shows the thread of answers and follow-ups for one question and answer, taken from the
 * parcelable "params" extra, in a pull-to-refresh list. initData labels the bottom button from
 * self_flag and calls reload, which sends a GET; on success the shared answers list is refilled in
 * place and parentAnswerId is derived from it. The button opens CourseReplyActivity with request
 * code 2000, and a 2001 result triggers reload. When self_flag is 1, the options menu offers an
 * accept action that sends a POST and, on success, retitles the item and removes its listener.
 */
package com.prilemex.qa.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.qa.R;
import com.prilemex.teach.bean.EmptyResultBean;
import com.prilemex.qa.bean.MyAnswerInfoBean;
import com.prilemex.qa.bean.MyAnswerRetBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.ApiRequest;
import unnamed.UserSession;
import unnamed.BaseLogActivity;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import unnamed.MyAnswerAdapter3;
import unnamed.RequestParamBuilder;

public class CourseQuestionListActivity extends BaseLogActivity {

    public PullToRefreshListView listView = null;
    public MyAnswerAdapter3 adapter = null;
    /**
     * The adapter holds this same list instance, so it is changed in place with clear and addAll
     * and never reassigned.
     */
    public List<MyAnswerInfoBean> answers = null;
    public SchemeParamsBean params = null;
    public TextView questionButton = null;
    /**
     * Assigned only when self_flag is 1; the accept listener that uses it is attached only on that
     * same path.
     */
    public MenuItem adoptMenuItem = null;
    /**
     * Sent as answer_parent_id when replying; it stays 0 until a loaded thread has at least two
     * items ending in an answer.
     */
    public int parentAnswerId = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_course_question_list;
    }

    @Override
    public void initView() {
        listView = (PullToRefreshListView) findViewById(R.id.activity_course_question_list_pullListView);
        answers = new ArrayList<>();
        adapter = new MyAnswerAdapter3(this, getSupportFragmentManager(), answers);
        listView.setAdapter(adapter);
        // Only pulling from the start is enabled, and a pull-down reloads the thread.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                reload();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-up ends the refresh animation without requesting anything.
                completeRefresh();
            }
        });
        questionButton = (TextView) findViewById(R.id.activity_course_question_lsit_btn_question);
        questionButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // reload needs this field, so params must be read here before reload runs below.
        params = getIntent().getExtras().getParcelable("params");
        if (params.getSelf_flag() == 1){
            questionButton.setText("我要追问");
        }else {
            questionButton.setText("我要回答");
        }
        reload();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reads params itself rather than depending on initData having run first.
        params = getIntent().getExtras().getParcelable("params");
        if (params.getSelf_flag() == 1){
            getMenuInflater().inflate(R.menu.adopt_menu_view,menu);
            MenuItem actionItem = menu.findItem(R.id.menuItem_adopt);
            adoptMenuItem = menu.findItem(R.id.menuItem_adopt);
            // An acception of 0 attaches the accept listener; any other value only sets the title,
            // leaving the item inert.
            if (params.getAcception() == 0){
                actionItem.setTitle("采纳");
                actionItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        acceptAnswer(UserSession.getInstance().getToken(), params.getQuestion_id() + "", params.getAnswer_id() + "");
                        return true;
                    }
                });
            }else {
                actionItem.setTitle("已采纳");
            }
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.activity_course_question_lsit_btn_question) {
            Intent intent = new Intent(this, CourseReplyActivity.class);
            intent.putExtra("questionId", params.getQuestion_id() + "");
            // Type 1 is a follow-up by the asker and carries no parent id; type 0 is a reply and
            // passes parentAnswerId from the last load.
            if (params.getSelf_flag() == 1) {//追问
                intent.putExtra("type", 1);
            } else {
                intent.putExtra("type", 0);//回答
                intent.putExtra("answer_parent_id", parentAnswerId);
            }
            intent.putExtra("answerId", params.getAnswer_id() + "");
            intent.putExtra("continue_answer_flag", 1);
            // The request code 2000 is checked in onActivityResult to decide on a reload.
            startActivityForResult(intent, 2000);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity directly, and returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        params = getIntent().getExtras().getParcelable("params");
        String title = params.getTitle();
        // A null or empty title falls back to the default detail title.
        if (title != null && title.length() >0){
            return title;
        }else {
            return "详情";
        }
    }

    public final void completeRefresh(){
        listView.onRefreshComplete();
    }

    public final void reload() {
        loadContinueAskDetail(UserSession.getInstance().getToken(), params.getQuestion_id(), params.getAnswer_id());
    }

    public final void loadContinueAskDetail(String token, String questionId, String answerId) {
        new ApiRequest<>(new JsonCallback<MyAnswerRetBean>() {
            @Override
            public void onError(String errorCode, MyAnswerRetBean info) {
                // The refresh ends first so the spinner stops on every error; only a non-null code
                // that differs from SUCCESS_CODE is shown, wrapped as code "201".
                try {
                    listView.onRefreshComplete();
                    if (errorCode != null && !errorCode.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", errorCode);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getBaseContext(), e);
                }
            }

            @Override
            public void onSuccess(final MyAnswerRetBean info) {
                // The list is updated before the refresh ends, so the indicator closes on the new
                // data.
                applyAnswerData(info);
                listView.onRefreshComplete();
            }

            @Override
            public void onFailure(String errorCode, MyAnswerRetBean info) {
                try {
                    // Every transport failure ends the refresh and is shown with code "202".
                    listView.onRefreshComplete();
                    throw new ServerFailedException("202", errorCode);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getBaseContext(), e);
                }
            }
        }, MyAnswerRetBean.class)
                .request(this, ApiConfig.baseUrl, "/index.php", RequestParamBuilder.getContinueAskDetail(token, questionId,answerId), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    public final void applyAnswerData(MyAnswerRetBean info) {
        List<MyAnswerInfoBean> directories = info.getData();

        /** 从末尾向前遍历连续的回答，取其中最靠前一条的 id */
        int size = directories.size() - 1;
        // Example: with four items whose last two are answers with ids 9 (index 3) and 7 (index
        // 2), the loop sets 9 and then 7, and stops at index 1, giving 7. With zero or one item,
        // parentAnswerId keeps its earlier value. If every item is an answer, the loop ends with
        // the id at index 0.
        if (size > 0){
            while (size >= 0){
                if (directories.get(size).isAnswer()){
                    parentAnswerId = Integer.parseInt(directories.get(size).getId());
                    size -= 1;
                }else {
                    break;
                }
            }
        }

        // Replaces the contents of the list the adapter holds, then notifies it so the rows
        // redraw.
        answers.clear();
        answers.addAll(info.getData());
        adapter.notifyDataSetChanged();
    }

    public final void acceptAnswer(String token, String questionId, final String answerId) {
        new ApiRequest<>(new JsonCallback<EmptyResultBean>() {
            @Override
            public void onError(String errorCode, EmptyResultBean info) {
                // A null code shows nothing. ALREADY_ACCEPTED_CODE is swapped for a readable
                // message before it is shown.
                if (errorCode != null) {
                    try {
                        if (errorCode.equals(ApiConfig.ALREADY_ACCEPTED_CODE)) {
                            errorCode = "每个问题只能采纳一个回答";
                        }
                        if (!errorCode.equals(ApiConstants.SUCCESS_CODE)) {
                            throw new ServerFailedException("201", errorCode);
                        }
                    } catch (Exception e) {
                        ErrorHandler.showException(getBaseContext(), e);
                    }
                }
            }

            @Override
            public void onSuccess(EmptyResultBean info) {
                // Marks the answer as accepted locally and removes the listener, so the POST is
                // not sent again from this menu.
                adoptMenuItem.setTitle("已采纳");
                adoptMenuItem.setOnMenuItemClickListener(null);
                try {
                    // The success message goes through the same ErrorHandler display path as
                    // errors, using code "200".
                    throw new ServerFailedException("200", "成功");
                } catch (Exception e) {
                    ErrorHandler.showException(getBaseContext(), e);
                }
            }

            @Override
            public void onFailure(String errorCode, EmptyResultBean info) {
                try {
                    // Failures are always shown with code "202"; the menu item keeps its accept
                    // listener, so the user can try again.
                    throw new ServerFailedException("202", errorCode);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getBaseContext(), e);
                }
            }
        }, EmptyResultBean.class)
                .request(this, ApiConfig.baseUrl, "/index.php", RequestParamBuilder.acceptQuestionAnswer(token, questionId, answerId), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    @Override
    public void dealloc() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The thread reloads only when the reply screen returns result code 2001 for request 2000.
        if (requestCode == 2000) {
            if (resultCode == 2001) {
                reload();
            }
        }
    }

}
