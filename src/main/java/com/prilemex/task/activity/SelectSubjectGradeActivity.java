/*
 * Lets the user pick a stage, then optionally a subject and a grade for that stage, and returns
 * the choice to the caller. initData fetches the category tree, and the response reaches
 * restoreSelection through onCategoriesLoaded. restoreSelection marks the stage, subject and grade
 * saved in the user preference store as selected, drops the first knowledge entry and fills
 * categoryList with rows. When the adapter reports a picked stage, onCategter rebuilds the rows
 * through buildItems from the shared categories field. The confirm button runs submitSelection,
 * which reads the selected flags back out of categoryList and returns them in a TaskCallBackBean
 * under result code 2001.
 */
package com.prilemex.task.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.db.UserPreferenceSettingRealm;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.task.R;
import com.prilemex.task.bean.AllCategoriesBean;
import com.prilemex.task.bean.AllCategoriesListBean;
import com.prilemex.task.bean.AllknowledgesCategoriesBean;
import com.prilemex.task.bean.CategterBean;
import com.prilemex.task.bean.CourseParmasBean;
import com.prilemex.task.bean.TaskCallBackBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.UserSession;
import unnamed.BaseLogActivity;
import unnamed.CategoryListAdapter;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import unnamed.LogUtil;
import unnamed.ApiRequest;
import unnamed.RequestParamBuilder;

public class SelectSubjectGradeActivity extends BaseLogActivity implements CategoryListAdapter.CategorySelectListener{
	final public static String TAG= LogUtil.buildTag(SelectSubjectGradeActivity.class);

	public PullToRefreshListView listView = null;
	public CategoryListAdapter adapter = null;
	/**
	 * Row models shown by the adapter. initView creates this list and gives the adapter the same
	 * instance, so every change here must be followed by notifyDataSetChanged.
	 */
	public List<AllCategoriesListBean> categoryList = null;

	/**
	 * Category tree from the last load. restoreSelection sets it, and buildItems reads its
	 * knowledges for the stage row.
	 */
	public AllCategoriesBean categories = null;
	public TextView confirmButton = null;


	/**
	 * Finishes without calling setResult, so the caller gets no 2001 result.
	 */
	public static void closeFromMenu(SelectSubjectGradeActivity activity) {
		activity.callback();
	}

	public final void callback() {
		finish();
	}

	public AllCategoriesBean getAllCategters() {
		return categories;
	}
	public void setAllCategters(AllCategoriesBean e) {
		categories = e;
	}

	/**
	 * Returns {id as text, name} for the first stage whose isSelected flag is 1, or null when none
	 * is flagged. If several are flagged, only the first counts.
	 */
	public final String[] findSelectedStage(final List<AllknowledgesCategoriesBean> categores) {
		for (AllknowledgesCategoriesBean stage : categores) {
			if (stage.getIsSelected() == 1) {
				return new String[]{""+stage.getId(), stage.getName()};
			}
		}
		return null;
	}

	/**
	 * Same first-match rule as findSelectedStage, applied to grades.
	 */
	public final String[] findSelectedGrade(final List<CourseParmasBean> grades) {
		for (CourseParmasBean grade : grades) {
			if (grade.getIsSelected() == 1) {
				return new String[]{""+grade.getId(), grade.getName()};
			}
		}
		return null;
	}

	/**
	 * Same first-match rule as findSelectedStage, applied to subjects.
	 */
	public final String[] findSelectedSubject(final List<CourseParmasBean> subjects) {
		for (CourseParmasBean subject : subjects) {
			if (subject.getIsSelected() == 1) {
				return new String[]{""+subject.getId(), subject.getName()};
			}
		}
		return null;
	}

	/**
	 * Scans every row and takes each selection from the row with the matching view type. Section
	 * title rows match no case and are skipped. If a row type appeared twice, the later row would
	 * win.
	 */
	public final void submitSelection() throws Exception {
		String[] stage = null, grade = null, subject = null;
		for (AllCategoriesListBean item : categoryList) {
			switch (item.getViewType()) {
				case AllCategoriesListBean.ACTION_VIEWTYPE_CATEGORES_0:
					stage = findSelectedStage(item.getCategores());
					LogUtil.info(TAG, "分类-0:"+stage);
					break;

				case AllCategoriesListBean.ACTION_VIEWTYPE_SUBJECTS_1:
					subject = findSelectedSubject(item.getSubjects());
					LogUtil.info(TAG, "学科-1:"+subject);
					break;

				case AllCategoriesListBean.ACTION_VIEWTYPE_GRADES_2:
					grade = findSelectedGrade(item.getGrades());
					LogUtil.info(TAG, "年级-2:"+grade);
					break;
			}
		}

		TaskCallBackBean result = new TaskCallBackBean();
		result.setStageId(stage[0]);
		result.setStageName(stage[1]);
		// Grade and subject are optional. A stage without grades or subjects gets no such row from
		// buildItems, so these fields stay unset.
		if (grade != null) {
			result.setGradeId(grade[0]);
			result.setGradeName(grade[1]);
		}
		if (subject != null) {
			result.setSubjectId(subject[0]);
			result.setSubjectName(subject[1]);
		}

		Intent intent = new Intent();
		intent.putExtra("params", result);
		// The chosen ids and names travel in the "params" extra under result code 2001.
		setResult(2001, intent);
		finish();
	}

