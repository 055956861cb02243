/*
 * Lets the user pick a grade and a subject, and in topic mode also a question type and a
 * difficulty, then saves the choice to the user preference store and finishes with RESULT_OK. Each
 * section is a CategoryListBean keyed by a type code from 2 to 5 and backed by one of the four
 * item lists, and every tap reaches selectItem through the adapter callback. Saved ids are read
 * first; once each list is filled, the matching id is selected again so it shows as chosen.
 * Picking a grade sets stageId and reloads subjects for that grade, and that reload selects the
 * saved subject again. doFinish reads the flagged items rather than the id fields.
 */
package com.ixmeno.attach.activity;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.db.UserPreferenceSettingRealm;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.ixmeno.attach.R;
import com.ixmeno.attach.bean.CategoryBean;
import com.ixmeno.attach.bean.CategoryListBean;
import com.ixmeno.attach.bean.GetRecentTaskSetRetBean;
import com.ixmeno.attach.bean.GetSubjectRetBean;
import com.ixmeno.attach.bean.GradeItem;
import com.ixmeno.attach.bean.Subject;
import com.ixmeno.attach.bean.SubjectBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.ApiRequestParams2;
import unnamed.UserSession;
import unnamed.BaseLogActivity;
import unnamed.CategoryAdapter;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import unnamed.ApiRequest;
import unnamed.ResultCallback7;
import unnamed.SchoolApi2;

public class SelectGradeSubjectActivity extends BaseLogActivity {
    public PullToRefreshListView listView = null;
    public CategoryAdapter adapter = null;
    /**
     * Sections shown by the adapter: grade (type 2) and subject (type 3) always, plus topic type
     * (4) and difficulty (5) only when useType is USE_TYPE_SELECT_TOPIC.
     */
    public List<CategoryListBean> categoryLists = null;
    public UserPreferenceSettingRealm preferences = null;
    /**
     * Compared only with USE_TYPE_SELECT_TOPIC in this class, so every other value gets the grade
     * and subject sections alone.
     */
    public String useType = "";//上页传值
    public List<CategoryBean> gradeItems = null;
    public List<CategoryBean> subjectItems = null;
    public List<CategoryBean> topicTypeItems = null;
    public List<CategoryBean> difficultyItems = null;

    /**
     * Current ids, where 0 means nothing chosen for stage, grade and subject; for topic type, 0 is
     * the id of the "全部" entry.
     */
    public int stageId = 0;
    public int gradeId = 0;
    public int subjectId = 0;
    public int topicTypeId = 0;
    /**
     * Starts at -1 because -1 is the id of the difficulty entry "全部", while 0 is "容易".
     */
    public int difficultyId = -1;
    public static final String USE_TYPE_CREATE_TASK = "1";
    public static final String USE_TYPE_GET_GRADE_SUBJECT = "0";
    public static final String USE_TYPE_SELECT_TOPIC= "2";
    public static final String USE_TYPE_TE_GET_WEIKE = "3";

