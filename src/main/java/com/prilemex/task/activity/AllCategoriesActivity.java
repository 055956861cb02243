/*
 * Shows a filter screen of category rows (knowledge stages, subjects, grades, courses, course
 * types and, when asked, question type and difficulty) and hands the user's picks back to the
 * caller. initView builds the adapter over categoryItems, and initData starts the categories
 * request. A successful response fills the rows through applyCategories. After that, the adapter's
 * selection callbacks rebuild the rows through refreshItems. On confirm, submitResult walks the
 * rows, reads each entry whose isSelected is 1, and returns the values in a Bundle under result
 * code 2001 before finishing. applyCategories needs categoryItems and adapter from initView to
 * exist by the time the response arrives.
 */
package com.prilemex.task.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.task.R;
import com.prilemex.task.bean.AllCategoriesBean;
import com.prilemex.task.bean.AllCategoriesListBean;
import com.prilemex.task.bean.AllCourseCategoriesBean;
import com.prilemex.task.bean.AllknowledgesCategoriesBean;
import com.prilemex.task.bean.CategterBean;
import com.prilemex.task.bean.CourseParmasBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiConfig;
import unnamed.ApiRequest;
import unnamed.UserSession;
import unnamed.BaseLogActivity;
import unnamed.CategoryAdapter2;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import unnamed.LogUtil;
import unnamed.RequestParamBuilder;
import unnamed.ApiConstants;

/**
 * Implements CategoryAdapter2.SelectionListener so the adapter can report picks back, which
 * rebuilds the row list or confirms.
 */
public class AllCategoriesActivity extends BaseLogActivity implements CategoryAdapter2.SelectionListener {
	
	public PullToRefreshListView listView = null;
	public CategoryAdapter2 adapter = null;
	/**
	 * The adapter is built over this list. Every rebuild mutates it in place and then calls
	 * notifyDataSetChanged rather than assigning a new list.
	 */
	public List<AllCategoriesListBean> categoryItems = null;
	/**
	 * Holds the last server response; refreshItems reads the knowledges and courses from it, so it
	 * must be set before any rebuild.
	 */
	public AllCategoriesBean allCategters = null;
	/**
	 * Seeded from the caller's "stageId" extra in initView. submitResult keeps this value when no
	 * knowledge entry is selected.
	 */
	public int stageId = 0;
	/**
	 * subjectId, gradeId, courseType and typeId stay 0 when their rows are absent, because the
	 * find methods return 0 when nothing is selected.
	 */
	public int gradeId = 0;
	public int subjectId = 0;
	public int courseType = 0;
	public int typeId = 0;
	public TextView confirmButton = null;
	
	/**
	 * Read from the "showcourse" extra with default true; controls the channel and course-type
	 * rows.
	 */
	public boolean showCourse = true;
	/**
	 * Read from the "showsubjecttypeanddifficult" extra with default false; controls the
	 * question-type and difficulty rows.
	 */
	public boolean showSubjectTypeAndDifficult = false;
	

	public String subjectName;
	public String gradeName;
	public String courseTypeName;
	
	/**
	 * Built at most once by initDefaultOptions, so the same beans, and their selection flags,
	 * survive every rebuild of the rows.
	 */
	public List<CourseParmasBean> courseSubjectTypes;
	public List<CourseParmasBean> courseSubjectDifficults;
	/**
	 * Stay null unless a row of the matching type is present at confirm; while null, the bundle
	 * leaves out their keys.
	 */
	public String subjectType;
	public String subjectDifficulty;
	
	public static final String TAG = LogUtil.buildTag(AllCategoriesActivity.class);
	
	public AllCategoriesBean getAllCategters() {
		return allCategters;
	}

	public void setAllCategters(AllCategoriesBean allCategters) {
		this.allCategters = allCategters;
	}
	
	
	/*******************************************************************
	 ******************************获取数据开始******************************
	 *******************************************************************/
	