	/**
	 * A GET that does not read the cache. On success the category tree goes to restoreSelection,
	 * which builds the list.
	 */
	public final void loadCategories(final String token) {
		ApiRequest<CategterBean> request= new ApiRequest<CategterBean>(
				new JsonCallback<CategterBean>() {

					@Override
					public void onSuccess(CategterBean data) {
						onCategoriesLoaded(SelectSubjectGradeActivity.this, data.getData());
					}

					@Override
					public void onFailure(String message, CategterBean data) {
						try{
							throw new ServerFailedException("202", message);
						}catch(ServerFailedException e) {
							ErrorHandler.showException(getBaseContext(), e);
						}
					}

					@Override
					public void onError(String error, CategterBean data) {
						try{
							// An error string equal to the success code is not reported, and
							// neither is a null error.
							if(error!=null&&!error.equals(ApiConstants.successCode))
								throw new ServerFailedException("201", error);
						}catch(ServerFailedException e) {
							ErrorHandler.showException(getBaseContext(), e);
						}
					}
				}, CategterBean.class);
		request.request(this, ApiConfig.baseUrl, "/index.php", 
				 RequestParamBuilder.getTypeFilters(token), TaskType.GET, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * Rebuilds the rows from scratch. The stage row comes first. A section title and a subject row
	 * follow only if the stage has subjects, then the same pair for grades. With a null stage only
	 * the stage row remains. Example: a stage with subjects but no grades yields 3 rows: stage,
	 * "学科" title, subjects.
	 */
	public final void buildItems(final AllknowledgesCategoriesBean initCategory) {
		categoryList.clear();
		AllCategoriesListBean allCategoriesListBean0 = new AllCategoriesListBean();
		allCategoriesListBean0.setViewType(AllCategoriesListBean.ACTION_VIEWTYPE_CATEGORES_0);
		allCategoriesListBean0.setCategores(getAllCategters().getKnowledges());
		allCategoriesListBean0.setIsInit(AllCategoriesListBean.ACTION_VIEWTYPE_IS_INIT);
		categoryList.add(allCategoriesListBean0);

		if (initCategory == null) {
			adapter.notifyDataSetChanged();
			return;
		}

		if(initCategory.getSubjects() != null && !initCategory.getSubjects().isEmpty()) {
			AllCategoriesListBean titleItem = new AllCategoriesListBean();
			titleItem.setViewType(AllCategoriesListBean.ACTION_VIEWTYPE_SECTION_4);
			titleItem.setSectionTitle("学科");
			categoryList.add(titleItem);

			AllCategoriesListBean allCategoriesListBean1 = new AllCategoriesListBean();
			allCategoriesListBean1.setViewType(AllCategoriesListBean.ACTION_VIEWTYPE_SUBJECTS_1);
			allCategoriesListBean1.setSubjects(initCategory.getSubjects());
			categoryList.add(allCategoriesListBean1);
		}

		if(initCategory.getGrades() != null && !initCategory.getGrades().isEmpty()) {
			AllCategoriesListBean titleItem = new AllCategoriesListBean();
			titleItem.setViewType(AllCategoriesListBean.ACTION_VIEWTYPE_SECTION_4);
			titleItem.setSectionTitle("年级");
			categoryList.add(titleItem);

			AllCategoriesListBean allCategoriesListBean2 = new AllCategoriesListBean();
			allCategoriesListBean2.setViewType(AllCategoriesListBean.ACTION_VIEWTYPE_GRADES_2);
			allCategoriesListBean2.setGrades(initCategory.getGrades());
			categoryList.add(allCategoriesListBean2);
		}		

		adapter.notifyDataSetChanged();
	}

	/**
	 * Reads the saved stage, grade and subject ids, closing the store before any list work. It
	 * then marks them in the fresh tree and builds the list rows.
	 */
	public final void restoreSelection(final AllCategoriesBean categories) {
		UserPreferenceSettingRealm db= new UserPreferenceSettingRealm();
		db.open();
		int selectedStage= db.getStageId();
		int selectedGrade= db.getGradeId();
		int selectedSubject= db.getSubjectId();
		db.close();

		// restore selection
		setAllCategters(categories);

		if (categories.getKnowledges() != null) {
			if (categories.getKnowledges().get(0) != null) {
				// Saved stage ids 1 to 3 are used as indexes into knowledges while entry 0 is
				// still present, so stage 2 marks entry 2. Any other value, including 0, marks
				// entry 1 instead.
				if (selectedStage > 0 && selectedStage <= 3) {
					categories.getKnowledges().get(selectedStage).setIsSelected(1);
					if (selectedSubject > 0) {
						// When no subject id matches, hitAt ends equal to subjects.size(), and the
						// check below then marks nothing.
						int hitAt = 0;
						List<CourseParmasBean> subjects = categories.getKnowledges().get(selectedStage).getSubjects();
						for (CourseParmasBean subject : subjects) {
							if (subject.getId() == selectedSubject) {
								break;
							}
							hitAt++;
						}
						if (hitAt < subjects.size()) {
							categories.getKnowledges().get(selectedStage).getSubjects().get(hitAt).setIsSelected(1);
						}
					}

					if (selectedGrade > 0) {
						// Same search as for subjects: hitAt reaches grades.size() when the saved
						// grade is not in this stage.
						int hitAt = 0;
						List<CourseParmasBean> grades = categories.getKnowledges().get(selectedStage).getGrades();
						for (CourseParmasBean grade : grades) {
							if (grade.getId() == selectedGrade) {
								break;
							}
							hitAt++;
						}
						if (hitAt < grades.size()) {
							categories.getKnowledges().get(selectedStage).getGrades().get(hitAt).setIsSelected(1);
						}
					}
				}
				else {
					categories.getKnowledges().get(1).setIsSelected(1);
				}
			}
		}

		// remove first category item
		if (categories.getKnowledges() != null) {
			// Drops entry 0 after the marking, shifting every stage down by one. This must come
			// after the marking above, whose indexes still count entry 0.
			categories.getKnowledges().remove(0);
		}

		// Appends a stage row flagged as uninitialised without clearing the list. When a saved
		// stage exists, buildItems below clears it and replaces it.
		AllCategoriesListBean allCategoriesListBean = new AllCategoriesListBean();
		allCategoriesListBean.setViewType(AllCategoriesListBean.ACTION_VIEWTYPE_CATEGORES_0);
		allCategoriesListBean.setCategores(categories.getKnowledges() != null
				? categories.getKnowledges() : new ArrayList<AllknowledgesCategoriesBean>());
		allCategoriesListBean.setIsInit(AllCategoriesListBean.ACTION_VIEWTYPE_IS_UNINIT);
		categoryList.add(allCategoriesListBean);
		adapter.notifyDataSetChanged();

		// add subjects and grades of the restored stage
		if (selectedStage > 0 && selectedStage <= 3 && categories.getKnowledges() != null) {
			// The -1 accounts for the removal: saved stage 2 was marked at index 2 and now sits at
			// index 1. Its subjects and grades are then shown. The default stage picked in the
			// else branch gets no subject or grade rows here.
			AllknowledgesCategoriesBean initCategory = categories.getKnowledges().get(selectedStage-1);
			buildItems(initCategory);
		}
	}

	public static void onCategoriesLoaded(SelectSubjectGradeActivity activity, AllCategoriesBean data) {
		activity.restoreSelection(data);
	}

	// called by the adapter when a category is picked
	@Override
	public void onCategter(final AllknowledgesCategoriesBean categter) {
		// Replaces the subject and grade rows with those of the newly picked stage.
		buildItems(categter);
	}

	@Override
	public void onGrades(final CourseParmasBean grades) {

	} 

	@Override
	public void onSubjects(final CourseParmasBean subjects) {

	}

	@Override
	public void dealloc() {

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
	public boolean isDisplayHomeAsUpEnabled() {
		return false;
	}

	@Override
	public void initView() {
		confirmButton = findViewById(R.id.all_categter_btn_confirm);
		confirmButton.setOnClickListener(this);

		listView = findViewById(R.id.activity_all_categories_pullListView);

		// The list must exist before the adapter is built, because the adapter keeps this same
		// list.
		categoryList = new ArrayList<>();
		adapter = new CategoryListAdapter(this, categoryList, this);
		listView.setAdapter(adapter);
		// Pull-to-refresh is turned off; the list is only filled by code.
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
	}

	@Override
	public void initData() {
		loadCategories(UserSession.getInstance().getToken());
	}

	@Override
	public void onConfirm() {
		try {
			submitSelection();
		} catch (Exception e) {
			ErrorHandler.showException(this, e);
		}
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.all_categter_btn_confirm) {
			onConfirm();
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.close_menu_view, menu);
		MenuItem item= menu.findItem(R.id.menuItem_close);
		item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem menuItem) {
				closeFromMenu(SelectSubjectGradeActivity.this);
				return false;
			}
		});

		return true;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 // Back finishes without a result and consumes the key; other keys go to the default
		 // handling.
		 if (keyCode == KeyEvent.KEYCODE_BACK) {
			 finish();
			 return true;
		 }
		 return super.onKeyDown(keyCode, event);
	}
}
