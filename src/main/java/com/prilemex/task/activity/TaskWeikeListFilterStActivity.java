/*
 * Shows a list of course filters and returns the chosen grade and subject to the caller as a
 * result. The "is_album" extra picks which request is sent and which count field each row shows.
 * The server reply is flattened into one shared `items` list: an all row first, then a header row
 * (viewType 0) and selectable rows (viewType 1) for grades (type 1) and for subjects (type 2).
 * Taps change the selection flags in place. The confirm button reads those flags back into four
 * result extras.
 */
package com.prilemex.task.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.task.R;
import com.prilemex.task.bean.GetWeikeListFilterData;
import com.prilemex.task.bean.GetWeikeListFilterRetBean;
import com.prilemex.task.bean.TaskWeikeListFilterItemBean;
import com.prilemex.task.bean.WeikeFilterGradeInfo;
import com.prilemex.task.bean.WeikeFilterSubjectInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.UserSession;
import unnamed.BaseLogActivity;
import unnamed.ErrorHandler;
import unnamed.FilterItemAdapter;
import unnamed.JsonCallback;
import unnamed.ApiRequest;
import unnamed.RequestParamBuilder;
import unnamed.StatusBarUtils;

public class TaskWeikeListFilterStActivity extends BaseLogActivity {

    public Toolbar toolbar;
    public TextView navBackView;
    public TextView titleView;
    public TextView rightView;
    public TextView confirmView;

    public PullToRefreshListView listView;

    /**
     * Shared by the adapter, `selectFilterItem`, `bindFilterData` and `onClick`. It is created in
     * `initView`, so the network callbacks that rebind it rely on `initView` having run first.
     */
    public List<TaskWeikeListFilterItemBean> items;

    public FilterItemAdapter adapter;

    /**
     * Chooses between the album and the non-album filter request. It also chooses which of the two
     * counts each grade and subject row shows.
     */
    public Boolean isAlbum = false;

