/*
 * Lets the user pick one grade and one subject from two grids and hands both back to the calling
 * screen. initData reads the preselected ids from the intent, loads the school's grades, converts
 * them to GradeItem objects and selects the matching grade, or the first grade if none matches.
 * Selecting a grade sends a subject request for that grade's stage, and a successful response
 * fills the subject grid and selects the preselected subject, or the first one. The confirm menu
 * item returns both choices with RESULT_OK, but only once a grade and a subject are both selected.
 */
package com.prilemex.course.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.course.R;
import com.prilemex.course.bean.CourseCategoriesItemBean;
import com.prilemex.course.bean.GradeItem;
import com.prilemex.course.bean.Subject;
import com.prilemex.course.bean.SubjectRetBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.UserSession;
import unnamed.BaseLogActivity;
import unnamed.CourseApi;
import unnamed.CourseApiParams;
import unnamed.ErrorHandler;
import unnamed.GradeAdapter;
import unnamed.JsonCallback;
import unnamed.ApiRequest;
import unnamed.SubjectGradeAdapter;

public class SelectGradeSubjectActivity extends BaseLogActivity {

    private GridView gradeGridView;
    private GridView subjectGridView;
    private GradeAdapter gradeAdapter;
    private SubjectGradeAdapter subjectAdapter;
    private GradeItem selectedGrade;
    private Subject selectedSubject;
    /**
     * Filled from the "subjectid" and "gradeid" extras in initData. When null, the first subject
     * or grade is selected instead.
     */
    public String subjectId;
    public String gradeId;

    /**
     * The context is cast to Activity, so passing a non-Activity context throws
     * ClassCastException. The chosen grade and subject come back in onActivityResult under
     * "key_gradle" and "key_subject".
     */
    public static void start(Context ctx, String subjectId, String gradeId, int requestCode) {
        Intent intent = new Intent(ctx, SelectGradeSubjectActivity.class);
        intent.putExtra("subjectid", subjectId);
        intent.putExtra("gradeid", gradeId);

        ((Activity) ctx).startActivityForResult(intent, requestCode);
    }

