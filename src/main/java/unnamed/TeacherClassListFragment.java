/*
 * Shows a teacher's classes with their evaluation statistics, fetched from the server, plus a
 * horizontal row of grade tabs when the type argument is "2" or "3". `newInstance` stores the type
 * and initial position in the arguments, `initView` binds the two lists and the class adapter, and
 * `initData` applies tab visibility and starts the first load. `loadData` asynchronously replaces
 * `classItems` from the response, builds the grade tabs only on the first successful load and
 * reports an empty result through `callback`. Tapping a grade marks it selected, stores its id in
 * `schoolGradeId` and reloads, so each later request is filtered by that grade.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.library.retrofit.BaseParams;
import com.base.library.retrofit.observer.NoBaseObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prilemex.teach.R;
import com.prilemex.teach.adapter.TeachEvaluateDashClassRlvAdapter;
import com.prilemex.teach.adapter.TeacherClassTabAdapter;
import com.prilemex.teach.bean.GetMyClassEvaluateStatisticRetBean;
import com.prilemex.teach.bean.TeachClassEvaluateStatisticBean;
import com.prilemex.teach.bean.TeachEvaluateDashClassItemBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TeacherClassListFragment extends BaseFragment2 {
    /**
     * Read from the arguments; "2" and "3" show the grade tabs and any other value hides them.
     */
    public String type;

    /**
     * This one list instance is handed to `classAdapter` and to every `setNewData` call; each load
     * clears and refills it, and click positions index into it.
     */
    public List<TeachEvaluateDashClassItemBean> classItems;
    public RecyclerView tabRecycler;//顶部tab列表
    public RecyclerView classRecycler;//班级列表

    public List<GetMyClassEvaluateStatisticRetBean.Grade> grades;

    public TeacherClassTabAdapter tabAdapter;
    public TeachEvaluateDashClassRlvAdapter classAdapter;

    public boolean tabVisible=true;
    /**
     * Counts tab builds so that reloads triggered by a grade tap keep the existing tabs instead of
     * rebuilding them.
     */
    public int loadCount=0;
    /**
     * "0" is sent on the first request; after a grade tap it holds that grade's id, and
     * `buildParams` omits it when null or empty.
     */
    public String schoolGradeId="0";//年级id
    /**
     * Stored only when a callback exists in `initData`, then reused when a load returns no
     * classes.
     */
    public int selectedPos;//回调位置

    @Override
    public void initData() {
        // Requires the "type" argument set by `newInstance`; `equals` is called on it directly.
        type=getArguments().getString("type");
        if(type.equals("2")||type.equals("3")){
            tabVisible=true;
            tabRecycler.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager1=new LinearLayoutManager(getContext());
            layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
            tabRecycler.setLayoutManager(layoutManager1);
        }else {
            tabVisible=false;
            tabRecycler.setVisibility(View.GONE);
        }

        // The request is asynchronous, so the callback below fires before any class data arrives.
        loadData();

        // `Bundle.getInt` returns 0 when "pos" is absent.
        int pos=getArguments().getInt("pos");
        // The callback must be set before `initData` runs; otherwise this initial notification is
        // skipped.
        if (callback!=null){
            selectedPos=pos;
            callback.onItemSelected(classRecycler,pos);
        }
    }

    @Override
    public void initView(View rootView) {
        tabRecycler=rootView.findViewById(R.id.teacher_class_top_tab_rlv);
        classRecycler=rootView.findViewById(R.id.teacher_class_rlv);

        LinearLayoutManager layoutManager=new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        classRecycler.setLayoutManager(layoutManager);

        // Created here because `initData` and the click handler rely on this list and adapter
        // existing.
        classItems=new ArrayList<>();
        classRecycler.setNestedScrollingEnabled(false);
        classAdapter=new TeachEvaluateDashClassRlvAdapter(classItems);
        classRecycler.setAdapter(classAdapter);

        // The adapter shows this view whenever `classItems` is empty.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        final int padding10dp = DensityUtil.dpToPx(getContext(), 10);
        classRecycler.addItemDecoration(new SpaceItemDecoration(padding10dp));
        classAdapter.setEmptyView(emptyView);

        classAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener(){

            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // `ll_info` opens the detail URL with an empty title, while the other two targets
                // open a titled page with the default toolbar type.
                if(view.getId()==R.id.ll_info){
                    ActivityNavigator2.openEvaluateWxappPage(getActivity(), 1002,"", classItems
                            .get(i).info.wx_detail_url,0,0,2,0,false);
                }else if(view.getId()==R.id.ll_start_1){
                    ActivityNavigator2.openEvaluateWxappPage2(getActivity(), 1002,"全班成长数据分析", classItems
                            .get(i).info.webapp_statistic_url,0,0,ToolbarUtils.getDefaultToolbarType(),0,false);
                }else if(view.getId()==R.id.ll_status_layout){//要关注
                    // A missing or empty attention URL makes the tap do nothing.
                    if (TextUtils.isEmpty(classItems.get(i).info.need_attention_url))
                        return;
                    ActivityNavigator2.openEvaluateWxappPage2(getActivity(), 1002,"全班成长数据分析", classItems
                            .get(i).info.need_attention_url,0,0,ToolbarUtils.getDefaultToolbarType(),0,false);
                }
            }
        });
    }

    public final void loadData(){
        ClassStatApiClient.getInstance(getContext())
                .getMyClassEvaluateStatistic(this,
                        buildParams(type),
                        new NoBaseObserver<GetMyClassEvaluateStatisticRetBean>(getContext(),true) {
                            @Override
                            public void onSuccess(GetMyClassEvaluateStatisticRetBean retBean) {
                                // Cleared first so the list reflects only this response; null or
                                // empty `data` leaves it empty.
                                classItems.clear();
                                List<TeachClassEvaluateStatisticBean> infos;
                                if (retBean.data != null && retBean.data.size() > 0) {
                                    infos = retBean.data;
                                    for (TeachClassEvaluateStatisticBean info : infos) {//添加班级列表数据
                                        TeachEvaluateDashClassItemBean classItem=new TeachEvaluateDashClassItemBean();
                                        classItem.info=info;
                                        classItems.add(classItem);
                                    }

                                }

                                int sizeC=classItems.size();
                                //判断tab是否存在 以及和数据刷新
                                if(tabVisible&&loadCount==0){//首次加载时把tab同时加载好
                                    showGrades(retBean.grade_data);
                                    loadCount++;
                                }

                                //班级列表

                                classAdapter.setNewData(classItems);

                                //列表为空时回调
                                if(sizeC<=0&&callback!=null){
                                    // An empty result notifies the callback with the fragment's
                                    // root view, whereas `initData` passes `classRecycler`.
                                    callback.onItemSelected(TeacherClassListFragment.this.getView(),selectedPos);
                                }

                                LogUtil.info("classlist","size "+classItems.size()+"  type "+type);

                                // Visibility is reapplied after every successful load, using the
                                // same type rule as `initData`.
                                if("3".equals(type)||"2".equals(type)){
                                    tabRecycler.setVisibility(View.VISIBLE);
                                }else {
                                    tabRecycler.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onFailure(String code, String msg) {
                                super.onFailure(code, msg);
                                // On failure `classItems` and the list keep their previous
                                // contents.
                                Log.i("classlist", "error " + msg);
                            }
                        });
    }

    //参数
    public final Map<String, String> buildParams(String type) {
        // `class_type` is always added, and `school_grade_id` only when it is non-empty.
        Map<String, String> params = BaseParams.getBaseParams();
        params.put("class_type", type);
        if(!TextUtils.isEmpty(schoolGradeId)){
            params.put("school_grade_id", schoolGradeId);
        }

        return params;
    }

    public static TeacherClassListFragment newInstance(String type,int pos){
        TeacherClassListFragment fragment=new TeacherClassListFragment();
        Bundle bundle=new Bundle();
        bundle.putString("type",type);
        bundle.putInt("pos",pos);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * `mGradeList2` is the tab list with "全部" at index 0, so `position` indexes the same list the
     * tabs display.
     */
    private void onGradeClicked(final List<GetMyClassEvaluateStatisticRetBean.Grade> mGradeList2, BaseQuickAdapter<?, ?> adapter, View view, int position) {
        grades = selectGrade(mGradeList2,position);
        // Position 0 is the locally created "全部" entry, whose id is never set in this code.
        schoolGradeId=mGradeList2.get(position).getId();
        tabAdapter.setNewData(grades);
        loadData();
    }

    /**
     * Updates the flags in place and returns the same list; for position 2 of 4, only index 2
     * becomes selected, and an out-of-range position leaves none selected.
     */
    public final List<GetMyClassEvaluateStatisticRetBean.Grade> selectGrade(final List<GetMyClassEvaluateStatisticRetBean.Grade> gradeList, int position){
        for (int i = 0; i < gradeList.size(); i++) {
            if (i == position) {
                gradeList.get(i).setSelect(true);
            } else {
                gradeList.get(i).setSelect(false);
            }
        }
        return gradeList;
    }

    //顶部tab
    public final void showGrades(final List<GetMyClassEvaluateStatisticRetBean.Grade> mGradeList) {
        // A null grade list leaves the tabs without an adapter.
        if (mGradeList == null) {
            return;
        }
        if(mGradeList.size() > 0){
            // `grades` refers to the same list object, so the insertion below also puts "全部" first
            // in `grades`.
            grades = mGradeList;
            //添加全部
            GetMyClassEvaluateStatisticRetBean.Grade gradeTotal=new GetMyClassEvaluateStatisticRetBean.Grade();
            gradeTotal.setAlias("全部");
            gradeTotal.setSelect(true);

            // The selected "全部" tab goes at index 0, which shifts every server grade one position
            // to the right.
            mGradeList.add(0,gradeTotal);

            tabAdapter = new TeacherClassTabAdapter(grades);

            tabRecycler.setAdapter(tabAdapter);

            // The tap listener is attached only in this branch; when the server returns no grades,
            // the lone "全部" tab has no click handling.
            tabAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> onGradeClicked(mGradeList,baseQuickAdapter,view,i));
        }else{
            GetMyClassEvaluateStatisticRetBean.Grade gradeTotal=new GetMyClassEvaluateStatisticRetBean.Grade();
            gradeTotal.setAlias("全部");
            gradeTotal.setSelect(true);
            mGradeList.add(0,gradeTotal);
            grades = mGradeList;
            tabAdapter = new TeacherClassTabAdapter(grades);
            tabRecycler.setAdapter(tabAdapter);
        }

    }

    /**
     * Notified with a position by `initData`, and again when a load returns no classes.
     */
    public OnItemSelectedListener callback;//回调
    public void setCallback(OnItemSelectedListener callback){
        this.callback=callback;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.teacher_class_list_fragment;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public interface OnItemSelectedListener{
        void onItemSelected(View view,int position);
    }
}