    @Override
    public void initView() {
        listView = findViewById(R.id.pullListView);
        categoryLists = new ArrayList<CategoryListBean>();
        // The adapter reports each tap with its section type code, and selectItem uses that code
        // to pick the list to update.
        adapter = new CategoryAdapter(this, categoryLists, new ResultCallback7() {
            @Override
            public void onResult(int type, int id, String name, boolean isSelect) {
                selectItem(type, id, name, isSelect);
            }
        });
        listView.setAdapter(adapter);
        // Pull-to-refresh is turned off, so the list only offers the selectable sections.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    public void initData() {
     // A missing use_type key gives "", which behaves like any non-topic mode.
     useType = getIntent().getExtras().getString("use_type", "");

        gradeItems = new ArrayList<CategoryBean>();
        subjectItems = new ArrayList<CategoryBean>();
        topicTypeItems = new ArrayList<CategoryBean>();
        difficultyItems = new ArrayList<CategoryBean>();
        preferences = new UserPreferenceSettingRealm();

        CategoryListBean listBean = new CategoryListBean();
        listBean.setType(2);
        listBean.setTitle("请选择学段年级");
        listBean.setItems(gradeItems);
        categoryLists.add(listBean);
        listBean = new CategoryListBean();
        listBean.setType(3);
        listBean.setTitle("请选择学科");
        listBean.setItems(subjectItems);
        categoryLists.add(listBean);
        if(useType.equals(USE_TYPE_SELECT_TOPIC)){
            listBean = new CategoryListBean();
            listBean.setType(4);
            listBean.setTitle("题目类型");
            listBean.setItems(topicTypeItems);
            categoryLists.add(listBean);
            listBean = new CategoryListBean();
            listBean.setType(5);
            listBean.setTitle("题目难度");
            listBean.setItems(difficultyItems);
            categoryLists.add(listBean);
        }
        adapter.notifyDataSetChanged();
        // Saved ids are read between open and close; doFinish writes the choice back inside the
        // same kind of open/close pair.
        preferences.open();
        stageId = preferences.getStageId();
        gradeId = preferences.getGradeId();
        subjectId = preferences.getSubjectId();
        topicTypeId = preferences.getTopicTypeId();
        difficultyId = preferences.getTopicDifficultTypeId();
        preferences.close();

        // The grade callback selects the saved gradeId again, and that selection then loads the
        // subjects for it.
        loadGrades();
        if(useType.equals(USE_TYPE_SELECT_TOPIC)) {
            initTopicTypeList();
            initDifficultyList();
        }

        // With no saved grade, the most recent task set supplies a default grade and subject.
        if(gradeId==0) {
            loadRecentTask(UserSession.getInstance().getToken());
        }
    }

    /**
     * 选中item
     * @param type int，项目的类型，年级or学科or题目类型or难度
     */
    public final void selectItem(int type, int id, String name, boolean isSelect) {

        // Each branch ignores a tap on the id it already holds, so any loader that wants to mark a
        // saved id first sets the field to a value no item has. Otherwise the field takes the new
        // id and only items with that id are flagged; if none match, the field still changes and
        // every item in that list ends up unselected.
        if(type==2){
            //年级
            if(id!=gradeId) {
                gradeId=id;
                for (CategoryBean item : gradeItems) {
                    if (item.getId()!=gradeId) {
                        item.setSelect(false);
                    }else{
                        // The stage follows from the chosen grade's pid, which loadGrades fills
                        // from the grade's stage_id; with no matching item stageId keeps its old
                        // value.
                        stageId=item.getPid();
                        item.setSelect(true);
                    }
                }
                refreshGradeItems();

                // Subjects depend on stage and grade, so every new grade reloads them;
                // applySubjects then marks subjectId again if that id is in the new list.
                fetchSubjects(stageId+"", gradeId+"");
            }
        }else if(type==3){
            //学科
            if(id!=subjectId) {
                subjectId=id;
                for (CategoryBean item : subjectItems) {
                    if (item.getId()!=subjectId) {
                        item.setSelect(false);
                    }else{
                        item.setSelect(true);
                    }
                }
                refreshSubjectItems();
            }
        }else if(type==4){
            //题目类型
            if(id!=topicTypeId) {
                topicTypeId=id;
                for (CategoryBean item : topicTypeItems) {
                    if (item.getId()!=topicTypeId) {
                        item.setSelect(false);
                    }else{
                        item.setSelect(true);
                    }
                }
                refreshTopicTypeItems();
            }
        }else if(type==5){
            //题目难度
            if(id!=difficultyId) {
                difficultyId=id;
                for (CategoryBean item : difficultyItems) {
                    if (item.getId()!=difficultyId) {
                        item.setSelect(false);
                    }else{
                        item.setSelect(true);
                    }
                }
                refreshDifficultyItems();
            }
        }
    }