	/**
	 * 获取categore
	 */
	public final void loadCategories(String token){
		LogUtil.debug("devtrace", "categores:1");
		// Sends a GET to /index.php on ApiConfig.baseUrl with filter params built from the token
		// and does not read the cache; results arrive through the callback below.
		new ApiRequest<CategterBean>(new JsonCallback<CategterBean>() {

			@Override
			public void onFailure(String url, CategterBean t) {
				// The exception is thrown and caught on the spot only to hand ErrorHandler a
				// ServerFailedException carrying the url.
				try {
					throw new ServerFailedException("202", url);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(AllCategoriesActivity.this.getBaseContext(), e);
				}
			}

			@Override
			public void onError(String url, CategterBean t) {
				try {
					// Reports only when the value is non-null and differs from
					// ApiConstants.STATUS_OK, with code "201"; the failure path above uses "202"
					// unconditionally.
					if (url != null && !url.equals(ApiConstants.STATUS_OK)) {
						throw new ServerFailedException("201", url);
					}
				} catch (ServerFailedException e) {
					ErrorHandler.showException(AllCategoriesActivity.this.getBaseContext(), e);
				}
			}

			@Override
			public void onSuccess(CategterBean model) {
				// Passes the response's data to applyCategories on this activity.
				AllCategoriesActivity.applyCategoriesTo(AllCategoriesActivity.this, model.getData());
			}
		}, CategterBean.class).request(
				this,
				ApiConfig.baseUrl,
				"/index.php",
				RequestParamBuilder.getTypeFilters(token),
				TaskType.GET,
				TaskCacheType.UN_READ_CACHE);
	}
	
	/*******************************************************************
	 ******************************获取数据结束******************************
	 *******************************************************************/
	
	public final void callback(){
		// Finishes without calling setResult, so the caller receives RESULT_CANCELED and no
		// extras.
		this.finish();
	}
	
	@Override
	public void dealloc() {
		
	}

	@Override
	public void initData() {
		// Uses the session's current token. The three names start as empty strings, so the bundle
		// carries "" rather than null when their rows never appear.
		loadCategories(UserSession.getInstance().getToken());
		subjectName = "";
		gradeName = "";
		courseTypeName = "";
		showCourse = this.getIntent().getBooleanExtra("showcourse", true);
		
		showSubjectTypeAndDifficult = this.getIntent().getBooleanExtra("showsubjecttypeanddifficult", false);
	}

	@Override
	public void initView() {
		// The caller's stage id is also given to the adapter below.
		stageId = this.getIntent().getIntExtra("stageId", 0);
		confirmButton = (TextView)this.findViewById(R.id.all_categter_btn_confirm);
		confirmButton.setOnClickListener(this);
		listView = (PullToRefreshListView)this.findViewById(R.id.activity_all_categories_pullListView);
		categoryItems = new ArrayList<AllCategoriesListBean>();
		adapter = new CategoryAdapter2(AllCategoriesActivity.this, categoryItems, this, stageId);
		listView.setAdapter(adapter);
		// Pulling is turned off; the widget serves only as a plain list.
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
	}

	@Override
	public int getLayoutResId() {
		return R.layout.activity_all_categories;
	}

	@Override
	public String getToolbarTitle() {
		return "全部分类";
	}


	@Override
	public void onClick(View v) {
		// Only the confirm button is handled; other ids fall through untouched.
		switch (v.getId()) {
		case R.id.all_categter_btn_confirm:
			onConfirm();
			break;
		}
	}

