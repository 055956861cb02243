/*
 * Screen that hosts QuestionAnswerFragment as its only fragment under the question-and-answer
 * title, with an up button, and passes "question_admin" to SchemeRouter.broadcastAdminUsername
 * when its data is initialised.
 */
package com.prilemex.qa.activity;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.QuestionAnswerFragment;
import unnamed.SchemeRouter;

public class CourseHomeAnswerActivity extends BaseFragmentActivity {

    /**
     * 跳转到问答主页界面
     * */
    public static void start(Context context) {
        context.startActivity(new Intent(context, CourseHomeAnswerActivity.class));
    }

    @Override
    public void dealloc() {

    }

    @Override
    public String getToolbarTitle() {
        return "问答";
    }

    @Override
    public void initData() {
        // Runs on each initData with a fixed username; nothing else in this screen reads it.
        SchemeRouter.broadcastAdminUsername(this, "question_admin");
    }

    @Override
    public List<Class> initFragment() {
        List<Class> fragments = new ArrayList<>();
        fragments.add(QuestionAnswerFragment.class);
        return fragments;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }
}