    //加载年级学段
    public final void loadGrades(){
        String session=UserSession.getInstance().getToken();
        SchoolApi2.getGrades(this, true, session, null, null, new SchoolApi2.GradeCallback() {
            @Override
            public void onGradesLoaded(List<GradeItem> grades) {
                // Cleared in place so the grade section keeps pointing at the same list object.
                gradeItems.clear();
                if(grades!=null && grades.size()>0){
                    for (GradeItem item : grades) {
                        CategoryBean catBean = new CategoryBean();
                        // Ids arrive as strings and are parsed to int; pid holds the stage id that
                        // selectItem and doFinish read.
                        catBean.setId(Integer.parseInt(item.getId()));
                        catBean.setPid(Integer.parseInt(item.getStage_id()));
                        catBean.setPname(item.getName());
                        catBean.setName(item.getName());
                        gradeItems.add(catBean);
                    }

                }
                refreshGradeItems();

                // gradeId is set to 0 first because selectItem ignores the id it already holds;
                // for example, with saved grade 7, gradeId becomes 0, then selectItem(2, 7) sees 7
                // != 0, flags grade 7 and loads its subjects. If the recent-task reply set gradeId
                // before this list arrived, this step marks that grade and reloads subjects with
                // the right stage.
                if (gradeId != 0) {
                    int gradeIdBak = gradeId;
                    gradeId = 0;
                    selectItem(2, gradeIdBak, "", true);
                }
            }
        });
    }

    //加载题目类型 topictype_id
    /**
     * 1：单选题；2：多选题；3：判断题；4：填空题；5：简答题'
     */
    public final void loadTopicTypeItems(){
        // A fixed list: id 0 is "全部" and ids 1 to 5 are the question types listed above.
        topicTypeItems.clear();
        CategoryBean catBean = new CategoryBean();
        catBean.setId(0);
        catBean.setName("全部");
        topicTypeItems.add(catBean);

        catBean = new CategoryBean();
        catBean.setId(1);
        catBean.setName("单选题");
        topicTypeItems.add(catBean);

        catBean = new CategoryBean();
        catBean.setId(2);
        catBean.setName("多选题");
        topicTypeItems.add(catBean);

        catBean = new CategoryBean();
        catBean.setId(3);
        catBean.setName("判断题");
        topicTypeItems.add(catBean);

        catBean = new CategoryBean();
        catBean.setId(4);
        catBean.setName("填空题");
        topicTypeItems.add(catBean);

        catBean = new CategoryBean();
        catBean.setId(5);
        catBean.setName("简答题");
        topicTypeItems.add(catBean);

        refreshTopicTypeItems();

        // topicTypeId is set to -1, an id no entry has, so selectItem treats the saved id as new;
        // for example, a saved 0 makes selectItem(4, 0) flag "全部".
        int topicTypeTemp=topicTypeId;
        topicTypeId=-1;
        selectItem(4, topicTypeTemp, "", true);
    }

    //加载题目难度Difficulty
    /**
     * 0：容易，1：较容易，2：一般，3：较难，4：难'
     */
    public final void loadDifficultyItems(){
        // Six fixed entries: -1 for "全部" and 0 to 4 for the difficulty levels.
        difficultyItems.clear();
        CategoryBean catBean = new CategoryBean();
        catBean.setId(-1);
        catBean.setName("全部");
        difficultyItems.add(catBean);

        catBean = new CategoryBean();
        catBean.setId(0);
        catBean.setName("容易");
        difficultyItems.add(catBean);

        catBean = new CategoryBean();
        catBean.setId(1);
        catBean.setName("较容易");
        difficultyItems.add(catBean);

        catBean = new CategoryBean();
        catBean.setId(2);
        catBean.setName("一般");
        difficultyItems.add(catBean);

        catBean = new CategoryBean();
        catBean.setId(3);
        catBean.setName("较难");
        difficultyItems.add(catBean);

        catBean = new CategoryBean();
        catBean.setId(4);
        catBean.setName("难");
        difficultyItems.add(catBean);

        refreshDifficultyItems();

        int difficultyIdTemp=difficultyId;
        // -2 is used here rather than -1 because -1 is the id of "全部"; for example, the default
        // difficultyId -1 becomes -2, and then selectItem(5, -1) flags "全部".
        difficultyId=-2;
        selectItem(5, difficultyIdTemp, "", true);
    }