    /**
     * Does nothing while either choice is still null, for example before the first subject
     * response has arrived, so the screen stays open.
     */
    private void confirm() {
        if (selectedGrade != null && selectedSubject != null) {
            Intent data = new Intent();
            data.putExtra("key_gradle", selectedGrade);
            data.putExtra("key_subject", selectedSubject);

            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_gradle_subject;
    }

    @Override
    public void initView() {
        gradeGridView = (GridView) this.findViewById(R.id.grid_view_grade);
        subjectGridView = (GridView) this.findViewById(R.id.grid_view_subject);

        // Neither grid has an adapter until its data arrives, so these clicks can only reach
        // selectGrade and selectSubject after the adapters exist.
        gradeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectGrade(position);
            }
        });

        subjectGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectSubject(position);
            }
        });
    }

    /**
     * A null or empty subject list changes nothing: the previous grade's subject grid and
     * selectedSubject stay as they were. Example: subjectId "5" with ids ["3","5","7"] gives
     * selectIndex 1, and an id that is not in the list gives 0.
     */
    private void showSubjects(SubjectRetBean bean) {
        if (bean.getData() != null && bean.getData().size() > 0) {
            List<Subject> list = bean.getData();

            int selectIndex = 0;
            if (subjectId != null) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getId().equals(subjectId)) {
                        selectIndex = i;
                        break;
                    }
                }
            }

            // Each response builds a new adapter that replaces the previous one, so a selection
            // made in the old grid is not carried over.
            subjectAdapter = new SubjectGradeAdapter(this, list);
            subjectGridView.setAdapter(subjectAdapter);

            selectSubject(selectIndex);
        }
    }

    /**
     * Each grade tap sends a new subject request. Only a response for the currently selected
     * grade's stage sets the shown subjects and selectedSubject.
     */
    private void selectGrade(int position) {
        // selectedGrade is assigned before the request is sent, because onSuccess compares the
        // response's stage against it.
        gradeAdapter.setSelectedPosition(position);
        selectedGrade = (GradeItem) gradeAdapter.getItem(position);
        requestSubjects(UserSession.getInstance().getToken(), selectedGrade.getStage_id());
    }

    private void selectSubject(int position) {
        // Requires subjectAdapter to exist. It is only called from the subject grid or from
        // showSubjects after the adapter has been set.
        subjectAdapter.setSelectedPosition(position);
        selectedSubject = (Subject) subjectAdapter.getItem(position);
    }

    /**
     * stageId is final so the callback can compare the stage it asked for with the grade selected
     * when the reply arrives.
     */
    private void requestSubjects(String userToken, final String stageId) {
        new ApiRequest<>(new JsonCallback<SubjectRetBean>() {
            @Override
            public void onError(String errCode, SubjectRetBean error) {
                try {
                    // A null error code, or one equal to ApiConstants.IGNORED_ERROR_CODE, is
                    // dropped without any message. Any other code is shown under "201".
                    if (errCode != null && !errCode.equals(ApiConstants.IGNORED_ERROR_CODE)) {
                        // Caught just below; the throw only wraps the code so ErrorHandler can
                        // display it.
                        throw new ServerFailedException("201", errCode);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(SelectGradeSubjectActivity.this, e);
                }
            }

            @Override
            public void onFailure(String msg, SubjectRetBean bean) {
                try {
                    // Transport failures are always shown, under "202".
                    throw new ServerFailedException("202", msg);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(SelectGradeSubjectActivity.this, e);
                }
            }

            @Override
            public void onSuccess(SubjectRetBean result) {
                // Example: the user taps a grade with stage "1" and then one with stage "2". A
                // late reply for "1" is dropped because selectedGrade now has stage "2". Two
                // grades that share a stage both accept each other's replies.
                if (selectedGrade != null && stageId != null && stageId.equals(selectedGrade.getStage_id())) {
                    showSubjects(result);
                }
            }
        }, SubjectRetBean.class).request(this, ApiConfig.baseUrl, "/index.php", CourseApiParams.getSubjectsByStageId2(userToken, stageId),
                TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    @Override
    public void initData() {
        subjectId = getIntent().getStringExtra("subjectid");
        gradeId = getIntent().getStringExtra("gradeid");
        // The list arrives through a callback, so the grade grid stays empty until it returns.
        CourseApi.getGradeBySchool(SelectGradeSubjectActivity.this, UserSession.getInstance().getToken(), null, null, new CourseApi.CategoryCallback() {
            @Override
            public void callback(List<CourseCategoriesItemBean> list) {
                // A null list is treated as empty: the grid gets no items, no grade is selected
                // and confirm stays inert.
                if (null == list) {
                    list = new ArrayList<>();
                }
                List<GradeItem> mList = new ArrayList<>();
                for (int i = 0; i < list.size(); ++i) {
                    GradeItem bean = new GradeItem();
                    // The id and stage are turned into strings with + "". This lets the id be
                    // compared with the string extra gradeId, for example 12 becomes "12".
                    bean.setId(list.get(i).getId() + "");
                    bean.setName(list.get(i).getName());
                    bean.setStage_id(list.get(i).getStage_id() + "");
                    bean.setNational_standard_id(list.get(i).getNational_standard_id());

                    mList.add(bean);
                }

                gradeAdapter = new GradeAdapter(SelectGradeSubjectActivity.this, mList);
                gradeGridView.setAdapter(gradeAdapter);

                int selectPosition = 0;
                if (gradeId != null) {
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).getId().equals(gradeId)) {
                            selectPosition = i;
                            break;
                        }
                    }
                }
                // selectGrade is only called when at least one grade exists, since it reads the
                // adapter item at selectPosition.
                if (mList.size() > 0) {
                    selectGrade(selectPosition);
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.course_menu_confirm_view, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.menu_item_confirm) {
            // Any exception from confirm is shown through ErrorHandler instead of escaping the
            // menu handler.
            try {
                confirm();
            } catch (Exception e) {
                ErrorHandler.showException(this, e);
            }
        }
        // Returns true for every item, including ones other than confirm, and never passes them to
        // super.
        return true;
    }

    @Override
    public String getToolbarTitle() {
        return "选择年级学科";
    }


}