    @Override
    public int getLayoutResId() {
        return R.layout.task_activity_weike_list_filter_layout;
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    public void initData() {
        Bundle extras = getIntent().getExtras();
        if(extras != null){
            isAlbum = extras.getBoolean("is_album", false);
        }
        loadFilterData();
    }

    @Override
    public void initView() {
        setToolbarHide(true);
        toolbar = (Toolbar)findViewById(R.id.toolbar_new);
        navBackView = (TextView) findViewById(R.id.txt_nav_back);
        titleView = (TextView) findViewById(R.id.txt_nav_title);
        titleView.setText("课程筛选");
        rightView = (TextView) findViewById(R.id.txt_nav_right);
        rightView.setVisibility(View.GONE);
        navBackView.setOnClickListener(this);
        rightView.setOnClickListener(this);

        // Grows the toolbar by the status bar height and pads its top by the same amount, so its
        // content sits below the status bar.
        toolbar.getLayoutParams().height = toolbar.getLayoutParams().height + getStatusBarHeight();
        toolbar.setPadding(0,  getStatusBarHeight(), 0, 0);
        StatusBarUtils.setDarkText(this, StatusBarUtils.getMode(this));
        confirmView = (TextView) findViewById(R.id.confirm_tv);
        confirmView.setOnClickListener(this);

        listView = (PullToRefreshListView) findViewById(R.id.pullListView);

        items = new ArrayList<TaskWeikeListFilterItemBean>();
        adapter = new FilterItemAdapter(this, items);
        // Pull-to-refresh is turned off because the filter list is loaded once and never
        // refreshed.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int p = position;
                // Positions above zero are shifted down by one before indexing `items`, so a tap
                // at position 3 selects index 2. Positions 0 and 1 both map to index 0.
                if(position > 0){
                    p = position - 1;
                }
                selectFilterItem(p);
            }
        });
    }

    /**
     * Header rows and rows that are already selected are ignored, so a tap never clears a
     * selection.
     */
    public final void selectFilterItem(int position){
        TaskWeikeListFilterItemBean itemBean = items.get(position);
        if(itemBean.getViewType() == 0){
            return;
        }
        if(itemBean.getSelected()){
            return;
        }

        // Choosing the all row selects it and clears every other selectable row.
        if(itemBean.getType() == 0){
            for(int i=0; i<items.size(); i++) {
                if(items.get(i).getViewType() == 1) {
                    items.get(i).setSelected(i == position);
                }
            }
        }else{
            // Choosing a grade or subject clears the all row and the other rows of the same type,
            // leaving the other category untouched. For example, with grade A and subject B
            // selected, tapping grade C leaves grade C and subject B selected.
            for(int i=0; i<items.size(); i++) {
                if(items.get(i).getViewType() == 1) {
                    if (items.get(i).getType() == itemBean.getType() || items.get(i).getType() == 0) {
                        items.get(i).setSelected(i == position);
                    }
                }
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds `items` from scratch, so any earlier selection is lost. No row starts selected,
     * which means confirming straight away shows the toast.
     */
    public final void bindFilterData(GetWeikeListFilterRetBean data){
        items.clear();

        TaskWeikeListFilterItemBean cell = new TaskWeikeListFilterItemBean();
        cell.setViewType(1);
        cell.setType(0);
        cell.setName("全部");
        // The all row carries the top-level count from the reply; its id is never set.
        cell.setCount(data.getCount());
        cell.setSelected(false);
        items.add(cell);

        if(data.getData() != null){
            GetWeikeListFilterData s = data.getData();
            // A header is added only when its section has at least one entry, so an empty grade
            // list produces no grade header at all.
            if(s.getGrades()  != null && s.getGrades().size() > 0){
                TaskWeikeListFilterItemBean t = new TaskWeikeListFilterItemBean();
                t.setViewType(0);
                t.setName("年级");
                items.add(t);
                for(int i=0; i<s.getGrades().size(); i++){
                    WeikeFilterGradeInfo g = s.getGrades().get(i);
                    TaskWeikeListFilterItemBean c = new TaskWeikeListFilterItemBean();
                    c.setViewType(1);
                    c.setType(1);
                    // Grade ids arrive as strings and are parsed to int here, while subject ids
                    // are already ints.
                    c.setId(Integer.parseInt(g.getId()));
                    c.setName(g.getName());
                    if(isAlbum){
                        c.setCount(g.getAlbum_count());
                    }else{
                        c.setCount(g.getWeike_count());
                    }
                    c.setSelected(false);
                    items.add(c);
                }
            }
            if(s.getSubjects() != null && s.getSubjects().size() > 0){
                TaskWeikeListFilterItemBean t = new TaskWeikeListFilterItemBean();
                t.setViewType(0);
                t.setName("学科");
                items.add(t);
                for(int i=0; i<s.getSubjects().size(); i++){
                    WeikeFilterSubjectInfo g = s.getSubjects().get(i);
                    TaskWeikeListFilterItemBean c = new TaskWeikeListFilterItemBean();
                    c.setViewType(1);
                    c.setType(2);
                    c.setId(g.getId());
                    c.setName(g.getName());
                    if(isAlbum){
                        c.setCount(g.getAlbum_count());
                    }else{
                        c.setCount(g.getWeike_count());
                    }
                    c.setSelected(false);
                    items.add(c);
                }
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.txt_nav_back) {
            finish();
        } else if (id == R.id.txt_nav_right) {
            finish();
        } else if (id == R.id.confirm_tv) {
            // Starting values for the result. A category with no selected row returns an empty id
            // and name, not "0".
            String gradeId = "";
            String gradeName = "";
            String subjectId = "";
            String subjectName = "";
            for(int i=0; i<items.size(); i++) {
                if(items.get(i).getViewType() == 1){
                    if(items.get(i).getSelected()){
                        // The all row sets both ids to "0" and puts its own label in the subject
                        // name. This keeps the emptiness check below from rejecting it.
                        if(items.get(i).getType() == 0){
                            gradeId = "0";
                            gradeName = "";
                            subjectId = "0";
                            subjectName = "全部";
                        }else if(items.get(i).getType() == 1){
                            gradeId = "" + items.get(i).getId();
                            gradeName = items.get(i).getName();
                        }else if(items.get(i).getType() == 2){
                            subjectId = "" + items.get(i).getId();
                            subjectName = items.get(i).getName();
                        }
                    }
                }
            }
            // Confirming needs at least one selected row. Selecting only a grade passes with an
            // empty subject id and name, for example grade_id "5" and subject_id "".
            if(TextUtils.isEmpty(gradeName) && TextUtils.isEmpty(subjectName)){
                Toast.makeText(this, "必须选择筛选条件", Toast.LENGTH_SHORT).show();
            }else{
                // Reuses the launching intent for the result, so the caller also gets back the
                // "is_album" extra it sent.
                Intent intent = getIntent();
                intent.putExtra("grade_id", "" + gradeId);
                intent.putExtra("grade_name", "" + gradeName);
                intent.putExtra("subject_id", "" + subjectId);
                intent.putExtra("subject_name", "" + subjectName);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public void dealloc() {

    }

    /**
     * Reads the session token once and passes it into both the request parameters and the request.
     */
    public final void loadFilterData(){
        String token = UserSession.getInstance().getToken();
        requestFilterData(token);
    }

    public final void requestFilterData(String token){
        ApiRequest<GetWeikeListFilterRetBean> request = new ApiRequest<GetWeikeListFilterRetBean>(
                new JsonCallback<GetWeikeListFilterRetBean>() {

                    @Override
                    public void onSuccess(GetWeikeListFilterRetBean ret) {
                        bindFilterData(ret);
                    }

                    @Override
                    public void onFailure(String errCode, GetWeikeListFilterRetBean ret) {
                        // Rebinds the list with whatever reply came with the failure. The
                        // exception is then thrown and caught at once, only to pass it to
                        // `ErrorHandler` with code "202".
                        bindFilterData(ret);
                        try {
                            throw new ServerFailedException("202", errCode);
                        } catch (ServerFailedException e) {
                            ErrorHandler.showException(TaskWeikeListFilterStActivity.this, e);
                        }
                    }

                    @Override
                    public void onError(String errCode, GetWeikeListFilterRetBean ret) {
                        // Only rebinds when a reply object exists. An error is shown only when
                        // `errCode` is non-null and differs from the success code.
                        if (ret != null) {
                            bindFilterData(ret);
                        }
                        try {
                            if (errCode != null && !errCode.equals(ApiConstants.SUCCESS_CODE)) {
                                throw new ServerFailedException("201", errCode);
                            }
                        } catch (Exception e) {
                            ErrorHandler.showException(TaskWeikeListFilterStActivity.this, e);
                        }
                    }

                }, GetWeikeListFilterRetBean.class);
        // Both variants post to the same path and differ only in the parameters built for the
        // token.
        if(isAlbum){
            request.execute(this, ApiConfig.baseUrl, "/index.php",
                    RequestParamBuilder.getPublishToMeAlbumFilter(token), TaskType.POST, TaskCacheType.UN_READ_CACHE);
        }else{
            request.execute(this, ApiConfig.baseUrl, "/index.php",
                    RequestParamBuilder.getPublishToMeWeikeFilter(token), TaskType.POST, TaskCacheType.UN_READ_CACHE);
        }
    }

}