    /**
     * 加载题目类型列表
     */
    public final void initTopicTypeList(){
        loadTopicTypeItems();
    }
    /**
     * 加载题目难度级别列表
     */
    public final void initDifficultyList(){
        loadDifficultyItems();
    }

    //加载最近任务
    public final void loadRecentTask(String session) {
        // 请求参数
        final Map<String, String> params=ApiRequestParams2.getRecentTaskSet(session);

        ApiRequest<GetRecentTaskSetRetBean> request=new ApiRequest<>(new JsonCallback<GetRecentTaskSetRetBean>() {
            @Override
            public void onSuccess(GetRecentTaskSetRetBean data) {
                // The success body must carry a data object, but its grade or its subject may be
                // missing.
                GradeItem grade=data.getData().getGrade();
                SubjectBean subject=data.getData().getSubject();

                if (subject!=null && subject.getId() > 0) {
                    // The subject id is only stored here, not flagged; the grade selection below
                    // loads subjects, and applySubjects then marks this id.
                    subjectId=subject.getId();
                }
                if (grade!= null && !TextUtils.isEmpty(grade.getId())) {
                    int gradeIdTemp = Integer.parseInt(grade.getId());
                    // Goes through selectItem so that stageId, subject loading and flagging happen
                    // just as they do for a tap.
                    selectItem(2, gradeIdTemp, "", true);
                }
            }
            @Override
            public void onFailure(String msg, GetRecentTaskSetRetBean data) {
                try {
                    // The throw and catch only wrap the message as a ServerFailedException with
                    // code "202" for ErrorHandler.
                    throw new ServerFailedException("202",msg );
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(SelectGradeSubjectActivity.this, e);
                }
            }

            @Override
            public void onError(String err, GetRecentTaskSetRetBean data) {
                try {
                    // Only a non-null code that differs from SUCCESS_CODE is shown, wrapped with
                    // code "201".
                    if(err!=null && !err.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", err);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(SelectGradeSubjectActivity.this, e);
                }
            }
        },GetRecentTaskSetRetBean.class);

        // A GET to index.php on the configured base URL, with UN_READ_CACHE as the cache mode.
        request.request(this, ApiConfig.baseUrl, "/index.php", params, TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    public final void fetchSubjects(final String stageId, final String gradeId) {
        final String session=UserSession.getInstance().getToken();
        // In this call the grade id is passed before the stage id.
        SchoolApi2.getSubjectsBySchoolAndGrade(this, true, session, null, gradeId, stageId, new SchoolApi2.SubjectCallback() {
            @Override
            public void onSubjectsLoaded(List<SubjectBean> subjects) {
                // Each SubjectBean becomes a Subject with a string id inside a GetSubjectRetBean,
                // the shape applySubjects takes; null or empty input yields an empty list, which
                // clears the subject section.
                GetSubjectRetBean data=new GetSubjectRetBean();

                List<Subject> bs = new ArrayList<Subject>();
                if (subjects != null && subjects.size() > 0) {
                    for (SubjectBean itemBean : subjects) {
                        Subject ub = new Subject();
                        ub.setId(itemBean.getId() + "");
                        ub.setName(itemBean.getName());
                        bs.add(ub);
                    }
                }
                data.setData(bs);
                applySubjects(data);
            }
        });
    }
    public final void applySubjects(GetSubjectRetBean data) {
        // Cleared in place so the section's reference stays valid; ids are parsed back to int.
        subjectItems.clear();
        if (data != null && data.getData() != null && data.getData().size() > 0) {
            for (Subject item : data.getData()) {
                CategoryBean catBean = new CategoryBean();
                catBean.setId(Integer.parseInt(item.getId()));
                catBean.setName(item.getName());
                subjectItems.add(catBean);
            }
        }
        refreshSubjectItems();

        // Uses the same reset as for grades: setting subjectId to 0 lets selectItem mark the saved
        // or recent subject. If that id is not in the new list, nothing is flagged and doFinish
        // will ask for a subject.
        if (subjectId != 0) {
            int subjectIdTemp = subjectId;
            subjectId = 0;
            selectItem(3, subjectIdTemp, "", true);
        }
    }







    public final void refreshGradeItems() {
        // Points the type 2 section at gradeItems again and redraws the list.
        for (CategoryListBean categoryItem : categoryLists) {
            if (categoryItem.getType()==2) {
                categoryItem.setItems(gradeItems);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    public final void refreshSubjectItems() {
        for (CategoryListBean categoryItem : categoryLists) {
            if (categoryItem.getType()==3) {
                categoryItem.setItems(subjectItems);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }
    /**
     * Same pattern for the type 5 section, which exists only in topic mode; in other modes no
     * section matches and only the redraw happens.
     */
    public final void refreshDifficultyItems() {
        for (CategoryListBean categoryItem : categoryLists) {
            if (categoryItem.getType()==5) {
                categoryItem.setItems(difficultyItems);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }
    /**
     * Same pattern for the type 4 topic-type section, also present only in topic mode.
     */
    public final void refreshTopicTypeItems() {
        for (CategoryListBean categoryItem : categoryLists) {
            if (categoryItem.getType()==4) {
                categoryItem.setItems(topicTypeItems);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public String getToolbarTitle() {
        String title = getIntent().getStringExtra("title");
        // An empty or missing title extra falls back to the default heading.
        if(!TextUtils.isEmpty(title)) return title;
        return "选择年级学科";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.attach_activity_select_grade_subject;
    }

    @Override
    public void dealloc() {

    }

    // 决定右上角的图标
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.finish_menu_view, menu);
        // 绑定事件
        menu.findItem(R.id.menuItem_finish).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                doFinish();
                // Returning false leaves the click unconsumed, so normal menu handling can still
                // run after doFinish.
                return false;
            }
        });
        return true;
    }

    public final void doFinish(){
        // The flags on the items decide what is saved, not the id fields, because a saved id may
        // be absent from the current lists; the first flagged item wins.
        boolean hasSelectGrade = false;
        for (CategoryBean el : gradeItems) {
            if(el.isSelect()){
                hasSelectGrade = true;
                gradeId= el.getId();
                break;
            }
        }
        boolean hasSelectSubject = false;
        for (CategoryBean el : subjectItems) {
            if(el.isSelect()){
                hasSelectSubject = true;
                subjectId= el.getId();
                break;
            }
        }
        // Grade is checked before subject, so with neither chosen only the grade message shows.
        if(!hasSelectGrade){
            Toast.makeText(this, "必须选择年级", Toast.LENGTH_SHORT).show();
            return;
        }
        if(!hasSelectSubject){
            Toast.makeText(this, "必须选择学科", Toast.LENGTH_SHORT).show();
            return;
        }

        // The stage id and stage name are taken from the chosen grade's pid and pname.
        preferences.open();
        for(CategoryBean cate :gradeItems){
            if(cate.getId()==gradeId){
                preferences.setGradeId(cate.getId());
                preferences.setGradeName(cate.getName());
                preferences.setStageId(cate.getPid());
                preferences.setStageName(cate.getPname());
                break;
            }
        }
        for(CategoryBean cate :subjectItems){
            if(cate.getId()==subjectId){
                preferences.setSubjectId(cate.getId());
                preferences.setSubjectName(cate.getName());
                break;
            }
        }

        // Topic type and difficulty are saved only in topic mode and come from the id fields; an
        // id with no matching entry leaves the stored value untouched.
        if(useType.equals(USE_TYPE_SELECT_TOPIC)) {

            //更新TopicType和难度
            for (CategoryBean el: topicTypeItems){
                if(el.getId()==topicTypeId){
                    preferences.setTopicTypeId(el.getId());
                    preferences.setTopicTypeName(el.getName());
                    break;
                }
            }
            for (CategoryBean el: difficultyItems){
                if(el.getId()==difficultyId){
                    preferences.setTopicDifficultTypeId(el.getId());
                    preferences.setTopicDifficultTypeName(el.getName());
                    break;
                }
            }
        }

        preferences.close();

        // The result carries the launching intent with no added extras; the choice itself sits in
        // the preference store.
        setResult(RESULT_OK, getIntent());
        finish();
    }
}