	// View types: 0 knowledges, 1 subjects, 2 grades, 3 courses, 4 section title,
	// 6 course types, 7 subject type, 8 subject difficulty
	public final void refreshItems(AllknowledgesCategoriesBean categoryBean, AllCourseCategoriesBean itemView){
		// Rebuilds every row from scratch. The knowledges row always comes first and is taken from
		// allCategters, so applyCategories must have run. Subject and grade sections appear only
		// for a non-null categoryBean with non-empty lists. Example: three subjects, no grades,
		// showCourse true and itemView with no types gives five rows: knowledges, 学科 title,
		// subjects, 频道 title, courses.
		categoryItems.clear();
		
		AllCategoriesListBean categoryListViewItems = new AllCategoriesListBean();
		categoryListViewItems.setViewType(AllCategoriesListBean.ACTION_VIEWTYPE_CATEGORES_0);
		categoryListViewItems.setCategores(this.getAllCategters().getKnowledges());
		categoryItems.add(categoryListViewItems);
		if(categoryBean != null){
			if(categoryBean.getSubjects() != null && categoryBean.getSubjects().isEmpty() == false){
				AllCategoriesListBean subjectItems = new AllCategoriesListBean();
				subjectItems.setViewType(AllCategoriesListBean.ACTION_VIEWTYPE_SECTION_4);
				subjectItems.setSectionTitle("学科");
				categoryItems.add(subjectItems);
				
				AllCategoriesListBean subjects = new AllCategoriesListBean();
				subjects.setViewType(AllCategoriesListBean.ACTION_VIEWTYPE_SUBJECTS_1);
				subjects.setSubjects(categoryBean.getSubjects());
				categoryItems.add(subjects);
			}

			if(categoryBean.getGrades() != null && categoryBean.getGrades().isEmpty() == false){
				AllCategoriesListBean gradeitems = new AllCategoriesListBean();
				gradeitems.setViewType(AllCategoriesListBean.ACTION_VIEWTYPE_SECTION_4);
				gradeitems.setSectionTitle("年级");
				categoryItems.add(gradeitems);

				AllCategoriesListBean grades = new AllCategoriesListBean();
				grades.setViewType(AllCategoriesListBean.ACTION_VIEWTYPE_GRADES_2);
				grades.setGrades(categoryBean.getGrades());
				categoryItems.add(grades);
			}
		}

		if(showCourse){
			AllCategoriesListBean courseSectionItems = new AllCategoriesListBean();
			courseSectionItems.setViewType(AllCategoriesListBean.ACTION_VIEWTYPE_SECTION_4);
			courseSectionItems.setSectionTitle("频道");
			categoryItems.add(courseSectionItems);

			AllCategoriesListBean coursesitems = new AllCategoriesListBean();
			coursesitems.setViewType(AllCategoriesListBean.ACTION_VIEWTYPE_COURSE_3);
			coursesitems.setCourses(this.getAllCategters().getCourses());
			// The course row also carries the current knowledge item, which may be null.
			coursesitems.setCategter(categoryBean);
			categoryItems.add(coursesitems);

			// The type section appears only when the chosen course has a non-empty types list.
			if(itemView != null && itemView.getTypes() != null && itemView.getTypes().isEmpty() == false){
				AllCategoriesListBean courseTypeSectionItems = new AllCategoriesListBean();
				courseTypeSectionItems.setViewType(AllCategoriesListBean.ACTION_VIEWTYPE_SECTION_4);
				courseTypeSectionItems.setSectionTitle("类型");
				categoryItems.add(courseTypeSectionItems);

				AllCategoriesListBean typesViewItems = new AllCategoriesListBean();
				typesViewItems.setViewType(AllCategoriesListBean.ACTION_VIEWTYPE_COURSE_TYPE_6);
				typesViewItems.setSubjects(itemView.getTypes());
				categoryItems.add(typesViewItems);
			}
		}
		
		if(showSubjectTypeAndDifficult){
			// Reuses the lazily built option lists, so earlier question-type and difficulty picks
			// stay selected after a rebuild.
			initDefaultOptions();
			AllCategoriesListBean sectionItems = new AllCategoriesListBean();
			sectionItems.setViewType(AllCategoriesListBean.ACTION_VIEWTYPE_SECTION_4);
			sectionItems.setSectionTitle("请选择题型");
			categoryItems.add(sectionItems);
	
			AllCategoriesListBean typeitems = new AllCategoriesListBean();
			typeitems.setViewType(AllCategoriesListBean.ACTION_VIEWTYPE_SUBJECT_TYPE);
			typeitems.setCourseSubjectType(courseSubjectTypes);
			categoryItems.add(typeitems);
	
			AllCategoriesListBean difficultsectionItems = new AllCategoriesListBean();
			difficultsectionItems.setViewType(AllCategoriesListBean.ACTION_VIEWTYPE_SECTION_4);
			difficultsectionItems.setSectionTitle("请选择难易度");
			categoryItems.add(difficultsectionItems);
	
			AllCategoriesListBean difficultitems = new AllCategoriesListBean();
			difficultitems.setViewType(AllCategoriesListBean.ACTION_VIEWTYPE_SUBJECT_DIFFICULT);
			difficultitems.setCourseSubjectDifficults(courseSubjectDifficults);
			categoryItems.add(difficultitems);
		}

		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Appends the initial rows to categoryItems without clearing it first. The first knowledge
	 * entry, and the first course entry when courses are shown, are marked selected so confirming
	 * right away returns those ids.
	 */
	public final void applyCategories(AllCategoriesBean model) {
		setAllCategters(model);
		if(model.getKnowledges() != null && !model.getKnowledges().isEmpty() && model.getKnowledges().get(0) != null){
			model.getKnowledges().get(0).setIsSelected(1);
		}
		AllCategoriesListBean categoryListViewItems = new AllCategoriesListBean();
		categoryListViewItems.setViewType(AllCategoriesListBean.ACTION_VIEWTYPE_CATEGORES_0);
		categoryListViewItems.setCategores(model.getKnowledges());
		categoryItems.add(categoryListViewItems);

		if(showCourse){
			AllCategoriesListBean courseSectionItems = new AllCategoriesListBean();
			courseSectionItems.setViewType(AllCategoriesListBean.ACTION_VIEWTYPE_SECTION_4);
			courseSectionItems.setSectionTitle("频道");
			categoryItems.add(courseSectionItems);
			
			if(model.getCourses() != null && !model.getCourses().isEmpty() && model.getCourses().get(0) != null){
				model.getCourses().get(0).setIsSelected(1);
			}

			AllCategoriesListBean courses = new AllCategoriesListBean();
			courses.setViewType(AllCategoriesListBean.ACTION_VIEWTYPE_COURSE_3);
			courses.setCourses(model.getCourses());
			categoryItems.add(courses);

			// The type section is added whenever courses are non-empty, and it uses the first
			// course's types as given, to match the preselected course.
			if(model.getCourses() != null && model.getCourses().isEmpty() == false){
				List<CourseParmasBean> types = model.getCourses().get(0).getTypes();
				AllCategoriesListBean typeitems = new AllCategoriesListBean();
				typeitems.setViewType(AllCategoriesListBean.ACTION_VIEWTYPE_SECTION_4);
				typeitems.setSectionTitle("类型");
				categoryItems.add(typeitems);

				AllCategoriesListBean typesitems = new AllCategoriesListBean();
				typesitems.setViewType(AllCategoriesListBean.ACTION_VIEWTYPE_COURSE_TYPE_6);
				typesitems.setSubjects(types);
				categoryItems.add(typesitems);
			}

		}
		if(showSubjectTypeAndDifficult){
			initDefaultOptions();
			AllCategoriesListBean sectionItems = new AllCategoriesListBean();
			sectionItems.setViewType(AllCategoriesListBean.ACTION_VIEWTYPE_SECTION_4);
			sectionItems.setSectionTitle("请选择题型");
			categoryItems.add(sectionItems);
	
			AllCategoriesListBean typeitems = new AllCategoriesListBean();
			typeitems.setViewType(AllCategoriesListBean.ACTION_VIEWTYPE_SUBJECT_TYPE);
			typeitems.setCourseSubjectType(courseSubjectTypes);
			categoryItems.add(typeitems);
	
			AllCategoriesListBean difficultsectionItems = new AllCategoriesListBean();
			difficultsectionItems.setViewType(AllCategoriesListBean.ACTION_VIEWTYPE_SECTION_4);
			difficultsectionItems.setSectionTitle("请选择难易度");
			categoryItems.add(difficultsectionItems);
	
			AllCategoriesListBean difficultitems = new AllCategoriesListBean();
			difficultitems.setViewType(AllCategoriesListBean.ACTION_VIEWTYPE_SUBJECT_DIFFICULT);
			difficultitems.setCourseSubjectDifficults(courseSubjectDifficults);
			categoryItems.add(difficultitems);
		}
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Fills each list only when it is null. In both lists, "全部" comes first and is preselected.
	 * Question-type ids are 0, 1 and 2, and difficulty ids run from -1 to 4; these ids are what
	 * findSubjectTypeValue and findSelectedSubjectDifficultyValue translate.
	 */
	public final void initDefaultOptions() {
		if(courseSubjectTypes == null){
			courseSubjectTypes = new ArrayList<CourseParmasBean>();
			CourseParmasBean types0 = new CourseParmasBean();
			types0.setId(0);
			types0.setIsSelected(1);
			types0.setName("全部");
			courseSubjectTypes.add(types0);
			
			CourseParmasBean types1 = new CourseParmasBean();
			types1.setId(1);
			types1.setIsSelected(0);
			types1.setName("单选");
			courseSubjectTypes.add(types1);
			
			CourseParmasBean types2 = new CourseParmasBean();
			types2.setId(2);
			types2.setIsSelected(0);
			types2.setName("多选");
			courseSubjectTypes.add(types2);
		}
		
		if(courseSubjectDifficults == null){
			courseSubjectDifficults = new ArrayList<CourseParmasBean>();
			CourseParmasBean difficults0 = new CourseParmasBean();
			difficults0.setId(-1);
			difficults0.setIsSelected(1);
			difficults0.setName("全部");
			courseSubjectDifficults.add(difficults0);
			CourseParmasBean difficults1 = new CourseParmasBean();
			difficults1.setId(0);
			difficults1.setIsSelected(0);
			difficults1.setName("容易");
			courseSubjectDifficults.add(difficults1);
			CourseParmasBean difficults2 = new CourseParmasBean();
			difficults2.setId(1);
			difficults2.setIsSelected(0);
			difficults2.setName("较容易");
			courseSubjectDifficults.add(difficults2);
			CourseParmasBean difficults3 = new CourseParmasBean();
			difficults3.setId(2);
			difficults3.setIsSelected(0);
			difficults3.setName("一般");
			courseSubjectDifficults.add(difficults3);
			CourseParmasBean difficults4 = new CourseParmasBean();
			difficults4.setId(3);
			difficults4.setIsSelected(0);
			difficults4.setName("较难");
			courseSubjectDifficults.add(difficults4);
			CourseParmasBean difficults5 = new CourseParmasBean();
			difficults5.setId(4);
			difficults5.setIsSelected(0);
			difficults5.setName("难");
			courseSubjectDifficults.add(difficults5);
		}
	}

	@Override
	public void onCategter(AllknowledgesCategoriesBean model, AllCourseCategoriesBean course) {
		// A knowledge pick replaces the subject, grade and course-type rows for that knowledge.
		refreshItems(model, course);
	}

	@Override
	public void onSubjects(CourseParmasBean model) {
		
	}

	@Override
	public void onGrades(CourseParmasBean model) {
		
	}

	@Override
	public void onCourese(AllCourseCategoriesBean model, AllknowledgesCategoriesBean categter) {
		// Argument order is swapped to match refreshItems(knowledge, course).
		refreshItems(categter, model);
	}

	@Override
	public void onConfirm() {
		submitResult();
	}

	/**
	 * Returns the id of the first entry with isSelected 1, or 0 when none is selected. The list
	 * must be non-null.
	 */
	public final int findSelectedKnowledgeId(List<AllknowledgesCategoriesBean> categores) {
		for (AllknowledgesCategoriesBean item : categores) {
			if(item.getIsSelected() == 1){
				return item.getId();
			}
		}
		return 0;
	}

	/**
	 * Same first-match rule and 0 default, used for subject and course-type lists.
	 */
	public final int findSelectedId(List<CourseParmasBean> subjects) {
		for (CourseParmasBean item : subjects) {
			if(item.getIsSelected() == 1){
				return item.getId();
			}
		}
		return 0;
	}

	/**
	 * Unlike the first-match finders, the loop has no break, so the last selected entry wins. Id
	 * 0, or no selection at all, gives "1,2". Id 1 gives "1", id 2 gives "2", and any other id
	 * gives "".
	 */
	public final String findSubjectTypeValue(List<CourseParmasBean> courseSubjectType) {
		
		int retValue = 0;
		for (CourseParmasBean item : courseSubjectType) {
			if(item.getIsSelected() == 1){
				retValue = item.getId();
			}
		}
		if(retValue == 0) return "1,2";
		if(retValue == 1) return "1";
		if(retValue == 2) return "2";
		return "";
	}

	/**
	 * The last selected entry wins. With nothing selected the result is "-1". Otherwise it is the
	 * id as text, for example id 3 gives "3".
	 */
	public final String findSelectedSubjectDifficultyValue(List<CourseParmasBean> courseSubjectDifficults) {
		int retValue = -1;
		for (CourseParmasBean item : courseSubjectDifficults) {
			if(item.getIsSelected() == 1){
				retValue = item.getId();
			}
		}
		if(retValue == -1) return "-1";
		return String.valueOf(retValue);
	}

	/**
	 * Returns the first selected name, or "" when none is selected.
	 */
	public final String findSelectedSubjectName(List<CourseParmasBean> subjects) {
		for (CourseParmasBean item : subjects) {
			if(item.getIsSelected() == 1){
				return item.getName();
			}
		}		
		return "";
	}

	public final int findSelectedGradeId(List<CourseParmasBean> grades) {
		for (CourseParmasBean item : grades) {
			if(item.getIsSelected() == 1){
				return item.getId();
			}
		}		
		return 0;
	}

	public final String findSelectedGradeName(List<CourseParmasBean> grade) {
		for (CourseParmasBean item : grade) {
			if(item.getIsSelected() == 1){
				return item.getName();
			}
		}		
		return "";
	}

	/**
	 * Returns the first selected course id, or 0 when none is selected.
	 */
	public final int findSelectedCourseId(List<AllCourseCategoriesBean> courses) {
		for (AllCourseCategoriesBean item : courses) {
			if(item.getIsSelected() == 1){
				return item.getId();
			}
		}		
		return 0;
	}

	public final String findSelectedCourseName(List<AllCourseCategoriesBean> courses) {
		for (AllCourseCategoriesBean item : courses) {
			if(item.getIsSelected() == 1){
				return item.getName();
			}
		}		
		return "";
	}

	/**
	 * Each row type updates only its own fields. Rows missing from the list leave those fields at
	 * their earlier values (0, "" or null). Section-title rows match no case and are skipped.
	 */
	public final void submitResult(){
		for (AllCategoriesListBean item : categoryItems) {
			switch (item.getViewType()) {
				case AllCategoriesListBean.ACTION_VIEWTYPE_CATEGORES_0:
					int selectedStageId = findSelectedKnowledgeId(item.getCategores());
					// A 0 result means no knowledge was selected, so the caller's stageId is kept
					// instead of being overwritten.
					if (selectedStageId != 0) {
						stageId = selectedStageId;
					}
					LogUtil.debug("devtrace", "分类-0:" + stageId);
					break;
				case AllCategoriesListBean.ACTION_VIEWTYPE_SUBJECTS_1:
					subjectId = findSelectedId(item.getSubjects());
					LogUtil.debug("devtrace", "学科-1:" + subjectId);
					subjectName = findSelectedSubjectName(item.getSubjects());
					break;
				case AllCategoriesListBean.ACTION_VIEWTYPE_GRADES_2:
					gradeId = findSelectedGradeId(item.getGrades());
					LogUtil.debug("devtrace", "年级-2:" + gradeId);
					gradeName = findSelectedGradeName(item.getGrades());
					break;
				case AllCategoriesListBean.ACTION_VIEWTYPE_COURSE_3:
					courseType = findSelectedCourseId(item.getCourses());
					LogUtil.debug("devtrace", "课程分类-3:" + courseType);
					courseTypeName = findSelectedCourseName(item.getCourses());
					break;
				case AllCategoriesListBean.ACTION_VIEWTYPE_COURSE_TYPE_6:
					// Guards the course-type row, which applyCategories may build with a null
					// types list.
					if (item.getSubjects() != null) {
						typeId = findSelectedId(item.getSubjects());
					}
					LogUtil.debug("devtrace", "微课下微课类型-1:" + typeId);
					break;
				case AllCategoriesListBean.ACTION_VIEWTYPE_SUBJECT_TYPE:
					subjectType = findSubjectTypeValue(item.getCourseSubjectType());
					break;
				case AllCategoriesListBean.ACTION_VIEWTYPE_SUBJECT_DIFFICULT:
					subjectDifficulty = findSelectedSubjectDifficultyValue(item.getCourseSubjectDifficults());
					break;
			}
		}
		Bundle bundle = new Bundle();
		bundle.putInt("stageId", stageId);
		bundle.putInt("subjectId", subjectId);
		bundle.putInt("gradeId", gradeId);
		bundle.putInt("courseType", courseType);
		bundle.putInt("typeId", typeId);
		bundle.putString("gradeName", gradeName);
		bundle.putString("subjectName", subjectName);
		bundle.putString("courseTypeName", courseTypeName);
		// The keys are written only when the matching rows existed, so a caller reading them gets
		// null otherwise.
		if (subjectType != null) {
			bundle.putString("subjecttype", subjectType);
		}
		if (subjectDifficulty != null) {
			bundle.putString("subjectdifficult", subjectDifficulty);
		}
		Intent data = new Intent();
		data.putExtras(bundle);
		// The caller must check for 2001, which is returned instead of RESULT_OK.
		setResult(2001, data);
		this.finish();
	}

	@Override
	public boolean isDisplayHomeAsUpEnabled() {
		return false;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The close item leaves through close and callback, which finishes without setting a
		// result.
		this.getMenuInflater().inflate(R.menu.close_menu_view, menu);
		MenuItem bookShopItem = menu.findItem(R.id.menuItem_close);
        bookShopItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
            	AllCategoriesActivity.close(AllCategoriesActivity.this);
            	// Returning false leaves the click unconsumed, so normal menu-item handling still
            	// runs afterwards.
            	return false;
            }
        });
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes without a result and returns true to consume the key, so the superclass
		// never sees it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public static void close(AllCategoriesActivity context) {
		context.callback();
	}
	
	/**
	 * Called from the request callback to apply the response to this activity.
	 */
	public static void applyCategoriesTo(AllCategoriesActivity context, final AllCategoriesBean data) {
		context.applyCategories(data);
	}
}
